/*
 * Static, reassignable int resource ids for two Firebase keep entries and a language
 * configuration.
 */
package app.base;

public abstract class KeepResources {
	public static int firebase_common_keep = 2131951628;
	public static int firebase_crashlytics_keep = 2131951629;
	public static int language_config = 2131951636;
}
