package ir.welvotra.android.flight.presentation.departtickets

import resources.Drawables
import resources.ResourceIds
import utils.ViewUtils
import kotlinx.coroutines.flow.collectLatest

internal suspend fun DomesticDepartFragment.collectHeader() {
    this.viewModel.getHeader().collectLatest { summary ->
        val b = this.binding.header

        b.tvOrigin.text = summary.getOriginName()

        // The exchange icon follows the UI language: the Persian variant for Persian, the English
        // one otherwise.
        if (languageManager.isPersian()) {
            b.ivExchange.setImageResource(Drawables.ic_exchange_fa)
        } else {
            b.ivExchange.setImageResource(Drawables.ic_exchange_en)
        }

        b.tvDestination.text = summary.getDestinationName()

        b.tvDepartLabel.text = "(${getString(ResourceIds.ap_tourism_depart_flight_text)})"

        b.tvDate.text = summary.getDateText()
        b.tvSecondaryDate.text = summary.getSecondaryDateText()
        // The group is hidden when the secondary date is null or empty.
        if (summary.getSecondaryDateText().isNullOrEmpty())
            ViewUtils.hide(b.secondaryDateGroup)
    }
}
