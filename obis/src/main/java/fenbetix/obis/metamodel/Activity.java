/*
 * Models one activity as an RDF-mapped bean of type app:Activity, holding a name, a description,
 * confirm and validate settings and an ordered list of Decision objects. Event objects hold lists
 * of these. The getters carry the @RDF predicate mappings, while the setters are plain field
 * writes. BeanModelTag lets GXT wrap the bean for its widgets.
 */
package fenbetix.obis.metamodel;

import com.extjs.gxt.ui.client.data.BeanModelTag;
import com.viceversatech.rdfbeans.annotations.RDF;
import com.viceversatech.rdfbeans.annotations.RDFBean;
import com.viceversatech.rdfbeans.annotations.RDFNamespaces;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@RDFNamespaces("app = http://obis.fenbetix.lv/ontology#")
@RDFBean("app:Activity")
public class Activity extends UniqueBaseEntity implements BeanModelTag, Serializable {
	
	private static final long serialVersionUID = 3938653399072966320L;
	
	private String activityName;
	private String activityDescription;
	private String confirmBeforeAction;
	/**
	 * This is a boxed Boolean with three states: true, false, or null when never set. Callers that
	 * unbox it must handle null.
	 */
	private Boolean validateBeforeAction;
	private List<Decision> decisions;
	
	@RDF("app:activityDescription")
	public String getActivityDescription() {
		return activityDescription;
	}
	
	public void setActivityDescription(String activityDescription) {
		this.activityDescription = activityDescription;
	}
	
	@RDF("app:confirmBeforeAction")
	public String getConfirmBeforeAction() {
		return confirmBeforeAction;
	}
	
	public void setConfirmBeforeAction(String confirmBeforeAction) {
		this.confirmBeforeAction = confirmBeforeAction;
	}
	
	@RDF("app:validateBeforeAction")
	public Boolean getValidateBeforeAction() {
		return validateBeforeAction;
	}
	
	public void setValidateBeforeAction(Boolean validateBeforeAction) {
		this.validateBeforeAction = validateBeforeAction;
	}
	
	@RDF("app:decisions")
	public List<Decision> getDecisions() {
		// The list is created on first read and kept. A caller can add to the returned list
		// directly, and the additions stay on this object. A null passed to setDecisions is
		// replaced by an empty list on the next get.
		if (decisions == null) {
			decisions = new ArrayList<Decision>();
		}
		return decisions;
	}
	
	public void setDecisions(List<Decision> decisions) {
		// Keeps the caller's list reference itself, so later changes made through that reference
		// show up here.
		this.decisions = decisions;
	}
	
	@RDF("app:activityName")
	public String getActivityName() {
		return activityName;
	}
	
	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}
}
