package ir.welvotra.android.apdashboard.bridge

import android.app.Activity
import ir.welvotra.android.core.notification.entity.NotificationParent
import java.util.ArrayList

/**
 * The in-app notification popups of the older dashboard: the app hands one in through
 * [NotificationManagerProvider]; the screen attaches itself and asks it to refresh or show.
 */
interface NotificationManager {

    /** What the attached screen is told by the manager. */
    interface Listener {
        fun isNotificationShown(): Boolean
        fun onNotificationRead(notification: NotificationParent)
        fun onRefreshRequested()
        fun onLoadingChanged(loading: Boolean)
        fun showNotifications(notificationList: ArrayList<NotificationParent>)
    }

    fun attach(activity: Activity, listener: Listener)

    fun needsRefresh(): Boolean

    /** Loads the notifications; [fromPush] with the [callId] of the push that opened the screen. */
    fun refresh(fromPush: Boolean, callId: String?)

    /** Shows the notification of [callId] (null: the pending ones). */
    fun show(callId: String?)

    fun setAutoShow(autoShow: Boolean)
}

/** Hands out the notification manager the app registered; null when it has none. */
object NotificationManagerProvider {

    @Volatile
    private var manager: NotificationManager? = null

    @JvmStatic
    fun register(notificationManager: NotificationManager?) {
        manager = notificationManager
    }

    @JvmStatic
    fun provide(): NotificationManager? = manager
}
