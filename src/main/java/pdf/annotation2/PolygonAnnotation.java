package pdf.annotation2;

/**
 * This class represents a polygon annotation.
 */
public class PolygonAnnotation extends MarkupAnnotation
{

    /**
     * Creates a Polygon annotation for an existing dictionary.
     *
     * @param dictionary PDF structure
     */
    public PolygonAnnotation(o7.d dictionary)
    {
        // The dictionary is passed on as is; nothing is written into it here.
        super(dictionary);
    }

}
