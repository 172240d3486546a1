/*
 * Shows the fare, baggage, class and refund rules of the return leg of a domestic round trip,
 * together with a summary of the outbound ticket already chosen, and leads on to passenger entry.
 * The TripData in the fragment arguments goes to the view model, whose tripData LiveData drives
 * bindTripData, while ticketItemFlow fills the outbound summary and bundleFlow can start
 * PassengerActivity. Every view is cached in a lateinit field taken from the binding in
 * onViewCreated(view), so that must run before any bind or listener code touches a view. Two
 * booleans track whether the refund and price cards are expanded, and each card click flips its
 * own flag.
 */
package ir.welvotra.android.flight.presentation.returndetails

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import flightbinding.DomesticDepartDetailsBinding
import extensions.ViewUtils
import com.cyvirel.app.views.widgets.spinnermenu.ExpandableLinearLayout as ExpandableLayout
import ir.welvotra.android.core.currency.CurrencyFormatter
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton
import ir.welvotra.android.flight.domain.model.TripData
import ir.welvotra.android.flight.presentation.DomesticFlightActivity
import ir.welvotra.android.passengers.presentation.PassengerActivity
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.base.LanguageManager
import flightdetail.RefundAdapter
import toolbarutils.ToolbarHelper
import com.dorlerio.aspardproject.app.R
import bushome.BaseFragment
import javax.inject.Inject

@CustomerSupportMarker("f10")
class DomesticReturnDetailsFragment : BaseFragment(R.layout.fragment_domestic_depart_details, true) {
    /**
     * Non-null only between onViewCreated(Bundle) and onDestroyView; onViewCreated(view)
     * dereferences it with !!, so it must already be assigned when that runs.
     */
    private var binding: DomesticDepartDetailsBinding? = null
    /**
     * Both cards start expanded, so the first click on either card collapses it.
     */
    private var refundExpanded: Boolean = true
    private var priceExpanded: Boolean = true
    private lateinit var departureTicketView: View
    private lateinit var refundLayout: View

    private lateinit var toolbar: Toolbar
    private lateinit var originNameText: TextView
    private lateinit var originDateText: TextView
    private lateinit var originTimeText: TextView
    private lateinit var destinationNameText: TextView
    private lateinit var destinationDateText: TextView
    private lateinit var destinationTimeText: TextView
    private lateinit var weightText: TextView
    private lateinit var flightClassText: TextView
    private lateinit var airlineNumberText: TextView
    private lateinit var flightTypeText: TextView
    private lateinit var flightNumberText: TextView
    private lateinit var airlineNameText: TextView
    private lateinit var airlineLogo: ImageView
    private lateinit var classRateText: TextView
    private lateinit var refundCard: CardView
    private lateinit var priceCard: CardView
    private lateinit var priceExpandable: ExpandableLayout
    private lateinit var refundList: RecyclerView
    private lateinit var refundArrow: ImageView
    private lateinit var priceArrow: ImageView
    private lateinit var adultPriceText: TextView
    private lateinit var adultTitleText: TextView
    private lateinit var childTitleText: TextView
    private lateinit var infantTitleText: TextView
    private lateinit var childPriceText: TextView
    private lateinit var infantPriceText: TextView
    private lateinit var adultCountText: TextView
    private lateinit var childCountText: TextView
    private lateinit var infantCountText: TextView
    private lateinit var totalAmountLabelText: TextView
    private lateinit var totalAmountText: TextView
    private lateinit var proceedButton: APStickyBottomButton
    private lateinit var childPriceLayout: ViewGroup
    private lateinit var infantPriceLayout: ViewGroup
    /**
     * The selected-ticket views show the outbound ticket from ticketItemFlow, not the return
     * ticket.
     */
    lateinit var selectedTicketPath: TextView
    lateinit var selectedTicketData: TextView
    lateinit var selectedTicketTime: TextView
    lateinit var selectedTicketLogo: ImageView
    lateinit var selectedTicketChange: TextView
    private lateinit var adultCountVoucherText: TextView
    private lateinit var childCountVoucherText: TextView
    private lateinit var infantCountVoucherText: TextView
    private lateinit var adultVoucherLayout: ViewGroup
    private lateinit var childVoucherLayout: ViewGroup
    private lateinit var infantVoucherLayout: ViewGroup
    private lateinit var adultVoucherPriceText: TextView
    private lateinit var childVoucherPriceText: TextView
    private lateinit var infantVoucherPriceText: TextView
    private lateinit var adultVoucherTitleText: TextView
    private lateinit var childVoucherTitleText: TextView
    private lateinit var infantVoucherTitleText: TextView
    private lateinit var voucherLayout: View
    private lateinit var voucherCheckBox: CheckBox
    private lateinit var voucherText: TextView

