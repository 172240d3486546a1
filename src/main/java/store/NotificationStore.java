package store;

import ir.welvotra.android.core.notification.entity.Notification;

import java.sql.SQLException;

/**
 * The stored push notifications, looked up by their call id (the notification trampoline's store).
 */
public interface NotificationStore {
    Notification findByCallId(String callId) throws SQLException;

    /** Keeps a notification; one with the call id of a stored one replaces it. */
    void save(Notification notification) throws SQLException;
}
