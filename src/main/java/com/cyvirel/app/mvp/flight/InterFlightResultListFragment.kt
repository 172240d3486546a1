/*
 * Shows the international flight proposals for the current search and lets the user move the
 * departure and, for round trips, the return date. Arrow taps and date-picker picks go to the
 * presenter, which checks the new date, stores it and fetches proposals again; the presenter then
 * calls back into this view to fill the navigator texts, the top banner and the list. initViews
 * must give the presenter its activity, repository and a fresh disposable before the first fetch.
 * Picking a proposal saves it in the shared search state and pushes a detail screen on top.
 */
package com.cyvirel.app.mvp.flight

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.persiandate.timedate.DateFormat as CalendarType
import x3.DateUtils2 as DateFormatUtils
import com.core.kotlin.extensions.dateAt
import app.base.isPersian
import com.cyvirel.app.App
import com.cyvirel.app.base.BaseMVPFragment
import app.utils.DatePickerBuilder
import com.cyvirel.app.utils.CalendarDateUtils.CalendarStyle as DatePickerStyle
import app.di.AppComponent
import core.app.main.mvp.bus.DateSelectedListener as ReturnDateListener
import core.app.main.mvp.bus.DateSelectedListener as DepartureDateListener
import com.cyvirel.app.views.widgets.APDoubleNavigator
import com.cyvirel.app.dialogs.common.AnnounceDialog
import shared.app.core.ui.click.ButtonClickHandler as SafeClickListener
import com.cyvirel.app.mvp.flight.internationalflight.InterFlightDetailFragment
import com.cyvirel.app.mvp.flight.internationalflight.model.InterFlightProposalItem
import com.cyvirel.app.mvp.flight.model.FlightSearchData
import com.cyvirel.app.ui.progress.ProgressHelper
import modules.app.core.util.FontManager
import com.dorlerio.aspardproject.app.R
import io.reactivex.disposables.CompositeDisposable
import d.j.a.r.d.DateCallback
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class InterFlightResultListFragment :
    BaseMVPFragment<InterFlightPresenterImpl>(),
    InterFlightResultView, View.OnClickListener, InterFlightResultAdapter.Listener {

    /**
     * Stays null until initViews builds it, so proposals that arrive earlier are dropped without
     * error while the empty state is still cleared.
     */
    private var adapter: InterFlightResultAdapter? = null

    /**
     * Each of these getters looks the view up again on every access, and requireView throws if it
     * is read before the view exists or after it is destroyed.
     */
    private val apNavigator: APDoubleNavigator get() = requireView().findViewById(R.id.apNavigator)
    private val tvTopDescription: TextView get() = requireView().findViewById(R.id.tvTopDescription)
    private val rvInterFlightResult: RecyclerView get() = requireView().findViewById(R.id.rvInterFlightResult)
    private val clRootView: ConstraintLayout get() = requireView().findViewById(R.id.clRootView)

    /**
     * Unlike the getters above, this is resolved on first use and then kept for the life of the
     * fragment instance; view!! throws if there is no view at that moment.
     */
    val emptyView: View by lazy {
        view!!.findViewById<View>(R.id.emptyView)
    }

    override fun setDepartureDate(shortDate: String, dayOfWeek: String) {
        apNavigator.setDepartureCenterText(shortDate)
        apNavigator.setDepartureBottomText(dayOfWeek)
    }

    override fun setReturnDate(shortDate: String, dayOfWeek: String) {
        apNavigator.setReturnCenterText(shortDate)
        apNavigator.setReturnBottomText(dayOfWeek)
    }

    /**
     * A null description and an empty one are treated alike: the banner is hidden rather than
     * shown blank.
     */
    override fun setTopDescription(entireDescription: String?) {
        if (entireDescription != null) {
            if (entireDescription.isNotEmpty()) {
                tvTopDescription.visibility = View.VISIBLE
                tvTopDescription.text = entireDescription
            } else {
                tvTopDescription.visibility = View.GONE
            }
        } else {
            tvTopDescription.visibility = View.GONE

        }

    }

    /**
     * A non-empty list is handed to the adapter by reference and the whole list is redrawn; null
     * or size 0 (for example, a search with no results) switches to the empty view instead.
     */
    override fun setProposals(interFlightList: MutableList<InterFlightProposalItem>?) {
        if (interFlightList != null) {
            if (interFlightList.size > 0) {
                setEmptyStateVisible(false)
                if (adapter != null) {
                    adapter?.flightItems = interFlightList
                    adapter?.notifyDataSetChanged()
                }
            } else {
                setEmptyStateVisible(true)
            }
        } else {
            setEmptyStateVisible(true)
        }

    }

    /**
     * The date navigator is made visible in both branches, so the user can still change dates from
     * the empty state and search again.
     */
    fun setEmptyStateVisible(shouldVisible: Boolean) {
        apNavigator.visibility = View.VISIBLE
        if (shouldVisible) {
            rvInterFlightResult.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
            FontManager.applyFont(emptyView)
        } else {
            rvInterFlightResult.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
        }
    }

    /**
     * The cast assumes the host is a FlightListActivity and throws ClassCastException under any
     * other activity.
     */
    fun forwardToFlightList() {
        (activity as FlightListActivity).setToolbarTitle(presenter.getHeaderTitle())
    }

    override fun finishActivity() {
        requireActivity().finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Every arrow branch follows one pattern: log the change, step the presenter's current date by
     * one day, and only if the presenter accepts it store it and fetch again with the false flag
     * (initViews uses true for the first load). Return branches only fire on round trips, because
     * their listeners are wired only then.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.imgReturnNextArrow -> {
                FlightDateHelper.logDateChanged(requireActivity(), false, true)
                val flightPresenter = presenter as InterFlightPresenterImpl
                val returnDate = DateFormatUtils.nextDay(flightPresenter.returnDate)
                if (flightPresenter.isReturnDateValid(returnDate)) {
                    flightPresenter.updateReturnDate(returnDate)
                    flightPresenter.fetchProposals(false)
                }

            }
            R.id.llReturnContent -> {
                // This is the presenter's stored return date. It may be null, in which case the
                // picker opens on the current date instead.
                var date = (presenter as InterFlightPresenterImpl).returnDate
                // Runs when the picker reports a date. It checks that date with the same
                // return-date rule the arrows use before storing it and fetching again.
                val onDateSelected = DateCallback<Date> { selectedDate: Date ->
                    val flightPresenter = presenter as InterFlightPresenterImpl
                    if (flightPresenter.isReturnDateValid(selectedDate)) {
                        flightPresenter.updateReturnDate(selectedDate)
                        flightPresenter.fetchProposals(false)
                    }
                }
                // The calendar is in GMT, and minDate is the current instant, so the picker offers
                // nothing earlier than today.
                val todayCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
                todayCalendar.timeInMillis = System.currentTimeMillis()
                val minDate = todayCalendar.time

                // latest selectable date lies two years ahead (dateAt takes the day's field and
                // reads today's day from it)
                val maxDate = todayCalendar.dateAt(
                    Calendar.DAY_OF_MONTH,
                    todayCalendar[Calendar.YEAR] + 2,
                    todayCalendar[Calendar.MONTH]
                )

                if (date == null) {
                    //just use current date
                    todayCalendar.timeInMillis = System.currentTimeMillis()
                    // Year, month and day are set back to their current values while the time of
                    // day is kept, so the start date here is simply now in GMT.
                    todayCalendar.set(
                        todayCalendar[Calendar.YEAR],
                        todayCalendar[Calendar.MONTH],
                        todayCalendar[Calendar.DAY_OF_MONTH]
                    )
                    date = todayCalendar.time
                }

                val builder = DatePickerBuilder(requireActivity())
                builder.initialDate = date
                builder.minDate = minDate
                builder.maxDate = maxDate
                builder.calendarStyle = DatePickerStyle.MATERIAL
                // The picker shows the Persian calendar when the app language is Persian and the
                // Gregorian one otherwise.
                builder.dateFormat = if (App.lang().isPersian()) CalendarType.PERSIAN else CalendarType.GREGORIAN
                // ReturnDateListener and DepartureDateListener are both aliases for
                // DateSelectedListener. Each gets this calendar and the callback above that checks
                // the date.
                builder.dateFilter = ReturnDateListener(todayCalendar, onDateSelected)
                builder.show2()
            }
            R.id.imgReturnPrevArrow -> {
                FlightDateHelper.logDateChanged(requireActivity(), false, false)
                val flightPresenter = presenter as InterFlightPresenterImpl
                val returnDate = DateFormatUtils.previousDay(flightPresenter.returnDate)
                if (flightPresenter.isReturnDateValid(returnDate)) {
                    flightPresenter.updateReturnDate(returnDate)
                    flightPresenter.fetchProposals(false)
                }
            }
            R.id.imgDepartureNextArrow -> {
                FlightDateHelper.logDateChanged(requireActivity(), true, true)
                val flightPresenter = presenter as InterFlightPresenterImpl
                val departureDate = DateFormatUtils.nextDay(flightPresenter.departureDate)
                if (flightPresenter.isDepartureDateValid(departureDate)) {
                    flightPresenter.updateDepartureDate(departureDate)
                    flightPresenter.fetchProposals(false)
                }
            }
            R.id.llDepartureContent -> {
                // Same flow as the return picker above, but it reads and validates the departure
                // date. Its listener is always registered, so this branch works on one-way
                // searches too.
                var date = (presenter as InterFlightPresenterImpl).departureDate
                val onDateSelected = DateCallback<Date> { selectedDate: Date ->
                    val flightPresenter = presenter as InterFlightPresenterImpl
                    if (flightPresenter.isDepartureDateValid(selectedDate)) {
                        flightPresenter.updateDepartureDate(selectedDate)
                        flightPresenter.fetchProposals(false)
                    }
                }
                val todayCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
                todayCalendar.timeInMillis = System.currentTimeMillis()
                val minDate = todayCalendar.time

                // latest selectable date lies two years ahead (dateAt takes the day's field and
                // reads today's day from it)
                val maxDate = todayCalendar.dateAt(
                    Calendar.DAY_OF_MONTH,
                    todayCalendar[Calendar.YEAR] + 2,
                    todayCalendar[Calendar.MONTH]
                )

                if (date == null) {
                    //just use current date
                    todayCalendar.timeInMillis = System.currentTimeMillis()
                    todayCalendar.set(
                        todayCalendar[Calendar.YEAR],
                        todayCalendar[Calendar.MONTH],
                        todayCalendar[Calendar.DAY_OF_MONTH]
                    )
                    date = todayCalendar.time
                }


                val builder = DatePickerBuilder(requireActivity())
                builder.initialDate = date
                builder.minDate = minDate
                builder.maxDate = maxDate
                builder.calendarStyle = DatePickerStyle.MATERIAL
                builder.dateFormat = if (App.lang().isPersian()) CalendarType.PERSIAN else CalendarType.GREGORIAN
                builder.dateFilter = DepartureDateListener(todayCalendar, onDateSelected)
                builder.show2()

            }
            R.id.imgDeparturePrevArrow -> {
                FlightDateHelper.logDateChanged(requireActivity(), true, false)
                val flightPresenter = presenter as InterFlightPresenterImpl
                val departureDate = DateFormatUtils.previousDay(flightPresenter.departureDate)
                if (flightPresenter.isDepartureDateValid(departureDate)) {
                    flightPresenter.updateDepartureDate(departureDate)
                    flightPresenter.fetchProposals(false)
                }
            }
        }
    }

    companion object {
        /**
         * Takes no arguments; the search details come from FlightSearchData.current, not from
         * fragment arguments.
         */
        fun newInstance(): InterFlightResultListFragment = InterFlightResultListFragment()
    }

    override fun createPresenter(): InterFlightPresenterImpl {
        return InterFlightPresenterImpl()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_inter_flight_list_result
    }

    /**
     * Order matters here. The search dates are copied into the presenter first, and then a round
     * trip is detected by a non-null return date. A round trip wires the return controls and
     * builds the adapter with true; a one-way search hides them and passes false. Presenter
     * dependencies are set only after the list is attached, and the fetch comes last.
     */
    override fun initViews(rootView: View?, savedInstanceState: Bundle?) {
        if (rootView != null) {
            FontManager.applyFont(clRootView)
            forwardToFlightList()
            apNavigator.setDepartureContentOnClickListener(SafeClickListener.wrap(this))
            apNavigator.setDepartureNextArrowOnClickListener(SafeClickListener.wrap(this))
            apNavigator.setDeparturePrevArrowOnClickListener(SafeClickListener.wrap(this))

            // These come straight from the shared search state, so this screen always opens on the
            // dates the user searched for.
            presenter.updateDepartureDate(FlightSearchData.current.departure)
            presenter.updateReturnDate(FlightSearchData.current.returnDate)
            val navigator = apNavigator
            if (FlightSearchData.current.returnDate != null) {
                apNavigator.setReturnContentOnClickListener(SafeClickListener.wrap(this))
                apNavigator.setReturnNextArrowOnClickListener(SafeClickListener.wrap(this))
                apNavigator.setReturnPrevArrowOnClickListener(SafeClickListener.wrap(this))
                adapter = InterFlightResultAdapter(requireActivity(), true)
            } else {
                navigator.setVisibilityOfReturntNavigator(View.GONE)
                navigator.setVisibilityOfSeparator(View.GONE)
                adapter = InterFlightResultAdapter(requireActivity(), false)
            }

            adapter?.listener = this


            val linearLayouManager = LinearLayoutManager(activity)
            linearLayouManager.orientation = RecyclerView.VERTICAL
            rvInterFlightResult?.layoutManager = linearLayouManager
            rvInterFlightResult?.adapter = adapter

            (presenter as InterFlightPresenterImpl).hostActivity = requireActivity()
            (presenter as InterFlightPresenterImpl).flightRepository = (App.getAppComponent() as AppComponent).flightRepositoryProvider.get()
            ProgressHelper(requireActivity(), null)
            (presenter as InterFlightPresenterImpl).disposable?.dispose()
            (presenter as InterFlightPresenterImpl).disposable = CompositeDisposable()
            // true marks the first load; every later date change passes false.
            presenter.fetchProposals(true)
        }


    }

    override fun onDestroy() {
        (presenter as InterFlightPresenterImpl).disposable?.dispose()
        super.onDestroy()
    }

    override fun showDialog(dialog: AnnounceDialog) {
        // The dialog is owned by the child fragment manager, so it is tied to this fragment rather
        // than the activity, and it is shown with an empty tag.
        dialog.show(childFragmentManager, "")
    }

    /**
     * The selection is logged and stored in FlightSearchData.current before navigating, so the
     * detail screen can read it from there.
     */
    override fun onProposalSelected(item: InterFlightProposalItem) {
        FlightDateHelper.logProposalSelected(requireActivity(), item.getTrackingData())
        FlightSearchData.current.selectProposal(item)


        val detailFragment = InterFlightDetailFragment.newInstance(true)
        // add rather than replace keeps the result list under the detail screen.
        // addToBackStack(null) lets Back pop the detail and show this list again without a new
        // fetch.
        requireActivity().supportFragmentManager.beginTransaction().run {
            setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out)
            add(R.id.fl_flight_search_activity_container, detailFragment)
            addToBackStack(null)
            commit()
        }
    }

}
