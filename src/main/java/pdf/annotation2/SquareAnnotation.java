package pdf.annotation2;

/**
 * This class represents a square markup annotation.
 */
public class SquareAnnotation extends MarkupAnnotation
{

    /**
     * Creates a Square annotation for an existing dictionary.
     *
     * @param dictionary PDF structure
     */
    public SquareAnnotation(o7.d dictionary)
    {
        // The dictionary is passed on as is; nothing is written into it here.
        super(dictionary);
    }

}
