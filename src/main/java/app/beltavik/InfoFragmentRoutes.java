/*
 * Exposes one public, non-final static string holding the info screen's class path.
 */
package app.beltavik;

public abstract class InfoFragmentRoutes {
    public static String infoScreenPath = "ir.welvotra.android.core.beltavik.presentation.info.d";
}
