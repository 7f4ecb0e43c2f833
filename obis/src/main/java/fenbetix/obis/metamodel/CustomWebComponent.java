/*
 * A CustomComponent mapped as app:CustomWebComponent that carries one String of source code,
 * stored and returned unchanged.
 */
package fenbetix.obis.metamodel;

import com.viceversatech.rdfbeans.annotations.RDF;
import com.viceversatech.rdfbeans.annotations.RDFBean;
import com.viceversatech.rdfbeans.annotations.RDFNamespaces;

@RDFNamespaces("app = http://obis.fenbetix.lv/ontology#")
@RDFBean("app:CustomWebComponent")
public class CustomWebComponent extends CustomComponent {

	private static final long serialVersionUID = 1514441768418015766L;
	
	/**
	 * Null until set. Unlike the lazy list getters elsewhere, the getter supplies no default.
	 */
	private String sourceCode;
	
	@RDF("app:sourceCode")
	public String getSourceCode() {
		return sourceCode;
	}

	public void setSourceCode(String sourceCode) {
		this.sourceCode = sourceCode;
	}
}
