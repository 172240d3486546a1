package ir.welvotra.android.core.otp.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ir.welvotra.android.core.otp.models.OtpTrack;
import ir.welvotra.android.core.otp.models.Secret;

/**
 * OtpDao over OtpDatabase's two tables, in the form Room generates for the interface's
 * annotations (the build runs no annotation processor). Every value is bound as a parameter.
 */
public final class OtpDaoImpl implements OtpDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<Secret> __insertionAdapterOfSecret;
    private final EntityInsertionAdapter<OtpTrack> __insertionAdapterOfOtpTrack;

    public OtpDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSecret = new EntityInsertionAdapter<Secret>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `tnhosc` (`id`,`provider`,`base64Secret`,`iv`,`modifyDate`,`extra`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Secret entity) {
                bindLong(statement, 1, entity.id);
                statement.bindLong(2, entity.provider);
                bindString(statement, 3, entity.base64Secret);
                bindString(statement, 4, entity.iv);
                bindLong(statement, 5, entity.modifyDate);
                bindString(statement, 6, entity.extra);
            }
        };
        this.__insertionAdapterOfOtpTrack = new EntityInsertionAdapter<OtpTrack>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `tnhotkn` (`id`,`trackName`,`provider`,`providerBankId`,`otpType`,`flowType`,`bankId`,`bin`,`last4`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, OtpTrack entity) {
                bindLong(statement, 1, entity.id);
                bindString(statement, 2, entity.trackName);
                statement.bindLong(3, entity.provider);
                statement.bindLong(4, entity.providerBankId);
                bindString(statement, 5, entity.otpType);
                bindString(statement, 6, entity.flowType);
                statement.bindLong(7, entity.bankId);
                bindString(statement, 8, entity.bin);
                bindString(statement, 9, entity.last4);
            }
        };
    }

    private static void bindLong(SupportSQLiteStatement statement, int index, Long value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value);
        }
    }

    private static void bindString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    private static void bindString(RoomSQLiteQuery query, int index, String value) {
        if (value == null) {
            query.bindNull(index);
        } else {
            query.bindString(index, value);
        }
    }

    @Override
    public long insertSecret(Secret secret) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long id = __insertionAdapterOfSecret.insertAndReturnId(secret);
            __db.setTransactionSuccessful();
            return id;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Secret getSecret(int provider) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tnhosc WHERE provider = ? LIMIT 1", 1);
        query.bindLong(1, provider);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new Secret(
                    cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "id")) ? null : cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "provider")),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "base64Secret")),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "iv")),
                    cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "modifyDate")) ? null : cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "modifyDate")),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "extra")));
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public long insertOtpTrack(OtpTrack otpTrack) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long id = __insertionAdapterOfOtpTrack.insertAndReturnId(otpTrack);
            __db.setTransactionSuccessful();
            return id;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<OtpTrack> getOtpTracks(String otpType) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tnhotkn WHERE otpType = ?", 1);
        bindString(query, 1, otpType);
        return readTracks(query);
    }

    @Override
    public OtpTrack getOtpTrack(String otpType, String bin, String last4) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tnhotkn WHERE otpType = ? AND bin = ? AND last4 = ? LIMIT 1", 3);
        bindString(query, 1, otpType);
        bindString(query, 2, bin);
        bindString(query, 3, last4);
        List<OtpTrack> tracks = readTracks(query);
        return tracks.isEmpty() ? null : tracks.get(0);
    }

    @Override
    public OtpTrack getBankOtpTrack(int bankId, String flowType, String otpType) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tnhotkn WHERE bankId = ? AND flowType = ? AND otpType = ? LIMIT 1", 3);
        query.bindLong(1, bankId);
        bindString(query, 2, flowType);
        bindString(query, 3, otpType);
        List<OtpTrack> tracks = readTracks(query);
        return tracks.isEmpty() ? null : tracks.get(0);
    }

    @Override
    public List<OtpTrack> getAllOtpTracks() {
        return readTracks(RoomSQLiteQuery.acquire("SELECT * FROM tnhotkn", 0));
    }

    @Override
    public int deleteOtpTrack(long id) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = __db.compileStatement("DELETE FROM tnhotkn WHERE id = ?");
        statement.bindLong(1, id);
        __db.beginTransaction();
        try {
            int deleted = statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return deleted;
        } finally {
            try {
                statement.close();
            } catch (IOException ignored) {
            }
            __db.endTransaction();
        }
    }

    private List<OtpTrack> readTracks(RoomSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int trackNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trackName");
            int providerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "provider");
            int providerBankIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "providerBankId");
            int otpTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "otpType");
            int flowTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flowType");
            int bankIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bankId");
            int binIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bin");
            int last4Index = CursorUtil.getColumnIndexOrThrow(cursor, "last4");
            List<OtpTrack> tracks = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                tracks.add(new OtpTrack(
                        cursor.isNull(idIndex) ? null : cursor.getLong(idIndex),
                        cursor.getString(trackNameIndex),
                        cursor.getInt(providerIndex),
                        cursor.getInt(providerBankIdIndex),
                        cursor.getString(otpTypeIndex),
                        cursor.getString(flowTypeIndex),
                        cursor.getInt(bankIdIndex),
                        cursor.getString(binIndex),
                        cursor.getString(last4Index)));
            }
            return tracks;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
