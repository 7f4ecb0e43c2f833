/*
 * Describes a menu component mapped as app:MenuComponent. It holds a display type string, a
 * class-tree flag and one root MenuItem. The menu tree hangs from that root through each item's
 * sub-item list.
 */
package fenbetix.obis.metamodel;

import com.viceversatech.rdfbeans.annotations.RDF;
import com.viceversatech.rdfbeans.annotations.RDFBean;
import com.viceversatech.rdfbeans.annotations.RDFNamespaces;

@RDFNamespaces("app = http://obis.fenbetix.lv/ontology#")
@RDFBean("app:MenuComponent")
public class MenuComponent extends Component {

	private static final long serialVersionUID = -7321415605814057992L;
	
	private String menuDisplayType;
	/**
	 * This is a boxed Boolean, so null is possible as well as true and false.
	 */
	private Boolean isMenuClassTree;
	/**
	 * A single root, not a list. It is null until set and the getter does not create one, so
	 * callers must check it before walking the tree.
	 */
	private MenuItem rootMenuItem;
	
	@RDF("app:menuDisplayType")
	public String getMenuDisplayType() {
		return menuDisplayType;
	}
	
	public void setMenuDisplayType(String menuDisplayType) {
		this.menuDisplayType = menuDisplayType;
	}
	
	@RDF("app:isMenuClassTree")
	public Boolean getIsMenuClassTree() {
		return isMenuClassTree;
	}
	
	public void setIsMenuClassTree(Boolean isMenuClassTree) {
		this.isMenuClassTree = isMenuClassTree;
	}
	
	@RDF("app:rootMenuItem")
	public MenuItem getRootMenuItem() {
		return rootMenuItem;
	}
	
	public void setRootMenuItem(MenuItem rootMenuItem) {
		this.rootMenuItem = rootMenuItem;
	}
}
