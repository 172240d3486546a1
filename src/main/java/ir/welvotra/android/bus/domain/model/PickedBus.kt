package ir.welvotra.android.bus.domain.model

import ir.welvotra.android.bus.data.remote.entity.BusTicket
import java.util.Date

/**
 * The picked bus as the details, seat and summary pages show it (TripData.busTicket): the bus
 * item the server listed together with the route it was searched on. The server's bus item names
 * its cities by id only, so the terminals, cities and day come from the search (the names in the
 * trip's language: isPersian). The item names its final stop by city id only: a bus that goes on
 * beyond the passenger's destination shows that id, one that ends there shows none.
 */
class PickedBus(private val ticket: BusTicket, private val dataPack: DataPack, isPersian: Boolean) {

    val originCity: String = dataPack.from?.getCity(isPersian).orEmpty()
    val originTerminal: String = dataPack.from?.getName(isPersian).orEmpty()
    val originName: String get() = originTerminal
    val destinationCity: String = dataPack.to?.getCity(isPersian).orEmpty()
    val destinationTerminal: String = dataPack.to?.getName(isPersian).orEmpty()
    val destinationName: String get() = destinationTerminal

    val finalDestination: String?
        get() = ticket.finalDestinationCityId?.takeIf { it != ticket.destinationCityId }?.toString()

    /** The departure day searched; the bus item gives its hour only (departureTime, HH:mm). */
    val departureDate: Date? get() = dataPack.departureDay
    val departureTime: String? get() = ticket.departureTime

    /** The route as the purchase names it: origin city-destination city. */
    val route: String get() = "$originCity-$destinationCity"

    val price: Long? get() = ticket.price
    val busType: String? get() = ticket.busType

    /** The bus company (the details page's carrier line). */
    val airlineName: String? get() = ticket.companyName

    /** The bus item carries no logo address: the page shows the bus placeholder. */
    val companyLogoUrl: String? get() = null
}
