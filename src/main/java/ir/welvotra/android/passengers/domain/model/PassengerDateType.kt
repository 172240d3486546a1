/*
 * Enumerates three passenger date kinds: birth, Gregorian and passport expiry.
 */
package ir.welvotra.android.passengers.domain.model

enum class PassengerDateType {
    BirthDate,
    GregorianDate,
    PassportExpireDate
}
