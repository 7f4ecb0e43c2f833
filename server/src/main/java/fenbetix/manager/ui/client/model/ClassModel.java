package fenbetix.manager.ui.client.model;

import com.extjs.gxt.ui.client.data.BaseModel;

/**
 * A class of the ontology as the class list shows it.
 */
public class ClassModel extends BaseModel {

	private static final long serialVersionUID = 1L;

	/**
	 * The value is stored under the key "className", and readers must use that key to get it back.
	 */
	public void setClassName(String className) {
		set("className", className);
	}

	public void setFullName(String fullName) {
		set("fullName", fullName);
	}
}
