package sdk.mobile.app.modules.trade

import android.view.View
import com.cyvirel.app.mvp.trade.TradeSignUpUploadFragment

/** The upload progress dialog's cancel: stops the step's upload (the dialog closes as the uploader tells it). */
class CancelClickListener(private val fragment: TradeSignUpUploadFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.presenter?.cancel()
    }
}
