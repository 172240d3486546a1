package pdf.content2;

import java.io.IOException;

import pdf.annotation.AnnotationWrapper;
import pdf.annotation.AnnotationWrapperWithResources;

import pdfcommon.PdfObjectable;
import pdfcommon.StreamWrapper;

import pdfimage.ImageXObject;

import pdfobject.PdfBase;
import pdfobject.PdfDictionary;
import pdfobject.PdfName;
import pdfobject.PdfStream;

import pdfresource.PdfDocument;
import pdf.font.cache.ResourceCache;
import pdf.font.cache.ResourceStore;

/**
 * A PDF XObject. Instances are created for the subtype of the stream.
 */
public abstract class XObject implements PdfObjectable
{
    /**
     * Every constructor stamps Type and Subtype onto this stream's dictionary.
     */
    public final StreamWrapper stream;

    /**
     * Constructor for subclasses.
     *
     * @param baseDictionary The stream dictionary.
     * @param expectedSubtype The expected value for the subtype.
     */
    public XObject(PdfStream baseDictionary, PdfName expectedSubtype)
    {
        stream = new StreamWrapper(baseDictionary);
        // These entries are written onto the caller's dictionary itself, replacing any existing
        // Type or Subtype.
        baseDictionary.setName(PdfName.TYPE, PdfName.XOBJECT.getName());
        baseDictionary.setName(PdfName.SUBTYPE, expectedSubtype.getName());
    }

    /**
     * Constructor for subclasses.
     *
     * @param baseStream the stream wrapper.
     * @param expectedSubtype The expected value for the subtype.
     */
    public XObject(StreamWrapper baseStream, PdfName expectedSubtype)
    {
        this.stream = baseStream;
        baseStream.getPdfObject().setName(PdfName.TYPE, PdfName.XOBJECT.getName());
        baseStream.getPdfObject().setName(PdfName.SUBTYPE, expectedSubtype.getName());
    }

    /**
     * Constructor for subclasses.
     *
     * @param baseStream the source of the new stream.
     * @param expectedSubtype The expected value for the subtype.
     */
    public XObject(PdfDocument baseStream, PdfName expectedSubtype)
    {
        // A new stream is created from the document, then given the same Type and Subtype entries.
        stream = new StreamWrapper(baseStream);
        stream.getPdfObject().setName(PdfName.TYPE, PdfName.XOBJECT.getName());
        stream.getPdfObject().setName(PdfName.SUBTYPE, expectedSubtype.getName());
    }

    /**
     * Creates the correct subclass to represents the given dictionary.
     *
     * @param base The XObject dictionary.
     * @param cache the cache.
     * @return The XObject.
     * @throws IOException If dictionary type is unknown.
     */
    public static XObject fromDictionary(PdfBase base, ResourceCache cache) throws IOException
    {
        // A missing entry yields null rather than an exception, so callers must check the result.
        if (base == null)
        {
            return null;
        }
        // Only streams can be XObjects; a plain dictionary or any other object is rejected here.
        if (!(base instanceof PdfStream))
        {
            throw new IOException("Unexpected object type: " + base.getClass().getName());
        }
        PdfStream baseDictionary = (PdfStream) base;
        String subtype = baseDictionary.getNameAsString(PdfName.SUBTYPE);
        if (PdfName.IMAGE.getName().equals(subtype))
        {
            // Images receive the whole cache, while the form wrappers below receive only its
            // store.
            return new ImageXObject(new StreamWrapper(baseDictionary), cache);
        }
        else if (PdfName.FORM.getName().equals(subtype))
        {
            // A null cache is allowed; the form wrappers then get a null store.
            ResourceStore store = cache == null ? null : cache.getStore();
            PdfDictionary group = baseDictionary.getDictionary(PdfName.GROUP);
            // Only a group whose S is Transparency selects the wrapper with resources; no group or
            // another S gets the plain wrapper.
            if (group != null && PdfName.TRANSPARENCY.equals(group.getNameValue(PdfName.S)))
            {
                return new AnnotationWrapperWithResources(baseDictionary, store);
            }
            else
            {
                return new AnnotationWrapper(baseDictionary, store);
            }
        }
        else if (PdfName.PS.getName().equals(subtype))
        {
            return new FormXObject(baseDictionary);
        }
        // Any subtype not matched above ends here, so the message shows whatever the lookup
        // returned.
        throw new IOException("Invalid XObject Subtype: " + subtype);
    }

    /**
     * Returns the stream dictionary.
     */
    @Override
    public final PdfStream getPdfObject()
    {
        return stream.getPdfObject();
    }

    /**
     * Returns the stream dictionary.
     */
    public final PdfStream getDictionary()
    {
        // Returns the same object as getPdfObject; both are final, so subclasses cannot make them
        // differ.
        return stream.getPdfObject();
    }

    /**
     * Returns the stream.
     */
    public final StreamWrapper getStream()
    {
        return stream;
    }
}
