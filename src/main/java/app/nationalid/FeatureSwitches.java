/*
 * Hard-wired switch: isEnabled always returns true.
 */
package app.nationalid;

public abstract class FeatureSwitches {

  public static boolean isEnabled() {
    return true;
  }
}
