/*
 * Gives the process one Room database stored in dbbpdb.db. The first getDatabase call builds it
 * under a lock, and later calls reuse it. Its DAO comes from getOtpDao, which the generated
 * subclass implements.
 */
package ir.welvotra.android.core.otp.storage;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import ir.welvotra.android.core.otp.dao.OtpDao;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class OtpDatabase extends RoomDatabase {
    public static final Companion companion = new Companion(null);
    public static final Object lock = new Object();
    /**
     * Volatile, so a thread that reads it outside the lock sees either null or a fully built
     * database.
     */
    public static volatile OtpDatabase instance;

    public static final class Companion {

        public Companion() {
        }

        public final OtpDatabase buildDatabase(Context context) {
            // The application context is used so the shared database never holds on to the
            // Activity or Service that first asked for it.
            RoomDatabase build = Room.databaseBuilder(context.getApplicationContext(), OtpDatabase.class, "dbbpdb.db").build();
            Intrinsics.checkNotNullExpressionValue(build, "databaseBuilder(\n\t\t\t\t\t\t\t\u2026b\"\n\t\t\t\t\t\t)\n\t\t\t\t\t\t.build()");
            return (OtpDatabase) build;
        }

        public final OtpDatabase getDatabase(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            OtpDatabase otpDatabase = OtpDatabase.instance;
            if (otpDatabase == null) {
                synchronized (OtpDatabase.lock) {
                    // Re-read inside the lock, so two threads that both saw null before locking
                    // still build only one database.
                    otpDatabase = OtpDatabase.instance;
                    if (otpDatabase == null) {
                        otpDatabase = OtpDatabase.companion.buildDatabase(context);
                        OtpDatabase.instance = otpDatabase;
                    }
                }
            }
            return otpDatabase;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public abstract OtpDao getOtpDao();
}
