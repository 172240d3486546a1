/*
 * Shows the bus search results for one origin, destination and day, and lets the user move between
 * days, pick a date, filter the results and open a bus's seat selection. initViews reads the
 * search request, terminals and a date subtitle from the fragment arguments and hands them to the
 * presenter along with city and date providers. It then wires the list and the day pager, hides
 * the content and submits the search. The BusSearchView overrides then draw results, errors,
 * titles and descriptions. The filter screen is opened with this fragment as its target, and its
 * chosen tags come back through onActivityResult.
 */
package com.cyvirel.app.mvp.busticket

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.cyvirel.app.base.BaseMVPFragment
import com.cyvirel.app.dialogs.common.AnnounceDialog
import com.cyvirel.app.models.busticket.BusInfoItem
import com.cyvirel.app.models.busticket.BusSearchRequestModel
import com.cyvirel.app.models.busticket.BusSeatRequest
import com.cyvirel.app.models.busticket.ConstVariableModel
import com.cyvirel.app.models.busticket.BusFilter
import com.cyvirel.app.models.persistent.busticket.Terminal
import com.cyvirel.app.views.widgets.APPager
import com.cyvirel.app.views.widgets.tagviewcontainer.TagContainerLayout
import com.dorlerio.aspardproject.app.R

import app.base.isPersian
import com.cyvirel.app.App
import core.util.common.helper.CoreUtility
import com.persiandate.timedate.DateFormat as CalendarType
import modules.app.core.util.FontManager as FontUtils
import core.app.main.mvp.bus.AppState
import core.app.main.mvp.bus.BusNavigator
import core.app.main.mvp.bus.BusResultAdapter
import core.app.main.data.provider.BusCityProvider
import core.app.main.data.provider.BusDateProvider
import core.app.main.mvp.bus.BusSearchPresenter
import core.app.main.mvp.bus.BusSearchPresenterImpl
import core.app.main.mvp.bus.BusSearchView
import core.app.main.mvp.bus.DatePickerListener
import core.app.main.mvp.bus.DateSelectedListener
import core.app.main.mvp.bus.EmptyViewInitializer
import core.app.main.mvp.bus.TagClickListener
import app.utils.DatePickerBuilder
import com.cyvirel.app.utils.CalendarDateUtils.CalendarStyle as DatePickerStyle
import ir.welvotra.android.core.json.Json
import shared.utils.common.android.ui.ImageHelper

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Each cast of presenter to BusSearchPresenterImpl relies on createPresenter returning that class;
 * changing createPresenter to another implementation would make these casts throw
 * ClassCastException.
 */
class BusSearchResultFragment : BaseMVPFragment<BusSearchPresenter>(), BusSearchView, BusResultAdapter.ItemClickListener, View.OnClickListener {

    private var originTerminal: Terminal? = null
    private var destinationTerminal: Terminal? = null
    /**
     * Date subtitle read from the move-date argument; it is shown in the pager's middle text on
     * setup and again after every activity result.
     */
    private var pendingTitle: String? = null
    private var searchRequest: BusSearchRequestModel? = null
    private var resultAdapter: BusResultAdapter? = null
    /**
     * Stays null until resetTags or a filter result assigns it; toggleEmptyView treats null and
     * empty alike.
     */
    var selectedTags: ArrayList<String>? = null
        private set

