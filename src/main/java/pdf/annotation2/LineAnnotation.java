package pdf.annotation2;

/**
 * This class represents a line markup annotation.
 */
public class LineAnnotation extends MarkupAnnotation
{

    /**
     * Creates a Line annotation for an existing dictionary.
     *
     * @param dictionary PDF structure
     */
    public LineAnnotation(o7.d dictionary)
    {
        // The dictionary is passed on as is; nothing is written into it here.
        super(dictionary);
    }

}
