/*
 * Holds the state of a flight search form: the trip type, an ordered list of TripModel legs and
 * the passenger counts, with Gson keys on the stored fields. Assigning tripType runs switchTo,
 * which dispatches on the old type to one switchFrom helper. That helper nulls the leg fields the
 * target type does not use. It pads the list to two legs when entering multi-way, or cuts it to
 * the first leg when leaving multi-way, then stores the new type. Most airport and date accessors
 * act only when the current type matches; otherwise they do nothing or return null.
 */
package com.cyvirel.app.mvp.flight.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList
import java.util.Date
import com.cyvirel.app.models.persistent.flight.Airport

class FlightSearchTripModel(type: TripType) : Serializable {

    /**
     * Defaults to true; this class only stores and serializes it.
     */
    @SerializedName("isPersianCal")
    var isPersianCal: Boolean = true

    // Backing field written directly by the switch helpers, so they do not re-enter the setter
    @SerializedName("tripType")
    private var currentTripType: TripType = type

    /**
     * switchTo must run before currentTripType changes, because it dispatches on this getter,
     * which still returns the old type. The helpers already store the new type, so the assignment
     * after it repeats that value. Example: setting InterFlightOneWay while DomesticTwoWay clears
     * each leg's domestic airports and return date.
     */
    var tripType: TripType
        get() = currentTripType
        set(type) {
            switchTo(type)
            currentTripType = type
        }

    /**
     * Leg 0 is the only leg that the domestic and return-date accessors read or write. Every
     * access goes through ?., so a null list turns reads into null and writes into no-ops.
     */
    @SerializedName("tripList")
    var tripList: ArrayList<TripModel>? = ArrayList()

    /**
     * No bounds are enforced on the three counts; getPassengerCount simply adds them.
     */
    @SerializedName("adultCount")
    var adultCount: Int = 1

    @SerializedName("childCount")
    var childCount: Int = 0

    @SerializedName("infantCount")
    var infantCount: Int = 0

    /**
     * Switch from DomesticOneWay into given type if possible!
     *
     * @param type : Target type of TripModel
     */
    private fun switchFromDomesticOneWayTo(type: TripType) {
        when (type) {
            TripType.InterFlightOneWay,
            TripType.InterFlightTwoWay
            -> {
                tripList?.forEach {
                    it.originDomesticFlight = null
                    it.destinationDomesticFlight = null
                }
            }
            TripType.InterFlightMultiWay -> {
                tripList?.forEach {
                    it.originDomesticFlight = null
                    it.destinationDomesticFlight = null
                }
                // Multi-way needs at least two legs: a one-leg list gains one new multi-way
                // TripModel and becomes two legs, while longer lists are left as they are.
                if ((tripList?.size ?: 0) < 2) {
                    tripList?.add(TripModel(TripType.InterFlightMultiWay))
                }
            }
            else -> {
            }
        }
        // The else branch also reaches this line: for example, DomesticOneWay to DomesticTwoWay
        // clears nothing and only changes the stored type.
        currentTripType = type
    }

    /**
     * Switch from DomesticTwoWay into given type if possible.
     *
     * @param type TargetType Of TripModel
     */
    private fun switchFromDomesticTwoWayTo(type: TripType) {
        when (type) {
            TripType.DomesticOneWay -> {
                tripList?.forEach {
                    it.returnDate = null
                }
            }
            TripType.InterFlightOneWay -> {
                tripList?.forEach {
                    it.originDomesticFlight = null
                    it.destinationDomesticFlight = null
                    // Going from two-way to one-way also drops the return date, along with the
                    // domestic airports.
                    it.returnDate = null
                }
            }
            // The return date is kept because both types are two-way; only the domestic airports
            // are cleared.
            TripType.InterFlightTwoWay -> {
                tripList?.forEach {
                    it.originDomesticFlight = null
                    it.destinationDomesticFlight = null
                }
            }
            TripType.InterFlightMultiWay -> {
                tripList?.forEach {
                    it.originDomesticFlight = null
                    it.destinationDomesticFlight = null
                    it.returnDate = null
                }
                // Same two-leg padding as when leaving DomesticOneWay.
                if ((tripList?.size ?: 0) < 2) {
                    tripList?.add(TripModel(TripType.InterFlightMultiWay))
                }
            }
            else -> {
            }
        }
        currentTripType = type
    }

