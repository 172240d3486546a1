package pdf.annotation2;

/**
 * Interface to specify the annotation filtering API.
 */
public interface AnnotationFilter
{

    /**
     * Method which indicates if the annotation passed in fits the filter or not.
     *
     * @param annotation The annotation to check.
     * @return true If the annotation should be included in the returned value.
     */
    boolean accept( Annotation annotation );
}
