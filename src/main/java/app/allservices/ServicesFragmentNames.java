/*
 * Keeps a fully qualified class name in a static, reassignable field.
 */
package app.allservices;

public abstract class ServicesFragmentNames {
    public static String fragmentClassName =
            "ir.welvotra.android.dashboard.presentation.services.b";
}
