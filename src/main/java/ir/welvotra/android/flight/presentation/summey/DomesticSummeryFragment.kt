/*
 * Shows the summary screen of a domestic flight purchase: route, dates, passengers, prices,
 * discount code, contact details and a payment button. The view is bound in onViewCreated(view,
 * savedInstanceState), clicks go to a view model shared across the activity, and the screen
 * redraws from that view model's LiveData and flows. Child dialogs for discount codes, contact
 * details and messages report back through the listener interfaces the class implements, and are
 * wired to it each time one attaches. Payment starts with continuePurchase; an email prompt can
 * come up, and its answer either opens the contact dialog or retries the purchase with email
 * enabled.
 */
package ir.welvotra.android.flight.presentation.summey

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import toolbarutils.ToolbarHelper
import coil.load
import coil.transform.CircleCropTransformation
import contact.ContactInfoDialog
import databinding.FragmentDomesticSummeryBinding
import app.lifecycle3.EventObserver
import extensions.ViewUtils
import bushome.BaseFragment
import infodialog.InfoDialog
import ir.welvotra.android.bus.presentation.summery.DiscountCodeDialog
import ir.welvotra.android.core.currency.CurrencyFormatter as CurrencyFormat
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.core.ui.loading.LoadingView
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton
import ir.welvotra.android.flight.domain.model.TourismHybridParam
import ir.welvotra.android.flight.domain.model.TripData
import ir.welvotra.android.flight.presentation.DomesticFlightActivity
import ir.welvotra.android.passengers.domain.model.PassengerDataPack
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.base.LanguageManager
import app.base.isPersian
import app.dialog2.MessageDialog
import reflection.ClassResolver as AppNavigation
import passengerlist.PassengerListFragment
import com.dorlerio.aspardproject.app.R
import ui.theme.ThemeController as ThemeManager
import textutils.TextHelper
import javax.inject.Inject

/**
 * Summary fragment for a domestic flight booking. It acts as the listener for every dialog it
 * opens: contact info, discount code and message dialogs.
 */
