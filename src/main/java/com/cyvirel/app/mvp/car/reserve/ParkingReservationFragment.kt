/*
 * Collects a parking, a plate and a from/to date range, validates them, and hands them to the host
 * activity through Listener. Taps and setOnSelected callbacks open the plate dialog or a date
 * picker, or ask the host for the parking list. The host answers through showParking and
 * onPlateSelected, and the date picker's filter runs isDateValid before updateDateField stores a
 * pick. Each field's clear callback nulls the matching state. The next button checks the fields in
 * the fixed order parking, plate, from date, to date and submits only when all four are set.
 */
package com.cyvirel.app.mvp.car.reserve

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.cyvirel.app.App
import com.cyvirel.app.dialogs.insurance.thirdparty.CarPlateDialog
import com.cyvirel.app.fragments.ApBaseFragment
import com.cyvirel.app.models.car.ParkingModel
import com.cyvirel.app.models.profile.insurance.Plate
import com.cyvirel.app.views.widgets.edittext.ApLabelTextView
import com.dorlerio.aspardproject.app.R
import androidx.fragment.app.DialogFragment
import app.base.isPersian
import app.ui.yearpicker.DateFilter
import app.utils.DatePickerBuilder
import com.cyvirel.app.utils.CalendarDateUtils.CalendarStyle
import com.persiandate.timedate.DateFormat
import dj.DateFormatter
import modules.app.core.util.FontManager
import base.common.util.time.ext.isAfterOrSame
import base.common.util.time.ext.isBeforeOrSame
import base.common.util.time.ext.truncateTime
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.TimeZone

class ParkingReservationFragment : ApBaseFragment(), View.OnClickListener {
    //region vars
    /* input views */
    lateinit var tvFromDate: ApLabelTextView
    lateinit var tvToDate: ApLabelTextView
    lateinit var tvPlate: ApLabelTextView
    /**
     * Nullable unlike the other inputs, so setInputEnabled and showParking only skip the view
     * update when called before initViews has bound it.
     */
    var tvParking: ApLabelTextView? = null

    /**
     * Set by showParking and nulled by the parking field's clear callback; a value set before the
     * view exists is shown later by initViews.
     */
    var parkingModel: ParkingModel? = null
    var selectedPlate: Plate? = null
    /**
     * Both dates are set only through updateDateField after isDateValid accepts the pick, and each
     * is checked against the other when the other is picked.
     */
    var fromDate: Date? = null
    var toDate: Date? = null
    /**
     * Last plate dialog shown; onPlateSelected dismisses it after a choice.
     */
    var plateDialog: CarPlateDialog? = null
    val plateTag = "plate"
    /**
     * Assigned in onAttach from the host context.
     */
    var listener: Listener? = null
    /**
     * Emptied by clearCachedValues when the view is destroyed; the map reference itself is kept.
     */
    var cachedValues: HashMap<Any, Any>? = null
    /**
     * Remembers the last setInputEnabled value so initViews can apply it again to a freshly bound
     * parking field.
     */
    var enabled = true

    //endregion

    companion object {
        fun newInstance(): ParkingReservationFragment {
            return ParkingReservationFragment()
        }
    }

    /**
     * submitReservation receives only values that passed the next button's null checks;
     * showParkingList is called when the parking field is tapped or selected.
     */
    interface Listener {
        fun submitReservation(parking: ParkingModel, plate: Plate, fromDate: Date, toDate: Date)
        fun showParkingList()

    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_parking_reservation
    }

    /**
     * Only the parking field is toggled; the plate and date fields stay enabled.
     */
    fun setInputEnabled(isEnabled: Boolean) {
        this.tvParking?.isEnabled = isEnabled
        enabled = isEnabled
    }

    /**
     * Called back with the plate chosen in CarPlateDialog; shows its displayText and closes the
     * dialog if one was opened.
     */
    fun onPlateSelected(plate: Plate) {
        selectedPlate = plate
        tvPlate.text = plate.displayText
        plateDialog?.dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host does not implement Listener, and every request is
        // then dropped.
        listener = context as? Listener
    }

