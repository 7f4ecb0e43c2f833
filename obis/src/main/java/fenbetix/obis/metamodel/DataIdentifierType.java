package fenbetix.obis.metamodel;

/**
 * Names must match the strings stored in dataIdentifierType.
 */
public enum DataIdentifierType {
	none,
	label,
	uri,
	uri_narrow,
	uri_label
}
