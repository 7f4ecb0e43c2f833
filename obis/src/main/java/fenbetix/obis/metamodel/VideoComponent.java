/*
 * Adds no fields to MultimediaComponent and differs only by its RDF type, so its sources and
 * alternative message come from the parent.
 */
package fenbetix.obis.metamodel;

import com.viceversatech.rdfbeans.annotations.RDFBean;
import com.viceversatech.rdfbeans.annotations.RDFNamespaces;

/** 
 * Displays Video content on web page.
 */
@RDFNamespaces(
		"app = http://obis.fenbetix.lv/ontology#")
@RDFBean("app:VideoComponent")
public class VideoComponent extends MultimediaComponent {
	
	private static final long serialVersionUID = 5522575138875501239L;

}
