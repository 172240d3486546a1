package app.drabetix;

/**
 * Holds the same key string as ObmemexRouteNameHolderB; change both together.
 */
public abstract class ObmemexRouteNameHolderA {
    // Class name used as a key.
    public static String className = "yp.r";
}
