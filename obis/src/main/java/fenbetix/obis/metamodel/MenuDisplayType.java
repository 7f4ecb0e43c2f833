/*
 * Three fixed constants for menu display kinds: tree, verticalMenu and horizontalMenu.
 */
package fenbetix.obis.metamodel;

public enum MenuDisplayType {
	tree,
	verticalMenu,
	horizontalMenu
}
