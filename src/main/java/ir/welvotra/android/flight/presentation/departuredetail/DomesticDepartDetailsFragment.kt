/*
 * Shows the departure-ticket detail screen of a domestic flight search and moves the user on from
 * it. onViewCreated(view, Bundle) binds the layout, passes the trip arguments to
 * DomesticDepartDetailsViewModel and fills the refund section. The view model's trip LiveData
 * redraws route, airline, fare and voucher rows. Two lifecycle-bound flows either open the
 * return-flight screen or start PassengerActivity. A message LiveData shows inline text, dialogs
 * or a top banner. The expand buttons, voucher checkbox and proceed button feed state back to the
 * view model or toggle local sections.
 */
package ir.welvotra.android.flight.presentation.departuredetail

import bushome.BaseFragment
import flightdetail.RefundAdapter
import app.dialog2.MessageDialog
import app.ui.extensions.navigateToDestinationSafely
import extensions.ViewUtils
import com.dorlerio.aspardproject.app.R
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import flightbinding.DomesticDepartDetailsBinding
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.cyvirel.app.views.widgets.spinnermenu.ExpandableLinearLayout as ExpandableLayout
import ir.welvotra.android.core.currency.CurrencyFormatter as CurrencyFormat
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton
import ir.welvotra.android.flight.domain.model.TripData
import ir.welvotra.android.flight.presentation.DomesticFlightActivity
import ir.welvotra.android.passengers.presentation.PassengerActivity
import toolbarutils.ToolbarHelper
import textutils.TextHelper
import infodialog.InfoDialog
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Fragment for the departure leg. The view model owns trip data, refund policies and navigation
 * state. The fragment only copies values into views and forwards clicks.
 */
