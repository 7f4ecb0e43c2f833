/*
 * Three fixed constants for event kinds: onClick, onTableRowSelect and onChange.
 */
package fenbetix.obis.metamodel;

public enum EventType {
	onClick,
	onTableRowSelect,
	onChange
}
