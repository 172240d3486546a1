/*
 * Feature switch whose isEnabled check returns true unconditionally.
 */
package app.activation;

public abstract class ActivationFlags {

  public static boolean isEnabled() {
    return true;
  }
}
