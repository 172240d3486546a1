/*
 * Drives a direct-charge tab where the user enters or picks a mobile number, sees an operator
 * logo, can choose another operator through the scTarabord switch and operator list, and submits
 * to the view model. When the view model emits a product, the fragment navigates to the amount
 * screen. bindViews wires three lists and the input listeners, then prefills the number from the
 * shared activity view model, a default frequent entry or the stored "mo" preference.
 * onLayoutComplete subscribes to the view model's one-shot events and to the contact picker.
 * Number changes converge on applyMobileNumber and resetMobileField, which keep the logo, switch,
 * operator list and mainViewModel.mobileOperator consistent.
 */
package app.melsanor

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.transition.CrossfadeTransition
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.analytics.AnalyticsTracker
import analytics.charge.ChargeAnalytics
import analytics.tracking.EventAttributeStore
import app.lifecycle3.EventObserver
import app.view.binding.ContactsBinding
import app.contacts.ContactPicker
import app.text2.TextFilter
import app.message4.MessageDispatcher
import app.message.MessageViewModel
import app.operator.MobileOperatorRepository
import app.mobileoperator.catalog.MobileOperators
import app.frequently.FrequentlyMobileDao
import di.module.SettingsStore
import di.module.AppDatabaseHelper
import app.base.LanguageManager
import app.transactions3.TransactionRecordDao
import ui.theme.ThemeController
import sim.ui.SimOperatorAdapter
import app.dialog2.MessageDialog
import selvania.FrequentlyPickerDialog
import charging.RecentChargeHolder
import app.charge.launcher.PrimaryProviderHolder
import app.distribution.PermissionHelper
import app.resources18.DrawableResources
import app.resources18.Layout2
import app.resources18.StringResources
import app.resources18.ViewIds
import app.ui.extensions.*
import ir.welvotra.android.analytics.model.AnalyticMethodType
import ir.welvotra.android.core.message.domain.model.SourceType
import ir.welvotra.android.core.ui.LoadingInterface
import ir.welvotra.android.frequently.FrequentlyInput
import ir.welvotra.android.frequently.FrequentlyInputType
import ir.welvotra.android.frequently.entity.FrequentlyMobile
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator
import ir.welvotra.android.dorrato.domain.model.AutoChargeButtonInfo
import ir.welvotra.android.dorrato.domain.model.MobileNumberDetection
import ir.welvotra.android.dorrato.domain.model.DorraToOperatorProduct
import ir.welvotra.android.dorrato.domain.model.DorraToType

/**
 * Implements MessageDialog.ActionListener so that fragmentAttachListener can hand this fragment to
 * every MessageDialog attached to the child fragment manager; the positive button of the
 * permission dialog is handled in onActionSelected.
 */
