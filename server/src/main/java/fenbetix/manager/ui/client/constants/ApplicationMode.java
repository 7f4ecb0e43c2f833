package fenbetix.manager.ui.client.constants;

import fenbetix.obis.config.ObisProjectProperties;

/**
 * Application modes; the name is the value a project's application mode holds.
 */
public enum ApplicationMode {
	/**
	 * The name is taken from the project constant, so the two always hold the same value.
	 */
	IS(ObisProjectProperties.APP_MODE_IS);

	private final String name;

	private ApplicationMode(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
