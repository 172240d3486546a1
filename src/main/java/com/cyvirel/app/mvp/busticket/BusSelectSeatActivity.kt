/*
 * Hosts BusSelectSeatFragment in a container and, once seats are picked, packs the fragment's seat
 * request into the launch of the passenger step. On restore the back stack is popped and the
 * existing fragment is reused instead of adding a second one. addNewPassengerFragment reads
 * mFragment, so it must be set before that call.
 */
package com.cyvirel.app.mvp.busticket

import android.content.Intent
import android.os.Bundle
import core.app.base.mvp.busticket.BusSelectSeatPresenterImpl
import com.google.gson.Gson
import ir.welvotra.android.bus.data.remote.entity.BusTicket
import ir.welvotra.android.bus.data.remote.entity.SeatInfo
import ir.welvotra.android.bus.data.remote.entity.TerminalServerModel
import ir.welvotra.android.bus.domain.model.DataPack
import ir.welvotra.android.bus.domain.model.TripData
import ir.welvotra.android.passengers.domain.model.BusinessType
import ir.welvotra.android.passengers.domain.model.PassengerDataPack
import ir.welvotra.android.passengers.presentation.PassengerActivity
import ir.welvotra.android.core.dispatcher.domain.model.SourceType
import k6.IntentExtras
import g4.BaseActivity
import app.resources3.ResourceIds as IdRes
import com.dorlerio.aspardproject.app.R.layout as LayoutRes
import com.dorlerio.aspardproject.app.R.string as StringRes

class BusSelectSeatActivity : BaseActivity() {

    /**
     * On restore, assigned only when the container holds a BusSelectSeatFragment.
     */
    lateinit var mFragment: BusSelectSeatFragment
    var busId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_bus_select_seat)
        // A missing extra leaves an empty id.
        busId = intent.getStringExtra(IntentExtras.busId.key) ?: ""
        initToolbar()

        setTitle(StringRes.ap_tourism_bus_select_seat_label)

        if (savedInstanceState != null) {
            while (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStackImmediate()
            }

            val busSelectSeatFragment =
                supportFragmentManager.findFragmentById(IdRes.fragmentContainer)
            if (busSelectSeatFragment is BusSelectSeatFragment) {
                mFragment = busSelectSeatFragment
            }
        } else {
            mFragment = BusSelectSeatFragment()
            val ft = supportFragmentManager.beginTransaction()
            ft.add(IdRes.fragmentContainer, mFragment)
            ft.commit()
        }
    }

    /**
     * The passenger step for the picked seats: the bus passengers page, opened as the bus flow opens
     * it (the departure day, the seat count, and the trip's data in the bus flow's TripData form the
     * passengers and summary pages read: the picked bus, its terminals and day, the trip id, the seats).
     */
    fun addNewPassengerFragment() {
        // Assumes the fragment's presenter is a BusSelectSeatPresenterImpl; any other type throws
        // at the cast. A null request makes every derived value null.
        val seatRequest = (mFragment.presenter as BusSelectSeatPresenterImpl).seatRequest
        val bus = seatRequest?.departureBus
        val gson = Gson()
        // Any exception while reading the departure date yields null.
        val moveDate = runCatching { bus?.departureDate }.getOrNull()
        // Each Gson round trip serializes an object and reads it back as the passenger module's
        // type, matching fields by JSON name; fields without a counterpart are dropped and null
        // inputs stay null.
        val trip = TripData(DataPack(gson.fromJson(gson.toJson(bus?.originTerminal), TerminalServerModel::class.java),
            gson.fromJson(gson.toJson(bus?.destinationTerminal), TerminalServerModel::class.java), moveDate),
            ticket = gson.fromJson(gson.toJson(bus), BusTicket::class.java), tripId = seatRequest?.tripId,
            serverData = bus?.serverData)
        // Seats are converted the same way; the count sent below is taken from the same list.
        trip.selectedSeats.addAll(gson.fromJson(gson.toJson(mFragment.selectedSeats), Array<SeatInfo>::class.java))
        startActivity(Intent(this, PassengerActivity::class.java).putExtra("arg_passenger_data",
            PassengerDataPack(moveDate = moveDate, businessType = BusinessType.Bus, tripJsonData = gson.toJson(trip),
                busSeatCount = mFragment.selectedSeats.size)))
    }

    /**
     * The shared source type is reset before the base reset runs.
     */
    override fun onReset() {
        SourceTypeHolder.instance.sourceType = SourceType.USER
        super.onReset()
    }
}
