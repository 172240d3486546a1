package caches;

import app.di.PaymentApplication;

/**
 * The merchant report's stored pages (table CachedTransactionPages). The app's migrations drop the
 * table, so clearing it is done only when it is there.
 */
public class ReportCache {
    public void clear() {
        android.database.sqlite.SQLiteDatabase db =
                PaymentApplication.getComponent().getDatabaseHelper().getWritableDatabase();
        try (android.database.Cursor c = db.rawQuery(
                "SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{"CachedTransactionPages"})) {
            if (c.moveToFirst()) db.delete("CachedTransactionPages", null, null);
        }
    }
}
