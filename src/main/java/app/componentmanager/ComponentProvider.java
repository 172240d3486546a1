package app.componentmanager;

/**
 * Creates a component on demand; {@link ComponentHolder} calls it at most once.
 */
public interface ComponentProvider {
    Object get();
}
