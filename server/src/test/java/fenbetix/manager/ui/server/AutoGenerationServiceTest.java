/*
 * Loads small.owl or library.owl through OntologyManagerService, generates a WebApplication with
 * AutoGenerationService, and checks its pages by id. Each page starts with the five COMMON
 * components; actions() asserts that prefix and returns the page's own data component and action
 * ids after it. Navigation targets and function logic are read from an element's first event only.
 * The project comes from OntologyManagerServiceTest.project(), so the application is named
 * "library" and the header text starts with that name.
 */
package fenbetix.manager.ui.server;

import static fenbetix.manager.ui.server.OntologyManagerServiceTest.RESOURCES;
import static fenbetix.manager.ui.server.OntologyManagerServiceTest.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

import fenbetix.obis.config.ObisProjectProperties;
import fenbetix.obis.metamodel.Activity;
import fenbetix.obis.metamodel.ApplicationElement;
import fenbetix.obis.metamodel.Attribute;
import fenbetix.obis.metamodel.Component;
import fenbetix.obis.metamodel.DataComponent;
import fenbetix.obis.metamodel.FunctionActivity;
import fenbetix.obis.metamodel.MenuComponent;
import fenbetix.obis.metamodel.MenuItem;
import fenbetix.obis.metamodel.NavigationActivity;
import fenbetix.obis.metamodel.ObjectTypeAttribute;
import fenbetix.obis.metamodel.Rule;
import fenbetix.obis.metamodel.StaticTextComponent;
import fenbetix.obis.metamodel.WebApplication;
import fenbetix.obis.metamodel.WebPage;

public class AutoGenerationServiceTest {

	/**
	 * The order matters: actions checks this exact prefix, and the tests take the menu at index 0,
	 * the header text at index 1 and the reports link at index 3.
	 */
	private static final List<String> COMMON = Arrays.asList("leftImportedMenu", "headerText", "goBackLink", "reportsLink", "logoutLink");

	/**
	 * Each test gets a fresh service and project, so setReadOnlyAccess and
	 * setApplicationDescription only affect the test that calls them.
	 */
	private final OntologyManagerService service = new OntologyManagerService();
	private final ObisProjectProperties project = OntologyManagerServiceTest.project();

	@Test
	public void generatesPagesActionsMenuAndReports() throws Exception {
		Map<String, WebPage> pages = generate("small.owl");
		// Each class, Thing included, gets a list, a details-view and a details-edit page; home
		// and reports are added once. The comparison uses a set, so page order does not matter.
		Set<String> expected = new HashSet<String>(Arrays.asList("appHomePage", "ReportsPage"));
		for (String name : Arrays.asList("Thing", "Person", "Author", "Book")) {
			expected.addAll(Arrays.asList(name + "ListPage", name + "DetailsViewPage", name + "DetailsEditPage"));
		}
		assertEquals(expected, pages.keySet());

		WebPage home = pages.get("appHomePage");
		assertTrue(home.getIsHomePage());
		assertEquals(COMMON, ids(home));
		assertEquals("library", ((StaticTextComponent) home.getComponents().get(1)).getStaticText());
		assertEquals("[BookList, addBook, viewBook, viewRelationsBook, updateBulkBook, deleteBulkBook, exportExcelBookList]",
				actions(pages.get("BookListPage")));
		assertEquals("[BookDetailsView, updateBook, deleteBook, addTypeBook, removeTypeBook, permalinkBook]",
				actions(pages.get("BookDetailsViewPage")));
		assertEquals("[BookDetailsEdit, saveBook, cancelBook]", actions(pages.get("BookDetailsEditPage")));
		// In small.owl only Author declares wrote, so Book's list shows the calculated inverse
		// under the name inv(wrote).
		assertEquals("[pages, inv(wrote)]", attributeNames(data(pages.get("BookListPage"), "BookList")));

		assertEquals("[NEW]", functions(component(pages.get("BookListPage"), "addBook")));
		// Add opens the edit page, view opens the view page, and save returns to the view page.
		assertSame(pages.get("BookDetailsEditPage"), target(component(pages.get("BookListPage"), "addBook")));
		assertSame(pages.get("BookDetailsViewPage"), target(component(pages.get("BookListPage"), "viewBook")));
		assertSame(pages.get("BookDetailsViewPage"), target(component(pages.get("BookDetailsEditPage"), "saveBook")));
		// Delete runs on the viewed object before the way back to the list.
		List<Activity> delete = component(pages.get("BookDetailsViewPage"), "deleteBook").getEvents().get(0).getActivities();
		assertEquals("DELETE", ((FunctionActivity) delete.get(0)).getCustomLogic());
		assertSame(pages.get("BookListPage"), ((NavigationActivity) delete.get(1)).getTargetPage());

		// The class menu and the shared Reports link are the same on every page.
		MenuItem root = ((MenuComponent) home.getComponents().get(0)).getRootMenuItem();
		MenuItem person = item(root, "MenuItem-Person");
		assertSame(pages.get("PersonListPage"), target(person));
		assertSame(pages.get("AuthorListPage"), target(item(person, "MenuItem-Author")));
		// assertSame shows that the component at index 3 is one shared object across pages, not a
		// copy per page.
		assertSame(home.getComponents().get(3), pages.get("BookListPage").getComponents().get(3));
		WebPage reports = pages.get("ReportsPage");
		assertSame(reports, target(home.getComponents().get(3)));
		assertTrue(ids(reports).contains("ReportsComponent"));
	}

