/*
 * Keeps City rows in the application database and seeds them from a bundled raw resource. The
 * constructor runs syncIfPending once the superclass is set up. loadFlags reports whether the
 * table is empty, and apply writes one row per resource line. findCity never returns null, since a
 * missing id or a query error yields a fallback city.
 */
package app.cities;

import android.content.Context;

import app.di.PaymentApplication;
import app.logging.AppLogger;
import app.resources3.StringRes2;
import app.resources3.StringResourceIds;

import com.cyvirel.app.models.common.City;

import db.dao.SyncableDao;
import db.dao.SyncableDao.FlagSet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

public class CityCache extends SyncableDao<City, Long> {

    public CityCache(Context context) {
        super(context, PaymentApplication.getComponent().getDatabaseHelper(), City.class);
        syncIfPending();
    }

    /**
     * Returns all stored cities, sorted.
     */
    @Override
    public List<City> queryAll() {
        // Sorting uses City's natural ordering, and a null list is returned unsorted.
        List<City> cities = super.queryAll();
        if (cities != null)
            Collections.sort(cities);
        return cities;
    }

    // Fills the table from the bundled list of default cities (one "id,name,name" line per city).
    @Override
    public void apply(FlagSet flags) {
        InputStream rawResource = null;
        BufferedReader reader = null;
        try {
            String line;
            rawResource = getContext().getResources().openRawResource(StringRes2.default_cities);
            reader = new BufferedReader(new InputStreamReader(rawResource));
            while ((line = reader.readLine()) != null) {
                // The limit of 3 keeps later commas in the last field: "12,A,B,C" gives "12", "A"
                // and "B,C".
                String[] values = line.split(",", 3);
                // A short line or a non-numeric id throws here; the catch logs it and stops
                // reading, keeping the rows already written.
                createOrUpdate(new City(Long.parseLong(values[0]), values[1], values[2]));
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        } finally {
            try {
                // Closing the BufferedReader also closes the wrapped stream, so the raw stream is
                // closed directly only when the reader was never built.
                if (reader != null)
                    reader.close();
                else if (rawResource != null)
                    rawResource.close();
            } catch (IOException e) {
                AppLogger.logException(e);
            }
        }
    }

    @Override
    public FlagSet loadFlags() {
        return new FlagSet(isEmpty());
    }

    public City findCity(long id) {

        List<City> cities = null;
        try {

            // A SQLException is logged and leaves cities null.
            cities = query(newQueryBuilder().where()
                    .eq("id", id)
                    .prepare());

        } catch (SQLException e) {
            AppLogger.logException(e);
        }

        if (cities != null && cities.size() != 0)
            return cities.get(0);
        else {
            // Falls back to Tehran when the city is not stored.
            return new City(6800,
                    getContext().getString(StringResourceIds.ap_general_tehran_city_text),
                    getContext().getString(StringResourceIds.ap_general_tehran_city_text)
            );
        }
    }
}
