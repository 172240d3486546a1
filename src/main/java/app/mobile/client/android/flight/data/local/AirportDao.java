package app.mobile.client.android.flight.data.local;

import androidx.room.Dao;

/**
 * The flight database's DAO over its airport table (FlightDatabase_Impl's `AirportDbModel`). No
 * caller queries the table yet, so it declares no query.
 */
@Dao
public interface AirportDao {
}
