package provider;

/**
 * A lazily resolved dependency: each get() asks the component again, so the value is looked up at
 * the point of use rather than at injection time.
 */
public interface PreferencesProvider<T> extends javax.inject.Provider<T> {
    @Override
    T get();
}
