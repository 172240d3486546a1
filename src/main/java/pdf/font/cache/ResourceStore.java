/*
 * Cache contract keyed by an indirect COSObject, with one get and one cache method each for fonts
 * and color spaces; ResourceCache calls the getter before parsing and the matching cache method
 * after.
 */
package pdf.font.cache;

import com.tom_roush.pdfbox.pdmodel.font.PDFont;

import pdf.color.PDColorSpace;
import pdf.cos.COSObject;

public interface ResourceStore {
    void cacheColorSpace(COSObject indirect, PDColorSpace pdColorSpace);

    void cacheFont(COSObject indirect, PDFont font);

    PDColorSpace getCachedColorSpace(COSObject indirect);

    PDFont getCachedFont(COSObject indirect);
}
