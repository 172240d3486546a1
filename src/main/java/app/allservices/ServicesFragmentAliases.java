/*
 * Holds a fully qualified class name string in a mutable static field.
 */
package app.allservices;

public abstract class ServicesFragmentAliases {
    public static String servicesFragmentName =
            "ir.welvotra.android.dashboard.presentation.services.b";
}
