/*
 * Checks ObisProjectProperties' print output, its cloneObject copy, its getter defaults and its
 * derived paths. The print output is captured by swapping System.out for a buffer around the call.
 * Fields are reached by reflection, so the clone test covers every non-static field, including
 * private ones, without naming them.
 */
package fenbetix.obis.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

public class ObisProjectPropertiesTest {

	@Test
	public void printMasksPasswordsAndShowsOnlyTheActiveRepository() {
		ObisProjectProperties project = new ObisProjectProperties();
		project.setVirtuosoServerPassword("virtSecret");
		project.setTomcatManagerPassword("tomcatSecret");
		project.setJenaDbUrl("/ws/JenaDB");
		project.setRepositoryType(ObisProjectProperties.REPO_VIRTUOSO);

		String printed = print(project);
		assertFalse(printed.contains("Secret"));
		assertTrue(printed.contains("Server password = ******"));
		assertTrue(printed.contains("Tomcat manager password = ******"));
		assertTrue(printed.contains("Virtuoso properties"));
		assertFalse(printed.contains("Jena TDB URL"));

		project.setRepositoryType(ObisProjectProperties.REPO_JENA);
		printed = print(project);
		assertTrue(printed.contains("Jena TDB URL = /ws/JenaDB"));
		assertFalse(printed.contains("Virtuoso properties"));
		assertFalse(printed.contains("SPARQL"));
	}

	@Test
	public void cloneObjectCopiesEveryField() throws Exception {
		ObisProjectProperties source = new ObisProjectProperties();
		for (Field field : fields()) {
			Class<?> type = field.getType();
			// Each field gets a non-default value: a String gets its own name, a Boolean gets
			// TRUE, and any other type gets a Date whose millis are the name's length, so a
			// nine-letter field gets Date(9). A field of any other type would make set throw.
			field.set(source, type == String.class ? field.getName() : type == Boolean.class ? Boolean.TRUE : new Date(field.getName().length()));
		}
		ObisProjectProperties target = new ObisProjectProperties();
		// The check uses equals, so a shared reference and an equal copy both pass.
		source.cloneObject(target);
		for (Field field : fields()) {
			assertEquals(field.getName(), field.get(source), field.get(target));
		}
	}

	@Test
	public void gettersDefaultAndPathsDerive() {
		ObisProjectProperties project = new ObisProjectProperties();
		// The same object must come back on repeated calls, not a new Date each time.
		assertSame(project.getLastUpdate(), project.getLastUpdate());
		assertNotNull(project.getLastUpload());
		assertFalse(project.getReadOnlyAccess());
		assertFalse(project.getDataOntologyExistFlag());
		assertFalse(project.getApplicationExistFlag());
		assertEquals(ObisProjectProperties.APP_MODE_IS, project.getApplicationMode());
		// The upload time is not kept, so print still shows none.
		assertTrue(print(project).contains("Last uploaded on = null"));

		project.setApplicationWorkspace("/data/ws");
		project.setOriginalFileName("shop.owl");
		// The path is the workspace, a '/', then the original file name; the workspace is given
		// here without a trailing slash.
		assertEquals("/data/ws/shop.owl", project.getDataOntologyFilePath());
		assertEquals("/data/ws/AppConfigDB", project.getApplicationConfigDBWorkspace());
	}

	private static Field[] fields() {
		// Static constants such as REPO_JENA are filtered out, so only per-project state is set
		// and compared; setAccessible opens the private fields.
		Field[] fields = Arrays.stream(ObisProjectProperties.class.getDeclaredFields())
				.filter(f -> !Modifier.isStatic(f.getModifiers())).toArray(Field[]::new);
		for (Field field : fields) {
			field.setAccessible(true);
		}
		return fields;
	}

	private static String print(ObisProjectProperties project) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Autoflush is on, and the finally block restores the console even if print throws, so
		// later output is not lost into the buffer.
		System.setOut(new PrintStream(buffer, true));
		try {
			project.print();
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}
}
