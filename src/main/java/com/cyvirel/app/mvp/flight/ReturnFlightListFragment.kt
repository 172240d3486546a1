/*
 * Shows the return-leg flight list of a round-trip search as the view side of a flight-list
 * presenter, together with a summary card for the outbound ("move") flight, a day pager, filter
 * tags and dialogs. initViews sets up the adapter and click handlers, fills the move card from the
 * shared AppConfig singleton, and only then calls presenter.refresh(false). The presenter answers
 * through showFlights, showSearchResults, showDate and the dialog methods. The pager arrows and
 * the date picker change both the presenter's returnDate and the shared state before a new search.
 * The filter fragment reports chosen tags back through onActivityResult with request code 200. All
 * view lookups go through a per-view cache that onDestroyView empties.
 */
package com.cyvirel.app.mvp.flight

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import com.google.android.material.appbar.AppBarLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.cyvirel.app.App
import com.cyvirel.app.base.BaseMVPFragment
import com.cyvirel.app.dialogs.common.AnnounceDialog
import com.cyvirel.app.mvp.flight.searchModle.FlightSearchItem
import com.cyvirel.app.views.widgets.APPager
import com.cyvirel.app.views.widgets.ExpandableDetailView
import com.cyvirel.app.views.widgets.spinnermenu.ExpandableLinearLayout
import com.cyvirel.app.views.widgets.tagviewcontainer.TagContainerLayout
import com.dorlerio.aspardproject.app.R

import shared.utils.common.android.ui.ImageHelper
import com.cyvirel.app.utils.CalendarDateUtils
import app.base.isPersian
import core.util.common.helper.CoreUtility
import lib.shared.app.ui.widget.tag.TagView
import app.di.AppComponent
import modules.app.core.util.FontManager
import app.logging.AppLogger
import com.cyvirel.app.mvp.flight.FlightSearchState as AppConfig
import core.app.main.mvp.flight.FlightListAdapter
import core.app.main.mvp.flight.FlightListPresenter
import core.app.main.mvp.flight.FlightListPresenterImpl
import core.app.main.mvp.flight.FlightListView
import core.app.main.mvp.flight.FlightListNavigator
import ir.welvotra.android.core.currency.CurrencyFormatter
import app.utils.DatePickerBuilder
import com.cyvirel.app.utils.CalendarDateUtils.CalendarStyle
import shared.app.core.ui.click.ButtonClickHandler
import com.persiandate.timedate.DateFormat

import java.text.ParseException
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Serves as the presenter's FlightListView, as the click listener for the pager arrows, the pager
 * content and the filter button, and as the adapter's row-selection listener.
 */
class ReturnFlightListFragment : BaseMVPFragment<FlightListPresenter>(), FlightListView, View.OnClickListener, FlightListAdapter.OnFlightSelectedListener {
    /**
     * Looked up in the host activity rather than in this fragment's own view, on first access. It
     * needs an attached activity at that moment.
     */
    val emptyView: View by lazy { activity!!.findViewById<View>(R.id.ErrorView) }
    /**
     * Maps view ids to looked-up views. findCachedViewById creates it on first use, and
     * clearViewCache empties it when the view hierarchy is destroyed.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Created in initViews. Before that it is null, so the adapter?. calls in the show methods
     * have no effect.
     */
    private var adapter: FlightListAdapter? = null
    /**
     * Tag labels returned by the filter fragment. While it holds entries, setListVisible keeps the
     * filter button visible on an empty result. Tag clicks remove entries from it.
     */
    private var tagNames: ArrayList<String> ?= null

    /**
     * The model receives this fragment, and the presenter receives the model.
     */
    override fun createPresenter(): FlightListPresenter {
        return FlightListPresenterImpl(FlightListModel(this))
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_return_flight_list
    }

    /**
     * Runs setListVisible(false) first. If the shared state has no return date, it opens ticket
     * selection instead of the list. A null list changes nothing further, so the list stays
     * visible with its previous items. An empty list switches to the empty view. A non-empty list
     * replaces the items, adds the placeholder row and scrolls back to the top.
     */
    override fun showSearchResults(departingFlightList: ArrayList<FlightSearchItem>?) {
        setListVisible(false)
        if (AppConfig.getInstance().returnDate == null) {
            showSelectTicket()
        } else {
            if (departingFlightList != null) {
                if (departingFlightList.size > 0) {
                    adapter?.setItems(departingFlightList)
                    // Placeholder row appended after the real results
                    val fakeSearchItem = FlightSearchItem(
                        "fakeFoo", "", "", "", "", "", "", "", false, "", false,
                        null, null, false, null, "", "", "", false, 1
                    )
                    adapter?.addItem(fakeSearchItem)
                    findCachedViewById<RecyclerView>(R.id.ReturnFlightListFragmentRv)!!.scrollToPosition(0)
                } else {
                    setListVisible(true)
                }
            }
        }
    }

