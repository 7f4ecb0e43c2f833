package fenbetix.obis.metamodel;

/**
 * Enumerates possible actions in generated web application -  what to do 
 * after an attempt to execute current activity fails. 
 */
public enum TargetAction {

	/**
	 * Just submit - there is no new target action for prev. page.
	 */
	breakAction,
	
	/**
	 * Default - jump to next page/activity.
	 */
	continueAction,
	
	/**
	 * Jump to an "Error" page. Some error happens.
	 */
	displayErrorPage,
	
	/**
	 * Alert window popup message.
	 */
	displayErrorPopup,
	
	/**
	 * Will jump to next page but with an error message bubble displayed.
	 */
	displayInfoPopup
}
