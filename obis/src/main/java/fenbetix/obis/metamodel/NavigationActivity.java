/*
 * An activity whose only data is the page it leads to, held as a reference to a WebPage object
 * under app:targetPage; it stays null until setTargetPage is called.
 */
package fenbetix.obis.metamodel;

import com.viceversatech.rdfbeans.annotations.RDF;
import com.viceversatech.rdfbeans.annotations.RDFBean;
import com.viceversatech.rdfbeans.annotations.RDFNamespaces;

/**
 * Activity that only jumps from current web page to another one. 
 */
@RDFNamespaces(
		"app = http://obis.fenbetix.lv/ontology#")
@RDFBean("app:NavigationActivity")
public class NavigationActivity extends Activity {

	private static final long serialVersionUID = -2111088364199646582L;

	private WebPage targetPage;
	
	@RDF("app:targetPage")
	public WebPage getTargetPage() {
		return targetPage;
	}
	public void setTargetPage(WebPage targetPage) {
		this.targetPage = targetPage;
	}
	
}
