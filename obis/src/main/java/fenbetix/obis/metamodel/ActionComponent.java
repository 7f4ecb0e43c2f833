/*
 * Describes an action element as an RDFBeans-mapped bean of RDF type app:ActionComponent. On top
 * of what Component holds, it adds a display type string and a link to one DataComponent.
 */
package fenbetix.obis.metamodel;

import com.viceversatech.rdfbeans.annotations.RDF;
import com.viceversatech.rdfbeans.annotations.RDFBean;
import com.viceversatech.rdfbeans.annotations.RDFNamespaces;

@RDFNamespaces("app = http://obis.fenbetix.lv/ontology#")
@RDFBean("app:ActionComponent")
public class ActionComponent extends Component {

	private static final long serialVersionUID = 3978313914271187284L;
	
	private String actionDisplayType;
	/**
	 * This is a single reference, not a list. It is null until set, and the getter returns it as
	 * is without creating a default.
	 */
	private DataComponent dataComponent;
	
	@RDF("app:actionDisplayType")
	public String getActionDisplayType() {
		return actionDisplayType;
	}
	
	public void setActionDisplayType(String actionDisplayType) {
		this.actionDisplayType = actionDisplayType;
	}
	
	@RDF("app:dataComponent")
	public DataComponent getDataComponent() {
		return dataComponent;
	}
	
	public void setDataComponent(DataComponent dataComponent) {
		this.dataComponent = dataComponent;
	}
}
