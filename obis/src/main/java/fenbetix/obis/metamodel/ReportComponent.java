/*
 * A marker type with no fields of its own; only its RDF type app:ReportComponent sets it apart
 * from CustomComponent.
 */
package fenbetix.obis.metamodel;

import com.viceversatech.rdfbeans.annotations.RDFBean;
import com.viceversatech.rdfbeans.annotations.RDFNamespaces;

/**
 * Report generator. 
 */
@RDFNamespaces(
		"app = http://obis.fenbetix.lv/ontology#")
@RDFBean("app:ReportComponent")
public class ReportComponent extends CustomComponent {
	
	private static final long serialVersionUID = 5761310180612702953L;
	
}
