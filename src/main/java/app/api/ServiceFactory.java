package app.api;

/**
 * Builds an implementation of the given service interface.
 */
public interface ServiceFactory {
    <T> T create(Class<T> cls);
}
