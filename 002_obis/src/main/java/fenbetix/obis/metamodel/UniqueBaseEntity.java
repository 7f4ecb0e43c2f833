package fenbetix.obis.metamodel;

import com.extjs.gxt.ui.client.data.BeanModelTag;
import com.viceversatech.rdfbeans.annotations.RDFBean;
import com.viceversatech.rdfbeans.annotations.RDFNamespaces;
import com.viceversatech.rdfbeans.annotations.RDFSubject;

import java.io.Serializable;

/**
 * Base class for entities that do not inherit any application specific properties. 
 */
@RDFNamespaces(
		"app = http://obis.fenbetix.lv/ontology#")
@RDFBean("app:UniqueBaseEntity")
public abstract class UniqueBaseEntity implements BeanModelTag, Serializable {
	
	private static final long serialVersionUID = -3440560044400592220L;
	
	public static final String RDFID_PREFIX = "http://obis.fenbetix.lv/ontology#";
	
	private String rdfid;
	
	@RDFSubject(prefix=RDFID_PREFIX)
	public String getRdfId() {
		// With no id set, a fresh timestamp is returned on every call and is not stored, so two
		// calls can give different subjects, and objects made in the same millisecond share one.
		return (this.rdfid == null) ? String.valueOf(System.currentTimeMillis()) : this.rdfid;
	}
	
	/**
	 * Setting an id fixes the subject; null brings back the timestamp fallback.
	 */
	public void setRdfId(String rdfId) {
		this.rdfid = rdfId;
	}
}