    /**
     * Switch from InterFlightMultiWay into given type if possible!
     *
     * @param type: Target type for TripModel
     */
    private fun switchFromInterFlightMultiWayTo(type: TripType) {
        when (type) {
            TripType.DomesticOneWay -> {
                tripList?.forEach {
                    it.originInterFlight = null
                    it.destinationInterFlight = null
                    it.returnDate = null
                }
                // Leaving multi-way keeps only the first leg: legs [A, B, C] become [A]. The item
                // is read before clear() so that it survives.
                if ((tripList?.size ?: 0) > 1) {
                    val item: TripModel? = tripList?.get(0)
                    tripList?.clear()
                    if (item != null) tripList?.add(item)
                }
            }
            // The return date is cleared here even though the target is two-way, so it starts
            // empty after the switch.
            TripType.DomesticTwoWay -> {
                tripList?.forEach {
                    it.originInterFlight = null
                    it.destinationInterFlight = null
                    it.returnDate = null
                }
                if ((tripList?.size ?: 0) > 1) {
                    val item: TripModel? = tripList?.get(0)
                    tripList?.clear()
                    if (item != null) tripList?.add(item)
                }
            }
            TripType.InterFlightOneWay -> {
                tripList?.forEach {
                    it.returnDate = null
                }
                if ((tripList?.size ?: 0) > 1) {
                    val item: TripModel? = tripList?.get(0)
                    tripList?.clear()
                    if (item != null) tripList?.add(item)
                }
            }
            // Airports and return date stay; only the legs after the first are dropped.
            TripType.InterFlightTwoWay -> {
                if ((tripList?.size ?: 0) > 1) {
                    val item: TripModel? = tripList?.get(0)
                    tripList?.clear()
                    if (item != null) tripList?.add(item)
                }
            }
            else -> {
            }
        }
        currentTripType = type
    }

    /**
     * Switch from InterFlightOneWay into given type if possible!
     *
     * @param type: Target type of TripModel
     */
    private fun switchFromInterFlightOneWayTo(type: TripType) {
        when (type) {
            // Only the international airports are cleared; move dates carry over.
            TripType.DomesticOneWay -> {
                tripList?.forEach {
                    it.originInterFlight = null
                    it.destinationInterFlight = null
                }
            }
            TripType.DomesticTwoWay -> {
                tripList?.forEach {
                    it.originInterFlight = null
                    it.destinationInterFlight = null
                }
            }
            // No fields are cleared; the existing leg stays first and one new leg is appended if
            // fewer than two exist.
            TripType.InterFlightMultiWay -> {
                if ((tripList?.size ?: 0) < 2) {
                    tripList?.add(TripModel(TripType.InterFlightMultiWay))
                }
            }
            else -> {
            }
        }
        currentTripType = type
    }


    /**
     * Switch from InterFlightTwoWay Into given type if possible!
     *
     * @param type: TargetType for TripModel.
     */
    private fun switchFromInterFlightTwoWayTo(type: TripType) {
        when (type) {
            TripType.DomesticOneWay -> {
                tripList?.forEach {
                    it.originInterFlight = null
                    it.destinationInterFlight = null
                    it.returnDate = null
                }
            }
            // The return date is kept because both types are two-way.
            TripType.DomesticTwoWay -> {
                tripList?.forEach {
                    it.originInterFlight = null
                    it.destinationInterFlight = null
                }
            }
            TripType.InterFlightOneWay -> {
                tripList?.forEach {
                    it.returnDate = null
                }
            }
            TripType.InterFlightMultiWay -> {
                tripList?.forEach {
                    it.returnDate = null
                }
                if ((tripList?.size ?: 0) < 2) {
                    tripList?.add(TripModel(TripType.InterFlightMultiWay))
                }
            }
            else -> {
            }
        }
        currentTripType = type
    }

    /**
     * For any current type not listed, no helper runs and nothing is cleared.
     */
    private fun switchTo(type: TripType) {
        when (this@FlightSearchTripModel.tripType) {
            TripType.DomesticOneWay -> switchFromDomesticOneWayTo(type)
            TripType.DomesticTwoWay -> switchFromDomesticTwoWayTo(type)
            TripType.InterFlightOneWay -> switchFromInterFlightOneWayTo(type)
            TripType.InterFlightTwoWay -> switchFromInterFlightTwoWayTo(type)
            TripType.InterFlightMultiWay -> switchFromInterFlightMultiWayTo(type)
            else -> {
            }
        }
        // Runs after the helper, so legs the helper just appended are retyped as well.
        tripList?.forEach {
            it.tripType = type
        }
    }

    /**
     * Runs after tripList's initializer, so a new instance starts with one default leg, which the
     * index-0 accessors rely on. The constructor's type is stored directly, so switchTo does not
     * run for this leg.
     */
    init {
        if (tripList?.size == 0) {
            tripList?.add(TripModel())
        }
    }

    /**
     * Only the four error messages on each leg are reset; airports and dates are untouched.
     */
    fun clearError() {
        tripList?.forEach {
            it.originErrorMessage = null
            it.destinationErrorMessage = null
            it.moveDateErrorMessage = null
            it.returnDateErrorMessage = null
        }
    }

