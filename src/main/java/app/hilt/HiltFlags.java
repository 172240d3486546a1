/*
 * Feature switch whose isEnabled check returns true unconditionally.
 */
package app.hilt;

public abstract class HiltFlags {

  public static boolean isEnabled() {
    return true;
  }
}
