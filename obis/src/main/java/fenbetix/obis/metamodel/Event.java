/*
 * Links an event type string to an ordered list of Activity objects, mapped as app:Event.
 * ApplicationElement holds a list of these, forming an element-to-event-to-activity chain.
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
@RDFBean("app:Event")
public class Event extends UniqueBaseEntity implements BeanModelTag, Serializable {

	private static final long serialVersionUID = 7811521570875792696L;
	
	private String eventType;
	private List<Activity> activities;
	
	@RDF("app:eventType")
	public String getEventType() {
		return eventType;
	}
	
	public void setEventType(String eventType) {
		this.eventType = eventType;
	}
	
	@RDF("app:activities")
	public List<Activity> getActivities() {
		// Lazy like the other list getters: an event read before any activities are set reports an
		// empty list, never null.
		if (activities == null) {
			activities = new ArrayList<Activity>();
		}
		return activities;
	}
	
	public void setActivities(List<Activity> activities) {
		this.activities = activities;
	}
}
