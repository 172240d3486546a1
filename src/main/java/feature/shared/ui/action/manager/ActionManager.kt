package feature.shared.ui.action.manager

import android.app.Activity
import app.dialogs.DialogRouter
import ir.welvotra.android.core.message.domain.model.SourceType
import message.ActionModel

/**
 * Runs a service of the older home through the app's action router: its op code, item id, title,
 * extra data and where the request came from.
 */
class ActionManager(private val actionRouter: DialogRouter) {

    data class ActionParams(
        val opCode: Int,
        val itemId: Int,
        val title: String = "",
        val data: String = "{}",
        val sourceType: SourceType = SourceType.USER
    )

    fun execute(activity: Activity, params: ActionParams): Boolean =
        actionRouter.showDialog(
            activity,
            ActionModel(params.opCode, params.itemId, null, null, params.title, params.data, params.sourceType)
        )
}
