/*
 * Property whose range is a literal type named by rangeType, with an optional rangeLookupValues
 * string that stays null until setRangeLookupValues is called, since the constructor does not set
 * it.
 */
package fenbetix.obis.dataontology.model;

public class DataTypeProperty extends OwlProperty {
	
	private String rangeType;
	private String rangeLookupValues;

	public DataTypeProperty(String label, String localName, String fullName,
			String namespace, String comment, OwlClass domainClass, String rangeType) {
		super(label, localName, fullName, namespace, comment, domainClass);
		
		this.rangeType = rangeType;
	}
	
	public String getRangeType() {
		return rangeType;
	}
	
	public void setRangeType(String rangeType) {
		this.rangeType = rangeType;
	}

	public String getRangeLookupValues() {
		return rangeLookupValues;
	}

	public void setRangeLookupValues(String rangeLookupValues) {
		this.rangeLookupValues = rangeLookupValues;
	}
}
