package com.dorlerio.aspardproject.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyvirel.app.App;

import java.util.ArrayList;

/**
 * The first app's database: the payments made (their receipts), which the transaction list shows and
 * deletes.
 */
public final class AppInitializer extends SQLiteOpenHelper {
    private static final String NAME = "first_app.db";
    private static AppInitializer instance;
    private static Context instanceContext;

    private AppInitializer(Context context) {
        super(context, NAME, null, 1);
    }

    private static synchronized SQLiteDatabase database() {
        if (instance == null || instanceContext != App.getContext()) {
            instanceContext = App.getContext();
            instance = new AppInitializer(instanceContext);
        }
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE transactions (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, receipt TEXT, amount INTEGER, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** A payment made: what was paid, the server's receipt, the amount and when. */
    public static class Transaction {
        public final int id;
        public final String title;
        public final String receipt;
        public final long amount;
        public final long time;

        Transaction(int id, String title, String receipt, long amount, long time) {
            this.id = id;
            this.title = title;
            this.receipt = receipt;
            this.amount = amount;
            this.time = time;
        }
    }

    /** The payments kept, the latest first. */
    public static final class TransactionStore {

        private TransactionStore() {
        }

        public static void add(String title, String receipt, long amount, long time) {
            ContentValues values = new ContentValues();
            values.put("title", title);
            values.put("receipt", receipt);
            values.put("amount", amount);
            values.put("time", time);
            database().insert("transactions", null, values);
        }

        public static ArrayList<Transaction> getAll() {
            ArrayList<Transaction> all = new ArrayList<Transaction>();
            Cursor cursor = database().query("transactions", new String[]{"id", "title", "receipt", "amount", "time"},
                    null, null, null, null, "id DESC");
            try {
                while (cursor.moveToNext()) {
                    all.add(new Transaction(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                            cursor.getLong(3), cursor.getLong(4)));
                }
            } finally {
                cursor.close();
            }
            return all;
        }

        public static void delete(int id) {
            database().delete("transactions", "id = ?", new String[]{String.valueOf(id)});
        }

        public static void deleteAll() {
            database().delete("transactions", null, null);
        }
    }
}
