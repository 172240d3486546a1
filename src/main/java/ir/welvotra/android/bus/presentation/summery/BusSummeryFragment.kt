/*
 * Shows the summary screen for a bus ticket purchase and connects its controls to a
 * BusSummeryViewModel shared across the activity. onViewCreated binds the layout and passes the
 * passenger arguments to the view model. onViewReady caches the views, setupListeners opens
 * dialogs or other activities, and observeData draws the view model's LiveData and flows. Child
 * dialogs for contact details and discount codes get this fragment as their listener when they
 * attach. Their callbacks go back into the view model, whose prices, messages and results then
 * redraw the screen.
 */
package ir.welvotra.android.bus.presentation.summery

import buscommon.BaseFragment
import app.dialog2.MessageDialog
import extensions.ViewUtils
import app.base.LanguageManager
import app.base.isPersian
import reflection.ClassResolver as AppNavigation
import dateformat.DateFormatterHolder
import contact.ContactInfoDialog
import app.lifecycle3.EventObserver
import infodialog.InfoDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import ir.welvotra.android.bus.presentation.BusActivity
import ir.welvotra.android.common.model.TourismHybridParam
import ir.welvotra.android.core.currency.CurrencyFormat
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.core.ui.loading.LoadingView
import ir.welvotra.android.passengers.domain.model.PassengerDataPack
import ir.welvotra.android.bus.domain.model.TripData
import ir.welvotra.android.bus.data.remote.entity.SeatInfo
import toolbar.initToolbar
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.dorlerio.aspardproject.app.R
import com.dorlerio.aspardproject.app.R.string as StringResources
import databinding.BusSummeryBinding

/**
 * Implements both dialog listener interfaces so that child dialogs can report confirmed contact
 * details and applied or cleared discount codes back here.
 */
