/*
 * Base bean for the element classes here, mapped as app:ApplicationElement, holding an id, label,
 * comment, privilege string, a style list and an event list. Component, Attribute and MenuItem
 * extend it with their own fields. Lazy getters ensure callers never see null for the id, the
 * privilege or the two lists, whatever the setters were given.
 */
package fenbetix.obis.metamodel;

import com.extjs.gxt.ui.client.data.BeanModelTag;
import com.viceversatech.rdfbeans.annotations.RDF;
import com.viceversatech.rdfbeans.annotations.RDFBean;
import com.viceversatech.rdfbeans.annotations.RDFNamespaces;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@RDFNamespaces("app = http://obis.fenbetix.lv/ontology#")
@RDFBean("app:ApplicationElement")
public class ApplicationElement extends UniqueBaseEntity implements BeanModelTag, Serializable {

	private static final long serialVersionUID = -2853105650296247368L;
	
	private String id;
	private String label;
	private String comment;
	private String privilege;
	private List<ElementStyle> elementStyles;
	private List<Event> events;
	
	@RDF("app:id")
	public String getId() {
		// When no id is set, a new timestamp id is given and kept, so two calls give the same id
		// and no two elements share one.
		if (id == null) {
			// setId(null) clears the field, and the next read creates a fresh id. So the id an
			// element reports can change after a null is set.
			id = newTimeId();
		}
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	@RDF("app:label")
	public String getLabel() {
		return label;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}
	
	@RDF("app:comment")
	public String getComment() {
		return comment;
	}
	
	public void setComment(String comment) {
		this.comment = comment;
	}
	
	@RDF("app:privilege")
	public String getPrivilege() {
		// Null maps to an empty string, so callers can compare or test the length without a null
		// check. The field itself still holds null.
		return (privilege == null) ? "" : privilege;
	}
	
	public void setPrivilege(String privilege) {
		this.privilege = privilege;
	}
	
	@RDF("app:elementStyles")
	public List<ElementStyle> getElementStyles() {
		if (elementStyles == null) {
			// Same lazy pattern as the id: an empty list is stored on first read, so adding to the
			// returned list changes this element.
			elementStyles = new ArrayList<ElementStyle>();
		}
		return elementStyles;
	}
	
	public void setElementStyles(List<ElementStyle> elementStyles) {
		// The given reference is stored, not copied.
		this.elementStyles = elementStyles;
	}
	
	@RDF("app:events")
	public List<Event> getEvents() {
		if (events == null) {
			events = new ArrayList<Event>();
		}
		return events;
	}
	
	public void setEvents(List<Event> events) {
		this.events = events;
	}
}
