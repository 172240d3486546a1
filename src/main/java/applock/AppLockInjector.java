/*
 * Static setters, one per field, that assign values straight into an AppLockActivity's fields.
 * Each call overwrites the earlier value with no check, so passing null stores null.
 */
package applock;

import app.security.Switchable;
import reflection.ClassResolver;

public abstract class AppLockInjector {

    public static void injectLockStore(AppLockActivity activity, ClassResolver value) {
        activity.appNavigation = value;
    }

    public static void injectAppLockManager(AppLockActivity activity, AppLockManager value) {
        activity.appLockManager = value;
    }

    public static void injectTimeProvider(AppLockActivity activity, Switchable value) {
        activity.tmp = value;
    }
}
