package ir.welvotra.android.bus.domain.model

import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The results page's day moves: never into the past, never beyond a year ahead. */
class TripDataDayMoveTest {

    private fun tripOn(daysFromNow: Int) = TripData(
        DataPack(departureDay = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, daysFromNow) }.time)
    )

    @Test
    fun dayMovesBackOnlyWhileStillAhead() {
        val trip = tripOn(1)
        assertTrue(trip.checkPreRange())
        assertFalse(trip.checkPreRange())
        assertFalse(tripOn(0).apply { dataPack.departureDay = Calendar.getInstance().apply { add(Calendar.MINUTE, -1) }.time }.checkPreRange())
    }

    @Test
    fun dayMovesOnOnlyWithinAYear() {
        val trip = tripOn(1)
        val before = trip.dataPack.departureDay!!.time
        assertTrue(trip.checkNextRange())
        assertEquals((before + 86_400_000L).toDouble(), trip.dataPack.departureDay!!.time.toDouble(), 3_600_000.0)
        assertFalse(tripOn(370).checkNextRange())
        assertFalse(TripData().checkNextRange())
    }
}
