/*
 * Fixed set of two constants, button and hyperlink, for action display kinds.
 */
package fenbetix.obis.metamodel;

public enum ActionDisplayType {
	button,
	hyperlink
}
