package unnamed

import android.view.View
import com.cyvirel.app.mvp.trade.TradeBuyEditMainFragment

/**
 * A button of the order form's retry dialog (the buy info could not be had): code 0 (retry) loads
 * it again, code 1 leaves the form.
 */
class ActionClickListener(private val code: Int, private val fragment: TradeBuyEditMainFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (code == 0) {
            fragment.loadServerData()
        } else {
            fragment.activity?.finish()
        }
    }
}
