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
import appbar.setup
import coil.load
import coil.transform.CircleCropTransformation
import contactinfo.ContactInfoFragment
import databinding.FragmentDomesticSummeryBinding
import event.EventObserver
import extensions.hide
import extensions.hideView
import extensions.setOnClick
import app.ui.extensions.show
import extensions.showIf
import flightbase.BaseFragment
import flightbase.SummeryViewModel
import infodialog.InfoDialog
import ir.welvotra.android.core.currency.CurrencyFormat
import ir.welvotra.android.core.currency.CurrencyFormatter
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
import res.Colors
import res.Drawables
import app.resources3.ResourceIds as Ids
import res.Layouts
import res.Strings
import ui.theme.ThemeController as ThemeManager
import toast.TextHelper

@CustomerSupportMarker("f14")
class DomesticSummeryFragment :
    BaseFragment(Layouts.fragment_domestic_summery, true),
    ContactInfoFragment.Listener,
    DiscountFragment.Listener,
    MessageDialog.Listener {

    // View binding, valid between onViewCreated and onDestroyView
    private var _binding: FragmentDomesticSummeryBinding? = null
    private val binding get() = _binding!!

    private val summeryViewModel by activityViewModels<SummeryViewModel>()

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

    lateinit var languageManager: LanguageManager

    lateinit var themeManager: ThemeManager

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
        toolbar = setup(
            view = view,
            toolbarId = Ids.toolbar,
            titleRes = Strings.ap_tourism_summary_page_title,
            activity = activity as? DomesticFlightActivity,
            onBack = { activity?.onBackPressedDispatcher?.onBackPressed() },
        )
    }

    private val childFragmentAttachListener =
        FragmentOnAttachListener { _, fragment ->
            when (fragment) {
                is MessageDialog -> fragment.setListener(this)
                is DiscountFragment -> fragment.setListener(this)
                is ContactInfoFragment -> fragment.setListener(this)
            }
        }

    private fun showErrorDialog(message: String?) {
        if (null != message) {
            val dialogFragment = MessageDialog.createDialog(
                type = 4,
                subtitle = message,
                action1Title = getString(Strings.ap_general_confirm)
            )
            dialogFragment.show(childFragmentManager, "")
        }
    }

    private fun applyRulesSpan() {
        val text = getString(Strings.ap_tourism_read_rules_condition_continue_purchase)
        val span = getString(Strings.ap_tourism_rules_and_regulations_span_placeholder)

        val spanIndex = text.indexOf(span)

        val spannableString = SpannableStringBuilder(text)
        val activity = activity ?: return
        val textColor = ContextCompat.getColor(activity, Colors.tourism_light_orange)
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

        txtReturnPath.showIf(tripData.returnTicket != null)
        txtReturnDate.showIf(tripData.returnTicket != null)
        returnAirline.showIf(tripData.returnTicket != null)

        val urlDepart = tripData.departTicket?.imageUrl
        departureAirline.load(urlDepart) {
            crossfade(true)
            placeholder(Drawables.ic_tourism_airplane_default)
            error(Drawables.ic_tourism_airplane_default)
            transformations(CircleCropTransformation())
        }
        val urlReturn = tripData.returnTicket?.imageUrl
        returnAirline.load(urlReturn) {
            crossfade(false)
            placeholder(Drawables.ic_tourism_airplane_default)
            error(Drawables.ic_tourism_airplane_default)
            transformations(CircleCropTransformation())
        }

        val originCityName = tripData.departTicket?.originCityName
        val destinationCityName = tripData.departTicket?.destinationCityName

        txtDeparturePath.text = "$originCityName $arrowChar $destinationCityName"
        txtReturnPath.text = "$destinationCityName $arrowChar $originCityName"

        txtDepartureDate.text = tripData.departTicket?.departureDateObject?.getDateWithHour(
            isJalali = tripData.isPersianCalendar,
        )
        txtReturnDate.text = tripData.returnTicket?.departureDateObject?.getDateWithHour(
            isJalali = tripData.isPersianCalendar,
        )

        txtPassengersName.text = tripData.passengerNames

    }

    private fun showEmailEmptyDialog() {
        val dialog = MessageDialog.createDialog(
            type = 9,
            title = getString(Strings.ap_general_attention),
            subtitle = getString(Strings.ap_tourism_error_flight_empty_email),
            action1Title = getString(Strings.ap_tourism_flight_enter_email),
            action2Title = getString(Strings.ap_general_continue)
        )
        dialog.show(childFragmentManager, "action_email_empty_permission")
    }

    override fun bindViews(view: View) {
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
            Drawables.ic_tourism_arrow_right_list
        } else {
            Drawables.ic_tourism_arrow_left_list
        }
        context?.let {
            if (isPersian) {
                btnPassengerList.setImageDrawable(ContextCompat.getDrawable(it, icon))
                txtTripDetails.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
            } else {
                btnPassengerList.setImageDrawable(ContextCompat.getDrawable(it, icon))
                txtTripDetails.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
            }


        } ?: return

        applyRulesSpan()
    }

    override fun setupClickListeners() {
        super.setupClickListeners()

        btnPayment.setOnClick {
            val context = context ?: return@setOnClick
            summeryViewModel.startPayment(context, appNavigation)
        }
        txtRule.setOnClick {
            val intent = Intent(context, appNavigation.resolveClass(-1018))

            val deepLinkInfo = Json.toJson(
                TourismHybridParam(
                    page = "rules",
                    source = "internalFlight"
                )
            )

            val b = Bundle()

            b.putInt("help_id", 0)
            b.putString(
                "page_title",
                getString(Strings.ap_tourism_fair_rules_fragment_title)
            )
            b.putString("activity", "ap_tourismfaq")
            b.putInt("hostType", 1)
            b.putBoolean("zoom", false)
            intent.putExtras(b)

            intent.putExtra("add", deepLinkInfo)

            startActivity(intent)
        }

        passengerCard.setOnClick {
            val passengerList = summeryViewModel.tripData.value?.passengerList ?: arrayListOf()

            PassengerListFragment.newInstance(
                passengerList = passengerList,
                departDate = summeryViewModel.tripData.value?.dataPacks?.departureDay?.time
                    ?: 0L,
                beepAnimation = !themeManager.isDark(),
                hasHeader = false,
                isPersian = languageManager.isPersian()
            ).show(childFragmentManager, null)
        }

        discountCard.setOnClick {
            val dialog = DiscountFragment.newInstance(
                summeryViewModel.discountInfo,
                "",
                summeryViewModel.isPersian
            )
            dialog.show(childFragmentManager, null)
        }

        userInfoCard.setOnClick {
            val dialog = ContactInfoFragment.newInstance(
                email = summeryViewModel.email ?: "",
                mobile = summeryViewModel.mobile
            )
            dialog.show(childFragmentManager, null)
        }

        txtTripDetails.setOnClick {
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

        summeryViewModel.userInfo.observe(viewLifecycleOwner) { s ->
            if (s != null) {
                txtUserInfo.text = s
            }
        }

        summeryViewModel.messageBody.observe(viewLifecycleOwner) {
            if (it != null && it.text?.isNotEmpty() == true) {
                when (it.type) {
                    1 -> {
                        TextHelper.setText(txtToast, it.text ?: "")
                    }
                    2 -> {
                        showErrorDialog(it.text)
                    }
                    3 -> {
                        topDescription.show()
                        txtDescription.text = it.text
                    }
                    4 -> {
                        InfoDialog.newInstance(it.text ?: "")
                            .show(childFragmentManager, "")
                    }
                }

                summeryViewModel.onMessageHandled()
            }
        }

        summeryViewModel.payablePrice.observe(viewLifecycleOwner) {
            discountGroup.hide()
            txtPayablePrice.text = CurrencyFormat.getInstance().format(it)
            btnPayment.text = getString(Strings.ap_tourism_payment, CurrencyFormat.getInstance().format(it))
        }

        summeryViewModel.originPrice.observe(viewLifecycleOwner) {
            txtTicketOriginPrice.text = CurrencyFormat.getInstance().format(it)
        }

        summeryViewModel.voucherPrice.observe(viewLifecycleOwner) {
            if (it == null || it != 0L) {
                voucherGroup.show()
                txtVoucherTitle.text = getString(Strings.ap_tourism_included_items_label)
                txtVoucherPrice.text = CurrencyFormatter.format(it.toString())
            } else {
                voucherGroup.hide()
            }

        }

        summeryViewModel.voucherTitle.observe(this) { title ->
            if (title != null && title.isNotEmpty()) {
                txtVoucherTitle.text = getString(Strings.ap_tourism_included_items_label) + " ($title)"
            } else {
                txtVoucherTitle.text = getString(Strings.ap_tourism_included_items_label)
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                summeryViewModel.loadingFlow.collectLatest {
                    loadingView.showIf(it)
                }
            }
        }

        summeryViewModel.discountError.observe(this) { message ->
            if (message != null) {
                discountCode.text = ""

                MessageDialog.createDialog(
                    type = 2,
                    title = getString(Strings.ap_general_error),
                    subtitle = if (message == "") getString(Strings.ap_general_error_retrieve_server_data)
                    else message,
                    action1Title = getString(Strings.ap_general_confirm)
                ).show(parentFragmentManager, "")
            }
        }

        summeryViewModel.emailEmpty.observe(viewLifecycleOwner) {
            if (it == true) {
                showEmailEmptyDialog()
            }
        }

        summeryViewModel.discountResult.observe(viewLifecycleOwner) { it ->
            it?.let {
                if (it.code == 2) {
                    discountCode.text = ""
                    discountMessageLayout.hideView()

                    val dialog = DiscountFragment.newInstance(
                        it.discountInfo,
                        it.message,
                        summeryViewModel.isPersian
                    )
                    dialog.show(childFragmentManager, "")
                } else {
                    discountMessageLayout.show()
                    if (it.message.isNotEmpty())
                        txtDiscountMessage.text = it.message
                    discountMessageLayout.postDelayed(
                        {
                            discountMessageLayout.hideView()
                        },
                        1500
                    )
                }
            }
        }

        summeryViewModel.finish.observe(viewLifecycleOwner) {
            if (it) {
                val intent = Intent(activity, DomesticFlightActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            }
        }

        summeryViewModel.navigateIntent.observe(viewLifecycleOwner, EventObserver<Intent> {
            startActivity(it)
        })

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                summeryViewModel.discountFlow.collectLatest {
                    it?.let {
                        txtDiscountPriceRial.show()
                        discountGroup.show()
                        txtTicketOriginPrice.text = CurrencyFormat.getInstance().format(it.originalPrice)
                        txtPayablePrice.text =
                            CurrencyFormat.getInstance().format(it.finalPrice)
                        btnPayment.text =
                            getString(
                                Strings.ap_tourism_payment,
                                CurrencyFormat.getInstance().format(it.finalPrice)
                            )
                        txtDiscountPrice.text =
                            CurrencyFormat.getInstance().format(it.discount)
                    }
                }
            }
        }

    }

    override fun onBackPressed(): Boolean {
        activity?.finish()
        return true
    }

    override fun submitContactInfo(number: String, email: String) {
        summeryViewModel.updateContactInfo(number = number, email = email)
    }

    //region MessageDialog.Listener


    override fun onDialogAction(dialog: MessageDialog, action: Int): Boolean {
        when (dialog.tag) {
            "action_email_empty_permission" -> {
                if (action == Ids.dialogAction1Btn) {
                    val dialog = ContactInfoFragment.newInstance(
                        email = summeryViewModel.email ?: "",
                        mobile = summeryViewModel.mobile
                    )
                    dialog.show(childFragmentManager, null)
                } else {
                    summeryViewModel.setEmailEmptyHandled(true)
                    context?.let {
                        summeryViewModel.startPayment(it, appNavigation)
                    }
                }
            }
        }
        return false
    }

    //endregion MessageDialog.Listener

    override fun clearDiscountCode() {
        discountCode.text = ""
        summeryViewModel.clearDiscount()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        childFragmentManager.addFragmentOnAttachListener(childFragmentAttachListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()

        childFragmentManager.removeFragmentOnAttachListener(childFragmentAttachListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FragmentDomesticSummeryBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        summeryViewModel.initData(
            arguments?.getParcelable<PassengerDataPack>(
                "arg_passenger_trip_data"
            ),
            this.arguments?.getParcelableArrayList("arg_passenger_selected_list")
        )
    }

    override fun applyDiscountCode(code: String) {
        discountCode.text = code
        summeryViewModel.applyDiscount(code)
    }
}
