package ud

import com.persianmaterialdatetimepicker.multipickerdatecalendar.model.Occasion
import x3.CalendarDay

/** What the travel calendar opens with: its calendar, trip kind, occasions, picked days and message. */
data class SearchUiState(
    val persianCalendar: Boolean,
    val roundTrip: Boolean,
    val haveOccasion: Boolean,
    val occasions: ArrayList<Occasion>,
    val depDate: ArrayList<CalendarDay>,
    val retDate: ArrayList<CalendarDay>,
    val message: String?
)
