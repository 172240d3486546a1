/*
 * Stores a fully qualified class name in a public, reassignable static field.
 */
package app.injection.database;

public abstract class DatabaseClassNames {
    public static String databaseClassName = "ir.welvotra.android.core.beltavik.presentation.database.d";
}
