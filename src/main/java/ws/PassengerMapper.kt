package ws

import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo

/** A passenger as the purchase analytics event lists it: gender, nationality and birth date. */
object PassengerMapper {
    fun map(passenger: PassengerInfo): Map<String, Any?> = mapOf(
        "gender" to passenger.passengerGender,
        "iranian" to passenger.isIranian,
        "birthDate" to passenger.getBirthDateMillis()
    )
}
