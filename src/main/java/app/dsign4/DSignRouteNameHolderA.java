package app.dsign4;

/**
 * Holds the same key string as DSignRouteNameHolderB; change both together.
 */
public abstract class DSignRouteNameHolderA {
    // Class name used as a key.
    public static String className = "yn.g";
}
