/*
 * Parses data ontology files into per-application caches and turns them into the shapes the UI and
 * metamodel use: a TreeNode browse tree, a MenuItem class menu, and ordered attribute lists for a
 * data component. The caches are keyed by application name and filled either by an explicit upload
 * or lazily from the project's data ontology file path. An upload can also copy the file into a
 * Virtuoso graph or a Jena TDB store. Attribute lists come from a walk over the class hierarchy
 * that collects attributes and is then filtered, filled in, sorted and renumbered by a default
 * order list built from the same hierarchy and annotations.
 */
package fenbetix.manager.ui.server;

import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.ontology.OntModelSpec;
import com.hp.hpl.jena.query.Dataset;
import com.hp.hpl.jena.query.ReadWrite;
import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.tdb.TDB;
import com.hp.hpl.jena.tdb.TDBFactory;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import fenbetix.manager.ui.client.common.TreeIconProvider;
import fenbetix.manager.ui.client.constants.ApplicationMode;
import fenbetix.manager.ui.client.constants.RepositoryType;
import fenbetix.manager.ui.client.model.ClassModel;
import fenbetix.manager.ui.client.model.TreeNode;
import fenbetix.obis.config.ObisProjectProperties;
import fenbetix.obis.dataontology.model.DataOntology;
import fenbetix.obis.dataontology.model.DataTypeProperty;
import fenbetix.obis.dataontology.model.ObjectTypeProperty;
import fenbetix.obis.dataontology.model.OwlClass;
import fenbetix.obis.dataontology.model.OwlProperty;
import fenbetix.obis.dataontology.services.DataOntologyReader;
import fenbetix.obis.metamodel.Attribute;
import fenbetix.obis.metamodel.AttributeDisplayType;
import fenbetix.obis.metamodel.DataComponent;
import fenbetix.obis.metamodel.DataTypeAttribute;
import fenbetix.obis.metamodel.MenuItem;
import fenbetix.obis.metamodel.ObjectTypeAttribute;

import virtuoso.jena.driver.VirtGraph;
import virtuoso.jena.driver.VirtModel;

public class OntologyManagerService {

    /**
     * Prefix for the ids of generated menu items; a class with local name "Person" gets the id
     * "MenuItem-Person".
     */
    public static final String MENU_ITEM_ID = "MenuItem-";
    // applicationName, ontologyData
    private Map<String, DataOntology> ontologyDataByApp;
    // applicationName, treeListNodes
    private Map<String, List<ClassModel>> classesByApp;
    
    /**
     * One reader instance serves both explicit uploads and lazy loads from disk.
     */
    private DataOntologyReader ontologyReader = new DataOntologyReader();

    public OntologyManagerService() {
        ontologyDataByApp = new HashMap<String, DataOntology>();
        classesByApp = new HashMap<String, List<ClassModel>>();
    }

    /**
     * Empties both caches, so the next getDataOntology call reloads the ontology from the
     * project's file path and rebuilds the class list.
     */
    public void cleanState() {
        ontologyDataByApp.clear();
        classesByApp.clear();
    }

    /**
     * Returns null when no ontology can be found or it has no classes; otherwise the tree is
     * rooted at the class stored under DataOntologyReader.SUPERCLASS.
     */
    public TreeNode getDataOntology(ObisProjectProperties project) throws IllegalArgumentException {
        DataOntology dataOntology = findOntologyData(project);
        if (dataOntology == null || dataOntology.getClasses().isEmpty()) {
            return null;
        }
        OwlClass ontologyNode = dataOntology.getClasses().get(DataOntologyReader.SUPERCLASS);
        
        List<ClassModel> classes = null;
        // The application's class list is created on first use and cleared on later calls, so
        // repeated calls rebuild it rather than append duplicates; processHierarchy requires the
        // list to exist before it runs.
        if (!classesByApp.containsKey(project.getApplicationName())) {
            classes = new ArrayList<ClassModel>();
            classesByApp.put(project.getApplicationName(), classes);
        } else {
            classes = classesByApp.get(project.getApplicationName());
            if (classes != null) {
                classes.clear();
            }
        }
        
        // Fills the class list as a side effect while building the tree.
        TreeNode rootNode = processHierarchy(ontologyNode, project.getApplicationName());
        
        return rootNode;
    }
	
	/**
	 * Replaces any cached ontology for the application with the freshly parsed file and records
	 * only the file's base name and the upload time on the project.
	 */
	public void loadDataOntology(ObisProjectProperties project, String filePath, boolean permanentLoadInDB) throws Exception {
        System.out.println("Received: " + filePath);
		DataOntology dataOntology = ontologyReader.loadOntologyModel(filePath);
		ontologyDataByApp.put(project.getApplicationName(), dataOntology);
		
		File ontologyFile = new File(filePath); 
		String ontologyFileName = ontologyFile.getName();
		project.setOriginalFileName(ontologyFileName);
		project.setDataOntologyExistFlag(true);
		project.setLastUpload(Calendar.getInstance().getTime());
		
		// The repository copy is read from the project's data ontology file path, not from
		// filePath, so the two must point to the same file for the stored data to match the cache.
		if (permanentLoadInDB) {
		    this.loadOntologyInRepository(project);
		}
	}
    
