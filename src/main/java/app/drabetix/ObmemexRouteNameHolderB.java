package app.drabetix;

/**
 * Holds the same key string as ObmemexRouteNameHolderA; change both together.
 */
public abstract class ObmemexRouteNameHolderB {
    // Class name used as a key.
    public static String className = "yp.r";
}
