/*
 * Feature switch whose isEnabled check always returns true.
 */
package aboutus;

public abstract class AboutFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