    /**
     * Ignore closes the whole activity. Confirm passes the same success flag back into
     * presenter.refresh, so the retry repeats the request the presenter reported on.
     */
    override fun showRetryDialog(error: String?, success: Boolean) {
        val announceDialog = AnnounceDialog.builder()
        announceDialog.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR
        // The error text goes through ImageHelper.valueOrDefault together with a fallback string.
        announceDialog.message = ImageHelper.valueOrDefault(
            error, "TEST")
        announceDialog.showIgnore = true
        announceDialog.ignoreListener = View.OnClickListener {
            activity?.finish()
        }
        announceDialog.ignoreText = getString(R.string.return_)
        announceDialog.confirmListener = View.OnClickListener {
            presenter.refresh(success)
        }
        announceDialog.confirmText = (getString(R.string.retry))
        announceDialog.show(parentFragmentManager,
            "")
    }


    /**
     * Differs from showSearchResults in three ways: it skips the return-date check, it treats null
     * like an empty list, and it scrolls to the top in both branches. The cast is reached only
     * when the size is above zero, so the list is non-null there.
     */
    override fun showFlights(departingFlights: ArrayList<FlightSearchItem>?) {
        setListVisible(false)
        if ((departingFlights?.size ?: 0) > 0) {
            // Forced visible whenever results exist, regardless of active tags.
            findCachedViewById<FloatingActionButton>(R.id.fabReturnFlightFragmentFilter)!!.visibility = View.VISIBLE
            adapter?.setItems(departingFlights as ArrayList<FlightSearchItem>)
            val fakeSearchItem =
                FlightSearchItem(
                    "fakeFoo", "", "", "", "", "", "", "", false, "", false, null,
                    null, false, null, "", "", "", false, 1
                )
            adapter?.addItem(fakeSearchItem)
        } else {
            setListVisible(true)
        }
        findCachedViewById<RecyclerView>(R.id.ReturnFlightListFragmentRv)!!.scrollToPosition(0)
    }

    /**
     * Confirm goes back to the previous screen. The ignore button only gets a label here, with no
     * listener set.
     */
    override fun showWarningDialog(resId: Int) {
        val announceDialog = AnnounceDialog.builder()
        announceDialog.type = AnnounceDialog.AnnounceDialogType.GLOBAL_WARNING
        announceDialog.message = ImageHelper.valueOrDefault(
            getString(resId), "TEST")
        announceDialog.showIgnore = true
        announceDialog.ignoreText = getString(R.string.flight_select_another)
        announceDialog.confirmListener = View.OnClickListener {
            activity?.onBackPressed()
        }
        announceDialog.confirmText = (getString(R.string.flight_research))
        announceDialog.show(parentFragmentManager,
            "")
    }

    /**
     * Shows only a confirm label, with no listener set here.
     */
    override fun showConfirmDialog(resId: Int) {
        val announceDialog = AnnounceDialog.builder()
        announceDialog.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR
        announceDialog.message = ImageHelper.valueOrDefault(
            getString(resId), "TEST")
        announceDialog.confirmText = (getString(R.string.confirm))
        announceDialog.show(parentFragmentManager,
            "")
}

    override fun showRetryDialogFromRes(messageId: Int, retry: Boolean) {
        // Resolves the string resource and forwards the retry flag unchanged.
        showRetryDialog(resources.getString(messageId), retry)
    }

    override fun showMessage(messageId: Int) {
        showToast(resources.getString(messageId))
    }

    override fun showToast(message: String?) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The pager's second text line reads as the comeback label, a dash, then strDate.
     */
    override fun showDate(strDate: String) {
        try {
            // Search info is pushed to the activity before the pager text is set. Any exception
            // from either step is logged, and the pager may keep its old text.
            sendSearchResultToActivity()
            val pager: APPager = findCachedViewById(R.id.ReturnApPager)!!
            pager.setText2("${resources.getString(R.string.comeback)} - $strDate")
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }
    }

