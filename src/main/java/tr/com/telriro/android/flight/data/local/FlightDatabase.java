/*
 * Declares the Room database that holds airport records and hands out one shared instance stored
 * in the static volatile INSTANCE field. Companion.getDatabase builds that instance lazily through
 * buildDatabase, using double-checked locking on LOCK, so concurrent first callers still get one
 * database. The instance uses the application context and the file name "sp_flight.db".
 */
package tr.com.telriro.android.flight.data.local;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.mobile.client.android.flight.data.local.AirportDao;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class FlightDatabase extends RoomDatabase {

    public abstract AirportDao airportDao();

    // Singleton pattern
    public static volatile FlightDatabase INSTANCE;
    public static final Companion Companion = new Companion(null);
    public static final Object LOCK = new Object();

    public static final class Companion {
        public Companion() {
        }

        public final FlightDatabase getDatabase(final Context context) {
            FlightDatabase instance = INSTANCE;
            if (instance == null) {
                synchronized (LOCK) {
                    // INSTANCE is read again under the lock because another thread may have built
                    // it between the first check and acquiring LOCK; without this second read, two
                    // databases could be built.
                    instance = INSTANCE;
                    if (instance == null) {
                        instance = INSTANCE = buildDatabase(context);
                    }
                }
            }
            return instance;
        }

        public final FlightDatabase buildDatabase(Context context) {
            // The application context is used so that the long-lived singleton never keeps a
            // shorter-lived context, such as an Activity, alive.
            return Room.databaseBuilder(context.getApplicationContext(),
                    FlightDatabase.class,
                    "sp_flight.db")
                    .build();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
