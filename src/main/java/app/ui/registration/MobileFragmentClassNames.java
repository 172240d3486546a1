/*
 * Holds a fully qualified class name string in a mutable public static field.
 */
package app.ui.registration;

public abstract class MobileFragmentClassNames{
   
    public static String classNameValue = "ir.welvotra.android.registration.fragmengts.mobile.j";
}
