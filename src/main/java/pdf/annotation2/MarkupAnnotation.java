package pdf.annotation2;

/**
 * This class represents a markup annotation.
 */
public class MarkupAnnotation extends Annotation
{

    /**
     * Creates a Markup annotation for an existing dictionary.
     *
     * @param dictionary PDF structure
     */
    public MarkupAnnotation(o7.d dictionary)
    {
        // The dictionary is passed on as is; nothing is written into it here.
        super(dictionary);
    }

}