    private lateinit var priceTitleText: TextView

    private var refundAdapter: RefundAdapter? = null

    /**
     * Scoped to this fragment, so trip data and the voucher flag are lost once the fragment leaves
     * the back stack.
     */
    private val viewModel: DomesticReturnDetailsViewModel by viewModels()
    /**
     * Used only to choose the direction of the arrow in the outbound route text.
     */
    @Inject
    lateinit var languageManager: LanguageManager

    /**
     * The toolbar's back action goes to the activity's back dispatcher, which is a different path
     * from this fragment's own onBackPressed override.
     */
    private fun setupToolbar(view: View) {
        toolbar = ToolbarHelper.setupToolbar(
            fragment = this,
            view = view,
            toolbarId = R.id.toolbar_d_flight_depart_detail,
            titleResId = R.string.ap_tourism_return_ticket_price_details,
            activity = activity as? DomesticFlightActivity,
            onBackPressed = { activity?.onBackPressedDispatcher?.onBackPressed() }
        )
    }

    /**
     * Fills the refund-policy list from the view model, or hides the section when there are no
     * policies. It runs once at view creation and again each time the refund card is expanded.
     */
    private fun updateRefundList() {
        val refundItems = viewModel.flightPolicies()
        // A null list and an empty list are treated the same way, as nothing to show.
        if (refundItems.isNullOrEmpty()) {
            ViewUtils.invisible(refundLayout)
        } else {
            ViewUtils.show(refundLayout)
            ViewUtils.show(refundList)
            // The adapter is attached again on every call because clearRefundList hides the list
            // but leaves the adapter in place.
            refundList.adapter = refundAdapter

            viewModel.flightPolicies()?.let { refundAdapter?.setItems(it) }
        }
    }

