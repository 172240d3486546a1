package d.j.a.n.t

import android.view.View
import com.cyvirel.app.mvp.trade.TradeBuyEditLicenceFragment

/** The agreement page's next button: the agreement is accepted, the host goes on. */
class NextClickListener(private val fragment: TradeBuyEditLicenceFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.getAgreementListener()?.onNextClicked()
    }
}
