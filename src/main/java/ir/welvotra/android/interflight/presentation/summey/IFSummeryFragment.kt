/*
 * Shows the booking summary for a chosen international flight proposal and lets the user pay,
 * apply or clear a discount code, read fare rules, list passengers and open per-leg details.
 * Everything comes from an activity-scoped IFSummeryViewModel. onViewCreated binds the layout and
 * passes the passenger arguments to updatePassengers. The initViews, setupListeners and
 * observeViewModel overrides cache views, wire clicks and subscribe to LiveData. Trip data paints
 * up to three leg cards, price and discount emissions rewrite the price fields and payment button
 * label, and discount dialogs opened as children report back through the DiscountDialog.Listener
 * callbacks.
 */
package ir.welvotra.android.interflight.presentation.summey

import home.BaseFragment
import databinding.FragmentIfSummeryBinding
import app.dialog2.MessageDialog
import app.lifecycle3.EventObserver
import app.ui.extensions.setClickAction as click
import app.ui.extensions.resolveColor as getColorFromAttr
import app.ui.extensions.gone
import app.ui.extensions.invisible
import app.ui.extensions.show as visible
import extensions.setVisible as visibleOrGone
import app.base.LanguageManager
import reflection.ClassResolver as AppNavigation
import passengerlist.PassengerListFragment as PassengerListDialog
import com.dorlerio.aspardproject.app.R.attr as AttrRes
import com.dorlerio.aspardproject.app.R.color as ColorRes
import com.dorlerio.aspardproject.app.R.drawable as DrawableRes
import com.dorlerio.aspardproject.app.R.layout as LayoutRes
import com.dorlerio.aspardproject.app.R.string as StringRes
import ir.welvotra.android.bus.presentation.summery.DiscountCodeDialog as DiscountDialog
import ui.theme.ThemeController as ThemeManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import ir.welvotra.android.common.model.TourismHybridParam
import ir.welvotra.android.core.currency.CurrencyFormatter as CurrencyFormat
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.core.ui.loading.LoadingView
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton
import ir.welvotra.android.interflight.data.remote.entity.InterFlightGroup
import ir.welvotra.android.interflight.domain.model.TicketType
import ir.welvotra.android.interflight.domain.model.TripData
import ir.welvotra.android.interflight.presentation.IFlightActivity
import ir.welvotra.android.interflight.presentation.widget.IFLogo
import ir.welvotra.android.passengers.domain.model.PassengerDataPack
import ir.welvotra.android.passengers.presentation.widget.InputView
import javax.inject.Inject

/**
 * Implements DiscountDialog.Listener so child discount dialogs can call onDiscountApplied and
 * onDiscountCleared, and InputView.TextChangedListener so edits in the email field reach
 * onTextUpdated.
 */
