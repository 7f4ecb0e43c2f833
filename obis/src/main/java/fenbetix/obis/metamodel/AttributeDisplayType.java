/*
 * Six fixed constants for attribute display kinds, from input to password.
 */
package fenbetix.obis.metamodel;

public enum AttributeDisplayType {
	input,
	textArea,
	date,
	radio,
	dropDown,
	password
}
