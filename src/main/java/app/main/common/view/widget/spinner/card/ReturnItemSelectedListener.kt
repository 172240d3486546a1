package app.main.common.view.widget.spinner.card

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.cyvirel.app.mvp.raja.RajaLockFoodModel
import com.cyvirel.app.views.widgets.spinnermenu.spinnercardview.ApCardSpinner
import com.dorlerio.aspardproject.app.R

/** The card's return meal spinner: the picked meal is shown on the card and handed to the card's listener. */
class ReturnItemSelectedListener(private val card: ApCardSpinner, private val items: List<RajaLockFoodModel>) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val item = items.getOrNull(position) ?: return
        (card.findCachedView(R.id.returnServiceSelectedItem) as TextView).text = item.displayText()
        card.serviceCardItemListener?.onReturnServiceSelected(item)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
