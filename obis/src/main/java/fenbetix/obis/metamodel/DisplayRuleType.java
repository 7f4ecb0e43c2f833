/*
 * Three fixed constants for display rule kinds: hidden, disabled and mandatory.
 */
package fenbetix.obis.metamodel;

public enum DisplayRuleType {
	hidden,
	disabled,
	mandatory
}
