/*
 * Base for the component classes here, mapped as app:Component. It adds to ApplicationElement one
 * lazily created list of Rule objects held as display rules.
 */
package fenbetix.obis.metamodel;

import com.viceversatech.rdfbeans.annotations.RDF;
import com.viceversatech.rdfbeans.annotations.RDFBean;
import com.viceversatech.rdfbeans.annotations.RDFNamespaces;

import java.util.ArrayList;
import java.util.List;

@RDFNamespaces("app = http://obis.fenbetix.lv/ontology#")
@RDFBean("app:Component")
public class Component extends ApplicationElement {

	private static final long serialVersionUID = 1482952550047480743L;
	
	private List<Rule> displayRules;
	
	@RDF("app:displayRules")
	public List<Rule> getDisplayRules() {
		// Never returns null: an unset or nulled list becomes an empty one that is stored, so
		// additions stick.
		if (displayRules == null) {
			displayRules = new ArrayList<Rule>();
		}
		return displayRules;
	}
	
	public void setDisplayRules(List<Rule> displayRules) {
		this.displayRules = displayRules;
	}
}
