/*
 * Named int identifiers as non-final public static fields; the values ascend from 0x7f130000 with
 * gaps, such as from 0x0002 to 0x0005.
 */
package app.res2;

public abstract class RawRes {
    public static int changelog_bottom_sheet_data = 0x7f130000;
    public static int changelog_silde_data = 0x7f130001;
    public static int changelog_version_data = 0x7f130002;
    public static int default_sync = 0x7f130005;
    public static int firebase_common_keep = 0x7f13000c;
    public static int firebase_crashlytics_keep = 0x7f13000d;
    public static int language_config = 0x7f130014;

}