    @SuppressLint("SetTextI18n", "StringFormatInvalid")
    private fun bindTripData(tripData: TripData) {
        // The voucher block is keyed to the adult discount description alone; if child or infant
        // discounts exist without an adult description, the block stays hidden.
        if (!tripData.returnTicket?.discountInfo?.adultDiscountInfo?.description.isNullOrEmpty()) {
            ViewUtils.show(voucherLayout)
            voucherText.text = tripData.returnTicket?.discountInfo?.adultDiscountInfo?.description
        } else {
            ViewUtils.hide(voucherLayout)
        }

        // The city names come from departTicket and are swapped below, because the return flight
        // starts where the outbound one lands.
        val originName = tripData.departTicket?.originCityName
        val destinationName = tripData.departTicket?.destinationCityName
        // A null amount counts as zero, so hasDiscount is false. For example, an amount of 0 picks
        // payablePrice, while an amount of 50000 picks originPrice and lists the deduction in the
        // voucher rows.
        val hasDiscount = (tripData.returnTicket?.discountInfo?.adultDiscountInfo?.amount ?: 0) != 0L
        val ticketPrice =
            if (!hasDiscount) tripData.returnTicket?.payablePrice else tripData.returnTicket?.originPrice

        originNameText.text = destinationName
        originDateText.text =
            tripData.returnTicket?.departureDateObject?.getDate(tripData.isPersianCalendar)
        originTimeText.text = tripData.returnTicket?.departureTime
        destinationNameText.text = originName
        destinationDateText.text =
            tripData.returnTicket?.arrivalDateObject?.getDate(tripData.isPersianCalendar)
        destinationTimeText.text = tripData.returnTicket?.landingTime

        // Lowercasing with Locale.US lets "B" and "b" both map to business. Any other class id, or
        // null, leaves an empty label.
        val flightClass = when (tripData.returnTicket?.classId?.lowercase(Locale.US)) {
            "b" -> getString(R.string.ap_tourism_flight_class_business)
            "e" -> getString(R.string.ap_tourism_flight_class_economy)
            else -> ""
        }

        flightClassText.text = flightClass
        weightText.text = tripData.returnTicket?.baggageAllowance ?: ""

        // A null isCharter matches neither branch, so whatever text the view already had is kept.
        when (tripData.returnTicket?.isCharter) {
            true -> flightTypeText.text = getString(R.string.ap_tourism_flight_type_charter)
            false -> flightTypeText.text = getString(R.string.ap_tourism_flight_type_system)
            else -> {}
        }

        val imageUri = tripData.returnTicket?.imageUrl
        val imageLoader = Coil.imageLoader(airlineLogo.context)
        // Coil loads the logo asynchronously into airlineLogo, showing the default airplane while
        // it loads and again on failure, and crops it to a circle.
        val imageRequest = ImageRequest.Builder(airlineLogo.context)
            .data(imageUri)
            .target(airlineLogo)
            .apply {
                placeholder(R.drawable.ic_tourism_airplane_default)

                error(R.drawable.ic_tourism_airplane_default)
                transformations(CircleCropTransformation())
            }
            .build()
        imageLoader.enqueue(imageRequest)

        flightNumberText.text = tripData.returnTicket?.flightNumber ?: ""
        airlineNameText.text = tripData.returnTicket?.airlineName ?: ""
        airlineNumberText.text = tripData.returnTicket?.shortAircraft ?: ""
        classRateText.text = tripData.returnTicket?.classRate
        val formatter = CurrencyFormatter.getInstance()


        // A missing price is shown as a formatted 0 rather than an empty field.
        adultPriceText.text =
            formatter.formatAmountText((ticketPrice?.priceAdult ?: 0).toString())
        childPriceText.text =
            formatter.formatAmountText((ticketPrice?.priceChild ?: 0).toString())
        infantPriceText.text =
            formatter.formatAmountText((ticketPrice?.priceInfant ?: 0).toString())

        // Counts are written with a trailing multiplier, so 2 adults show as "2 x " in front of
        // the per-person price.
        adultCountText.text = "${tripData.passengerPack.adultCount} x "
        childCountText.text = "${tripData.passengerPack.childCount} x "
        infantCountText.text = "${tripData.passengerPack.infantCount} x "

        // The label is formatted with the total passenger count through the string resource's
        // placeholder.
        totalAmountLabelText.text = getString(
            R.string.ap_tourism_flight_details_total_price,
            tripData.passengerPack.totalCount
        )

        // The total depends on the checkbox state, so it changes between the voucher-applied and
        // plain amounts only when this method runs again.
        totalAmountText.text = formatter.formatAmount(tripData.getReturnTotalPrice(voucherCheckBox.isChecked))
        // The adult row is always shown, while the child and infant rows are hidden when their
        // count is 0.
        ViewUtils.setVisible(childPriceLayout, tripData.passengerPack.childCount != 0)
        ViewUtils.setVisible(
            infantPriceLayout,
            tripData.passengerPack.infantCount != 0
        )

        adultTitleText.text = getString(
            R.string.ap_tourism_details_adult_ticket,
            tripData.passengerPack.adultCount
        )
        childTitleText.text = getString(
            R.string.ap_tourism_details_child_ticket,
            tripData.passengerPack.childCount
        )
        infantTitleText.text = getString(
            R.string.ap_tourism_details_infant_ticket,
            tripData.passengerPack.infantCount
        )


        // The adult voucher row appears only when the adult discount is non-zero and the voucher
        // box is checked. Unlike the child and infant rows, it does not check the adult count.
        if ((tripData.returnTicket?.discountInfo?.adultDiscountInfo?.amount ?: 0) != 0L && voucherCheckBox.isChecked) {
            ViewUtils.show(adultVoucherLayout)
            adultCountVoucherText.text = "${tripData.passengerPack.adultCount} x "
            adultVoucherTitleText.text =
                "${tripData.returnTicket?.discountInfo?.adultDiscountInfo?.title} (${getString(
                    R.string.ap_tourism_adult_label
                )})"
            adultVoucherPriceText.text =
                formatter.formatAmount(tripData.returnTicket?.discountInfo?.adultDiscountInfo?.amount)
        } else {
            ViewUtils.hide(adultVoucherLayout)
        }

        // This row also needs at least one child. For example, a child discount of 50000 with
        // childCount 0 stays hidden.
        if ((tripData.returnTicket?.discountInfo?.childDiscountInfo?.amount ?: 0) != 0L
            && tripData.passengerPack.childCount > 0 && voucherCheckBox.isChecked) {
            ViewUtils.show(childVoucherLayout)
            childCountVoucherText.text = "${tripData.passengerPack.childCount} x "
            childVoucherTitleText.text =
                "${tripData.returnTicket?.discountInfo?.childDiscountInfo?.title} (${getString(
                    R.string.ap_tourism_child_label
                )})"
            childVoucherPriceText.text =
                formatter.formatAmount(tripData.returnTicket?.discountInfo?.childDiscountInfo?.amount)
        } else {
            ViewUtils.hide(childVoucherLayout)
        }

        // Same rule as the child row, applied to infants: a non-zero discount, at least one
        // infant, and the box checked.
        if ((tripData.returnTicket?.discountInfo?.infantDiscountInfo?.amount ?: 0) != 0L
            && tripData.passengerPack.infantCount > 0 && voucherCheckBox.isChecked) {
            ViewUtils.show(infantVoucherLayout)
            infantCountVoucherText.text = "${tripData.passengerPack.infantCount} x "
            infantVoucherTitleText.text =
                "${tripData.returnTicket?.discountInfo?.infantDiscountInfo?.title} (${getString(
                    R.string.ap_tourism_baby_label
                )})"
            infantVoucherPriceText.text =
                formatter.formatAmount(tripData.returnTicket?.discountInfo?.infantDiscountInfo?.amount)
        } else {
            ViewUtils.hide(infantVoucherLayout)
        }
    }

    /**
     * Collapsing empties the adapter as well as hiding the list, so expanding it again must refill
     * the list through updateRefundList.
     */
    private fun clearRefundList() {
        refundAdapter?.clear()
        ViewUtils.hide(refundList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is assigned before super.onViewCreated so it is already non-null if the base
        // class calls onViewCreated(view), bindListeners or observeViewModel from there.
        binding = DomesticDepartDetailsBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)

        // A missing argument passes null to updateTripData.
        viewModel.updateTripData(arguments?.getParcelable<TripData>("arg_domestic_trip_data"))
        // The adapter is created here, after super.onViewCreated. It is assigned to refundList
        // inside updateRefundList, whose first use of refundLayout requires onViewCreated(view) to
        // have run already.
        refundAdapter = RefundAdapter()
        updateRefundList()
    }

    /**
     * Copies each view from the binding into its lateinit field; the rest of the class reaches
     * views only through these fields.
     */
    override fun onViewCreated(view: View) {
        setupToolbar(view)
        binding!!.let { bindings ->
            refundLayout = bindings.refundLayout
            originNameText = bindings.txtOriginName
            originDateText = bindings.txtOriginDate
            originTimeText = bindings.txtOriginTime
            destinationNameText = bindings.txtDestinationName
            destinationDateText = bindings.txtDestinationDate
            destinationTimeText = bindings.txtDestinationTime
            weightText = bindings.txtWeight
            flightClassText = bindings.txtFlightClassValue
            flightTypeText = bindings.txtFlightTypeValue
            flightNumberText = bindings.txtFlightNumberValue
            airlineNameText = bindings.airlineName
            classRateText = bindings.txtClassRateValue
            airlineNumberText = bindings.airlineNumber
            refundCard = bindings.btnRefundExpand
            priceCard = bindings.btnPriceExpand
            priceExpandable = bindings.priceExpandView
            refundList = bindings.refundList
            airlineLogo = bindings.airlineView
            priceArrow = bindings.imgPriceArrow
            refundArrow = bindings.imgRefundArrow
            adultPriceText = bindings.tvAdultPrice
            childPriceText = bindings.tvChildPrice
            infantPriceText = bindings.tvInfantPrice
            proceedButton = bindings.btnProceed
            adultCountText = bindings.tvAdultCount
            childCountText = bindings.tvChildCount
            infantCountText = bindings.tvInfantCount
            totalAmountLabelText = bindings.txtTotalAmountLabel
            totalAmountText = bindings.tvTotalAmount
            childPriceLayout = bindings.childPriceLayout
            infantPriceLayout = bindings.infantPriceLayout
            infantTitleText = bindings.tvInfantTitle
            childTitleText = bindings.tvChildTitle
            adultTitleText = bindings.tvAdultTitle
            priceTitleText = bindings.priceTitle
            departureTicketView = bindings.selectedTicketLayout.root
            selectedTicketPath = bindings.selectedTicketLayout.selectedTicketPath
            selectedTicketData = bindings.selectedTicketLayout.selectedTicketInfo
            selectedTicketTime = bindings.selectedTicketLayout.selectedTicketTime
            selectedTicketLogo = bindings.selectedTicketLayout.selectedTicketLogo
            selectedTicketChange = bindings.selectedTicketLayout.btnChangeSelectedTicket
            adultCountVoucherText = bindings.tvAdultCountVoucher
            childCountVoucherText = bindings.tvChildCountVoucher
            infantCountVoucherText = bindings.tvInfantCountVoucher
            adultVoucherLayout = bindings.adultPriceLayoutVoucher
            childVoucherLayout = bindings.childPriceLayoutVoucher
            infantVoucherLayout = bindings.infantPriceLayoutVoucher
            adultVoucherPriceText = bindings.tvAdultPriceVoucher
            childVoucherPriceText = bindings.tvChildPriceVoucher
            infantVoucherPriceText = bindings.tvInfantPriceVoucher
            adultVoucherTitleText = bindings.tvAdultTitleVoucher
            childVoucherTitleText = bindings.tvChildTitleVoucher
            infantVoucherTitleText = bindings.tvInfantTitleVoucher
            voucherLayout = bindings.voucherLayout
            voucherCheckBox = bindings.chVoucher
            voucherText = bindings.txtVoucher
            // Overrides the layout's price title with the return-price text.
            priceTitleText.text = getString(R.string.ap_tourism_return_price_details)
            // Shows the outbound ticket summary, which ticketItemFlow fills in.
            ViewUtils.show(departureTicketView)
        }
    }

    /**
     * Wires the voucher checkbox, the change-ticket link, the two collapsible cards and the
     * proceed button. It uses the cached views, so they must be assigned before it runs.
     */
    override fun bindListeners() {
        super.bindListeners()

        // Only tells the view model; the displayed prices update through the tripData observer.
        voucherCheckBox.setOnCheckedChangeListener { _, checked ->
            viewModel.setTicketChecked(checked)
        }

        ViewUtils.setClickListener(selectedTicketChange) {
            // Pops back to the outbound selection screen without removing it (inclusive false), so
            // the user can pick a different outbound ticket. Every destination above it is
            // discarded.
            findNavController().popBackStack(R.id.domesticDepartFragment, false)
        }

        ViewUtils.setClickListener(refundCard) {
            // The arrow turns 0 to 180 degrees over 300 ms when collapsing and back when
            // expanding, and the list is cleared or refilled to match.
            if (refundExpanded) {
                val animator = ObjectAnimator.ofFloat(refundArrow, "rotation", 0f, 180f).apply {
                    duration = 300
                    interpolator = LinearInterpolator()
                }
                animator.start()
                clearRefundList()
            } else {
                val animator = ObjectAnimator.ofFloat(refundArrow, "rotation", 180f, 0f).apply {
                    duration = 300
                    interpolator = LinearInterpolator()
                }
                animator.start()
                updateRefundList()
            }
            // Flipped after the branch, so the branch always acts on the state from before the
            // click.
            refundExpanded = !refundExpanded
        }

        ViewUtils.setClickListener(priceCard) {
            // Unlike the refund card, the price details are not rebuilt; only their visibility is
            // toggled.
            if (priceExpanded) {
                val animator = ObjectAnimator.ofFloat(priceArrow, "rotation", 0f, 180f).apply {
                    duration = 300
                    interpolator = LinearInterpolator()
                }
                animator.start()
            } else {
                val animator = ObjectAnimator.ofFloat(priceArrow, "rotation", 180f, 0f).apply {
                    duration = 300
                    interpolator = LinearInterpolator()
                }
                animator.start()
            }
            priceExpanded = !priceExpanded
            // Uses the flag after it has been flipped, so the first click hides the price details
            // and the second shows them.
            ViewUtils.setVisible(priceExpandable, priceExpanded)
        }

        // Analytics are tracked before PassengerActivity starts, with the view model's passenger
        // pack as the extra.
        ViewUtils.setClickListener(proceedButton) {
            viewModel.trackAnalytics()
            startActivity(
                Intent(activity, PassengerActivity::class.java)
                    .putExtra("arg_passenger_data", viewModel.passengerDataPack())
            )
        }
    }

    /**
     * Binds tripData through LiveData tied to the view lifecycle. The two flows are collected only
     * while the view is at least STARTED, and collection restarts after each stop.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.tripData.observe(viewLifecycleOwner) { tripData ->
            bindTripData(tripData)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.ticketItemFlow.collectLatest { ticket ->
                    selectedTicketPath.text = getString(R.string.ap_tourism_depart_flight_text)

                    // One of two arrow glyphs is chosen so the route reads in the direction of the
                    // active language.
                    val separator = if (languageManager.isRtl) " \u21BC " else " \u21C0 "

                    val departTitle =
                        "${ticket.originCityName}$separator${ticket.destinationCityName}"

                    selectedTicketData.text = departTitle
                    selectedTicketTime.text =
                        ticket.departureDateObject?.getDate(viewModel.tripData.value?.isPersianCalendar != false) + " - " + ticket.departureTime
                    val imageUri = ticket.imageUrl
                    val imageLoader = Coil.imageLoader(selectedTicketLogo.context)
                    // Same circular logo load as the return airline, but targeting the outbound
                    // summary's logo.
                    val imageRequest = ImageRequest.Builder(selectedTicketLogo.context)
                        .data(imageUri)
                        .target(selectedTicketLogo)
                        .apply {
                            transformations(CircleCropTransformation())
                            error(R.drawable.ic_tourism_airplane_default)
                            placeholder(R.drawable.ic_tourism_airplane_default)
                        }
                        .build()
                    imageLoader.enqueue(imageRequest)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null bundle is ignored. Each non-null bundle starts PassengerActivity with the
                // view model's passenger pack and then calls clearBundle.
                viewModel.bundleFlow.collectLatest { passengerInfo ->
                    if(passengerInfo == null) return@collectLatest
                    startActivity(
                        Intent(activity, PassengerActivity::class.java)
                            .putExtra("arg_passenger_data", viewModel.passengerDataPack())
                    )
                    viewModel.clearBundle()
                }
            }
        }
    }

    /**
     * Returning true reports the back press as handled after popping one destination.
     */
    override fun onBackPressed(): Boolean {
        findNavController().popBackStack()
        return true
    }

    /**
     * Drops the binding after the view is destroyed; it is recreated in the next
     * onViewCreated(Bundle).
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
