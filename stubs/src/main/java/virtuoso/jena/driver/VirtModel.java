/*
 * Stand-in for the Virtuoso provider's VirtModel for Jena 2, which no registry serves: its own
 * small code over VirtGraph, with only the members this project calls.
 */
package virtuoso.jena.driver;

import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.rdf.model.impl.ModelCom;

import java.io.InputStream;
import java.io.StringWriter;

/**
 * A Jena model over one named graph of a Virtuoso server. removeAll() empties that graph.
 */
public class VirtModel extends ModelCom {

	private final VirtGraph graph;

	private VirtModel(VirtGraph graph) {
		super(graph);
		this.graph = graph;
	}

	public static VirtModel openDatabaseModel(String graphName, String url, String user, String password) {
		return new VirtModel(new VirtGraph(graphName, url, user, password));
	}

	/**
	 * Parses the RDF/XML and stores all its triples in the graph in one load, so that restrictions,
	 * unions and other blank node structures stay whole.
	 */
	@Override
	public Model read(InputStream in, String base) {
		Model parsed = ModelFactory.createDefaultModel().read(in, base);
		StringWriter triples = new StringWriter();
		parsed.write(triples, "N-TRIPLE");
		graph.load(triples.toString());
		return this;
	}
}