class DirectChargeTabFragment :
    BaseHiltFragment(Layout2.fragment_direct_charge_tab, false, false),
    MessageDialog.ActionListener {

    @Inject
    lateinit var mobileOperatorService: MobileOperatorRepository

    @Inject
    lateinit var themeManager: ThemeController

    @Inject
    lateinit var preference: SettingsStore

    /**
     * Used only together with cipherService to build the FrequentlyMobileDao that looks up the
     * default frequent number in updateUIBasedOnDeepLink.
     */
    @Inject
    lateinit var baseDatabaseHelper: AppDatabaseHelper

    @Inject
    lateinit var languageManager: LanguageManager

    @Inject
    lateinit var autoChargePreferenceHelper: TransactionRecordDao

    @Inject
    lateinit var cipherService: TextFilter

    @Inject
    lateinit var messageService: MessageDispatcher

    /**
     * Registered in onCreate and collected in onLayoutComplete; launchPicker is called only after
     * the contacts permission check passes.
     */
    @Inject
    lateinit var contactPicker: ContactPicker

    /**
     * Nulled in onDestroyView, and every access goes through ?. so callbacks arriving after the
     * view is gone do nothing.
     */
    private var binding: ContactsBinding? = null
    private var operatorAdapter: SimOperatorAdapter? = null
    private var productAdapter: RecentPurchaseAdapter? = null
    private var frequentlyAdapter: MobilePickerAdapter? = null
    /**
     * Assigned at the start of bindViews; onLoadingChanged relies on that assignment having
     * happened before any loading event arrives.
     */
    private lateinit var loadingHandler: LoadingInterface

    /**
     * Scoped to this fragment, so the typed number and chosen operator outlive view recreation;
     * sharedViewModel below is shared through the host activity and carries the incoming message
     * data.
     */
    private val mainViewModel: DorraToViewModel2 by viewModels()
    private val sharedViewModel: MessageViewModel by activityViewModels()

    /**
     * Registered as a property initializer, which runs at construction, before the fragment is
     * started, as the Activity Result API requires. A null result counts as denied because only an
     * exact true passes.
     */
    private val permissionLauncher = PermissionHelper.registerPermissionLauncherForFragment(this) {
        onPermissionResult(it == true)
    }

    /**
     * Builds the three recycler lists, attaches listeners and then applies prefill logic; the
     * order matters because updateUIBasedOnDeepLink uses operatorAdapter and the switch.
     */
    override fun bindViews(view: View) {
        val thisFragment = this

        // The `as` cast fails if there is no parent fragment or the parent does not implement
        // LoadingInterface.
        loadingHandler = parentFragment as LoadingInterface
        binding = ContactsBinding.bind(view)

        // Setup operator adapter (horizontal)
        binding?.rvSimOperator?.layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // Taps on an operator go to onOperatorSelected, which ignores MobileOperators.none.
        operatorAdapter = SimOperatorAdapter(
            thisFragment.requireContext(),
            mobileOperatorService,
            { onOperatorSelected(it) }
        )
        binding?.rvSimOperator?.adapter = operatorAdapter

        // Setup frequently list (vertical)
        binding?.rvMobileNumberList?.layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.VERTICAL,
            false
        )
        // Receives the stored "mo" preference value alongside the items; row taps arrive with
        // their position, which onFrequentlyItemSelected keeps as selectedRowNumber.
        frequentlyAdapter = MobilePickerAdapter(
            thisFragment.requireContext(),
            mobileOperatorService,
            languageManager,
            preference.getString("mo"),
            { position, item -> onFrequentlyItemSelected(position, item) }
        )
        binding?.rvMobileNumberList?.adapter = frequentlyAdapter
        // Load frequently mobiles
        mainViewModel.loadFrequentMobiles()

        // Recent purchases
        productAdapter = RecentPurchaseAdapter(
            thisFragment.requireContext(),
            preference,
            { showItemDetails(it) }
        )
        binding?.rvRecentPurchase?.layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding?.rvRecentPurchase?.adapter = productAdapter

        // Checked once at bind time; nothing in this class shows the section again if reports
        // appear later.
        if (RecentChargeHolder.get().getRecentReports().isEmpty()) {
            binding?.tvRecentPurchase?.gone()
            binding?.rvRecentPurchase?.gone()
        }

        // Listeners
        binding?.etMobile?.addTextWatcher(mainViewModel.mobileNumberWatcher)
        // Both a checked-change listener and a click listener sit on the switch. Programmatic
        // isChecked assignments (applyMobileNumber, onDetectionChanged, updateUIBasedOnDeepLink)
        // fire onSwitchChanged whenever the state changes, while onToggleClicked runs only for
        // taps.
        binding?.scTarabord?.setOnCheckedChangeListener { _, isChecked ->
            onSwitchChanged(isChecked)
        }
        binding?.scTarabord?.setSafeClickListener { onToggleClicked(it) }
        binding?.btnConfirm?.setSafeClickListener {  onBottomButtonClicked(it)  }
        binding?.btnContacts?.setSafeClickListener { onContactPickClicked(it) }
        binding?.etMobile?.setIsButtonMode(true)
        // Tapping the number field opens FrequentlyPickerDialog; its selections come back through
        // fragmentAttachListener.
        binding?.etMobile?.setOnClickListener { showFrequentlyDialog(it) }
        // Runs last so that the adapters, the watcher and the switch listeners are already in
        // place when the prefilled number is written.
        updateUIBasedOnDeepLink()
    }

    /**
     * Prefills the number with a fixed priority: first the shared message, when the source is not
     * the user and iconResId is not the PIN code; then the first default frequent entry; then the
     * "mo" preference, for a non-user source with an empty message. A number already held by
     * mainViewModel skips all three. Afterwards it reflects a chosen operator that differs from
     * the number's own, and may auto-submit.
     */
    private fun updateUIBasedOnDeepLink() {
        if (mainViewModel.mobileNumber.isNullOrEmpty()) {
            // A new DAO is built on each call; firstOrNull returns null when no active entry
            // reports isDefault(), which lets the next branch be tried.
            val defaultFrequent = (FrequentlyMobileDao(cipherService, baseDatabaseHelper)
                .getAllActive() as List<FrequentlyMobile>)
                .firstOrNull { it.isDefault() }

            if ((sharedViewModel.sourceType?.sourceTypeIsNotUser() == true) &&
                (sharedViewModel.iconResId != DorraToType.PIN.code)
                && !sharedViewModel.message.isNullOrEmpty()) {

                // titleResId is passed as the operator code; when it is null,
                // MobileOperators.none.code makes applyMobileNumber derive the operator from the
                // number itself.
                applyMobileNumber(
                    sharedViewModel.message!!,
                    sharedViewModel.titleResId ?: MobileOperators.none.code
                )

                // A null titleResId is not equal to 0, so it also enters this branch and looks up
                // id 0.
                if (sharedViewModel.titleResId != 0) {
                    mainViewModel.mobileOperator =
                        mobileOperatorService.findById(sharedViewModel.titleResId ?: 0)
                }
            } else if (defaultFrequent != null) {
                applyMobileNumber(defaultFrequent.mobileNo, defaultFrequent.operatorCode)
                // The value -3 marks the default frequent entry as the source; the contact picker
                // writes -2 and the picker dialog -1 under the same attribute.
                EventAttributeStore.setAttribute(
                    "MC_BI",
                    "SelectedRowNumber",
                    -3
                )
            } else if (sharedViewModel.sourceType?.sourceTypeIsNotUser() == true &&
                sharedViewModel.iconResId != DorraToType.PIN.code &&
                sharedViewModel.message.isNullOrEmpty()) {

                // A null preference leaves the field empty.
                val defaultMobile = preference.getString("mo")
                if (defaultMobile != null) {
                    applyMobileNumber(
                        defaultMobile,
                        sharedViewModel.titleResId ?: MobileOperators.none.code
                    )
                }
            }
        } else {
            // mainViewModel survives view recreation, so a rebuilt view gets the previously
            // entered number back.
            binding?.etMobile?.text = mainViewModel.mobileNumber!!
        }

        val currentOperator = mainViewModel.mobileOperator
        // When the held operator differs from the one derived from the number prefix, the view
        // reflects a manual choice: the switch is shown and checked, and the adapter selects the
        // operator. For example, an operator with code A and a number whose prefix resolves to
        // code B leads to that state.
        if (currentOperator != null &&
            currentOperator != MobileOperators.none
        ) {
            showOperatorLogo(currentOperator)
            if (mobileOperatorService.findByName(
                    mainViewModel.mobileNumber.orEmpty()
                ).code != currentOperator.code
            ) {
                binding?.scTarabord?.show()
                binding?.scTarabord?.isChecked = true
                operatorAdapter?.selectOperator(currentOperator)

                // An index of -1 means the adapter did not find the operator, so the list is not
                // scrolled.
                operatorAdapter?.selectedIndex?.let { index ->
                    if (index != -1) {
                        binding?.rvSimOperator?.scrollToPosition(index)
                    }
                }
            }
        }

        // Auto-submits for non-user sources when colorResId is 2 or 3, passing whether the
        // auto-charge button layout is currently visible.
        if (sharedViewModel.sourceType?.sourceTypeIsNotUser() == true &&
            sharedViewModel.iconResId != DorraToType.PIN.code &&
            (sharedViewModel.colorResId == 2 || sharedViewModel.colorResId == 3)) {

            mainViewModel.submitMobileNumber(
                binding?.llBtnAutoCharge?.isVisible == true
            )
            // Removes the extra from the activity intent, whose extras navigateToAmount uses as
            // the base of its argument bundle.
            activity?.intent?.removeExtra("keyExtraDepth")
        }
    }

    /**
     * Every subscription is tied to viewLifecycleOwner and wrapped in EventObserver, so observers
     * are dropped with the view and each event is handled once.
     */
    override fun onLayoutComplete() {
        mainViewModel.isMobileNumberDetected.observe(
            viewLifecycleOwner,
            EventObserver { detection ->
                onDetectionChanged(detection)
            }
        )

        mainViewModel.loading.observe(
            viewLifecycleOwner,
            EventObserver { isLoading ->
                onLoadingChanged(isLoading)
            }
        )

        mainViewModel.errorMessage.observe(
            viewLifecycleOwner,
            EventObserver { errorMsg ->
                onErrorMessage(errorMsg)
            }
        )

        mainViewModel.dorraToProduct.observe(
            viewLifecycleOwner,
            EventObserver { product ->
                navigateToAmount(product)
            }
        )

        mainViewModel.autoChargeInfo.observe(
            viewLifecycleOwner,
            EventObserver { autoChargeButtonInfo ->
                bindAutoChargeButton(autoChargeButtonInfo)
            }
        )
        // The visibility value is ignored; see hideAutoChargeLayout.
        mainViewModel.isAutoChargeButtonVisible.observe(
            viewLifecycleOwner,
            EventObserver { buttonVisibility ->
                hideAutoChargeLayout(buttonVisibility)
            }
        )
        // True shows the frequent number list and false hides it.
        mainViewModel.isMobileNumberEmpty.observe(
            viewLifecycleOwner,
            EventObserver { mobileNumberEmpty ->
                setOperatorListVisible(mobileNumberEmpty)
            }
        )
        mainViewModel.frequentMobiles.observe(
            viewLifecycleOwner,
            EventObserver { frequentMobiles ->
                onFrequentlyListUpdated(ArrayList(frequentMobiles))
            }
        )

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the view stops and restarts it on the
            // next start, so contact results are applied only while the view is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only events whose consume() yields data are applied; the second component of
                // that data is the number written into the field.
                contactPicker.state.collect { event ->
                    event.consume()?.let { data ->
                        val (_, selectedContactNumber) = data
                        // Clears the previous operator state first, so the new number is detected
                        // without a stale logo or manual operator.
                        resetMobileField()
                        binding?.etMobile?.text = selectedContactNumber
                        mainViewModel.selectedRowNumber = null
                        EventAttributeStore.setAttribute(
                            "MC_BI",
                            "SelectedRowNumber",
                            -2
                        )
                        // getLabel may return null; an empty label is logged in that case.
                        val operatorName = mobileOperatorService.getLabel(selectedContactNumber)
                        ChargeAnalytics.logSelectedNumberPrefix(operatorName.orEmpty())
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens in onCreate, before the fragment is started, which is what makes
        // launchPicker usable later.
        contactPicker.registerForFragment(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Added here and removed in onDetach, so the listener is active exactly while the fragment
        // is attached.
        childFragmentManager.addFragmentOnAttachListener(fragmentAttachListener)
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(fragmentAttachListener)
    }

    override fun onDestroyView() {
        // Cleared before super so the nulling happens before the base class finishes tearing down
        // the view.
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        binding?.etMobile?.hideSoftKeyboard()
        super.onPause()
    }

    /**
     * Refreshes the auto-charge info each time the tab resumes, using whatever is in the number
     * field.
     */
    override fun onResume() {
        super.onResume()
        // Refresh logic
        binding?.etMobile?.text?.let {
            mainViewModel.fetchAutoChargeInfo(it)
        }
    }

    /**
     * Builds the amount screen arguments from the incoming intent extras, or from an empty bundle
     * when there are none. It adds the product, the number, the depth (colorResId, defaulting to
     * 1) and, when present, the auto-charge button info. colorResId is reset to 1 after
     * navigation, so a later submit no longer carries the incoming depth.
     */
    private fun navigateToAmount(product: DorraToOperatorProduct?) {
        val nextAction = ViewIds.action_dorraToMainFragment_to_directChargeAmountFragment
        val args = activity?.intent?.extras ?: Bundle()
        args.putParcelable("keyExtraChargeProduct", product)
        args.putString("keyExtraMobileNumber", mainViewModel.mobileNumber)
        args.putInt("keyExtraDepth", sharedViewModel.colorResId ?: 1)

        mainViewModel.autoChargeButtonInfo?.let {
            args.putParcelable("keyExtraReportActionButtonInfo", it)
        }

        navigateToDestinationSafely(nextAction, args)
        sharedViewModel.colorResId = 1
    }

    /**
     * Loads the operator logo into the field's start image. Without an icon URL, only
     * defaultMainIconRes is loaded. With a URL, the local resource is loaded first when its id is
     * positive, then the URL request's custom target enqueues a second request that puts the
     * fetched drawable into the current logo view. Nothing happens when the field has no start
     * image view.
     */
    private fun showOperatorLogo(operator: MobileOperator) {
        binding?.etMobile?.getStartLogoImage()?.let {
            binding?.etMobile?.getStartLogoImage()?.show()
            binding?.etMobile?.getStartLogoImage()?.contentDescription = getString(StringResources.image)
            if (!operator.icon.isNullOrEmpty()) {
                // Load default fallback set
                if (operator.defaultMainIconRes > 0) {
                    binding?.etMobile?.getStartLogoImage()?.let { target ->
                        target.context.imageLoader.enqueue(
                            ImageRequest.Builder(target.context)
                                .data(operator.defaultMainIconRes)
                                .target(target)
                                .transitionFactory(CrossfadeTransition.Factory())
                                .build()
                        )
                    }
                }
                binding?.etMobile?.getStartLogoImage()?.let { target ->
                    target.context.imageLoader.enqueue(
                        ImageRequest.Builder(target.context)
                            .data(operator.icon)
                            .target(target)
                            .transitionFactory(CrossfadeTransition.Factory())
                            .target { drawable ->
                                // Put the fetched drawable into the current logo view
                                binding?.etMobile?.getStartLogoImage()?.let { logo ->
                                    logo.context.imageLoader.enqueue(
                                        ImageRequest.Builder(logo.context)
                                            .data(drawable)
                                            .target(logo)
                                            .build()
                                    )
                                }
                            }
                            .build()
                    )
                }
            } else {
                binding?.etMobile?.getStartLogoImage()?.let { target ->
                    target.context.imageLoader.enqueue(
                        ImageRequest.Builder(target.context)
                            .data(operator.defaultMainIconRes)
                            .target(target)
                            .transitionFactory(CrossfadeTransition.Factory())
                            .build()
                    )
                }
            }
        }
        // setPadding takes pixels, so this is 8 px on each side, not 8 dp.
        binding?.etMobile?.getStartLogoImage()?.setPadding(8, 8, 8, 8)
    }

    /**
     * The view model sends this event when it clears the button info for a new number, so the
     * layout is hidden whatever the value; bindAutoChargeButton shows it again for fresh info.
     */
    private fun hideAutoChargeLayout(visible: Boolean) {
        binding?.llBtnAutoCharge?.gone()
    }

    /**
     * The event carries whether the number is empty, so an empty field shows the frequent list.
     */
    private fun setOperatorListVisible(visible: Boolean) {
        binding?.rvMobileNumberList?.setVisibleOrGone(visible)
    }

    /**
     * Undoes manual operator state: clears the logo, hides the operator list and the switch,
     * forgets mainViewModel.mobileOperator and the adapter selection. Callers run it before
     * writing a number from a new source.
     */
    private fun resetMobileField() {
        binding?.etMobile?.setStartLogoImage(null)
        binding?.rvSimOperator?.gone()
        binding?.scTarabord?.gone()
        mainViewModel.mobileOperator = null
        operatorAdapter?.clearSelection()
    }

    /**
     * Binds the button only when both title and deeplink are non-empty; otherwise the layout keeps
     * the hidden state set by hideAutoChargeLayout. The dark theme uses iconUrlLight with the
     * light placeholder and the light theme uses iconUrlDark with the dark one. A failed load
     * falls back to the same drawable as the placeholder. The layout is shown even when the
     * matching icon URL is empty.
     */
    private fun bindAutoChargeButton(info: AutoChargeButtonInfo) {
        if (!info.title.isNullOrEmpty() && !info.deeplink.isNullOrEmpty()) {

            binding?.llBtnAutoCharge?.findViewById<TextView>(ViewIds.tv_title)?.text =
                info.title

            val logoView = binding?.llBtnAutoCharge?.findViewById<AppCompatImageView>(ViewIds.iv_logo)

            if (themeManager.isDarkTheme) {
                if (!info.iconUrlLight.isNullOrEmpty() && logoView != null) {
                    logoView.context.imageLoader.enqueue(
                        ImageRequest.Builder(logoView.context)
                            .data(info.iconUrlLight)
                            .target(logoView)
                            .memoryCachePolicy(CachePolicy.ENABLED)
                            .diskCachePolicy(CachePolicy.ENABLED)
                            .placeholder(DrawableResources.auto_charge_activation_light)
                            .listener(object : ImageRequest.Listener {
                                override fun onSuccess(request: ImageRequest, result: SuccessResult) {}
                                override fun onStart(request: ImageRequest) {}
                                override fun onCancel(request: ImageRequest) {}
                                override fun onError(request: ImageRequest, result: ErrorResult) {
                                    logoView.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            requireContext(),
                                            DrawableResources.auto_charge_activation_light
                                        )
                                    )
                                }
                            })
                            .build()
                    )
                }
            } else {
                if (!info.iconUrlDark.isNullOrEmpty() && logoView != null) {
                    logoView.context.imageLoader.enqueue(
                        ImageRequest.Builder(logoView.context)
                            .data(info.iconUrlDark)
                            .target(logoView)
                            .memoryCachePolicy(CachePolicy.ENABLED)
                            .diskCachePolicy(CachePolicy.ENABLED)
                            .placeholder(DrawableResources.auto_charge_activation_dark)
                            .listener(object : ImageRequest.Listener {
                                override fun onSuccess(request: ImageRequest, result: SuccessResult) {}
                                override fun onStart(request: ImageRequest) {}
                                override fun onCancel(request: ImageRequest) {}
                                override fun onError(request: ImageRequest, result: ErrorResult) {
                                    logoView.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            requireContext(),
                                            DrawableResources.auto_charge_activation_dark
                                        )
                                    )
                                }
                            })
                            .build()
                    )
                }
            }

            binding?.llBtnAutoCharge?.show()

            binding?.llBtnAutoCharge?.setSafeClickListener {
                AnalyticsTracker.logMethodAndReferrer(
                    AnalyticMethodType.NativePage,
                    getString(StringResources.ap_sim_charge_business_title)
                )
                // The deeplink is dispatched on the IO dispatcher with SourceType.USER, marking
                // this as a user-started action.
                lifecycleScope.launch(Dispatchers.IO) {
                    messageService.dispatch(
                        info.deeplink,
                        requireActivity(),
                        SourceType.USER,
                        true
                    )
                }
            }
        }
    }

    /**
     * Shown in the child fragment manager so fragmentAttachListener can attach the selection
     * listener.
     */
    private fun showFrequentlyDialog(view: View) {
        val dialog = FrequentlyPickerDialog.createMobile()
        dialog.show(childFragmentManager, dialog.tag)
    }

    /**
     * Receives the transaction id from RecentPurchaseAdapter and hands it to RecentChargeHolder to
     * repeat that charge.
     */
    private fun showItemDetails(transactionId: Long) {
        RecentChargeHolder.get().repeatRequest(transactionId, requireActivity())
    }

    /**
     * Logs the switch state after the tap. When the user turns off a visible switch, auto-charge
     * info is fetched again for the current number; onSwitchChanged also runs for the same change.
     */
    private fun onToggleClicked(view: View) {
        val isChecked = binding?.scTarabord?.isChecked ?: false
        ChargeAnalytics.logToggleStatus(isChecked)

        if (binding?.scTarabord?.isChecked == false &&
            binding?.scTarabord?.isVisible == true
        ) {
            binding?.etMobile?.text?.let {
                mainViewModel.fetchAutoChargeInfo(it)
            }
        }
    }

    /**
     * Checked with a visible switch shows the operator list for a manual choice. Any other case
     * resets operator state, which also hides the switch, and feeds the current text back to the
     * view model as if the number had just changed, so detection runs again from scratch.
     */
    private fun onSwitchChanged(isChecked: Boolean) {
        mainViewModel.autoChargeVisible = isChecked

        if (isChecked && binding?.scTarabord?.isVisible == true) {
            binding?.rvSimOperator?.show()
        } else {
            // Reset mobile field
            resetMobileField()

            binding?.etMobile?.text?.let {
                mainViewModel.onMobileNumberChanged(it)
                mainViewModel.mobileNumber = it
            }
        }
    }

    private fun onBottomButtonClicked(view: View) {
        val isLayoutVisible = binding?.llBtnAutoCharge?.isVisible ?: false

        // Passes whether the auto-charge button is visible, the same flag updateUIBasedOnDeepLink
        // uses for its auto-submit.
        mainViewModel.submitMobileNumber(isLayoutVisible)
    }

    private fun onContactPickClicked(view: View) {
        // Without the permission, the launcher requests it and onPermissionResult opens the picker
        // when it is granted; the click is logged in both paths.
        if (hasContactsPermission()) {
            contactPicker.launchPicker()
        } else {
            permissionLauncher.launch(PermissionHelper.getPermissionName(2))
        }
        ChargeAnalytics.logContactsClicked()
    }

    private fun onOperatorSelected(operator: MobileOperator) {
        // MobileOperators.none is ignored, leaving the previous choice and logo in place.
        if (operator != MobileOperators.none) {
            mainViewModel.mobileOperator = operator
            showOperatorLogo(operator)
            binding?.etMobile?.text?.let {
                mainViewModel.fetchAutoChargeInfo(it)
            }
        }
    }

    /**
     * Unlike picks from the dialog, a pick from the inline list keeps its row position as
     * selectedRowNumber.
     */
    private fun onFrequentlyItemSelected(position: Int, item: FrequentlyMobile) {
        applyMobileNumber(item.mobileNo, item.operatorCode)
        binding?.rvMobileNumberList?.gone()
        mainViewModel.selectedRowNumber = position
    }

    /**
     * Applies number detection results. The first value is a MobileNumberDetection id and the
     * second an operator or null. Results are ignored while a manual operator is set, unless the
     * detected value is MobileOperators.none. NONE clears state and shows the frequent list.
     * UNKNOWN shows the operator list and a checked switch asking for an operator. DETECTED shows
     * an unchecked switch with the other title and the detected logo.
     */
    private fun onDetectionChanged(pair: Pair<Int, Any?>) {
        if (mainViewModel.mobileOperator == null ||
            pair.second == MobileOperators.none
        ) {
            when (pair.first) {
                MobileNumberDetection.NONE.id -> {
                    resetMobileField()
                    binding?.rvMobileNumberList?.show()
                }
                MobileNumberDetection.UNKNOWN.id -> {
                    binding?.etMobile?.setStartLogoImage(null)
                    binding?.rvSimOperator?.show()
                    binding?.scTarabord?.show()
                    binding?.rvMobileNumberList?.gone()
                    // Setting isChecked here fires onSwitchChanged when the state actually
                    // changes, so the switch listener runs as part of applying this detection.
                    binding?.scTarabord?.isChecked = true
                    binding?.scTarabord?.text = getString(
                        StringResources.ap_sim_charge_direct_charge_tab_choose_operator_title
                    )
                }
                MobileNumberDetection.DETECTED.id -> {
                    binding?.scTarabord?.show()
                    binding?.rvMobileNumberList?.gone()
                    binding?.scTarabord?.isChecked = false
                    binding?.scTarabord?.text = getString(
                        StringResources.ap_sim_charge_direct_charge_tab_choose_operator_tarabord_title
                    )
                    binding?.rvSimOperator?.gone()
                    (pair.second as MobileOperator?)?.let { data ->
                        showOperatorLogo(data)
                    }
                }
            }
        }
    }

    /**
     * Loading display is delegated to the parent fragment obtained in bindViews.
     */
    private fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            loadingHandler.showLoading()
        } else {
            loadingHandler.hideLoading()
        }
    }

    private fun onErrorMessage(message: String) {
        showErrorDialog(message)
    }

    private fun onFrequentlyListUpdated(items: ArrayList<FrequentlyMobile>) {
        frequentlyAdapter?.setItems(items)
    }

    /**
     * A grant opens the picker. A permanent denial shows a dialog tagged
     * "warning_dialog_get_all_services", whose positive action opens app settings in
     * onActionSelected. An ordinary denial does nothing.
     */
    private fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            contactPicker.launchPicker()
        } else if (PermissionHelper.isPermanentlyDenied(
                requireActivity(),
                2
            )
        ) {
            MessageDialog
                .build(
                    9,
                    getString(StringResources.ap_general_attention),
                    getString(StringResources.ap_general_permission_deny_body),
                    getString(StringResources.ap_general_setting),
                    getString(StringResources.ap_general_cancel)
                )
                .show(childFragmentManager, "warning_dialog_get_all_services")
        }
    }

    /**
     * Every fragment attaching to childFragmentManager passes through here. FrequentlyPickerDialog
     * gets a selection listener and MessageDialog gets this fragment as its action listener, so
     * both are wired without holding direct references.
     */
    private val fragmentAttachListener = FragmentOnAttachListener { _, fragment ->
        if (fragment is FrequentlyPickerDialog) {
            fragment.setListener(
                object : FrequentlyPickerDialog.SelectionListener {

                    // A typed or chosen number from the dialog resets operator state, records -1
                    // as the source and clears the row number.
                    override fun onSelected(number: String) {
                        resetMobileField()
                        binding?.etMobile?.text = number
                        EventAttributeStore.setAttribute(
                            "MC_BI",
                            "SelectedRowNumber",
                            -1
                        )
                        mainViewModel.selectedRowNumber = null
                    }

                    override fun onDismissed() {
                    }

                    // Forwards the item to PrimaryProviderHolder's dialog with the MOBILE input
                    // type id, using the picker dialog as its host fragment.
                    override fun onItemAction(item: FrequentlyInput) {
                        PrimaryProviderHolder.provider.showDialog(
                            this@DirectChargeTabFragment.childFragmentManager,
                            fragment,
                            FrequentlyInputType.MOBILE.id,
                            item
                        )
                    }

                    override fun onItemSelected(
                        item: FrequentlyInput,
                        position: Int,
                        isFromListing: Boolean
                    ) {
                        // The cast assumes the picker created by createMobile delivers
                        // FrequentlyMobile items; the row number is cleared, unlike the inline
                        // list path.
                        val mobile = item as FrequentlyMobile
                        applyMobileNumber(mobile.mobileNo, mobile.operatorCode)
                        mainViewModel.selectedRowNumber = null
                    }
                }
            )
        }else if (fragment is MessageDialog) {
            fragment.setActionListener(this)
        }
    }

    /**
     * Resolves the operator from operatorCode and falls back to the number prefix when the code
     * maps to MobileOperators.none. isTarabord is true only when the code names a real operator
     * that differs from the prefix operator. For example, code A with a B-prefixed number selects
     * A and checks the switch. Code none with a B-prefixed number shows B's logo and leaves the
     * switch unchecked. The text is written last, after the operator state is set.
     */
    private fun applyMobileNumber(number: String, operatorCode: Int) {
        var operator = mobileOperatorService.findById(operatorCode)
        if (operator == MobileOperators.none) {
            operator = mobileOperatorService.findByName(number)
        }
        if (operator != MobileOperators.none) {
            showOperatorLogo(operator)
            val isTarabord = mobileOperatorService
                .findById(operatorCode) != MobileOperators.none &&
                    mobileOperatorService.findByName(number).code != operatorCode
            if (isTarabord) {
                mainViewModel.mobileOperator = operator
                binding?.scTarabord?.show()
                binding?.scTarabord?.isChecked = true
                operatorAdapter?.selectOperator(operator)
                operatorAdapter?.selectedIndex?.let { index ->
                    if (index != -1) {
                        binding?.rvSimOperator?.scrollToPosition(index)
                    }
                }
            } else {
                binding?.scTarabord?.isChecked = false
            }
        }
        binding?.etMobile?.text = number
    }

    private fun hasContactsPermission(): Boolean {
        // Uses the same permission id 2 as the launch and isPermanentlyDenied calls.
        return PermissionHelper.hasPermission(requireContext(), 2)
    }

    /**
     * Shows a single-button dialog; the title defaults to the generic error string.
     */
    fun showErrorDialog(message: String, title: String = getString(StringResources.ap_general_error)) {
        MessageDialog.build(
            2,
            title,
            message,
            getString(StringResources.ap_general_confirm)
        ).show(childFragmentManager, "")
    }

    /**
     * Only the first action button of the permission warning dialog does anything, opening app
     * settings. Every action returns true, including those from other dialogs.
     */
    override fun onActionSelected(dialog: MessageDialog, actionId: Int): Boolean {

        if (actionId == ViewIds.dialogAction1Btn) {
            when (dialog.getTag()) {
                "warning_dialog_get_all_services" ->
                    PermissionHelper.openAppSettings(requireActivity())
            }
        }

        return true
    }

    companion object Keys {
        /**
         * Takes no arguments; the screen reads its inputs from the shared activity view model
         * instead.
         */
        fun newInstance(): DirectChargeTabFragment = DirectChargeTabFragment()
    }
}
