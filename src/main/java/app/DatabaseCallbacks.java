/*
 * Callbacks that receive the open SQLiteDatabase; the downgrade and upgrade hooks get old and new
 * int versions, while onConfigure gets a boolean instead.
 */
package app;

import android.database.sqlite.SQLiteDatabase;

/**
 * Lifecycle callbacks for an SQLite database.
 */
public interface DatabaseCallbacks {

    void onConfigure(SQLiteDatabase db, boolean oldVersion);
    void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion);
    void onCreate(SQLiteDatabase db);
    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
