package fenbetix.obis.metamodel;

import com.viceversatech.rdfbeans.annotations.RDF;
import com.viceversatech.rdfbeans.annotations.RDFBean;
import com.viceversatech.rdfbeans.annotations.RDFNamespaces;

/**
 * A slot with object type values. Value is saved by creating a relation to a target class instance.
 * A slot can also be a property of an object type, which is determined by relations -
 * by adding the values to the slot, relations are instantly added on source class.  
 */
@RDFNamespaces(
		"app = http://obis.fenbetix.lv/ontology#")
@RDFBean("app:ObjectTypeAttribute")
public class ObjectTypeAttribute extends Attribute {

	private static final long serialVersionUID = 6102566098012078359L;
	
	/**
	 * Holds a property name as a plain string, so nothing here checks that it exists.
	 */
	private String inverseProperty;
	/**
	 * Boolean wrappers allow null, meaning unset, so callers must not unbox these without a null
	 * check.
	 */
	private Boolean includeInParent;
	private Boolean calculatedInverse;
	private DataComponent displayComponent;

	@RDF("app:includeInParent")
	public Boolean getIncludeInParent() {
		return includeInParent;
	}
	public void setIncludeInParent(Boolean includeInParent) {
		this.includeInParent = includeInParent;
	}
	
	/**
	 * Stored as a reference to another mapped component rather than as an embedded value.
	 */
	@RDF("app:displayComponent")
	public DataComponent getDisplayComponent() {
		return displayComponent;
	}
	public void setDisplayComponent(DataComponent displayComponent) {
		this.displayComponent = displayComponent;
	}

	@RDF("app:inverseProperty")
	public String getInverseProperty() {
		return inverseProperty;
	}
	public void setInverseProperty(String inverseProperty) {
		this.inverseProperty = inverseProperty;
	}

	@RDF("app:calculatedInverse")
	public Boolean getCalculatedInverse() {
		return calculatedInverse;
	}
	public void setCalculatedInverse(Boolean calculatedInverse) {
		this.calculatedInverse = calculatedInverse;
	}
}