    /**
     * A null description hides the text. A non-null but empty one leaves the text's visibility and
     * content as they were.
     */
    override fun showDescription(description: String?) {
        if (description != null) {
            if (description.isNotEmpty()) {
                findCachedViewById<TextView?>(R.id.txtReturnFragmentDescription)?.visibility = View.VISIBLE
                findCachedViewById<TextView?>(R.id.txtReturnFragmentDescription)?.text = description
            }
        } else {
            findCachedViewById<TextView?>(R.id.txtReturnFragmentDescription)?.visibility = View.GONE
        }
    }

    override fun onNothingFound() {
        // The only effect on an empty result here is closing the move card.
        collapseMoveLayout()
    }
    /**
     * Casts the host to FlightListActivity, so any other host activity throws ClassCastException
     * here. showDate catches that exception.
     */
    fun sendSearchResultToActivity() {
        (activity as FlightListActivity).setToolbarTitle(AppConfig.getInstance().getTitle(false))
    }

    /**
     * Acts only when the move card exists and its expandable section is currently expanded. It
     * first resets the arrow icon to point down, then collapses the section.
     */
    fun collapseMoveLayout() {
        findCachedViewById<View>(R.id.move_lay)?.let {
            if (it.findViewById<ExpandableLinearLayout>(R.id.expandableLayout)?.isExpanded() == true) {
                findCachedViewById<View>(R.id.move_lay)?.apply {
                    this.findViewById<ImageView>(R.id.ivItemFlightDetailArrow)
                        .setImageDrawable(ContextCompat.getDrawable(
                            this.context,
                            R.drawable.arrow_down
                        ))
                    findCachedViewById<View>(R.id.move_lay)?.findViewById<ExpandableLinearLayout>(R.id.expandableLayout)
                        ?.collapse()
                }
            }
        }
    }

