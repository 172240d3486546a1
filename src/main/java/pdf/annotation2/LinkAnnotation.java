package pdf.annotation2;

/**
 * This class represents a link annotation.
 */
public class LinkAnnotation extends Annotation
{

    /**
     * Creates a Link annotation for an existing dictionary.
     *
     * @param dictionary PDF structure
     */
    public LinkAnnotation(o7.d dictionary)
    {
        // The dictionary is passed on as is; nothing is written into it here.
        super(dictionary);
    }

}
