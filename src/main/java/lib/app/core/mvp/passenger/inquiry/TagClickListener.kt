package lib.app.core.mvp.passenger.inquiry

import androidx.fragment.app.DialogFragment
import app.base.isPersian
import app.ui.yearpicker.DateFilter
import com.cyvirel.app.App
import com.cyvirel.app.mvp.busticket.passenger.InquiryPassengerFragment
import com.cyvirel.app.views.widgets.edittext.ApLabelTextView
import com.ibm.icu.util.Calendar
import dj.DateFormatter
import java.util.Date

/**
 * The inquiry page's date picker answer: the picked day is written in the field that opened the
 * picker (in the Persian calendar for a birth date under the Persian language) and kept as the
 * birth date (beforeCurrent) or the passport's expiry.
 */
class TagClickListener(
    private val fragment: InquiryPassengerFragment,
    private val calendar: Calendar,
    private val dateInput: ApLabelTextView,
    private val beforeCurrent: Boolean
) : DateFilter {
    override fun onDateSet(dialog: DialogFragment?, selectedDateInMillis: Long) {
        val date = Date(selectedDateInMillis)
        calendar.time = date
        dateInput.setText(DateFormatter.format(date, beforeCurrent && App.lang().isPersian()))
        dateInput.innerInput?.error = null
        if (beforeCurrent) fragment.birthDate = date else fragment.passportExpiryDate = date
    }
}
