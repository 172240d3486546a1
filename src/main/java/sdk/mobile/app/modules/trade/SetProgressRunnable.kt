package sdk.mobile.app.modules.trade

import com.cyvirel.app.mvp.trade.TradeSignUpUploadFragment

/** Shows the share of the file sent on the step's progress dialog (run on the main thread). */
class SetProgressRunnable(private val fragment: TradeSignUpUploadFragment, private val progress: Int) : Runnable {
    override fun run() {
        fragment.uploadProgressDialog?.setProgress(progress)
    }
}
