/*
 * Describes a multimedia element on a page: an alternative message plus a list of MultimediaSource
 * items, each mapped to a property under the app prefix by the @RDF annotation on its getter.
 */
package fenbetix.obis.metamodel;

import com.viceversatech.rdfbeans.annotations.RDF;
import com.viceversatech.rdfbeans.annotations.RDFBean;
import com.viceversatech.rdfbeans.annotations.RDFNamespaces;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for audio and video components. 
 */
@RDFNamespaces(
		"app = http://obis.fenbetix.lv/ontology#")
@RDFBean("app:MultimediaComponent")
public class MultimediaComponent extends StaticComponent {
	
	private static final long serialVersionUID = 8087785712592567269L;
	
	private String alternativeMessage;
	private List<MultimediaSource> sourceItems;
	
	@RDF("app:alternativeMessage")
	public String getAlternativeMessage() {
		return alternativeMessage;
	}
	public void setAlternativeMessage(String value) {
		this.alternativeMessage = value;
	}
	
	@RDF("app:sourceItems")
	public List<MultimediaSource> getSourceItems() {
		// A missing list is created empty and kept, so sources can be added straight to the
		// returned list; after setSourceItems(null) the next read makes a new empty list.
		if(this.sourceItems == null)
			this.sourceItems = new ArrayList<MultimediaSource>();
		return this.sourceItems;
	}
	public void setSourceItems(List<MultimediaSource> sourceItems) {
		this.sourceItems = sourceItems;	
	}
}