@CustomerSupportMarker("f52")
class BusSummeryFragment : BaseFragment(R.layout.fragment_bus_summery, true), ContactInfoDialog.Listener,
    DiscountCodeDialog.Listener {

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance, and its
     * state outlives this fragment's view.
     */
    private val viewModel: BusSummeryViewModel by activityViewModels()

    private var _binding: BusSummeryBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!

    /**
     * Runs whenever any child fragment attaches, including dialogs the child fragment manager
     * restores after recreation, so the listener is set again without storing it. Other fragment
     * types are ignored.
     */
    private val onAttachListener = FragmentOnAttachListener { fragmentManager, fragment ->
        if (fragment is DiscountCodeDialog) {
            fragment.setListener(this)
        } else if (fragment is ContactInfoDialog) {
            fragment.setListener(this)
        }
    }

    /**
     * These view fields are assigned in onViewReady; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var toolbar: Toolbar
    private lateinit var contactLayout: View
    private lateinit var txtRule: TextView
    private lateinit var txtOriginName: TextView
    private lateinit var txtOriginCity: TextView
    private lateinit var txtDestinationName: TextView
    private lateinit var txtDestinationCity: TextView
    private lateinit var txtMoveDate: TextView
    private lateinit var txtPassengerName: TextView
    private lateinit var txtPassengerCount: TextView
    private lateinit var txtSeatNumber: TextView
    private lateinit var txtFinalDestination: TextView
    private lateinit var discountCode: TextView
    private lateinit var txtPhone: TextView
    private lateinit var btnAddDiscount: AppCompatImageButton
    private lateinit var btnMoreInfo: AppCompatImageButton
    private lateinit var btnTourGuide: AppCompatImageButton
    private lateinit var btnPayment: ir.welvotra.android.core.ui.widgets.APStickyBottomButton
    private lateinit var txtPayablePrice: TextView
    private lateinit var modeDetailsCard: View
    private lateinit var guideCard: View
    private lateinit var loadingView: LoadingView
    private lateinit var txtTicketOriginPrice: TextView
    private lateinit var txtDiscountPriceRial: TextView
    private lateinit var txtDiscountMessage: TextView
    private lateinit var txtDiscountPrice: TextView
    private lateinit var discountGroup: Group
    private lateinit var discountMessageLayout: ViewGroup

    /**
     * The isPersian result from this manager picks the date format, the passenger name form and
     * the direction of the arrow icons.
     */
    @Inject
    lateinit var languageManager: LanguageManager

    @Inject
    lateinit var appNavigation: AppNavigation

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered here and removed in onDetach, so the listener lives only as long as the
        // attachment.
        childFragmentManager.addFragmentOnAttachListener(onAttachListener)
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(onAttachListener)
    }

    override fun setupListeners() {
        super.setupListeners()
        ViewUtils.onClick(contactLayout) {
            // Prefilled with the current mobile and email; a confirmation comes back through
            // onContactConfirmed.
            val contactInfoDialog =
                ContactInfoDialog.newInstance(viewModel.mobile, viewModel.email)
            contactInfoDialog.show(childFragmentManager, null)
        }

        ViewUtils.onClick(btnAddDiscount) {
            // Passes the current code, an empty message and the trip id, which is null if trip
            // data has not arrived yet.
            val discountCodeDialog = DiscountCodeDialog.newInstance(
                viewModel.discountCode,
                "",
                viewModel.tripData.value?.tripId
            )
            discountCodeDialog.show(childFragmentManager, "")
        }

        ViewUtils.onClick(btnMoreInfo) {
            // Uses an empty body when returnWait is null; its card is shown only once returnWait
            // is non-empty.
            val detailDialog = InfoDialog.newInstance(
                getString(StringResources.ap_tourism_more_description_text),
                viewModel.returnWait.value ?: ""
            )
            detailDialog.show(childFragmentManager, "")
        }

        ViewUtils.onClick(btnTourGuide) {
            // Falls back to a generic guide text when trackingId is null.
            val detailDialog = InfoDialog.newInstance(
                getString(StringResources.ap_tourism_tour_guide_label),
                viewModel.trackingId.value
                    ?: getString(StringResources.ap_tourism_bus_trip_guide)
            )
            detailDialog.show(childFragmentManager, "")
        }

        ViewUtils.onClick(btnPayment) {
            // Does nothing when the fragment has no activity.
            activity?.let {
                viewModel.openReport(appNavigation, it)
            }
        }

        ViewUtils.onClick(txtRule) {
            // Targets whatever class the navigation resolver returns for this id, with extras for
            // a rules page. The TourismHybridParam is sent as JSON under "add".
            val intent = Intent(context, appNavigation.resolveClass(-1018))
            val args =
                Json.toJson(TourismHybridParam("rules", "bus"))
            val bundle = Bundle()
            bundle.putInt("help_id", 0)
            bundle.putString(
                "page_title",
                getString(StringResources.ap_tourism_fair_rules_fragment_title)
            )
            bundle.putString("activity", "ap_tourismfaq")
            bundle.putInt("hostType", 1)
            bundle.putBoolean("zoom", false)
            intent.putExtras(bundle)
            intent.putExtra("add", args)
            startActivity(intent)
        }
    }

    override fun observeData() {
        super.observeData()
        lifecycleScope.launch {
            // Collects only while the lifecycle is at least STARTED. collectLatest cancels the
            // previous block when a new value arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loading.collectLatest {
                    ViewUtils.setVisible(loadingView, it)
                }
            }
        }
        viewModel.tripData.observe(this) {
            // Null trip data is ignored, so the last bound values stay on screen.
            it?.let { bindTripData(it) }
        }

        viewModel.summaryText.observe(this) {
            it?.let {
                txtPhone.text = it
            }
        }

        // A new base amount means an undiscounted state: discount rows are hidden and both prices
        // and the button show the same value. For example, 1,200,000 appears three times,
        // formatted by CurrencyFormat.
        viewModel.amount.observe(this) {
            ViewUtils.hide(discountGroup)
            txtPayablePrice.text = CurrencyFormat.formatter.format(it)
            txtTicketOriginPrice.text = CurrencyFormat.formatter.format(it)
            btnPayment.setText(
                getString(StringResources.ap_tourism_payment, CurrencyFormat.formatter.format(it)))
        }

        viewModel.errorMessage.observe(this) {
            // Clears the shown code and replaces an empty message with the generic server error.
            // The dialog goes to the parent fragment manager.
            it?.let {
                discountCode.text = ""
                val dialog = MessageDialog.newOneAction(
                    2,
                    getString(StringResources.ap_general_error),
                    it.ifEmpty {
                        getString(StringResources.ap_general_error_retrieve_server_data)
                    },
                    getString(StringResources.ap_general_confirm)
                )
                dialog.show(parentFragmentManager, "")
            }
        }

        viewModel.trackingId.observe(this) {
            // These cards are only ever shown here, never hidden; onViewReady hides them at start.
            if (!it.isNullOrEmpty()) ViewUtils.show(guideCard)
        }

        viewModel.returnWait.observe(this) {
            if (!it.isNullOrEmpty()) ViewUtils.show(modeDetailsCard)
        }

        // Starts each intent the view model sends, observed with the view lifecycle.
        viewModel.getIntentEvent().observe(viewLifecycleOwner, EventObserver {
            startActivity(it)
        })

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A non-null state shows the discount rows with the values it carries. For
                // example, original 1,000,000, discount 100,000 and final 900,000 put 900,000 in
                // the payable text and the button label.
                viewModel.uiState.collectLatest { response ->
                    response?.let {
                        ViewUtils.show(discountGroup)
                        txtTicketOriginPrice.text = CurrencyFormat.formatter.format(it.originalPrice)
                        txtPayablePrice.text = CurrencyFormat.formatter.format(it.finalPrice)
                        btnPayment.setText(
                            getString(
                                StringResources.ap_tourism_payment,
                                CurrencyFormat.formatter.format(it.finalPrice)))
                        txtDiscountPrice.text = CurrencyFormat.formatter.format(it.discount)
                    }
                }
            }
        }

        viewModel.result.observe(viewLifecycleOwner) {
            it?.let {
                // Status 2 reopens the discount dialog with the result's title and message. Any
                // other status shows the message for 1.5 seconds; a null or empty message leaves
                // the previous text.
                if (it.status == 2) {
                    discountCode.text = ""
                    ViewUtils.invisible(discountMessageLayout)
                    val discountCodeDialog =
                        DiscountCodeDialog.newInstance(it.title, it.message, viewModel.tripData.value?.tripId)
                    discountCodeDialog.show(childFragmentManager, "")
                } else {
                    ViewUtils.show(discountMessageLayout)
                    if (!it.message.isNullOrEmpty()) txtDiscountMessage.text = it.message
                    discountMessageLayout.postDelayed(
                        { ViewUtils.invisible(discountMessageLayout) },
                        1500L
                    )
                }
            }
        }
    }

    /**
     * Fills the route, date, passenger and seat views. Null busTicket fields give empty text.
     */
    private fun bindTripData(tripData: TripData) {
        txtOriginName.text = tripData.busTicket?.originName
        txtDestinationName.text = tripData.busTicket?.destinationName
        txtOriginCity.text = tripData.busTicket?.originCity
        txtDestinationCity.text = tripData.busTicket?.destinationCity
        // run is called on a nullable busTicket, so this may be null. A null date or time is then
        // passed straight to the formatter and the placeholder.
        val date = tripData.busTicket.run {
            val date = DateFormatterHolder.formatDate(
                this?.departureDate,
                tripData.isPersianCalendar,
                languageManager.isPersian()
            )
            "$date ${
                getString(
                    StringResources.ap_tourism_hour_placeholder,
                    this?.departureTime
                )
            }"
        }
        txtMoveDate.text = date
        // The passenger name comes from the view model's selection, not from tripData.
        val passenger = viewModel.findSelectedPassenger()
        txtPassengerName.text = passenger?.getDisplayName(languageManager.isPersian())
        txtPassengerCount.text = tripData.passengerList.size.toString()
        var seatRange = ""
        // Joins the seat numbers with " / " but adds no separator after the last. Seats 12, 13, 14
        // give "12 / 13 / 14"; an empty list gives "".
        tripData.passengerList.forEachIndexed { i: Int, info: SeatInfo ->
            val seat = if (i + 1 != tripData.passengerList.size) "${info.seatNumber} / " else info.seatNumber.toString()
            seatRange += seat
        }
        txtSeatNumber.text = seatRange
        txtFinalDestination.text = tripData.busTicket?.finalDestination
    }

    override fun onContactConfirmed(number: String, email: String) {
        // Stores the confirmed contact in the view model; summaryText then updates txtPhone.
        viewModel.setContact(number, email)
    }

    /**
     * Caches the views, hides the optional cards until their observers show them, and picks the
     * arrow direction: right-pointing for Persian, left-pointing otherwise.
     */
    override fun onViewReady(view: View) {
        setupToolbar(view)
        contactLayout = binding.contactLayout
        txtRule = binding.txtRule
        txtOriginName = binding.txtOriginName
        txtOriginCity = binding.txtOriginCity
        txtDestinationName = binding.txtDestinationName
        txtDestinationCity = binding.txtDestinationCity
        txtMoveDate = binding.txtDepartureTime
        txtPassengerName = binding.txtPassenger
        txtPassengerCount = binding.txtPassengerCount
        txtSeatNumber = binding.txtSeatNumber
        txtFinalDestination = binding.txtFinal
        discountCode = binding.discountCode
        txtPhone = binding.txtPhone
        btnAddDiscount = binding.btnAddDiscount
        btnMoreInfo = binding.btnMoreDescription
        btnTourGuide = binding.btnGuide
        btnPayment = binding.btnPayment
        txtPayablePrice = binding.txtPayablePrice
        modeDetailsCard = binding.modeDetailsCard
        guideCard = binding.guideCard
        loadingView = binding.loadingView
        txtTicketOriginPrice = binding.txtTicketOriginPrice
        txtDiscountPriceRial = binding.txtDiscountPriceRial
        txtDiscountMessage = binding.discountMessage
        txtDiscountPrice = binding.txtDiscountPrice
        discountGroup = binding.discountGroup
        discountMessageLayout = binding.discountMessageLayout

        ViewUtils.hide(guideCard)
        ViewUtils.hide(modeDetailsCard)
        // Must follow the caching above because it writes to txtRule.
        setupRuleText()

        if (languageManager.isPersian()) {
            btnAddDiscount.setImageResource(R.drawable.ic_tourism_arrow_right_list)
            btnMoreInfo.setImageResource(R.drawable.ic_tourism_arrow_right_list)
            btnTourGuide.setImageResource(R.drawable.ic_tourism_arrow_right_list)
        } else {
            btnAddDiscount.setImageResource(R.drawable.ic_tourism_arrow_left_list)
            btnMoreInfo.setImageResource(R.drawable.ic_tourism_arrow_left_list)
            btnTourGuide.setImageResource(R.drawable.ic_tourism_arrow_left_list)
        }
    }

    private fun setupToolbar(view: View) {
        // The toolbar's navigation action forwards to the activity's back dispatcher. The host is
        // passed as null if it is not a BusActivity.
        toolbar = initToolbar(
            view,
            R.id.toolbar,
            StringResources.ap_tourism_summary_page_title,
            activity as? BusActivity,
            { this.activity?.onBackPressedDispatcher?.onBackPressed() }
        )
    }

    /**
     * Colors the placeholder part of the rule sentence orange. The text is set only while an
     * activity is attached; otherwise txtRule keeps its layout text.
     */
    private fun setupRuleText() {
        val text = getString(StringResources.ap_tourism_read_rules_condition_continue_purchase)
        val deptRuleSpan = getString(StringResources.ap_tourism_rules_and_regulations_span_placeholder)
        // Finds only the first occurrence of the placeholder in the sentence.
        val start = text.indexOf(deptRuleSpan)
        val spannable = SpannableStringBuilder(text)
        activity?.let {
            val color = ContextCompat.getColor(it, R.color.tourism_light_orange)
            spannable.setSpan(
                ForegroundColorSpan(color),
                start,
                start + deptRuleSpan.length,
                0
            )
            txtRule.setText(spannable, TextView.BufferType.SPANNABLE)
        }
    }

    /**
     * Finishes the whole activity instead of popping a fragment, and returns true to mark the
     * press as handled.
     */
    override fun onBackPressed(): Boolean {
        activity?.finish()
        return true
    }

    override fun onDiscountApplied(code: String) {
        // Shows the code at once, before the view model replies. The outcome arrives through
        // result, uiState or errorMessage.
        discountCode.text = code
        viewModel.applyDiscountCode(code)
    }

    override fun onDiscountCleared() {
        // Clears the shown code and asks the view model to drop the discount.
        discountCode.text = ""
        viewModel.resetDiscount()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so it no longer holds the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound before super, because onViewReady, setupListeners and observeData reach the views
        // through binding or the cached fields.
        _binding = BusSummeryBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        // If arguments are missing, both values are passed as null.
        viewModel.applyPassengerData(
            arguments?.getParcelable<PassengerDataPack>("arg_passenger_trip_data"),
            arguments?.getParcelableArrayList("arg_passenger_selected_list")
        )
    }
}
