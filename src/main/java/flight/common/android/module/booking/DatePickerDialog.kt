package flight.common.android.module.booking

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.widget.Button
import android.widget.CalendarView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dorlerio.aspardproject.app.R
import java.util.Calendar
import tr.com.telriro.android.flight.SparseDayEntityArray
import tr.com.telriro.android.flight.data.entity.TicketType
import tr.com.telriro.android.flight.widgets.datepicker.DayEntity

/**
 * The flight search's day picker: the departure day of the first leg and, for a round trip, the
 * return day, from today on (they start at the days already chosen, else today). A return day
 * before the departure is moved to the departure. Confirming hands the days (by leg) and the
 * return day (null for a one-way trip) to the listener.
 */
class DatePickerDialog : DialogFragment(R.layout.sp_flight_date_picker_dialog) {

    interface Listener {
        fun onDaysSelected(days: SparseArray<DayEntity>, returnDay: DayEntity?)
    }

    private var listener: Listener? = null
    private var departure: DayEntity? = null
    private var back: DayEntity? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val roundTrip = args.getSerializable(ARG_TYPE) == TicketType.RoundTrip
        val today = dayOf(Calendar.getInstance())
        departure = args.getParcelable<DayEntity>(ARG_DEPARTURE)?.takeIf { !it.isPast } ?: today
        back = if (roundTrip) args.getParcelable<DayEntity>(ARG_RETURN)?.takeIf { it.compareDate(departure!!) >= 0 } ?: departure else null
        val departureView = view.findViewById<CalendarView>(R.id.cv_departure)
        val returnView = view.findViewById<CalendarView>(R.id.cv_return)
        val returnTitle = view.findViewById<TextView>(R.id.tv_return)
        departureView.minDate = startOf(today)
        departureView.date = departure!!.let { noonOf(it) }
        departureView.setOnDateChangeListener { _, year, month, day ->
            departure = dayOf(year, month, day)
            if (back != null && back!!.compareDate(departure!!) < 0) {
                back = departure
                returnView.date = departure!!.let { noonOf(it) }
            }
        }
        if (roundTrip) {
            returnView.minDate = startOf(today)
            returnView.date = back!!.let { noonOf(it) }
            returnView.setOnDateChangeListener { _, year, month, day ->
                back = dayOf(year, month, day).let { if (it.compareDate(departure!!) < 0) departure else it }
            }
        } else {
            returnView.visibility = View.GONE
            returnTitle.visibility = View.GONE
        }
        view.findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            val days = SparseArray<DayEntity>()
            days.put(0, departure)
            listener?.onDaysSelected(days, back)
            dismiss()
        }
    }

    companion object {
        private const val ARG_DEPARTURE = "departure_day"
        private const val ARG_RETURN = "return_day"
        private const val ARG_TYPE = "ticket_type"

        @JvmStatic
        fun newInstance(days: SparseDayEntityArray, returnDay: DayEntity?, type: TicketType): DatePickerDialog =
            DatePickerDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_DEPARTURE, days.get(0))
                    putParcelable(ARG_RETURN, returnDay)
                    putSerializable(ARG_TYPE, type)
                }
            }

        /** The first moment of [day]. */
        private fun startOf(day: DayEntity): Long =
            Calendar.getInstance().apply { set(day.year, day.month, day.day, 0, 0, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis

        /** Noon of [day], where the calendars show it. */
        private fun noonOf(day: DayEntity): Long =
            Calendar.getInstance().apply { set(day.year, day.month, day.day, 12, 0, 0) }.timeInMillis

        private fun dayOf(year: Int, month: Int, day: Int): DayEntity =
            dayOf(Calendar.getInstance().apply { set(year, month, day) })

        /** The day of [calendar] as the flight pages keep days (Sunday the holiday). */
        private fun dayOf(calendar: Calendar): DayEntity {
            val now = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
            val isToday = year == now.get(Calendar.YEAR) && month == now.get(Calendar.MONTH) && day == now.get(Calendar.DAY_OF_MONTH)
            return DayEntity(year, month, day, dayOfWeek, dayOfWeek == Calendar.SUNDAY, isToday, false, false)
        }
    }
}
