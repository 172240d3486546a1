/*
 * Holds the same class name string as MobileFragmentNames, in a separate field.
 */
package app.ui.registration;

public abstract class MobileFragmentNamesAlt{
   
    public static String classNameValue = "ir.welvotra.android.registration.fragmengts.mobile.f";
}
