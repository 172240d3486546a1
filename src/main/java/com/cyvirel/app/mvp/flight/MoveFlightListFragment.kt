/*
 * Shows the outbound ("move") leg of a flight search as a scrolling list, with a date pager for
 * stepping or picking a day, a filter button and chips for the active filter tags. createPresenter
 * builds the presenter, and initViews wires the adapter and listeners, shows the date, hides the
 * content as loading and asks the presenter to refresh. The presenter then calls back into
 * showFlights, showSearchResults, showDescription or one of the dialog methods. The selected
 * flight, the title and the return filter live in the shared object returned by
 * AppConfig.getInstance(). Picking a flight replaces this screen with either the return-leg list
 * or the ticket screen, depending on whether the search is a round trip.
 */
package com.cyvirel.app.mvp.flight

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.cyvirel.app.views.widgets.APPager
import com.cyvirel.app.views.widgets.tagviewcontainer.TagContainerLayout
import app.base.isPersian
import com.cyvirel.app.App
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.cyvirel.app.base.BaseMVPFragment
import com.cyvirel.app.dialogs.common.AnnounceDialog
import com.cyvirel.app.mvp.flight.searchModle.FlightFilter
import com.cyvirel.app.mvp.flight.searchModle.FlightSearchItem
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.json.Json
import shared.utils.common.android.ui.ImageHelper
import app.utils.DatePickerBuilder as CalendarPicker
import com.cyvirel.app.utils.CalendarDateUtils.CalendarStyle
import modules.app.core.util.FontManager
import com.cyvirel.app.mvp.flight.FlightSearchState as AppConfig
import core.app.main.mvp.bus.DateSelectedListener as CalendarDateListener
import core.app.main.mvp.flight.DateSelectedListener
import core.app.main.mvp.flight.EmptyViewLazyInit
import core.app.main.mvp.flight.FlightListAdapter
import core.app.main.mvp.flight.FlightListNavigator
import core.app.main.mvp.flight.FlightListPresenter
import core.app.main.mvp.flight.FlightListPresenterImpl
import core.app.main.mvp.flight.FlightListView
import core.app.main.mvp.flight.RetryCancelListener
import core.app.main.mvp.flight.RetryDialogListener
import core.app.main.mvp.flight.TagClickListener
import core.app.main.mvp.flight.WarningDialogListener
import shared.app.core.ui.click.ButtonClickHandler
import core.util.common.helper.CoreUtility
import com.persiandate.timedate.DateFormat as CalendarType
import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone

class MoveFlightListFragment : BaseMVPFragment<FlightListPresenter>(), FlightListView, View.OnClickListener, FlightListAdapter.OnFlightSelectedListener {

    /**
     * Created by EmptyViewLazyInit on first access and then held by the lazy delegate, so every
     * later call to updateListVisibility reuses the same view.
     */
    private val emptyView: View by lazy(EmptyViewLazyInit(this@MoveFlightListFragment))

    /**
     * Null until initViews runs; every use goes through ?., so a call that arrives earlier changes
     * nothing.
     */
    private var adapter: FlightListAdapter? = null
    /**
     * Tag names returned by the filter screen in onActivityResult; null or empty means no filter
     * is active.
     */
    var tagNames: ArrayList<String>? = null

    /**
     * The host must be a FlightListActivity, or the cast throws; inside showDate that exception is
     * caught and logged.
     */
    private fun updateTitle() {
        (activity as FlightListActivity).title = AppConfig.getInstance().getTitle(true)
    }

    /**
     * Reveals the list state, then writes the move label and the date into the pager's second
     * text, e.g. strDate "Mon 3" gives "<move> - Mon 3".
     */
    override fun showDate(strDate: String) {
        try {
            updateTitle()
            updateListVisibility(false)
            moveApPager.setText2(resources.getString(R.string.move) + " - " + strDate)
        } catch (e: Exception) {
            Log.e("MoveFlightListFragment", "Could not update the date bar", e)
        }
    }

