/*
 * Checks OntologyManagerService against small.owl and library.owl. Upload records the file and
 * caches the classes under the application name; getDataOntology builds a class and property tree,
 * importClasses builds a menu, and getComponentAttributes gives the ordered attribute list for a
 * DataComponent's subject class. project(), RESOURCES and item are shared with
 * AutoGenerationServiceTest. Helpers turn lists into "name=order" text and trees into sorted text,
 * so one assertion compares a whole structure.
 */
package fenbetix.manager.ui.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.extjs.gxt.ui.client.data.ModelData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import fenbetix.manager.ui.client.model.TreeNode;
import fenbetix.obis.config.ObisProjectProperties;
import fenbetix.obis.metamodel.Attribute;
import fenbetix.obis.metamodel.DataComponent;
import fenbetix.obis.metamodel.DataTypeAttribute;
import fenbetix.obis.metamodel.MenuItem;

public class OntologyManagerServiceTest {

	static final String RESOURCES = "src/test/resources/";
	private static final String LIBRARY = "http://example.org/library#";
	private static final String SMALL = "http://example.org/small#";

	private final OntologyManagerService service = new OntologyManagerService();
	private final ObisProjectProperties project = project();

	/**
	 * The workspace is the resources folder, so the service can read a file there again by its
	 * name. "library" is the key that getModelClasses and importClasses take.
	 */
	static ObisProjectProperties project() {
		ObisProjectProperties project = new ObisProjectProperties();
		project.setApplicationName("library");
		project.setApplicationWorkspace(RESOURCES);
		return project;
	}

	@Test
	public void uploadCachesTheOntologyAndRecordsTheFile() throws Exception {
		Date before = new Date();
		// The upload time must not be earlier than the moment before the load, and a 5 ms sleep
		// must not change it, so it is stored at upload and not recomputed on each read.
		service.loadDataOntology(project, RESOURCES + "small.owl", false);
		assertEquals("small.owl", project.getOriginalFileName());
		assertTrue(project.getDataOntologyExistFlag());
		Date uploaded = project.getLastUpload();
		Thread.sleep(5);
		assertEquals(uploaded, project.getLastUpload());
		assertFalse(uploaded.before(before));
		// small.owl yields Thing, Book, Person and Author, keyed by full URI.
		assertEquals(4, service.getModelClasses("library").size());
		assertTrue(service.getModelClasses("library").containsKey(SMALL + "Author"));
	}

	@Test
	public void treeShowsClassesWithTheirPropertiesAndSubClasses() throws Exception {
		// Before any upload there is no tree, and the call returns null rather than throwing.
		assertNull(service.getDataOntology(project));

		service.loadDataOntology(project, RESOURCES + "small.owl", false);
		TreeNode root = service.getDataOntology(project);
		// An object property leaf shows its range as "wrote -> Book", while data properties show
		// only their name; Author sits under Person.
		assertEquals("Thing:CLASS[Book:CLASS[pages], Person:CLASS[Author:CLASS[wrote -> Book], name]]", render(root));
		assertEquals("http://www.w3.org/2002/07/owl#Thing", root.get("fullName"));
		assertEquals(SMALL + "name", child(child(root, "Person"), "name").get("fullName"));
		assertEquals(SMALL + "wrote", child(child(child(root, "Person"), "Author"), "wrote -> Book").get("fullName"));

		// Without the cache the tree is read again from the workspace's file.
		service.cleanState();
		project.setOriginalFileName("library.owl");
		assertTrue(render(service.getDataOntology(project)).contains("Periodical:CLASS[Magazine:CLASS[editor], issn]"));
	}

	@Test
	public void importClassesBuildsTheMenuTree() throws Exception {
		service.loadDataOntology(project, RESOURCES + "small.owl", false);
		MenuItem root = service.importClasses("library");
		// Menu ids are "MenuItem-" plus the class's local name. The label comes from the ontology
		// ("Human" for Person), and Author's label matches its name.
		assertEquals("MenuItem-Thing", root.getId());
		assertEquals(2, root.getSubMenuItems().size());
		MenuItem person = item(root, "MenuItem-Person");
		assertEquals("Human", person.getLabel());
		assertEquals("Someone", person.getComment());
		assertEquals(SMALL + "Person", person.getImportedClassUri());
		MenuItem author = item(person, "MenuItem-Author");
		assertEquals("Author", author.getLabel());
		assertEquals(SMALL + "Author", author.getImportedClassUri());
	}

	@Test
	public void componentAttributesComeFromTheClassItsSuperAndSubClasses() throws Exception {
		service.loadDataOntology(project, RESOURCES + "library.owl", false);
		// Book's list also includes code from a superclass (Item) and series from a subclass
		// (Novel); orders run from 1 with no gaps.
		List<Attribute> book = attributes("Book");
		// Enumerated object attributes sort with the data attributes, before the other objects.
		assertEquals("[code=1, available=2, format=3, hasGenre=4, note=5, published=6, tags=7, title=8, series=9, "
				+ "borrowedBy=10, inv(reviewOf)=11, writtenBy=12]", ordered(book));
		// A data attribute is shown as domain#name#range#max, with max1 or maxINF; an object
		// attribute is shown as domain#name#range class.
		assertEquals("Item#code#string#max1", book.get(0).getAttributeDisplayName());
		assertEquals("Book#hasGenre#Genre", book.get(3).getAttributeDisplayName());
		assertEquals("Novel#series#string#max1", book.get(8).getAttributeDisplayName());
		assertEquals("Book#inv(reviewOf)#Review", book.get(10).getAttributeDisplayName());
		assertEquals("input", ((DataTypeAttribute) book.get(0)).getInputType());
	}

