/*
 * Holds a second public, mutable static string naming a detail-package class.
 */
package database.detail;

public abstract class DatabaseDetailFragmentNames {
    public static String FRAGMENT_CLASS_NAME = "ir.welvotra.android.core.beltavik.presentation.database.detail.c";
}
