package fenbetix.obis.metamodel;

/**
 * Specifies different styling types.
 */
public enum StyleType {
	
	/**
	 * Element object coordinates and outside margins.
	 */
	coordinates,
	
	/**
	 * Element object width and height.
	 */
	size,
	
	/**
	 * Styling that set by parent layout component.
	 */
	parentLayoutCss,
	
	/**
	 * Element object custom 'style' property.
	 */
	elementCss,
	
	/**
	 * Template of a layout element.
	 */
	template
}
