/*
 * Describes one bus seat: its index, number, status, floor (1 unless given) and a selection flag.
 */
package com.cyvirel.app.models.busticket

data class SeatInfo(
        var seatIndex: Int?,
        var seatNumber: Int?,
        var seatStatus: SeatStatus?,
        var seatFloorNumber: Int = 1) {
    var toggleSelectionStatus = false
}