    // ===============================
    // method update for visibility of Recyclerview
    // ===============================
    private fun updateListVisibility(isNoItem: Boolean) {
        // title & date bar
        val textLbl = moveApPager
        // The pager and the filter button are shown first in both branches; only the empty branch
        // may hide the button again.
        textLbl.visibility = View.VISIBLE
        // fabMove
        val fabMove = fabMoveFlightFragmentFilter
        fabMove.visibility = View.VISIBLE
        if (isNoItem) {
            val recyclerView = ingoingFlightListFragmentRv
            recyclerView.visibility = View.GONE
            // The filter button stays visible when tags are active, so a user whose filter emptied
            // the list can still change it.
            if (tagNames == null || (tagNames?.size ?: 0) == 0) {
                val fabMove = fabMoveFlightFragmentFilter
                fabMove.visibility = View.GONE
            }
            emptyView.visibility = View.VISIBLE
            // The font is applied each time the empty view is shown.
            FontManager.applyFont(emptyView)
        } else {
            val fabMove = fabMoveFlightFragmentFilter
            fabMove.visibility = View.VISIBLE
            val recyclerView = ingoingFlightListFragmentRv
            recyclerView.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
        }
    }

    /**
     * true means loading: it hides the pager, the list and the filter button, and false shows all
     * three; the empty view is left as it is.
     */
    fun setContentVisible(isLoading: Boolean) {
        if (isLoading) {
            val textLbl = moveApPager
            textLbl.visibility = View.GONE
            val recyclerView = ingoingFlightListFragmentRv
            recyclerView.visibility = View.GONE
            val fabMove = fabMoveFlightFragmentFilter
            fabMove.visibility = View.GONE
        } else {
            val textLbl = moveApPager
            textLbl.visibility = View.VISIBLE
            val recyclerView = ingoingFlightListFragmentRv
            recyclerView.visibility = View.VISIBLE
            val fabMove = fabMoveFlightFragmentFilter
            fabMove.visibility = View.VISIBLE
        }
    }

    /**
     * Pager clicks arrive here through the ButtonClickHandler wrappers set in initViews, and
     * filter-button clicks arrive directly.
     */
    override fun onClick(v: View?) {
        val viewId = v?.id
        when (viewId) {
            R.id.imgRight -> {
                // The loading state is set before the presenter moves the date; the third argument
                // differs between the two arrows (false here, true for imgLeft).
                FlightListNavigator.setLoading(activity, true, false)
                presenter.onRightClick()
            }
            R.id.imgLeft -> {
                FlightListNavigator.setLoading(activity, true, true)
                presenter.onLeftClick()
            }
            R.id.llPagerContent -> {
                // The cast holds because createPresenter returns a FlightListPresenterImpl.
                var date = (presenter as FlightListPresenterImpl).selectedDate
                val dateSelectListener = DateSelectedListener(this@MoveFlightListFragment)

                // The clock is read in GMT; the current instant becomes the earliest date the
                // picker allows.
                val gCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
                gCalendar.timeInMillis = System.currentTimeMillis()
                val startDate = gCalendar.time
                // The latest date is built from the current month of the year two ahead, e.g. a
                // current year Y gives Y + 2.
                val endDate = CoreUtility.createDate(gCalendar, 5, gCalendar.get(Calendar.YEAR) + 2, gCalendar.get(Calendar.MONTH))

                // With no selected date the picker opens on the current day; the three-field set
                // keeps the time of day from the current instant.
                if (date == null) {
                    gCalendar.timeInMillis = System.currentTimeMillis()
                    gCalendar.set(gCalendar.get(Calendar.YEAR), gCalendar.get(Calendar.MONTH), gCalendar.get(Calendar.DATE))
                    date = gCalendar.time
                }

                val picker = CalendarPicker(activity)
                picker.initialDate = date
                picker.minDate = startDate
                picker.maxDate = endDate
                picker.calendarStyle = CalendarStyle.MATERIAL
                picker.dateFormat = if (App.lang().isPersian()) CalendarType.PERSIAN else CalendarType.GREGORIAN
                // gCalendar is passed in after any fallback reset above, together with a listener
                // that reports back to this fragment.
                picker.dateFilter = CalendarDateListener(gCalendar, dateSelectListener)
                picker.show2()
            }
            R.id.fabMoveFlightFragmentFilter -> {
                // The filter screen is added on top of this one, not in place of it. Request code
                // 100 matches the check in onActivityResult, and the back-stack entry lets Back
                // remove it.
                val bdl = Bundle()
                val mDialogFragment = FlightFilterFragment()
                mDialogFragment.setTargetFragment(this@MoveFlightListFragment, 100)
                mDialogFragment.arguments = bdl
                requireActivity()
                        .supportFragmentManager
                        .beginTransaction()
                        .setCustomAnimations(R.anim.dialog_activity_anim_in, R.anim.dialog_activity_anim_out, R.anim.dialog_activity_anim_in, R.anim.dialog_activity_anim_out)
                        .add(R.id.fl_flight_search_activity_container, mDialogFragment)
                        .addToBackStack(MoveFlightListFragment::class.java.name)
                        .commit()

            }
            else -> {
            }
        }
    }

