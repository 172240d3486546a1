/*
 * isEnabled returns the constant true on every call.
 */
package setting;

public abstract class FeatureFlags {
   public static boolean isEnabled() {
      return true;
   }
}
