/*
 * A static component carrying one text string under app:staticText; the text is stored exactly as
 * given, with no escaping or checks here.
 */
package fenbetix.obis.metamodel;

import com.viceversatech.rdfbeans.annotations.RDF;
import com.viceversatech.rdfbeans.annotations.RDFBean;
import com.viceversatech.rdfbeans.annotations.RDFNamespaces;

/**
 * Renders static html text as is.
 */
@RDFNamespaces(
		"app = http://obis.fenbetix.lv/ontology#")
@RDFBean("app:StaticTextComponent")
public class StaticTextComponent extends StaticComponent {

	private static final long serialVersionUID = 7837578541399338051L;
	
	private String staticText;
	
	@RDF("app:staticText")
	public String getStaticText() {
		return staticText;
	}
	
	public void setStaticText(String textContent) {
		this.staticText = textContent;
	}
}
