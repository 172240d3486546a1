/*
 * Holds one class-name string that is not final; it starts with the same text as
 * LanguageRouteAliases.
 */
package app.registration5;

public abstract class LanguageRouteNames {
    public static String className = "ir.welvotra.android.registration.fragmengts.language.d";
}
