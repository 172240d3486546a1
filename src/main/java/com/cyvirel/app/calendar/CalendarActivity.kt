/*
 * Shows a multi-date picker, marked with calendar occasions, and returns one or two chosen dates
 * to its caller as an activity result. onCreate reads the intent extras into fields and
 * CalendarHelper lists, then requests the occasions through syncService. In every callback path
 * (success, parse failure or error) loading is hidden and showPicker runs, so the picker appears
 * with or without occasions. The picker calls back onDaysSelected, which builds the result intent
 * and finishes. syncService is lateinit, so it must be assigned before onCreate reaches
 * syncOccasions.
 */
package com.cyvirel.app.calendar

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.base.isPersian
import app.core.binding.Binder
import app.calendar.parseOccasionsSync
import com.persianmaterialdatetimepicker.multipickerdatecalendar.model.Day
import com.persianmaterialdatetimepicker.multipickerdatecalendar.model.Occasion
import app.di.PaymentApplication
import ir.welvotra.android.core.ui.loading.LoadingView
import app.data.items.ItemRepository
import app.logging.AppLogger
import multidate.picker.MultiDatePickerDialog
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.service.Service2
import app.service.SyncDataError
import app.service.SyncDataResult
import sync2.SyncRequests
import app.util.CalendarHelper

class CalendarActivity : BaseCalendarActivity(), MultiDatePickerDialog.DaysSelectedListener {

