/*
 * Wraps a PDF resource dictionary, whose sub-dictionaries, one per kind (font, color space,
 * XObject), map resource names to objects. The add methods reuse an existing name when the object
 * is already present and otherwise generate a fresh prefixed name and store the object under it.
 * The loaders resolve a name to a font or color space and cache the result: indirect entries go to
 * the optional ResourceStore keyed by their COSObject, while direct font entries go to a local map
 * of soft references.
 */
package pdf.font.cache;

import com.tom_roush.pdfbox.pdmodel.font.PDFont;
import com.tom_roush.pdfbox.pdmodel.font.PDFontFactory;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import c8.d;

import pdf.color.PDColorSpace;
import pdf.common.COSObjectable;
import pdf.cos.COSBase;
import pdf.cos.COSDictionary;
import pdf.cos.COSName;
import pdf.cos.COSObject;

public final class ResourceCache implements COSObjectable {

    /**
     * Resource name to SoftReference of a PDFont, used only for fonts stored directly in the
     * dictionary; the garbage collector may clear entries, which are then loaded again.
     */
    public final Map cache = new HashMap();
    public final COSDictionary resources;
    /**
     * Optional shared cache for indirect entries; null with the no-argument constructor.
     */
    public final ResourceStore store;

    /**
     * Starts with an empty resource dictionary and no store, so only the local font cache is used.
     */
    public ResourceCache() {
        resources = new COSDictionary();
        store = null;
    }

    /**
     * A null store is allowed; a null dictionary is rejected.
     */
    public ResourceCache(COSDictionary cosDictionary, ResourceStore resourceStore) {
        if (cosDictionary == null) {
            throw new IllegalArgumentException("resourceDictionary is null");
        }
        resources = cosDictionary;
        store = resourceStore;
    }

    public COSName addColorSpace(PDColorSpace pdColorSpace) {
        return findOrAddResource(COSName.COLORSPACE, "cs", pdColorSpace);
    }

    public COSName addImage(d pdImage) {
        return findOrAddResource(COSName.XOBJECT, "Im", pdImage);
    }

    public COSName addFont(PDFont font) {
        return findOrAddResource(COSName.FONT, "F", font);
    }

    /**
     * Checks the kind's sub-dictionary for the object's COS value and returns its name if found.
     * Fonts get a second pass that also matches an indirect entry pointing to the very same
     * object, compared by identity. Only when both miss is a new name generated and the resource
     * stored, so adding the same font twice yields one entry.
     */
    public final COSName findOrAddResource(COSName kind, String prefix, COSObjectable resource) {
        COSDictionary dict = resources.getCOSDictionary(kind);
        if (dict != null && dict.containsValue(resource.getCOSObject())) {
            return dict.getKeyForValue(resource.getCOSObject());
        }
        if (dict != null && COSName.FONT.equals(kind)) {
            for (Map.Entry<COSName, COSBase> entry : dict.entrySet()) {
                if ((entry.getValue() instanceof COSObject) && resource.getCOSObject() == ((COSObject) entry.getValue()).getObject()) {
                    return entry.getKey();
                }
            }
        }
        COSName name = generateResourceName(kind, prefix);
        storeResource(kind, name, resource);
        return name;
    }

    /**
     * Counting starts after the number of existing keys and steps up until the name is free: with
     * F1 and F2 present the result is F3; with F1 and F3 it tries F3, finds it taken and returns
     * F4. Without a sub-dictionary the name is the prefix plus 1.
     */
    public final COSName generateResourceName(COSName kind, String prefix) {
        COSDictionary dict = resources.getCOSDictionary(kind);
        if (dict == null) {
            return COSName.getPDFName(prefix + "1");
        }
        int index = dict.keySet().size();
        do {
            index++;
        } while (dict.containsKey(prefix + index));
        return COSName.getPDFName(prefix + index);
    }

    /**
     * Returns null when the kind has no sub-dictionary at all.
     */
    public final COSBase getDictionaryItem(COSName kind, COSName resourceName) {
        COSDictionary dict = resources.getCOSDictionary(kind);
        if (dict == null) {
            return null;
        }
        return dict.getDictionaryObject(resourceName);
    }

    @Override
    public COSDictionary getCOSObject() {
        return resources;
    }

    public PDColorSpace getColorSpace(COSName resourceName) throws IOException {
        return loadColorSpace(resourceName, false);
    }

