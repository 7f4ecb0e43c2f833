/*
 * Models one ontology class: it holds lists of its subclasses, superclasses, data properties and
 * object properties, plus readers for class-level annotations. Each list is created lazily by its
 * getter, and the add methods skip any element that equals one already present. Hierarchy links
 * are kept per side, so adding a subclass does not record this class as that subclass's
 * superclass.
 */
package fenbetix.obis.dataontology.model;

import java.util.ArrayList;
import java.util.List;

import fenbetix.obis.dataontology.services.OBISAnnotations;

public class OwlClass extends OwlElement {
	
	private List<OwlClass> subClasses;
	private List<OwlClass> superClasses;
	private List<DataTypeProperty> dataTypeProperties;
	private List<ObjectTypeProperty> objectTypeProperties;

	public OwlClass(String label, String localName, String fullName,
			String namespace, String comment) {
		super(label, localName, fullName, namespace, comment);
	}
	
	/**
	 * A linear scan with equals, so each add takes time proportional to the list size and an
	 * element equal to one already listed is silently dropped.
	 */
	public void addSubClass(OwlClass subClass) {
		for (OwlClass node: getSubClasses()) {
			if (node.equals(subClass)) {
				return;
			}
		}
		getSubClasses().add(subClass);
	}
	
	public void addSuperClass(OwlClass superClass) {
		for (OwlClass node: getSuperClasses()) {
			if (node.equals(superClass)) {
				return;
			}
		}
		getSuperClasses().add(superClass);
	}
	
	/**
	 * Follows the same duplicate rule as addSubClass; the property's own domainClass is neither
	 * checked nor changed here.
	 */
	public void addDataTypeProperty(DataTypeProperty dataTypeProperty) {
		for (DataTypeProperty node: getDataTypeProperties()) {
			if (node.equals(dataTypeProperty)) {
				return;
			}
		}
		getDataTypeProperties().add(dataTypeProperty);
	}
	
	public void addObjectTypeProperty(ObjectTypeProperty objectTypeProperty) {
		for (ObjectTypeProperty node: getObjectTypeProperties()) {
			if (node.equals(objectTypeProperty)) {
				return;
			}
		}
		getObjectTypeProperties().add(objectTypeProperty);
	}
	
	public boolean isEnumerated() {
		
		// Only a value equal to "true", ignoring case, counts; a missing key or any other text
		// gives false.
		if (getAnnotations().containsKey(OBISAnnotations.OBIS_IS_ENUMERATED)
				&& "true".equalsIgnoreCase((String) getAnnotations().get(OBISAnnotations.OBIS_IS_ENUMERATED))) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Returns the raw annotation text, or null when the key is absent.
	 */
	public String getTextPattern() {
		
		if (getAnnotations().containsKey(OBISAnnotations.OBIS_TEXT_PATTERN)) {
			return (String) getAnnotations().get(OBISAnnotations.OBIS_TEXT_PATTERN);
		}
		
		return null;
	}
	
	public String getDefaultOrder() {
		
		if (getAnnotations().containsKey(OBISAnnotations.OBIS_DEFAULT_ORDER)) {
			return (String) getAnnotations().get(OBISAnnotations.OBIS_DEFAULT_ORDER);
		}
		
		return null;
	}
	
	public String getViewDefaultOrder() {
		
		// Reads the OBIS_VIEW key, not the OBIS_DEFAULT_ORDER key that getDefaultOrder uses.
		if (getAnnotations().containsKey(OBISAnnotations.OBIS_VIEW)) {
			return (String) getAnnotations().get(OBISAnnotations.OBIS_VIEW);
		}
		
		return null;
	}
	
	public String getIdentifierType() {
		
		if (getAnnotations().containsKey(OBISAnnotations.OBIS_SHOW_IDENTIFIER)) {
			return (String) getAnnotations().get(OBISAnnotations.OBIS_SHOW_IDENTIFIER);
		}
		
		return null;
	}
	
	public boolean hasShowSubClassAnnotation() {
		
		// Checks presence only; isShowSubClassAttributes below also checks that the value is
		// "true".
		if (getAnnotations().containsKey(OBISAnnotations.OBIS_SHOW_SUBCLASS_ATTRIBUTES)) {
			return true;
		}
		
		return false;
	}
	
	public boolean isShowSubClassAttributes() {
		
		if (getAnnotations().containsKey(OBISAnnotations.OBIS_SHOW_SUBCLASS_ATTRIBUTES)
				&& "true".equalsIgnoreCase((String) getAnnotations().get(OBISAnnotations.OBIS_SHOW_SUBCLASS_ATTRIBUTES))) {
			return true;
		}
		
		return false;
	}
	
	public String getShowInSuperClassShape() {
		
		if (getAnnotations().containsKey(OBISAnnotations.OBIS_SHOW_IN_SUPERCLASS_SHAPE)) {
			return (String) getAnnotations().get(OBISAnnotations.OBIS_SHOW_IN_SUPERCLASS_SHAPE);
		}
		
		return null;
	}
	
	public boolean isAbstract() {
		
		if (getAnnotations().containsKey(OBISAnnotations.OBIS_IS_ABSTRACT)
				&& "true".equalsIgnoreCase((String) getAnnotations().get(OBISAnnotations.OBIS_IS_ABSTRACT))) {
			return true;
		}
		
		return false;
	}
	
	public List<OwlClass> getSubClasses() {
		if (subClasses == null) {
			subClasses = new ArrayList<OwlClass>();
		}
		return subClasses;
	}

	/**
	 * Stores the given list itself, so later add calls modify the caller's list; passing null
	 * makes the next getter call start a new empty list.
	 */
	public void setSubClasses(List<OwlClass> subClasses) {
		this.subClasses = subClasses;
	}

	public List<OwlClass> getSuperClasses() {
		if (superClasses == null) {
			superClasses = new ArrayList<OwlClass>();
		}
		return superClasses;
	}

	public void setSuperClasses(List<OwlClass> superClasses) {
		this.superClasses = superClasses;
	}

	public List<DataTypeProperty> getDataTypeProperties() {
		if (dataTypeProperties == null) {
			dataTypeProperties = new ArrayList<DataTypeProperty>();
		}
		return dataTypeProperties;
	}

	public void setDataTypeProperties(List<DataTypeProperty> dataTypeProperties) {
		this.dataTypeProperties = dataTypeProperties;
	}

	public List<ObjectTypeProperty> getObjectTypeProperties() {
		if (objectTypeProperties == null) {
			objectTypeProperties = new ArrayList<ObjectTypeProperty>();
		}
		return objectTypeProperties;
	}

	public void setObjectTypeProperties(List<ObjectTypeProperty> objectTypeProperties) {
		this.objectTypeProperties = objectTypeProperties;
	}

}