    override fun onClick(view: View?) {
        // Stays true only if none of the required-field checks below finds a null.
        var b = true
        when (view?.id) {
            R.id.tv_parking_reservation_from_date -> showDatePicker(isFrom = true, currentDate = fromDate)
            R.id.tv_parking_reservation_to_date -> showDatePicker(isFrom = false, currentDate = toDate)
            R.id.tv_parking_reservation_parking -> listener?.showParkingList()
            // A new dialog is created on every tap, pre-filled with the current plate.
            R.id.tv_parking_reservation_plate_no -> {
                plateDialog = CarPlateDialog.newInstance(
                    selectedPlate,
                    CarPlateDialog.CarPlateOpenType.CAR_SERVICE.ordinal, getString(R.string.lbl_enter_plate_no)
                )
                plateDialog!!.show(childFragmentManager, plateTag)
            }
            // Checks stop at the first empty field, so each tap shows and focuses only one error.
            // Example: with a parking set but no plate, only the plate field gets the error and
            // the dates are not checked.
            R.id.bt_parking_reservation_next -> {
                if (parkingModel == null) {
                    tvParking!!.innerInput.error = getString(R.string.error_empty_input)
                    tvParking!!.requestFocus()
                    b = false
                } else if (selectedPlate == null) {
                    tvPlate.innerInput.error = getString(R.string.error_empty_input)
                    tvPlate.requestFocus()
                    b = false
                } else if (fromDate == null) {
                    tvFromDate.innerInput.error = getString(R.string.error_empty_input)
                    tvFromDate.requestFocus()
                    b = false
                } else if (toDate == null) {
                    tvToDate.innerInput.error = getString(R.string.error_empty_input)
                    tvToDate.requestFocus()
                    b = false
                }

                if (b) {
                    listener?.submitReservation(
                        parkingModel!!, selectedPlate!!,
                        fromDate!!, toDate!!
                    )
                }
            }
        }
    }

    /**
     * Binds the four input fields and the next button, routes both clicks and setOnSelected to the
     * actions onClick uses, and wires each clear callback to null the stored value.
     */
    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        view?.run {
            FontManager.applyFont(this)
            tvFromDate = findViewById(R.id.tv_parking_reservation_from_date)
            tvToDate = findViewById(R.id.tv_parking_reservation_to_date)
            tvPlate = findViewById(R.id.tv_parking_reservation_plate_no)
            tvParking = findViewById(R.id.tv_parking_reservation_parking)

            tvFromDate.setOnClickListener(this@ParkingReservationFragment)
            tvToDate.setOnClickListener(this@ParkingReservationFragment)
            tvPlate.setOnClickListener(this@ParkingReservationFragment)
            tvParking!!.setOnClickListener(this@ParkingReservationFragment)

            findViewById<View>(R.id.bt_parking_reservation_next).setOnClickListener(this@ParkingReservationFragment)

            // setOnSelected repeats the onClick actions for the same fields, so either path opens
            // the same picker or dialog.
            tvFromDate.setOnSelected {
                showDatePicker(true, currentDate = fromDate)
            }

            tvToDate.setOnSelected {
                showDatePicker(false, currentDate = toDate)
            }

            tvPlate.setOnSelected {
                plateDialog = CarPlateDialog.newInstance(
                    selectedPlate,
                    CarPlateDialog.CarPlateOpenType.CAR_SERVICE.ordinal, getString(R.string.lbl_enter_plate_no)
                )
                plateDialog?.show(childFragmentManager, plateTag)
            }

            tvParking!!.setOnSelected {
                listener?.showParkingList()
            }

            // Clearing a date also lifts its constraint on the other date, since isDateValid skips
            // comparisons against a null endpoint.
            tvFromDate.setOnClearCallback {
                fromDate = null
            }

            tvToDate.setOnClearCallback {
                toDate = null
            }
            tvPlate.setOnClearCallback {
                selectedPlate = null
            }

            tvParking!!.setOnClearCallback {
                parkingModel = null
            }

        }

