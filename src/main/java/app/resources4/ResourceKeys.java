/*
 * Holds four Android resource ids as mutable static ints, which any code can overwrite.
 */
package app.resources4;

public abstract class ResourceKeys {
    public static int default_sync = 2131951621;

    public static int firebase_common_keep = 2131951628;

    public static int firebase_crashlytics_keep = 2131951629;

    public static int language_config = 2131951636;
}
