package pdf.annotation2;

/**
 * This class represents a circle markup annotation.
 */
public class CircleAnnotation extends MarkupAnnotation
{

    /**
     * Creates a Circle annotation for an existing dictionary.
     *
     * @param dictionary PDF structure
     */
    public CircleAnnotation(o7.d dictionary)
    {
        // The dictionary is passed on as is; nothing is written into it here.
        super(dictionary);
    }

}