    /**
     * Copies the project's data ontology file into the repository type named on the project; when
     * the file does not exist, or the type is neither Virtuoso nor Jena, nothing is written.
     */
    private void loadOntologyInRepository(ObisProjectProperties project) throws Exception {
        String dataFilePath = project.getDataOntologyFilePath();
        File dataFile = new File(dataFilePath);
        if (!dataFile.exists()) {
            return;
        }
        
        // Virtuoso needs a non-blank graph name; a blank one only logs a message.
        if (RepositoryType.VIRTUOSO.getName().equals(project.getRepositoryType())) {
            if (project.getVirtuosoGraphName() != null && !"".equals(project.getVirtuosoGraphName().trim())) {
                Model model = VirtModel.openDatabaseModel(
                        project.getVirtuosoGraphName(), 
                        project.getVirtuosoServerUrl(), 
                        project.getVirtuosoServerUsername(), 
                        project.getVirtuosoServerPassword());
                
                // The password is masked in the log line, while the graph name, URL and username
                // are printed.
                System.out.println("The file [" + dataFilePath + "] " + 
                        "will be loaded in Virtuoso Repository [name = " + project.getVirtuosoGraphName() + "," +
                        " URL = " + project.getVirtuosoServerUrl() + "," +
                        " username = " + project.getVirtuosoServerUsername() + "," +
                        " password = ****]"
                    );
                // Clears the graph before reading, so the repository holds only the new file's
                // triples. The model and its connection are closed whether or not the load works.
                try {
                    model.removeAll();
                    try (FileInputStream in = new FileInputStream(dataFile)) {
                        model.read(in, null);
                    }
                } finally {
                    model.close();
                }
                
                System.out.println("Data ontology is saved successfully in Virtuoso Repository");
                
                // A separate graph connection creates a rule set named after the graph and built
                // from that same graph, after the data has been loaded and the model closed.
                VirtGraph graph = new VirtGraph(project.getVirtuosoGraphName(), project.getVirtuosoServerUrl(), project.getVirtuosoServerUsername(), project.getVirtuosoServerPassword());
                try {
                    graph.createRuleSet(project.getVirtuosoGraphName() , project.getVirtuosoGraphName());
                } finally {
                    graph.close();
                }
                
                System.out.println("RDFS Rule Set is created for new data ontology");
            } else {
                System.out.println("Virtuoso repository name is empty");
            }
        } else if (RepositoryType.JENA.getName().equals(project.getRepositoryType())) {
            // The Jena database URL is used as a local directory path for the TDB dataset.
            String jenaConfigPath = project.getJenaDbUrl();
            File configDir = new File(jenaConfigPath);
            if (!configDir.exists()) {
                configDir.mkdir();
            }
            
            Dataset dataset = TDBFactory.createDataset(jenaConfigPath);
            // All changes happen inside one write transaction, so the clear and the read are
            // committed together or not at all.
            dataset.begin(ReadWrite.WRITE);
            try {
                // The ontology model wraps the dataset's default model with RDFS inference, and
                // removeAll and read go through it to the stored default graph.
                OntModelSpec ontModelSpec = OntModelSpec.RDFS_MEM_RDFS_INF;
                OntModel model = ModelFactory.createOntologyModel(ontModelSpec, dataset.getDefaultModel());
                model.removeAll();
                try (FileInputStream in = new FileInputStream(dataFile)) {
                    model.read(in, null);
                }
                // Commit runs only when the read succeeded; otherwise end in the finally block
                // closes the transaction without a commit.
                dataset.commit();
                
                System.out.println("Data ontology is saved successfully in Jena TDB Repository");
            } finally {
                // end, close and TDB.closedown run on every path, so the dataset and TDB's shared
                // resources are released even after a failed load.
                dataset.end();
                dataset.close();
                TDB.closedown();
            }
        }
        
    }
    
    /**
     * Lazily loads and caches the ontology from the project's file path on a cache miss; returns
     * null, and caches nothing, when that file does not exist.
     */
    private DataOntology findOntologyData(ObisProjectProperties project) {
		DataOntology dataOntology = ontologyDataByApp.get(project.getApplicationName());
		if (dataOntology == null) {
			String dataFilePath = project.getDataOntologyFilePath();
			File dataFile = new File(dataFilePath);
			if (! dataFile.exists()) {
				return null;
			}
			dataOntology = ontologyReader.loadOntologyModel(dataFilePath);
			ontologyDataByApp.put(project.getApplicationName(), dataOntology);
		}
		
	    return dataOntology;
	}
	
    /**
     * Builds the browse tree depth first: each class node holds one child per data type property,
     * then one per object type property, then one subtree per sub class.
     */
    private TreeNode processHierarchy(OwlClass classNode, String applicationName) {
        String name = classNode.getFullName();
        
        // Records the class in the application's class list in pre-order, so parents come before
        // their sub classes.
        updateClasses(classNode, applicationName);
        
        String type = TreeIconProvider.Type.CLASS.toString();
        TreeNode node = new TreeNode(classNode.getLocalName(), name, type);
        
        TreeNode propertyNode;
        
        // Data type property nodes show the local name and carry the property's string form as
        // their value, with no icon type.
        for (DataTypeProperty property : classNode.getDataTypeProperties()) {
            propertyNode = new TreeNode(property.getLocalName(), property.toString(), null);
            node.add(propertyNode);
        }
        
        // Object type property nodes are labelled "localName -> RangeLocalName", for example
        // "worksFor -> Company", or "worksFor -> undefined range" when no range class is set.
        for (ObjectTypeProperty property : classNode.getObjectTypeProperties()) {
            String rangeName = "undefined range";
            if (property.getRangeClass() != null) {
                rangeName = property.getRangeClass().getLocalName();
            }
            propertyNode = new TreeNode(property.getLocalName()+" -> " + rangeName, property.toString(), null);
            node.add(propertyNode);
        }
        
        TreeNode child = null;
        for (OwlClass subClass : classNode.getSubClasses()) {
            child = processHierarchy(subClass, applicationName);
            node.add(child);
        }

        return node;
    }
    
