/*
 * Models a loaded ontology: it keeps a file name, a string-to-string namespace map, and the
 * ontology's classes and properties in maps, and it reads the show-subclass annotation. Each map
 * is created lazily by its getter, and the class and property maps are sorted by key.
 */
package fenbetix.obis.dataontology.model;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import fenbetix.obis.dataontology.services.OBISAnnotations;

public class DataOntology extends OwlElement {

	private String fileName;
	private Map<String, String> namespaceMap;
	private Map<String, OwlClass> classes;
	private Map<String, OwlProperty> properties;

	public DataOntology(String label, String localName, String fullName,
			String namespace, String comment) {
		super(label, localName, fullName, namespace, comment);
	}
	
	public String getFileName() {
		return fileName;
	}
	
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	public Map<String, String> getNamespaceMap() {
		if (namespaceMap == null) {
			namespaceMap = new HashMap<String, String>();
		}
		return namespaceMap;
	}
	
	public void setNamespaceMap(Map<String, String> namespaceMap) {
		this.namespaceMap = namespaceMap;
	}

	/**
	 * A TreeMap keeps classes ordered by key, so iteration follows key order rather than insertion
	 * order.
	 */
	public Map<String, OwlClass> getClasses() {
		if (classes == null) {
			classes = new TreeMap<String, OwlClass>();
		}
		return classes;
	}

	public void setClasses(Map<String, OwlClass> classes) {
		this.classes = classes;
	}

	public Map<String, OwlProperty> getProperties() {
		if (properties == null) {
			properties = new TreeMap<String, OwlProperty>();
		}
		return properties;
	}

	public void setProperties(Map<String, OwlProperty> properties) {
		this.properties = properties;
	}
	
	/**
	 * Keys by local name while that name is free. For example, if a second property with local
	 * name "title" arrives, the first stays under "title" and the second goes under its full name;
	 * a third with that same full name would replace the second.
	 */
	public void addProperty(OwlProperty property) {
		// If the local name is already taken (the property belongs to several domain classes),
		// put it with fullName, otherwise put it with localName
		if (getProperties().containsKey(property.getLocalName())) {
			// The containsKey check above went through getProperties, which guarantees properties
			// is non-null here even though the field is used directly.
			properties.put(property.getFullName(), property);
		} else {
			properties.put(property.getLocalName(), property);
		}
	}
	
	/**
	 * True whenever the annotation key is present, whatever its value.
	 */
	public boolean hasShowSubClassAnnotation() {
		
		if (getAnnotations().containsKey(OBISAnnotations.OBIS_SHOW_SUBCLASS_ATTRIBUTES)) {
			return true;
		}
		
		return false;
	}
	
	public boolean isShowSubClassAttributes() {
		
		// The value must be the text "true" in any letter case, so "TRUE" passes and "yes" does
		// not; the stored value is cast to String.
		if (getAnnotations().containsKey(OBISAnnotations.OBIS_SHOW_SUBCLASS_ATTRIBUTES)
				&& "true".equalsIgnoreCase((String) getAnnotations().get(OBISAnnotations.OBIS_SHOW_SUBCLASS_ATTRIBUTES))) {
			return true;
		}
		
		return false;
	}

}
