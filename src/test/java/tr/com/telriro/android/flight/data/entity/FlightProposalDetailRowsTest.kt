package tr.com.telriro.android.flight.data.entity

import ir.welvotra.android.interflight.domain.model.InterFlightDetailType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rows of a ticket's detail list: an overview row, then each trip group's title row and, for a
 * group with flights, its stop rows and subtitle row.
 */
@RunWith(RobolectricTestRunner::class)
class FlightProposalDetailRowsTest {

    @Test
    fun aGroupWithAnEmptyFlightListGetsOnlyItsTitle() {
        val group = FlightGroup("IST", "ADB", "10:00", "11:15", "1h 15m", null, 0, "20 kg", null, null,
            emptyList(), "g1", 75L, "Istanbul Airport", "Istanbul", "Adnan Menderes", "Izmir")
        val ticket = FlightProposalItem("p1", 1_800_000L, 1_500_000L, listOf(group), null, null, null, "sd",
            false, true, null, 9)

        val rows = ticket.createDetailData(TicketType.OneWay)

        assertEquals(listOf(InterFlightDetailType.OverInfo, InterFlightDetailType.GroupTitleWent), rows.map { it.detailType })
    }
}
