/*
 * Describes a component that ties a subject id to its Attribute list and its ActionComponent list,
 * mapped as app:DataComponent. The display type and identifier type are kept as strings. Each
 * ActionComponent can point back to a DataComponent through its own field, but the two directions
 * are stored separately. Setting one side leaves the other unchanged, so the caller must keep both
 * sides consistent.
 */
package fenbetix.obis.metamodel;

import com.viceversatech.rdfbeans.annotations.RDF;
import com.viceversatech.rdfbeans.annotations.RDFBean;
import com.viceversatech.rdfbeans.annotations.RDFNamespaces;

import java.util.ArrayList;
import java.util.List;

@RDFNamespaces("app = http://obis.fenbetix.lv/ontology#")
@RDFBean("app:DataComponent")
public class DataComponent extends Component {
	
	private static final long serialVersionUID = 5322846019294910426L;
	
	private String subjectID;
	/**
	 * Both this field and dataIdentifierType are plain strings. This class does no conversion to
	 * the DataDisplayType or DataIdentifierType enums.
	 */
	private String dataDisplayType;
	private String dataIdentifierType;
	
	private List<ActionComponent> actionComponents;
	private List<Attribute> attributes;
	
	@RDF("app:subjectID")
	public String getSubjectID() {
		return subjectID;
	}
	
	public void setSubjectID(String subjectID) {
		this.subjectID = subjectID;
	}
	
	@RDF("app:actionComponents")
	public List<ActionComponent> getActionComponents() {
		// Lazy creation keeps the getter from returning null, and the stored list is the one later
		// reads and additions use.
		if (actionComponents == null) {
			actionComponents = new ArrayList<ActionComponent>();
		}
		return actionComponents;
	}
	
	public void setActionComponents(List<ActionComponent> actionComponents) {
		this.actionComponents = actionComponents;
	}
	
	@RDF("app:attributes")
	public List<Attribute> getAttributes() {
		// Same pattern as getActionComponents: an empty list is created on first read and stored
		// for later reads and additions.
		if (attributes == null) {
			attributes = new ArrayList<Attribute>();
		}
		return attributes;
	}
	
	public void setAttributes(List<Attribute> attributes) {
		this.attributes = attributes;
	}
	
	@RDF("app:dataDisplayType")
	public String getDataDisplayType() {
		return dataDisplayType;
	}
	
	public void setDataDisplayType(String dataDisplayType) {
		this.dataDisplayType = dataDisplayType;
	}

	@RDF("app:dataIdentifierType")
	public String getDataIdentifierType() {
		return dataIdentifierType;
	}

	public void setDataIdentifierType(String dataIdentifierType) {
		this.dataIdentifierType = dataIdentifierType;
	}
}
