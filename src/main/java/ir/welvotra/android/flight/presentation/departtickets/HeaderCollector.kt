/*
 * Renders each header summary into the header binding: the left and right titles become origin and
 * destination, the title and subtitle become the two dates, and the exchange icon follows the
 * language.
 */
package ir.welvotra.android.flight.presentation.departtickets

import app.base.isPersian
import com.dorlerio.aspardproject.app.R
import extensions.ViewUtils
import kotlinx.coroutines.flow.collectLatest

internal suspend fun DomesticDepartFragment.collectHeader() {
    // The binding is force-unwrapped, so summaries must only arrive while the view binding exists,
    // or this throws.
    this.viewModel.header.collectLatest { summary ->
        val b = this.binding!!.header

        b.tvOrigin.text = summary.leftTitle

        if (languageManager.isPersian()) {
            b.ivExchange.setImageResource(R.drawable.ic_exchange_fa)
        } else {
            b.ivExchange.setImageResource(R.drawable.ic_exchange_en)
        }

        b.tvDestination.text = summary.rightTitle

        // The label is the depart-flight string wrapped in parentheses.
        b.tvDepartLabel.text = "(${getString(R.string.ap_tourism_depart_flight_text)})"

        b.tvDate.text = summary.title
        b.tvSecondaryDate.text = summary.subtitle
        // The group is hidden when the secondary date is null or empty, and shown otherwise.
        if (summary.subtitle.isNullOrEmpty())
            ViewUtils.hide(b.secondaryDateGroup)
        else
            ViewUtils.show(b.secondaryDateGroup)
    }
}
