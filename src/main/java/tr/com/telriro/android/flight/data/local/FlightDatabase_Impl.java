/*
 * Implements FlightDatabase for Room at schema version 1. It holds one table, AirportDbModel, plus
 * Room's own room_master_table. Room calls createOpenHelper during initialisation. The delegate
 * created there creates and drops the tables, validates the schema against the expected column
 * list, and forwards open, create and destructive-migration events to any registered callbacks.
 * createInvalidationTracker tells Room to watch only AirportDbModel. airportDao builds a single
 * AirportDao_Impl on first use and then reuses it.
 */
package tr.com.telriro.android.flight.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.mobile.client.android.flight.data.local.AirportDao;
import app.mobile.client.android.flight.data.local.AirportDao_Impl;

public final class FlightDatabase_Impl extends FlightDatabase {
    /**
     * The field is volatile so that the unsynchronised read in airportDao sees a fully built DAO
     * once another thread has stored it.
     */
    public volatile AirportDao airportDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, 
            new RoomOpenHelper.Delegate(1) {
                @Override
                public void createAllTables(SupportSQLiteDatabase db) {
                    // Only id, an autoincrementing key, and isRecent are NOT NULL; every other
                    // column accepts null. onValidateSchema must describe exactly these columns,
                    // or opening an existing file fails.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `AirportDbModel` (`serverId` TEXT, `iata` TEXT, `name` TEXT, `city` TEXT, `country` TEXT, `cityCode` TEXT, `isMoreCommuting` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isRecent` INTEGER NOT NULL)");
                    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                    // The identity hash written here must equal the one passed to RoomOpenHelper
                    // below. Room compares the two on open to detect a schema that changed without
                    // a version bump.
                    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c497818f26bb63cdd8f050f8f70213a3')");
                }

                @Override
                public void dropAllTables(SupportSQLiteDatabase db) {
                    db.execSQL("DROP TABLE IF EXISTS `AirportDbModel`");
                    // Callbacks run only after the table is dropped, so they see the database
                    // already emptied by a destructive migration.
                    if (mCallbacks != null) {
                        for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                            mCallbacks.get(i).onDestructiveMigration(db);
                        }
                    }
                }

                @Override
                public void onCreate(SupportSQLiteDatabase db) {
                    if (mCallbacks != null) {
                        for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                            mCallbacks.get(i).onCreate(db);
                        }
                    }
                }

                @Override
                public void onOpen(SupportSQLiteDatabase db) {
                    // mDatabase is assigned before the tracker and callbacks run, so both work
                    // against the database that is now open.
                    mDatabase = db;
                    internalInitInvalidationTracker(db);
                    if (mCallbacks != null) {
                        for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                            mCallbacks.get(i).onOpen(db);
                        }
                    }
                }

                @Override
                public void onPreMigrate(SupportSQLiteDatabase db) {
                    DBUtil.dropFtsSyncTriggers(db);
                }

                @Override
                public void onPostMigrate(SupportSQLiteDatabase db) {
                    
                }

                @Override
                public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                    // Each Column records the name, the SQL type, a not-null flag, the primary-key
                    // position (1 only for id, 0 elsewhere), no default value and a created-from
                    // marker. For example, isRecent is INTEGER, not null and not a key.
                    HashMap<String, TableInfo.Column> _columns = new HashMap<>(9);
                    _columns.put("serverId", new TableInfo.Column("serverId", "TEXT", false, 0, null, 1));
                    _columns.put("iata", new TableInfo.Column("iata", "TEXT", false, 0, null, 1));
                    _columns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                    _columns.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
                    _columns.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
                    _columns.put("cityCode", new TableInfo.Column("cityCode", "TEXT", false, 0, null, 1));
                    _columns.put("isMoreCommuting", new TableInfo.Column("isMoreCommuting", "INTEGER", false, 0, null, 1));
                    _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                    _columns.put("isRecent", new TableInfo.Column("isRecent", "INTEGER", true, 0, null, 1));
                    
                    HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<>(0);
                    HashSet<TableInfo.Index> _indices = new HashSet<>(0);
                    
                    // The table is expected to have no foreign keys and no indices, so adding
                    // either to the table without updating these sets makes validation fail.
                    TableInfo _expected = new TableInfo("AirportDbModel", _columns, _foreignKeys, _indices);
                    TableInfo _existing = TableInfo.read(db, "AirportDbModel");
                    
                    // Any difference in column names, types, nullability, key position, foreign
                    // keys or indices fails validation. The message shows both the expected and
                    // the found table, and Room rejects opening the database with it.
                    if (!_expected.equals(_existing)) {
                        return new RoomOpenHelper.ValidationResult(false, "AirportDbModel(tr.com.telriro.android.flight.data.entity.AirportDbModel).\n"
                                + " Expected:\n" + _expected + "\n"
                                + " Found:\n" + _existing);
                    }
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
            }, "c497818f26bb63cdd8f050f8f70213a3", "8d6f2f654e8d61a3e3b4df7311f77f04");
        
        // The platform helper reuses the configured database name and receives RoomOpenHelper as
        // its callback, so it delegates create, open and migrate events to the delegate above.
        final SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(openHelper);
        final SupportSQLiteOpenHelper.Configuration config = builder.build();
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    public void clearAllTables() {
        // Deleting every row is blocking work, so Room's main-thread check runs first.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // Room's own transaction methods are used so that invalidation tracking is notified of
            // the deletion.
            super.beginTransaction();
            db.execSQL("DELETE FROM `AirportDbModel`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint moves the deletion into the main
            // file. VACUUM then shrinks the file, but only when no outer transaction is open,
            // because SQLite refuses VACUUM inside a transaction.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // There are no shadow tables or views, so observers are notified only on changes to
        // AirportDbModel.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AirportDbModel");
    }

    @Override
    public AirportDao airportDao() {
        // The fast path skips locking once the DAO exists. The lock on this, followed by a second
        // null check, makes sure only one AirportDao_Impl is created.
        if (airportDao != null) {
            return airportDao;
        } else {
            synchronized(this) {
                if(airportDao == null) {
                    airportDao = new AirportDao_Impl(this);
                }
                return airportDao;
            }
        }
    }
}
