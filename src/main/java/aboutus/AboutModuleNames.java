/*
 * Holds a public, mutable static module name string shared across callers.
 */
package aboutus;

public abstract class AboutModuleNames {
    public static String moduleName = "jm.w";
}