    /**
     * Appends a ClassModel for the class to the application's list; the list must already have
     * been put in classesByApp by getDataOntology.
     */
    private void updateClasses(OwlClass classNode, String applicationName) {
        ClassModel model = new ClassModel();
        model.setClassName(classNode.getLocalName());
        model.setFullName(classNode.getFullName());
        classesByApp.get(applicationName).add(model);
    }
    
	/**
	 * Reads only the cache; the ontology for applicationName must already be loaded, because no
	 * load from disk is attempted here.
	 */
	public MenuItem importClasses(String applicationName) {
	    OwlClass ontologyNode = ontologyDataByApp.get(applicationName).getClasses().get(DataOntologyReader.SUPERCLASS);
	    MenuItem root = processClassHierarchy(ontologyNode);
	    return root;
	}

	/**
	 * Mirrors the class hierarchy as menu items, each marked as a class tree node and tied to its
	 * class by the full URI.
	 */
	private MenuItem processClassHierarchy(OwlClass classNode) {
	    MenuItem node = new MenuItem();
	    // Each call draws a new RDF id, so importing the same hierarchy twice yields items with
	    // different RDF ids but the same "MenuItem-" ids.
	    node.setRdfId(UniqueIdGenerator.newId());
	    node.setId(MENU_ITEM_ID + classNode.getLocalName());
        // Falls back to the local name when the label is null or blank.
        node.setLabel(!isEmpty(classNode.getLabel()) ? classNode.getLabel() : classNode.getLocalName());
        node.setComment(classNode.getComment());
        node.setIsMenuClassTreeNode(true);
        node.setImportedClassUri(classNode.getFullName());
	    
        MenuItem child = null;
        for (OwlClass subClass : classNode.getSubClasses()) {
            child = processClassHierarchy(subClass);
            node.getSubMenuItems().add(child);
        }

        return node;
    }
	
	/**
	 * Returns the cached ontology's own class map, keyed as the reader stores it; the ontology
	 * must already be cached.
	 */
	public Map<String, OwlClass> getModelClasses(String applicationName) {
	    return ontologyDataByApp.get(applicationName).getClasses();
	}
	
	public Map<String, OwlProperty> getModelProperties(String applicationName) {
	    return ontologyDataByApp.get(applicationName).getProperties();
	}


    /**
     * Pipeline: find the component's subject class, move to the start class, collect attributes
     * over the hierarchy, then filter, fill in, sort and number them. An unknown subject class
     * yields an empty list.
     */
    public List<Attribute> getComponentAttributes(ObisProjectProperties applicationProperties, DataComponent component) {
        List<Attribute> attributes = new ArrayList<Attribute>();
        List<String> processedClasses = new ArrayList<String>();
        
        // Reads the cache only, so the ontology must be loaded for this application before
        // attributes are requested.
        DataOntology dataOntology = ontologyDataByApp.get(applicationProperties.getApplicationName());
        Map<String, OwlClass> modelClasses = dataOntology.getClasses();
        OwlClass node = modelClasses.get(component.getSubjectID());

        if (node != null) {
            // The start class may be an annotated super class, so its shape can include this
            // class's attributes.
            node = findStartNode(node, modelClasses, dataOntology);
            
            // Collection must run before sorting, because the default order list reads the
            // calculated inverse attributes this step adds.
            processAttributes(applicationProperties, node, attributes, processedClasses, true, true);
            
            sortAttributes(applicationProperties, attributes, node, modelClasses);
        }
        
        return attributes;
    }
    
    /**
     * Collects attributes of the node, then climbs to super classes and, when allowed, descends to
     * sub classes. The flags stop a climb from going back down and a descent from going back up,
     * so siblings of ancestors are never visited.
     */
    private void processAttributes(ObisProjectProperties applicationProperties, OwlClass node, List<Attribute> attributes, List<String> processedClasses, 
            boolean subClassFlag, boolean superClassFlag) {
        // Each class is processed at most once per call, keyed by full name, which prevents
        // duplicates when a class is reached by more than one path.
        if (processedClasses.contains(node.getFullName())) {
            return;
        }
        
        processedClasses.add(node.getFullName());
        
        populateAttributes(applicationProperties, node, attributes);
        
        if (superClassFlag) {
            for (OwlClass superClass : node.getSuperClasses()) {
                processAttributes(applicationProperties, superClass, attributes, processedClasses, false, true);
            }            
        }

        // Sub classes are visited only when the flag is still true and the annotations allow it;
        // see isApplicableSubClassFlag.
        if (isApplicableSubClassFlag(applicationProperties.getApplicationName(), node, subClassFlag)) {
            for (OwlClass subClass : node.getSubClasses()) {
                processAttributes(applicationProperties, subClass, attributes, processedClasses, true, false);
            }
        } else {
            return;
        }
        
    }
    
    /**
     * Adds the node's own data type properties, its object type properties, then calculated
     * inverses of other classes' properties that point at it.
     */
    private void populateAttributes(ObisProjectProperties applicationProperties, OwlClass node, List<Attribute> attributes) {
        populateDataTypeProperties(applicationProperties, node, attributes);
        populateObjectTypeProperties(applicationProperties.getApplicationName(), node, attributes);
        populateInverseProperties(applicationProperties.getApplicationName(), node, attributes);
    }
    