	@Test
	public void editActionsFollowAbstractDerivedAndReadOnly() throws Exception {
		Map<String, WebPage> pages = generate("library.owl");
		List<String> item = ids(pages.get("ItemListPage"));
		// Item's list offers no add, but it keeps bulk update.
		assertFalse(item.contains("addItem"));
		assertTrue(item.contains("updateBulkItem"));
		// Statistic has only a derived attribute.
		assertEquals("[StatisticList, viewStatistic, viewRelationsStatistic, exportExcelStatisticList]",
				actions(pages.get("StatisticListPage")));
		assertEquals("[StatisticDetailsView, addTypeStatistic, removeTypeStatistic, permalinkStatistic]",
				actions(pages.get("StatisticDetailsViewPage")));
		assertEquals("[StatisticDetailsEdit, cancelStatistic]", actions(pages.get("StatisticDetailsEditPage")));

		// Read-only access removes every editing action, and the nested writtenBy table is left
		// with just its view link action.
		project.setReadOnlyAccess(true);
		pages = generate("library.owl");
		assertEquals("[BookList, viewBook, viewRelationsBook, exportExcelBookList]", actions(pages.get("BookListPage")));
		assertEquals("[BookDetailsView, permalinkBook]", actions(pages.get("BookDetailsViewPage")));
		assertEquals("[BookDetailsEdit, cancelBook]", actions(pages.get("BookDetailsEditPage")));
		DataComponent authors = link(data(pages.get("BookListPage"), "BookList"), "writtenBy").getDisplayComponent();
		assertEquals("[viewink-writtenBy-Author]", ids(authors.getActionComponents()).toString());
	}

	@Test
	public void objectAttributesGetNestedComponents() throws Exception {
		Map<String, WebPage> pages = generate("library.owl");
		DataComponent list = data(pages.get("BookListPage"), "BookList");
		DataComponent edit = data(pages.get("BookDetailsEditPage"), "BookDetailsEdit");

		// A lookup is a drop-down on a form, shared per key, and a single-selection table on a list.
		ObjectTypeAttribute genre = link(edit, "hasGenre");
		// The id joins the owner class, the range class and the property, then "Enum" for a
		// drop-down or "List" for a table: Book + Genre + hasGenre + Enum.
		assertEquals("BookGenrehasGenreEnum", genre.getDisplayComponent().getId());
		assertEquals("dropDownList", genre.getDisplayComponent().getDataDisplayType());
		assertEquals("{genreName}", genre.getFormat());
		assertSame(genre.getDisplayComponent(),
				link(data(pages.get("BookDetailsViewPage"), "BookDetailsView"), "hasGenre").getDisplayComponent());
		DataComponent genreTable = link(list, "hasGenre").getDisplayComponent();
		assertEquals("BookGenrehasGenreList", genreTable.getId());
		assertEquals("pageableTableSingleSelection", genreTable.getDataDisplayType());

		// Book and Author point at each other; the nested tables close the loop by reuse.
		DataComponent authors = link(list, "writtenBy").getDisplayComponent();
		assertEquals("[addLink-writtenBy-Author, removeLink-writtenBy-Author, viewink-writtenBy-Author]",
				ids(authors.getActionComponents()).toString());
		DataComponent books = link(authors, "wrote").getDisplayComponent();
		assertEquals("AuthorBookwroteList", books.getId());
		// The Book table inside the Author table reuses the Author table itself, so the nesting
		// ends instead of recursing.
		assertSame(authors, link(books, "writtenBy").getDisplayComponent());

		List<Rule> rules = attribute(list, "title").getRules();
		assertEquals(1, rules.size());
		// The rule id is the attribute name plus "-required"; note is optional, so it gets no
		// rule.
		assertEquals("title-required", rules.get(0).getId());
		assertEquals("mandatory", rules.get(0).getDisplayRuleType());
		assertTrue(attribute(list, "note").getRules().isEmpty());

		// Genre's list is identified by label, while Book and Person use "uri_narrow".
		assertEquals("label", data(pages.get("GenreListPage"), "GenreList").getDataIdentifierType());
		assertEquals("uri_narrow", list.getDataIdentifierType());
		assertEquals("uri_narrow", data(pages.get("PersonListPage"), "PersonList").getDataIdentifierType());
	}

