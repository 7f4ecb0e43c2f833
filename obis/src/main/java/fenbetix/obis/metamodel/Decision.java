/*
 * Pairs a return value with a target action, both strings, as an RDF-mapped bean of type
 * app:Decision. Activity holds an ordered list of these.
 */
package fenbetix.obis.metamodel;

import com.extjs.gxt.ui.client.data.BeanModelTag;
import com.viceversatech.rdfbeans.annotations.RDF;
import com.viceversatech.rdfbeans.annotations.RDFBean;
import com.viceversatech.rdfbeans.annotations.RDFNamespaces;

import java.io.Serializable;

@RDFNamespaces("app = http://obis.fenbetix.lv/ontology#")
@RDFBean("app:Decision")
public class Decision extends UniqueBaseEntity implements BeanModelTag, Serializable {

	private static final long serialVersionUID = 9038973769528685087L;
	
	private String returnValue;
	/**
	 * A String rather than an Activity object, so resolving it to an action is left to the caller.
	 */
	private String targetAction;
	
	@RDF("app:returnValue")
	public String getReturnValue() {
		return returnValue;
	}
	
	public void setReturnValue(String returnValue) {
		this.returnValue = returnValue;
	}
	
	@RDF("app:targetAction")
	public String getTargetAction() {
		return targetAction;
	}

	public void setTargetAction(String targetAction) {
		this.targetAction = targetAction;
	}
}
