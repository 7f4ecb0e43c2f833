/*
 * Reads an OWL file with Jena into an in-memory OntModel and turns it into a DataOntology of
 * classes, datatype properties and object properties, each carrying annotations, cardinalities,
 * lookup values and inverse links. loadOntologyModel runs a fixed sequence: parse the file, build
 * the ontology header, seed the owl:Thing root, read classes and their superclass links, then
 * datatype properties, then object properties, and last pair up inverse object properties. The
 * class map of the DataOntology, keyed by class URI, is shared by every step. Properties look up
 * their domain and range classes in it, so classes must be read before properties, and object
 * properties before inverses.
 */
package fenbetix.obis.dataontology.services;

import com.hp.hpl.jena.ontology.DataRange;
import com.hp.hpl.jena.ontology.DatatypeProperty;
import com.hp.hpl.jena.ontology.ObjectProperty;
import com.hp.hpl.jena.ontology.OntClass;
import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.ontology.OntProperty;
import com.hp.hpl.jena.ontology.OntResource;
import com.hp.hpl.jena.ontology.Ontology;
import com.hp.hpl.jena.ontology.Restriction;
import com.hp.hpl.jena.rdf.model.Literal;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.rdf.model.Property;
import com.hp.hpl.jena.rdf.model.RDFList;
import com.hp.hpl.jena.rdf.model.RDFNode;
import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.rdf.model.Statement;
import com.hp.hpl.jena.rdf.model.StmtIterator;
import com.hp.hpl.jena.util.FileManager;
import com.hp.hpl.jena.util.iterator.ExtendedIterator;
import com.hp.hpl.jena.vocabulary.OWL;
import com.hp.hpl.jena.vocabulary.OWL2;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fenbetix.obis.dataontology.model.DataOntology;
import fenbetix.obis.dataontology.model.DataTypeProperty;
import fenbetix.obis.dataontology.model.ObjectTypeProperty;
import fenbetix.obis.dataontology.model.OwlClass;
import fenbetix.obis.dataontology.model.OwlElement;

public class DataOntologyReader 
{
	/**
	 * URI of owl:Thing; it is the map key of the root class and the fallback domain and range for
	 * properties.
	 */
	public final static String SUPERCLASS = "http://www.w3.org/2002/07/owl#Thing";
	
	/**
	 * Together with CLASS and SUPERCLASS, isExcludedClass skips this URI so that RDFS meta classes
	 * never become ordinary classes.
	 */
	public final static String RESOURCE = "http://www.w3.org/2000/01/rdf-schema#Resource";
	public final static String CLASS = "http://www.w3.org/2000/01/rdf-schema#Class";
	/**
	 * Range type given to datatype properties that declare no range.
	 */
	public final static String DEFAULT_DATATYPE = "string"; //OWL by default is string
	
	
	public DataOntologyReader()
	{
		super();
	}
	
	
	/**
	 * Loads the OWL file into the Jena OntModel and extracts the model information into the DataOntology object 
	 * @param inputFileName the input file name to load
	 * @return DataOntology object with read information about classes, object and datatype properties
	 */
	public DataOntology loadOntologyModel(String inputFileName)
	{
		OntModel model = loadOntologyFile(inputFileName);
		DataOntology dataOntology = readOntologyData(model);
		// The root must be in the map before readClasses, which hangs parentless classes under it,
		// and before properties fall back to it.
		OwlClass thingClass = createThingClass(model, dataOntology.getClasses());
		readClasses(model, dataOntology.getClasses(), thingClass);
		readDataTypeProperties(model, dataOntology.getClasses(), dataOntology);
		readObjectTypeProperties(model, dataOntology.getClasses(), dataOntology);
		// Runs last because pairing needs the object properties of every class and their range
		// classes already in place.
		readInverseObjectTypeProperties(model, dataOntology.getClasses());
		return dataOntology;
	}

