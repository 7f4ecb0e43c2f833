/*
 * Holds one named style, mapped as app:ElementStyle, with its name, type and values kept as three
 * plain strings. The strings are stored and returned unchanged. ApplicationElement keeps a lazily
 * created list of these.
 */
package fenbetix.obis.metamodel;

import com.extjs.gxt.ui.client.data.BeanModelTag;
import com.viceversatech.rdfbeans.annotations.RDF;
import com.viceversatech.rdfbeans.annotations.RDFBean;
import com.viceversatech.rdfbeans.annotations.RDFNamespaces;

import java.io.Serializable;

@RDFNamespaces("app = http://obis.fenbetix.lv/ontology#")
@RDFBean("app:ElementStyle")
public class ElementStyle extends UniqueBaseEntity implements BeanModelTag, Serializable {
	
	private static final long serialVersionUID = 5921155828069341889L;
	
	private String styleName;
	private String styleType;
	/**
	 * A single String, not a list. Any split into separate values happens outside this class.
	 */
	private String styleValues;
	
	@RDF("app:styleName")
	public String getStyleName() {
		return styleName;
	}
	
	public void setStyleName(String styleName) {
		this.styleName = styleName;
	}
	
	@RDF("app:styleType")
	public String getStyleType() {
		return styleType;
	}
	
	public void setStyleType(String styleType) {
		this.styleType = styleType;
	}
	
	@RDF("app:styleValues")
	public String getStyleValues() {
		return styleValues;
	}

	public void setStyleValues(String styleValues) {
		this.styleValues = styleValues;
	}
}