	@Test
	public void headerTextAddsTheDescription() throws Exception {
		project.setApplicationDescription("Loans");
		StaticTextComponent header = (StaticTextComponent) generate("small.owl").get("appHomePage").getComponents().get(1);
		// The header's text and label are both the name, " - ", then the description.
		assertEquals("library - Loans", header.getStaticText());
		assertEquals("library - Loans", header.getLabel());
	}

	@Test
	public void anApplicationWithNoIdKeepsTheOneItIsGiven() throws Exception {
		service.loadDataOntology(project, RESOURCES + "small.owl", false);
		WebApplication application = new AutoGenerationService(service).generateWebApplication(project);
		String id = application.getId();
		// The id differs from a default WebApplication's. Reading it again after a 2 ms sleep
		// gives the same value, so it is fixed at generation and not recomputed per call.
		assertFalse(id.equals(new WebApplication().getId()));
		Thread.sleep(2);
		assertEquals(id, application.getId());
	}

	private Map<String, WebPage> generate(String file) throws Exception {
		// Passing false means no repository is used. Pages are mapped by id, so two pages with the
		// same id would leave only the later one.
		service.loadDataOntology(project, RESOURCES + file, false);
		Map<String, WebPage> pages = new HashMap<String, WebPage>();
		for (WebPage page : new AutoGenerationService(service).generateWebApplication(project).getWebPages()) {
			pages.put(page.getId(), page);
		}
		return pages;
	}

	private static List<String> ids(WebPage page) {
		return ids(page.getComponents());
	}

	private static List<String> ids(List<? extends ApplicationElement> elements) {
		List<String> ids = new ArrayList<String>();
		for (ApplicationElement element : elements) {
			ids.add(element.getId());
		}
		return ids;
	}

	/** A page's components after the common ones. */
	private static String actions(WebPage page) {
		List<String> ids = ids(page);
		// Fails the test unless the five common components come first, in this order.
		assertEquals(COMMON, ids.subList(0, COMMON.size()));
		return ids.subList(COMMON.size(), ids.size()).toString();
	}

	private static Component component(WebPage page, String id) {
		for (Component component : page.getComponents()) {
			if (id.equals(component.getId())) {
				return component;
			}
		}
		throw new AssertionError("no component " + id);
	}

	private static DataComponent data(WebPage page, String id) {
		return (DataComponent) component(page, id);
	}

	private static Attribute attribute(DataComponent component, String name) {
		for (Attribute attribute : component.getAttributes()) {
			if (name.equals(attribute.getAttributeName())) {
				return attribute;
			}
		}
		throw new AssertionError("no attribute " + name);
	}

	private static ObjectTypeAttribute link(DataComponent component, String name) {
		return (ObjectTypeAttribute) attribute(component, name);
	}

	private static String attributeNames(DataComponent component) {
		List<String> names = new ArrayList<String>();
		for (Attribute attribute : component.getAttributes()) {
			names.add(attribute.getAttributeName());
		}
		return names.toString();
	}

	private static String functions(ApplicationElement element) {
		List<String> logic = new ArrayList<String>();
		// Only the first event's activities are read, and only the FunctionActivity ones among
		// them.
		for (Activity activity : element.getEvents().get(0).getActivities()) {
			if (activity instanceof FunctionActivity) {
				logic.add(((FunctionActivity) activity).getCustomLogic());
			}
		}
		return logic.toString();
	}

	private static WebPage target(ApplicationElement element) {
		// Returns the first NavigationActivity of the first event, so for delete it skips the
		// DELETE function that runs before it.
		for (Activity activity : element.getEvents().get(0).getActivities()) {
			if (activity instanceof NavigationActivity) {
				return ((NavigationActivity) activity).getTargetPage();
			}
		}
		throw new AssertionError("no navigation from " + element.getId());
	}
}
