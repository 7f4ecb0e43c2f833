/*
 * Describes one attribute held in a DataComponent's attribute list, mapped as app:Attribute. It
 * holds a name, domain and range strings, a display name, an order and a format. It also holds a
 * list of Rule objects, flags for derived, multiple and lookup use, and optional minimum and
 * maximum cardinality. Every value is a boxed or reference type, so each can be null when unset.
 * Only the rules list is filled lazily; the other getters return exactly what was set.
 */
package fenbetix.obis.metamodel;

import com.viceversatech.rdfbeans.annotations.RDF;
import com.viceversatech.rdfbeans.annotations.RDFBean;
import com.viceversatech.rdfbeans.annotations.RDFNamespaces;

import java.util.ArrayList;
import java.util.List;

@RDFNamespaces("app = http://obis.fenbetix.lv/ontology#")
@RDFBean("app:Attribute")
public class Attribute extends ApplicationElement {

	private static final long serialVersionUID = 1680784106165045008L;
	
	private String attributeName;
	private String attributeDomain;
	private String attributeRange;
	/**
	 * This is an Integer, so null means no position is set. Any sorting by it must place or skip
	 * nulls.
	 */
	private Integer order;
	private String format;
	private List<Rule> rules;
	/**
	 * Like isMultiple and isLookup, this is a Boolean wrapper with three states. Unboxing an unset
	 * flag throws NullPointerException.
	 */
	private Boolean isDerived;
	private Boolean isMultiple;
	private String attributeDisplayName;
	/**
	 * Both bounds are nullable Integers, and the class keeps no relation between them. A caller
	 * that needs the minimum to be at most the maximum must check it.
	 */
	private Integer minCardinality;
	private Integer maxCardinality;
	private Boolean isLookup;
	
	@RDF("app:order")
	public Integer getOrder() {
		return order;
	}
	
	public void setOrder(Integer order) {
		this.order = order;
	}
	
	@RDF("app:format")
	public String getFormat() {
		return format;
	}
	
	public void setFormat(String format) {
		this.format = format;
	}
	
	@RDF("app:rules")
	public List<Rule> getRules() {
		// The returned list is this object's own, so adding to it changes the attribute. A null
		// set through setRules becomes an empty list on the next read.
		if (rules == null) {
			rules = new ArrayList<Rule>();
		}
		return rules;
	}
	
	public void setRules(List<Rule> rules) {
		this.rules = rules;
	}
	
	@RDF("app:attributeRange")
	public String getAttributeRange() {
		return attributeRange;
	}
	
	public void setAttributeRange(String attributeRange) {
		this.attributeRange = attributeRange;
	}
	
	@RDF("app:attributeDomain")
	public String getAttributeDomain() {
		return attributeDomain;
	}
	
	public void setAttributeDomain(String attributeDomain) {
		this.attributeDomain = attributeDomain;
	}
	
	@RDF("app:isDerived")
	public Boolean getIsDerived() {
		return isDerived;
	}
	
	public void setIsDerived(Boolean isDerived) {
		this.isDerived = isDerived;
	}
	
	@RDF("app:attributeDisplayName")
	public String getAttributeDisplayName() {
		return attributeDisplayName;
	}
	
	public void setAttributeDisplayName(String attributeDisplayName) {
		this.attributeDisplayName = attributeDisplayName;
	}
	
	@RDF("app:minCardinality")
	public Integer getMinCardinality() {
		return minCardinality;
	}
	
	public void setMinCardinality(Integer minCardinality) {
		this.minCardinality = minCardinality;
	}
	
	@RDF("app:maxCardinality")
	public Integer getMaxCardinality() {
		return maxCardinality;
	}
	
	public void setMaxCardinality(Integer maxCardinality) {
		this.maxCardinality = maxCardinality;
	}
	
	@RDF("app:attributeName")
	public String getAttributeName() {
		return attributeName;
	}
	
	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}
	
	@RDF("app:isMultiple")
	public Boolean getIsMultiple() {
		return isMultiple;
	}
	
	public void setIsMultiple(Boolean isMultiple) {
		this.isMultiple = isMultiple;
	}
	
	@RDF("app:isLookup")
	public Boolean getIsLookup() {
		return isLookup;
	}
	
	public void setIsLookup(Boolean isLookup) {
		this.isLookup = isLookup;
	}
}
