package fenbetix.obis.metamodel;

/**
 * Names are used as-is; renaming a constant breaks matching with string values stored in WebPage.
 */
public enum WebPageType {
	
	/**
	 * Main page that displays a list of class instances.
	 */
	instanceListPage,
	
	/**
	 * Main page that displays instance details view.
	 */
	instanceDetailsViewPage, 
	
	/**
	 * Main page that displays instance details edit.
	 * Also allows to create new instances.
	 */
	instanceDetailsEditPage, 
	
	/**
	 * Simple page that can contain any content without any restrictions.
	 */
	customPage
	
}
