package fenbetix.obis.metamodel;

/**
 * Names must match the strings stored in dataDisplayType.
 */
public enum DataDisplayType {
	form,
	simpleTable,
	pageableTable,
	pageableTableSingleSelection,
	dropDownList,
	freeDataText,
	login
}