    /**
     * Everything is gated on presenter.selectFlight(flight, true, false) returning true. The
     * details screen is opened before the flight is stored as returnFlight in the shared state.
     * Ticket selection opens only for a non-null flight.
     */
    override fun onFlightSelected(flight: FlightSearchItem?, view: View?) {
        if (presenter.selectFlight(flight, true, false)) {
            FlightListNavigator.openFlightDetails(activity, false, flight?.airlineCode, flight?.landingTime, flight?.flightNumber)
            AppConfig.getInstance().returnFlight = flight
            flight?.apply {
                showSelectTicket()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Refreshes the pager date on every result, including cancelled results and other request
        // codes.
        showDate(presenter.getDateText(false))
        // 200 is the request code set as the target when the filter fragment is opened in onClick.
        if (resultCode == Activity.RESULT_OK && requestCode == 200) {
            // A missing extra leaves tagNames null, which takes the branch that hides the tag
            // layout.
            tagNames = data?.getStringArrayListExtra("tag_name_list")
            // The refresh runs before the tags are drawn, so the presenter searches with the new
            // filter right away.
            presenter.refresh(false)
            if ((tagNames?.size ?: 0)> 0) {
                findCachedViewById<TagContainerLayout?>(R.id.returnFragmentTagLayout)?.visibility = View.VISIBLE
                // Tags align to the right in Persian and to the left otherwise.
                if (App.lang().isPersian()) {
                    findCachedViewById<TagContainerLayout?>(R.id.returnFragmentTagLayout)?.setGravity(Gravity.RIGHT)
                } else {
                    findCachedViewById<TagContainerLayout?>(R.id.returnFragmentTagLayout)?.setGravity(Gravity.LEFT)
                }
                findCachedViewById<TagContainerLayout?>(R.id.returnFragmentTagLayout)?.let {
                    it.tags = tagNames
                    it.setOnTagClickListener(object : TagView.OnTagClickListener {
                        override fun onTagClick(position: Int) {
                        // The same position is removed from both the list and the tag container,
                        // which keeps their indices aligned before the refresh. For example, with
                        // three tags, clicking index 1 leaves two tags in each.
                        tagNames?.removeAt(position)
                        findCachedViewById<TagContainerLayout?>(R.id.returnFragmentTagLayout)?.removeTag(
                            position
                        )
                        presenter.refresh(false)
                        }
                        override fun onTagLongClick(position: Int, text: String?) {}
                        override fun onTagCrossClick(position: Int, text: String?) {}
                    })
                }
            } else {
                findCachedViewById<TagContainerLayout?>(R.id.returnFragmentTagLayout)?.visibility = View.GONE
            }
        }
    }

    /**
     * Order matters here: the presenter is initialized and the adapter and listeners are installed
     * before any presenter callback can reach the list. The final refresh comes last.
     */
    override fun initViews(root: View?, savedInstanceState: Bundle?) {
        root?.let {
            FontManager.applyFont(findCachedViewById<CoordinatorLayout>(R.id.returnFlightListFragmentRootView))
            presenter.initialize(requireActivity())
            adapter = FlightListAdapter()
            adapter?.listener = this@ReturnFlightListFragment
            val layoutManager = LinearLayoutManager(activity)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            findCachedViewById<RecyclerView?>(R.id.ReturnFlightListFragmentRv)?.layoutManager = layoutManager
            findCachedViewById<RecyclerView?>(R.id.ReturnFlightListFragmentRv)?.adapter = adapter
            // Every click source is wrapped with ButtonClickHandler.wrap around this fragment, so
            // all of them arrive in onClick.
            findCachedViewById<APPager>(R.id.ReturnApPager)!!.setLeftImageOnClickListener(ButtonClickHandler.wrap(this@ReturnFlightListFragment))
            findCachedViewById<APPager>(R.id.ReturnApPager)!!.setRightImageOnClickListener(ButtonClickHandler.wrap(this@ReturnFlightListFragment))
            findCachedViewById<APPager>(R.id.ReturnApPager)!!.setContentOnClickListener(ButtonClickHandler.wrap(this@ReturnFlightListFragment))
            findCachedViewById<FloatingActionButton>(R.id.fabReturnFlightFragmentFilter)!!.setOnClickListener(ButtonClickHandler.wrap(this@ReturnFlightListFragment))

            findCachedViewById<APPager>(R.id.ReturnApPager)!!.apply {
                // The right button is labelled previous day and the left button next day. onClick
                // matches this: imgRight steps back and imgLeft calls nextDay.
                rightImageView?.text = resources.getString(R.string.prevDay)
                leftImageView?.text =  resources.getString(R.string.nextDay)
                // Only the second text line is used, and showDate fills it.
                text1View.visibility = View.GONE
                text3View.visibility = View.GONE
                setupButtons()
            }
            showDate(presenter.getDateText(false))

            // The move card is always shown, but it is filled only when a moveFlight is stored in
            // the shared state.
            findCachedViewById<View>(R.id.move_lay)!!.visibility = View.VISIBLE
            val flight = AppConfig.getInstance().moveFlight
            if (flight != null) {
                // A statusName of "X" shows as "( X )". A null or empty status shows nothing.
                findCachedViewById<View>(R.id.move_lay)!!.findViewById<TextView>(R.id.tvRemainPassengerCount).text = if (!flight.statusName.isNullOrEmpty()) "( ${flight.statusName} )" else ""
                findCachedViewById<View>(R.id.move_lay)!!.findViewById<TextView>(R.id.tvItemFlightTitle).text =
                    "${resources.getString(R.string.move)} - ${presenter.getDateText(true)}"
                findCachedViewById<View>(R.id.move_lay)!!.findViewById<TextView>(R.id.tvAirlineName).text =
                    flight.airlineName
                (App.component() as AppComponent).getTypefaceManager().applyTypeface(findCachedViewById<View>(R.id.move_lay)!!.findViewById(R.id.tvAirplaneModel),
                    (App.component() as AppComponent).getTypefaceManager().getCurrentTypeface())
                findCachedViewById<View>(R.id.move_lay)!!.findViewById<TextView>(R.id.tvAirplaneModel).text =
                    flight.aircraftName
                findCachedViewById<View>(R.id.move_lay)!!.findViewById<TextView>(R.id.tvLandingTime).text =
                    flight.landingTime
                findCachedViewById<View>(R.id.move_lay)!!.findViewById<TextView>(R.id.tvTakeOffTime).text =
                    flight.takeoffTime
                // On a discount, the original adult price goes into the struck-through view and
                // the payable adult price into the final-cost view. When the prices are equal,
                // only the final cost is set, from the original price.
                if (flight.payablePrice != flight.originPrice) {
                    findCachedViewById<View>(R.id.move_lay)!!.findViewById<TextView>(R.id.tvCostWithDiscount).let {
                        ReportTextBuilder.setPriceText(flight.originPrice?.priceAdult,
                            it
                        )
                    }
                    findCachedViewById<View>(R.id.move_lay)!!.findViewById<TextView>(R.id.tvCostWithDiscount).let {
                        it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                    findCachedViewById<View>(R.id.move_lay)!!.findViewById<TextView>(R.id.tvFinalCost)
                        .let { t ->
                                 ReportTextBuilder.setPriceText(flight.payablePrice?.priceAdult, t)
                               }
                } else {
                    findCachedViewById<View>(R.id.move_lay)!!.findViewById<TextView>(R.id.tvFinalCost)
                        .let { ReportTextBuilder.setPriceText(flight.originPrice?.priceAdult, it) }
                }

                // A classId of "B" or "b" adds the business label. Any other value, including
                // null, gives an empty prefix, so the type text then starts with two spaces.
                val classDesc = flight.classId?.lowercase()
                val classIdStr = when (classDesc) {
                    "b" -> context!!.resources.getString(R.string.business)
                    else -> ""
                }

                if (flight.isCharter) {
                    findCachedViewById<View>(R.id.move_lay)!!.findViewById<TextView>(R.id.tvFlightType).text =
                        "$classIdStr  " + context!!.resources.getString(R.string.charter)
                } else {
                    findCachedViewById<View>(R.id.move_lay)!!.findViewById<TextView>(R.id.tvFlightType).text =
                        "$classIdStr  " + context!!.resources.getString(R.string.system_type)
                }

                // A null airlineCode is passed as an empty string to the logo lookup.
                findCachedViewById<View>(R.id.move_lay)!!.findViewById<ImageView>(R.id.ivLogo)
                    .setBackgroundResource(
                        AirlineLogoMapper.logoResFor(
                            flight.airlineCode ?: ""
                        )
                    )

                // Each passenger row is made visible only when its count is nonzero. Rows for zero
                // counts are left in whatever state the layout gives them.
                findCachedViewById<View>(R.id.move_lay)!!.findViewById<ExpandableDetailView>(R.id.selectedTicketExpandableLayout).let { expandableView ->
                    expandableView.findSectionView(R.id.price_lay)?.let {
                        if ((presenter as FlightListPresenterImpl).adultCount != 0) {
                            it.findViewById<LinearLayout?>(R.id.llGrownup)?.visibility =
                                View.VISIBLE
                             it.findViewById<TextView>(R.id.tvGrownupPrice).let { t ->
                                 ReportTextBuilder.setPriceText(flight.payablePrice?.priceAdult, t)
                             }
                            it.findViewById<TextView>(R.id.tvGrownupCount).text = it.resources.getString(R.string.count_format,(presenter as FlightListPresenterImpl).adultCount.toString())
                        }
                        if ((presenter as FlightListPresenterImpl).childCount != 0) {
                            it.findViewById<LinearLayout?>(R.id.llChild)?.visibility =
                                View.VISIBLE
                            it.findViewById<TextView>(R.id.tvChildPrice).let { t ->
                                ReportTextBuilder.setPriceText(flight.payablePrice?.priceChild, t)
                            }
                            it.findViewById<TextView>(R.id.tvChildCount).text = it.resources.getString(R.string.count_format,(presenter as FlightListPresenterImpl).childCount.toString())
                        }
                        if ((presenter as FlightListPresenterImpl).infantCount != 0) {
                            it.findViewById<LinearLayout?>(R.id.llBabyPrice)?.visibility =
                                View.VISIBLE
                            it.findViewById<TextView>(R.id.tvBabyPrice).let { t ->
                                ReportTextBuilder.setPriceText(flight.payablePrice?.priceInfant, t)
                            }
                            it.findViewById<TextView>(R.id.tvBabyCount).text = it.resources.getString(R.string.count_format,(presenter as FlightListPresenterImpl).infantCount.toString())
                        }
                        // Inside the let, "it" is the presenter moveFlight's payable price, not
                        // the section view. The total is adult×adultCount + child×childCount +
                        // infant×infantCount. For example, prices 100, 50 and 10 with counts 2, 1
                        // and 0 give 250. With no price the total is 0.
                        it.findViewById<TextView>(R.id.tvTotalPrice).text = CurrencyFormatter.getInstance().formatDigits(((presenter as FlightListPresenterImpl).moveFlight?.payablePrice?.let {
                            it.priceAdult * ((presenter as FlightListPresenterImpl).adultCount!!) +
                                    it.priceChild * ((presenter as FlightListPresenterImpl).childCount!!) +
                                    it.priceInfant * ((presenter as FlightListPresenterImpl).infantCount!!)
                        } ?: 0L).toString())
                        it.findViewById<TextView?>(R.id.tvPayablePriceLbl)?.text = it.resources.getString(R.string.move_total_price)
                    }

                    expandableView.findSectionView(R.id.refund_lay)?.let {
                        it.findViewById<TextView>(R.id.txtRefundRole1)?.apply {
                            // The default text is the "rmt" entry of the shared descriptions, or
                            // the string resource if that entry is absent.
                            val defaultMsg =
                                AppConfig.getInstance().descriptions?.get("rmt")
                                    ?: this@ReturnFlightListFragment.resources.getString(R.string.refund_default_text)
                            // Only refundable flights use their own flightPolicy, and only when it
                            // is non-null. Non-refundable flights always show the default text.
                            val msg = if (flight.isRefundable) {
                                flight.flightPolicy ?: defaultMsg
                            } else {
                                defaultMsg
                            }
                            text = msg
                        }
                    }
                }
            }

            // Uses the same show/hide rule as showDescription, here for the "ret" entry of the
            // shared descriptions.
            val desc = AppConfig.getInstance().descriptions?.get("ret")
            if (desc != null) {
                if (desc.isNotEmpty()) {
                    findCachedViewById<TextView>(R.id.txtReturnFragmentDescription)!!.visibility = View.VISIBLE
                    findCachedViewById<TextView>(R.id.txtReturnFragmentDescription)!!.text = desc
                }
            } else {
                findCachedViewById<TextView>(R.id.txtReturnFragmentDescription)!!.visibility = View.GONE
            }
            // The first search of the screen. Its results come back through showFlights or
            // showSearchResults.
            presenter.refresh(false)
        }
    }

    /**
     * Closes the move card first. The ticket fragment is added on top of the shared container
     * rather than replacing it, so this list stays underneath and the back stack entry returns to
     * it.
     */
    fun showSelectTicket() {
        collapseMoveLayout()
        val selectTicketFragment = SelectFlightTicketFragment.newInstance()
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.push_right_in_without_fade, R.anim.push_right_out_without_fade,
                        R.anim.push_left_in_without_fade, R.anim.push_left_out_without_fade)
            .add(R.id.fl_flight_search_activity_container, selectTicketFragment)
            .addToBackStack(null)
            .commit()

    }

    /**
     * The pager is always shown and the app bar expanded. When error is true, the list is hidden
     * and the empty view is shown with the app font. The filter button is hidden only when no tags
     * are active, so active filters can still be changed. When error is false, the list, the
     * button and the empty view swap back.
     */
    fun setListVisible(error: Boolean) {
        findCachedViewById<LinearLayout>(R.id.ReturnApPager)!!.visibility = View.VISIBLE
        findCachedViewById<AppBarLayout>(R.id.returnFragmentAppBarLayout)!!.setExpanded(true)
        if (error) {
            findCachedViewById<RecyclerView>(R.id.ReturnFlightListFragmentRv)!!.visibility = View.GONE
            if (tagNames == null || (tagNames?.size ?: 0) == 0) {
                findCachedViewById<FloatingActionButton>(R.id.fabReturnFlightFragmentFilter)!!.visibility = View.GONE
            }
            FontManager.applyFont(emptyView)
            emptyView.visibility = View.VISIBLE
        } else {
            findCachedViewById<RecyclerView>(R.id.ReturnFlightListFragmentRv)!!.visibility = View.VISIBLE
            findCachedViewById<FloatingActionButton>(R.id.fabReturnFlightFragmentFilter)!!.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imgRight -> {
                val presenterImpl = presenter as FlightListPresenterImpl
                var canMoveBack = true
                // The check runs on the current return date, before the one-day step. When
                // CalendarDateUtils.isBeforeIgnoringTime(moveDate, returnDate) is false, nothing changes and a
                // message is shown.
                if (!CalendarDateUtils.isBeforeIgnoringTime(presenterImpl.moveDate, presenterImpl.returnDate)) {
                    canMoveBack = false
                } else {
                    // Step the return date back by one day
                    val calendar = Calendar.getInstance()
                    // Calendar.add carries into larger fields, so a return date of 1 January steps
                    // back to 31 December of the previous year.
                    calendar.time = presenterImpl.returnDate
                    calendar.add(Calendar.DAY_OF_YEAR, -1)
                    try {
                        presenterImpl.returnDate = calendar.time
                        AppConfig.getInstance().returnDate = presenterImpl.returnDate
                    } catch (e: ParseException) {
                        AppLogger.logException(e)
                    }
                }
                // A new search runs only when the date actually moved. Otherwise the presenter's
                // view shows the error message.
                if (canMoveBack) {
                    presenterImpl.searchFlights(false)
                } else {
                    presenterImpl.view?.showMessage(
                        R.string.raja_error_arrival_date_lower_move_date)
                }
            }
            R.id.imgLeft -> {
                // Moving forward is delegated entirely to the presenter, with no date check here.
                presenter.nextDay()
            }
            R.id.llPagerContent -> {
                // The picker opens on the current return date, or on today when none is set.
                var selectedDate: Date ? = (presenter as FlightListPresenterImpl).returnDate
                // Like the arrow step, a picked date is written both to the presenter and to the
                // shared state before the search.
                val listener = { date: Date ->
                    (presenter as FlightListPresenterImpl).returnDate = date
                    AppConfig.getInstance().returnDate = date
                    (presenter as FlightListPresenterImpl).searchFlights(false)
                }

                // The earliest selectable date is the current moment taken from a GMT calendar.
                val currentCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
                currentCal.timeInMillis = System.currentTimeMillis()
                val currentTime = currentCal.time
                // Latest selectable date: two years from today
                val maxTime = CoreUtility.createDate(currentCal, Calendar.DAY_OF_MONTH,
                    currentCal.get(Calendar.YEAR) + 2, currentCal.get(Calendar.MONTH))

                if (selectedDate == null) {
                    currentCal.timeInMillis = System.currentTimeMillis()
                    currentCal.set(currentCal.get(Calendar.YEAR), currentCal.get(Calendar.MONTH), currentCal.get(Calendar.DAY_OF_MONTH))
                    selectedDate = currentCal.time
                }
                DatePickerBuilder(activity).apply {
                    this.initialDate = selectedDate
                    this.minDate = currentTime
                    this.maxDate = maxTime
                    this.calendarStyle = CalendarStyle.MATERIAL
                    this.dateFormat = if (App.lang().isPersian()) DateFormat.PERSIAN else DateFormat.GREGORIAN
                    // Reuses currentCal, which takes the picked day.
                    this.dateFilter = core.app.main.mvp.bus.DateSelectedListener(currentCal) { date -> listener(date) }
                }.show2()
            }
            R.id.fabReturnFlightFragmentFilter -> {
                val flightFilterFragment = FlightFilterFragment()
                // Request code 200 ties the filter result to the check in onActivityResult. The
                // back stack entry is named after this class.
                flightFilterFragment.setTargetFragment(this@ReturnFlightListFragment, 200)
                activity!!.supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.dialog_activity_anim_in, R.anim.dialog_activity_anim_out, R.anim.dialog_activity_anim_in, R.anim.dialog_activity_anim_out)
                    .add(R.id.fl_flight_search_activity_container, flightFilterFragment)
                    .addToBackStack(ReturnFlightListFragment::class.java.name)
                    .commit()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the cache after the view is torn down, so a recreated view never receives views
        // from the old hierarchy.
        clearViewCache()
    }

    fun getTagNames(): ArrayList<String>? {
        // Returns the same list object that tag clicks modify, not a copy.
        return tagNames
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Returns null without caching when the fragment has no view yet or any longer. A lookup that
     * finds nothing is stored as null and retried on the next call. The cast to T is unchecked, so
     * a wrong type surfaces only where the caller uses the result.
     */
    fun <T : View?> findCachedViewById(id: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cachedView = viewCache!![id]
        if (cachedView == null) {
            val rootView = view ?: return null
            cachedView = rootView.findViewById<View>(id)
            viewCache!![id] = cachedView
        }
        @Suppress("UNCHECKED_CAST")
        return cachedView as T
    }

    companion object {
        /**
         * Takes no arguments. The screen reads its search data from the shared AppConfig state and
         * the presenter.
         */
        fun newInstance(): ReturnFlightListFragment {
            return ReturnFlightListFragment()
        }
    }
}
