package core.common.base.mvp.wallet

import android.view.View
import android.widget.AdapterView
import com.cyvirel.app.dialogs.common.AnnounceDialog
import com.cyvirel.app.mvp.wallet.WalletStatementsReportFragment

/** The report button: submits the typed email and the chosen scope. */
class WalletStatementsReportClickListener(private val fragment: WalletStatementsReportFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.submitReportRequest()
    }
}

/** The scope spinner: the chosen item's scope id (the first item's when nothing is chosen). */
class WalletStatementsReportScopeListener(private val fragment: WalletStatementsReportFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        fragment.reportItems?.let { fragment.selectedScope = it[position].id ?: 0 }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        fragment.reportItems?.let { fragment.selectedScope = it[0].id ?: 0 }
    }
}

/** The sent dialog's confirm: closes the report screen. */
class WalletStatementsReportSentAction(private val fragment: WalletStatementsReportFragment) : AnnounceDialog.Builder.ActionCallback {
    override fun onAction(sender: View?, checkState: Boolean) {
        fragment.activity?.finish()
    }
}
