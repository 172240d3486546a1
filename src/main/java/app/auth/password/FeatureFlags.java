/*
 * Hard-wired switch: isEnabled always returns true.
 */
package app.auth.password;

public abstract class FeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
