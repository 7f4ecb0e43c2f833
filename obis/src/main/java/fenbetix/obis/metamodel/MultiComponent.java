/*
 * A component mapped as app:MultiComponent that groups other Component objects in one lazily
 * created list, so components can nest inside one another.
 */
package fenbetix.obis.metamodel;

import com.viceversatech.rdfbeans.annotations.RDF;
import com.viceversatech.rdfbeans.annotations.RDFBean;
import com.viceversatech.rdfbeans.annotations.RDFNamespaces;

import java.util.ArrayList;
import java.util.List;

@RDFNamespaces("app = http://obis.fenbetix.lv/ontology#")
@RDFBean("app:MultiComponent")
public class MultiComponent extends Component {

	private static final long serialVersionUID = 1028902129704004818L;
	
	private List<Component> subComponents;
	
	@RDF("app:subComponents")
	public List<Component> getSubComponents() {
		// The element type is Component, so any subclass, including another MultiComponent, can be
		// added. An unset list reads as empty.
		if (subComponents == null) {
			subComponents = new ArrayList<Component>();
		}
		return subComponents;
	}
	
	public void setSubComponents(List<Component> subComponents) {
		this.subComponents = subComponents;
	}
}
