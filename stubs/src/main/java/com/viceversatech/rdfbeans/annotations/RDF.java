/*
 * Stand-in for the RDFBeans annotation of the same name: no registry serves this package. It only
 * declares what the metamodel classes use; the mapping reads it by reflection at run time.
 */
package com.viceversatech.rdfbeans.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an RDF property the annotated getter maps to, as a prefixed name ("app:label").
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RDF {
	String value();
}
