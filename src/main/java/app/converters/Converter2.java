package app.converters;

import app.context.KeyContext;

/**
 * The converters shown cast obj to their own input type, so a mismatched object throws
 * ClassCastException.
 */
public interface Converter2 {
    /**
     * Converts the provided object into a desired type or representation.
     *
     * @param obj The object to be converted.
     * @param keyContext The key context for additional contextual information.
     * @return The converted object.
     */
    Object convert(Object obj, KeyContext keyContext);
}
