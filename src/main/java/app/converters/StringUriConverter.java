/*
 * Converter that parses a String into an android.net.Uri; the KeyContext parameter is accepted to
 * fit the interface but not used.
 */
package app.converters;

import android.net.Uri;

import app.context.KeyContext;

public final class StringUriConverter implements Converter2 {

    @Override
    public Object convert(Object obj, KeyContext keyContext) {
        return toUri((String) obj, keyContext);
    }

    public Uri toUri(String uriString, KeyContext keyContext) {
        return Uri.parse(uriString);
    }
}
