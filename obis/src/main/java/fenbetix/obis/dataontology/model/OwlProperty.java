/*
 * Base for properties of an ontology class: it holds the domain class and an optional minimum and
 * maximum cardinality, and it checks annotations that mark a property as derived or
 * multiple-valued.
 */
package fenbetix.obis.dataontology.model;

import fenbetix.obis.dataontology.services.OBISAnnotations;

public class OwlProperty extends OwlElement {

	/**
	 * String forms of cardinality; the min and max fields below are Integers, and this class does
	 * not set them from these constants.
	 */
	public static final String CARDINALITY_INF = "INF";
	public static final String CARDINALITY_ONE = "1";
	
	private OwlClass domainClass;
	/**
	 * Both may be null, and this class neither gives them defaults nor checks that min does not
	 * exceed max.
	 */
	private Integer minCardinality;
	private Integer maxCardinality;
	
	public OwlProperty(String label, String localName, String fullName,
			String namespace, String comment, OwlClass domainClass) {
		super(label, localName, fullName, namespace, comment);
		
		this.domainClass = domainClass;
	}
	
	public boolean isDerived() {
		
		// True only when the annotation is present and its text is "true", ignoring case;
		// isMultiple below uses the same test on its own key.
		if (getAnnotations().containsKey(OBISAnnotations.OBIS_IS_DERIVED)
				&& "true".equalsIgnoreCase((String) getAnnotations().get(OBISAnnotations.OBIS_IS_DERIVED))) {
			return true;
		}
		
		return false;
	}
	
	public boolean isMultiple() {
		
		if (getAnnotations().containsKey(OBISAnnotations.OBIS_IS_MULTIPLE)
				&& "true".equalsIgnoreCase((String) getAnnotations().get(OBISAnnotations.OBIS_IS_MULTIPLE))) {
			return true;
		}
		
		return false;
	}
	
	public OwlClass getDomainClass() {
		return domainClass;
	}
	
	public void setDomainClass(OwlClass domainClass) {
		this.domainClass = domainClass;
	}

	public Integer getMinCardinality() {
		return minCardinality;
	}

	public void setMinCardinality(Integer minCardinality) {
		this.minCardinality = minCardinality;
	}

	public Integer getMaxCardinality() {
		return maxCardinality;
	}

	public void setMaxCardinality(Integer maxCardinality) {
		this.maxCardinality = maxCardinality;
	} 
}
