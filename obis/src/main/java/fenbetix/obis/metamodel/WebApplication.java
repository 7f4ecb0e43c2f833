/*
 * The top of the model: an application element with a title and the list of WebPage objects that
 * make up the application, both persisted as app properties.
 */
package fenbetix.obis.metamodel;

import com.viceversatech.rdfbeans.annotations.RDF;
import com.viceversatech.rdfbeans.annotations.RDFBean;
import com.viceversatech.rdfbeans.annotations.RDFNamespaces;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents a web application, that was designed and is modified in OBIS designer.  
 */
@RDFNamespaces(
		"app = http://obis.fenbetix.lv/ontology#")
@RDFBean("app:WebApplication")
public class WebApplication extends ApplicationElement implements Serializable{

	private static final long serialVersionUID = -8497898080492634399L;

	private String title; 

	
	private List<WebPage> webPages;

	@RDF("app:title")
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	@RDF("app:webPages")
	public List<WebPage> getWebPages() {
		// The page list is created empty on first read and kept, so pages can be added through the
		// returned list; a null passed to setWebPages becomes a new empty list on the next read.
		if(this.webPages == null)
			this.webPages = new ArrayList<WebPage>();
		return this.webPages;
	}
	public void setWebPages(List<WebPage> value) {
		this.webPages = value;
	}
}
