/*
 * Writes a TripHeaderState into the return screen's header, picks the exchange icon by language,
 * and colors the action and subtitle texts.
 */
package ir.welvotra.android.flight.presentation.returntickets

import app.base.isPersian
import com.dorlerio.aspardproject.app.R

import androidx.core.content.ContextCompat

import uistate.TripHeaderState

internal fun bindExchangeHeader(fragment: DomesticReturnFragment, ticket: TripHeaderState) {
    val binding = fragment.binding.header
    binding.originText.setText(ticket.leftTitle)

    if (fragment.languageManager.isPersian()) {
        binding.exchangeIcon.setImageResource(R.drawable.ic_exchange_fa)
    } else {
        binding.exchangeIcon.setImageResource(R.drawable.ic_exchange_en)
    }

    binding.destinationText.setText(ticket.rightTitle)
    binding.flightTypeText.setText("(${fragment.getString(R.string.ap_tourism_return_flight_text)})")
    binding.subtitleText.setText(ticket.title)
    binding.actionText.setText(ticket.subtitle)
    // Without a context, the function returns here with all texts already set but both colors
    // skipped, since the subtitle color below also needs the context.
    binding.actionText.setTextColor(ContextCompat.getColor(fragment.context ?: return, R.color.tourism_color2))
    binding.subtitleText.setTextColor(ContextCompat.getColor(fragment.context ?: return, R.color.gray500))
}
