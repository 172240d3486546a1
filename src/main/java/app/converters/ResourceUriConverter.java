package app.converters;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import app.context.KeyContext;

/**
 * A converter for converting an integer representing an Android resource identifier
 * into a {@link Uri}.
 * <p>
 * The conversion takes into account that the resource might not exist or the
 * {@link Resources.NotFoundException} may be thrown if the resource cannot be resolved.
 */
public final class ResourceUriConverter implements Converter2 {

    @Override
    public Object convert(Object obj, KeyContext keyContext) {
        // Accepts any Number, and intValue() truncates non-integer values, so 12.9 becomes 12.
        return toResourceUri(((Number) obj).intValue(), keyContext );
    }
    public final boolean isValidResource(int resId, Context context) {
        try {
            // Check if the resource exists
            return context.getResources().getResourceEntryName(resId) != null;
        } catch (Resources.NotFoundException e) {
            // Return false if the resource is not found
            return false;
        }
    }
    public Uri toResourceUri(int i, KeyContext keyContext) {
        // Returns null rather than a URI for an id that does not resolve in this context's
        // resources.
        if (!isValidResource(i, keyContext.getContext())) {
            return null;
        } else {
            return Uri.parse("android.resource://" + keyContext.getContext().getPackageName() + '/' + i);
        }

    }}
