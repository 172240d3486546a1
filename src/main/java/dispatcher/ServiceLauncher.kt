package dispatcher

import android.app.Activity
import android.graphics.Color
import app.dialogs.DialogRouter
import ir.welvotra.android.core.message.domain.model.SourceType
import ir.welvotra.android.dashboard.domain.model.Service
import message.ActionModel

/**
 * Opens a home service: the service becomes the user's action model (its operation, menu id,
 * name, extra data and colour, as the dashboard's action builder makes it) and the router shows
 * it. Does nothing without an activity.
 */
fun DialogRouter.launchService(activity: Activity?, service: Service) {
    activity ?: return
    showDialog(
        activity,
        ActionModel(
            service.op,
            service.menuId,
            null,
            null,
            service.name,
            service.extraData,
            SourceType.USER,
            null,
            try { Color.parseColor(service.color) } catch (e: Exception) { null },
        )
    )
}
