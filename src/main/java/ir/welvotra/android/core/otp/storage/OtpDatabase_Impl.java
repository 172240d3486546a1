/*
 * Room's concrete database for OtpDatabase, with two tables: tnhosc for secrets and tnhotkn for
 * tracks. createOpenHelper wires a RoomOpenHelper delegate into the SQLite helper factory. On
 * first open the delegate creates the tables and writes the identity hash. On later opens it
 * checks the live schema against the expected columns and runs the registered callbacks. getOtpDao
 * and clearAllTables work on the database this helper opens.
 */
package ir.welvotra.android.core.otp.storage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

import ir.welvotra.android.core.otp.dao.OtpDao;
import ir.welvotra.android.core.otp.dao.OtpDaoImpl;

public final class OtpDatabase_Impl extends OtpDatabase {
    /**
     * Volatile so the unsynchronised fast path in getOtpDao never sees a half-built DAO.
     */
    public volatile OtpDao dao;

    @Override
    public OtpDao getOtpDao() {
        if (this.dao != null) {
            return this.dao;
        }
        // Double-checked creation: threads that race past the first null check build only one
        // OtpDaoImpl.
        synchronized (this) {
            if (this.dao == null) {
                this.dao = new OtpDaoImpl(this);
            }
            return this.dao;
        }
    }

    @Override
    public void clearAllTables() {
        // Clearing runs blocking SQL, so calling it from the main thread fails here before any row
        // is touched.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `tnhosc`");
            db.execSQL("DELETE FROM `tnhotkn`");
            super.setTransactionSuccessful();
        } finally {
            // The transaction always ends, even if a DELETE throws. It is committed only when
            // setTransactionSuccessful was reached.
            super.endTransaction();
            // A full WAL checkpoint moves the deletes into the main file before VACUUM reclaims
            // the space.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped if an outer transaction is
            // still open on this connection.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Only the two entity tables are tracked, and there are no views or shadow tables, which
        // is why both maps are empty.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "tnhosc", "tnhotkn");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1. The two hash arguments below are the identity hash and the legacy hash
        // that the helper compares against room_master_table on open.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `tnhosc` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `provider` INTEGER NOT NULL, `base64Secret` TEXT NOT NULL, `iv` TEXT NOT NULL, `modifyDate` INTEGER, `extra` TEXT)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `tnhotkn` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `trackName` TEXT NOT NULL, `provider` INTEGER NOT NULL, `providerBankId` INTEGER NOT NULL, `otpType` TEXT, `flowType` TEXT, `bankId` INTEGER NOT NULL, `bin` TEXT, `last4` TEXT)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the same identity hash given to RoomOpenHelper, so a later open can tell
                // whether the file matches this schema.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b50ae11bb02f532d1cb1324571e8a6c6')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `tnhosc`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `tnhotkn`");
                // Each registered callback is told after the tables are dropped, so it can react
                // to the destructive migration.
                if (OtpDatabase_Impl.this.mCallbacks != null) {
                    int size = OtpDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) OtpDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (OtpDatabase_Impl.this.mCallbacks != null) {
                    int size = OtpDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) OtpDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The database is stored before the tracker starts, because the invalidation
                // tracker and the callbacks work through this opened connection.
                OtpDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                OtpDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (OtpDatabase_Impl.this.mCallbacks != null) {
                    int size = OtpDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) OtpDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Each column is given as name, type, not-null flag and primary-key position. Only
                // id has position 1. The final 1 marks the type as taken from the entity.
                HashMap hashMap = new HashMap(6);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                hashMap.put("provider", new TableInfo.Column("provider", "INTEGER", true, 0, null, 1));
                hashMap.put("base64Secret", new TableInfo.Column("base64Secret", "TEXT", true, 0, null, 1));
                hashMap.put("iv", new TableInfo.Column("iv", "TEXT", true, 0, null, 1));
                hashMap.put("modifyDate", new TableInfo.Column("modifyDate", "INTEGER", false, 0, null, 1));
                hashMap.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, 1));
                TableInfo tableInfo = new TableInfo("tnhosc", hashMap, new HashSet(0), new HashSet(0));
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "tnhosc");
                // A mismatch returns a failed result with both layouts, and tnhotkn is then never
                // checked.
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, "tnhosc(ir.welvotra.android.core.otp.models.Secret).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                HashMap hashMap2 = new HashMap(9);
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                hashMap2.put("trackName", new TableInfo.Column("trackName", "TEXT", true, 0, null, 1));
                hashMap2.put("provider", new TableInfo.Column("provider", "INTEGER", true, 0, null, 1));
                hashMap2.put("providerBankId", new TableInfo.Column("providerBankId", "INTEGER", true, 0, null, 1));
                hashMap2.put("otpType", new TableInfo.Column("otpType", "TEXT", false, 0, null, 1));
                hashMap2.put("flowType", new TableInfo.Column("flowType", "TEXT", false, 0, null, 1));
                hashMap2.put("bankId", new TableInfo.Column("bankId", "INTEGER", true, 0, null, 1));
                hashMap2.put("bin", new TableInfo.Column("bin", "TEXT", false, 0, null, 1));
                hashMap2.put("last4", new TableInfo.Column("last4", "TEXT", false, 0, null, 1));
                TableInfo tableInfo2 = new TableInfo("tnhotkn", hashMap2, new HashSet(0), new HashSet(0));
                TableInfo read2 = TableInfo.read(supportSQLiteDatabase, "tnhotkn");
                if (tableInfo2.equals(read2)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "tnhotkn(ir.welvotra.android.core.otp.models.OtpTrack).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
            }
        }, "b50ae11bb02f532d1cb1324571e8a6c6", "7a38ed9e334d525b71e5b30df69b537d");
        // The open helper is created by the configured factory under the configured file name,
        // with this RoomOpenHelper receiving its create, open and migrate callbacks.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(roomOpenHelper);
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }
}
