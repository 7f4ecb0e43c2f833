/*
 * Stand-in for the Virtuoso provider's VirtGraph for Jena 2, which no registry serves: its own
 * small code over the real Virtuoso JDBC driver, with only the members this project calls. All SQL
 * takes its values as parameters.
 */
package virtuoso.jena.driver;

import com.hp.hpl.jena.graph.Triple;
import com.hp.hpl.jena.graph.impl.GraphBase;
import com.hp.hpl.jena.shared.JenaException;
import com.hp.hpl.jena.util.iterator.ExtendedIterator;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * One named graph of a Virtuoso server, reached at a JDBC URL such as
 * jdbc:virtuoso://127.0.0.1:1111. Each call opens its own connection and closes it.
 */
public class VirtGraph extends GraphBase {

	private final String graphName;
	private final String url;
	private final String user;
	private final String password;

	public VirtGraph(String graphName, String url, String user, String password) {
		this.graphName = graphName;
		this.url = url;
		this.user = user;
		this.password = password;
	}

	/**
	 * Creates (or replaces) the server's RDFS rule set of that name from the schema in the graph.
	 */
	public void createRuleSet(String ruleSetName, String uriGraphRuleSet) {
		execute("rdfs_rule_set(?, ?)", ruleSetName, uriGraphRuleSet);
	}

	/**
	 * Empties the graph on the server.
	 */
	@Override
	public void clear() {
		execute("delete from DB.DBA.RDF_QUAD where G = iri_to_id(?)", graphName);
	}

	/**
	 * Stores Turtle or N-Triples text in the graph in one load, so that blank node labels shared
	 * by several triples name one node.
	 */
	void load(String turtle) {
		execute("DB.DBA.TTLP(?, '', ?, 0)", turtle, graphName);
	}

	@Override
	protected ExtendedIterator<Triple> graphBaseFind(Triple triplePattern) {
		// Finding triples is unsupported in this stub, unlike the real VirtGraph, which queries
		// the server.
		throw new UnsupportedOperationException("VirtGraph.graphBaseFind");
	}

	private void execute(String sql, String... values) {
		try (Connection connection = DriverManager.getConnection(url, user, password);
				PreparedStatement statement = connection.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				statement.setString(i + 1, values[i]);
			}
			statement.execute();
		} catch (SQLException e) {
			throw new JenaException(e);
		}
	}
}
