/*
 * Runs the bus ticket search form: the origin, destination, move date, swap and search controls
 * each forward to BusTicketSearchPresenter. Terminals chosen elsewhere come back through
 * onTerminalsSelected, which shows them as "city-name" text in the UI language and stores them on
 * the presenter implementation. startSearchResults later reads those terminals and the presenter's
 * moveDate from the same place, packs them into a Bundle and adds BusSearchResultFragment on top
 * with a back stack entry. Loading state goes to the host's BusSearchInteraction, errors appear as
 * AnnounceDialogs, and onDetach cancels the presenter's search task and subscription.
 */
package com.cyvirel.app.mvp.busticket

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout

import com.cyvirel.app.App
import com.cyvirel.app.base.BaseMVPFragment
import com.cyvirel.app.dialogs.common.AnnounceDialog
import com.cyvirel.app.models.busticket.BusSearchRequestModel
import com.cyvirel.app.models.persistent.busticket.Terminal
import com.cyvirel.app.views.widgets.AutoResizeTextView
import com.cyvirel.app.views.widgets.edittext.ApLabelWithIcon
import com.dorlerio.aspardproject.app.R

import app.base.isPersian
import app.utils.DatePickerBuilder
import com.cyvirel.app.utils.CalendarDateUtils.CalendarStyle as DatePickerTheme
import com.persiandate.timedate.DateFormat as CalendarType
import core.util.common.helper.CoreUtility as ReportTextBuilder
import dj.DateFormatter as DateFormatUtils
import modules.app.core.util.FontManager
import shared.utils.common.android.ui.ImageHelper
import d.j.a.n.c.BusSearchInteraction
import d.j.a.n.c.BusTicketSearchPresenter
import d.j.a.n.c.BusTicketSearchPresenterImpl
import d.j.a.n.c.BusTicketSearchView
import d.j.a.n.c.DateSelectionListener
import d.j.a.n.c.MoveDateClickListener
import d.j.a.n.c.ReturnDialogListener
import d.j.a.q.TerminalSearchTask
import d.j.a.r.d.DateCallback
import com.dorlerio.aspardproject.app.R.id as ViewIds

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class BusTicketSearchFragment : BaseMVPFragment<BusTicketSearchPresenter>(), BusTicketSearchView, TerminalSearchTask.Listener {

    /**
     * Bundle keys under which startSearchResults hands the request and display values to
     * BusSearchResultFragment.
     */
    companion object {
        val extraMoveDate = "extra_data_move_date"
        val extraSearchRequest = "extra_bus_search_request"
        val extraOriginModel = "extra_bus_origin_model"
        val extraDestinationModel = "extra_bus_destination_model"
    }

    private var interaction: BusSearchInteraction? = null

    /**
     * Date handed to submitSearch; startSearchResults reads the presenter's moveDate instead of
     * this field.
     */
    private var moveDate: Date? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_search_bus
    }

    override fun initViews(view: View?, bundle: Bundle?) {
        if (view != null) {
            FontManager.applyFont(view)
            // The safe calls skip the listener when the layout lacks the view.
            requireView().findViewById<LinearLayout>(ViewIds.aplOriginSearchBus)?.setOnClickListener {
                presenter.openOriginSearch(activity)
            }
            requireView().findViewById<LinearLayout>(ViewIds.aplDestinationSearchBus)?.setOnClickListener {
                presenter.openDestinationSearch(activity)
            }

            requireView().findViewById<ApLabelWithIcon>(ViewIds.aplMoveDateSearchBus).setOnClickListener(MoveDateClickListener(this))

            requireView().findViewById<ImageView>(ViewIds.switcherFab).setOnClickListener {
                presenter.switchTerminals()
            }

            // Errors are cleared before submitting, so only errors raised by this submission
            // remain on screen.
            requireView().findViewById<Button>(ViewIds.btnSearchBus).setOnClickListener {
                //Clear current field errors
                clearFieldErrors()
                // Submit search
                presenter.submitSearch(activity, moveDate)
            }
            // Registers this fragment as the TerminalSearchTask.Listener whose onTerminalsSelected
            // fills both terminal fields.
            presenter.setSearchListener(activity, this@BusTicketSearchFragment)
        }
    }

    /**
     * Updates the label and the presenter together, so the shown text and the values used by
     * startSearchResults agree.
     */
    fun setOrigin(origin: Terminal?) {
        requireView().findViewById<ApLabelWithIcon>(ViewIds.aplOriginSearchBus)?.setText(formatTerminal(origin))
        (presenter as BusTicketSearchPresenterImpl).originTerminal = origin
    }

    fun setDestination(destination: Terminal?) {
        requireView().findViewById<ApLabelWithIcon>(ViewIds.aplDestinationSearchBus)?.setText(formatTerminal(destination))
        (presenter as BusTicketSearchPresenterImpl).destinationTerminal = destination
    }

    /**
     * With English UI, a cityEn of "Shiraz" and a nameEn of "Central" give "Shiraz-Central"; a
     * null terminal gives an empty string.
     */
    fun formatTerminal(airport: Terminal?): String {
        return if (airport != null) {
            if (App.lang().isPersian()) "${airport.cityFa}-${airport.nameFa}" else "${airport.cityEn}-${airport.nameEn}"
        } else {
            ""
        }
    }

    fun showDatePicker(selectedDate: Date?, viewSelectionListener: DateCallback<Date>) {
        // The calendar is in GMT; startDate is the current instant, so the picker's earliest day
        // is today.
        val gCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        gCalendar.timeInMillis = System.currentTimeMillis()
        val startDate = gCalendar.time
        // ReportTextBuilder.createDate gets the calendar, the day-of-month field, the year after
        // the current one and the current month; its result becomes maxDate.
        val endDate = ReportTextBuilder.createDate(gCalendar, Calendar.DAY_OF_MONTH, gCalendar.get(Calendar.YEAR) + 1, gCalendar.get(Calendar.MONTH))
        // If null then date need to be set to today.
        var selectedDate = selectedDate;
        if (selectedDate == null) {
            gCalendar.timeInMillis = System.currentTimeMillis()
            // Writing back the same year, month and day leaves the time of day unchanged, so a
            // null selection starts the picker at the current instant.
            gCalendar.set(gCalendar.get(Calendar.YEAR), gCalendar.get(Calendar.MONTH), gCalendar.get(Calendar.DAY_OF_MONTH))
            selectedDate = gCalendar.time
        }
        val datePicker = DatePickerBuilder(activity)
        datePicker.initialDate = selectedDate
        datePicker.minDate = startDate
        datePicker.maxDate = endDate
        datePicker.calendarStyle = DatePickerTheme.MATERIAL
        datePicker.dateFormat = if (App.lang().isPersian()) CalendarType.PERSIAN else CalendarType.GREGORIAN
        // The filter gets the same calendar and the caller's callback, so a chosen date flows back
        // through viewSelectionListener.
        datePicker.dateFilter = DateSelectionListener(this, gCalendar, viewSelectionListener)
        datePicker.show2()
    }

    /**
     * true reports onLoadingStarted to the host and false reports onLoadingFinished.
     */
    override fun setSearchEnabled(enabled: Boolean) {
        if (enabled) {
            interaction?.onLoadingStarted()
        } else {
            interaction?.onLoadingFinished()
        }
    }

    /**
     * Stores false under "isBusTerminalNeedDefault" and shows a progress dialog that hideLoading
     * later dismisses.
     */
    override fun resetDefaultTerminal() {
        App.getComponent().getSettingsStore().putBoolean2("isBusTerminalNeedDefault", false)
        showProgressDialog()
    }

    override fun requestTerminalLoad() {
        // The safe call skips loading when no presenter is set.
        presenter?.loadTerminals(activity)
    }

    override fun showMoveDateError(resId: Int) {
        requireView().findViewById<ApLabelWithIcon>(ViewIds.aplMoveDateSearchBus).setError(getString(resId))
    }

    override fun showOriginError(resId: Int) {
        requireView().findViewById<ApLabelWithIcon>(ViewIds.aplOriginSearchBus).setError(getString(resId))
    }

    override fun showDestinationError(resId: Int) {
        requireView().findViewById<ApLabelWithIcon>(ViewIds.aplDestinationSearchBus).setError(getString(resId))
    }

    /**
     * Passing null to setError removes the error from each field.
     */
    fun clearFieldErrors() {
        requireView().findViewById<ApLabelWithIcon>(ViewIds.aplOriginSearchBus)?.setError(null)
        requireView().findViewById<ApLabelWithIcon>(ViewIds.aplDestinationSearchBus)?.setError(null)
        requireView().findViewById<ApLabelWithIcon>(ViewIds.aplMoveDateSearchBus)?.setError(null)
    }

    override fun showErrorRes(resId: Int) {
        showErrorDialog(resources.getString(resId))
    }

    /**
     * Confirm retries loadTerminals, and the ignore button has an empty listener.
     */
    override fun showRetryError(message: String) {
        AnnounceDialog.newBuilder().apply {
            type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR
            this.body = ImageHelper.valueOrDefault(message , "TEST")
            cancelable = true
            confirmListener = View.OnClickListener {
                presenter.loadTerminals(activity)
            }
            showIgnore = true
            ignoreListener = View.OnClickListener { }
            confirmText = getString(R.string.retry)
            ignoreText = getString(R.string.cancel)
            show(parentFragmentManager, "")
        }
    }

    /**
     * A single confirm button whose ReturnDialogListener gets this fragment.
     */
    fun showErrorDialog(message: String) {
        AnnounceDialog.newBuilder().apply {
            type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR
            this.body = ImageHelper.valueOrDefault(message, "TEST")
            confirmListener = ReturnDialogListener(this@BusTicketSearchFragment)
            confirmText = getString(R.string.return_)
            show(parentFragmentManager, "")
        }
    }

    override fun showDescription(msg: String) {
        val descText = requireView().findViewById<AutoResizeTextView>(ViewIds.busSearchFragmentDescriptionText)
        descText.text = msg
    }

    override fun hideLoading() {
        hideProgressDialog()
    }

    /** The move day's text, as the host's calendar or the form's date picker formats it. */
    fun setDateText(text: String) {
        requireView().findViewById<ApLabelWithIcon>(ViewIds.aplMoveDateSearchBus).setText(text)
    }

    /**
     * The "!!" throws NullPointerException when either terminal or its iata is null, and toInt
     * throws NumberFormatException on a non-numeric code. The request date uses "yyyy-MM-dd" with
     * Locale.US, so it keeps Western digits in any app language, while the extraMoveDate string
     * uses DateFormatUtils with the Persian flag for display.
     */
    override fun startSearchResults() {
        val b = Bundle();
        b.putParcelable(extraSearchRequest, BusSearchRequestModel(
                "v1",
                (presenter as BusTicketSearchPresenterImpl).originTerminal?.iata!!.toInt(),
                (presenter as BusTicketSearchPresenterImpl).destinationTerminal?.iata!!.toInt(),
                SimpleDateFormat("yyyy-MM-dd", Locale.US).format((presenter as BusTicketSearchPresenterImpl).moveDate)
        ));
        b.putParcelable(extraOriginModel, (presenter as BusTicketSearchPresenterImpl).originTerminal);
        b.putParcelable(extraDestinationModel, (presenter as BusTicketSearchPresenterImpl).destinationTerminal);
        b.putString(extraMoveDate, DateFormatUtils.formatDate((presenter as BusTicketSearchPresenterImpl).moveDate, App.lang().isPersian()));
        // add, not replace, keeps this form under the results; the back stack entry lets Back
        // return to it.
        val fragment = BusSearchResultFragment()
        fragment.arguments = b;
        requireActivity().supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.push_right_in_without_fade,
                        R.anim.push_right_out_without_fade,
                        R.anim.push_left_in_without_fade,
                        R.anim.push_left_out_without_fade)
                .add(R.id.fragmentContainer, fragment)
                .addToBackStack(BusTicketSearchFragment::class.java.name)
                .commit()
    }

    override fun onTerminalsSelected(origin: Terminal?, destination: Terminal?) {
        setOrigin(origin)
        setDestination(destination)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context != null) {
            if (context is BusSearchInteraction) {
                interaction = context
            } else throw IllegalAccessError("Activity must implement SearchInteraction")
        }
    }

    /**
     * Cancelling the task and disposing the subscription before super stops their results from
     * reaching this fragment after it is detached.
     */
    override fun onDetach() {
        (presenter as BusTicketSearchPresenterImpl).run {
            searchTask?.cancel()
            disposable?.dispose()
        }
        super.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The casts throughout this class depend on this concrete type.
     */
    override fun createPresenter(): BusTicketSearchPresenter {
        return BusTicketSearchPresenterImpl()
    }

}
