package unnamed

import android.view.View
import com.cyvirel.app.dialogs.common.AnnounceDialog
import com.cyvirel.app.mvp.wallet.WalletStatementsReportFragment

/**
 * The report error dialog's buttons: 1 (retry) submits the report again, 0 (cancel) closes the
 * report screen.
 */
class ReportErrorAction(private val action: Int, private val fragment: WalletStatementsReportFragment) : AnnounceDialog.Builder.ActionCallback {
    override fun onAction(sender: View?, checkState: Boolean) {
        if (action == 1) fragment.submitReportRequest() else fragment.activity?.finish()
    }
}
