package fenbetix.obis.metamodel;

import com.viceversatech.rdfbeans.annotations.RDFBean;
import com.viceversatech.rdfbeans.annotations.RDFNamespaces;

/**
 * Hierarchical navigator that allows jumps to every super page. 
 * Navigation goes beyond ObjectLists, which are implemented as links 
 * and it shows the last element of the chain - current page, as inactive.
 * Must be allowed to place in header only.
 */
@RDFNamespaces(
		"app = http://obis.fenbetix.lv/ontology#")
@RDFBean("app:NavigationPathComponent")
public class NavigationPathComponent extends CustomComponent {

	/**
	 * Adds no properties; the class exists so the RDF type and the component kind can be told
	 * apart.
	 */
	private static final long serialVersionUID = -4704555900410893828L;
}
