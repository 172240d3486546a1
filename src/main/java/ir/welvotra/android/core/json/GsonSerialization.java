package ir.welvotra.android.core.json;

/**
 * Intended to be used as marker interface.
 * Used by {@link Json}
 * @see Json
 * */
public interface GsonSerialization {
}
