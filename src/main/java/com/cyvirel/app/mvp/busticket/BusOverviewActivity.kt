/*
 * Shows the bus ticket review screen before payment. It fills its views from the shared
 * BusTicketState.instance and passes user actions to the presenter: accepting the rules,
 * submitting or removing a discount code, and paying. The presenter answers through the
 * BusOverviewView overrides, which write text, show or hide the price rows and open dialogs.
 * onCreate runs its setup in a fixed order: layout, view lookup, rules text, hidden price rows,
 * presenter attach, trip binding, listeners, and last the saved mobile number. The payment click
 * subscription is kept in disposable and released in onDestroy.
 */
package com.cyvirel.app.mvp.busticket

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.cyvirel.app.mvp.flight.widget.DomesticFlightDiscountView
import com.cyvirel.app.views.widgets.AutoResizeTextView
import com.cyvirel.app.views.widgets.spinnermenu.ExpandableLinearLayout
import com.dorlerio.aspardproject.views.APEditText

import ir.welvotra.android.core.dispatcher.domain.model.SourceType
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton

import java.util.concurrent.TimeUnit

import k6.PriceDetails

import rl.ConfirmDialog

import sl.ViewVisibility

import app.resources3.ColorRes
import com.dorlerio.aspardproject.app.R.drawable as DrawableResources
import com.dorlerio.aspardproject.app.R.id as IdRes2
import com.dorlerio.aspardproject.app.R.layout as LayoutRes
import com.dorlerio.aspardproject.app.R.string as StringRes

import dm.AnimInterpolators
import dj.DateFormatter as DateUtils2
import qi.CalendarUtils
import qi.StringProvider
import f4.AppConfig
import e9.TextFormatter
import gh.NumberFormatter
import ge.BusAnalytics as BusTicketAnalytics
import io.reactivex.disposables.Disposable
import com.jakewharton.rxbinding2.view.RxView
import com.cyvirel.app.EasyPaymentApp
import app.di.AppComponent
import hybrid.HybridNavigator
import ir.welvotra.android.common.toolbar.HybridBusinessType

class BusOverviewActivity : MvpActivity<BusOverviewPresenter>(), BusOverviewView {
    /**
     * Holds the throttled payment-click subscription. It stays null when btnPayment was not found,
     * and then the dispose in onDestroy does nothing.
     */
    private var disposable: Disposable? = null
    /**
     * The nullable views are looked up in initViews. If an id is missing, the field stays null,
     * and every use goes through ?. or a null check, so that view's update is just skipped.
     */
    private var etMobile: APEditText? = null
    private var tvPassengerCount: TextView? = null
    private var tvSeatNumber: TextView? = null
    private var tvMoveDate: AppCompatTextView? = null
    private var tvCompanyName: TextView? = null
    private var tvTripGuide: TextView? = null
    private var tvTripDetails: TextView? = null
    private var tvPassengerName: TextView? = null
    private var tvMoveTime: AutoResizeTextView? = null
    private var tvBusType: AppCompatTextView? = null
    private var tvDestinationCityName: AppCompatTextView? = null
    private var tvDestinationTerminalName: AppCompatTextView? = null
    private var tvOriginCityName: AppCompatTextView? = null
    private var tvOriginTerminalName: AppCompatTextView? = null
    private var tvDescription: AppCompatTextView? = null
    private var btnPayment: APStickyBottomButton? = null
    private var guideView: LinearLayout? = null
    private var detailsView: LinearLayout? = null
    private var guideClickView: RelativeLayout? = null
    private var detailsClickView: RelativeLayout? = null
    private var guideExpandLyt: ExpandableLinearLayout? = null
    private var detailsExpandLyt: ExpandableLinearLayout? = null
    private var guideArrow: ImageView? = null
    private var detailsArrow: ImageView? = null
    private var busIcon: AppCompatImageView? = null
    private var scrollView: ScrollView? = null
    /**
     * These lateinit views are read without checks. initViews must assign them before
     * setupRulesText, hidePriceDetails, setupListeners or any presenter callback touches them, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var cbAcceptRule: CheckBox
    private lateinit var txtRulesLink: TextView
    lateinit var txtPriceDetails: TextView
    lateinit var txtTicketAmount: TextView
    lateinit var txtDiscountAmount: TextView
    lateinit var txtTotalAmount: TextView
    lateinit var discountView: DomesticFlightDiscountView
    lateinit var priceContainer: View
    lateinit var btnSubmitDiscount: Button
    lateinit var removeDiscount: ImageView
    lateinit var discountEditText: EditText
    /**
     * createPresenter returns this field as it is, so it must be assigned before the base class
     * asks for the presenter; reading an unassigned lateinit throws.
     */
    lateinit var busOverviewPresenter: BusOverviewPresenterImpl

