/*
 * Loads one of two bundled fonts from assets and keeps each in a shared cache keyed by style name,
 * so each font file is read once per process.
 */
package app.resources19;

import android.content.Context;
import android.graphics.Typeface;

import androidx.collection.SimpleArrayMap;

public abstract class TypefaceLoader {

    public static final SimpleArrayMap<String, Typeface> typefaceCache = new SimpleArrayMap<>();

    public static Typeface loadTypeface(Context context, boolean useNadaNyekan) {

        String style = useNadaNyekan ? "nyekan" : "droidsans";

        // The lock covers the load as well, so two threads asking for the same style cannot both
        // create it.
        synchronized (typefaceCache) {
            if (typefaceCache.containsKey(style)) {
                return typefaceCache.get(style);
            }

            Typeface typeface = Typeface.createFromAsset(context.getAssets(), String.format("fonts/%s.ttf", style));

            typefaceCache.put(style, typeface);

            return typeface;
        }
    }
}
