package app;

import app.database.settings.RegionConfig;

/**
 * Contract for the app-wide database descriptor.
 * Implement this to provide custom database configuration.
 * All methods are read-only descriptors — no database interaction here.
 */
public interface DatabaseSpec {

    /**
     * Read-only descriptors. getVersion is a String but getMinVersion is an int, so convert before
     * comparing them.
     */
    boolean isEncrypted();
    String getPath();
    String[] getEntities();
    int getOpenFlags();

    int getMinVersion();

    String getKey();

    RegionConfig getSettings();

    int getPageSize();

    String getDatabaseName();

    String getVersion();

    String getCipher();

    String getTableName();

    int getTimeout();

    /**
     * Whether payment screens may be captured (PaymentActivity sets FLAG_SECURE otherwise). No
     * build here allows it.
     */
    default boolean isScreenshotAllowed() {
        return false;
    }
}
