/*
 * Routes a tapped dashboard service to a dialog or, when the service is disabled, to a bottom
 * sheet, and also provides a small text-style helper. showServiceState falls through to
 * openServiceDetail when the service's property is missing or enabled. openServiceDetail copies
 * service fields into an ActionModel and passes it to DialogRouter.showDialog.
 */
package app.dashboard.ui

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.color.MaterialColors
import app.dialogs.DialogRouter
import app.resources5.StyleResources
import app.resources5.ThemeAttributeIds
import app.resources5.ViewIds
import app.ui.extensions.navigateToDestination
import ir.welvotra.android.core.message.domain.model.SourceType
import ir.welvotra.android.dashboard.domain.model.Service
import message.ActionModel

// Opens the service directly unless it carries a disabled state, which is shown in a bottom sheet instead.
fun DialogRouter.showServiceState(activity: FragmentActivity?, service: Service) {
    // A null activity ends the call silently, so nothing is opened.
    activity ?: return
    // A service with no property is handled the same as an enabled one.
    val property = service.property ?: run {
        openServiceDetail(service, this, activity)
        return
    }
    if (property.isEnabled) {
        openServiceDetail(service, this, activity)
    } else {
        activity.navigateToDestination(
            ViewIds.sp_dashboard_main_nav_host,
            ViewIds.action_homeFragment_to_serviceStateBottomSheet,
            Bundle().apply {
                putSerializable("service_state_type", property.type)
                putString("service_state_cause_description", property.cause)
            }
        )
    }
}

fun TextView.setTextStyle(style: Int) {
    // Only style 4 selects Body4; every other value, such as 0 or 3, gets Body3.
    setTextAppearance(if (style == 4) StyleResources.Body4 else StyleResources.Body3)
    if (style == 4) {
        // The theme color is set after the appearance so that it replaces the appearance's color.
        // If the attribute can't be resolved, the exception is swallowed and the appearance color
        // stays.
        try {
            setTextColor(MaterialColors.getColor(this, ThemeAttributeIds.pairT3))
        } catch (ignore: Exception) {
        }
    }
}

fun openServiceDetail(service: Service, dialogRouter: DialogRouter, activity: FragmentActivity) {
    val model = ActionModel(
        service.op,
        service.menuId,
        null,
        null,
        title = service.name,
        extraData = service.extraData,
        source = SourceType.USER,
        categoryColor = try {
            // A color string that fails to parse leaves categoryColor null instead of aborting the
            // dialog.
            Color.parseColor(service.color)
        } catch (ignore: Exception) {
            null
        },
    )
    dialogRouter.showDialog(activity, model)
}
