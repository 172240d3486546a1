/*
 * Static helpers that build composite keys from strings and ids.
 */
package app.barcode;

public abstract class KeyUtils {

    public static String joinWithUnderscore(String prefix, String suffix) {
        String safePrefix = prefix == null ? "" : prefix;
        return safePrefix + "_" + suffix;
    }

    public static Long combineIds(long firstId, long secondId) {
        // Example: combineIds(3, 42) gives 300000042.
        return firstId * 100_000_000L + secondId;
    }
}
