package ir.payment.android.homepage

import android.app.Activity
import app.core.main.mvp.BasePresenter
import ir.welvotra.android.apdashboard.bridge.NotificationManager
import ir.welvotra.android.apdashboard.bridge.NotificationManagerProvider
import ir.welvotra.android.core.notification.entity.NotificationParent
import java.util.ArrayList

/**
 * Presenter of the older home's host: attaches the host to the home's data, hands the start's
 * notification arguments to the app's notification manager (when one is registered) and lets the
 * host refresh and retry.
 */
class ParentHomePresenter : BasePresenter<ParentHomeView>() {

    private var args: HomeArgs? = null
    private var notificationManager: NotificationManager? = null

    /** The start's arguments: the host gets the home's data; a start from a notification shows it. */
    fun onDeepLink(homeArgs: HomeArgs) {
        args = homeArgs
        val host = view
        HomeDataSource.attach(host as? HomeDataSource.HomeDataListener)
        val activity = context as? Activity ?: return
        notificationManager = NotificationManagerProvider.provide()?.also { manager ->
            manager.attach(activity, object : NotificationManager.Listener {
                override fun isNotificationShown(): Boolean = (view as? HomeDialogView)?.isNotificationShown == true
                override fun onNotificationRead(notification: NotificationParent) { view?.refreshDrawer() }
                override fun onRefreshRequested() { view?.refreshDrawer() }
                override fun onLoadingChanged(loading: Boolean) {}
                override fun showNotifications(notificationList: ArrayList<NotificationParent>) {
                    (view as? HomeDialogView)?.let { dialogs ->
                        if (notificationList.size == 1) dialogs.showNotification(notificationList[0])
                        else if (notificationList.isNotEmpty()) dialogs.showNotifications(notificationList)
                    }
                }
            })
            if (homeArgs.fromNotification) manager.show(homeArgs.callId)
        }
    }

    /** Back on screen: the drawer's entries are redrawn and notifications refreshed when due. */
    fun onResumeScreen() {
        view?.refreshDrawer()
        notificationManager?.let { if (it.needsRefresh()) it.refresh(false, args?.callId) }
    }

    /** The services page was opened; the home page checks its survey itself when its data is bound. */
    fun checkSurvey() {
        HomeDataSource.current()?.let { (view as? HomeDataSource.HomeDataListener)?.onHomeData(it, false) }
    }

    /** A notification popup was closed: the next unread one, if any, is shown. */
    fun sendFeedback(feedback: String?) {
        notificationManager?.show(null)
    }

    /** After an error: the home's data is handed to the host again. */
    fun retry() {
        HomeDataSource.current()?.let { (view as? HomeDataSource.HomeDataListener)?.onHomeData(it, true) }
    }

    override fun detachView() {
        HomeDataSource.detach(view as? HomeDataSource.HomeDataListener)
        super.detachView()
    }
}