    /**
     * Consults the store first when one exists and the entry is indirect. Otherwise it builds the
     * color space from the dictionary entry, or from the name itself when there is no entry, and
     * saves the result to the store under the same two conditions.
     */
    public PDColorSpace loadColorSpace(COSName resourceName, boolean useInitialColorValues) throws IOException {
        PDColorSpace loadedColorSpace;
        COSName kind = COSName.COLORSPACE;
        COSObject streamEntry = getStreamEntry(kind, resourceName);
        ResourceStore lookupStore = this.store;
        if (!(lookupStore == null || streamEntry == null || (loadedColorSpace = lookupStore.getCachedColorSpace(streamEntry)) == null)) {
            return loadedColorSpace;
        }
        COSBase dictionaryItem = getDictionaryItem(kind, resourceName);
        if (dictionaryItem != null) {
            loadedColorSpace = PDColorSpace.create(dictionaryItem, this, useInitialColorValues);
        } else {
            loadedColorSpace = PDColorSpace.create(resourceName, this, useInitialColorValues);
        }
        ResourceStore saveStore = this.store;
        if (!(saveStore == null || streamEntry == null)) {
            saveStore.cacheColorSpace(streamEntry, loadedColorSpace);
        }
        return loadedColorSpace;
    }

    /**
     * Indirect entries are cached in the store when there is one; direct entries use the local
     * soft cache even when a store exists; an indirect entry with no store is parsed on every
     * call. A missing or non-dictionary entry yields null, which also goes into the local cache,
     * but its reference returns null, so the next call loads again.
     */
    public PDFont loadFont(COSName resourceName) throws IOException {
        PDFont loadedFont;
        COSName kind = COSName.FONT;
        COSObject streamEntry = getStreamEntry(kind, resourceName);
        ResourceStore lookupStore = this.store;
        if (!(lookupStore == null || streamEntry == null)) {
            PDFont font = lookupStore.getCachedFont(streamEntry);
            if (font != null) {
                return font;
            }
        } else if (streamEntry == null) {
            SoftReference softRef = (SoftReference) cache.get(resourceName);
            if (softRef != null) {
                PDFont cachedFont = (PDFont) softRef.get();
                if (cachedFont != null) {
                    return cachedFont;
                }
            }
        }
        COSBase dictionaryItem = getDictionaryItem(kind, resourceName);
        if (dictionaryItem instanceof COSDictionary) {
            loadedFont = PDFontFactory.createFont((COSDictionary) dictionaryItem, store);
        } else {
            loadedFont = null;
        }
        ResourceStore saveStore = this.store;
        if (saveStore == null || streamEntry == null) {
            if (streamEntry == null) {
                cache.put(resourceName, new SoftReference(loadedFont));
            }
            return loadedFont;
        }
        saveStore.cacheFont(streamEntry, loadedFont);
        return loadedFont;
    }

    public Iterable getFontKeys() {
        return getResourceKeys(COSName.FONT);
    }

    /**
     * Returns the entry as stored only when it is an indirect COSObject, which then serves as the
     * store key; direct entries and a missing sub-dictionary give null.
     */
    public final COSObject getStreamEntry(COSName kind, COSName resourceName) {
        COSDictionary dict = resources.getCOSDictionary(kind);
        if (dict == null) {
            return null;
        }
        COSBase base = dict.getItem(resourceName);
        if (base instanceof COSObject) {
            return (COSObject) base;
        }
        return null;
    }

    /**
     * An absent sub-dictionary yields an empty set rather than null.
     */
    public final Iterable getResourceKeys(COSName name) {
        COSDictionary dict = resources.getCOSDictionary(name);
        if (dict == null) {
            return Collections.EMPTY_SET;
        }
        return dict.keySet();
    }

    public ResourceStore getStore() {
        return store;
    }

    public boolean hasColorSpace(COSName resourceName) {
        return getDictionaryItem(COSName.COLORSPACE, resourceName) != null;
    }

    /**
     * Stores under the caller's name directly, skipping the reuse check and the name generation
     * that addFont performs.
     */
    public void putFont(COSName name, PDFont font) {
        storeResource(COSName.FONT, name, font);
    }

    /**
     * Creates and attaches the kind's sub-dictionary on first use, so later lookups of that kind
     * find it.
     */
    public final void storeResource(COSName kind, COSName name, COSObjectable resource) {
        COSDictionary resourcesDict = resources.getCOSDictionary(kind);
        if (resourcesDict == null) {
            resourcesDict = new COSDictionary();
            resources.setItem(kind, resourcesDict);
        }
        resourcesDict.setItem(name, resource);
    }
}
