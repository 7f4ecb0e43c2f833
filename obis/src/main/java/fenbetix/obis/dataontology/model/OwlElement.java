package fenbetix.obis.dataontology.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Named ontology element with its label, comment and the annotations read for it, keyed by
 * predicate URI.
 */
public class OwlElement {

	private String label;
	private String localName;
	private String fullName;
	private String namespace;
	private String comment;
	private Map<String, Object> annotations;

	/**
	 * Values are stored without checks, so fullName, and with it toString, can be null.
	 */
	public OwlElement(String label, String localName, String fullName,
			String namespace, String comment) {
		this.label = label;
		this.localName = localName;
		this.fullName = fullName;
		this.namespace = namespace;
		this.comment = comment;
	}

	public String getLabel() {
		return label;
	}

	public String getLocalName() {
		return localName;
	}

	public String getFullName() {
		return fullName;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * A later value for the same predicate replaces the earlier one.
	 */
	public void addAnnotation(String predicateUri, String value) {
		getAnnotations().put(predicateUri, value);
	}

	/**
	 * Live map created on first use. addAnnotation only stores Strings, but a value of another
	 * type put here directly breaks the String casts in the subclasses.
	 */
	public Map<String, Object> getAnnotations() {
		if (annotations == null) {
			annotations = new HashMap<String, Object>();
		}
		return annotations;
	}

	/**
	 * The full name, which tree nodes carry for classes and properties alike.
	 */
	@Override
	public String toString() {
		return fullName;
	}
}
