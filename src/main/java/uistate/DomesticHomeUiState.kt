package uistate

import com.persianmaterialdatetimepicker.multipickerdatecalendar.model.Occasion
import x3.CalendarDay

/**
 * What the domestic flight search page's day picker opens with: the trip's calendar, whether it is
 * one way, whether the picker shows prices, the calendar's occasions, the picked departure day, all
 * picked days (departure, then return) and the server's message for the picker.
 */
data class DomesticHomeUiState(
    val isPersianCalendar: Boolean,
    val isOneWay: Boolean,
    val showPrices: Boolean,
    val occasions: ArrayList<Occasion>,
    val selectedDepartureDays: ArrayList<CalendarDay>,
    val selectedDays: ArrayList<CalendarDay>,
    val message: String?
)
