package pdf.annotation2;

/**
 * This class represents a Pop-up annotation.
 */
public class PopupAnnotation extends Annotation
{

    /**
     * Creates a Pop-up annotation for an existing dictionary.
     *
     * @param dictionary PDF structure
     */
    public PopupAnnotation(o7.d dictionary)
    {
        // The dictionary is passed on as is; nothing is written into it here.
        super(dictionary);
    }

}
