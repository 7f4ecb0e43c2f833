/*
 * An image element mapped as app:ImageComponent, extending StaticComponent with a path string and
 * an alternative message string.
 */
package fenbetix.obis.metamodel;

import com.viceversatech.rdfbeans.annotations.RDF;
import com.viceversatech.rdfbeans.annotations.RDFBean;
import com.viceversatech.rdfbeans.annotations.RDFNamespaces;

@RDFNamespaces("app = http://obis.fenbetix.lv/ontology#")
@RDFBean("app:ImageComponent")
public class ImageComponent extends StaticComponent {

	private static final long serialVersionUID = -1655487296087190626L;
	
	private String imagePath;
	/**
	 * Null until set. No fallback text is produced here when it is missing.
	 */
	private String alternativeImgMessage;
	
	@RDF("app:imagePath")
	public String getImagePath() {
		return imagePath;
	}
	
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
	
	@RDF("app:alternativeImgMessage")
	public String getAlternativeImgMessage() {
		return alternativeImgMessage;
	}
	
	public void setAlternativeImgMessage(String alternativeImgMessage) {
		this.alternativeImgMessage = alternativeImgMessage;
	}
}
