package app.inject;

/**
 * Marker extension of {@link ValueProvider}.
 */
public interface ObjectSupplier extends ValueProvider {
}
