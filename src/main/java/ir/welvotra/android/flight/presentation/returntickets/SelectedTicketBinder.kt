package ir.welvotra.android.flight.presentation.returntickets

import resources.Drawables
import resources.ResourceIds

import imageloading.ImageLoading

import imagerequest.PictureRequest

import imagetransform.CircleTransformation

import ir.welvotra.android.flight.data.remote.entity.DomesticTicketItem

internal fun bindSelectedTicket(fragment: DomesticReturnFragment, item: DomesticTicketItem) {
    DomesticReturnFragment.getSelectedTicketPath(fragment).setText(fragment.getString(ResourceIds.ap_tourism_depart_flight_text))

    // Arrow direction follows the reading direction of the current language
    val arrow = if (fragment.getLanguageManager().isPersian()) "↼" else "⇀"
    // Name, arrow and name are joined with no spaces.
    DomesticReturnFragment.getSelectedTicketData(fragment).setText(item.originName() + arrow + item.destinationName())

    val selectedDate = item.departureDate()?.let { date ->
        date.getDate(DomesticReturnFragment.viewModelOf(fragment).tripData()?.isPersianCalendar() != false)
    }
    DomesticReturnFragment.getSelectedTicketTime(fragment).setText("$selectedDate - ${item.departureTime()}")

    val logoUrl = item.airlineLogoUrl()
    val imageView = DomesticReturnFragment.getSelectedTicketLogo(fragment)
    val loader = ImageLoading.loaderFor(imageView.getContext())
    val request = PictureRequest.Builder(imageView.getContext())
        .source(logoUrl)
        .into(imageView)

    // The logo is cropped to a circle, and the default airplane shows while it loads and when
    // loading fails.
    request.transform(CircleTransformation())
    request.placeholder(Drawables.ic_tourism_airplane_default)
    request.errorImage(Drawables.ic_tourism_airplane_default)

    // Loading is queued, so the image may appear after this function returns.
    loader.enqueue(request.build())
}