    override fun onFlightSelected(flightItem: FlightSearchItem?, airlineImageCode: View?) {
        // Called before selectFlight and whatever its result, so this step runs even when the
        // selection is refused.
        FlightListNavigator.openFlightDetails(activity, true, flightItem?.airlineCode,
                flightItem?.landingTime, flightItem?.flightNumber)

        // A round trip selects with second argument true; a one-way search passes false.
        if (AppConfig.getInstance().isRoundTrip) {
            if (presenter.selectFlight(flightItem, true, true)) {
                if (flightItem != null) {
                    val frReturnFlight = ReturnFlightListFragment.newInstance()
                    val appConfig = AppConfig.getInstance()
                    // Before the return list opens, the return filter is reset to a fresh
                    // FlightFilter serialized to JSON.
                    appConfig.returnFilterJson = Json.toJson(FlightFilter())
                    parentFragmentManager
                            .beginTransaction()
                            .setCustomAnimations(R.anim.push_right_in_without_fade, R.anim.push_right_out_without_fade, R.anim.push_left_in_without_fade, R.anim.push_left_out_without_fade)
                            .replace(R.id.fl_flight_search_activity_container, frReturnFlight).addToBackStack(null)
                            .commit()
                }
                // In this branch the item is stored whenever selectFlight returns true, including
                // a null item; the one-way branch stores it only when non-null.
                AppConfig.getInstance().selectedFlight = flightItem

            }

        } else {
            // برای کسانی که فقط دنبال بلیط پرواز یک طرفه هستند
            if (presenter.selectFlight(flightItem, false, true)) {
                // One-way: the flight is stored before the ticket screen replaces this list, and
                // the back stack allows returning.
                if (flightItem != null) {
                    AppConfig.getInstance().selectedFlight = flightItem
                    val frSelectFlightTicket = SelectFlightTicketFragment.newInstance()
                    parentFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.push_right_in_without_fade, R.anim.push_right_out_without_fade, R.anim.push_left_in_without_fade, R.anim.push_left_out_without_fade)
                        .replace(R.id.fl_flight_search_activity_container, frSelectFlightTicket)
                        .addToBackStack(null)
                       .commit()
                }
            }
        }
    }

    /**
     * Visibility is first set to the non-empty state, then switched to the empty state when there
     * are no results.
     */
    override fun showSearchResults(filteredItems: ArrayList<FlightSearchItem>?) {
        updateListVisibility(false)
        // Elvis binds tighter than >, so a null list counts as size 0 and takes the empty branch.
        if (filteredItems?.size ?: 0 > 0) {
            filteredItems?.let {
                adapter?.setItems(it)
                // extra placeholder item after the results
                val fakeFoo = FlightSearchItem("fakeFoo", "", "", "", "", "", "", "", false, "", false,
                        null, null, false, null, "", "", "", false, 1)
                // A placeholder entry is appended, e.g. 3 results leave the adapter with 4
                // entries.
                adapter?.addItem(fakeFoo)
                val recyclerView = ingoingFlightListFragmentRv
                // Each new result set is shown from its first item.
                recyclerView.scrollToPosition(0)
            }

        } else {
            updateListVisibility(true)
        }
    }

    /**
     * Unlike showSearchResults, visibility is set once, after the size check.
     */
    override fun showFlights(items: ArrayList<FlightSearchItem>?) {
        if (items?.size ?: 0 > 0) {
            updateListVisibility(false)
            // The cast only runs when size is above 0, so items is non-null here.
            adapter?.setItems(items as ArrayList<FlightSearchItem>)
            // extra placeholder item after the results
            val fakeFoo = FlightSearchItem("fakeFoo", "", "", "", "", "", "", "", false, "", false,
                    null, null, false, null, "", "", "", false, 1)
            adapter?.addItem(fakeFoo)
            val recyclerView = ingoingFlightListFragmentRv
            recyclerView.scrollToPosition(0)
        } else {
            updateListVisibility(true)
        }
    }

    override fun showDescription(description: String?) {
        // A null description leaves the text view in its previous state; this method never hides
        // it.
        if (description != null) {
            val descriptionTxt = txtMoveFragmentDescription
            descriptionTxt.visibility = View.VISIBLE
            descriptionTxt.text = description
        }
    }


    /**
     * Order matters: the presenter is initialized before the adapter and listeners exist, and
     * refresh is requested last so its results find them ready.
     */
    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        if (view != null) {

            FontManager.applyFont(moveFlightListFragmentRootView)
            presenter.initialize(requireActivity())

            adapter = FlightListAdapter()
            // The fragment receives row selections through onFlightSelected.
            adapter?.listener = this@MoveFlightListFragment
            val layoutManager = LinearLayoutManager(activity)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            val rv = ingoingFlightListFragmentRv
            rv?.layoutManager = layoutManager
            val rv2 = ingoingFlightListFragmentRv
            rv2?.adapter = adapter


            // All three pager areas route to onClick through the same wrapper around this
            // fragment.
            moveApPager.setLeftImageOnClickListener(ButtonClickHandler.create(this@MoveFlightListFragment))
            moveApPager.setRightImageOnClickListener(ButtonClickHandler.create(this@MoveFlightListFragment))
            moveApPager.setContentOnClickListener(ButtonClickHandler.create(this@MoveFlightListFragment))

            val txtNextDay = moveApPager
            // The arrow views get previous/next-day labels, and texts 1 and 3 are hidden so only
            // the date text remains.
            txtNextDay?.apply {
                val prevDay = leftImageView
                if (prevDay != null) {
                    prevDay.text = resources.getString(R.string.prevDay)
                }
                val nextDay = rightImageView
                if (nextDay != null) {
                    nextDay.text = resources.getString(R.string.nextDay)
                }
                text1View.visibility = View.GONE
                text3View.visibility = View.GONE
                setupButtons()
            }


            fabMoveFlightFragmentFilter.setOnClickListener(this@MoveFlightListFragment)


            showDate(presenter.getDateText(true))
            // This hides the pager that showDate has just shown, keeping the screen in the loading
            // state until the presenter returns results.
            setContentVisible(true)
            presenter.refresh(true)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_move_flight_list
    }


    /**
     * Resolves the string resource and shows it as a short toast.
     */
    override fun showMessage(res: Int) {
        showToast(resources.getString(res))
    }

    override fun onNothingFound() {

    }

    /**
     * Only the ignore action has a listener (WarningDialogListener); the confirm button just
     * closes the dialog.
     */
    override fun showWarningDialog(res: Int) {
        val builder = AnnounceDialog.newBuilder()
        builder.type = AnnounceDialog.AnnounceDialogType.GLOBAL_WARNING
        builder.message = ImageHelper.valueOrDefault(getString(res), "")
        builder.cancelable = true
        builder.showIgnore = true
        builder.ignoreText = getString(R.string.flight_select_another)
        builder.ignoreListener = WarningDialogListener(this)
        builder.confirmText = getString(R.string.flight_research)
        builder.show(parentFragmentManager, "")
    }

    /**
     * Content is hidden first. The dialog is always cancelable; the cancelable argument only
     * reaches RetryCancelListener, while retry goes to RetryDialogListener.
     */
    override fun showRetryDialog(message: String?, cancelable: Boolean) {
        setContentVisible(true)
        val builder = AnnounceDialog.newBuilder()
        builder.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR
        builder.message = ImageHelper.valueOrDefault(message, "TEST")
        builder.cancelable = true
        builder.confirmListener = RetryDialogListener(this)
        builder.showIgnore = true
        builder.ignoreText = getString(R.string.return_)
        builder.ignoreListener = RetryCancelListener(this, cancelable)
        builder.confirmText = getString(R.string.retry)
        builder.show(parentFragmentManager, "")
    }

    override fun showRetryDialogFromRes(messageRes: Int, cancelable: Boolean) {
        showRetryDialog(resources.getString(messageRes), cancelable)
    }


    /**
     * A single confirm button with no listener; confirming only closes the dialog.
     */
    override fun showConfirmDialog(res: Int) {
        val builder = AnnounceDialog.newBuilder()
        builder.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR
        builder.message = ImageHelper.valueOrDefault(getString(res), "")
        builder.confirmText = getString(R.string.confirm)
        builder.show(parentFragmentManager, "")
    }

    /**
     * Short toast; activity may be null if the fragment is detached.
     */
    override fun showToast(message: String?) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }


    /**
     * The model is built around this fragment.
     */
    override fun createPresenter(): FlightListPresenter {
        return FlightListPresenterImpl(FlightListModel(this))
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The date bar is refreshed for every result, including cancelled ones, before the result
        // code is checked.
        showDate(presenter.getDateText(true))
        if (resultCode != Activity.RESULT_OK) return

        if (requestCode == 100) {
            // A missing extra gives null tags, which hides the tag layout below and lets the
            // filter button hide on an empty list.
            tagNames = data?.getStringArrayListExtra("tag_name_list")
            // The presenter refreshes after the tags are stored, so any empty-state visibility
            // sees the new tag list.
            presenter.refresh(true)

            // visibility of taglayout
            if (tagNames?.size ?: 0 > 0) {
                moveFragmentTagLayout?.visibility = View.VISIBLE
                // set gravity according to language
                if (App.lang().isPersian()) {
                    moveFragmentTagLayout?.setGravity(Gravity.RIGHT)
                } else {
                    moveFragmentTagLayout?.setGravity(Gravity.LEFT)
                }
                // add tags to container
                moveFragmentTagLayout?.tags = tagNames
                // listener for tag clicks
                moveFragmentTagLayout?.setOnTagClickListener(TagClickListener(this))

            } else {
                moveFragmentTagLayout?.visibility = View.GONE
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Each getter looks the view up again on every access. requireView throws when there is no
     * view, while moveFragmentTagLayout uses view?. and returns null instead.
     */
    val moveFlightListFragmentRootView: View get() = requireView().findViewById(R.id.moveFlightListFragmentRootView)
    val moveApPager: APPager get() = requireView().findViewById(R.id.moveApPager)
    val ingoingFlightListFragmentRv: RecyclerView get() = requireView().findViewById(R.id.ingoingFlightListFragmentRv)
    val fabMoveFlightFragmentFilter: View get() = requireView().findViewById(R.id.fabMoveFlightFragmentFilter)
    val txtMoveFragmentDescription: TextView get() = requireView().findViewById(R.id.txtMoveFragmentDescription)
    val moveFragmentTagLayout: TagContainerLayout? get() = view?.findViewById(R.id.moveFragmentTagLayout)

    companion object {

        // Returns a new instance with no arguments set.
        fun create(): MoveFlightListFragment {
            return MoveFlightListFragment()
        }
    }
}