    /**
     * Written only in onCreate, from the saved instance state.
     */
    private var mobileNumber: String? = ""

    /**
     * Colors and underlines the rules phrase inside the full rules sentence, so the phrase looks
     * like a link; the click itself is set in setupListeners.
     */
    private fun setupRulesText() {

        // Applies the typeface chosen for "en" to the rules link, whatever the app language is.
        AppConfig.component().fontHelper().applyTypeface(
            txtRulesLink,
            AppConfig.component().fontHelper().typefaceFor("en")
        )

        val fullRuleText = getString(StringRes.ap_tourism_i_have_read_rules_conditions)
        val phrase = getString(StringRes.ap_tourism_rules_and_regulations_span_placeholder)

        // indexOf returns -1 when the phrase is absent, and setSpan would then throw on the
        // negative start. So in every locale the placeholder must appear word for word inside the
        // full string. For example, with start 12 and a phrase of 5 characters, both spans cover
        // indices 12 up to 17, with 17 excluded.
        val start = fullRuleText.indexOf(phrase)

        val spannable = SpannableStringBuilder(fullRuleText)
        spannable.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this,
                    ColorRes.green_accent
                )
            ), start, start + phrase.length, 0
        )
        spannable.setSpan(UnderlineSpan(), start, start + phrase.length, 0)

        // The SPANNABLE buffer type keeps the color and underline spans on the displayed text.
        txtRulesLink.setText(spannable, TextView.BufferType.SPANNABLE)
    }

    @SuppressLint("SetTextI18n")
    private fun bindTripDetails() {
        if (tvMoveDate != null) {
            // The same isPersian check on the app language picks the calendar for the date here
            // and the localized or English names below.
            tvMoveDate!!.text = DateUtils2.format(
                BusTicketState.instance.moveDate(), CalendarUtils.isPersian(
                    AppConfig.component().lang()
                )
            )
        }

        if (tvCompanyName != null) {
            tvCompanyName!!.text = BusTicketState.instance.tripInfo()?.companyName()
        }

        if (tvMoveTime != null) {
            tvMoveTime!!.text =
                getString(
                    StringRes.ap_tourism_bus_move_time,
                    BusTicketState.instance.tripInfo()?.moveTime()
                )
        }

        if (tvBusType != null) {
            tvBusType!!.text = BusTicketState.instance.tripInfo()?.busType()
        }

        // Persian uses the plain cityName/terminalName, and every other language uses the english*
        // variants of both terminals.
        if (CalendarUtils.isPersian(AppConfig.component().lang())) {
            tvDestinationCityName?.text =
                BusTicketState.instance.tripInfo()?.destinationTerminal()?.cityName()
            tvDestinationTerminalName?.text = BusTicketState.instance.tripInfo()
                ?.destinationTerminal()?.terminalName()
            tvOriginCityName?.text =
                BusTicketState.instance.tripInfo()?.originTerminal()?.cityName()
            tvOriginTerminalName?.text =
                BusTicketState.instance.tripInfo()?.originTerminal()?.terminalName()
        } else {
            tvOriginCityName?.text =
                BusTicketState.instance.tripInfo()?.originTerminal()
                    ?.englishCityName()
            tvOriginTerminalName?.text =
                BusTicketState.instance.tripInfo()?.originTerminal()
                    ?.englishTerminalName()
            tvDestinationCityName?.text =
                BusTicketState.instance.tripInfo()?.destinationTerminal()
                    ?.englishCityName()
            tvDestinationTerminalName?.text = BusTicketState.instance.tripInfo()
                ?.destinationTerminal()?.englishTerminalName()

        }
    }

    /**
     * A 0 to 180 degree rotationY over 1 ms mirrors the view almost at once instead of animating
     * it visibly.
     */
    private fun animateFlip(view: View) {
        val rotationY = ObjectAnimator.ofFloat(view, "rotationY", 0f, 180f)
        rotationY.duration = 1
        rotationY.start()
    }

    override fun showMobile(mobile: String) {
        etMobile?.setText(mobile)
    }

    override fun setSubmitText(text: String) {
        btnPayment?.setText(text)
    }

    /**
     * The count is shown as a plain integer string, and the seat numbers are shown exactly as the
     * presenter formatted them.
     */
    override fun showSeats(seatCount: Int, seatNumber: String) {
        tvPassengerCount?.text = seatCount.toString()
        tvSeatNumber?.text = seatNumber
    }

    override fun showPassengerName(str: String) {
        tvPassengerName?.text = str
    }

    /**
     * The message goes through TextFormatter.normalize before display, and the dialog is shown
     * under an empty fragment tag.
     */
    override fun showError(errorMessage: String) {
        val dialog = ConfirmDialog.newInstance(
            2,
            StringProvider.get(StringRes.ap_general_error),
            TextFormatter.normalize(errorMessage, ""),
            StringProvider.get(StringRes.ap_general_confirm)
        )
        dialog.show(supportFragmentManager, "")
    }

    /**
     * Must run after setContentView, because findViewById only searches the inflated layout.
     */
    private fun initViews() {
        etMobile = findViewById(IdRes2.etMobile)
        tvPassengerCount = findViewById(IdRes2.tvPassengerCount)
        tvSeatNumber = findViewById(IdRes2.tvSeatNumber)
        tvMoveDate = findViewById(IdRes2.tvMoveDate)
        tvCompanyName = findViewById(IdRes2.tvCompanyName)
        tvTripGuide = findViewById(IdRes2.tvTripGuide)
        tvTripDetails = findViewById(IdRes2.tvTripDetails)
        tvPassengerName = findViewById(IdRes2.tvPassengerName)
        tvMoveTime = findViewById(IdRes2.tvMoveTime)
        tvBusType = findViewById(IdRes2.tvBusType)
        tvDestinationCityName = findViewById(IdRes2.tvDestinationCityName)
        tvDestinationTerminalName = findViewById(IdRes2.tvDestinationTerminalName)
        tvOriginCityName = findViewById(IdRes2.tvOriginCityName)
        tvOriginTerminalName = findViewById(IdRes2.tvOriginTerminalName)
        tvDescription = findViewById(IdRes2.tvDescription)

        btnPayment = findViewById(IdRes2.btnPayment)
        guideView = findViewById(IdRes2.guideView)
        detailsView = findViewById(IdRes2.detailsView)
        guideClickView = findViewById(IdRes2.guideClickView)
        detailsClickView = findViewById(IdRes2.detailsClickView)
        guideExpandLyt = findViewById(IdRes2.GuidExpandLyt)
        detailsExpandLyt = findViewById(IdRes2.detailsExpandLyt)
        guideArrow = findViewById(IdRes2.imgGuideArrow)
        detailsArrow = findViewById(IdRes2.imgDetailsArrow)
        busIcon = findViewById(IdRes2.busIcon)
        cbAcceptRule = findViewById(IdRes2.cb_accept_rules)
        txtRulesLink = findViewById(IdRes2.txtRule)
        btnSubmitDiscount = findViewById(IdRes2.btn_domestic_flight_apply_discount)
        discountEditText = findViewById(IdRes2.editText_domestic_flight_apply_discount)
        removeDiscount = findViewById(IdRes2.removeDiscount)
        txtPriceDetails = findViewById(IdRes2.txtPriceDetails)
        txtTicketAmount = findViewById(IdRes2.txtTicketAmount)
        txtDiscountAmount = findViewById(IdRes2.txtDiscountAmount)
        txtTotalAmount = findViewById(IdRes2.txtTotalAmount)
        priceContainer = findViewById(IdRes2.priceContainer)
        discountView = findViewById(IdRes2.discountView)
    }

    /**
     * Makes the description visible and then sets its text; nothing in this class hides it again.
     */
    override fun showDescription(title: String) {
        tvDescription?.visibility = View.VISIBLE
        tvDescription?.text = title
    }

    /**
     * Animates the 2D "rotation" property, not rotationY, over 300 ms. The animator is returned
     * unstarted, so callers call start().
     */
    private fun createRotation(target: View?, start: Float, end: Float): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(target, "rotation", start, end)
        animator.duration = 300
        animator.interpolator = AnimInterpolators.create(8)
        return animator
    }

    /**
     * Only the confirm button calls removeDiscount; cancelling just closes the dialog and leaves
     * the discount applied.
     */
    override fun showRemoveDiscountDialog() {
        val confirmDialog = ConfirmDialog.newInstance(
            9,
            getString(StringRes.ap_general_attention),
            getString(StringRes.ap_tourism_sure_to_remove_discount_code),
            getString(StringRes.ap_general_confirm),
            getString(StringRes.ap_general_cancel)
        )

        confirmDialog.setOnConfirmListener { _, _ ->
            presenter().removeDiscount(this)
        }

        confirmDialog.show(supportFragmentManager, "")
    }

    /**
     * Hides both the price details title and its container, so neither shows alone.
     */
    private fun hidePriceDetails() {
        ViewVisibility.hide(txtPriceDetails)
        ViewVisibility.hide(priceContainer)
    }

    /**
     * Resets the discount UI: the code field is emptied, the description is cleared, and the price
     * breakdown is hidden until showPriceDetails runs again.
     */
    override fun clearDiscount() {
        discountEditText.setText("")
        discountView.setDescription(null)
        hidePriceDetails()
    }

    /**
     * The details section is shown before its text is set, so a later call only replaces the text.
     */
    override fun showTripDetails(str: String) {
        ViewVisibility.show(detailsView)
        tvTripDetails?.text = str
    }

    override fun showTripGuide(str: String) {
        ViewVisibility.show(guideView)
        tvTripGuide?.text = str
    }


    /**
     * The order matters. Views must exist before the rules text, the price hiding and the
     * listeners; the presenter is attached before the trip data is bound and the listeners go
     * live. The saved mobile number is restored last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_bus_overview)
        initBaseViews()
        initViews()
        setupRulesText()
        hidePriceDetails()
        title = getString(StringRes.ap_tourism_overview_page_title)
        presenter().attachView(this)
        bindTripDetails()
        setupListeners()
        try {
            // The key must match the one written in onSaveInstanceState. Only a non-empty saved
            // value overwrites the field, and any exception while restoring is swallowed.
            if (savedInstanceState != null && savedInstanceState.containsKey("mobile_number_key")) {
                mobileNumber = savedInstanceState.getString("mobile_number_key")
                if (mobileNumber != null && mobileNumber!!.isNotEmpty()) {
                    etMobile?.setText(mobileNumber)
                }
            }
        } catch (exc: Exception) {
        }
    }

    /**
     * Disposing first stops the throttled click stream before the activity is torn down.
     */
    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        try {
            // The number is saved only when non-empty. With an empty field the key is absent, and
            // onCreate skips the restore.
            if (etMobile?.text.toString().isNotEmpty()) {
                outState.putString("mobile_number_key", etMobile?.text.toString())
            }
        } catch (exc: Exception) {
        }
    }

    /**
     * Marks the shared state's source as USER before the base class performs the back navigation.
     */
    override fun onNavigateBack() {
        BusTicketState.instance.setSourceType(
            SourceType.USER
        )
        super.onNavigateBack()
    }

    /**
     * Wires every interactive view to the presenter. It relies on initViews having run, since
     * several of these views are lateinit.
     */
    private fun setupListeners() {
        cbAcceptRule.setOnCheckedChangeListener { _, isChecked ->
            presenter().setRulesAccepted(isChecked)
        }

        ViewVisibility.setClick(txtRulesLink) {
            // The HybridIntentBuilder named here is not in the tree: the rules page opens through the
            // app's hybrid navigator (as the bus search page opens it), which hands the page its
            // TourismHybridParam("rules", "bus") under the "add" extra.
            HybridNavigator.openPage(this, EasyPaymentApp.getInstance().generatedComponent() as AppComponent, "bus",
                getString(StringRes.ap_tourism_fair_rules_fragment_title), HybridBusinessType.RULES, "rules")
        }

        guideClickView?.setOnClickListener {
            // The expanded state is read before toggle() flips it. An open section rotates the
            // arrow 0 to 180 as it collapses; a closed one rotates it 180 to 0 and swaps in
            // arrow_up as it opens.
            if (guideExpandLyt != null && guideExpandLyt!!.isExpanded) {
                createRotation(guideArrow, 0f, 180f).start()
            } else {
                createRotation(guideArrow, 180f, 0f).start()
                if (guideArrow != null) {
                    guideArrow!!.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            DrawableResources.arrow_up
                        )
                    )
                }
            }
            if (guideExpandLyt != null) {
                // Called after the arrow branch, so both branches see the state from before the
                // click.
                guideExpandLyt!!.toggle()
            }

        }

        // Same pattern as the guide section, applied to the details arrow and layout.
        detailsClickView?.setOnClickListener {
            if (detailsExpandLyt != null && detailsExpandLyt!!.isExpanded) {
                createRotation(detailsArrow, 0f, 180f).start()
            } else {
                createRotation(detailsArrow, 180f, 0f).start()
                if (detailsArrow != null) {
                    detailsArrow!!.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            DrawableResources.arrow_up
                        )
                    )
                }
            }

            if (detailsExpandLyt != null) {
                detailsExpandLyt!!.toggle()
            }
        }

        if (btnPayment != null) {
            // Payment clicks are throttled to 500 ms
            disposable = RxView.clicks(btnPayment!!)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Analytics is wrapped in its own try/catch, so a failure there never stops
                    // the applyDiscount call below. The destination comes from selectedTerminal(),
                    // while the origin comes from tripInfo().
                    try {
                        val tripOrigin =
                            BusTicketState.instance.tripInfo()?.originTerminal()
                                ?.cityName()
                        val tripDestination =
                            BusTicketState.instance.selectedTerminal()
                                ?.cityName()
                        val tripDestinationCode =
                            BusTicketState.instance.selectedTerminal()?.code()
                        val tripMoveDate = BusTicketState.instance.moveDate()
                        val origin = BusTicketState.instance.sourceType()?.sourceId.toString()
                        val passengerCount =
                            BusTicketState.instance.passengerCount().toString()

                        BusTicketAnalytics.tracker.trackTrip(
                            BusTicketState.instance.tripId(),
                            tripDestinationCode,
                            tripMoveDate, origin, passengerCount, tripOrigin, tripDestination
                        )

                    } catch (exc: Exception) {
                    }

                    // Runs on every throttled click after tracking, and passes the current mobile
                    // text to the presenter.
                    presenter().applyDiscount(this, etMobile?.text.toString())
                }
        }

        // Sends the typed code as it is, with no trimming or empty check here.
        ViewVisibility.setClick(btnSubmitDiscount) {
            presenter().submitDiscount(this, discountEditText.text.toString())
        }

        // Runs only when the discount field gains focus, not when it loses it.
        discountEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                scrollView?.scrollTo(
                    btnPayment?.bottom ?: 0,
                    btnPayment?.bottom ?: 0
                )
            }
        }

        // Goes through the presenter rather than opening showRemoveDiscountDialog directly, so the
        // presenter decides whether to ask.
        ViewVisibility.setClick(removeDiscount) {
            presenter().onRemoveDiscountClick(this)
        }
    }

    /**
     * Writes the same text into both the total and the ticket amount views, and leaves the
     * discount amount untouched.
     */
    override fun showTotalAmount(text: String) {
        txtTotalAmount.text = text
        txtTicketAmount.text = text
    }

    /**
     * Shows the price rows first, then fills them. Each amount is turned into a string and passed
     * through NumberFormatter.format, and the discount description goes to discountView.
     */
    override fun showPriceDetails(data: PriceDetails) {
        ViewVisibility.show(txtPriceDetails)
        ViewVisibility.show(priceContainer)

        txtTotalAmount.text = NumberFormatter.format(data.totalAmount().toString())
        txtTicketAmount.text = NumberFormatter.format(data.ticketAmount().toString())
        txtDiscountAmount.text = NumberFormatter.format(data.discountAmount().toString())

        discountView.setDescription(data.discountDescription())

    }

    /**
     * Returns the assigned presenter instead of building one, so the same instance serves every
     * presenter() call.
     */
    override fun createPresenter(): BusOverviewPresenter {
        return busOverviewPresenter
    }

    /**
     * Flips busIcon only when it was found, using the near-instant rotationY animation.
     */
    override fun animateIcon() {
        if (busIcon != null) {
            animateFlip(busIcon!!)
        }
    }

    companion object

}
