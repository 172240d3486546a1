package pdf.annotation2;

/**
 * This class represents a file attachment annotation.
 */
public class FileAttachmentAnnotation extends Annotation
{

    /**
     * Creates a FileAttachment annotation for an existing dictionary.
     *
     * @param dictionary PDF structure
     */
    public FileAttachmentAnnotation(o7.d dictionary)
    {
        // The dictionary is passed on as is; nothing is written into it here.
        super(dictionary);
    }

}
