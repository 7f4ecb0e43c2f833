/*
 * Reads an ontology file path and an optional repository name from the command line and fills a
 * project's properties from them. It then loads the ontology through OntologyManagerService and
 * prints the project, the ontology tree and the pages of the application that
 * AutoGenerationService generates from that same service. The load has to come first, because the
 * tree and the application are both taken from the service after it has read the file.
 */
package fenbetix.example;

import com.extjs.gxt.ui.client.data.ModelData;

import java.io.File;

import fenbetix.manager.ui.client.model.TreeNode;
import fenbetix.manager.ui.server.AutoGenerationService;
import fenbetix.manager.ui.server.OntologyManagerService;
import fenbetix.obis.config.ObisProjectProperties;
import fenbetix.obis.metamodel.Attribute;
import fenbetix.obis.metamodel.Component;
import fenbetix.obis.metamodel.DataComponent;
import fenbetix.obis.metamodel.WebApplication;
import fenbetix.obis.metamodel.WebPage;

/**
 * Does the manager UI's part: uploads an ontology file for a project whose workspace is the file's
 * folder, optionally storing it in a repository ("jena" or "virtuoso"), then prints the project,
 * the ontology tree and the generated web application's pages.
 *
 * Virtuoso is reached through the system properties virtuoso.url, virtuoso.user,
 * virtuoso.password and virtuoso.graph, which default to the server the tests start.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		if (args.length < 1) {
			System.out.println("Usage: Example ONTOLOGY_FILE [jena|virtuoso]");
			return;
		}
		// The path is made absolute so that getParent is never null for a bare name such as
		// "shop.owl"; it then gives the working directory, which becomes the workspace.
		File file = new File(args[0]).getAbsoluteFile();
		// With only the file given, this is null, no repository type is set, and loadDataOntology
		// gets false as its third argument.
		String repository = args.length > 1 ? args[1] : null;

		ObisProjectProperties project = new ObisProjectProperties();
		// Strips the last extension only: "shop.owl" gives "shop", "a.b.owl" gives "a.b", and
		// "README" stays as it is.
		project.setApplicationName(file.getName().replaceFirst("\\.[^.]*$", ""));
		project.setApplicationWorkspace(file.getParent());
		// The literal is the receiver, so a null repository just fails both tests. Any other word
		// sets no repository type but still passes true to loadDataOntology.
		if ("jena".equalsIgnoreCase(repository)) {
			project.setRepositoryType(ObisProjectProperties.REPO_JENA);
			// The Jena store goes next to the ontology file, under the JENA_DB name.
			project.setJenaDbUrl(file.getParent() + "/" + ObisProjectProperties.JENA_DB);
		} else if ("virtuoso".equalsIgnoreCase(repository)) {
			project.setRepositoryType(ObisProjectProperties.REPO_VIRTUOSO);
			project.setVirtuosoServerUrl(System.getProperty("virtuoso.url", "jdbc:virtuoso://127.0.0.1:1111"));
			project.setVirtuosoServerUsername(System.getProperty("virtuoso.user", "dba"));
			project.setVirtuosoServerPassword(System.getProperty("virtuoso.password", "dba"));
			project.setVirtuosoGraphName(System.getProperty("virtuoso.graph", "urn:obis:example"));
		}

		OntologyManagerService ontologyService = new OntologyManagerService();
		ontologyService.loadDataOntology(project, file.getPath(), repository != null);
		project.print();

		System.out.println("Ontology tree:");
		printTree(ontologyService.getDataOntology(project), "  ");

		WebApplication application = new AutoGenerationService(ontologyService).generateWebApplication(project);
		System.out.println();
		System.out.println("Web application \"" + application.getTitle() + "\":");
		for (WebPage page : application.getWebPages()) {
			System.out.println("  page " + page.getId() + " (" + page.getWebPageType() + ")");
			for (Component component : page.getComponents()) {
				System.out.println("    " + component.getId());
				if (component instanceof DataComponent) {
					for (Attribute attribute : ((DataComponent) component).getAttributes()) {
						System.out.println("      " + attribute.getOrder() + ". " + attribute.getAttributeDisplayName());
					}
				}
			}
		}
	}

	/**
	 * Prints the tree depth-first, with each node before its children, and adds two spaces of
	 * indent per level, so the root prints at two spaces and its children at four. The type is
	 * shown in brackets only when it is non-null, so property leaves print as a bare name.
	 */
	private static void printTree(TreeNode node, String indent) {
		String type = node.get("type");
		System.out.println(indent + node.get("name") + (type != null ? " [" + type + "]" : ""));
		for (ModelData child : node.getChildren()) {
			printTree((TreeNode) child, indent + "  ");
		}
	}
}