    private void populateDataTypeProperties(ObisProjectProperties applicationProperties, OwlClass node, List<Attribute> attributes) {
        for (DataTypeProperty property : node.getDataTypeProperties()) {
            // Data type properties are filtered by the view default order, or failing that by the
            // class default order.
            if (! isSupportedAttribute(node, property.getLocalName(), false)) {
                continue;
            }
            createDataTypeProperty(applicationProperties, property, attributes);
        }
    }

    /**
     * Turns a data type property into an attribute, choosing input type, range, lookup flag,
     * cardinality and display name from the property and the application mode.
     */
    private void createDataTypeProperty(ObisProjectProperties applicationProperties, DataTypeProperty property, 
            List<Attribute> attributes) {
        DataTypeAttribute attribute = new DataTypeAttribute();
        attribute.setRdfId(UniqueIdGenerator.newId());
        attribute.setId(property.getFullName());
        attribute.setAttributeName(property.getLocalName());
        attribute.setLabel(!isEmpty(property.getLabel()) ? property.getLabel() : property.getLocalName());
        attribute.setComment(property.getComment());
        attribute.setIsDerived(property.isDerived());
        attribute.setIsMultiple(property.isMultiple());
        attribute.setMaxCardinality(property.getMaxCardinality());
        attribute.setMinCardinality(property.getMinCardinality());
        attribute.setAttributeDomain(property.getDomainClass().getFullName());
        attribute.setAttributeRange(property.getRangeType());
        attribute.setLookupValues(property.getRangeLookupValues());
        attribute.setMultipleSeparator(",");
        
        // Range types are matched case-insensitively: date and datetime get a date input, boolean
        // a radio input, and everything else a plain input. A missing range becomes "string".
        String type = property.getRangeType();
        if (type != null) {
            if ("date".equals(type.toLowerCase()) 
                    || "datetime".equals(type.toLowerCase())) {
                attribute.setInputType(AttributeDisplayType.date.name());
            } else if ("boolean".equals(type.toLowerCase())) {
                attribute.setInputType(AttributeDisplayType.radio.name());
            } else if ("integer".equals(type.toLowerCase()) 
                    || "int".equals(type.toLowerCase())
                    || "double".equals(type.toLowerCase())) {
                attribute.setInputType(AttributeDisplayType.input.name());
            } else {
                attribute.setInputType(AttributeDisplayType.input.name());
            }           
        } else {
            attribute.setAttributeRange("string");
            attribute.setInputType(AttributeDisplayType.input.name());
        }
        
        // Lookup values override the choice above: the input becomes a drop-down and the range
        // "LOOKUP".
        if (attribute.getLookupValues() != null) {
            attribute.setInputType(AttributeDisplayType.dropDown.name());
            attribute.setIsLookup(true);
            attribute.setAttributeRange("LOOKUP");
        } else {
            attribute.setIsLookup(false);
        }

        // A positive max cardinality is kept as is. In IS mode a multiple property becomes "INF"
        // with null max, a single one "1" with max 1; other modes always get "INF". Example:
        // domain Person, name birthDate, range date in IS mode gives "Person#birthDate#date#max1".
        String maxValue = "";
        if (attribute.getMaxCardinality() != null && attribute.getMaxCardinality() > 0) {
            maxValue = attribute.getMaxCardinality().toString();
        } else {
            if (ApplicationMode.IS.getName().equalsIgnoreCase(applicationProperties.getApplicationMode())) {
                if (property.isMultiple()) {
                    maxValue = "INF";
                    attribute.setMaxCardinality(null);
                } else {
                    maxValue = "1";
                    attribute.setMaxCardinality(1);
                }
            } else {
                maxValue = "INF";
                attribute.setMaxCardinality(null);
            }
        }
        
        // DomainClass#name#type#max<cardinality>
        attribute.setAttributeDisplayName(property.getDomainClass().getLocalName() + "#" 
                + attribute.getAttributeName() + "#"
                + attribute.getAttributeRange() + "#"
                + "max" + maxValue
                );
        
        attributes.add(attribute);
    }
    
    /**
     * Object type properties skip the class default order and are limited only by a view default
     * order.
     */
    private void populateObjectTypeProperties(String applicationName, OwlClass node, List<Attribute> attributes) {
        for (ObjectTypeProperty property : node.getObjectTypeProperties()) {
            if (! isSupportedAttribute(node, property.getLocalName(), true)) {
                continue;
            }
            createObjectTypeProperty(property, attributes);
        }
    }
    
