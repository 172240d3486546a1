package ir.welvotra.android.flight.presentation.returntickets

import resources.Colors
import resources.Drawables
import resources.ResourceIds

import androidx.core.content.ContextCompat

import model.HeaderInfo

internal fun bindExchangeHeader(fragment: DomesticReturnFragment, ticket: HeaderInfo) {
    val binding = DomesticReturnFragment.getFragmentBinding(fragment).header
    binding.originText.setText(ticket.origin())

    // The exchange icon variant follows the language, as the arrow in bindSelectedTicket does.
    if (fragment.getLanguageManager().isPersian()) {
        binding.exchangeIcon.setImageResource(Drawables.ic_exchange_fa)
    } else {
        binding.exchangeIcon.setImageResource(Drawables.ic_exchange_en)
    }

    binding.destinationText.setText(ticket.destination())
    // The label is wrapped in parentheses, for example "(label)".
    binding.flightTypeText.setText("(${fragment.getString(ResourceIds.ap_tourism_return_flight_text)})")
    binding.subtitleText.setText(ticket.subtitle())
    binding.actionText.setText(ticket.actionLabel())
    // If the fragment has no context, these returns end the call, so the texts are set but the
    // colors stay unchanged.
    binding.actionText.setTextColor(ContextCompat.getColor(fragment.getContext() ?: return, Colors.tourism_color2))
    binding.subtitleText.setTextColor(ContextCompat.getColor(fragment.getContext() ?: return, Colors.gray500))
}
