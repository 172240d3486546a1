package pdf.annotation2;

/**
 * This class represents an Ink annotation.
 */
public class InkAnnotation extends MarkupAnnotation
{

    /**
     * Creates an Ink annotation for an existing dictionary.
     *
     * @param dictionary PDF structure
     */
    public InkAnnotation(o7.d dictionary)
    {
        // The dictionary is passed on as is; nothing is written into it here.
        super(dictionary);
    }

}
