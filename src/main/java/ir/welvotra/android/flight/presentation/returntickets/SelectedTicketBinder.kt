/*
 * Shows the chosen departure ticket: a departure label, the origin-to-destination route joined by
 * a language-dependent arrow, the date and time, and a circle-cropped airline logo loaded through
 * Coil.
 */
package ir.welvotra.android.flight.presentation.returntickets

import app.base.isPersian
import com.dorlerio.aspardproject.app.R

import coil.Coil

import coil.request.ImageRequest

import coil.transform.CircleCropTransformation

import ir.welvotra.android.flight.data.remote.entity.DomesticTicketItem

internal fun bindSelectedTicket(fragment: DomesticReturnFragment, item: DomesticTicketItem) {
    fragment.selectedTicketPath.setText(fragment.getString(R.string.ap_tourism_depart_flight_text))

    // Arrow direction follows the reading direction of the current language
    val arrow = if (fragment.languageManager.isPersian()) "↼" else "⇀"
    fragment.selectedTicketInfo.setText(item.originCityName + arrow + item.destinationCityName)

    // Only an explicit false for isPersianCalendar selects the other calendar, so a null tripData
    // or flag counts as Persian; a missing departureDateObject leaves selectedDate null.
    val selectedDate = item.departureDateObject?.let { date ->
        date.getDate(fragment.viewModel.tripData?.isPersianCalendar != false)
    }
    fragment.selectedTicketTime.setText("$selectedDate - ${item.departureTime}")

    val logoUrl = item.imageUrl
    val imageView = fragment.selectedTicketLogo
    val loader = Coil.imageLoader(imageView.getContext())
    val request = ImageRequest.Builder(imageView.getContext())
        .data(logoUrl)
        .target(imageView)

    request.transformations(CircleCropTransformation())
    // The same default airplane drawable covers both the loading state and a failed load.
    request.placeholder(R.drawable.ic_tourism_airplane_default)
    request.error(R.drawable.ic_tourism_airplane_default)

    loader.enqueue(request.build())
}