    private var pickerFragment: MultiDatePickerDialog? = null
    /**
     * True means a single date is picked and returned; false means a first and a second date.
     */
    private var selectionMode: Boolean = false
    private var isReturnDate: Boolean = false
    private var isPersian: Boolean = false
    /**
     * Nullable because the safe cast in onCreate yields null when the extra is not an ArrayList.
     */
    private var lastSelectedDates: ArrayList<Long>? = ArrayList()
    private var lastSelectedDays: ArrayList<CalendarHelper> = ArrayList()
    /**
     * Zero means no date was passed; nonzero values are epoch millis given to
     * CalendarHelper.setMillis.
     */
    private var firstDateMillis: Long = 0
    private var secondDateMillis: Long = 0
    /**
     * Preselected days in order: first date, then second date. Passed to the picker as its initial
     * selection.
     */
    private var selectedDays: ArrayList<CalendarHelper> = ArrayList()
    private var loadingView: LoadingView? = null
    lateinit var syncService: ItemRepository


    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.activity_calendar_layout)

        loadingView = findViewById(ResourceIds.loading_view)

        if (intent != null) {
            if (intent.hasExtra("calendar_selection_mode"))
                selectionMode = intent.getBooleanExtra("calendar_selection_mode", false)

            if (intent.hasExtra("calendar_selection_is_return_date")) {
                isReturnDate = intent.getBooleanExtra("calendar_selection_is_return_date",
                        false)
            }

            // With no extra, this falls back to whether the app language is Persian.
            isPersian = intent.getBooleanExtra("calendar_is_persian", PaymentApplication.component.languageManager.isPersian())

            if (intent.hasExtra("calendar_selected_first_date")) {
                firstDateMillis = intent.getLongExtra("calendar_selected_first_date", 0)
                // A zero value is treated as absent, so no day is preselected.
                if (firstDateMillis != 0L) {
                    val calendar = CalendarHelper(true)
                    calendar.setMillis(firstDateMillis)
                    selectedDays.add(calendar)
                }
            }

            // The second date is read only in two-date mode.
            if (!selectionMode && intent.hasExtra("calendar_selected_second_date")) {
                secondDateMillis = intent.getLongExtra("calendar_selected_second_date", 0)
                if (secondDateMillis != 0L) {
                    val calendar = CalendarHelper(true)
                    calendar.setMillis(secondDateMillis)
                    selectedDays.add(calendar)
                }
            }

            if (intent.hasExtra("calendar_last_selected_date")) {
                // The cast checks only that the value is an ArrayList. An element that is not a
                // Long throws when it is used in forEach. That throw is logged here, and days
                // added before it stay in lastSelectedDays.
                try {
                    lastSelectedDates = intent.getSerializableExtra("calendar_last_selected_date") as? ArrayList<Long>
                    lastSelectedDates?.forEach {
                        val calendar = CalendarHelper(true)
                        calendar.setMillis(it)
                        lastSelectedDays.add(calendar)
                    }
                } catch (e: Exception) {
                    AppLogger.logException(e)
                }

            }

        }

        showLoading()

        syncOccasions(savedInstanceState)

    }

    /**
     * Passes savedInstanceState through to showPicker so that a restored picker fragment is
     * reused.
     */
    fun syncOccasions(savedInstanceState: Bundle?) {
        showLoading()

        syncService.bind(SyncRequests.createRequest(Service2.CalendarOccasions),
                object : Binder {
                    override fun bind(result: SyncDataResult) {
                        hideLoading()
                        try {
                            // Records rejected by toOccasion are dropped. A null parse result or a
                            // null list gives an empty list.
                            val occasionsSync = result.data.parseOccasionsSync()?.occasionsDays?.mapNotNullTo(ArrayList()) { toOccasion(it) }
                                    ?: ArrayList()
                            showPicker(savedInstanceState, occasionsSync)
                        } catch (e: Exception) {
                            showPicker(savedInstanceState, ArrayList())
                        }
                    }

                    override fun unbind(error: SyncDataError) {
                        hideLoading()
                        showPicker(savedInstanceState, ArrayList())
                    }
                })
    }

    // Returns null when either date is missing or has fewer than three "/"-separated parts.
    private fun toOccasion(it: OccasionRecord): Occasion? {

        // Example: "1402/5/3" splits into ["1402","5","3"] and gives Day(1402, 5, 3). Parts beyond
        // the third are ignored.
        return it.persianDateStr?.split("/").takeIf { localList ->
            localList != null && localList.size >= 3
        }?.let { list ->
            val persianDate = Day(list[0].toInt(), list[1].toInt(), list[2].toInt())

            // This return leaves toOccasion directly, so the result is the Occasion, or null if
            // the Gregorian date fails the check. Null names become "".
            return it.gregorianDateStr?.split("/").takeIf { localList ->
                localList != null && localList.size >= 3

            }?.let { list ->
                val gregorianDate = Day(list[0].toInt(), list[1].toInt(), list[2].toInt())
                Occasion(persianDate, gregorianDate, it.occasionName
                        ?: "", it.occasionNameFa ?: "", it.occasionNameEn ?: "")
            }
        }
    }

    fun showPicker(savedInstanceState: Bundle?, occasionDays: ArrayList<Occasion>) {


        // After recreation the fragment manager already holds the restored picker, so it is looked
        // up rather than added again.
        if (savedInstanceState != null) {
            pickerFragment = supportFragmentManager.findFragmentById(ResourceIds.fragmentContainer) as? MultiDatePickerDialog
        }
        if (pickerFragment == null) {

            // This activity is passed as the listener that receives onDaysSelected.
            pickerFragment = MultiDatePickerDialog.newInstance(this@CalendarActivity, lastSelectedDays, selectedDays, isPersian, selectionMode, PaymentApplication.component.languageManager.isPersian(), isReturnDate, occasionDays, "", true)
            pickerFragment?.let {
                val fm = supportFragmentManager
                val transaction = fm.beginTransaction()
                transaction.add(ResourceIds.fragmentContainer, it)
                // Allows committing after the activity's state has been saved, since this can run
                // from the asynchronous sync callback.
                transaction.commitAllowingStateLoss()
            }

        }


    }

    override fun onDaysSelected(selectedDays: ArrayList<Long>, isPersianCalendar: Boolean) {
        // An empty selection is ignored and the activity stays open.
        if (selectedDays.size <= 0)
            return

        val dataIntent = Intent()
        dataIntent.putExtra("calendar_is_persian", isPersianCalendar)
        // In single mode only index 0 is read. Two-date mode reads index 1, so the picker must
        // supply at least two days.
        if (selectionMode) {
            dataIntent.putExtra("calendar_selected_first_date", selectedDays[0])
            dataIntent.putExtra("calendar_selection_mode", selectionMode)
        } else {
            dataIntent.putExtra("calendar_selected_first_date", selectedDays[0])
            dataIntent.putExtra("calendar_selected_second_date", selectedDays[1])
            dataIntent.putExtra("calendar_selection_mode", selectionMode)
        }
        // The result uses the same extra keys as the input, so a caller can pass it back as the
        // next preselection.
        setResult(Activity.RESULT_OK, dataIntent)
        finish()
    }

    fun showLoading() {
        loadingView?.visibility = View.VISIBLE
    }

    fun hideLoading() {
        // Only a visible view is changed, so calling this repeatedly is harmless.
        if (loadingView?.visibility == View.VISIBLE)
            loadingView?.visibility = View.GONE
    }
}
