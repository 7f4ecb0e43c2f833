package fenbetix.obis.metamodel;

import com.viceversatech.rdfbeans.annotations.RDFBean;
import com.viceversatech.rdfbeans.annotations.RDFNamespaces;

/**
 * Any component that cannot be modified by user on web page. 
 */
@RDFNamespaces(
		"app = http://obis.fenbetix.lv/ontology#")
@RDFBean("app:StaticComponent")
public class StaticComponent extends Component {

	/**
	 * Adds no state; subclasses inherit the Component properties and are distinguished only by RDF
	 * type.
	 */
	private static final long serialVersionUID = 5565594534627866291L;

}
