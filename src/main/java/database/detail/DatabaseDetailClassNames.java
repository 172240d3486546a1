/*
 * Holds a public, non-final static string naming a class in the detail package.
 */
package database.detail;

public abstract class DatabaseDetailClassNames {
    public static String FRAGMENT_CLASS_NAME = "ir.welvotra.android.core.beltavik.presentation.database.detail.c";
}
