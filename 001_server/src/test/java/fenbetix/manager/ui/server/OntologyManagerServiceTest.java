package fenbetix.manager.ui.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import fenbetix.obis.config.ObisProjectProperties;
import fenbetix.obis.metamodel.Attribute;
import fenbetix.obis.metamodel.DataComponent;

public class OntologyManagerServiceTest {

	static final String RESOURCES = "src/test/resources/";
	private static final String LIBRARY = "http://example.org/library#";

	private final OntologyManagerService service = new OntologyManagerService();
	private final ObisProjectProperties project = project();

	static ObisProjectProperties project() {
		ObisProjectProperties project = new ObisProjectProperties();
		project.setApplicationName("library");
		project.setApplicationWorkspace(RESOURCES);
		return project;
	}

	@Test
	public void defaultOrderEntriesMatchWithSpacesAfterCommas() throws Exception {
		service.loadDataOntology(project, RESOURCES + "library.owl", false);
		assertTrue(ordered(attributes("Person")).startsWith("[name=1, birthDate=2, "));
	}

	private List<Attribute> attributes(String className) {
		DataComponent component = new DataComponent();
		component.setSubjectID(LIBRARY + className);
		return service.getComponentAttributes(project, component);
	}

	/** The attributes' names with their orders, in list order. */
	private static String ordered(List<Attribute> attributes) {
		List<String> names = new ArrayList<String>();
		for (Attribute attribute : attributes) {
			names.add(attribute.getAttributeName() + "=" + attribute.getOrder());
		}
		return names.toString();
	}
}
