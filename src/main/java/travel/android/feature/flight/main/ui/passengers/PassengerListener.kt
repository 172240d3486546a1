package travel.android.feature.flight.main.ui.passengers

import tr.com.telriro.android.flight.data.entity.Passenger

/** What a row of the other flavour's passenger list asks of its page. */
interface PassengerListener {
    fun setPassengerSelected(selected: Boolean, passenger: Passenger)

    fun showDeleteDialog(passenger: Passenger)

    fun onEditPassenger(passenger: Passenger)
}
