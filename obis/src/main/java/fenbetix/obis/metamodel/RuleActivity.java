/*
 * An activity that carries an ordered list of Rule objects under app:functionRules and adds
 * nothing else to Activity.
 */
package fenbetix.obis.metamodel;

import com.viceversatech.rdfbeans.annotations.RDF;
import com.viceversatech.rdfbeans.annotations.RDFBean;
import com.viceversatech.rdfbeans.annotations.RDFNamespaces;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that displays a result of a logical rule. 
 * Used for displaying (calculated) attribute value.
 */
@RDFNamespaces(
		"app = http://obis.fenbetix.lv/ontology#")
@RDFBean("app:RuleActivity")
public class RuleActivity extends Activity {

	private static final long serialVersionUID = 9080833884660293443L;
	
	private List<Rule> functionRules;

	@RDF("app:functionRules")
	public List<Rule> getFunctionRules() {
		// On a new instance, or after setFunctionRules(null), the first read creates an empty
		// ArrayList and keeps it, so rules can be appended to the returned list.
		if(this.functionRules == null)
			this.functionRules = new ArrayList<Rule>();
		return this.functionRules;
	}
	public void setFunctionRules(List<Rule> value) {
		this.functionRules = value;
	}
}
