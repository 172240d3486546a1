/*
 * Enumerates four travel kinds plus passenger management as business contexts.
 */
package ir.welvotra.android.passengers.domain.model

enum class BusinessType {
    Flight,
    InterFlight,
    Bus,
    Train,
    PassengerManagement
}
