/*
 * Turns a TripData into the flat list of rows that a ticket-details screen observes. It also
 * derives a passenger-form payload and an analytics event from the same data. setTripData stores
 * the trip and calls buildItems at once, which emits one OverInfo row and then, for each trip
 * group, a title row, its stop rows and a subtitle row. getPassengerDataPack and logTicketDetails
 * read the stored trip directly, so they reflect whatever setTripData was last given. The list
 * goes out through postValue, so observers receive it on the main thread after the call returns.
 */
package ir.welvotra.android.interflight.presentation.ticketdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.AnalyticsHub
import calendar.FlightSearchUseCase
import calendar.TicketDetailItem
import com.google.gson.Gson
import ir.welvotra.android.interflight.domain.model.InterFlightDetailType
import ir.welvotra.android.interflight.domain.model.TicketType
import ir.welvotra.android.interflight.domain.model.TripData
import ir.welvotra.android.passengers.domain.model.BusinessType
import ir.welvotra.android.passengers.domain.model.PassengerDataPack

class IFlightTicketDetailsViewModel : ViewModel() {

    /**
     * Stays null until setTripData runs; until then buildItems posts nothing and
     * getPassengerDataPack returns null.
     */
    private var tripData: TripData? = null

    private val mutableItems = MutableLiveData<ArrayList<TicketDetailItem>>(arrayListOf())
    val items: LiveData<ArrayList<TicketDetailItem>> = mutableItems

    /**
     * Builds the whole list from scratch on each call instead of changing the existing one.
     */
    fun buildItems() {
        val items = ArrayList<TicketDetailItem>()
        // With no selected proposal or no trip groups, the method returns before posting, so
        // observers keep the previous list.
        val ticketDetails = tripData?.selectedProposal ?: return
        val groups = ticketDetails.tripGroups ?: return
        // The overview row wraps the DTD map description, the proposal and the data packs; its
        // group, stop and index slots are null.
        items.add(
            TicketDetailItem(
                InterFlightDetailType.OverInfo,
                FlightSearchUseCase(
                    tripData?.mapDescription?.get("DTD"),
                    tripData?.selectedProposal,
                    tripData?.dataPacks
                ),
                null,
                null,
                null
            )
        )
        for (i in groups.indices) {
            groups[i].also { group ->
                var type = InterFlightDetailType.GroupTitleWent
                // On a round trip, only the later groups get the return type; the first stays
                // the went type.
                if (i > 0 && tripData?.ticketType == TicketType.RoundTrip) type =
                    InterFlightDetailType.GroupTitleReturn
                // The title row carries the group and its index i, which every later row of this
                // group repeats, and no stop.
                items.add(
                    TicketDetailItem(
                        type,
                        null,
                        group,
                        null,
                        i
                    )
                )
                // When stops is null or empty, the group has only its title row, with no stop rows
                // or subtitle.
                group.details?.takeIf { it.isNotEmpty() }?.let { stops ->
                    if (stops.size == 1) {
                        // A group with one stop uses StopInfoAlone instead of separate top and
                        // bottom rows.
                        items.add(
                            TicketDetailItem(
                                InterFlightDetailType.StopInfoAlone,
                                null,
                                group,
                                stops[0],
                                i
                            )
                        )
                        // let is called without ?., so the block runs every time and each group
                        // with stops ends with exactly one GroupSubtitle row.
                        group.routeSummary.let {
                            items.add(
                                TicketDetailItem(
                                    InterFlightDetailType.GroupSubtitle,
                                    null,
                                    group,
                                    null,
                                    i
                                )
                            )
                        }
                    } else if (stops.size == 2) {
                        // Two stops produce a Top row and a Bottom row, with no middle rows
                        // between them.
                        items.add(
                            TicketDetailItem(
                                InterFlightDetailType.StopInfoTop,
                                null,
                                group,
                                stops[0],
                                i
                            )
                        )
                        items.add(
                            TicketDetailItem(
                                InterFlightDetailType.StopInfoBottom,
                                null,
                                group,
                                stops[1],
                                i
                            )
                        )

                        group.routeSummary.let {
                            items.add(
                                TicketDetailItem(
                                    InterFlightDetailType.GroupSubtitle,
                                    null,
                                    group,
                                    null,
                                    i
                                )
                            )
                        }
                    } else {
                        // With three or more stops, the first is Top, the last is Bottom and the
                        // rest are Middle. For four stops that gives Top(0), Middle(1), Middle(2),
                        // Bottom(3), then the subtitle.
                        items.add(
                            TicketDetailItem(
                                InterFlightDetailType.StopInfoTop,
                                null,
                                group,
                                stops[0],
                                i
                            )
                        )
                        // This branch only runs for a size of at least 3, so the range 1..size-2
                        // always holds at least one index.
                        for (j in 1..stops.size - 2) {
                            items.add(
                                TicketDetailItem(
                                    InterFlightDetailType.StopInfoMiddle,
                                    null,
                                    group,
                                    stops[j],
                                    i
                                )
                            )
                        }
                        items.add(
                            TicketDetailItem(
                                InterFlightDetailType.StopInfoBottom,
                                null,
                                group,
                                stops[stops.size - 1],
                                i
                            )
                        )
                        group.routeSummary.let {
                            items.add(
                                TicketDetailItem(
                                    InterFlightDetailType.GroupSubtitle,
                                    null,
                                    group,
                                    null,
                                    i
                                )
                            )
                        }
                    }
                }
            }
        }
        // Posting a copy keeps the published list apart from the local builder.
        mutableItems.postValue(ArrayList(items))
    }

