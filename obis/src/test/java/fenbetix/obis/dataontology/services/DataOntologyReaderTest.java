/*
 * Reads vehicles.owl through DataOntologyReader and checks the resulting class map. It covers the
 * hierarchy under SUPERCLASS, data and object properties with their ranges, cardinalities and
 * inverses, class annotations, and the ontology's own comment and flags. Helpers pick a property
 * from a class's lists by local name and sort local names, so the checks do not depend on the
 * order in which the reader fills its lists.
 */
package fenbetix.obis.dataontology.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;

import fenbetix.obis.dataontology.model.DataOntology;
import fenbetix.obis.dataontology.model.DataTypeProperty;
import fenbetix.obis.dataontology.model.ObjectTypeProperty;
import fenbetix.obis.dataontology.model.OwlClass;
import fenbetix.obis.dataontology.model.OwlElement;

public class DataOntologyReaderTest {

	private static final String NS = "http://example.org/vehicles#";

	/**
	 * JUnit creates a new instance for each test method, so the file is read again for each test.
	 * The path is relative to the module's working directory.
	 */
	private final DataOntology ontology = new DataOntologyReader().loadOntologyModel("src/test/resources/vehicles.owl");
	/**
	 * Classes are keyed by full URI, as NS plus the local name; the root is found under the
	 * SUPERCLASS key.
	 */
	private final Map<String, OwlClass> classes = ontology.getClasses();

	@Test
	public void readsClassesPropertiesAndAnnotations() {
		OwlClass thing = classes.get(DataOntologyReader.SUPERCLASS);
		OwlClass vehicle = classes.get(NS + "Vehicle");
		OwlClass car = classes.get(NS + "Car");
		OwlClass owner = classes.get(NS + "Owner");
		// Owner and Vehicle declare no superclass in the checks below, yet they appear as the
		// root's subclasses.
		assertEquals("[Owner, Vehicle]", names(thing.getSubClasses()));
		assertEquals("[Car]", names(vehicle.getSubClasses()));
		assertEquals("[Vehicle]", names(car.getSuperClasses()));
		assertEquals("Motor car", car.getLabel());

		DataTypeProperty plate = dataProperty(car, "plate");
		// A range is given as a short type name, such as "string" or "double".
		assertEquals("string", plate.getRangeType());
		assertEquals(Integer.valueOf(1), plate.getMinCardinality());
		assertEquals(Integer.valueOf(1), plate.getMaxCardinality());
		assertTrue(plate.isDerived() && plate.isMultiple());
		DataTypeProperty weight = dataProperty(vehicle, "weight");
		assertEquals("double", weight.getRangeType());
		// A missing max restriction or lookup list gives null, not zero or an empty string.
		assertNull(weight.getMaxCardinality());
		assertNull(weight.getRangeLookupValues());
		// Lookup values are joined with a ';' after each one, trailing one included.
		assertEquals("red;green;", dataProperty(car, "color").getRangeLookupValues());
		assertEquals("string", dataProperty(thing, "serial").getRangeType());

		// A union domain gives each member class its own copy of the property.
		assertSame(car, dataProperty(car, "nickname").getDomainClass());
		assertSame(owner, dataProperty(owner, "nickname").getDomainClass());

		ObjectTypeProperty owns = objectProperty(owner, "owns");
		ObjectTypeProperty ownedBy = objectProperty(vehicle, "ownedBy");
		assertSame(vehicle, owns.getRangeClass());
		assertEquals(Integer.valueOf(2), owns.getMinCardinality());
		// The inverse link is set on both sides, and each side points at the other's very object.
		assertSame(ownedBy, owns.getInverseProperty());
		assertSame(owns, ownedBy.getInverseProperty());
		ObjectTypeProperty likes = objectProperty(owner, "likes");
		// A property without its own class range resolves to the root class and has no inverse.
		assertSame(thing, likes.getRangeClass());
		assertNull(likes.getInverseProperty());

		assertTrue(car.isEnumerated());
		assertFalse(vehicle.isEnumerated());
		// These values come from class annotations, not from the class's properties.
		assertEquals("{plate}", car.getTextPattern());
		assertEquals("plate,color", car.getDefaultOrder());
		assertEquals("plate", car.getViewDefaultOrder());
		assertEquals("label", car.getIdentifierType());
		assertTrue(car.hasShowSubClassAnnotation() && car.isShowSubClassAttributes());
		assertEquals("Vehicle", car.getShowInSuperClassShape());
		assertEquals("Vehicles and their owners", ontology.getComment());
		assertTrue(ontology.hasShowSubClassAnnotation());
		assertFalse(ontology.isShowSubClassAttributes());
	}

	@Test(expected = IllegalArgumentException.class)
	public void missingFileIsRefused() {
		// A missing file is refused with an exception rather than read as an empty ontology.
		new DataOntologyReader().loadOntologyModel("src/test/resources/missing.owl");
	}

	private static String names(List<? extends OwlElement> elements) {
		return elements.stream().map(OwlElement::getLocalName).sorted().collect(Collectors.toList()).toString();
	}

	private static DataTypeProperty dataProperty(OwlClass owner, String name) {
		// findFirst().get() throws NoSuchElementException when no property has that name, which
		// fails the calling test.
		return owner.getDataTypeProperties().stream().filter(p -> p.getLocalName().equals(name)).findFirst().get();
	}

	private static ObjectTypeProperty objectProperty(OwlClass owner, String name) {
		return owner.getObjectTypeProperties().stream().filter(p -> p.getLocalName().equals(name)).findFirst().get();
	}
}