	/**
	 * FileManager resolves the name through its locators and returns null rather than throwing
	 * when nothing is found; that case becomes an IllegalArgumentException, and I/O errors are
	 * rethrown unchecked.
	 */
	private OntModel loadOntologyFile(String inputFileName)
	{
		OntModel model = ModelFactory.createOntologyModel();
		try (InputStream in = FileManager.get().open( inputFileName )) {
			if (in == null) {
				throw new IllegalArgumentException( "File: " + inputFileName + " not found");
			}
			model.read(in, null);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return model;
	}
	
	/**
	 * Only the first owl:Ontology header is used and any others are ignored; returns null when the
	 * file declares none. Label and comment are read without a language filter.
	 */
	private DataOntology readOntologyData(OntModel model) 
	{
		DataOntology dataOntology = null;
		ExtendedIterator<?> ontologies = model.listOntologies();
		if (ontologies.hasNext())
		{
			Ontology ontology = (Ontology) ontologies.next();
			
			dataOntology = new DataOntology(ontology.getLabel(null), ontology.getLocalName(), ontology.getURI(), ontology.getNameSpace(), ontology.getComment(null));
			dataOntology.setNamespaceMap(model.getNsPrefixMap());
			findAnnotations(ontology, dataOntology);
		}
		return dataOntology;

	}
	
	/**
	 * Reuses an owl:Thing declared in the file so its label and annotations carry over, otherwise
	 * creates it in the model. isExcludedClass skips this URI, so readClasses never replaces the
	 * entry.
	 */
	private OwlClass createThingClass(OntModel model, Map<String, OwlClass> modelClasses)
	{
		OntClass thingClass = model.getOntClass(DataOntologyReader.SUPERCLASS);
		if (thingClass == null) thingClass = model.createClass(DataOntologyReader.SUPERCLASS);
		OwlClass owlClass = new OwlClass(thingClass.getLabel(null), thingClass.getLocalName(), thingClass.getURI(), thingClass.getNameSpace(), thingClass.getComment(null));
		findAnnotations(thingClass, owlClass);
		modelClasses.put(DataOntologyReader.SUPERCLASS, owlClass);
		return owlClass;
	}
	
	/**
	 * The map may already hold a class created by addSuperClass when it was met as a parent, so it
	 * is reused to keep one instance per URI.
	 */
	private void readClasses(OntModel model, Map<String, OwlClass> modelClasses, OwlClass thingClass) {
		ExtendedIterator<?> classes = model.listClasses();
		
		while (classes.hasNext()) 
		{
			OntClass ontClass = (OntClass) classes.next();			
			if (isExcludedClass(ontClass)) continue;
			OwlClass currentClass = modelClasses.get(ontClass.getURI());
			if (currentClass == null)
			{
				currentClass = new OwlClass(ontClass.getLabel(null), ontClass.getLocalName(), ontClass.getURI(), ontClass.getNameSpace(), ontClass.getComment(null));
				modelClasses.put(ontClass.getURI(), currentClass);
			}
			
			// Runs even for reused entries, because addSuperClass creates parents without
			// annotations.
			findAnnotations(ontClass, currentClass);
			// Only direct superclasses are listed. Excluded ones such as anonymous restrictions or
			// owl:Thing are skipped, so a class whose only parent is a restriction, for example,
			// is attached to the root instead.
			ExtendedIterator<?> superClasses = ontClass.listSuperClasses(true);
			boolean hasRealSuperClass = false;
			if (superClasses != null) {
				while (superClasses.hasNext()) {
					OntClass superClass = (OntClass) superClasses.next();
					if (isExcludedClass(superClass)) continue;
					addSuperClass(currentClass, superClass, modelClasses);
					hasRealSuperClass = true;
				}
			}
			if (!hasRealSuperClass)
			{
				thingClass.addSubClass(currentClass);
				currentClass.addSuperClass(thingClass);
			}
		}
	}

	/**
	 * Builds a separate DataTypeProperty per domain class. The range type is the range's local
	 * name, so an xsd:int range gives "int", and no range gives "string".
	 */
	private void readDataTypeProperties(OntModel model, Map<String, OwlClass> modelClasses, DataOntology dataOntology) {
		ExtendedIterator<?> dataProperties = model.listDatatypeProperties();
		while (dataProperties.hasNext()) 
		{
			DatatypeProperty property = (DatatypeProperty) dataProperties.next();
			Collection<OwlClass> domainClasses = findDomainClasses(property, modelClasses);
						
			for (OwlClass domainClass : domainClasses) 
			{
				String rangeType = DataOntologyReader.DEFAULT_DATATYPE;
				if (property.getRange() != null){
					rangeType = property.getRange().getLocalName();
				} 
				DataTypeProperty dataTypeProperty = new DataTypeProperty(property.getLabel(null), property.getLocalName(), property.getURI(), property.getNameSpace(), property.getComment(null), domainClass, rangeType);
				findLookupValues(property, dataTypeProperty);
				findAnnotations(property, dataTypeProperty);
				// Maximum checks maxCardinality forms before exact cardinality, and minimum checks
				// minCardinality forms first; an exact cardinality of 1 alone thus yields max 1
				// and min 1.
				Integer maxCardinality = findCardinality(property, OWL2.maxCardinality, OWL2.maxQualifiedCardinality, OWL2.cardinality, OWL2.qualifiedCardinality);
				dataTypeProperty.setMaxCardinality(maxCardinality);
				Integer minCardinality = findCardinality(property, OWL2.minCardinality, OWL2.minQualifiedCardinality, OWL2.cardinality, OWL2.qualifiedCardinality);
				dataTypeProperty.setMinCardinality(minCardinality);
				domainClass.addDataTypeProperty(dataTypeProperty);
				dataOntology.addProperty(dataTypeProperty);
			}
		}
	}
	
	/**
	 * The range class is looked up by URI; an anonymous range or one absent from the class map
	 * falls back to owl:Thing.
	 */
	private void readObjectTypeProperties(OntModel model, Map<String, OwlClass> modelClasses, DataOntology dataOntology) {
	    ExtendedIterator<?> objectProperties = model.listObjectProperties();
		while (objectProperties.hasNext()) 
		{
    		ObjectProperty property = (ObjectProperty) objectProperties.next();
    		
    		Collection<OwlClass> domainClasses = findDomainClasses(property, modelClasses);
			
			for (OwlClass domainClass : domainClasses) 
			{
				OwlClass rangeClass = null;
				if (property.getRange() != null && property.getRange().getURI() != null) {
					rangeClass = modelClasses.get(property.getRange().getURI());
				}
				if (rangeClass == null) rangeClass = modelClasses.get(DataOntologyReader.SUPERCLASS);
				ObjectTypeProperty objectTypeProperty = new ObjectTypeProperty(property.getLabel(null), property.getLocalName(), property.getURI(), property.getNameSpace(), property.getComment(null), domainClass, rangeClass);
				findAnnotations(property, objectTypeProperty);
				Integer maxCardinality = findCardinality(property, OWL2.maxCardinality, OWL2.maxQualifiedCardinality, OWL2.cardinality, OWL2.qualifiedCardinality);
				objectTypeProperty.setMaxCardinality(maxCardinality);
				Integer minCardinality = findCardinality(property, OWL2.minCardinality, OWL2.minQualifiedCardinality, OWL2.cardinality, OWL2.qualifiedCardinality);
				objectTypeProperty.setMinCardinality(minCardinality);
				domainClass.addObjectTypeProperty(objectTypeProperty);
				dataOntology.addProperty(objectTypeProperty);
			}
		}
	}

	/**
	 * Fetches each Jena property again by the stored full name, since the model objects keep no
	 * reference to it.
	 */
	private void readInverseObjectTypeProperties(OntModel model, Map<String, OwlClass> modelClasses) 
	{
		for (String classKey : modelClasses.keySet()) 
		{
			OwlClass currentClass = modelClasses.get(classKey);
			for (ObjectTypeProperty obj : currentClass.getObjectTypeProperties()) {
				ObjectProperty property = model.getObjectProperty(obj.getFullName());
				findInverseProperty(property, obj);
			}
		}
	}
	
	/**
	 * Creates the parent on demand under its URI and links both directions.
	 */
	private void addSuperClass(OwlClass subClass, OntClass superClass, Map<String, OwlClass> modelClasses)
	{
		OwlClass parentClass = modelClasses.get(superClass.getURI());
		if (parentClass == null)
		{
			parentClass =  new OwlClass(superClass.getLabel(null), superClass.getLocalName(), superClass.getURI(), superClass.getNameSpace(), superClass.getComment(null));
			modelClasses.put(superClass.getURI(), parentClass);
		}
	
		parentClass.addSubClass(subClass);
		subClass.addSuperClass(parentClass);
	}
	
	/**
	 * Anonymous classes such as restrictions and unions are excluded along with the meta classes.
	 */
	private boolean isExcludedClass(OntClass ontClass)
	{
		return DataOntologyReader.RESOURCE.equals(ontClass.getURI()) ||
				DataOntologyReader.CLASS.equals(ontClass.getURI()) ||
				DataOntologyReader.SUPERCLASS.equals(ontClass.getURI()) ||
				ontClass.isAnon();
	}
	
	/**
	 * Copies every statement whose subject is the resource, not only annotation properties, so
	 * rdf:type, labels and subClassOf also appear. The key is the predicate URI and the value is
	 * Jena's string form of the object.
	 */
	private void findAnnotations(OntResource resource, OwlElement owlElement)
	{
		StmtIterator statements = resource.listProperties();
		while (statements.hasNext()) {
			Statement statement = statements.next();
			if (statement.getPredicate() == null || statement.getObject() == null) continue;
			owlElement.addAnnotation(statement.getPredicate().toString(), statement.getObject().toString());
		}
	}
	
	/**
	 * Scans every restriction whose onProperty is this property, whatever class it belongs to. For
	 * each restriction the types are tried in argument order, and the first literal found is
	 * returned; otherwise null.
	 */
	private Integer findCardinality(OntProperty property, Property... cardinalityTypes) 
	{
		if (property == null) return null;
		ExtendedIterator<?> restrictions = property.listReferringRestrictions();
		if (restrictions == null) return null;
		while (restrictions.hasNext())
		{
			Restriction restriction = (Restriction) restrictions.next();
			for (Property type : cardinalityTypes) 
			{
				RDFNode cardinalityNode = restriction.getPropertyValue(type);
				if (cardinalityNode != null && cardinalityNode.isLiteral())
				{
					return cardinalityNode.asLiteral().getInt();
				}
			}
		}
		return null;
	}
	
	/**
	 * Handles two enumeration forms: a data range with oneOf literals, or oneOf on the range
	 * itself or on its equivalent class. Values are joined with a trailing separator, so members a
	 * and b give "a;b;".
	 */
	@SuppressWarnings("unchecked")
	private void findLookupValues(OntProperty property, DataTypeProperty dataTypeProperty)
	{
		if (property == null || property.getRange() == null || !(property.getRange() instanceof OntResource)) return;
		OntResource rangeResource = (OntResource) property.getRange();
		if (rangeResource.isDataRange())
		{
			DataRange range = rangeResource.asDataRange();
			String lookups = "";
			ExtendedIterator<Literal> i = range.listOneOf();
			while (i.hasNext()) {
				Literal l = i.next();
				// This branch stores the literal's Java value, while the RDFList branch below
				// stores Jena's literal string form.
				lookups = lookups + l.getValue().toString() +";";
			}
			dataTypeProperty.setRangeLookupValues(lookups);
		} else {
			Resource oneOfList = rangeResource.getPropertyResourceValue(OWL.oneOf);
			if (oneOfList == null) { 
				Resource equivalentClass = rangeResource.getPropertyResourceValue(OWL.equivalentClass);
				if (equivalentClass != null)
					oneOfList= equivalentClass.getPropertyResourceValue(OWL.oneOf);
			}
			if (oneOfList != null && oneOfList.canAs(RDFList.class)) {
				RDFList enumeration = oneOfList.as(RDFList.class);
				List<RDFNode> list = enumeration.asJavaList();
				String lookups = "";
				for (RDFNode l : list) {
					if (l.isLiteral())
					{
						lookups = lookups + l.asLiteral().toString() + ";";
					}
				}
				// Only set when at least one literal member was found; non-literal members are
				// skipped.
				if (lookups != null && !"".equals(lookups.trim())) 
				{
					dataTypeProperty.setRangeLookupValues(lookups);
				}
			} 
		}
	}
	
	/**
	 * Returns early if the pair was already set from the other side. Otherwise the inverse URI
	 * comes from getInverse, a property declared inverse of this one, or else from this property's
	 * own inverseOf. Only the range class's object properties are searched, and a match links both
	 * sides. Any exception leaves the inverse null.
	 */
	private void findInverseProperty(ObjectProperty resource, ObjectTypeProperty property)
	{
		try
		{
			if (property.getInverseProperty() != null) return;
			String inverseName = null;
			if (resource.getInverse() != null) {
				inverseName = resource.getInverse().getURI();
			} else if (resource.getInverseOf() != null) {
				inverseName = resource.getInverseOf().getURI();
			}
			if (inverseName != null) 
			{
				for (ObjectTypeProperty prop : property.getRangeClass().getObjectTypeProperties())
				{
					if (inverseName.equals(prop.getFullName()))
					{
						property.setInverseProperty(prop);
						prop.setInverseProperty(property);
						break;
					}
				}
			} else {
				property.setInverseProperty(null);
			}
		} catch (Exception e)
		{
			property.setInverseProperty(null);
		}
	}
	
	/**
	 * A named domain yields its class if known. An anonymous domain yields the known members of
	 * its unionOf list, keyed by node string so duplicates collapse. When nothing matches, for
	 * example an undeclared or unknown domain, the property is attached to owl:Thing.
	 */
	private Collection<OwlClass> findDomainClasses(OntProperty property, Map<String, OwlClass> modelClasses)
	{
		Map<String, OwlClass> domainClasses = new HashMap<String, OwlClass>();
		
		if (property.getDomain() != null)
		{
			if (property.getDomain().getURI() != null) {
				OwlClass domainClass = modelClasses.get(property.getDomain().getURI());
				if (domainClass != null)
				{
					domainClasses.put(domainClass.getFullName(), domainClass);
				}
			} else if (property.getDomain() instanceof OntResource) {
				OntResource domainResource = (OntResource) property.getDomain();
				Resource unions = domainResource.getPropertyResourceValue(OWL.unionOf);
				if (unions != null && unions.canAs(RDFList.class)) 
				{
					RDFList unionClasses = unions.as(RDFList.class);
					List<RDFNode> list = unionClasses.asJavaList();
					OwlClass domainClass = null;
					for (RDFNode node : list) {
						domainClass = modelClasses.get(node.toString());
						if (domainClass != null && !domainClasses.containsKey(node.toString()))
						{
							domainClasses.put(node.toString(), domainClass);			
						}
					}
				}
			} 
		}
		
		if (domainClasses.isEmpty())
		{
			domainClasses.put(DataOntologyReader.SUPERCLASS, modelClasses.get(DataOntologyReader.SUPERCLASS));
		}
		
		return domainClasses.values();
	}
	
}
