package merchantdata;

import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

import app.di.PaymentApplication;
import app.logging.AppLogger;
import db.dao.BaseDao;

/**
 * One table of the older merchant pages' data (what the merchant menu fetched, the user's merchants
 * and terminals). The tables are not part of the app's migrations (they drop them), so each is made
 * here when missing.
 */
public abstract class MerchantTableHolder<T> extends BaseDao<T> {

    protected MerchantTableHolder(Class<T> entityClass) {
        super(PaymentApplication.getComponent().getDatabaseHelper(), entityClass);
        try {
            TableUtils.createTableIfNotExists(helper.getConnectionSource(), entityClass);
        } catch (SQLException e) {
            AppLogger.logException(e);
        }
    }

    /** The stored rows, in the order they were stored. */
    public List<T> getItems() {
        return queryForAll();
    }

    /** Drops every stored row and stores these in their place. */
    public void replaceAll(List<T> items) throws SQLException {
        clear();
        for (T item : items) {
            create(item);
        }
    }

    public void clear() throws SQLException {
        TableUtils.clearTable(helper.getConnectionSource(), entityClass);
    }
}
