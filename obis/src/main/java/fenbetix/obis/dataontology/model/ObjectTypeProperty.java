/*
 * Property that links a domain class to a range class, with an optional inverse property that the
 * constructor leaves null.
 */
package fenbetix.obis.dataontology.model;

public class ObjectTypeProperty extends OwlProperty {

	private OwlClass rangeClass;
	private ObjectTypeProperty inverseProperty;
	
	public ObjectTypeProperty(String label, String localName, String fullName,
			String namespace, String comment, OwlClass domainClass, OwlClass rangeClass) {
		super(label, localName, fullName, namespace, comment, domainClass);
		
		this.rangeClass = rangeClass;
	}
	
	public OwlClass getRangeClass() {
		return rangeClass;
	}
	
	public void setRangeClass(OwlClass rangeClass) {
		this.rangeClass = rangeClass;
	}
	
	public ObjectTypeProperty getInverseProperty() {
		return inverseProperty;
	}
	
	/**
	 * Sets only this side of the inverse link and leaves the other property's inverseProperty
	 * unchanged, so pairing two properties needs a call on each.
	 */
	public void setInverseProperty(ObjectTypeProperty inverseProperty) {
		this.inverseProperty = inverseProperty;
	}

}
