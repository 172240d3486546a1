package app.dialog4;

/**
 * Holds the same key string as DialogRouteNameHolderA; change both together.
 */
public abstract class DialogRouteNameHolderB {
    // Class name used as a key.
    public static String className = "yc.d";
}
