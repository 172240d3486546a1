package com.cyvirel.app.mvp.raja

import android.widget.Button
import callback.Action
import com.dorlerio.aspardproject.app.R
import java.util.Locale

/**
 * The hold's countdown as the summary page shows it: each tick's remaining time goes after the
 * price on the pay button; when the hold runs out (null) the page shows the time-out dialog, which
 * goes back to the train list.
 */
class RajaResultCallback(private val fragment: RajaSummeryFragment) : Action {
    override fun call(value: Any?) {
        if (!fragment.isAdded || fragment.view == null) return
        if (value == null) {
            RajaDataManager.getInstance().showTimeoutDialog(fragment.requireActivity(), fragment.parentFragmentManager)
            return
        }
        val summary = RajaDataManager.getInstance().passengerSummary ?: return
        val price = String.format(Locale.US, fragment.getString(R.string.raja_final_price),
            RajaDataManager.getInstance().totalPriceText)
        val remaining = value.toString()
        fragment.requireView().findViewById<Button>(R.id.bt_confirm_raja_summery).text =
            if (remaining.isEmpty() || summary.totalPrice == null) price else "$price ($remaining)"
    }
}
