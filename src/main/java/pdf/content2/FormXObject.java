package pdf.content2;

import pdfobject.PdfName;
import pdfobject.PdfStream;

/**
 * An XObject of the PS subtype.
 */
public class FormXObject extends XObject
{
    /**
     * Creates a new XObject of the PS subtype.
     *
     * @param formDictionary The stream dictionary.
     */
    public FormXObject(PdfStream formDictionary)
    {
        // The base constructor overwrites Type with XObject and Subtype with PS on this
        // dictionary.
        super(formDictionary, PdfName.PS);
    }
}