    /**
     * The property must have both domain and range classes, since their names feed the attribute's
     * domain, range and display name, for example "Person#worksFor#Company".
     */
    private void createObjectTypeProperty(ObjectTypeProperty property, List<Attribute> attributes) {
        ObjectTypeAttribute attribute = new ObjectTypeAttribute();
        attribute.setRdfId(UniqueIdGenerator.newId());
        attribute.setId(property.getFullName());
        attribute.setAttributeName(property.getLocalName());
        attribute.setLabel(!isEmpty(property.getLabel()) ? property.getLabel() : property.getLocalName());
        attribute.setComment(property.getComment());
        attribute.setIsDerived(property.isDerived());
        attribute.setMinCardinality(property.getMinCardinality());
        attribute.setMaxCardinality(property.getMaxCardinality());
        attribute.setAttributeDomain(property.getDomainClass().getFullName());
        attribute.setAttributeRange(property.getRangeClass().getFullName());
        // Lookup status follows isLookupProperty: max cardinality exactly 1 and a range class with
        // a text pattern or enumerated values.
        attribute.setIsLookup(isEnumeratedProperty(property));
        attribute.setAttributeDisplayName(
                property.getDomainClass().getLocalName() + "#" 
                + attribute.getAttributeName() + "#"  
                + property.getRangeClass().getLocalName()
                );
        attribute.setIncludeInParent(false);
        
        // A declared inverse is only referenced by name; calculated inverses are built separately
        // by populateInverseProperties.
        if (property.getInverseProperty() != null) {
            attribute.setInverseProperty(property.getInverseProperty().getFullName());
        }
        attribute.setCalculatedInverse(false);
        
        attributes.add(attribute);        
    }

