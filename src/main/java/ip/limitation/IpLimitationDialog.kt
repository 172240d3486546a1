/*
 * Shows a one-button message dialog about an IP limitation unless the user opted out within the
 * last week. The opt-out time is stored under "last_time" in a SettingsStore that is fetched
 * lazily from the service locator. Ticking the dialog's checkbox writes the current time there,
 * and wasRecentlyDismissed compares that stored time with now.
 */
package ip.limitation

import android.content.Context
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.dialog2.MessageDialog
import app.di.PaymentApplication
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResourceIds
import di.module.SettingsStore
import java.util.Date
import app.locator.ServiceLocator

class IpLimitationDialog {

    companion object {
        const val VIEW_STYLE = 8
        /**
         * One week in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
         */
        private const val ONE_WEEK = 604_800_000
    }

    /**
     * Resolved on first access, so PaymentApplication must already have an instance by the time
     * the settings are first read.
     */
    private val settings by lazy { resolveSettings() }

    private fun resolveSettings(): SettingsStore {
        val application = PaymentApplication.getInstance()
        return ServiceLocator.get(application, PreferencesProvider::class.java).getPreferences()
    }

    fun wasRecentlyDismissed(): Boolean {
        val now = Date().time
        // A value of -1 means the checkbox has never been ticked, so the dialog is not suppressed.
        val lastDismissalTime = settings.getLong("last_time", -1)
        if (lastDismissalTime == -1L) {
            return false
        }
        // Example: a stored time of 1,000,000 and a current time of 605,800,000 differ by exactly
        // ONE_WEEK, which still counts as recent; one millisecond later it no longer does.
        return (now - lastDismissalTime) <= ONE_WEEK
    }

    /**
     * Returns false without showing anything during the suppression week, and true once the dialog
     * has been shown.
     */
    fun show(context: Context, fragmentManager: FragmentManager): Boolean {
        if (wasRecentlyDismissed()) {
            return false
        }
        val dialog = MessageDialog.build(
            type = VIEW_STYLE,
            action1 = context.getString(StringResourceIds.ap_general_confirm),
            customLayout = LayoutIds.dialog_custom_checkbox,
            customLayoutReturnView = ResourceIds.dialogCheckBox
        )
        // The views are looked up in the inflate callback because they exist only after the custom
        // layout is inflated; each lookup is null-safe, so a missing view is skipped.
        dialog.setInflateCallback {
            val title =
                dialog.view?.findViewById<TextView>(ResourceIds.dialogTitleTextView)
            val message = dialog.view?.findViewById<TextView>(ResourceIds.dialogDescTextView)
            val checkBoxMessage =
                dialog.view?.findViewById<TextView>(ResourceIds.dialogCheckboxDescTextView)
            val checkBox = dialog.view?.findViewById<CheckBox>(ResourceIds.dialogCheckBox)
            title?.text = context.getString(StringResourceIds.ap_general_attention)
            message?.text = context.getString(StringResourceIds.ap_general_ip_limitation_error)
            checkBoxMessage?.text =
                context.getString(StringResourceIds.ap_general_ip_limitation_checkbox)
            // Only checking the box records a time. Unchecking it afterwards leaves the stored
            // time in place, so the dialog stays suppressed for the week.
            checkBox?.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    val lastTime = Date().time
                    settings.putLong2("last_time", lastTime)
                }
            }
        }
        dialog.show(fragmentManager, "jdoe")
        return true
    }
}
