package app.dsign4;

/**
 * Holds the same key string as DSignRouteNameHolderA; change both together.
 */
public abstract class DSignRouteNameHolderB {
    // Class name used as a key.
    public static String className = "yn.g";
}