        // A parking given through showParking before the view existed is shown now, and the saved
        // enabled flag is applied to it.
        parkingModel?.run {

            showParking(this)
            setInputEnabled(enabled)
        }
    }

    fun showParking(parkingModel: ParkingModel) {
        this.parkingModel = parkingModel
        tvParking?.text = parkingModel.name
    }

    /**
     * Opens a picker bounded from now to one year ahead. With no date in the field it opens on the
     * current instant, or for the to-date on the from-date when one is set.
     */
    fun showDatePicker(isFrom: Boolean, currentDate: Date?) {
        // Bounds are computed in GMT, and minDate keeps the current time of day, so it is the
        // exact current instant.
        val gCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        gCalendar.timeInMillis = System.currentTimeMillis()
        val minDate = gCalendar.time
        // selectable range ends one year from now
        gCalendar.set(gCalendar.get(Calendar.YEAR) + 1, gCalendar.get(Calendar.MONTH), gCalendar.get(Calendar.DAY_OF_MONTH))
        val maxDate = gCalendar.time

        val dateToNavigate: Date
        if (currentDate == null) {
            if (!isFrom) {
                fromDate?.let {
                    gCalendar.timeInMillis = it.time
                }
                    ?: kotlin.run {
                        gCalendar.timeInMillis = System.currentTimeMillis()
                        // Setting the calendar's own year, month and day keeps the current time of
                        // day, so the starting point is the current instant.
                        gCalendar.set(gCalendar.get(Calendar.YEAR), gCalendar.get(Calendar.MONTH), gCalendar.get(Calendar.DAY_OF_MONTH))
                    }
            } else {
                gCalendar.timeInMillis = System.currentTimeMillis()
                gCalendar.set(gCalendar.get(Calendar.YEAR), gCalendar.get(Calendar.MONTH), gCalendar.get(Calendar.DAY_OF_MONTH))
            }
            dateToNavigate = gCalendar.time
        } else {
            dateToNavigate = currentDate
        }

        val datePicker = DatePickerBuilder(activity)
        datePicker.initialDate = dateToNavigate
        datePicker.minDate = minDate
        datePicker.maxDate = maxDate
        datePicker.calendarStyle = CalendarStyle.MATERIAL
        // The Persian app language switches the picker to Persian dates, any other language to
        // Gregorian.
        datePicker.dateFormat = if (App.lang().isPersian()) DateFormat.PERSIAN else DateFormat.GREGORIAN
        datePicker.dateFilter = object : DateFilter {
            override fun onDateSet(dialog: DialogFragment?, selectedDateInMillis: Long) {
                // The picked millis are read in the default time zone, while the bounds above were
                // built in GMT.
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = selectedDateInMillis
                // A rejected pick leaves the stored date and field text unchanged; ignoreTime is
                // false, so the time of day counts in every comparison.
                if (isDateValid(isFrom, calendar, false)) {
                    updateDateField(isFrom, calendar)
                }
            }
        }

        datePicker.show2()
    }

    /**
     * Stores the instant and shows it formatted by DateFormatter in Persian or Gregorian form,
     * following the app language.
     */
    private fun updateDateField(isFrom: Boolean, calendar: Calendar) {
        val date = DateFormatter.formatDateTime(activity, calendar.time, App.lang().isPersian(), false, false)
        if (isFrom) {
            fromDate = calendar.time
            tvFromDate.text = date
        } else {
            toDate = calendar.time
            tvToDate.text = date
        }
    }

    /**
     * Checks a pick against the other endpoint and against now, shows a toast for the first rule
     * that fails and returns false; a from-date is checked against toDate, a to-date against
     * fromDate.
     */
    private fun isDateValid(isFromDate: Boolean, calendar: Calendar, ignoreTime: Boolean): Boolean {

        val nowTime = Calendar.getInstance()
        if (ignoreTime) {
            nowTime.truncateTime()
        }
        // Seconds and milliseconds are zeroed on the caller's calendar itself, so the value
        // updateDateField later stores is minute-aligned too.
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        if (isFromDate) {
            if (toDate != null && calendar.time.isAfterOrSame(toDate, ignoreTime)) {
                Toast.makeText(
                    activity,
                    getString(R.string.invalid_parking_reservation_before_todate), Toast.LENGTH_SHORT
                ).show()
                return false
            }

            // Elvis binds tighter than ==, so with no toDate the left side is 0 and this only
            // matches a pick at epoch zero.
            if (toDate?.time ?: 0L == calendar.timeInMillis && !ignoreTime) {
                Toast.makeText(activity, getString(R.string.invalid_parking_reservation_same_date), Toast.LENGTH_SHORT)
                    .show()
                return false
            }
            // now keeps seconds and milliseconds while the pick has them zeroed: with now at
            // 10:15:30, a pick of 10:15 becomes 10:15:00 and is rejected as past.
            if (nowTime.timeInMillis > calendar.timeInMillis) {
                Toast.makeText(activity, getString(R.string.invalid_parking_reservation_before_now), Toast.LENGTH_SHORT)
                    .show()
                return false
            }
        } else {
            // Mirrors the from-date checks with the roles swapped, comparing the pick against
            // fromDate.
            if (fromDate != null && calendar.time.isBeforeOrSame(fromDate, ignoreTime)) {
                Toast.makeText(
                    activity,
                    getString(R.string.invalid_parking_reservation_before_todate),
                    Toast.LENGTH_SHORT
                ).show()

                return false
            }

            if (fromDate?.time ?: 0L == calendar.timeInMillis && !ignoreTime) {
                Toast.makeText(activity, getString(R.string.invalid_parking_reservation_same_date), Toast.LENGTH_SHORT)
                    .show()
                return false
            }
            if (nowTime.timeInMillis > calendar.timeInMillis) {
                Toast.makeText(activity, getString(R.string.invalid_parking_reservation_before_now), Toast.LENGTH_SHORT)
                    .show()
                return false
            }
        }



        return true
    }

    /**
     * Empties the map but keeps the reference, and does nothing when the map is null.
     */
    fun clearCachedValues() {
        cachedValues?.run {
            clear()
        }
    }

    /**
     * Only the cached values are dropped with the view; dates, plate and parking stay on the
     * fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedValues()
    }
}
