/*
 * Holds the same class name string as MobileFragmentClassNames, in a separate field.
 */
package app.ui.registration;

public abstract class MobileFragmentClassNamesAlt{
   
    public static String classNameValue = "ir.welvotra.android.registration.fragmengts.mobile.j";
}
