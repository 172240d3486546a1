/*
 * Wraps a PDF stream object as an annotation XObject and reads and writes its entries: action
 * array, flags, transform matrix and border-effect dictionary. Each getter and setter works
 * directly on the underlying stream object, so changes are visible to every wrapper of the same
 * stream. Only the stream-plus-store constructor keeps a ResourceStore, and getBorderEffect passes
 * that store to the ResourceCache it builds.
 */
package pdf.annotation;

import java.io.IOException;
import java.io.InputStream;

import pdf.objects.PdfArray;
import pdf.objects.PdfDictionary;
import pdf.objects.PdfFloat;
import pdf.objects.PdfName;
import pdf.objects.PdfStream;

import pdf.content2.XObject;
import pdf.font.cache.ContentSource;
import pdf.font.cache.ResourceCache;
import pdf.font.cache.ResourceStore;
import pdf.geom.Transform;
import pdf.stream.ContentProvider;

import pdf.model.Action;
import pdf.model.AnnotationBorder;

public class AnnotationWrapper extends XObject implements ContentProvider {
    /**
     * Null for every constructor except the one taking a ResourceStore; getBorderEffect hands it
     * on unchanged, null included.
     */
    public final ResourceStore resources;

    public AnnotationWrapper(AnnotationBorder c) {
        super(c, PdfName.ANNOTATION);
        this.resources = null;
    }

    public AnnotationWrapper(PdfStream s) {
        super(s, PdfName.ANNOTATION);
        this.resources = null;
    }


    public AnnotationWrapper(PdfStream s, ResourceStore resources) {
        super(s, PdfName.ANNOTATION);
        this.resources = resources;
    }

    public AnnotationWrapper(ContentSource fileStream) {
        super(fileStream, PdfName.ANNOTATION);
        this.resources = null;
    }


    @Override
    public InputStream getStream2() throws IOException {
        // Opens a new input stream over the wrapped stream object on each call; the caller owns
        // and must close it.
        return getStreamObject().createInputStream();
    }


    public Action getAction() {
        // The cast fails with ClassCastException if the action entry exists but is not an array.
        PdfArray aC = (PdfArray) getStreamObject().getItem(PdfName.ACTION);
        if (aC != null) {
            return new Action(aC);
        }
        return null;
    }

    public AnnotationBorder getAnnotationBorder() {
        // Builds a new border wrapper on every call, sharing the same stream object rather than
        // copying it.
        return new AnnotationBorder(getStreamObject());
    }


    public ResourceCache getBorderEffect() {
        // Three outcomes: a dictionary entry yields a cache bound to resources, a key present
        // without a dictionary yields an empty cache, and a missing key yields null.
        PdfDictionary base = getStreamObject().getDictionary(PdfName.BORDER_EFFECT);
        if (base != null)
            return new ResourceCache(base, resources);
        else if (getStreamObject().containsKey(PdfName.BORDER_EFFECT))
            return new ResourceCache();
        else
            return null;
    }

    public void setAction(Action actions) {
        // A null action removes the entry instead of storing an empty value, so getAction returns
        // null afterwards.
        if (actions == null) {
            getStreamObject().removeItem(PdfName.ACTION);
        } else
            getStreamObject().setItem(PdfName.ACTION, actions.toArray());
    }

    public void setFlags(int flags) {
        getStreamObject().setInt(PdfName.FLAGS, flags);
    }

    public void setMatrix(Transform matrix) {

        // store the six affine matrix values as an array
        PdfArray transformMatrix = new PdfArray();
        // Transform.getMatrix fills this array, and the values are written in that same order.
        double[] x1 = new double[6];
        matrix.getMatrix(x1);
        for (double val : x1) {
            // Each double is narrowed to float, so values lose precision beyond float range and
            // digits.
            transformMatrix.add(new PdfFloat((float) val));
        }

        getStreamObject().setItem(PdfName.MATRIX, transformMatrix);
    }

    public void setBorderEffect(ResourceCache resources) {
        // Stores the cache through setWrapped; getBorderEffect later rebuilds a new ResourceCache
        // from the dictionary it finds there.
        getStreamObject().setWrapped(PdfName.BORDER_EFFECT, resources);
    }

}
