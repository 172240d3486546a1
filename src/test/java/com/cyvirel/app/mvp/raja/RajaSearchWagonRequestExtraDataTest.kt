package com.cyvirel.app.mvp.raja

import com.cyvirel.app.mvp.raja.model.TrainStationModel
import ir.welvotra.android.core.json.Json
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The train search request: the days it sends ("ddt" out, "rdt" back) are eight-digit day texts,
 * also after the trip is moved a day.
 */
@RunWith(RobolectricTestRunner::class)
class RajaSearchWagonRequestExtraDataTest {

    private fun day(date: Date): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(date)

    private fun daysFromNow(days: Int): Date =
        Calendar.getInstance().apply { add(Calendar.DATE, days); set(Calendar.HOUR_OF_DAY, 12) }.time

    @Test
    fun aTripMovedADaySendsTheNewDaysAsDayText() {
        val tehran = TrainStationModel(3, "THR", "Tehran", "Tehran", "Tehran", false)
        val mashhad = TrainStationModel(8, "MHD", "Mashhad", "Mashhad", "Khorasan", false)
        val ticketType = TicketType().apply { code = 1; name = "Normal" }
        val trip = RajaSearchWagonRequestExtraData.create(tehran, mashhad, daysFromNow(5), daysFromNow(8), 1, ticketType, false)

        assertTrue(trip.incrementMoveDate())
        assertTrue(trip.incrementReturnDate())

        val body = JSONObject(Json.toJson(trip))
        assertEquals(day(daysFromNow(6)), body.getString("ddt"))
        assertEquals(day(daysFromNow(9)), body.getString("rdt"))
    }
}
