/*
 * Shows the booking overview of an international flight before payment: an outbound ticket (TT
 * views), an optional return ticket (BT views), passengers, applied discount codes, contact fields
 * and a laws checkbox that gates payment. initViews builds both list adapters, turns taps into
 * throttled calls on InterFlightOverviewPresenter and then calls presenter.initialize. The
 * InterFlightOverviewView overrides take data and commands back, such as titles, times, discount
 * maps, passengers and payment lock state, and write them into views. Views are looked up through
 * requireView on every access, so they work only while the fragment's view exists. Presenter state
 * goes through a Bundle in onSaveInstanceState and onActivityCreated.
 */
package com.cyvirel.app.mvp.flight.internationalflight

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.content.Intent
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View

import com.cyvirel.app.base.BaseMVPFragment
import com.cyvirel.app.dialogs.common.AnnounceDialog
import com.cyvirel.app.mvp.flight.internationalflight.model.InterFlightGroup
import com.cyvirel.app.views.widgets.AutoResizeTextView
import com.dorlerio.aspardproject.app.R

import flight.FragmentHost as FlightNavigator
import core.app.base.mvp.flight.international.InterFlightOverviewView
import core.app.base.mvp.flight.international.DiscountAdapter
import core.app.base.mvp.flight.international.RemoveDiscountListener
import core.app.base.mvp.flight.international.DiscountActionListener
import core.app.base.mvp.flight.international.LawsCheckListener
import core.app.base.mvp.flight.international.ReadLawsClickListener
import core.app.base.mvp.flight.international.PassengerAdapter
import core.app.base.mvp.flight.international.InterFlightOverviewPresenter
import core.app.base.mvp.flight.international.model.PassengerItem

