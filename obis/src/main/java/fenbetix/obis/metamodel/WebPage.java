/*
 * A page in the model: a home-page flag, a type string, the URI of a linked class, and the ordered
 * components placed on it, each stored under its own app property.
 */
package fenbetix.obis.metamodel;

import com.viceversatech.rdfbeans.annotations.RDF;
import com.viceversatech.rdfbeans.annotations.RDFBean;
import com.viceversatech.rdfbeans.annotations.RDFNamespaces;

import java.util.ArrayList;
import java.util.List;

/** 
 * An abstract web page of generated web application. 
 */
@RDFNamespaces(
		"app = http://obis.fenbetix.lv/ontology#")
@RDFBean("app:WebPage")
public class WebPage extends ApplicationElement {

	private static final long serialVersionUID = 1722579217513864405L;
	
	/**
	 * A boxed Boolean, so it can be null as well as true or false; callers that unbox it must
	 * handle null.
	 */
	private Boolean isHomePage;
	/**
	 * Stored as a plain string; nothing here checks it against the names in WebPageType.
	 */
	private String webPageType;
	private String linkedClassUri;
	private List<Component> components;

	
	@RDF("app:isHomePage")
	public Boolean getIsHomePage() {
		return isHomePage;
	}
	
	public void setIsHomePage(Boolean isHomePage) {
		this.isHomePage = isHomePage;
	}
	
	@RDF("app:webPageType")
	public String getWebPageType() {
		return webPageType;
	}
	
	public void setWebPageType(String webPageType) {
		this.webPageType = webPageType;
	}
	
	@RDF("app:linkedClassUri")
	public String getLinkedClassUri() {
		return linkedClassUri;
	}
	
	public void setLinkedClassUri(String linkedClassUri) {
		this.linkedClassUri = linkedClassUri;
	}
	
	@RDF("app:components")
	public List<Component> getComponents() {
		// A missing component list is created empty and kept, so components can be added through
		// the returned list and a read never gives null.
		if(this.components == null)
			this.components = new ArrayList<Component>();
		return this.components;
	}
	public void setComponents(List<Component> value) {
		this.components = value;
	}
}
