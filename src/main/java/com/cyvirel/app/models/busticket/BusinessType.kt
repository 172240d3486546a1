/*
 * Names the travel business kinds as five enum constants.
 */
package com.cyvirel.app.models.busticket

enum class BusinessType {
    Flight, InterFlight, Bus, Train,
    PassengerManagement
}