import app.util2.orDefault

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxCompoundButton

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class InterFlightOverviewFragment : BaseMVPFragment<InterFlightOverviewPresenter>(), InterFlightOverviewView {
    /**
     * Host that opens detail and rules screens; set only when the attached activity or context
     * implements FlightNavigator, otherwise it stays null and those openings do nothing.
     */
    private var navigator: FlightNavigator? = null
    /**
     * Created in initViews; addPassengers does nothing while it is null.
     */
    private var passengerAdapter: PassengerAdapter? = null
    /**
     * Created in initViews with a DiscountActionListener bound to this fragment; updateDiscounts
     * does nothing while it is null.
     */
    private var discountAdapter: DiscountAdapter? = null
    /**
     * Holds the click and checked-change subscriptions made in initViews.
     */
    private var disposables: CompositeDisposable? = null

    companion object {
        @JvmStatic
        fun newInstance(): InterFlightOverviewFragment {
            return InterFlightOverviewFragment()
        }
    }

    /**
     * Each getter in this block runs findViewById on every read and throws if called before the
     * view is created or after it is destroyed.
     */
    private val interFlightOverviewPassengerList get() = requireView().findViewById<RecyclerView>(R.id.interFlightOverviewPassengerList)
    private val interFlightOverviewDiscountList get() = requireView().findViewById<RecyclerView>(R.id.interFlightOverviewDiscountList)
    private val interFlightOverviewPayment get() = requireView().findViewById<TextView>(R.id.interFlightOverviewPayment)
    private val interFlightOverviewDiscountSubmit get() = requireView().findViewById<View>(R.id.interFlightOverviewDiscountSubmit)
    private val interFlightOverviewBtnDetail get() = requireView().findViewById<View>(R.id.interFlightOverviewBtnDetail)
    private val interFlightOverviewBtnReadLaws get() = requireView().findViewById<View>(R.id.interFlightOverviewBtnReadLaws)
    private val interFlightOverviewAcceptLaws get() = requireView().findViewById<CompoundButton>(R.id.interFlightOverviewAcceptLaws)
    private val btnFakeReadLaws get() = requireView().findViewById<View>(R.id.btnFakeReadLaws)
    private val interFlightOverviewTitle get() = requireView().findViewById<TextView>(R.id.interFlightOverviewTitle)
    private val interFlightOverviewTicketBg get() = requireView().findViewById<View>(R.id.interFlightOverviewTicketBg)
    private val interFlightOverviewMobile get() = requireView().findViewById<EditText>(R.id.interFlightOverviewMobile)
    private val interFlightOverviewEmail get() = requireView().findViewById<EditText>(R.id.interFlightOverviewEmail)
    private val interFlightOverviewDiscount get() = requireView().findViewById<EditText>(R.id.interFlightOverviewDiscount)
    private val interFlightOverviewDiscountTitle get() = requireView().findViewById<TextView>(R.id.interFlightOverviewDiscountTitle)
    private val interFlightOverviewDiscountCon get() = requireView().findViewById<View>(R.id.interFlightOverviewDiscountCon)
    private val interFlightOverviewTicketDivider get() = requireView().findViewById<View>(R.id.interFlightOverviewTicketDivider)
    private val interFlightOverviewTTIcon get() = requireView().findViewById<View>(R.id.interFlightOverviewTTIcon)
    private val interFlightOverviewTTOriginName get() = requireView().findViewById<View>(R.id.interFlightOverviewTTOriginName)
    private val interFlightOverviewTTDestinationName get() = requireView().findViewById<View>(R.id.interFlightOverviewTTDestinationName)
    private val interFlightOverviewTTOriginTime get() = requireView().findViewById<TextView>(R.id.interFlightOverviewTTOriginTime)
    private val interFlightOverviewTTDestinationTime get() = requireView().findViewById<TextView>(R.id.interFlightOverviewTTDestinationTime)
    private val interFlightOverviewTTDate get() = requireView().findViewById<TextView>(R.id.interFlightOverviewTTDate)
    private val interFlightOverviewBTIcon get() = requireView().findViewById<View>(R.id.interFlightOverviewBTIcon)
    private val interFlightOverviewBTOriginName get() = requireView().findViewById<View>(R.id.interFlightOverviewBTOriginName)
    private val interFlightOverviewBTDestinationName get() = requireView().findViewById<View>(R.id.interFlightOverviewBTDestinationName)
    private val interFlightOverviewBTOriginTime get() = requireView().findViewById<TextView>(R.id.interFlightOverviewBTOriginTime)
    private val interFlightOverviewBTDestinationTime get() = requireView().findViewById<TextView>(R.id.interFlightOverviewBTDestinationTime)
    private val interFlightOverviewBTFlightName get() = requireView().findViewById<TextView>(R.id.interFlightOverviewBTFlightName)
    private val interFlightOverviewBTDate get() = requireView().findViewById<TextView>(R.id.interFlightOverviewBTDate)

    override fun getLayoutResId() = R.layout.fragment_inter_flight_overview
    @Suppress("DEPRECATION")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Covers the deprecated Activity overload; the Context overload below does the same check,
        // so either path sets the navigator.
        if (activity is FlightNavigator) {
            navigator = activity as FlightNavigator?
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FlightNavigator) {
            navigator = context as FlightNavigator?
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the click and check streams tied to views that are being torn down.
        disposables?.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter writes its own state into the same bundle that the fragment state uses.
        presenter.saveState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears again in case views were never destroyed through onDestroyView; clearing an empty
        // or cleared composite has no effect.
        disposables?.clear()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // savedInstanceState is null on first creation, so the presenter receives null when there
        // is nothing to restore.
        presenter.restoreState(savedInstanceState)
    }

    override fun initViews(v: View, savedInstanceState: Bundle?) {
        // A new composite is made each time the views are built, and onDestroyView clears its
        // click and check subscriptions.
        disposables = CompositeDisposable()

        // Nested scrolling is turned off so the list scrolls with its parent instead of on its
        // own.
        ViewCompat.setNestedScrollingEnabled(interFlightOverviewPassengerList, false)
        passengerAdapter = PassengerAdapter(activity)
        val lm = LinearLayoutManager(activity)
        lm.orientation = LinearLayoutManager.VERTICAL
        interFlightOverviewPassengerList.layoutManager = lm
        interFlightOverviewPassengerList.adapter = passengerAdapter

        ViewCompat.setNestedScrollingEnabled(interFlightOverviewDiscountList, false)
        discountAdapter = DiscountAdapter(activity, DiscountActionListener(this@InterFlightOverviewFragment))
        val dlm = LinearLayoutManager(activity)
        dlm.orientation = LinearLayoutManager.VERTICAL
        interFlightOverviewDiscountList.layoutManager = dlm
        interFlightOverviewDiscountList.adapter = discountAdapter

        // throttleFirst passes the first tap and drops further taps for 500 ms, so a double tap
        // calls onPaymentClicked only once; the three streams below use the same window.
        disposables?.add(RxView.clicks(interFlightOverviewPayment)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { presenter.onPaymentClicked() })

        disposables?.add(RxView.clicks(interFlightOverviewDiscountSubmit)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { presenter.onSubmitDiscountClicked() })

        disposables?.add(RxView.clicks(interFlightOverviewBtnDetail)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { presenter.onFlightDetailsClicked() })

        disposables?.add(RxView.clicks(interFlightOverviewBtnReadLaws)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { presenter.onReadLawsClicked() })

        // RxBinding's checkedChanges emits the current checked state as soon as it is subscribed,
        // then each change, all of which go to LawsCheckListener.
        disposables?.add(RxCompoundButton.checkedChanges(interFlightOverviewAcceptLaws)
                .subscribe(LawsCheckListener(this@InterFlightOverviewFragment)))

        // This button is shown only while payment is locked (see lockPayment), and its click goes
        // to ReadLawsClickListener rather than to a throttled stream.
        btnFakeReadLaws.setOnClickListener(ReadLawsClickListener(this@InterFlightOverviewFragment))
        // Runs last, after both adapters exist, so that updateDiscounts and addPassengers, which
        // skip on null adapters, have an adapter to fill.
        presenter.initialize(this@InterFlightOverviewFragment.context)
    }

    override fun createPresenter(): InterFlightOverviewPresenter {
        return InterFlightOverviewPresenter()
    }

    override fun setTitle(title: String) {
        interFlightOverviewTitle.text = title
        interFlightOverviewTitle.visibility = View.VISIBLE

        // Passing -1 to topToTop unsets the top-to-parent constraint, and the ticket background is
        // then anchored under the title that was just shown; reassigning layoutParams makes the
        // layout apply it.
        val params = interFlightOverviewTicketBg.layoutParams as ConstraintLayout.LayoutParams
        params.topToTop = -1
        params.topToBottom = R.id.interFlightOverviewTitle
        interFlightOverviewTicketBg.layoutParams = params
    }

    override fun setMobile(mobile: String) {
        interFlightOverviewMobile.setText(mobile)
    }

    override fun setEmail(email: String) {
        interFlightOverviewEmail.setText(email)
    }

    override fun hideBackTicketDetails() {
        val params = interFlightOverviewTicketBg.layoutParams as ConstraintLayout.LayoutParams
        // The ticket background now ends at the outbound date, so the space of the hidden BT rows
        // is dropped.
        params.bottomToBottom = R.id.interFlightOverviewTTDate
        interFlightOverviewTicketBg.layoutParams = params
        interFlightOverviewTicketDivider.visibility = View.GONE
        interFlightOverviewBTDestinationName.visibility = View.GONE
        interFlightOverviewBTIcon.visibility = View.GONE
        interFlightOverviewBTOriginName.visibility = View.GONE
        interFlightOverviewBTDestinationTime.visibility = View.GONE
        interFlightOverviewBTFlightName.visibility = View.GONE
        interFlightOverviewBTOriginTime.visibility = View.GONE
        interFlightOverviewBTDate.visibility = View.GONE
    }

    /**
     * For a return trip the BT row runs the other way: with origin A and destination B, TT shows A
     * to B and BT shows B to A, so the origin city becomes the BT destination.
     */
    override fun setOriginCity(cityName: String, isReturn: Boolean) {
        (interFlightOverviewTTOriginName as AutoResizeTextView).setText(cityName)
        if (isReturn) {
            (interFlightOverviewBTDestinationName as AutoResizeTextView).setText(cityName)
        }
    }

    /**
     * Mirror of setOriginCity: the destination city becomes the BT origin when isReturn is true.
     */
    override fun setDestinationCity(cityName: String, isReturn: Boolean) {
        (interFlightOverviewTTDestinationName as AutoResizeTextView).setText(cityName)
        if (isReturn) {
            (interFlightOverviewBTOriginName as AutoResizeTextView).setText(cityName)
        }
    }

    override fun setTripTimes(flightGroup: InterFlightGroup?, date: String) {
        // The elvis operator binds inside the else branch, so both a null flightGroup and a null
        // departure or arrival time show a dash.
        interFlightOverviewTTOriginTime.text = if (flightGroup == null) "-" else flightGroup.departureTime()
                ?: "-"
        interFlightOverviewTTDestinationTime.text = if (flightGroup == null) "-" else flightGroup.arrivalTime()
                ?: "-"
        interFlightOverviewTTDate.text = date
    }

    override fun setBackTicketTimes(flightGroup: InterFlightGroup?, date: String) {
        // Same null handling as setTripTimes, written into the BT time and date views.
        interFlightOverviewBTOriginTime.text = if (flightGroup == null) "-" else flightGroup.departureTime()
                ?: "-"
        interFlightOverviewBTDestinationTime.text = if (flightGroup == null) "-" else flightGroup.arrivalTime()
                ?: "-"
        interFlightOverviewBTDate.text = date
    }

    override fun updateDiscounts(discounts: Map<String, Long>?) {
        // Replaces the adapter's map rather than merging: it is cleared first, then refilled from
        // discounts; a null map leaves the list empty.
        discountAdapter?.apply {
            this.discounts.clear()
            discounts?.run {
                this@apply.discounts.putAll(this)
            }
            notifyDataSetChanged()
            // Hide the discount input once two codes are applied
            if (this.discounts.size >= 2) {
                interFlightOverviewDiscountTitle.text = getString(R.string.flight_discount_code_complete_message)
                interFlightOverviewDiscountCon.visibility = View.GONE
            } else {
                interFlightOverviewDiscountTitle.text = getString(R.string.lbl_flight_discount_title)
                interFlightOverviewDiscountCon.visibility = View.VISIBLE
            }
        }
    }

    override fun addPassengers(list: ArrayList<PassengerItem>?) {
        // Appends without clearing; a null or empty list changes nothing.
        passengerAdapter?.apply {
            list?.apply {
                if (this.isNotEmpty()) {
                    // The insert starts at the old size: with 3 passengers shown and 2 added,
                    // notifyItemRangeInserted(3, 2) is called.
                    val posStart = passengers.size
                    passengers.addAll(this)
                    notifyItemRangeInserted(posStart, this.size)
                }
            }
        }
    }

    override fun flipTicketIcons() {
        // Mirrors both ticket icons, TT and BT, together.
        flipView(interFlightOverviewTTIcon)
        flipView(interFlightOverviewBTIcon)
    }

    /**
     * Takes a string resource id, resolves it and shows it in the warning dialog.
     */
    fun showErrorResource(errorMessage: Int) {
        showWarning(getString(errorMessage))
    }

    override fun setPaymentText(text: String) {
        interFlightOverviewPayment.text = text
    }

    override fun unlockPayment() {
        btnFakeReadLaws.visibility = View.GONE
        // Hides the cover button and makes the payment view clickable again, so its throttled
        // click stream can fire.
        interFlightOverviewPayment.isClickable = true
    }

    override fun lockPayment() {
        btnFakeReadLaws.visibility = View.VISIBLE
        // A non-clickable view does not perform clicks, so the payment stream stays silent while
        // the cover button is visible.
        interFlightOverviewPayment.isClickable = false
    }

    override fun openFlightDetails() {
        // Calls newInstance with false; does nothing when navigator is null.
        navigator?.showFragment(InterFlightDetailFragment.newInstance(false))
    }

    override fun openFairRules() {
        navigator?.showFragment(InterFlightFairRulesFragment.newInstance())
    }

    override fun showEmailAlert() {
        // Two ways out: confirm sends the user back to the email field, while the ignore button,
        // labeled continue, calls onPaymentClicked again.
        AnnounceDialog.builder().apply {
            type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR
            body = orDefault(getString(R.string.flight_empty_email_alert), "")
            cancelable = true
            confirmText = getString(R.string.flight_enter_email_)
            confirmListener = View.OnClickListener {
                run {
                    this@InterFlightOverviewFragment.run {
                        // view?.apply skips the focus and error when the fragment's view no longer
                        // exists by the time the button is pressed.
                        view?.apply {
                            interFlightOverviewEmail!!.requestFocus()
                            interFlightOverviewEmail!!.error = getString(R.string.empty_email_error)
                        }
                    }
                }
            }
            showIgnoreButton()
            ignoreText = getString(R.string.continue_)
            ignoreListener = View.OnClickListener {
                run {
                    presenter.onPaymentClicked()
                }
            }
            showFromContext(context, "")
        }
    }

    override fun showWarning(errorMessage: String) {
        // Single-button warning; no cancelable flag or listeners are set here.
        AnnounceDialog.builder().apply {
            type = AnnounceDialog.AnnounceDialogType.GLOBAL_WARNING
            body = orDefault(errorMessage, "")
            confirmText = getString(R.string.confirm)
            showFromContext(context, "")
        }
    }

    fun showRemoveDiscountDialog(code: String) {
        // Buttons are swapped from the usual roles: the ignore button carries the remove label and
        // runs RemoveDiscountListener with the code, while the confirm button carries the cancel
        // label and gets no listener here.
        AnnounceDialog.builder().run {
            this.title = getString(R.string.action_remove)
            this.body = getString(R.string.flight_remove_discount_message)
            this.cancelable = true
            this.showIgnoreButton()
            this.ignoreText = getString(R.string.action_remove)
            this.confirmText = getString(R.string.cancel)
            this.ignoreListener = RemoveDiscountListener(this@InterFlightOverviewFragment, code)
            this.showFromContext(activity, "")
        }
    }

    override fun showDiscountError(error: String) {
        // Sets the error on the discount field and moves focus there so the message is shown.
        interFlightOverviewDiscount.error = error
        interFlightOverviewDiscount.requestFocus()
    }

    override fun clearDiscountInput() {
        interFlightOverviewDiscount.setText("")
    }

    /**
     * Returns the field's current text at call time; the two methods below do the same for email
     * and discount code.
     */
    override fun typedMobile() = interFlightOverviewMobile.text.toString()

    override fun typedEmail() = interFlightOverviewEmail.text.toString()

    override fun typedDiscountCode() = interFlightOverviewDiscount.text.toString()

    // Mirrors the view around its vertical axis
    private fun flipView(v: View) {
        // Every call starts again from 0 and ends at 180 degrees, so repeated calls leave the view
        // mirrored rather than flipping it back; the 1 ms duration makes the change look instant.
        val animator = ObjectAnimator.ofFloat(v, "rotationY", 0.0f, 180f)
        animator.duration = 1
        animator.start()
    }
}
