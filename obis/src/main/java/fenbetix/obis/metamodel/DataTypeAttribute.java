/*
 * An Attribute mapped as app:DataTypeAttribute that adds three strings: an input type, a separator
 * for multiple values and a lookup values string.
 */
package fenbetix.obis.metamodel;

import com.viceversatech.rdfbeans.annotations.RDF;
import com.viceversatech.rdfbeans.annotations.RDFBean;
import com.viceversatech.rdfbeans.annotations.RDFNamespaces;

@RDFNamespaces("app = http://obis.fenbetix.lv/ontology#")
@RDFBean("app:DataTypeAttribute")
public class DataTypeAttribute extends Attribute {

	private static final long serialVersionUID = 7003199989655046365L;
	
	private String inputType;
	/**
	 * No default is supplied, so this stays null until set, even when the inherited isMultiple
	 * flag is true.
	 */
	private String multipleSeparator;
	/**
	 * A single String rather than a list. Its inner layout is not defined in this class.
	 */
	private String lookupValues;
	
	@RDF("app:inputType")
	public String getInputType() {
		return inputType;
	}
	
	public void setInputType(String inputType) {
		this.inputType = inputType;
	}
	
	@RDF("app:multipleSeparator")
	public String getMultipleSeparator() {
		return multipleSeparator;
	}
	
	public void setMultipleSeparator(String multipleSeparator) {
		this.multipleSeparator = multipleSeparator;
	}
	
	@RDF("app:lookupValues")
	public String getLookupValues() {
		return lookupValues;
	}
	
	public void setLookupValues(String lookupValues) {
		this.lookupValues = lookupValues;
	}
}