@CustomerSupportMarker("f14")
class DomesticSummeryFragment :
    BaseFragment(R.layout.fragment_domestic_summery, true),
    ContactInfoDialog.Listener,
    DiscountCodeDialog.Listener,
    MessageDialog.ActionListener {

    // View binding, valid between onViewCreated and onDestroyView
    private var _binding: FragmentDomesticSummeryBinding? = null
    /**
     * Throws if read before the view is bound or after onDestroyView has cleared _binding, so only
     * use it while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so every fragment in that activity that asks for this type gets
     * the same instance and the same state.
     */
    private val summeryViewModel by activityViewModels<DomesticSummeryViewModel>()

    /**
     * Every lateinit view below is assigned in onViewCreated(view) from the binding; reading one
     * before that throws.
     */
    private lateinit var txtUserInfo: TextView
    private lateinit var txtRule: TextView
    private lateinit var txtTicketOriginPrice: TextView
    private lateinit var txtPayablePrice: TextView
    private lateinit var txtDiscountPriceRial: TextView
    private lateinit var txtDiscountPrice: TextView
    private lateinit var loadingView: LoadingView
    private lateinit var btnPayment: APStickyBottomButton
    private lateinit var btnPassengerList: AppCompatImageButton
    private lateinit var btnShowDiscount: ImageView
    private lateinit var txtDescription: TextView
    private lateinit var topDescription: View
    private lateinit var txtToast: TextView
    private lateinit var txtDiscountMessage: TextView
    private lateinit var discountCode: TextView
    private lateinit var discountMessageLayout: ViewGroup
    private lateinit var departureAirline: ImageView
    private lateinit var returnAirline: ImageView
    private lateinit var discountGroup: Group
    private lateinit var voucherGroup: View
    private lateinit var txtVoucherTitle: TextView
    private lateinit var txtVoucherPrice: TextView
    private lateinit var toolbar: Toolbar

    /**
     * Read from onViewCreated onward to choose arrow icons, the passenger list layout direction
     * and the calendar.
     */
    @Inject
    lateinit var languageManager: LanguageManager

    @Inject
    lateinit var themeManager: ThemeManager

    /**
     * Resolves the rules screen's activity class and is handed to continuePurchase for the payment
     * flow.
     */
    @Inject
    lateinit var appNavigation: AppNavigation

    private lateinit var passengerCard: CardView
    private lateinit var discountCard: CardView
    private lateinit var userInfoCard: CardView
    private lateinit var txtTripDetails: TextView
    private lateinit var txtDeparturePath: TextView
    private lateinit var txtDepartureDate: TextView
    private lateinit var txtReturnPath: TextView
    private lateinit var txtPassengersName: TextView
    private lateinit var txtReturnDate: TextView

    private fun setupToolbar(view: View) {
        // The back arrow forwards to the activity's back dispatcher, so it behaves like the system
        // back button.
        toolbar = ToolbarHelper.setupToolbar(
            fragment = this,
            view = view,
            toolbarId = R.id.toolbar,
            titleResId = R.string.ap_tourism_summary_page_title,
            activity = activity as? DomesticFlightActivity,
            onBackPressed = { activity?.onBackPressedDispatcher?.onBackPressed() },
        )
    }

    /**
     * Runs for every child fragment attach, including dialogs the system recreates after a
     * configuration change, so the dialog callbacks always reach the current instance of this
     * fragment.
     */
    private val childFragmentAttachListener =
        FragmentOnAttachListener { _, fragment ->
            when (fragment) {
                is MessageDialog -> fragment.setActionListener(this)
                is DiscountCodeDialog -> fragment.setListener(this)
                is ContactInfoDialog -> fragment.setListener(this)
            }
        }

    private fun showErrorDialog(message: String?) {
        // A null message shows nothing; an empty string still opens the dialog.
        if (null != message) {
            val dialogFragment = MessageDialog.build(
                type = 4,
                message = message,
                action1 = getString(R.string.ap_general_confirm)
            )
            dialogFragment.show(childFragmentManager, "")
        }
    }

    private fun applyRulesSpan() {
        // Colours only the placeholder phrase inside the full sentence. For example, with text
        // "Read the rules and continue" and span "rules", spanIndex is 9 and the colour covers
        // characters 9 up to 14.
        val text = getString(R.string.ap_tourism_read_rules_condition_continue_purchase)
        val span = getString(R.string.ap_tourism_rules_and_regulations_span_placeholder)

        val spanIndex = text.indexOf(span)

        val spannableString = SpannableStringBuilder(text)
        // Without an activity there is no context to resolve the colour, so the rule text is left
        // unset.
        val activity = activity ?: return
        val textColor = ContextCompat.getColor(activity, R.color.tourism_light_orange)
        spannableString.setSpan(
            ForegroundColorSpan(textColor),
            spanIndex,
            spanIndex + span.length,
            0
        )
        txtRule.setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    private fun bindTripData(tripData: TripData) {

        val isFarsi = languageManager.isPersian()
        val arrowChar = if (isFarsi) "" else ""

        // The return path, date and logo are shown only for round trips, meaning returnTicket is
        // non-null.
        ViewUtils.setVisible(txtReturnPath, tripData.returnTicket != null)
        ViewUtils.setVisible(txtReturnDate, tripData.returnTicket != null)
        ViewUtils.setVisible(returnAirline, tripData.returnTicket != null)

        val urlDepart = tripData.departTicket?.imageUrl
        // Coil shows the default airplane icon while loading, and also when loading fails or the
        // URL is null, and crops the logo to a circle.
        departureAirline.load(urlDepart) {
            crossfade(true)
            placeholder(R.drawable.ic_tourism_airplane_default)
            error(R.drawable.ic_tourism_airplane_default)
            transformations(CircleCropTransformation())
        }
        val urlReturn = tripData.returnTicket?.imageUrl
        returnAirline.load(urlReturn) {
            crossfade(false)
            placeholder(R.drawable.ic_tourism_airplane_default)
            error(R.drawable.ic_tourism_airplane_default)
            transformations(CircleCropTransformation())
        }

        val originCityName = tripData.departTicket?.originCityName
        val destinationCityName = tripData.departTicket?.destinationCityName

        txtDeparturePath.text = "$originCityName $arrowChar $destinationCityName"
        // The return line is built from the departure ticket's city names in reverse order, not
        // from returnTicket's own cities.
        txtReturnPath.text = "$destinationCityName $arrowChar $originCityName"

        // Dates are formatted in the calendar the trip data chooses. A missing ticket or date
        // leaves the text null.
        txtDepartureDate.text = tripData.departTicket?.departureDateObject?.getDateWithHour(
            isPersianCal = tripData.isPersianCalendar,
        )
        txtReturnDate.text = tripData.returnTicket?.departureDateObject?.getDateWithHour(
            isPersianCal = tripData.isPersianCalendar,
        )

        txtPassengersName.text = tripData.passengerNames

    }

    /**
     * The tag set here is the one onActionSelected matches on to handle this dialog's buttons.
     */
    private fun showEmailEmptyDialog() {
        val dialog = MessageDialog.build(
            type = 9,
            title = getString(R.string.ap_general_attention),
            message = getString(R.string.ap_tourism_error_flight_empty_email),
            action1 = getString(R.string.ap_tourism_flight_enter_email),
            action2 = getString(R.string.ap_general_continue)
        )
        dialog.show(childFragmentManager, "action_email_empty_permission")
    }

    /**
     * Called from the two-argument onViewCreated through the superclass, after binding has been
     * assigned.
     */
    override fun onViewCreated(view: View) {
        setupToolbar(view)
        passengerCard = binding.passengerCard
        discountCard = binding.discountCard
        userInfoCard = binding.userInformationCard
        txtTripDetails = binding.txtTripDetails
        txtDeparturePath = binding.txtDepartPath
        txtDepartureDate = binding.txtDepartDate
        txtReturnPath = binding.txtReturnPath
        txtPassengersName = binding.txtPassengersName
        txtReturnDate = binding.txtReturnDate

        txtUserInfo = binding.txtUserInfo
        txtRule = binding.txtRule
        txtTicketOriginPrice = binding.txtTicketOriginPrice
        txtPayablePrice = binding.txtPayablePrice
        txtDiscountPriceRial = binding.txtDiscountPriceRial
        txtDiscountPrice = binding.txtDiscountPrice
        loadingView = binding.loadingView
        btnPayment = binding.btnPayment
        btnPassengerList = binding.btnPassengerList
        btnShowDiscount = binding.btnShowDiscount
        txtDescription = binding.descriptionLayout.txtDescription
        topDescription = binding.descriptionLayout.root
        txtToast = binding.txtMessage
        txtDiscountMessage = binding.discountMessage
        discountCode = binding.discountCode
        discountMessageLayout = binding.discountMessageLayout
        departureAirline = binding.departureLogo
        returnAirline = binding.returnLogo
        discountGroup = binding.discountGroup
        voucherGroup = binding.voucherGroup
        txtVoucherTitle = binding.txtVoucherLbl
        txtVoucherPrice = binding.txtVoucherPrice

        val isPersian = languageManager.isPersian()
        val icon = if (isPersian) {
            R.drawable.ic_tourism_arrow_right_list
        } else {
            R.drawable.ic_tourism_arrow_left_list
        }
        // Persian places the trip details arrow at the start (left) side of the text, other
        // languages at the end (right) side. The passenger button gets the same icon either way.
        context?.let {
            if (isPersian) {
                btnPassengerList.setImageDrawable(ContextCompat.getDrawable(it, icon))
                txtTripDetails.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
            } else {
                btnPassengerList.setImageDrawable(ContextCompat.getDrawable(it, icon))
                txtTripDetails.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
            }


        } ?: return

        // Not reached when context is null, because the let above returns first.
        applyRulesSpan()
    }

    override fun bindListeners() {
        super.bindListeners()

        ViewUtils.setClickListener(btnPayment) {
            // If the fragment has detached, the tap is ignored.
            val context = context ?: return@setClickListener
            summeryViewModel.continuePurchase(context, appNavigation)
        }
        ViewUtils.setClickListener(txtRule) {
            // The target activity class comes from appNavigation. The extras say which help page
            // to open, and "add" carries the hybrid page parameters as JSON.
            val intent = Intent(context, appNavigation.resolveClass(-1018))

            val deepLinkInfo = Json.toJson(
                TourismHybridParam(
                    page = "rules",
                    context = "internalFlight"
                )
            )

            val b = Bundle()

            b.putInt("help_id", 0)
            b.putString(
                "page_title",
                getString(R.string.ap_tourism_fair_rules_fragment_title)
            )
            b.putString("activity", "ap_tourismfaq")
            b.putInt("hostType", 1)
            b.putBoolean("zoom", false)
            intent.putExtras(b)

            intent.putExtra("add", deepLinkInfo)

            startActivity(intent)
        }

        ViewUtils.setClickListener(passengerCard) {
            // With no trip data yet, the sheet opens with an empty list and a departure time of 0.
            val passengerList = summeryViewModel.tripData.value?.passengerList ?: arrayListOf()

            // beepAnimation is true only in the light theme.
            PassengerListFragment.newInstance(
                passengerList = passengerList,
                departDate = summeryViewModel.tripData.value?.dataPacks?.departureDay?.time
                    ?: 0L,
                beepAnimation = !themeManager.isDarkTheme(),
                hasHeader = false,
                isPersian = languageManager.isPersian()
            ).show(childFragmentManager, null)
        }

        ViewUtils.setClickListener(discountCard) {
            // Opens with whatever code the view model holds as pending and an empty message. The
            // result comes back through onDiscountApplied or onDiscountCleared.
            val dialog = DiscountCodeDialog.newInstance(
                summeryViewModel.getPendingDiscountCode(),
                "",
                summeryViewModel.tripData.value?.tripId
            )
            dialog.show(childFragmentManager, null)
        }

        ViewUtils.setClickListener(userInfoCard) {
            // A null email is passed as an empty string. The confirmed values return through
            // onContactConfirmed.
            val dialog = ContactInfoDialog.newInstance(
                email = summeryViewModel.getCurrentEmail() ?: "",
                mobile = summeryViewModel.getCurrentMobile()
            )
            dialog.show(childFragmentManager, null)
        }

        ViewUtils.setClickListener(txtTripDetails) {
            // The trip data may still be null here if the view model has not produced any yet.
            val dialog = TripDetailsFragment.newInstance(
                tripData = summeryViewModel.tripData.value,
                isPersian = languageManager.isPersian()
            )
            dialog.show(childFragmentManager, null)
        }

    }

    override fun observeViewModel() {
        super.observeViewModel()

        summeryViewModel.tripData.observe(viewLifecycleOwner) { tripData ->
            bindTripData(tripData)
        }

        summeryViewModel.tripLabel.observe(viewLifecycleOwner) { s ->
            if (s != null) {
                txtUserInfo.text = s
            }
        }

        // Acts only on a non-empty text. typ 1 shows a toast-like message, 2 an error dialog, 3
        // the top description banner, and 4 an info dialog; any other typ is ignored but still
        // cleared.
        summeryViewModel.message.observe(viewLifecycleOwner) {
            if (it != null && it.txt?.isNotEmpty() == true) {
                when (it.typ) {
                    1 -> {
                        TextHelper.showMessage(txtToast, it.txt ?: "")
                    }
                    2 -> {
                        showErrorDialog(it.txt)
                    }
                    3 -> {
                        ViewUtils.show(topDescription)
                        txtDescription.text = it.txt
                    }
                    4 -> {
                        InfoDialog.create(it.txt ?: "")
                            .show(childFragmentManager, "")
                    }
                }

                // Clearing stops LiveData from handing the same message to a new observer, for
                // example after the view is recreated.
                summeryViewModel.clearMessage()
            }
        }

        // Hides the discount rows and shows the undiscounted payable amount on both the price
        // field and the button. A later discountResult emission overwrites these values.
        summeryViewModel.servicePrice.observe(viewLifecycleOwner) {
            ViewUtils.hide(discountGroup)
            txtPayablePrice.text = CurrencyFormat.getInstance().format(it)
            btnPayment.setText(getString(R.string.ap_tourism_payment, CurrencyFormat.getInstance().format(it)))
        }

        summeryViewModel.basePrice.observe(viewLifecycleOwner) {
            txtTicketOriginPrice.text = CurrencyFormat.getInstance().format(it)
        }

        summeryViewModel.discountAmount.observe(viewLifecycleOwner) {
            // The voucher row is hidden only when the amount is exactly 0. A null amount still
            // shows the row.
            if (it == null || it != 0L) {
                ViewUtils.show(voucherGroup)
                txtVoucherTitle.text = getString(R.string.ap_tourism_included_items_label)
                txtVoucherPrice.text = CurrencyFormat.getInstance().formatAmountText(it.toString())
            } else {
                ViewUtils.hide(voucherGroup)
            }

        }

        // Observed with the fragment itself, not viewLifecycleOwner, as the lifecycle owner. If a
        // title is present it is added in parentheses after the label, e.g. "label (title)".
        summeryViewModel.discountTitle.observe(this) { title ->
            if (title != null && title.isNotEmpty()) {
                txtVoucherTitle.text = getString(R.string.ap_tourism_included_items_label) + " ($title)"
            } else {
                txtVoucherTitle.text = getString(R.string.ap_tourism_included_items_label)
            }
        }

        // Collects only while the fragment is at least STARTED. collectLatest lets a new loading
        // value replace one that is still being handled.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                summeryViewModel.loading.collectLatest {
                    ViewUtils.setVisible(loadingView, it)
                }
            }
        }

        // Also observed with the fragment itself as owner. The dialog goes to
        // parentFragmentManager, so childFragmentAttachListener does not wire it to this fragment.
        summeryViewModel.errorMessage.observe(this) { message ->
            if (message != null) {
                discountCode.text = ""

                MessageDialog.build(
                    type = 2,
                    title = getString(R.string.ap_general_error),
                    message = if (message == "") getString(R.string.ap_general_error_retrieve_server_data)
                    else message,
                    action1 = getString(R.string.ap_general_confirm)
                ).show(parentFragmentManager, "")
            }
        }

        summeryViewModel.emailRequired.observe(viewLifecycleOwner) {
            if (it == true) {
                showEmailEmptyDialog()
            }
        }

        // Code 2 clears the code, hides the inline message and reopens the discount dialog with
        // the returned code and message. Any other code shows the inline message for 1500 ms.
        summeryViewModel.discountStatus.observe(viewLifecycleOwner) { it ->
            it?.let {
                if (it.code == 2) {
                    discountCode.text = ""
                    ViewUtils.invisible(discountMessageLayout)

                    val dialog = DiscountCodeDialog.newInstance(
                        it.discountCode,
                        it.message,
                        summeryViewModel.tripData.value?.tripId
                    )
                    dialog.show(childFragmentManager, "")
                } else {
                    ViewUtils.show(discountMessageLayout)
                    // An empty message keeps whatever text the layout showed before.
                    if (it.message.isNotEmpty())
                        txtDiscountMessage.text = it.message
                    discountMessageLayout.postDelayed(
                        {
                            ViewUtils.invisible(discountMessageLayout)
                        },
                        1500
                    )
                }
            }
        }

        summeryViewModel.canPay.observe(viewLifecycleOwner) {
            if (it) {
                // The three flags start DomesticFlightActivity in a fresh task and clear every
                // activity above it.
                val intent = Intent(activity, DomesticFlightActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            }
        }

        summeryViewModel.navigation.observe(viewLifecycleOwner, EventObserver<Intent> {
            startActivity(it)
        })

        // Each non-null result shows the discount rows. It then overwrites the original price, the
        // payable price, the payment button text and the discount amount, replacing what
        // servicePrice set.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                summeryViewModel.discountResult.collectLatest {
                    it?.let {
                        ViewUtils.show(txtDiscountPriceRial)
                        ViewUtils.show(discountGroup)
                        txtTicketOriginPrice.text = CurrencyFormat.getInstance().format(it.originalPrice)
                        txtPayablePrice.text =
                            CurrencyFormat.getInstance().format(it.finalPrice)
                        btnPayment.setText(
                            getString(
                                R.string.ap_tourism_payment,
                                CurrencyFormat.getInstance().format(it.finalPrice)
                            ))
                        txtDiscountPrice.text =
                            CurrencyFormat.getInstance().format(it.discount)
                    }
                }
            }
        }

    }

    override fun onBackPressed(): Boolean {
        // Always returns true.
        activity?.finish()
        return true
    }

    override fun onContactConfirmed(number: String, email: String) {
        // The view model receives the contact details in mobile-then-email order.
        summeryViewModel.setContactInfo(number, email)
    }

    //region MessageDialog.Listener


    override fun onActionSelected(dialog: MessageDialog, action: Int): Boolean {
        // Only the email prompt from showEmailEmptyDialog is handled here. Every other dialog tag
        // falls through, and the method always returns false.
        when (dialog.tag) {
            "action_email_empty_permission" -> {
                // The first button opens the contact dialog so an email can be entered. Any other
                // button enables the email setting in the view model and retries the purchase.
                if (action == R.id.dialogAction1Btn) {
                    val dialog = ContactInfoDialog.newInstance(
                        email = summeryViewModel.getCurrentEmail() ?: "",
                        mobile = summeryViewModel.getCurrentMobile()
                    )
                    dialog.show(childFragmentManager, null)
                } else {
                    summeryViewModel.setEmailEnabled(true)
                    context?.let {
                        summeryViewModel.continuePurchase(it, appNavigation)
                    }
                }
            }
        }
        return false
    }

    //endregion MessageDialog.Listener

    override fun onDiscountCleared() {
        // Clears the visible code before the view model drops the discount state.
        discountCode.text = ""
        summeryViewModel.resetDiscount()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registered on attach and removed in onDetach, so dialogs only hold a listener reference
        // while this fragment is attached.
        childFragmentManager.addFragmentOnAttachListener(childFragmentAttachListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The lateinit view fields still point to the old views after this.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()

        // Pairs with the registration in onAttach.
        childFragmentManager.removeFragmentOnAttachListener(childFragmentAttachListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is assigned first, so binding is non-null for everything the superclass call
        // and updatePassengers trigger.
        _binding = FragmentDomesticSummeryBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        // Both arguments may be null when the fragment was created without them, and the view
        // model gets them as they are.
        summeryViewModel.updatePassengers(
            arguments?.getParcelable<PassengerDataPack>(
                "arg_passenger_trip_data"
            ),
            this.arguments?.getParcelableArrayList("arg_passenger_selected_list")
        )
    }

    override fun onDiscountApplied(code: String) {
        // The code appears at once. Whether it is accepted is shown later by the discountStatus
        // and discountResult observers.
        discountCode.text = code
        summeryViewModel.submitDiscountCode(code)
    }
}
