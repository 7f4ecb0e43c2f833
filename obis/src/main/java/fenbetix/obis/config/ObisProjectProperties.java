/*
 * Holds one project's settings as a serializable bean: application and data ontology details, the
 * chosen repository type with its connection fields, web application URLs and manager credentials,
 * and the workspace folder. Most getters return the stored field. A few fill in a default on first
 * read: readOnlyAccess and both exist flags become false, applicationMode becomes APP_MODE_IS, and
 * lastUpdate becomes the current time. print writes the settings to the console and picks one
 * repository section by comparing repositoryType with the REPO_ constants. cloneObject copies
 * every field onto another instance, and the two path getters join applicationWorkspace with a
 * fixed or stored file name.
 */
package fenbetix.obis.config;

import java.io.Serializable;
import java.util.Date;

public class ObisProjectProperties implements Serializable {
	
	private static final long serialVersionUID = 4491402329719635752L;
	
	/**
	 * Of these names, only APP_CONFIG_DB is used in this class, as the last path segment built by
	 * getApplicationConfigDBWorkspace.
	 */
	public static final String CONFIG_PROPERTIES = "config.properties"; 
	public static final String APP_WAR = "OBISApp.war";
	public static final String DESIGNER_NAME = "Designer";
	public static final String JENA_DB = "JenaDB";
	public static final String APP_CONFIG_DB = "AppConfigDB";
	/**
	 * print compares repositoryType with these values using equals, so a connection section is
	 * printed only when repositoryType matches one of these strings exactly, letter case included.
	 */
	public static final String REPO_VIRTUOSO = "Virtuoso";
    public static final String REPO_SPARQL = "SPARQL Endpoint";
    public static final String REPO_JENA = "JENA TDB";
	/**
	 * Values for applicationMode; getApplicationMode falls back to APP_MODE_IS when no mode was
	 * set.
	 */
	public static final String APP_MODE_IS = "Information System Mode";
	public static final String APP_MODE_OWL = "OWL Mode";
	public static final String DEFAULT_TOMCAT_MANAGER_USER = "admin";
	public static final String DEFAULT_WEBAPP_METAMODEL_NAMESPACE = "http://obis.fenbetix.lv/ontology#";
	public static final String DEFAULT_WEBAPP_METAMODEL_FILE = "WebApplicationOntology.owl";
	
	private String applicationName;
	private String applicationDescription;
	private String applicationType;
	private String createdBy;
	private Date lastUpdate;
	private String dataOntologyName;
	private String dataOntologyDescription;
	private String originalFileName;
	private Date lastUpload;
	/**
	 * These Boolean wrappers stay null until set; their getters turn null into false and store it.
	 */
	private Boolean dataOntologyExistFlag;
	private String applicationUrl;
	private String designerUrl;
	private String applicationStatusType;
	private String applicationMode;
	private Boolean applicationExistFlag;
	
	/**
	 * Selects which of the three connection groups below applies. print shows only that group,
	 * while cloneObject copies all groups regardless.
	 */
	private String repositoryType;
	private Boolean readOnlyAccess;
	private String dataNamespace;
	
	// Virtuoso data repository
	private String virtuosoServerUrl;
	private String virtuosoGraphName;
	private String virtuosoServerUsername;
	private String virtuosoServerPassword;
	
	// SPARQL endpoint
	private String sparqlEndpointUrl;
	private String endpointDefaultGraph;
	
	// Jena DB repository
	private String jenaDbUrl;
	
	private String tomcatManagerUsername;
	private String tomcatManagerPassword;
	
	/**
	 * Base folder that both path getters put in front of their file name.
	 */
	private String applicationWorkspace;

	public String getApplicationName() {
		return applicationName;
	}

	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	public String getApplicationType() {
		return applicationType;
	}

	public void setApplicationType(String applicationType) {
		this.applicationType = applicationType;
	}

	public String getApplicationDescription() {
		return applicationDescription;
	}

