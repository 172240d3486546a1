package app.converters;

import app.context.KeyContext;

import okhttp3.HttpUrl;

/**
 * A converter to transform the {@link HttpUrl} object into its string
 * representation using the {@code toString()} method.
 */
public final class HttpUrlConverter implements Converter2 {

    @Override
    public Object convert(Object obj, KeyContext keyContext) {
        // A null obj passes the cast and then fails with NullPointerException inside toUrlString.
        return toUrlString((HttpUrl) obj,keyContext );
    }
    public String toUrlString(HttpUrl httpUrl, KeyContext keyContext) {
        return httpUrl.toString();
    }
}
