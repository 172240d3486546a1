package pdf.annotation2;

/**
 * This class represents a markup annotation that stores text.
 */
public class TextAnnotation extends MarkupAnnotation
{

    /**
     * Creates a Text annotation for an existing dictionary
     *
     * @param dictionary PDF structure.
     */
    public TextAnnotation(o7.d dictionary)
    {
        // The dictionary is passed on as is; nothing is written into it here.
        super(dictionary);
    }

}
