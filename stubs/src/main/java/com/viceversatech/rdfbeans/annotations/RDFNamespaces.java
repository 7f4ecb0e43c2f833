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
 * Marks the namespace prefixes a bean class uses, each as "prefix = namespace URI".
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RDFNamespaces {
	String[] value();
}