    override fun createPresenter(): BusSearchPresenter = BusSearchPresenterImpl()
    override fun getLayoutResId(): Int = R.layout.fragment_bus_result_list

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        // With a null view the whole setup is skipped, so the presenter gets no providers or
        // terminals and no search is sent.
        if (null != view) {
            FontUtils.applyFont(view)
            searchRequest = arguments?.getParcelable(BusTicketSearchFragment.extraSearchRequest)
            originTerminal = arguments?.getParcelable(BusTicketSearchFragment.extraOriginModel)
            destinationTerminal = arguments?.getParcelable(BusTicketSearchFragment.extraDestinationModel)
            pendingTitle = arguments?.getString(BusTicketSearchFragment.extraMoveDate)
            (presenter as BusSearchPresenterImpl).activity = requireActivity()
            val busCityProvider = BusCityProvider(requireActivity(), null)
            (presenter as BusSearchPresenterImpl).busCityProvider = busCityProvider
            val busDateProvider = BusDateProvider(requireActivity())
            (presenter as BusSearchPresenterImpl).busDateProvider = busDateProvider
            presenter?.setDepartureDate(searchRequest?.departureDate)
            (presenter as BusSearchPresenterImpl).originTerminal = originTerminal
            (presenter as BusSearchPresenterImpl).destinationTerminal = destinationTerminal
            resultAdapter = BusResultAdapter().apply { itemClickListener = this@BusSearchResultFragment }
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            FragmentRv?.layoutManager = layoutManager
            FragmentRv?.adapter = resultAdapter
            /**
             * Click handling
             */
            ApPager.setLeftImageOnClickListener(this)
            ApPager.setRightImageOnClickListener(this)
            ApPager.setContentOnClickListener(this)
            fabButton.setOnClickListener(this)
            // Both arrows get text labels, and text1 and text3 are hidden, which leaves text2 as
            // the only text, used for the date subtitle.
            ApPager.let {
                it.leftImageView?.text = it.resources.getString(R.string.prevDay)
                it.rightImageView?.text = it.resources.getString(R.string.nextDay)
                it.text1View.visibility = View.GONE
                it.text3View.visibility = View.GONE
                it.setupButtons()
            }
            // Pager, list and button stay hidden until a result arrives; showBusItems makes the
            // pager and button visible again through toggleEmptyView.
            setLoadingState(true)
            presenter?.submitSearch(searchRequest)
            updateTitle(pendingTitle)
        }
    }

    private fun setLoadingState(state: Boolean) {
        when(state){
            true -> {
                ApPager.visibility  = View.GONE
                FragmentRv.visibility  = View.GONE
                fabButton.visibility  = View.GONE

            }
            else -> {
                ApPager.visibility  = View.VISIBLE
                FragmentRv.visibility  = View.VISIBLE
                fabButton.visibility  = View.VISIBLE
            }
        }
    }

    /**
     * The pager and filter button are made visible in both states, so this also ends the hidden
     * loading state.
     */
    private fun toggleEmptyView(state: Boolean) {

        ApPager.visibility = View.VISIBLE
        fabButton.visibility  = View.VISIBLE
        when {
            state -> {
                FragmentRv.visibility = View.GONE
                emptyView.visibility = View.VISIBLE
                // When the result is empty but tags are selected, the filter button stays visible
                // so the user can loosen the filter; with no tags there is nothing to change and
                // it is hidden.
                if (selectedTags.isNullOrEmpty()) {
                    fabButton.visibility = View.GONE
                }
                FontUtils.applyFont(emptyView)
            }
            else -> {
                fabButton.visibility  = View.VISIBLE
                FragmentRv.visibility = View.VISIBLE
                emptyView.visibility = View.GONE

            }
        }
    }

    override fun updateTitle(subtitle: String?) {
        // Falls back to a fresh provider when the presenter's is null, so the title can be built
        // even before initViews has run.
        val cities = (presenter as BusSearchPresenterImpl).busCityProvider ?: BusCityProvider(requireActivity(), null)
        (activity as BusSearchActivity).setActivityTitle(getString(R.string.raja_origin_to_destination,
            cities.cityName(originTerminal), cities.cityName(destinationTerminal)))
        // A null subtitle keeps whatever text2 already shows.
        subtitle?.let {
            ApPager.setText2(it)
        }
    }

    override fun showError(errorMessage: String) {
        // Content is hidden while the dialog is up. The dialog cannot be dismissed, so the user
        // must either retry the same searchRequest or close the activity.
        setLoadingState(true)
        AnnounceDialog.newBuilder().apply {
            type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR
            body = ImageHelper.valueOrDefault(errorMessage, "")
            cancelable = false
            showIgnore = true
            ignoreListener = View.OnClickListener {
                requireActivity().finish()
            }
            ignoreText = getString(R.string.return_)
            confirmListener = View.OnClickListener {
                presenter?.submitSearch(searchRequest)
            }
            confirmText = getString(R.string.retry)
        }.show(parentFragmentManager,"")
    }

    override fun showErrorRes(errorRes: Int) {
        showError(getString(errorRes))
    }

    override fun showMessageRes(msgRes: Int) {
        showInfoDialog(getString(msgRes))
    }

    override fun showDescription(description: String) {
        txtDescription.visibility=View.VISIBLE
        txtDescription.text=description
    }

    /**
     * The list is scrolled to the top before the new items replace the old ones, so a new day or
     * filter starts at the first bus.
     */
    override fun showBusItems(busList: ArrayList<BusInfoItem>?) {
        toggleEmptyView(false)
        FragmentRv.scrollToPosition(0)
        if((busList?.size ?: 0) > 0){
            resultAdapter?.apply {
                busList?.let {
                    resultAdapter?.items = it
                    resultAdapter?.notifyDataSetChanged()
                }
            }
            // Placeholder row appended after the results as a list footer
            val fakeItem = BusInfoItem("", "fakeFooter", 0, 0, 0, "", "", 0, 0L, 0L, 0, "", "", refundRule = "")
            resultAdapter?.let {
                // The old size is the index the footer lands on, so only that one row is announced
                // as inserted after the full refresh above.
                val size = it.items.size
                it.items.add(fakeItem)
                it.notifyItemInserted(size)
            }
        }
        else {
            toggleEmptyView(true)
        }

    }

    override fun resetTags() {
        // Empty rather than null, so after a reset the empty state hides the filter button.
        selectedTags = arrayListOf()
        tagLayout.visibility = View.GONE
    }

    /**
     * Built on first use by EmptyViewInitializer, which happens only when toggleEmptyView runs.
     */
    private val emptyView: View by lazy(EmptyViewInitializer(this))
    private val layoutManager = LinearLayoutManager(activity)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Runs for every result, including cancelled or unrelated ones, before the request code is
        // checked.
        updateTitle(pendingTitle)
        if (resultCode == Activity.RESULT_OK && requestCode == ConstVariableModel.EXTRA_BUS_RESULT_LIST_REQUEST_CODE) {
            // A missing extra or null data gives null tags, which takes the hidden-layout branch
            // below.
            selectedTags = data?.getStringArrayListExtra(ConstVariableModel.EXTRA_BUS_RESULT_LIST_DATA_TAG_LIST_NAME)
            presenter?.onTagsChanged()
            if ((selectedTags?.size ?: 0) > 0) {
                tagLayout?.visibility = View.VISIBLE

                // Tags line up on the right for Persian, the right-to-left language, and on the
                // left otherwise.
                if (App.lang().isPersian()) {
                    tagLayout?.gravity = Gravity.RIGHT
                } else {
                    tagLayout?.gravity = Gravity.LEFT
                }

                tagLayout?.tags = selectedTags
                tagLayout?.setOnTagClickListener(TagClickListener(this))

            } else {
                tagLayout?.visibility = View.GONE
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imgRight -> {
                // The flag passed is false for the next day and true for the previous day.
                BusNavigator.setDayTransition(requireActivity(), false)
                presenter?.onNextDay()
            }
            R.id.imgLeft -> {
                BusNavigator.setDayTransition(requireActivity(), true)
                presenter?.onPreviousDay()
            }
            R.id.llPagerContent -> {
                var currentFragmentDate = (presenter as BusSearchPresenterImpl).moveDate
                val pickerListener = DatePickerListener(this)
                // The earliest date offered is the present moment in GMT; the latest is built by
                // CoreUtility.createDate from the same calendar with the year one ahead and the
                // current month.
                val timeZone = TimeZone.getTimeZone("GMT")
                val calendar = Calendar.getInstance(timeZone).apply {
                    timeInMillis = System.currentTimeMillis()
                }
                // Calendar.getTime returns a new Date, so later changes to calendar do not move
                // minDate.
                val minDate = calendar.time
                val maxDate = CoreUtility.createDate(calendar, 5, calendar.get(Calendar.YEAR) + 1, calendar.get(Calendar.MONTH))
                // With no move date yet, the picker opens on today. The three-argument set keeps
                // the current time of day, so this is simply the present moment again.
                if (currentFragmentDate == null) {
                    calendar.timeInMillis = System.currentTimeMillis()
                    calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                    currentFragmentDate = calendar.time
                }
                DatePickerBuilder(activity).apply {
                    initialDate = currentFragmentDate
                    this.minDate = minDate
                    this.maxDate = maxDate
                    calendarStyle = DatePickerStyle.MATERIAL
                    dateFormat = if (App.lang().isPersian()) {
                        CalendarType.PERSIAN
                    } else {
                        CalendarType.GREGORIAN
                    }
                    // The same calendar instance, possibly reset above, is handed to the selection
                    // listener.
                    dateFilter = DateSelectedListener(calendar, pickerListener)
                }.show2()
            }
            R.id.fabButton -> {
                val bundle = Bundle()
                val busResponseModel = (presenter as BusSearchPresenterImpl).busResponseModel
                bundle.putString(
                        ConstVariableModel.EXTRA_BUS_RESULT_LIST_DATA_TAG_LIST_NAME,
                        if (null == busResponseModel) "" else Json.toJson(busResponseModel))
                val busFilterFragment = BusFilterFragment.newInstance().apply {
                    // The target fragment and request code send the filter's result to
                    // onActivityResult here; the back stack entry lets Back close the filter and
                    // return to this list.
                    setTargetFragment(this@BusSearchResultFragment, ConstVariableModel.EXTRA_BUS_RESULT_LIST_REQUEST_CODE)
                    arguments = bundle
                }
                requireActivity().supportFragmentManager.beginTransaction().setCustomAnimations(
                        R.anim.push_right_in_without_fade,
                        R.anim.push_right_out_without_fade,
                        R.anim.push_left_in_without_fade,
                        R.anim.push_left_out_without_fade
                ).add(R.id.fragmentContainer, busFilterFragment).addToBackStack("").commit()
            }
        }
    }

    /** The day the host's calendar picked: the search runs again for that day. */
    fun updateDate(date: Date) {
        (presenter as BusSearchPresenterImpl).onDateSelected(date)
    }

    /** The filter the results are shown through (null: every bus of the answer). */
    fun setFilter(filter: BusFilter?) {
        (presenter as BusSearchPresenterImpl).filter = filter
    }

    /**
     * Each access looks the view up again through requireView, so these throw
     * IllegalStateException when the fragment has no view, for example before initViews or after
     * the view is destroyed.
     */
    val ApPager: APPager get() = requireView().findViewById(R.id.ApPager)
    val FragmentRv: RecyclerView get() = requireView().findViewById(R.id.FragmentRv)
    val fabButton: View get() = requireView().findViewById(R.id.fabButton)
    val tagLayout: TagContainerLayout get() = requireView().findViewById(R.id.tagLayout)
    val txtDescription: TextView get() = requireView().findViewById(R.id.txtDescription)

    override fun onBusItemClick(item: BusInfoItem?, v: View?) {
        // A null item does nothing. Otherwise the selected bus and current move date are stored in
        // AppState before the seat screen starts.
        item?.let {
            BusNavigator.openBusDetail(requireActivity(), it.departureDateTime, it.companyToken)
            AppState.moveDate = (presenter as BusSearchPresenterImpl).moveDate
            AppState.select(it)
            // The trip id falls back to 0L when no search answer is held.
            val busSeatRequest = BusSeatRequest("v1", (presenter as BusSearchPresenterImpl).busResponseModel?.tripId
                    ?: 0L, it)
            val intent = Intent(activity, BusSelectSeatActivity::class.java)
            intent.putExtra(ConstVariableModel.EXTRA_BUS_SEAT_RESULT_MODEL_NAME, Json.toJson(busSeatRequest))
            startActivity(intent)
        }
    }

    /**
     * Uses the same dialog type as errors but shows only a confirm button, with no retry or close
     * action.
     */
    private fun showInfoDialog(message: String) {
        AnnounceDialog.newBuilder().apply {
            type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR
            this.body = ImageHelper.valueOrDefault(message, "")
            confirmText = getString(R.string.confirm)
        }.show(parentFragmentManager, "")

    }
}