	@Test
	public void inputTypesAndMaxCardinalitiesFollowRangesAndMode() throws Exception {
		service.loadDataOntology(project, RESOURCES + "library.owl", false);
		Map<String, Attribute> book = byName(attributes("Book"));
		// Boolean maps to radio, date to date, and string to input; a lookup list maps to
		// dropDown, with LOOKUP as its range in the display name.
		assertEquals("radio", inputType(book.get("available")));
		assertEquals("date", inputType(book.get("published")));
		assertEquals("date", inputType(byName(attributes("Person")).get("birthDate")));
		assertEquals("input", inputType(book.get("note")));
		DataTypeAttribute format = (DataTypeAttribute) book.get("format");
		assertEquals("dropDown", format.getInputType());
		assertEquals("hardcover;paperback;", format.getLookupValues());
		assertEquals("Book#format#LOOKUP#max1", format.getAttributeDisplayName());
		assertEquals("Book#note#string#max1", book.get("note").getAttributeDisplayName());
		assertEquals("Book#tags#string#maxINF", book.get("tags").getAttributeDisplayName());
		// A missing max cardinality is null and shows as maxINF.
		assertNull(book.get("tags").getMaxCardinality());

		// The mode is read on each call, so the same loaded ontology now shows note as maxINF
		// while title stays max1.
		project.setApplicationMode(ObisProjectProperties.APP_MODE_OWL);
		book = byName(attributes("Book"));
		assertEquals("Book#note#string#maxINF", book.get("note").getAttributeDisplayName());
		assertEquals("Book#title#string#max1", book.get("title").getAttributeDisplayName());
	}

	@Test
	public void subClassAttributesFollowTheAnnotations() throws Exception {
		service.loadDataOntology(project, RESOURCES + "library.owl", false);
		// Periodical shows only its own issn, while Magazine adds editor to it.
		assertEquals("[issn=1]", ordered(attributes("Periodical")));
		// Periodical hides its sub classes' attributes, so Magazine is not shown in its shape.
		assertEquals("[issn=1, editor=2]", ordered(attributes("Magazine")));
		assertEquals(ordered(attributes("Book")), ordered(attributes("Novel")));
		// The root class gets no attributes.
		assertEquals("[]", ordered(attributes("Thing")));

		service.loadDataOntology(project, RESOURCES + "small.owl", false);
		// Reloading replaces the library classes with small.owl's, where Person has only name and
		// Author's wrote is not shown.
		DataComponent person = new DataComponent();
		person.setSubjectID(SMALL + "Person");
		assertEquals("[name=1]", ordered(service.getComponentAttributes(project, person)));
	}

	@Test
	public void inversesViewsAndDerivedAttributes() throws Exception {
		service.loadDataOntology(project, RESOURCES + "library.owl", false);
		// Calculated inverses only for object properties without a declared one.
		assertFalse(ordered(attributes("Book")).contains("inv(wrote)"));
		assertFalse(ordered(attributes("Author")).contains("inv(writtenBy)"));
		assertEquals("Person#inv(borrowedBy)#Book", byName(attributes("Person")).get("inv(borrowedBy)").getAttributeDisplayName());

		List<Attribute> review = attributes("Review");
		assertEquals("[rating=1, text=2, title=3]", ordered(review));
		// Review's title attribute keeps Book's URI as its domain.
		assertEquals(LIBRARY + "Book", review.get(2).getAttributeDomain());

		// Author's derived bookCount shows for Author only; Person's orders stay consecutive.
		assertEquals("[name=1, birthDate=2, bookCount=3, penName=4, inv(borrowedBy)=5, wrote=6]", ordered(attributes("Author")));
		assertEquals("[name=1, birthDate=2, penName=3, inv(borrowedBy)=4, wrote=5]", ordered(attributes("Person")));
	}

	private List<Attribute> attributes(String className) {
		// Thing maps to the OWL root URI; every other name is taken in the library namespace.
		String subject = className.equals("Thing") ? "http://www.w3.org/2002/07/owl#Thing" : LIBRARY + className;
		DataComponent component = new DataComponent();
		component.setSubjectID(subject);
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

	private static Map<String, Attribute> byName(List<Attribute> attributes) {
		Map<String, Attribute> byName = new HashMap<String, Attribute>();
		for (Attribute attribute : attributes) {
			byName.put(attribute.getAttributeName(), attribute);
		}
		return byName;
	}

	private static String inputType(Attribute attribute) {
		return ((DataTypeAttribute) attribute).getInputType();
	}

	/** A node as name:type[children], children sorted, since class order is the model's. */
	private static String render(TreeNode node) {
		String text = node.get("name");
		// Property leaves have a null type and so get no suffix.
		if (node.get("type") != null) {
			text += ":" + node.get("type");
		}
		List<String> children = new ArrayList<String>();
		for (ModelData child : node.getChildren()) {
			children.add(render((TreeNode) child));
		}
		// Sorting the children makes the text independent of the model's class order, e.g.
		// "Person:CLASS[Author:CLASS[wrote -> Book], name]".
		Collections.sort(children);
		return children.isEmpty() ? text : text + children;
	}

	private static TreeNode child(TreeNode node, String name) {
		for (ModelData child : node.getChildren()) {
			if (name.equals(child.get("name"))) {
				return (TreeNode) child;
			}
		}
		throw new AssertionError("no child " + name);
	}

	static MenuItem item(MenuItem menu, String id) {
		for (MenuItem child : menu.getSubMenuItems()) {
			if (id.equals(child.getId())) {
				return child;
			}
		}
		throw new AssertionError("no menu item " + id);
	}
}