    fun setTripData(data: TripData?) {
        tripData = data
        buildItems()
    }

    /**
     * Returns null before any trip is set. Otherwise the counts default to one adult, no children
     * and no infants, and inquiry defaults to enabled.
     */
    fun getPassengerDataPack(): PassengerDataPack? {
        val data = tripData ?: return null
        val info = data
        // Only the first data pack supplies the date, and the date is null when there are no
        // packs.
        val date = tripData?.dataPacks?.getOrNull(0)?.departureDate
        val serviceType = BusinessType.InterFlight
        val message = tripData?.messageModel
        val adults = tripData?.passengerPack?.adultCount ?: 1
        val children = tripData?.passengerPack?.childCount ?: 0
        val infants = tripData?.passengerPack?.infantCount ?: 0
        val isEnabled = tripData?.isInquiryEnable ?: true
        // The whole TripData is serialized with Gson as the pack's JSON payload, so every field of
        // TripData is carried along in it.
        val json = Gson().toJson(info)
        return PassengerDataPack(
            date,
            serviceType,
            message,
            adults,
            children,
            infants,
            isEnabled,
            json
        )
    }

    /**
     * All route fields come from the first data pack, and missing codes and names are sent as
     * empty strings. Passenger counts use the same defaults as getPassengerDataPack.
     */
    fun logTicketDetails() {
        AnalyticsHub.logTicketDetails(
            typeAction = tripData?.selectedProposal?.flightProposalId,
            origin = tripData?.dataPacks?.get(0)?.origin?.code ?: "",
            originCity = tripData?.dataPacks?.get(0)?.origin?.name ?: "",
            desCode = tripData?.dataPacks?.get(0)?.destination?.code ?: "",
            desCity = tripData?.dataPacks?.get(0)?.destination?.name ?: "",
            desAirport = tripData?.dataPacks?.get(0)?.destination?.city ?: "",
            originAirport = tripData?.dataPacks?.get(0)?.origin?.city ?: "",
            adult = tripData?.passengerPack?.adultCount ?: 1,
            child = tripData?.passengerPack?.childCount ?: 0,
            infant = tripData?.passengerPack?.infantCount ?: 0,
            goDate = tripData?.dataPacks?.get(0)?.departureDate,
            backDate = tripData?.dataPacks?.get(0)?.arrivalDate,
            type = tripData?.ticketType,
            token = tripData?.selectedProposal?.serverData
        )
    }

}
