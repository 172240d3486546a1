/*
 * Subclass that only forwards a stream and resource store to the resource-aware parent
 * constructor.
 */
package pdf.annotation;

import pdf.objects.PdfStream;

import pdf.font.cache.ResourceStore;

public class AnnotationWrapperWithResources extends AnnotationWrapper {
    public AnnotationWrapperWithResources(PdfStream s, ResourceStore resources) {
        super(s, resources);
    }
}
