/*
 * Adds an Android Context and a flag-driven sync step to BaseDao: a subclass reports pending work
 * through loadFlags and performs it in apply. syncIfPending calls apply only when at least one
 * flag is true, and logs rather than throws if apply fails.
 */
package db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import app.logging.AppLogger;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class SyncableDao<T, ID> extends BaseDao<T> {

    public final Context context;

    public SyncableDao(Context context, OrmLiteSqliteOpenHelper helper, Class<T> entityClass) {
        super(helper, entityClass);
        this.context = context;
    }

    public Context getContext() {
        return this.context;
    }

    public abstract void apply(FlagSet flagSet);

    public abstract FlagSet loadFlags();

    /**
     * Synchronized, so two sync runs on the same DAO never overlap; loadFlags is called inside the
     * lock too.
     */
    public synchronized void syncIfPending() {
        FlagSet flagSet = this.loadFlags();
        if (flagSet.hasTrueFlag()) {
            try {
                this.apply(flagSet);
            } catch (Exception e) {
                AppLogger.logException(e);
            }

        }
    }

    public boolean isEmpty() {
        try {
            return this.newQueryBuilder().countOf() == 0L;
        } catch (SQLException exception) {
            AppLogger.logException(exception);
            // A failed count is logged and reported as not empty.
            return false;
        }
    }

    public static final class FlagSet {
        /**
         * Keys are flag names and values are Booleans; setting a key again replaces its earlier
         * value.
         */
        public final Map flags = new HashMap();

        public FlagSet() {
        }

        public FlagSet(boolean primaryFlag) {
            this();
            this.setFlag("primary", primaryFlag);
        }

        public void setFlag(String key, boolean value) {
            this.flags.put(key, value);
        }

        public boolean hasTrueFlag() {
            Iterator iterator = this.flags.keySet().iterator();

            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                Object value = this.flags.get(key);
                // Values that are not Booleans are skipped; an empty FlagSet gives false.
                Boolean bool = value instanceof Boolean ? (Boolean) value : null;
                if (bool == null) {
                    continue;
                }

                bool = bool.equals(true);
                if (bool) {
                    return true;
                }
            }

            return false;
        }
    }
}
