package store;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.table.TableUtils;

import ir.welvotra.android.core.notification.entity.Notification;

import java.sql.SQLException;

/**
 * The stored push notifications (table PushNotifications of the app database), looked up by call id.
 * The table is made on first use when the database does not have it.
 */
public class PushNotificationStore implements NotificationStore {

    private final OrmLiteSqliteOpenHelper helper;
    private Dao<Notification, Long> dao;

    public PushNotificationStore(OrmLiteSqliteOpenHelper helper) {
        this.helper = helper;
    }

    public synchronized Dao<Notification, Long> getDao() throws SQLException {
        if (dao == null) {
            TableUtils.createTableIfNotExists(helper.getConnectionSource(), Notification.class);
            dao = DaoManager.createDao(helper.getConnectionSource(), Notification.class);
        }
        return dao;
    }

    @Override
    public Notification findByCallId(String callId) throws SQLException {
        if (callId == null) return null;
        return getDao().queryBuilder().where().eq("call_id", new SelectArg(callId)).queryForFirst();
    }

    @Override
    public void save(Notification notification) throws SQLException {
        Notification stored = findByCallId(notification.getCallId());
        if (stored != null) {
            notification.setId(stored.getId());
            getDao().update(notification);
        } else {
            getDao().create(notification);
        }
    }
}
