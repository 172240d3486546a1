package shared.app.core.repository.notification;

import android.content.Context;

import com.cyvirel.app.App;

import ir.welvotra.android.core.notification.entity.Notification;

import app.logging.AppLogger;
import store.NotificationStore;

import java.sql.SQLException;

/**
 * The received push notifications of the app database, for code that is not injected; a failed save is
 * logged.
 */
public class NotificationRepository {
    private final NotificationStore store;

    public NotificationRepository(Context context) {
        this.store = App.getComponent().createNotificationStore();
    }

    public void save(Notification notification) {
        try {
            store.save(notification);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /** The stored notification with this call id, or null. */
    public Notification findById(String callId) throws SQLException {
        return store.findByCallId(callId);
    }
}
