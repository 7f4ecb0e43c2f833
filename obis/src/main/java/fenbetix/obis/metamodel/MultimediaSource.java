/*
 * One source entry of a multimedia component, made of a path string and a type string stored as
 * app properties. Its RDF subject comes from UniqueBaseEntity, which gives each instance a
 * distinct timestamp id on first read unless one was set.
 */
package fenbetix.obis.metamodel;

import com.extjs.gxt.ui.client.data.BeanModelTag;
import com.viceversatech.rdfbeans.annotations.RDF;
import com.viceversatech.rdfbeans.annotations.RDFBean;
import com.viceversatech.rdfbeans.annotations.RDFNamespaces;

import java.io.Serializable;

/**
 * Source file property of multimedia component.
 */
@RDFNamespaces(
		"app = http://obis.fenbetix.lv/ontology#")
@RDFBean("app:MultimediaSource")
public class MultimediaSource extends UniqueBaseEntity implements BeanModelTag,
		Serializable {

	private static final long serialVersionUID = 1519353888998493172L;

	private String sourcePath;
	private String sourceType;
	

	@RDF("app:sourcePath")
	public String getSourcePath() {
		return sourcePath;
	}
	public void setSourcePath(String sourcePath) {
		this.sourcePath = sourcePath;
	}
	
	@RDF("app:sourceType")
	public String getSourceType() {
		return sourceType;
	}
	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}
	
}
