/*
 * Keeps the same class name in a separate reassignable static field.
 */
package app.injection.database;

public abstract class DatabaseClassNamesAlt {
    public static String databaseClassNameAlt = "ir.welvotra.android.core.beltavik.presentation.database.d";
}