@CustomerSupportMarker("f8")
class DomesticDepartDetailsFragment :
    BaseFragment(R.layout.fragment_domestic_depart_details, true) {

    private val viewModel: DomesticDepartDetailsViewModel by viewModels()
    private var _binding: DomesticDepartDetailsBinding? = null
    /**
     * Throws NullPointerException whenever _binding is null, that is, before the two-argument
     * onViewCreated runs and after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * View references copied out of the binding in onViewCreated(view). Reading any of them before
     * that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var toolbar: Toolbar
    lateinit var originNameText: TextView
    lateinit var originDateText: TextView
    lateinit var originTimeText: TextView
    lateinit var destinationNameText: TextView
    lateinit var destinationDateText: TextView
    lateinit var destinationTimeText: TextView
    lateinit var flightClassText: TextView
    lateinit var weightText: TextView
    lateinit var flightTypeText: TextView
    lateinit var flightNumberText: TextView
    lateinit var airlineNameText: TextView
    lateinit var airlineNumberText: TextView
    lateinit var classRateText: TextView
    lateinit var adultPriceText: TextView
    lateinit var adultTitleText: TextView
    lateinit var adultCountText: TextView
    lateinit var childPriceText: TextView
    lateinit var childTitleText: TextView
    lateinit var childCountText: TextView
    lateinit var infantPriceText: TextView
    lateinit var infantTitleText: TextView
    lateinit var infantCountText: TextView
    lateinit var adultPriceLayout: ViewGroup
    lateinit var childPriceLayout: ViewGroup
    lateinit var infantPriceLayout: ViewGroup
    lateinit var adultCountVoucherText: TextView
    lateinit var adultTitleVoucherText: TextView
    lateinit var adultPriceVoucherText: TextView
    lateinit var adultPriceLayoutVoucher: ViewGroup
    lateinit var childCountVoucherText: TextView
    lateinit var childTitleVoucherText: TextView
    lateinit var childPriceVoucherText: TextView
    lateinit var childPriceLayoutVoucher: ViewGroup
    lateinit var infantCountVoucherText: TextView
    lateinit var infantTitleVoucherText: TextView
    lateinit var infantPriceVoucherText: TextView
    lateinit var infantPriceLayoutVoucher: ViewGroup
    lateinit var totalAmountText: TextView
    lateinit var totalAmountLabelText: TextView
    lateinit var airlineView: ImageView
    lateinit var proceedButton: APStickyBottomButton
    lateinit var scrollView: ScrollView
    lateinit var priceArrow: ImageView
    lateinit var refundArrow: ImageView
    lateinit var priceExpandable: ExpandableLayout
    lateinit var refundList: RecyclerView
    lateinit var refundLayout: View
    lateinit var voucherLayout: View
    lateinit var voucherText: TextView
    lateinit var voucherCheckBox: CheckBox
    lateinit var refundExpandButton: CardView
    lateinit var priceExpandButton: CardView

    lateinit var descriptionText: TextView
    lateinit var topDescription: View
    lateinit var messageText: TextView

    /**
     * Created once per fragment instance and reused across view recreations. showRefundList
     * attaches it to the list each time it runs.
     */
    val refundAdapter = RefundAdapter()

    /**
     * Both sections start expanded, so the first tap on either button collapses it and turns its
     * arrow from 0 to 180 degrees.
     */
    var refundExpanded: Boolean = true
    var priceExpanded: Boolean = true

    /**
     * Caller supplies the direction: 0→180 on collapse, 180→0 on expand. Each call builds a fresh
     * 300 ms linear animator, so overlapping taps start independent animations.
     */
    private fun createRotationAnimator(view: View, start: Float, end: Float): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, "rotation", start, end).apply {
            duration = 300
            interpolator = LinearInterpolator()
        }
    }

    /**
     * Empties the adapter as well as hiding the list, so the next expansion repopulates it from
     * viewModel.policies through showRefundList.
     */
    private fun clearRefundList() {
        refundAdapter.clear()
        ViewUtils.hide(refundList)
    }

    private fun setupToolbar(view: View) {
        toolbar = ToolbarHelper.setupToolbar(
            fragment = this,
            view = view,
            toolbarId = R.id.toolbar_d_flight_depart_detail,
            titleResId = R.string.ap_tourism_depart_ticket_price_details,
            activity = activity as? DomesticFlightActivity,
            onBackPressed = { activity?.onBackPressedDispatcher?.onBackPressed() }
        )
    }

    /**
     * A null message returns without showing anything. The dialog is added to childFragmentManager
     * with an empty tag.
     */
    private fun showMessageDialog(value: String?) {
        val message = value ?: return
        MessageDialog.build(
            type = 4,
            message = message,
            action1 = getString(R.string.ap_general_confirm)
        ).show(childFragmentManager, "")
    }

    /**
     * Null or empty policies hide the whole refund section. Otherwise the layout and list are
     * shown and the adapter is re-attached and refilled. Runs once at view creation and again on
     * every refund re-expansion.
     */
    private fun showRefundList() {
        if (viewModel.policies.isNullOrEmpty()) {
            ViewUtils.hide(refundLayout)
        } else {
            ViewUtils.show(refundLayout)
            ViewUtils.show(refundList)
            refundList.adapter = refundAdapter
            viewModel.policies?.let { refunds ->
                refundAdapter.setItems(refunds)
            }
        }
    }

    /**
     * Copies binding views into the lateinit fields. Must run before bindListeners or bindTripData
     * touch those fields.
     */
    override fun onViewCreated(view: View) {
        setupToolbar(view)
        originNameText = binding.txtOriginName
        originDateText = binding.txtOriginDate
        originTimeText = binding.txtOriginTime
        destinationNameText = binding.txtDestinationName
        destinationDateText = binding.txtDestinationDate
        destinationTimeText = binding.txtDestinationTime
        flightClassText = binding.txtFlightClassValue
        weightText = binding.txtWeight
        flightTypeText = binding.txtFlightTypeValue
        flightNumberText = binding.txtFlightNumberValue
        airlineNameText = binding.airlineName
        airlineNumberText = binding.airlineNumber
        classRateText = binding.txtClassRateValue
        adultPriceText = binding.tvAdultPrice
        adultTitleText = binding.tvAdultTitle
        adultCountText = binding.tvAdultCount
        childPriceText = binding.tvChildPrice
        childTitleText = binding.tvChildTitle
        childCountText = binding.tvChildCount
        infantPriceText = binding.tvInfantPrice
        infantTitleText = binding.tvInfantTitle
        infantCountText = binding.tvInfantCount
        totalAmountText = binding.tvTotalAmount
        totalAmountLabelText = binding.txtTotalAmountLabel
        airlineView = binding.airlineView
        proceedButton = binding.btnProceed
        scrollView = binding.scrollView
        priceArrow = binding.imgPriceArrow
        priceExpandable = binding.priceExpandView
        refundList = binding.refundList
        refundLayout = binding.refundLayout
        refundExpandButton = binding.btnRefundExpand
        priceExpandButton = binding.btnPriceExpand
        refundArrow = binding.imgRefundArrow

        voucherLayout = binding.voucherLayout
        voucherText = binding.txtVoucher
        voucherCheckBox = binding.chVoucher

        topDescription = binding.topDescriptionLayout.root
        descriptionText = binding.topDescriptionLayout.txtDescription
        messageText = binding.txtMessage

        adultPriceLayout = binding.adultPriceLayout
        childPriceLayout = binding.childPriceLayout
        infantPriceLayout = binding.infantPriceLayout

        adultCountVoucherText = binding.tvAdultCountVoucher
        adultTitleVoucherText = binding.tvAdultTitleVoucher
        adultPriceVoucherText = binding.tvAdultPriceVoucher
        adultPriceLayoutVoucher = binding.adultPriceLayoutVoucher
        childCountVoucherText = binding.tvChildCountVoucher
        childTitleVoucherText = binding.tvChildTitleVoucher
        childPriceVoucherText = binding.tvChildPriceVoucher
        childPriceLayoutVoucher = binding.childPriceLayoutVoucher
        infantCountVoucherText = binding.tvInfantCountVoucher
        infantTitleVoucherText = binding.tvInfantTitleVoucher
        infantPriceVoucherText = binding.tvInfantPriceVoucher
        infantPriceLayoutVoucher = binding.infantPriceLayoutVoucher
    }

    override fun bindListeners() {
        super.bindListeners()

        // The view model is told of every change. bindTripData reads isChecked directly when it
        // runs, so totals and voucher rows follow the box state at the moment trip data arrives.
        voucherCheckBox.setOnCheckedChangeListener { _, isChecked -> viewModel.setItemChecked(isChecked) }
        // Toggles the refund section. Collapsing clears and hides the list; expanding rebuilds it
        // from the view model. The flag flips only after the branch, so the branch sees the state
        // before the tap.
        ViewUtils.setClickListener(refundExpandButton) {
            if (refundExpanded) {
                createRotationAnimator(refundArrow, 0f, +180f).start()
                clearRefundList()
            } else {
                createRotationAnimator(refundArrow, 180f, 0f).start()
                showRefundList()
                // Posted to the view's queue so the scroll runs after the current work. The newly
                // shown list then counts toward the scroll range.
                scrollView.post { scrollView.scrollTo(0, scrollView.bottom) }
            }
            refundExpanded = !refundExpanded
        }
        // The flag flips before visibility is applied. A tap with priceExpanded true sets it false
        // and hides priceExpandable; a tap with false shows it again.
        ViewUtils.setClickListener(priceExpandButton) {
            if (priceExpanded) {
                scrollView.post { scrollView.scrollTo(0, scrollView.bottom) }
                createRotationAnimator(priceArrow, 0f, +180f).start()
            } else {
                createRotationAnimator(priceArrow, 180f, 0f).start()
            }
            priceExpanded = !priceExpanded
            ViewUtils.setVisible(priceExpandable, priceExpanded)
        }
        ViewUtils.setClickListener(proceedButton) {
            // activity may be null if the fragment is detached. It is passed through as is.
            viewModel.dispatchTripBundle(activity)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each emitted TripData redraws every field through bindTripData.
        viewModel.tripDataLiveData.observe(viewLifecycleOwner) { bindTripData(it) }

        // repeatOnLifecycle cancels collection below STARTED and starts a new collector on each
        // return to STARTED. Null values are skipped. clearRoundTripState is called right after
        // navigating so the same value is not acted on again when collection restarts.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.roundTripStateFlow.collectLatest {
                    it ?: return@collectLatest
                    navigateToDestinationSafely(
                        R.id.action_domesticDepartDetailsFragment_to_domesticReturnFragment,
                        it
                    )
                    viewModel.clearRoundTripState()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Same pattern for a one-way trip. The emitted value only triggers the launch; the
                // extra comes from buildPassengerDataPack.
                viewModel.oneWayStateFlow.collectLatest {
                    it ?: return@collectLatest
                    startActivity(
                        Intent(activity, PassengerActivity::class.java).apply {
                            // PassengerActivity reads its data from the "arg_passenger_data"
                            // extra.
                            putExtra("arg_passenger_data", viewModel.buildPassengerDataPack())
                        }
                    )
                    viewModel.clearOneWayState()
                }
            }
        }

        // Null bodies or empty text return early without clearMessage. Otherwise typ picks the
        // display: 1 inline message text, 2 MessageDialog, 3 shows the top description banner, 4
        // InfoDialog. Any other typ shows nothing but is still cleared.
        viewModel.messageLiveData.observe(viewLifecycleOwner) { messageBody ->
            val body = messageBody ?: return@observe
            val text = body.txt
            if (text.isNullOrEmpty()) return@observe
            when (body.typ) {
                1 -> TextHelper.showMessage(messageText, text)
                2 -> showMessageDialog(body.txt)
                3 -> {
                    ViewUtils.show(topDescription)
                    descriptionText.text = body.txt
                }
                4 -> InfoDialog.create(text).show(childFragmentManager, "")
            }
            viewModel.clearMessage()
        }
    }

    /**
     * Pops this fragment off the navigation stack and returns true, so the back press counts as
     * handled here.
     */
    override fun onBackPressed(): Boolean {
        findNavController().popBackStack()
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view tree is no longer reachable through it. Later
        // binding reads throw until the next onViewCreated.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is assigned before super.onViewCreated, so any binding use from that call
        // onward finds it non-null.
        _binding = DomesticDepartDetailsBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        // Without arguments both values are null. With arguments but no filter key, getBoolean
        // returns false. A missing trip key gives null data.
        viewModel.updateTripData(
            data = arguments?.getParcelable("arg_domestic_trip_data"),
            justAvailable = arguments?.getBoolean("arg_domestic_filter_available_only")
        )
        // Reads viewModel.policies right after updateTripData, so the refund section reflects
        // whatever that call left in place.
        showRefundList()
    }

    /**
     * Redraws the whole screen from one TripData. Most fields come from departTicket, and a null
     * ticket leaves those texts null or blank rather than failing.
     */
    private fun bindTripData(it: TripData) {
        // Voucher checkbox row visibility depends only on the adult discount description, not on
        // child or infant discounts.
        if (!it.departTicket?.discountInfo?.adultDiscountInfo?.description.isNullOrEmpty()) {
            ViewUtils.show(voucherLayout)
            voucherText.text = it.departTicket?.discountInfo?.adultDiscountInfo?.description
        } else{
            ViewUtils.hide(voucherLayout)
        }
        // A missing discount counts as 0. A zero adult discount shows payablePrice. Any non-zero
        // amount, e.g. 50000, shows originPrice instead, with discounts listed in the voucher rows
        // below.
        val discountAmount = it.departTicket?.discountInfo?.adultDiscountInfo?.amount ?: 0L
        val price = if (discountAmount == 0L) it.departTicket?.payablePrice else it.departTicket?.originPrice
        originNameText.text = it.departTicket?.originCityName
        originDateText.text = it.departTicket?.departureDateObject?.getDate(it.isPersianCalendar)
        originTimeText.text = it.departTicket?.departureTime
        destinationNameText.text = it.departTicket?.destinationCityName
        destinationDateText.text = it.departTicket?.arrivalDateObject?.getDate(it.isPersianCalendar)
        destinationTimeText.text = it.departTicket?.landingTime
        // Locale.US keeps lowercasing independent of the device locale. "B" and "b" both map to
        // business, "E" to economy, and any other or null code shows blank.
        flightClassText.text = when (it.departTicket?.classId?.lowercase(Locale.US)) {
            "b" -> getString(R.string.ap_tourism_flight_class_business)
            "e" -> getString(R.string.ap_tourism_flight_class_economy)
            else -> ""
        }
        weightText.text = it.departTicket?.baggageAllowance ?: ""
        // A null isCharter leaves flightTypeText unchanged from its previous value.
        it.departTicket?.isCharter?.let { isCharter ->
            flightTypeText.text = if (isCharter) {
                getString(R.string.ap_tourism_flight_type_charter)
            } else {
                getString(R.string.ap_tourism_flight_type_system)
            }
        }
        val airlineImage = it.departTicket?.imageUrl
        val imageLoader = Coil.imageLoader(airlineView.context)
        // Coil loads the airline logo, cropped to a circle. The default airplane drawable shows
        // while loading and when loading fails, including when imageUrl is null.
        ImageRequest.Builder(airlineView.context)
            .data(airlineImage)
            .target(airlineView)
            .placeholder(R.drawable.ic_tourism_airplane_default)
            .error(R.drawable.ic_tourism_airplane_default)
            .transformations(CircleCropTransformation())
            .build()
            .let { request -> imageLoader.enqueue(request) }

        flightNumberText.text = it.departTicket?.flightNumber ?: ""
        airlineNameText.text = it.departTicket?.airlineName ?: ""
        airlineNumberText.text = it.departTicket?.shortAircraft ?: ""
        classRateText.text = it.departTicket?.classRate

        // A null price or field is formatted as 0.
        adultPriceText.text = CurrencyFormat.getInstance().formatAmountText((price?.priceAdult ?: 0L).toString())
        childPriceText.text = CurrencyFormat.getInstance().formatAmountText((price?.priceChild ?: 0L).toString())
        infantPriceText.text = CurrencyFormat.getInstance().formatAmountText((price?.priceInfant ?: 0L).toString())

        // Renders multiplier prefixes such as "2 x ".
        adultCountText.text = "${it.passengerPack.adultCount} x "
        childCountText.text = "${it.passengerPack.childCount} x "
        infantCountText.text = "${it.passengerPack.infantCount} x "

        // Child and infant fare rows appear only for non-zero counts. The adult row is always
        // visible.
        ViewUtils.setVisible(childPriceLayout, it.passengerPack.childCount != 0)
        ViewUtils.setVisible(infantPriceLayout, it.passengerPack.infantCount != 0)

        adultTitleText.text = getString(
            R.string.ap_tourism_details_adult_ticket, it.passengerPack.adultCount
        )
        childTitleText.text = getString(
            R.string.ap_tourism_details_child_ticket, it.passengerPack.childCount
        )
        infantTitleText.text = getString(
            R.string.ap_tourism_details_infant_ticket, it.passengerPack.infantCount
        )

        totalAmountLabelText.text = getString(
            R.string.ap_tourism_flight_details_total_price, it.passengerPack.totalCount
        )
        // Total comes from TripData.getDepartTotalPrice, with the current checkbox state passed
        // in.
        totalAmountText.text = CurrencyFormat.getInstance().formatAmount(it.getDepartTotalPrice(voucherCheckBox.isChecked))


        // Adult voucher row needs a non-zero adult discount and a checked box. Unlike the child
        // and infant rows below, it does not check the passenger count.
        if ((it.departTicket?.discountInfo?.adultDiscountInfo?.amount ?: 0L) != 0L && voucherCheckBox.isChecked) {
            ViewUtils.show(adultPriceLayoutVoucher)
            adultCountVoucherText.text = "${it.passengerPack.adultCount} x "
            adultTitleVoucherText.text =
                "${it.departTicket?.discountInfo?.adultDiscountInfo?.title} (${getString(R.string.ap_tourism_adult_label)})"
            adultPriceVoucherText.text =
                CurrencyFormat.getInstance().formatAmount(it.departTicket?.discountInfo?.adultDiscountInfo?.amount)
        } else {
            ViewUtils.hide(adultPriceLayoutVoucher)
        }

        // Child voucher row needs a non-zero child discount, at least one child and a checked box.
        // Failing any of these hides it.
        if ((it.departTicket?.discountInfo?.childDiscountInfo?.amount ?: 0L) != 0L && it.passengerPack.childCount > 0 && voucherCheckBox.isChecked) {
            ViewUtils.show(childPriceLayoutVoucher)
            childCountVoucherText.text = "${it.passengerPack.childCount} x "
            childTitleVoucherText.text =
                "${it.departTicket?.discountInfo?.childDiscountInfo?.title} (${getString(R.string.ap_tourism_child_label)})"
            childPriceVoucherText.text =
                CurrencyFormat.getInstance().formatAmount(it.departTicket?.discountInfo?.childDiscountInfo?.amount)
        } else {
            ViewUtils.hide(childPriceLayoutVoucher)
        }

        // Same three conditions for infants, using the infant discount and count.
        if ((it.departTicket?.discountInfo?.infantDiscountInfo?.amount ?: 0L) != 0L && it.passengerPack.infantCount > 0 && voucherCheckBox.isChecked) {
            ViewUtils.show(infantPriceLayoutVoucher)
            infantCountVoucherText.text = "${it.passengerPack.infantCount} x "
            infantTitleVoucherText.text =
                "${it.departTicket?.discountInfo?.infantDiscountInfo?.title} (${getString(R.string.ap_tourism_baby_label)})"
            infantPriceVoucherText.text =
                CurrencyFormat.getInstance().formatAmount(it.departTicket?.discountInfo?.infantDiscountInfo?.amount)
        } else {
            ViewUtils.hide(infantPriceLayoutVoucher)
        }
    }
}