	public void setApplicationDescription(String applicationDescription) {
		this.applicationDescription = applicationDescription;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	/**
	 * Unlike getLastUpload, this stores the generated timestamp, so repeated calls on an unset
	 * object all return the Date made by the first call.
	 */
	public Date getLastUpdate() {
		if (lastUpdate == null) {
			lastUpdate = new Date();
		}
		return lastUpdate;
	}

	public void setLastUpdate(Date lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public String getDataOntologyName() {
		return dataOntologyName;
	}

	public void setDataOntologyName(String dataOntologyName) {
		this.dataOntologyName = dataOntologyName;
	}
	
	public String getDataOntologyDescription() {
		return dataOntologyDescription;
	}

	public void setDataOntologyDescription(String dataOntologyDescription) {
		this.dataOntologyDescription = dataOntologyDescription;
	}

	public String getOriginalFileName() {
		return originalFileName;
	}

	public void setOriginalFileName(String originalFileName) {
		this.originalFileName = originalFileName;
	}

	/**
	 * While the field is null, each call returns a fresh current Date and never stores it, so two
	 * calls can differ and the field stays null for print and cloneObject.
	 */
	public Date getLastUpload() {
		if (lastUpload == null) {
			return new Date();
		}
		return lastUpload;
	}

	public void setLastUpload(Date lastUpload) {
		this.lastUpload = lastUpload;
	}

	public String getApplicationUrl() {
		return applicationUrl;
	}

	public void setApplicationUrl(String applicationUrl) {
		this.applicationUrl = applicationUrl;
	}

	public String getDesignerUrl() {
		return designerUrl;
	}

	public void setDesignerUrl(String designerUrl) {
		this.designerUrl = designerUrl;
	}

	public String getApplicationStatusType() {
		return applicationStatusType;
	}

	public void setApplicationStatusType(String applicationStatusType) {
		this.applicationStatusType = applicationStatusType;
	}

	public String getRepositoryType() {
		return repositoryType;
	}

	public void setRepositoryType(String repositoryType) {
		this.repositoryType = repositoryType;
	}

	/**
	 * Null is replaced by false and saved, so after the first read the field is no longer null.
	 */
	public Boolean getReadOnlyAccess() {
		if (readOnlyAccess == null) {
			readOnlyAccess = false;
		}
		return readOnlyAccess;
	}

	public void setReadOnlyAccess(Boolean readOnlyAccess) {
		this.readOnlyAccess = readOnlyAccess;
	}

	public String getDataNamespace() {
		return dataNamespace;
	}

	public void setDataNamespace(String dataNamespace) {
		this.dataNamespace = dataNamespace;
	}

	public String getVirtuosoServerUrl() {
		return virtuosoServerUrl;
	}

	public void setVirtuosoServerUrl(String virtuosoServerUrl) {
		this.virtuosoServerUrl = virtuosoServerUrl;
	}

	public String getVirtuosoGraphName() {
		return virtuosoGraphName;
	}

	public void setVirtuosoGraphName(String virtuosoGraphName) {
		this.virtuosoGraphName = virtuosoGraphName;
	}

	public String getVirtuosoServerUsername() {
		return virtuosoServerUsername;
	}

	public void setVirtuosoServerUsername(String virtuosoServerUsername) {
		this.virtuosoServerUsername = virtuosoServerUsername;
	}

	public String getVirtuosoServerPassword() {
		return virtuosoServerPassword;
	}

	public void setVirtuosoServerPassword(String virtuosoServerPassword) {
		this.virtuosoServerPassword = virtuosoServerPassword;
	}

	public String getSparqlEndpointUrl() {
		return sparqlEndpointUrl;
	}

	public void setSparqlEndpointUrl(String sparqlEndpointUrl) {
		this.sparqlEndpointUrl = sparqlEndpointUrl;
	}

	public String getEndpointDefaultGraph() {
		return endpointDefaultGraph;
	}

	public void setEndpointDefaultGraph(String endpointDefaultGraph) {
		this.endpointDefaultGraph = endpointDefaultGraph;
	}

	public String getTomcatManagerUsername() {
		return tomcatManagerUsername;
	}

	public void setTomcatManagerUsername(String tomcatManagerUsername) {
		this.tomcatManagerUsername = tomcatManagerUsername;
	}

	public String getTomcatManagerPassword() {
		return tomcatManagerPassword;
	}

	public void setTomcatManagerPassword(String tomcatManagerPassword) {
		this.tomcatManagerPassword = tomcatManagerPassword;
	}

	public String getApplicationWorkspace() {
		return applicationWorkspace;
	}

	public void setApplicationWorkspace(String applicationWorkspace) {
		this.applicationWorkspace = applicationWorkspace;
	}

	public Boolean getDataOntologyExistFlag() {
		if (dataOntologyExistFlag == null) {
			dataOntologyExistFlag = false;
		}
		return dataOntologyExistFlag;
	}

	public void setDataOntologyExistFlag(Boolean dataOntologyExistFlag) {
		this.dataOntologyExistFlag = dataOntologyExistFlag;
	}

	public Boolean getApplicationExistFlag() {
		if (applicationExistFlag == null) {
			applicationExistFlag = false;
		}
		return applicationExistFlag;
	}

	public void setApplicationExistFlag(Boolean applicationExistFlag) {
		this.applicationExistFlag = applicationExistFlag;
	}

	public String getJenaDbUrl() {
		return jenaDbUrl;
	}

	public void setJenaDbUrl(String jenaDbUrl) {
		this.jenaDbUrl = jenaDbUrl;
	}

	/**
	 * Uses the same lazy default as the flags: an unset mode is stored as APP_MODE_IS on first
	 * read.
	 */
	public String getApplicationMode() {
		if (applicationMode == null) {
			applicationMode = APP_MODE_IS;
		}
		return applicationMode;
	}

	public void setApplicationMode(String applicationMode) {
		this.applicationMode = applicationMode;
	}
	
	/**
	 * Print to console method
	 */
	public void print() {
		// Reads fields directly rather than through the getters, so unset values print as null;
		// for example, an unset applicationMode shows null here although getApplicationMode would
		// return APP_MODE_IS.
		System.out.println();
		System.out.println(" ===== Application properties ===== ");
		System.out.println("\tApplication name = " + applicationName);
		System.out.println("\tApplication description = " + applicationDescription);
		System.out.println("\tCreated by = " + createdBy);
		System.out.println("\tLast updated on = " + lastUpdate);
		System.out.println("\tApplication workspace = " + applicationWorkspace);
		System.out.println(" ===== Data ontology properties ===== ");
		System.out.println("\tData ontology name = " + dataOntologyName);
		System.out.println("\tData ontology description = " + dataOntologyDescription);
		System.out.println("\tOriginal file name = " + originalFileName);
		System.out.println("\tLast uploaded on = " + lastUpload);
		System.out.println(" ===== Repository properties ===== ");
		System.out.println("\tRepository type = " + repositoryType);
		System.out.println("\tRead-only access = " + readOnlyAccess);
		System.out.println("\tData namespace = " + dataNamespace);
		
		// Only one repository section is printed; a repositoryType that is null or matches none of
		// the three constants prints no connection details at all.
		if (REPO_VIRTUOSO.equals(repositoryType)) {
			System.out.println(" ===== Virtuoso properties ===== ");
			System.out.println("\tVirtuoso server URL = " + virtuosoServerUrl);
			System.out.println("\tGraph name = " + virtuosoGraphName);
			System.out.println("\tServer username = " + virtuosoServerUsername);
			// Passwords go through maskSecret, so the console shows a placeholder instead of the
			// value.
			System.out.println("\tServer password = " + maskSecret(virtuosoServerPassword));
		} else if (REPO_SPARQL.equals(repositoryType)) {
			System.out.println(" ===== SPARQL endpoint properties ===== ");
			System.out.println("\tSparql endpoint URL = " + sparqlEndpointUrl);
			System.out.println("\tEndpoint default graph = " + endpointDefaultGraph);
		} else if (REPO_JENA.equals(repositoryType)) {
			System.out.println(" ===== Jena TDB properties ===== ");
			System.out.println("\tJena TDB URL = " + jenaDbUrl);
		}
		System.out.println(" ===== Web application properties ===== ");
		System.out.println("\tApplication URL = " + applicationUrl);
		System.out.println("\tApplication status type = " + applicationStatusType);
		System.out.println("\tApplication designer URL = " + designerUrl);
		System.out.println("\tTomcat manager user = " + tomcatManagerUsername);
		System.out.println("\tTomcat manager password = " + maskSecret(tomcatManagerPassword));
		System.out.println("\tApplication mode = " + applicationMode);
		System.out.println(" ========== ");
		System.out.println();
	}

	// Hides secret values in console output
	private static String maskSecret(String secret) {
		// Null stays null, so print still shows an unset password as null; any other value becomes
		// six asterisks regardless of its length.
		return secret == null ? null : "******";
	}

	public String getApplicationConfigDBWorkspace() {
		// Builds workspace + "/" + APP_CONFIG_DB, so a workspace of "/data/app" gives
		// "/data/app/AppConfigDB"; a null workspace is appended as the text "null".
		return new StringBuilder()
			.append(applicationWorkspace).append("/")
			.append(APP_CONFIG_DB).toString();
	}

	public String getDataOntologyFilePath() {
		// Joins the same way with originalFileName, so "/data/app" and "model.owl" give
		// "/data/app/model.owl"; a null part appears as "null" in the result.
		return applicationWorkspace + "/" + originalFileName;
	}
	
	/**
	 * Clone current configuration
	 * 
	 * @param target - target `ObisProjectProperties` object
	 */
	public void cloneObject(ObisProjectProperties target) {
		// A null target is ignored without error.
		if (target == null) {
			return;
		}
		// Application properties
		target.setApplicationName(this.applicationName);
		target.setApplicationType(this.applicationType);
		target.setApplicationDescription(this.applicationDescription);
		target.setCreatedBy(this.createdBy);
		target.setLastUpdate(this.lastUpdate);
		// Data ontology properties
		target.setDataOntologyName(this.dataOntologyName);
		target.setDataOntologyDescription(this.dataOntologyDescription);
		target.setOriginalFileName(this.originalFileName);
		target.setLastUpload(this.lastUpload);
		target.setDataOntologyExistFlag(this.dataOntologyExistFlag);
		// Web application properties
		target.setApplicationUrl(this.applicationUrl);
		target.setDesignerUrl(this.designerUrl);
		target.setApplicationStatusType(this.applicationStatusType);
		target.setApplicationExistFlag(this.applicationExistFlag);
		// Application configuration properties
		target.setRepositoryType(this.repositoryType);
		target.setReadOnlyAccess(this.readOnlyAccess);
		target.setDataNamespace(this.dataNamespace);
		target.setVirtuosoServerUrl(this.virtuosoServerUrl);
		target.setVirtuosoGraphName(this.virtuosoGraphName);
		target.setVirtuosoServerUsername(this.virtuosoServerUsername);
		target.setVirtuosoServerPassword(this.virtuosoServerPassword);
		target.setSparqlEndpointUrl(this.sparqlEndpointUrl);
		target.setEndpointDefaultGraph(this.endpointDefaultGraph);
		target.setJenaDbUrl(this.jenaDbUrl);
		target.setTomcatManagerUsername(this.tomcatManagerUsername);
		target.setTomcatManagerPassword(this.tomcatManagerPassword);
		// additional
		target.setApplicationWorkspace(this.applicationWorkspace);
		target.setApplicationMode(this.applicationMode);
	}
}