    /**
     * Reads leg 0 only for the two domestic types and returns null for international types, even
     * if leg 0 holds data. ArrayList.get throws if the list is empty.
     */
    val domesticDestination: Airport?
        get() = when {
            this@FlightSearchTripModel.tripType == TripType.DomesticOneWay ||
                    this@FlightSearchTripModel.tripType == TripType.DomesticTwoWay ->
                tripList?.get(0)?.destinationDomesticFlight
            else -> null
        }

    /**
     * Same type rule as domesticDestination, applied to the origin airport of leg 0.
     */
    val domesticOrigin: Airport?
        get() = when {
            this@FlightSearchTripModel.tripType == TripType.DomesticOneWay ||
                    this@FlightSearchTripModel.tripType == TripType.DomesticTwoWay ->
                tripList?.get(0)?.originDomesticFlight
            else -> null
        }

    /**
     * tripNumber must be a valid leg index, because get throws otherwise. Example: with two
     * multi-way legs, 1 reads the second leg's destination.
     */
    fun getInterFlightDestination(tripNumber: Int = 0): Airport? {
        return when {
            this@FlightSearchTripModel.tripType == TripType.InterFlightOneWay ||
                    this@FlightSearchTripModel.tripType == TripType.InterFlightTwoWay ||
                    this@FlightSearchTripModel.tripType == TripType.InterFlightMultiWay ->
                tripList?.get(tripNumber)?.destinationInterFlight
            else -> null
        }
    }

    /**
     * A one-argument call resolves to this overload rather than the tripNumber one, because Kotlin
     * prefers the candidate that needs no default values. So setDestination(x) never writes an
     * international airport.
     */
    fun setDestination(destination: Airport?) {
        when {
            this@FlightSearchTripModel.tripType == TripType.DomesticOneWay ||
                    this@FlightSearchTripModel.tripType == TripType.DomesticTwoWay ->
                tripList?.get(0)?.destinationDomesticFlight = destination
        }
    }

    /**
     * The same overload rule applies: a single-argument setOrigin call lands here and does nothing
     * for international types.
     */
    fun setOrigin(origin: Airport?) {
        when {
            this@FlightSearchTripModel.tripType == TripType.DomesticOneWay ||
                    this@FlightSearchTripModel.tripType == TripType.DomesticTwoWay ->
                tripList?.get(0)?.originDomesticFlight = origin
        }
    }

    /**
     * Writes only leg 0 and only for the two-way types; one-way and multi-way calls are ignored.
     */
    fun setReturnDate(date: Date?) {
        when {
            this@FlightSearchTripModel.tripType == TripType.DomesticTwoWay ||
                    this@FlightSearchTripModel.tripType == TripType.InterFlightTwoWay ->
                tripList?.get(0)?.returnDate = date
        }
    }

    /**
     * Reached only when tripNumber is passed explicitly. It writes that leg's international
     * destination for any of the three international types.
     */
    fun setDestination(destination: Airport?, tripNumber: Int = 0) {
        when {
            this@FlightSearchTripModel.tripType == TripType.InterFlightOneWay ||
                    this@FlightSearchTripModel.tripType == TripType.InterFlightTwoWay ||
                    this@FlightSearchTripModel.tripType == TripType.InterFlightMultiWay ->
                tripList?.get(tripNumber)?.destinationInterFlight = destination
        }
    }

    fun setOrigin(origin: Airport?, tripNumber: Int = 0) {
        when {
            this@FlightSearchTripModel.tripType == TripType.InterFlightOneWay ||
                    this@FlightSearchTripModel.tripType == TripType.InterFlightTwoWay ||
                    this@FlightSearchTripModel.tripType == TripType.InterFlightMultiWay ->
                tripList?.get(tripNumber)?.originInterFlight = origin
        }
    }

    /**
     * Has no trip-type check, unlike getInterFlightDestination, so it returns the stored value for
     * any type. The switch helpers null that value when moving to a domestic type.
     */
    fun getInterFlightOrigin(tripNumber: Int = 0): Airport? {
        return tripList?.get(tripNumber)?.originInterFlight
    }

    /**
     * Example: 2 adults, 1 child and 1 infant give 4, since infants count the same as adults here.
     */
    fun getPassengerCount(): Int {
        return adultCount + childCount + infantCount
    }

    /**
     * Has no trip-type check; the switch helpers never clear the move date, so it survives type
     * changes.
     */
    fun setMoveDate(date: Date?, tripNumber: Int = 0) {
        tripList?.get(tripNumber)?.moveDate = date
    }
}
