package app.api;

/**
 * Returns Object, so callers must cast the result to the requested class.
 */
public interface ServiceFactory {
    Object create(Class cls);
}
