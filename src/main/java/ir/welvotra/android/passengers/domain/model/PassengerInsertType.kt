/*
 * Tells whether a passenger is entered by national ID or passport ID.
 */
package ir.welvotra.android.passengers.domain.model

enum class PassengerInsertType {
    NationalId,
    PassportId
}
