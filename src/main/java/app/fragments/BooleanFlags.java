/*
 * Exposes one static check whose answer is always true.
 */
package app.fragments;

public abstract class BooleanFlags {
  public static boolean isAllowed() {
    return true;
  }
}
