/*
 * Tests that loadDataOntology stores an OWL file in the repository the project properties select:
 * Jena TDB in a temporary folder, or a named graph on a Virtuoso server reached over JDBC. Each
 * test sets the repository fields on the project, calls the service, then reads the store back on
 * its own. TDB is read by copying its default model, and Virtuoso by counting rows of
 * DB.DBA.RDF_QUAD with parameterized SQL. Repeated loads check that a graph ends up holding only
 * the last file's triples.
 */
package fenbetix.manager.ui.server;

import static fenbetix.manager.ui.server.OntologyManagerServiceTest.RESOURCES;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hp.hpl.jena.query.Dataset;
import com.hp.hpl.jena.query.ReadWrite;
import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.tdb.TDB;
import com.hp.hpl.jena.tdb.TDBFactory;
import com.hp.hpl.jena.util.FileManager;
import com.hp.hpl.jena.vocabulary.OWL;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import fenbetix.obis.config.ObisProjectProperties;

/**
 * Stores uploads in Jena TDB and in the Virtuoso server that test.sh starts; the settings
 * virtuoso.url, virtuoso.user and virtuoso.password point elsewhere.
 */
public class OntologyRepositoryTest {

	private static final String URL = System.getProperty("virtuoso.url", "jdbc:virtuoso://127.0.0.1:1111");
	private static final String USER = System.getProperty("virtuoso.user", "dba");
	private static final String PASSWORD = System.getProperty("virtuoso.password", "dba");
	private static final String GRAPH = "urn:obis:test";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * JUnit creates a new test object for each test method, so every test starts with a fresh
	 * service and project.
	 */
	private final OntologyManagerService service = new OntologyManagerService();
	private final ObisProjectProperties project = OntologyManagerServiceTest.project();

	@Test
	public void jenaTdbHoldsExactlyTheLastUploadedFile() throws Exception {
		String db = folder.getRoot() + "/" + ObisProjectProperties.JENA_DB;
		project.setRepositoryType(ObisProjectProperties.REPO_JENA);
		project.setJenaDbUrl(db);
		service.loadDataOntology(project, RESOURCES + "small.owl", true);
		// Isomorphism matches blank nodes by structure rather than by label. The expected model
		// goes through a TDB dataset first so that its literals take the form TDB gives back.
		assertTrue(tdb(db).isIsomorphicWith(inTdb(file("small.owl"))));
		service.loadDataOntology(project, RESOURCES + "library.owl", true);
		// A second load into the same path must replace small.owl. Any of its triples left behind
		// would make this comparison fail.
		assertTrue(tdb(db).isIsomorphicWith(inTdb(file("library.owl"))));
	}

	@Test
	public void virtuosoGraphHoldsExactlyTheFileWithARuleSet() throws Exception {
		useVirtuoso(GRAPH);
		service.loadDataOntology(project, RESOURCES + "library.owl", true);
		// The same file is loaded twice; a quad count equal to the file's triple count shows that
		// the second load did not add to the first.
		service.loadDataOntology(project, RESOURCES + "library.owl", true);

		assertEquals(file("library.owl").size(), count("select count(*) from DB.DBA.RDF_QUAD where G = iri_to_id(?)", GRAPH));
		// The title restriction is one blank node carrying both its property and its cardinality.
		assertEquals(1, count("select count(*) from DB.DBA.RDF_QUAD r, DB.DBA.RDF_QUAD c where r.G = iri_to_id(?)"
				+ " and c.G = r.G and c.S = r.S and is_bnode_iri_id(r.S) and r.P = iri_to_id(?) and r.O = iri_to_id(?)"
				+ " and c.P = iri_to_id(?)", GRAPH, OWL.onProperty.getURI(), "http://example.org/library#title", OWL.cardinality.getURI()));
		// Exactly one rule set row is named after the graph.
		assertEquals(1, count("select count(*) from DB.DBA.SYS_RDF_SCHEMA where RS_NAME = ?", GRAPH));
	}

	@Test
	public void emptyVirtuosoGraphNameStoresNothing() throws Exception {
		// A single space is the graph name here; the test expects the service to treat it as
		// empty, print a message and store nothing.
		useVirtuoso(" ");
		// Counts quads across every graph, so a write to any graph would change the total.
		long quads = count("select count(*) from DB.DBA.RDF_QUAD");
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush makes each println reach the buffer before it is read.
		System.setOut(new PrintStream(printed, true));
		try {
			service.loadDataOntology(project, RESOURCES + "library.owl", true);
		} finally {
			// Restoring in finally keeps a failing load from leaving System.out captured.
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("Virtuoso repository name is empty"));
		assertEquals(quads, count("select count(*) from DB.DBA.RDF_QUAD"));
	}

	private void useVirtuoso(String graph) {
		project.setRepositoryType(ObisProjectProperties.REPO_VIRTUOSO);
		project.setVirtuosoServerUrl(URL);
		project.setVirtuosoServerUsername(USER);
		project.setVirtuosoServerPassword(PASSWORD);
		project.setVirtuosoGraphName(graph);
	}

	private static long count(String sql, String... values) throws Exception {
		try (Connection connection = DriverManager.getConnection(URL, USER, PASSWORD);
				PreparedStatement statement = connection.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				// JDBC placeholders are numbered from 1, so values bind in order to each '?'.
				statement.setString(i + 1, values[i]);
			}
			ResultSet result = statement.executeQuery();
			// A count(*) query returns exactly one row, which next() moves onto.
			result.next();
			return result.getLong(1);
		}
	}

	private static Model file(String name) {
		return FileManager.get().loadModel(RESOURCES + name);
	}

	/** The model as TDB gives it back: TDB keeps numbers by value (xsd:integer). */
	private static Model inTdb(Model model) {
		// Without a path, TDBFactory creates an in-memory dataset.
		return TDBFactory.createDataset().getDefaultModel().add(model);
	}

	private static Model tdb(String path) {
		Dataset dataset = TDBFactory.createDataset(path);
		dataset.begin(ReadWrite.READ);
		try {
			// The copy is made inside the read transaction, so the returned model stays usable
			// after end() and closedown release the dataset.
			return ModelFactory.createDefaultModel().add(dataset.getDefaultModel());
		} finally {
			dataset.end();
			TDB.closedown();
		}
	}
}
