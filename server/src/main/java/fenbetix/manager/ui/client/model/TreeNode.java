package fenbetix.manager.ui.client.model;

import com.extjs.gxt.ui.client.data.BaseTreeModel;

/**
 * A node of the ontology tree: its name, the full URI of its class or property, and its type
 * (null for property leaves). Children come from add and getChildren.
 */
public class TreeNode extends BaseTreeModel {

	private static final long serialVersionUID = 1L;

	/**
	 * The keys name, fullName and type must match the ones readers use. Each value is stored as
	 * given.
	 */
	public TreeNode(String name, String fullName, String type) {
		set("name", name);
		set("fullName", fullName);
		set("type", type);
	}
}
