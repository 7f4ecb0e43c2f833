package fenbetix.obis.dataontology.services;

/**
 * Static lists of all known OBIS annotations.
 *
 */
public class OBISAnnotations {

	/**
	 * Annotation type that is applied to owl:Class elements in the ontology that
	 * marks the class as enumerated
	 */
	public static final String OBIS_IS_ENUMERATED = "http://obis.fenbetix.lv/2013/01/obis#isEnumerated";
	
	/**
	 * Annotation type that is applied to all owl:Class elements in the ontology that
	 * defines the order in which to show the class shape
	 */
	public static final String OBIS_DEFAULT_ORDER = "http://obis.fenbetix.lv/2013/01/obis#defaultOrder";
	
	/**
	 * Annotation type that is applied to all owl:Class elements in the ontology that
	 * defines the textual pattern by which to show the class shape
	 */
	public static final String OBIS_TEXT_PATTERN = "http://obis.fenbetix.lv/2013/01/obis#textPattern";
	
	/**
	 * Annotation type that is applied to all owl:Class elements in the ontology that
	 * defines the shape to be abstract (not create any diagram nodes)
	 */
	public static final String OBIS_IS_ABSTRACT = "http://obis.fenbetix.lv/2013/01/obis#isAbstract";
	
	/**
	 * Annotation type that is applied to all owl:Class elements in the ontology that
	 * defines the shape to be derived from specified sameAs properties. These properties will not be individually
	 * shown on the diagram
	 */
	public static final String OBIS_IS_DERIVED = "http://obis.fenbetix.lv/2013/01/obis#isDerived";
	
	/**
	 * Annotation type that is applied to all rdf:Property elements in the ontology that
	 * defines the shape to be saved with multiple value cardinality for attributes
	 */
	public static final String OBIS_IS_MULTIPLE = "http://obis.fenbetix.lv/2013/01/obis#isMultiple";
	
	/**
	 * Annotation type that is applied to all owl:Class elements in the ontology that
	 * defines the shape default view in the diagram for logical or physical.
	 */
	public static final String OBIS_VIEW = "http://obis.fenbetix.lv/2013/01/obis#view";
	
	/**
	 * Annotation type that is applied to all owl:Class elements in the ontology that
	 * defines whether class identifier attribute will be shown or not.
	 */
	public static final String OBIS_SHOW_IDENTIFIER = "http://obis.fenbetix.lv/2013/01/obis#showIdentifier";
	
	/**
	 * Annotation type that is applied to all owl:Class elements in the ontology that
	 * defines which attributes will be shown or not. List of all subclass properties that will be shown as attribute rows.
	 */
	public static final String OBIS_SHOW_SUBCLASS_ATTRIBUTES = "http://obis.fenbetix.lv/2013/01/obis#showSubClassAttributes";
	
	/**
	 * Annotation type that is applied to all owl:Class elements in the ontology that
	 * defines whether class shape will be nested in the super class as text or not.
	 */
	public static final String OBIS_SHOW_IN_SUPERCLASS_SHAPE = "http://obis.fenbetix.lv/2013/01/obis#showInSuperClassShape";
}
