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
	
	private static long lastTimeId;
	
	private String rdfid;
	
	/**
	 * The current time in milliseconds, or one more than the last value given where that is not
	 * later, so no two calls give the same value.
	 */
	static synchronized String newTimeId() {
		lastTimeId = Math.max(lastTimeId + 1, System.currentTimeMillis());
		return String.valueOf(lastTimeId);
	}
	
	@RDFSubject(prefix=RDFID_PREFIX)
	public String getRdfId() {
		// With no id set, a new timestamp id is given and kept, so every call gives the same
		// subject and no two objects share one.
		if (this.rdfid == null) {
			this.rdfid = newTimeId();
		}
		return this.rdfid;
	}
	
	/**
	 * Setting an id fixes the subject; with null the next read gives a new timestamp id.
	 */
	public void setRdfId(String rdfId) {
		this.rdfid = rdfId;
	}
}
