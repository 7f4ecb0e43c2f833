package fenbetix.manager.ui.client.constants;

import fenbetix.obis.config.ObisProjectProperties;

/**
 * Repositories an ontology can be stored in; each name is the value a project's repository type
 * holds.
 */
public enum RepositoryType {
	/**
	 * The names come from the project constants, so a stored repository type maps back to a
	 * constant through getName.
	 */
	VIRTUOSO(ObisProjectProperties.REPO_VIRTUOSO),
	JENA(ObisProjectProperties.REPO_JENA);

	private final String name;

	private RepositoryType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
