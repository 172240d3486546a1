package pdf.annotation2;

import pdf.annotation.AnnotationWrapper;

/**
 * This represents an appearance stream of an annotations appearance dictionary.
 */
public class AppearanceStream extends AnnotationWrapper
{

    /**
     * Constructor.
     *
     * @param stream The appearance stream.
     */
    public AppearanceStream(o7.o stream)
    {
        // The wrapper can be backed either by a stream or by a t7.c value.
        super(stream);
    }

    public AppearanceStream(t7.c font)
    {
        super(font);
    }

}
