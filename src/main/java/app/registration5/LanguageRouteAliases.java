/*
 * Holds one public static class-name string that is not final, so any code may reassign it.
 */
package app.registration5;

public abstract class LanguageRouteAliases {
    public static String className = "ir.welvotra.android.registration.fragmengts.language.d";
}
