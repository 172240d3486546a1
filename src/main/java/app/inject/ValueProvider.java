package app.inject;

/**
 * Simple value provider — returns a value on demand.
 */
public interface ValueProvider {
    /**
     * The only method, so a lambda can serve as a provider.
     */
    Object provideValue();
}
