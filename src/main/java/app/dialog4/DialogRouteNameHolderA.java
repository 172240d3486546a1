package app.dialog4;

/**
 * Holds the same key string as DialogRouteNameHolderB; change both together.
 */
public abstract class DialogRouteNameHolderA {
    // Class name used as a key.
    public static String className = "yc.d";
}
