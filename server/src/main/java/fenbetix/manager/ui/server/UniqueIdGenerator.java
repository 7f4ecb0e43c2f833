package fenbetix.manager.ui.server;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Gives the rdfIds of metamodel elements. An id is the run's start time and a counter, both in
 * base 36, so it never repeats within a run, differs between runs and fits after a '#' in an IRI.
 */
public class UniqueIdGenerator {

	private static final String RUN = Long.toString(System.currentTimeMillis(), 36);
	private static final AtomicLong COUNTER = new AtomicLong();

	/**
	 * The first id of a run ends in "-1", and the 36th ends in "-10".
	 */
	public static String newId() {
		return RUN + "-" + Long.toString(COUNTER.incrementAndGet(), 36);
	}
}
