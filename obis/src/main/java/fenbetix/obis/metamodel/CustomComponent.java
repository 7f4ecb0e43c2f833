/*
 * Adds no fields to Component. It exists as the RDF type app:CustomComponent and as the parent of
 * CustomWebComponent.
 */
package fenbetix.obis.metamodel;

import com.viceversatech.rdfbeans.annotations.RDFBean;
import com.viceversatech.rdfbeans.annotations.RDFNamespaces;

@RDFNamespaces("app = http://obis.fenbetix.lv/ontology#")
@RDFBean("app:CustomComponent")
public class CustomComponent extends Component {
	
	private static final long serialVersionUID = 117817203370889593L;
}
