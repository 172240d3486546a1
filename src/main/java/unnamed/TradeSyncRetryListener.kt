package unnamed

import android.view.View
import com.cyvirel.app.mvp.trade.TradeBuyEditLicenceFragment

/**
 * A button of the agreement page's failure dialog: code 1 (retry) loads the agreement again, code 0
 * leaves the page.
 */
class TradeSyncRetryListener(private val code: Int, private val fragment: TradeBuyEditLicenceFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (code == 1) {
            fragment.presenter?.loadAgreement()
        } else {
            fragment.activity?.onBackPressed()
        }
    }
}
