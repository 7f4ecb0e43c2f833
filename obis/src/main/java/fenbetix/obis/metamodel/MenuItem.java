/*
 * One node of a menu tree, mapped as app:MenuItem. It carries a class-tree node flag, an imported
 * class URI string and a lazily created list of child MenuItem nodes. As an ApplicationElement,
 * each node also has its own id, label, styles and events.
 */
package fenbetix.obis.metamodel;

import com.viceversatech.rdfbeans.annotations.RDF;
import com.viceversatech.rdfbeans.annotations.RDFBean;
import com.viceversatech.rdfbeans.annotations.RDFNamespaces;

import java.util.ArrayList;
import java.util.List;

@RDFNamespaces("app = http://obis.fenbetix.lv/ontology#")
@RDFBean("app:MenuItem")
public class MenuItem extends ApplicationElement {
	
	private static final long serialVersionUID = 2789734061903632445L;
	
	private Boolean isMenuClassTreeNode;
	private String importedClassUri;
	
	private List<MenuItem> subMenuItems;
	
	@RDF("app:isMenuClassTreeNode")
	public Boolean getIsMenuClassTreeNode() {
		return isMenuClassTreeNode;
	}
	
	public void setIsMenuClassTreeNode(Boolean isMenuClassTreeNode) {
		this.isMenuClassTreeNode = isMenuClassTreeNode;
	}
	
	@RDF("app:subMenuItems")
	public List<MenuItem> getSubMenuItems() {
		// The returned list is the node's own, so adding children to it builds the tree in place.
		// Leaves keep an empty list rather than null, so a recursive walk can iterate without a
		// null check.
		if (subMenuItems == null) {
			subMenuItems = new ArrayList<MenuItem>();
		}
		return subMenuItems;
	}
	
	public void setSubMenuItems(List<MenuItem> subMenuItems) {
		this.subMenuItems = subMenuItems;
	}
	
	@RDF("app:importedClassUri")
	public String getImportedClassUri() {
		return importedClassUri;
	}

	public void setImportedClassUri(String importedClassUri) {
		this.importedClassUri = importedClassUri;
	}
}
