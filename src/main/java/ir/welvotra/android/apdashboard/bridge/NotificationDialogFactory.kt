package ir.welvotra.android.apdashboard.bridge

import androidx.fragment.app.DialogFragment
import ir.welvotra.android.core.notification.entity.NotificationParent
import java.util.ArrayList

/** Builds the popup that lists the notifications the manager loaded. */
interface NotificationDialogBuilder {
    fun create(notificationList: ArrayList<NotificationParent>): DialogFragment
}

/** Hands out the notification popup builder the app registered. */
object NotificationDialogFactory {

    @Volatile
    private var builder: NotificationDialogBuilder? = null

    @JvmStatic
    fun register(dialogBuilder: NotificationDialogBuilder?) {
        builder = dialogBuilder
    }

    @JvmStatic
    fun newNotificationDialog(): NotificationDialogBuilder? = builder
}
