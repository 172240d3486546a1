package pdf.annotation2;

/**
 * This class represents a widget annotation.
 */
public class WidgetAnnotation extends Annotation
{

    /**
     * Creates a Widget annotation for an existing dictionary and marks it as a "Widget".
     *
     * @param dictionary PDF structure
     */
    public WidgetAnnotation(o7.d dictionary)
    {
        super(dictionary);
        // Runs on every construction, so merely wrapping a dictionary read from a file also marks
        // it.
        g().J0(o7.i.F9, "Widget");
    }

    /**
     * Return the MK dictionary of this widget.
     *
     * @return MK dictionary or null if it does not exist or is not a dictionary
     */
    public MkDictionary getMkDictionary()
    {
        // A missing entry or one of any other type gives null, never an exception.
        var mk = g().a0(o7.i.N6);
        if (mk instanceof o7.d)
        {
            return new MkDictionary((o7.d) mk);
        }
        return null;
    }

    /**
     * Return the opacity dictionary of this widget.
     *
     * @return the dictionary or {@code null} if it does not exist or is not a dictionary
     */
    public OpacityDictionary getOpacityDictionary()
    {
        // A missing entry or one of any other type gives null, never an exception.
        var d = g().a0(o7.i.U1);
        if (d instanceof o7.d)
        {
            return new OpacityDictionary((o7.d) d);
        }
        return null;
    }
}
