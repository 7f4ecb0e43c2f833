/*
 * An Activity mapped as app:FunctionActivity that adds one customLogic string, stored and returned
 * as is. It keeps the inherited name, description, decisions and settings.
 */
package fenbetix.obis.metamodel;

import com.viceversatech.rdfbeans.annotations.RDF;
import com.viceversatech.rdfbeans.annotations.RDFBean;
import com.viceversatech.rdfbeans.annotations.RDFNamespaces;

@RDFNamespaces("app = http://obis.fenbetix.lv/ontology#")
@RDFBean("app:FunctionActivity")
public class FunctionActivity extends Activity {

	private static final long serialVersionUID = 6399700453634851596L;
	
	private String customLogic;
	
	@RDF("app:customLogic")
	public String getCustomLogic() {
		return customLogic;
	}

	public void setCustomLogic(String customLogic) {
		this.customLogic = customLogic;
	}
}
