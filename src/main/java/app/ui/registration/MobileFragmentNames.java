/*
 * Holds a fully qualified class name string in a mutable public static field.
 */
package app.ui.registration;

public abstract class MobileFragmentNames{
   
    public static String classNameValue = "ir.welvotra.android.registration.fragmengts.mobile.f";
}
