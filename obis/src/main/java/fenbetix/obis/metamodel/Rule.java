/*
 * Holds the parts of a rule as plain strings: when it applies, how it is displayed, how a value is
 * calculated, how input is validated, and the texts shown on failure or as help. Each string is
 * stored under its own app property, and nothing here parses or checks the expressions, so code
 * that reads a Rule must interpret them. RuleActivity keeps an ordered list of these.
 */
package fenbetix.obis.metamodel;

import com.viceversatech.rdfbeans.annotations.RDF;
import com.viceversatech.rdfbeans.annotations.RDFBean;
import com.viceversatech.rdfbeans.annotations.RDFNamespaces;

/**
 * Defines logical rule for expressions that extend a web page. 
 */
@RDFNamespaces(
		"app = http://obis.fenbetix.lv/ontology#")
@RDFBean("app:Rule")
public class Rule extends ApplicationElement {

	private static final long serialVersionUID = 5130913433480455731L;
	
	private String description;
	private String applyCondition;
	private String displayRuleType;
	private String valueCalculationExpression;
	/**
	 * validationExpression and errorMessage are independent fields: nothing here ties one to the
	 * other, so an expression can be set without a message and the reverse.
	 */
	private String validationExpression;
	private String errorMessage;
	private String helpText;

	@RDF("app:description")
	public String getDescription() {
		return description;
	}
	public void setDescription(String value) {
		this.description = value;
	}
	
	@RDF("app:applyCondition")
	public String getApplyCondition() {
		return applyCondition;
	}
	public void setApplyCondition(String value) {
		this.applyCondition = value;
	}
	
	@RDF("app:displayRuleType")
	public String getDisplayRuleType() {
		return displayRuleType;
	}
	public void setDisplayRuleType(String value) {
		this.displayRuleType = value;
	}
	
	@RDF("app:valueCalculationExpression")
	public String getValueCalculationExpression() {
		return valueCalculationExpression;
	}
	public void setValueCalculationExpression(String valueCalculationExpression) {
		this.valueCalculationExpression = valueCalculationExpression;
	}
	
	@RDF("app:validationExpression")
	public String getValidationExpression() {
		return validationExpression;
	}
	public void setValidationExpression(String value) {
		this.validationExpression = value;
	}
	
	@RDF("app:errorMessage")
	public String getErrorMessage() {
		return errorMessage;
	}
	public void setErrorMessage(String value) {
		this.errorMessage = value;
	}
	
	@RDF("app:helpText")
	public String getHelpText() {
		return helpText;
	}
	public void setHelpText(String value) {
		this.helpText = value;
	}
}