class IFSummeryFragment : BaseFragment(LayoutRes.fragment_if_summery, true),
    DiscountDialog.Listener, InputView.TextChangedListener {

    companion object {
        /**
         * Milliseconds the discount message layout stays visible before the reportLive observer's
         * delayed runnable hides it again.
         */
        private const val DELAY_TIME_SHOW_MESSAGE: Long = 1500
    }

    /**
     * Scoped to the hosting activity, so the discount code, trip data and prices outlive this
     * fragment's view and are shared with other fragments of the same activity.
     */
    private val viewModel: IFSummeryViewModel by activityViewModels()

    @Inject
    lateinit var appNavigation: AppNavigation

    @Inject
    lateinit var themeManager: ThemeManager

    @Inject
    lateinit var languageManager: LanguageManager

    /**
     * Non-null only between onViewCreated and onDestroyView; safeBinding throws a
     * NullPointerException if it is read outside that window.
     */
    private var binding: FragmentIfSummeryBinding? = null
    private val safeBinding: FragmentIfSummeryBinding
        get() = binding!!

    /**
     * These lateinit view references are copied from the binding in initViews. They are not
     * cleared in onDestroyView, so they must be reassigned whenever a new view is created.
     */
    private lateinit var btnBack: AppCompatImageView
    private lateinit var pageTitle: TextView

    private lateinit var txtGroup1Details: TextView
    private lateinit var txtGroup2Details: TextView
    private lateinit var txtGroup3Details: TextView
    private lateinit var ticketGroup1: View
    private lateinit var ticketGroup2: View
    private lateinit var ticketGroup3: View

    private lateinit var passengerCard: View

    private lateinit var discountCard: View

    private lateinit var group1Logo: IFLogo
    private lateinit var group2Logo: IFLogo
    private lateinit var group3Logo: IFLogo

    private lateinit var txtGroup1Origin: TextView
    private lateinit var txtGroup1Sign: TextView
    private lateinit var txtGroup1Dest: TextView

    private lateinit var txtGroup2Origin: TextView
    private lateinit var txtGroup2Sign: TextView
    private lateinit var txtGroup2Dest: TextView

    private lateinit var txtGroup3Origin: TextView
    private lateinit var txtGroup3Sign: TextView
    private lateinit var txtGroup3Dest: TextView

    private lateinit var txtGroup1Date: TextView
    private lateinit var txtGroup2Date: TextView
    private lateinit var txtGroup3Date: TextView

    private lateinit var txtPassengersName: TextView
    private lateinit var txtUserPhone: InputView
    private lateinit var txtUserEmail: InputView
    private lateinit var txtMandatoryEmail: TextView
    private lateinit var txtRule: TextView

    private lateinit var txtTicketOriginPrice: TextView
    private lateinit var txtPayablePrice: TextView
    private lateinit var txtDiscountPriceRial: TextView
    private lateinit var txtDiscountPrice: TextView

    private lateinit var loadingView: LoadingView
    private lateinit var btnPayment: APStickyBottomButton

    private lateinit var btnShowDiscount: ImageView
    private lateinit var txtDiscountMessage: TextView

    private lateinit var discountCode: TextView
    private lateinit var discountMessageLayout: ViewGroup
    private lateinit var discountGroup: Group


    /**
     * Any DiscountDialog attached to the child fragment manager gets this fragment as its
     * listener. That includes a dialog the system restores after recreation, so results reach the
     * current fragment instance. It is registered in onAttach and removed in onDetach.
     */
    private val fragmentAttachListener =
        FragmentOnAttachListener { _, fragment ->
            if (fragment is DiscountDialog) {
                fragment.setListener(this)
            }
        }

    override fun initViews(view: View) {

        btnBack = safeBinding.toolbar.imageStart
        pageTitle = safeBinding.toolbar.menueTitle
        txtGroup1Details = safeBinding.txtGroup1Details
        txtGroup2Details = safeBinding.txtGroup2Details
        txtGroup3Details = safeBinding.txtGroup3Details
        ticketGroup1 = safeBinding.ticketGroup1
        ticketGroup2 = safeBinding.ticketGroup2
        ticketGroup3 = safeBinding.ticketGroup3
        passengerCard = safeBinding.passengerCard
        discountCard = safeBinding.discountCard
        group1Logo = safeBinding.group1Logo
        group2Logo = safeBinding.group2Logo
        group3Logo = safeBinding.group3Logo
        txtGroup1Origin = safeBinding.txtGroup1Origin
        txtGroup1Sign = safeBinding.txtGroup1Sign
        txtGroup1Dest = safeBinding.txtGroup1Dest

        txtGroup2Origin = safeBinding.txtGroup2Origin
        txtGroup2Sign = safeBinding.txtGroup2Sign
        txtGroup2Dest = safeBinding.txtGroup2Dest

        txtGroup3Origin = safeBinding.txtGroup3Origin
        txtGroup3Sign = safeBinding.txtGroup3Sign
        txtGroup3Dest = safeBinding.txtGroup3Dest

        txtGroup1Date = safeBinding.txtGroup1Date
        txtGroup2Date = safeBinding.txtGroup2Date
        txtGroup3Date = safeBinding.txtGroup3Date

        txtPassengersName = safeBinding.txtPassengersName
        txtUserPhone = safeBinding.etNumber
        txtUserEmail = safeBinding.etEmail
        txtMandatoryEmail = safeBinding.txtMandatoryEmail
        txtRule = safeBinding.txtRule

        txtTicketOriginPrice = safeBinding.txtTicketOriginPrice
        txtPayablePrice = safeBinding.txtPayablePrice
        txtDiscountPriceRial = safeBinding.txtDiscountPriceRial
        txtDiscountPrice = safeBinding.txtDiscountPrice

        loadingView = safeBinding.loadingView
        btnPayment = safeBinding.btnPayment

        btnShowDiscount = safeBinding.btnShowDiscount
        txtDiscountMessage = safeBinding.discountMessage

        discountCode = safeBinding.discountCode
        discountMessageLayout = safeBinding.discountMessageLayout

        discountGroup = safeBinding.discountGroup


        // setCompoundDrawablesWithIntrinsicBounds takes absolute left/top/right/bottom slots, not
        // start/end. The branch therefore picks both the icon and the side: a right arrow on the
        // left edge in RTL, and a left arrow on the right edge otherwise.
        pageTitle.setText(StringRes.ap_tourism_overview_page_title)
        if (languageManager.isRtl) {
            txtGroup1Details.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.ic_tourism_arrow_right_list,0,0,0)
            txtGroup2Details.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.ic_tourism_arrow_right_list,0,0,0)
            txtGroup3Details.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.ic_tourism_arrow_right_list,0,0,0)
        } else {
            txtGroup1Details.setCompoundDrawablesWithIntrinsicBounds(0,0,DrawableRes.ic_tourism_arrow_left_list,0)
            txtGroup2Details.setCompoundDrawablesWithIntrinsicBounds(0,0,DrawableRes.ic_tourism_arrow_left_list,0)
            txtGroup3Details.setCompoundDrawablesWithIntrinsicBounds(0,0,DrawableRes.ic_tourism_arrow_left_list,0)
        }

        // setRuleText returns without setting any text when the fragment has no activity.
        setRuleText()
    }

    override fun setupListeners(){
        super.setupListeners()
        // Phone and email are read from the input views at click time, not from the view model.
        // The click is ignored when the fragment has no context.
        btnPayment.click {
            context?.let {
                viewModel.submitBooking(
                    it,
                    appNavigation,
                    txtUserPhone.getText(),
                    txtUserEmail.getText()
                )
            }
        }
        btnBack.click {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        txtRule.click {

            // The target activity class is resolved by id through appNavigation. The rules page
            // gets its settings from the bundle extras and its hybrid parameters as JSON under the
            // "add" extra.
            val intent = Intent(
                context,
                appNavigation.resolveClass(-1018)
            )

            // Before trip data arrives, selectedProposal is null, so the proposal id and server
            // data passed to TourismHybridParam are null as well.
            val priceProposal = viewModel.tripData.value?.selectedProposal

            val rules = priceProposal?.flightProposalId
            val rulesFileUrl = priceProposal?.serverData
            val encodeParams = Json.toJson(
                TourismHybridParam("rules", "externalFlight", rules, rulesFileUrl, "2")
            )

            val bundle = Bundle()

            bundle.putInt("help_id", 0)
            bundle.putString("page_title", getString(StringRes.ap_tourism_fair_rules_fragment_title))
            bundle.putString("activity", "ap_tourismfaq")
            bundle.putInt("hostType", 1)
            bundle.putBoolean("zoom", false)

            intent.putExtras(bundle)
            intent.putExtra("add", encodeParams)

            startActivity(intent)

        }

        passengerCard.click {
            // The passenger list falls back to an empty list, and the departure time falls back to
            // 0L, when trip data or the first data pack's date is missing. The third argument is
            // the inverse of isDarkTheme.
            val bottomSheetFragment = PassengerListDialog.newInstance(
                viewModel.tripData.value?.passengerList ?: arrayListOf(),
                viewModel.tripData.value?.dataPacks?.get(0)?.departureDate?.time ?: 0L,
                !themeManager.isDarkTheme(),
                true,
                languageManager.isRtl
            )
            bottomSheetFragment.show(childFragmentManager, null)
        }

        discountCard.click {
            // The dialog opens with the code the view model currently holds and an empty message.
            // The user's choice comes back through onDiscountApplied or onDiscountCleared via the
            // attach listener.
            val dialog = DiscountDialog.newInstance(
                viewModel.discountCode,
                "",
                viewModel.tripData.value?.tripId
            )
            dialog.show(childFragmentManager, "")
        }

        txtGroup1Details.click {
            // The index picks the leg shown in the dialog: 0, 1 and 2 for the three cards. The
            // click returns without a dialog while trip data is null.
            val dialog = TripGroupDetailsDialog.newInstance(
                viewModel.tripData.value ?: return@click,
                0
            )
            dialog.show(childFragmentManager, "")
        }

        txtGroup2Details.click {
            val dialog = TripGroupDetailsDialog.newInstance(
                viewModel.tripData.value ?: return@click,
                1
            )
            dialog.show(childFragmentManager, "")
        }

        txtGroup3Details.click {
            val dialog = TripGroupDetailsDialog.newInstance(
                viewModel.tripData.value ?: return@click,
                2
            )
            dialog.show(childFragmentManager, "")
        }
    }

    /**
     * Observers owned by viewLifecycleOwner are removed when the view is destroyed. Those owned by
     * the fragment itself stay tied to the fragment's lifecycle.
     */
    override fun observeViewModel(){
        super.observeViewModel()
        viewModel.tripData.observe(this, Observer {
            // Each emission repaints the leg cards, passenger names and payable price.
            showTripData(it!!)
        })

        // Null values are skipped, so the phone field keeps what the user typed until a real value
        // arrives; the email observer below follows the same rule.
        viewModel.mobileLive.observe(this, Observer { phone ->
            if (phone != null)
                txtUserPhone.setTextAndWarning(phone)
        })

        viewModel.emailLive.observe(this, Observer { phone ->
            if (phone != null)
                txtUserEmail.setTextAndWarning(phone)
        })

        // A non-null result shows the discount rows and fills original price, final price and
        // discount amount. It also labels the payment button with the final price, so the user
        // sees the discounted amount they will pay.
        viewModel.discountResultLive.observe(this, Observer { discount ->
            discount?.let {
                txtDiscountPriceRial.visible()
                discountGroup.visible()

                txtTicketOriginPrice.text =
                    CurrencyFormat.getInstance().format(it.originalPrice)
                txtPayablePrice.text =
                    CurrencyFormat.getInstance().format(it.finalPrice)
                btnPayment.setText(
                    getString(
                        StringRes.ap_tourism_payment,
                        CurrencyFormat.getInstance().format(it.finalPrice),
                    )
                )
                txtDiscountPrice.text =
                    CurrencyFormat.getInstance().format(it.discount)
            }
        })

        // A plain price emission hides the discount group and writes the same amount into both the
        // original and payable fields, which also clears any discount shown earlier.
        viewModel.priceLive.observe(this, Observer {
            discountGroup.gone()

            txtTicketOriginPrice.text =
                CurrencyFormat.getInstance().format(it)
            txtPayablePrice.text =
                CurrencyFormat.getInstance().format(it)
            btnPayment.setText(
                getString(
                    StringRes.ap_tourism_payment,
                    CurrencyFormat.getInstance().format(it),
                )
            )
        })

        viewModel.reportLive.observe(viewLifecycleOwner, Observer { result ->
            result?.let {
                // For code 2, the visible code is cleared and the message is hidden. The discount
                // dialog then reopens with the returned code and message so the user can try
                // again. Any other code shows the message layout briefly.
                if (it.code == 2) {
                    discountCode.text = ""
                    discountMessageLayout.invisible()
                    val dialog = DiscountDialog.newInstance(
                        it.discountCode,
                        it.message,
                        viewModel.tripData.value?.tripId
                    )
                    dialog.show(childFragmentManager, "")
                } else {
                    discountMessageLayout.visible()
                    // An empty message leaves the previous message text in place while the layout
                    // is shown.
                    if (it.message.isNotEmpty()) {
                        txtDiscountMessage.text = it.message
                    }
                    // The runnable is posted on the view itself and hides the layout
                    // DELAY_TIME_SHOW_MESSAGE milliseconds later, whatever was shown.
                    discountMessageLayout.postDelayed({
                        discountMessageLayout.invisible()
                    }, DELAY_TIME_SHOW_MESSAGE)
                }
            }
        })

        viewModel.loadingState.observe(viewLifecycleOwner, Observer {
            loadingView.visibleOrGone(it)
        })

        viewModel.discountCodeLive.observe(this, Observer {
            // A non-null value first clears the applied discount, both the displayed code and the
            // view model state, then shows an error dialog. An empty string falls back to the
            // generic server-data error text.
            it?.let {
                onDiscountCleared()
                val msg = if (it.isEmpty()) {
                    getString(StringRes.ap_general_error_retrieve_server_data)
                }else it
                MessageDialog.newInstance(
                    2,
                    getString(StringRes.ap_general_error),
                    msg,
                    getString(StringRes.ap_general_ok),
                ).show(childFragmentManager, "")
            }
        })

        // Same empty-string fallback as above, but the current discount is left untouched.
        viewModel.errorLive.observe(this, Observer {
            it?.let {
                val msg = if (it.isEmpty()) {
                    getString(StringRes.ap_general_error_retrieve_server_data)
                }else it
                MessageDialog.newInstance(
                    2,
                    getString(StringRes.ap_general_error),
                    msg,
                    getString(StringRes.ap_general_ok),
                ).show(childFragmentManager, "")
            }
        })

        viewModel.priceVisibleLive.observe(this, Observer {
            // True paints the mandatory-email label in the error colour, and false restores the
            // neutral colour. Null is ignored. onTextUpdated also resets the colour on every email
            // edit.
            it?.let {
                if (it) {
                    context?.let {
                        val color = it.getColorFromAttr(AttrRes.pairRedError)
                        txtMandatoryEmail.setTextColor(color)
                    }
                } else {
                    context?.let {
                        val color = it.getColorFromAttr(AttrRes.pairT3)
                        txtMandatoryEmail.setTextColor(color)
                    }
                }
            }
        })

        viewModel.tripChangedLive.observe(viewLifecycleOwner, Observer {
            // The clear-task and new-task flags empty the whole task and start IFlightActivity
            // fresh, so the user begins the flight flow again instead of returning to this
            // summary.
            if (it!!) {
                val intent = Intent(activity, IFlightActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            }
        })

        viewModel.navigationLive.observe(viewLifecycleOwner, EventObserver {
            startActivity(it)
        })
    }

    /**
     * Returning true marks the back press as handled after finishing the whole activity, not just
     * popping this fragment.
     */
    override fun handleBackPress(): Boolean {
        activity?.finish()
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered here, before child fragments can be attached, so a restored DiscountDialog is
        // caught as soon as it attaches.
        childFragmentManager.addFragmentOnAttachListener(fragmentAttachListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is assigned before super.onViewCreated so any view setup run from the base
        // class can read it through safeBinding.
        binding = FragmentIfSummeryBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        txtUserEmail.textChangedListener = this

        // Either argument may be null when the fragment was created without it; the view model
        // receives the values as they are.
        viewModel.updatePassengers(
            arguments?.getParcelable<PassengerDataPack>("arg_passenger_trip_data"),
            arguments?.getParcelableArrayList("arg_passenger_selected_list")
        )
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(fragmentAttachListener)
    }

    /**
     * Any edit of the email resets the mandatory label to the neutral colour, undoing the error
     * colour set from priceVisibleLive.
     */
    override fun onTextUpdated(email: String) {
        context?.let {
            val color = it.getColorFromAttr(AttrRes.pairT3)
            txtMandatoryEmail.setTextColor(color)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is cleared before the binding is dropped, so the old InputView no longer
        // points back at this fragment.
        txtUserEmail.textChangedListener = null
        binding = null
    }

    /**
     * Both discount callbacks update the visible code first and then the view model, which then
     * emits new price or report values to the observers above.
     */
    override fun onDiscountCleared() {
        discountCode.text = ""
        viewModel.resetDiscount()
    }

    override fun onDiscountApplied(code: String) {
        discountCode.text = code
        viewModel.applyDiscountCode(code)
    }

    /**
     * Colours the placeholder phrase inside the rules sentence. For example, if the placeholder
     * starts at index 5 and is 10 characters long, the span covers indexes 5 to 15, end exclusive.
     */
    private fun setRuleText() {
        val textTemplate = getString(StringRes.ap_tourism_read_rules_condition_continue_purchase)
        val placeHolder =
            getString(StringRes.ap_tourism_rules_and_regulations_span_placeholder)
        val placeHolderStartIndex = textTemplate.indexOf(placeHolder, 0)
        val builder = SpannableStringBuilder(textTemplate)
        activity?.let {
            builder.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(it, ColorRes.tourism_light_orange)
                ),
                placeHolderStartIndex,
                placeHolderStartIndex + placeHolder.length,
                0
            )
        } ?: return
        // The text is set with BufferType.SPANNABLE so the colour span built above is kept.
        txtRule.setText(
            builder,
            TextView.BufferType.SPANNABLE
        )
    }

    /**
     * Each leg card shows cities, a direction arrow mirrored for RTL, and the departure date in
     * the calendar the trip data asks for. The date is null when the group has no date object. It
     * also gets one logo entry per detail, with a missing airline URL stored as "" so the logo
     * count always matches the detail count.
     */
    private fun showGroup1(firstGroup: InterFlightGroup, isPersianCal: Boolean) {
        ticketGroup1.visible()
        txtGroup1Origin.text = firstGroup.originCityName
        txtGroup1Dest.text = firstGroup.destinationCityName
        txtGroup1Sign.text = if (languageManager.isRtl) " ↼ " else " ⇀ "

        txtGroup1Date.text = firstGroup.departureDateObject?.getDate(isPersianCal)
        val logos = arrayListOf<String>()
        firstGroup.details?.forEach {
            logos.add(it.airlineUrl ?: "")
        }
        group1Logo.setLogos(logos)
    }

    /**
     * Same painting as showGroup1, for the second card.
     */
    private fun showGroup2(group: InterFlightGroup, isPersianCal: Boolean) {
        ticketGroup2.visible()
        txtGroup2Origin.text = group.originCityName
        txtGroup2Dest.text = group.destinationCityName
        txtGroup2Sign.text = if (languageManager.isRtl) " ↼ " else " ⇀ "
        txtGroup2Date.text = group.departureDateObject?.getDate(isPersianCal)
        val logos = arrayListOf<String>()
        group.details?.forEach {
            logos.add(it.airlineUrl ?: "")
        }
        group2Logo.setLogos(logos)
    }

    /**
     * Same painting as showGroup1, for the third card.
     */
    private fun showGroup3(group: InterFlightGroup, isPersianCal: Boolean) {
        ticketGroup3.visible()
        txtGroup3Origin.text = group.originCityName
        txtGroup3Dest.text = group.destinationCityName
        txtGroup3Sign.text = if (languageManager.isRtl) " ↼ " else " ⇀ "

        txtGroup3Date.text = group.departureDateObject?.getDate(isPersianCal)
        val logos = arrayListOf<String>()
        group.details?.forEach {
            logos.add(it.airlineUrl ?: "")
        }
        group3Logo.setLogos(logos)
    }

    /**
     * A bare return inside the when exits the whole method. When a required leg is missing, the
     * passenger names and payable price below are left as they were.
     */
    private fun showTripData(it: TripData) {

        when (it.ticketType) {
            TicketType.OneWay -> {
                ticketGroup2.gone()
                ticketGroup3.gone()
                val group1 = it.selectedProposal?.tripGroups?.get(0)
                    ?: return
                showGroup1(group1, it.isPersianCalendar)
            }
            // Only the third card is hidden here. The second card is not hidden first, so it is
            // made visible only when leg 2 is present.
            TicketType.RoundTrip -> {
                ticketGroup3.gone()
                val group1 = it.selectedProposal?.tripGroups?.get(0)
                if (group1 != null) {
                    showGroup1(group1, it.isPersianCalendar)
                } else return
                val group2 = it.selectedProposal?.tripGroups?.get(1)
                    ?: return
                showGroup2(group2, it.isPersianCalendar)
            }
            TicketType.MultiTrip -> {
                ticketGroup2.gone()
                ticketGroup3.gone()
                // The blocks are cumulative. With 3 groups, all three run: leg 1 is painted three
                // times, leg 2 twice and leg 3 once. Cards 2 and 3 are hidden first and shown
                // again only by their own show calls.
                val groupsCount = it.selectedProposal?.tripGroups?.size ?: 0
                if (groupsCount > 0) {
                    showGroup1(
                        it.selectedProposal
                            ?.tripGroups?.get(0) ?: return,
                        it.isPersianCalendar
                    )
                }

                if (groupsCount > 1) {
                    showGroup1(
                        it.selectedProposal
                            ?.tripGroups?.get(0) ?: return,
                        it.isPersianCalendar
                    )
                    showGroup2(
                        it.selectedProposal
                            ?.tripGroups?.get(1) ?: return,
                        it.isPersianCalendar
                    )
                }

                if (groupsCount > 2) {
                    showGroup1(
                        it.selectedProposal
                            ?.tripGroups?.get(0) ?: return,
                        it.isPersianCalendar
                    )
                    showGroup2(
                        it.selectedProposal
                            ?.tripGroups?.get(1) ?: return,
                        it.isPersianCalendar
                    )
                    showGroup3(
                        it.selectedProposal
                            ?.tripGroups?.get(2) ?: return,
                        it.isPersianCalendar
                    )
                }
            }
            else -> {

            }
        }

        // Passenger names are taken from the trip data, not from the passenger arguments read in
        // onViewCreated.
        txtPassengersName.text = it.getPassengerNames()

        // The payable amount is the proposal total, or 0 when missing, plus the view model's
        // service fee. For example, 12,000,000 + 150,000 gives 12,150,000 before formatting. A
        // later trip-data emission overwrites the discounted amount written by the discount
        // observer.
        txtPayablePrice.text = CurrencyFormat.getInstance().format(
            (it.selectedProposal?.payableTotalPrice ?: 0L) + viewModel.serviceFee
        )
    }
}
