package fenbetix.manager.ui.client.common;

/**
 * Tells the ontology tree which icon a node gets; the node carries its type's name.
 */
public class TreeIconProvider {

	/**
	 * The constant names are the type strings that nodes carry. CLASS is the only one.
	 */
	public enum Type {
		CLASS
	}
}
