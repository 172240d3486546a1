package mappers

import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import ir.welvotra.android.passengers.presentation.utils.AnalyticPassenger

/** A passenger as the purchase analytics report it: birth date (yyyy/MM/dd, Gregorian) and gender. */
object PassengerMapper {

    fun map(passenger: PassengerInfo): AnalyticPassenger = AnalyticPassenger(
        passenger.getBirthDateMillis()?.let { dj.DateFormatter.format(java.util.Date(it), false) },
        passenger.gender()?.let { if (it == 1) "male" else "female" }
    )
}
