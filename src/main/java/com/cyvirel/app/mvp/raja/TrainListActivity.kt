/*
 * Hosts the train result screens in one container: it opens the depart list on first creation,
 * lets the depart and return list fragments ask for a calendar, and sends the picked date back to
 * whichever of them is shown. Requests go out through launchCalendar with a timestamp extra, and
 * the result returns through calendarLauncher under the same key. A back stack listener sets the
 * toolbar title from the top fragment, using the trip info read from the intent in onCreate.
 */
package com.cyvirel.app.mvp.raja

import fragment.PageFragment
import sortfilter.SortFilterFragment
import util.LanguageUtils
import strings.StringResolver
import com.dorlerio.aspardproject.app.R.anim as AnimRes
import com.dorlerio.aspardproject.app.R.id as IdRes
import com.dorlerio.aspardproject.app.R.layout as LayoutRes
import com.dorlerio.aspardproject.app.R.string as StringRes
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.activity.result.contract.ActivityResultContracts
import com.cyvirel.app.calendar.CalendarActivity
import core.AppContextProvider
import ui.AppBaseActivity
import java.util.Date
import java.util.Locale

class TrainListActivity : AppBaseActivity(), DepartTrainListFragment.Listener, ReturnTrainListFragment.Listener {

    enum class DateState {
        DEPART, RETURN
    }

    enum class RequestDayType {
        PRE_DAY, NEXT_DAY, SAME_DAY
    }

    private lateinit var dateState: DateState

    /**
     * Registered as a field initializer so it exists before the activity starts, which the result
     * API requires. A non-OK result, missing data or a timestamp of 0 or less is ignored; 0 is
     * also what getLongExtra returns when the key is absent.
     */
    private val calendarLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val data = result.data ?: return@registerForActivityResult
            val selectedTimestamp = data.getLongExtra("calendar_selected_first_date", 0)

            if (selectedTimestamp > 0) {
                val selectedDate = Date(selectedTimestamp)
                // Hand the picked date to the train list fragment currently shown
                val currentFragment = supportFragmentManager.findFragmentById(IdRes.FlContainer)

                // Any other fragment in the container, such as the sort page, gets no date.
                when (currentFragment) {
                    is DepartTrainListFragment -> {
                        currentFragment.onDateSelected(selectedDate)
                    }

                    is ReturnTrainListFragment -> {
                        currentFragment.onCalendarDateSelected(selectedDate)
                    }
                }
            }
        }
    }

    private fun launchCalendar(selectedDate: Date?) {
        val calendarIntent = Intent(this, CalendarActivity::class.java).apply {
            putExtra("calendar_selection_mode", true)
            putExtra("calendar_is_persian", LanguageUtils.isPersian(AppContextProvider.getInstance().lang()))

            // Uses the same key the result is read back from.
            putExtra(
                "calendar_selected_first_date",
                selectedDate?.time
            )
        }

        calendarLauncher.launch(calendarIntent)
    }

    /**
     * The calendar opens on the depart date, so the return pick starts from it.
     */
    override fun onReturnDateSelected(isSingleMode: Boolean, departDate: Date?) {
        dateState = DateState.RETURN
        launchCalendar(departDate)
    }

    /**
     * The calendar opens on the return date, the mirror of onReturnDateSelected.
     */
    override fun onDepartDateSelected(isSingleMode: Boolean, returnDate: Date?) {
        dateState = DateState.DEPART
        launchCalendar(returnDate)
    }

    /**
     * Replaces whatever the container holds with a push-left animation; no back stack entry is
     * added here.
     */
    private fun showFragment(fragment: PageFragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(AnimRes.push_left_in, AnimRes.push_left_out)
        transaction.replace(IdRes.FlContainer, fragment).commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_train_list)
        setupToolbar()
        title = ""

        val trainTripInfo = intent.getParcelableExtra<RajaSearchWagonRequestExtraData>(
            "train_trip_info"
        )

        // The depart list is added only on first creation while the back stack is empty. The return list and sort
        // page replace it later.
        if (savedInstanceState == null && supportFragmentManager.backStackEntryCount == 0) {
            val pageFragment = DepartTrainListFragment.newInstance(trainTripInfo)
            showFragment(pageFragment)
        }

        // Runs after each back stack change and reads the last fragment in the manager's list; a
        // fragment of any other type leaves the title empty.
        supportFragmentManager.addOnBackStackChangedListener {
            val fragment =
                supportFragmentManager.fragments[supportFragmentManager.fragments.size - 1]
            var sTitle = ""
            // Destination comes before origin, the reverse of the depart list, matching the return
            // leg's direction.
            if (fragment is ReturnTrainListFragment) {
                sTitle = String.format(
                    Locale.getDefault(),
                    StringResolver.resolve(StringRes.ap_tourism_train_list_title),
                    trainTripInfo?.destinationStation?.name,
                    trainTripInfo?.originStation?.name
                )
            } else if (fragment is DepartTrainListFragment) {
                sTitle = String.format(
                    Locale.getDefault(),
                    StringResolver.resolve(StringRes.ap_tourism_train_list_title),
                    trainTripInfo?.originStation?.name,
                    trainTripInfo?.destinationStation?.name
                )
            } else if (fragment is SortFilterFragment) {
                sTitle = resources.getString(StringRes.ap_tourism_sort_filter_title)
            }
            title = sTitle
        }
    }

    /**
     * Passes a non-null menu to prepareMenu before the default handling runs.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.let { prepareMenu(it) }
        return super.onPrepareOptionsMenu(menu)
    }

    companion object
}