    /**
     * Scans every other class for object properties that have a domain, a range and no declared
     * inverse, and whose range is this node, and adds an inverse attribute for each.
     */
    private void populateInverseProperties(String applicationName, OwlClass node, List<Attribute> attributes) {
        Map<String, OwlClass> modelClasses = ontologyDataByApp.get(applicationName).getClasses();
        for (String classKey : modelClasses.keySet()) {
            // Entries whose key equals the node's full name are skipped, so a class's own
            // properties pointing back at itself get no inverse.
            if (! node.getFullName().equals(classKey)) {
                OwlClass classNode = modelClasses.get(classKey);
                for (ObjectTypeProperty property : classNode.getObjectTypeProperties()) {
                    if (property.getRangeClass() != null && property.getDomainClass() != null) {
                        if (property.getInverseProperty() == null) {
                            if (property.getRangeClass().getFullName().equals(node.getFullName())) {
                                populateInverseObjectTypeProperty(node, property, attributes, modelClasses);
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Builds the inverse view of a property: the name and label become "inv(...)", and domain and
     * range are swapped, so worksFor from Person to Company appears on Company as
     * "Company#inv(worksFor)#Person".
     */
    private void populateInverseObjectTypeProperty(OwlClass node, ObjectTypeProperty property, List<Attribute> attributes, Map<String, OwlClass> modelClasses) {
        // The "inv(...)" name is what a view default order must list for the inverse to be kept.
        String inverseName = "inv(" + property.getLocalName() + ")";
        if (! isSupportedAttribute(node, inverseName, true)) {
            return;
        }
        
        ObjectTypeAttribute attribute = new ObjectTypeAttribute();
        attribute.setRdfId(UniqueIdGenerator.newId());
        attribute.setId("inv(" + property.getFullName() + ")");
        attribute.setAttributeName(inverseName);
        attribute.setLabel("inv(" + (!isEmpty(property.getLabel()) ? property.getLabel() : property.getLocalName()) + ")");
        attribute.setComment(property.getComment());
        attribute.setIsDerived(property.isDerived());
        attribute.setAttributeDomain(property.getRangeClass().getFullName());
        attribute.setAttributeRange(property.getDomainClass().getFullName());
        attribute.setIncludeInParent(false);
        attribute.setInverseProperty(property.getFullName());
        // Flagged as calculated so buildDefaultOrderList can place it among the domain class's
        // object attributes.
        attribute.setCalculatedInverse(true);
        attribute.setAttributeDisplayName(
                property.getRangeClass().getLocalName() + "#" 
                + attribute.getAttributeName() + "#" 
                + property.getDomainClass().getLocalName()
                );
        
        attributes.add(attribute); 
    }


    /**
     * Builds the default order list, drops attributes it does not name, adds the ones it names but
     * are missing, sorts, removes other classes' derived attributes, then assigns consecutive
     * orders.
     */
    private void sortAttributes(ObisProjectProperties applicationProperties, final List<Attribute> attributes, OwlClass node, Map<String, OwlClass> modelClasses) {
        List<String> defaultOrders = new ArrayList<String>();
        buildDefaultOrderList(applicationProperties.getApplicationName(), attributes, node, defaultOrders, modelClasses, true, true);

        // Matching is by case-insensitive attribute name or exact id, the same test used by the
        // next step and by the comparator.
        removeNotNeededAttributes(attributes, defaultOrders);
        // Runs after the removal; attributes added here already match an entry, so they would have
        // been kept anyway.
        addAttributesFromViewDefinition(applicationProperties, attributes, defaultOrders);
        
        Collections.sort(attributes, new Comparator<Attribute>(){
            @Override
            public int compare(Attribute o1, Attribute o2) {
                // Ranking: data type attributes and enumerated object attributes are compared by
                // their position in the default order list; any other object attribute comes after
                // them, and these are compared among themselves by position. Example: enumerated
                // "status" at index 1 sorts before data type "name" at index 2.
                if (o1 == null || o2 == null) {
                    return 0;
                }
                
                if (o1 instanceof DataTypeAttribute && o2 instanceof DataTypeAttribute) {
                    return getAttributeOrderFromModel(o1, defaultOrders).compareTo(getAttributeOrderFromModel(o2, defaultOrders));
                }
                if (o1 instanceof DataTypeAttribute && o2 instanceof ObjectTypeAttribute 
                        && isEnumeratedProperty((ObjectTypeAttribute) o2, modelClasses)) {
                    return getAttributeOrderFromModel(o1, defaultOrders).compareTo(getAttributeOrderFromModel(o2, defaultOrders));
                }
                // A data type attribute always precedes a non-enumerated object attribute,
                // whatever their positions.
                if (o1 instanceof DataTypeAttribute && o2 instanceof ObjectTypeAttribute) {
                    return -1;
                }
                if (o1 instanceof ObjectTypeAttribute && o2 instanceof DataTypeAttribute 
                        && isEnumeratedProperty((ObjectTypeAttribute) o1, modelClasses)) {
                    return getAttributeOrderFromModel(o1, defaultOrders).compareTo(getAttributeOrderFromModel(o2, defaultOrders));
                }
                if (o1 instanceof ObjectTypeAttribute && o2 instanceof DataTypeAttribute) {
                    return 1;
                }
                // Between two object attributes an enumerated one comes first, unless both or
                // neither are enumerated, when position decides.
                if (o1 instanceof ObjectTypeAttribute && o2 instanceof ObjectTypeAttribute 
                        && isEnumeratedProperty((ObjectTypeAttribute) o1, modelClasses)
                        && ! isEnumeratedProperty((ObjectTypeAttribute) o2, modelClasses)) {
                    return -1;
                }
                if (o1 instanceof ObjectTypeAttribute && o2 instanceof ObjectTypeAttribute 
                        && ! isEnumeratedProperty((ObjectTypeAttribute) o1, modelClasses)
                        && isEnumeratedProperty((ObjectTypeAttribute) o2, modelClasses)) {
                    return 1;
                }
                if (o1 instanceof ObjectTypeAttribute && o2 instanceof ObjectTypeAttribute 
                        && isEnumeratedProperty((ObjectTypeAttribute) o1, modelClasses) 
                        && isEnumeratedProperty((ObjectTypeAttribute) o2, modelClasses)) {
                    return getAttributeOrderFromModel(o1, defaultOrders).compareTo(getAttributeOrderFromModel(o2, defaultOrders));
                }
                if (o1 instanceof ObjectTypeAttribute && o2 instanceof ObjectTypeAttribute) {
                    return getAttributeOrderFromModel(o1, defaultOrders).compareTo(getAttributeOrderFromModel(o2, defaultOrders));
                }
                return 0;
            }
            
        });
        
        // Derived attributes of other classes are dropped before numbering, so orders run 1..n.
        removeDerivedProperties(attributes, node);
        
        // Numbering keeps each order one more than its predecessor and fills nulls with a running
        // maximum. Orders null, null, 5, null become 1, 2, 3, 4: the 5 is reset to 3 because the
        // previous is 2.
        int last = 0;
        for (int i = 0; i < attributes.size(); i++) {
            Attribute attribute = attributes.get(i);
            
            // The previous attribute's order is never null here, since every earlier pass leaves
            // an order set.
            if (attribute.getOrder() != null && i > 0) {
                Attribute previous = attributes.get(i - 1);
                if (attribute.getOrder() - 1 != previous.getOrder()) {
                    attribute.setOrder(previous.getOrder() + 1);
                }
            }
            
            // last tracks the highest order seen so far so the next null gets the following
            // number.
            if (attribute.getOrder() != null && last < attribute.getOrder()) {
                last = attribute.getOrder();
            }
            if (attribute.getOrder() == null) {
                last++;
                attribute.setOrder(last);
            }
        }
    }

    /**
     * A view default order, when present, decides for every kind of attribute; otherwise object
     * attributes (ignoreOrderAnnotation true) are always kept, and data type attributes must
     * appear in a non-null class default order. A null node or blank name is never supported.
     */
    private boolean isSupportedAttribute(OwlClass node, String attribute, boolean ignoreOrderAnnotation) {
        if (node == null || isEmpty(attribute)) {
            return false;
        }
        
        if (! isEmpty(node.getViewDefaultOrder())) {
            return isSupportedAttributeFromModel(attribute, node.getViewDefaultOrder());
        }
        
        if (ignoreOrderAnnotation) {
            return true;
        }
        // A non-null but blank class default order splits into one empty entry and so matches no
        // attribute name.
        if (node.getDefaultOrder() != null) {
            return isSupportedAttributeFromModel(attribute, node.getDefaultOrder());
        }
        return true;
    }
    
    /**
     * Entries are trimmed and compared case-insensitively; the attribute name itself is only
     * lowercased.
     */
    private boolean isSupportedAttributeFromModel(String attribute, String modelOrder) {
        String[] supportedAttributes = modelOrder.split(",");
        for (String part : supportedAttributes) {
            if (attribute.toLowerCase().equals(part.trim().toLowerCase())) {
                return true;
            }
        }
        
        return false;
    }

    /**
     * Returns the index of the first entry matching by case-insensitive name or exact id;
     * unmatched attributes get 0 and so sort level with the first entry.
     */
    private Integer getAttributeOrderFromModel(Attribute attribute, List<String> defaultOrders) {
        if (defaultOrders != null) {
            for (String defaultOrder : defaultOrders) {
                if (defaultOrder.toLowerCase().equals(attribute.getAttributeName().toLowerCase()) 
                        || defaultOrder.equals(attribute.getId())) {
                    // indexOf finds the first equal entry, so a name listed twice always takes its
                    // earliest position.
                    return defaultOrders.indexOf(defaultOrder);
                }
            }
        }
        
        return 0;
    }

    /**
     * Appends names to defaultOrders in display order, walking super classes before the node and
     * sub classes after it, with the same flag rules as processAttributes.
     */
    private void buildDefaultOrderList(String applicationName, List<Attribute> attributes, OwlClass node, List<String> defaultOrders, 
            Map<String, OwlClass> modelClasses, boolean subClassFlag, boolean superClassFlag) {
        if (node == null) {
            return;
        }
        
        // Without a view default order the list is built from the class default order or, failing
        // that, from the class's own properties.
        if (isEmpty(node.getViewDefaultOrder())) {            
            // Super classes are appended first, so inherited attributes come before the class's
            // own.
            if (superClassFlag) {
                for (OwlClass superClass : node.getSuperClasses()) {
                    buildDefaultOrderList(applicationName, attributes, superClass, defaultOrders, modelClasses, false, true);
                }                
            }
            
            // With a class default order, its entries come first, then any enumerated object
            // properties it omits, sorted by name.
            String attributesFromModel = node.getDefaultOrder();
            if (attributesFromModel != null) {
                // Entries are trimmed, as view default order entries are, so spaces around the
                // commas do not keep an entry from matching its attribute.
                String[] supportedAttributes = attributesFromModel.trim().split("\\s*,\\s*");
                // For example "name , age" adds "name" and "age".
                Collections.addAll(defaultOrders, supportedAttributes);

                List<String> enumAttributes = new ArrayList<String>();
                boolean exists = false;
                // Enumerated properties already named in the default order are matched
                // case-insensitively and not added twice.
                for (ObjectTypeProperty property : node.getObjectTypeProperties()) {
                    if (isEnumeratedProperty(property)) {
                        exists = false;
                        for (String order : supportedAttributes) {
                            if (order.toLowerCase().equals(property.getLocalName().toLowerCase())) {
                                exists = true;
                                break;
                            }
                        }
                        if (! exists) {
                            enumAttributes.add(property.getLocalName());  
                        }
                    }
                }
                
                if (! enumAttributes.isEmpty()) {
                    Collections.sort(enumAttributes);
                    defaultOrders.addAll(enumAttributes);
                }
            } else {
                // Without a class default order, data type and enumerated object property names
                // are sorted together alphabetically.
                List<String> attributesAll = new ArrayList<String>();
                for (DataTypeProperty property : node.getDataTypeProperties()) {
                    attributesAll.add(property.getLocalName());
                }
                
                for (ObjectTypeProperty property : node.getObjectTypeProperties()) {
                    if (isEnumeratedProperty(property)) {
                        attributesAll.add(property.getLocalName());
                    }
                }

                Collections.sort(attributesAll);
                defaultOrders.addAll(attributesAll);
            }


            
            // Non-enumerated object properties and this class's calculated inverses follow, sorted
            // by name; the inverses are read from the attributes collected so far.
            List<String> objAttributes = new ArrayList<String>();
            for (ObjectTypeProperty property : node.getObjectTypeProperties()) {
                if (! isEnumeratedProperty(property)) {
                    objAttributes.add(property.getLocalName());
                }
            }
            
            for (Attribute attribute : attributes) {
                if (attribute instanceof ObjectTypeAttribute) {
                    ObjectTypeAttribute o = (ObjectTypeAttribute) attribute;
                    if (o.getCalculatedInverse() && o.getAttributeDomain().equals(node.getFullName())) {
                        objAttributes.add(o.getAttributeName());
                    }
                }
            }
            
            Collections.sort(objAttributes);
            defaultOrders.addAll(objAttributes);
            
            // Sub classes follow the class's entries only when isApplicableSubClassFlag allows it.
            if (isApplicableSubClassFlag(applicationName, node, subClassFlag)) {
                for (OwlClass subClass : node.getSubClasses()) {
                    buildDefaultOrderList(applicationName, attributes, subClass, defaultOrders, modelClasses, true, false);
                }
            } else {
                return;
            }
        } else {
            // A view default order is taken as is, with entries trimmed; super classes and the
            // class's own properties are not added.
            String[] supportedAttributes = node.getViewDefaultOrder().split(",");
            for (String order : supportedAttributes) {
                defaultOrders.add(order.trim());
            }
            
            if (isApplicableSubClassFlag(applicationName, node, subClassFlag)) {
                for (OwlClass subClass : node.getSubClasses()) {
                    buildDefaultOrderList(applicationName, attributes, subClass, defaultOrders, modelClasses, true, false);
                }
            } else {
                return;
            }
        }
    }

    /**
     * Works from the ontology property's own domain and range classes; a missing domain or range
     * means not enumerated.
     */
    private boolean isEnumeratedProperty(ObjectTypeProperty property) {
        if (property.getRangeClass() == null || property.getDomainClass() == null) {
            return false;
        }
        
        OwlClass domainNode = property.getDomainClass();
        OwlClass propertyNode = property.getRangeClass();
        
        return isLookupProperty(domainNode, propertyNode, property.getMaxCardinality());
    }

    /**
     * Resolves domain and range by the attribute's stored full names in the class map; a name not
     * in the map means not enumerated.
     */
    private boolean isEnumeratedProperty(ObjectTypeAttribute property, Map<String, OwlClass> modelClasses) {
        if (property.getAttributeRange() == null || property.getAttributeDomain() == null) {
            return false;
        }
        
        OwlClass domainNode = modelClasses.get(property.getAttributeDomain());
        OwlClass propertyNode = modelClasses.get(property.getAttributeRange());
        
        return isLookupProperty(domainNode, propertyNode, property.getMaxCardinality());
    }

    /**
     * True only when max cardinality is exactly 1 and the range class has a non-blank text pattern
     * or is enumerated; a max of 2 or null gives false.
     */
    public boolean isLookupProperty(OwlClass domainClass, OwlClass propertyClass, Integer maxCardinality) {
        if (domainClass == null || propertyClass == null || maxCardinality == null) {
            return false;
        }
        
        boolean isLookupProperty = false;
        if (maxCardinality != null && maxCardinality == 1) {
            String pattern = propertyClass.getTextPattern();
            if (!isEmpty(pattern)) {
                isLookupProperty = true;
            } else if (propertyClass.isEnumerated()) {
                isLookupProperty = true;
            } else {
                isLookupProperty = false;
            }
        }
        return isLookupProperty;
    }

    /**
     * Derived attributes are kept only when their domain is the start class itself.
     */
    private void removeDerivedProperties(List<Attribute> attributes, OwlClass node) {
        Iterator<Attribute> iter = attributes.iterator();
        while (iter.hasNext()) {
            Attribute attribute = iter.next();
            if (! attribute.getAttributeDomain().equals(node.getFullName())) {
                if (attribute.getIsDerived()) {
                    iter.remove();
                }
            }
        }
    }
    
    /**
     * Keeps only attributes that some default order entry names, by case-insensitive attribute
     * name or exact id.
     */
    private void removeNotNeededAttributes(List<Attribute> attributes, List<String> defaultOrders) {
        Iterator<Attribute> iter = attributes.iterator();
        boolean exist = false;
        while (iter.hasNext()) {
            Attribute attribute = iter.next();
            exist = false;
            for (String attributeFromModel : defaultOrders) {
                if (attributeFromModel.toLowerCase().equals(attribute.getAttributeName().toLowerCase()) 
                        || attributeFromModel.equals(attribute.getId())) {
                    exist = true;
                    break;
                }
            }
            if (! exist) {
                iter.remove();
            }
        }
    }
    
    /**
     * For each default order entry with no matching attribute, looks the entry up in the
     * ontology's property map by exact key and creates the attribute if found; entries matching no
     * property are ignored.
     */
    private void addAttributesFromViewDefinition(ObisProjectProperties applicationProperties, List<Attribute> attributes, List<String> defaultOrders) {
        boolean exist = false;
        for (String attributeFromModel : defaultOrders) {
            exist = false;
            
            for (Attribute attribute : attributes) {
                if (attributeFromModel.toLowerCase().equals(attribute.getAttributeName().toLowerCase()) 
                        || attributeFromModel.equals(attribute.getId())) {
                    exist = true;
                    break;
                }
            }
            
            if (! exist) {
                // The key must match the map's key exactly, unlike the case-insensitive name match
                // above.
                OwlProperty property = getModelProperties(applicationProperties.getApplicationName()).get(attributeFromModel);
                if (property != null) {
                    if (property instanceof DataTypeProperty) {
                        createDataTypeProperty(applicationProperties, (DataTypeProperty) property, attributes); 
                    } else if (property instanceof ObjectTypeProperty) {
                        createObjectTypeProperty((ObjectTypeProperty) property, attributes);
                    }                    
                }
            }
        }
    }

    /**
     * Decides whether sub classes are visited: a false flag always wins, then the class's own
     * annotation, then the ontology-wide annotation. Without any annotation, every class but the
     * root superclass is descended into.
     */
    private boolean isApplicableSubClassFlag(String applicationName, OwlClass node, boolean topLevelSubClassFlag) {
        if (! topLevelSubClassFlag) {
            return false;
        }
        
        if (node.hasShowSubClassAnnotation()) {
            return node.isShowSubClassAttributes();
        }
        
        // The ontology for applicationName must be cached, since its annotation is read here.
        DataOntology dataOntology = ontologyDataByApp.get(applicationName);
        if (dataOntology.hasShowSubClassAnnotation()) {
            return dataOntology.isShowSubClassAttributes();
        } 
        
        if (DataOntologyReader.SUPERCLASS.equals(node.getFullName())) {
            return false;            
        }
        return true;
    }

    // Starts from the class named in the "show in super class shape" annotation, unless its sub class attributes are hidden
    private OwlClass findStartNode(OwlClass currentNode, Map<String, OwlClass> modelClasses, DataOntology dataOntology) {
        // The annotated class is looked up first by its full name and then by a case-insensitive
        // local name, taking the first match the map's iteration order gives.
        OwlClass node = null;
        String superClassNode = currentNode.getShowInSuperClassShape();
        if (!isEmpty(superClassNode)) {
            node = modelClasses.get(superClassNode);
            if (node == null) {
                for (OwlClass c : modelClasses.values()) {
                    if (c.getLocalName().equalsIgnoreCase(superClassNode)) {
                        node = c;
                        break;
                    }
                }
            }
            // The class is dropped when its own annotation hides sub class attributes, or when it
            // has no annotation and the ontology-wide one hides them.
            if (node != null && ((node.hasShowSubClassAnnotation() && !node.isShowSubClassAttributes())
                    || (!node.hasShowSubClassAnnotation() && dataOntology.hasShowSubClassAnnotation() && !dataOntology.isShowSubClassAttributes()))) {
                node = null;
            }
        }

        if (node == null) {
            return currentNode;
        }
        
        return node;
    }


    /**
     * Treats null and whitespace-only text alike as empty.
     */
    private boolean isEmpty(String text) {
        if (text == null || "".equals(text.trim())) {
            return true;
        }
        return false;
    }

}
