/*
 * Subclass of MultimediaComponent that adds no fields. It only gives RDFBeans the distinct type
 * app:AudioComponent for mapping.
 */
package fenbetix.obis.metamodel;

import com.viceversatech.rdfbeans.annotations.RDFBean;
import com.viceversatech.rdfbeans.annotations.RDFNamespaces;

@RDFNamespaces("app = http://obis.fenbetix.lv/ontology#")
@RDFBean("app:AudioComponent")
public class AudioComponent extends MultimediaComponent {

	private static final long serialVersionUID = 2228450776107160599L;
}
