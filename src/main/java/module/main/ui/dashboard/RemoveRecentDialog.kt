package module.main.ui.dashboard

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.cyvirel.app.models.persistent.RequestProfile
import com.dorlerio.aspardproject.app.R
import app.cities.RequestProfileCache
import ir.welvotra.android.home.HomeFragment

/**
 * Asks whether to remove the recent payment the older home page's user chose; yes deletes the stored
 * request and tells the page (its parent fragment).
 */
class RemoveRecentDialog : DialogFragment() {

    interface RemoveRecentListener {
        fun onRecentRemoved(payment: RequestProfile)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage(R.string.ap_home_remove_recent_message)
            .setPositiveButton(R.string.ap_home_remove_recent_confirm) { _, _ -> removeSelected() }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    private fun removeSelected() {
        val page = parentFragment as? HomeFragment ?: return
        val payment = page.presenter?.recentPayment ?: return
        RequestProfileCache().deleteById(payment.requestId)
        (page as RemoveRecentListener).onRecentRemoved(payment)
    }
}
