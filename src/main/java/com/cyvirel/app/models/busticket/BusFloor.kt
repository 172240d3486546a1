/*
 * Mutable description of one bus floor: its number, seat count and seats.
 */
package com.cyvirel.app.models.busticket

data class BusFloor (
        var floorNumber:Int?,
        var seatCount:Int?,
        var SeatItems:ArrayList<SeatInfo>
)
