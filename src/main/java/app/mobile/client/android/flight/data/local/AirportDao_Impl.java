package app.mobile.client.android.flight.data.local;

import androidx.room.RoomDatabase;

/**
 * AirportDao in the form Room generates for it (the build runs no annotation processor): it holds
 * the database its queries would run on.
 */
public final class AirportDao_Impl implements AirportDao {
    private final RoomDatabase __db;

    public AirportDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
