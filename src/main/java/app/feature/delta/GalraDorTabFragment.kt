/*
 * Lets the user enter, pick or receive a mobile number, shows the operator found for it, and on
 * confirm asks DorraToViewModel to submit a charge together with a source code and a list
 * position. bindViews builds the operator, frequent-number and recent-purchase lists, then fills
 * the input from the view model, from GalraDorViewModel, from the default frequent mobile or from
 * the "mo" preference. onLayoutComplete then subscribes to the view model's events, which drive
 * the loading indicator, error dialogs, the switch and list visibility, and navigation to the
 * package list. Each input path writes sourceState and selectedPosition before submitCharge reads
 * them. Child dialogs get their callbacks from an attach listener registered in onAttach.
 */
package app.feature.delta

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import coil.Coil
import coil.request.ImageRequest
import coil.target.Target
import coil.transition.CrossfadeTransition
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import galrador.MobileOperatorAdapter
import analytics4.logSimInfo
import app.mobileoperator.catalog.MobileOperators
import app.contacts.ContactPicker
import app.text2.TextFilter
import app.frequently.FrequentlyMobileDao
import app.binding.ContactsBinding
import app.dialog2.MessageDialog
import app.lifecycle3.EventObserver
import app.ui.extensions.gone
import app.ui.extensions.hideSoftKeyboard
import app.ui.extensions.isVisible
import app.ui.extensions.navigateToDestinationSafely
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.setVisibleOrGone
import app.ui.extensions.show as visible
import ir.welvotra.android.core.ui.LoadingInterface
import ir.welvotra.android.frequently.FrequentlyInput
import ir.welvotra.android.frequently.FrequentlyInputType
import ir.welvotra.android.frequently.entity.FrequentlyMobile
import ir.welvotra.android.galrador.domain.model.MobileNumberDetection
import ir.welvotra.android.galrador.domain.model.Package3gInquiryResponse
import ir.welvotra.android.galrador.domain.model.SimType
import ir.welvotra.android.galrador.presentation.model.Section
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.base.LanguageManager
import app.charge.launcher.PrimaryProviderHolder as FrequentlyEditorLauncher
import app.charge.launcher.TertiaryProviderHolder as RecentPurchaseRegistry
import app.operator.MobileOperatorRepository
import app.distribution.PermissionHelper
import selvania.FrequentlyPickerDialog
import com.dorlerio.aspardproject.app.R
import reflection.ClassResolver
import di.module.AppDatabaseHelper
import di.module.SettingsStore
import ui.theme.ThemeController
import app.transactions3.TransactionRecordDao
import app.galrador.GalraDorViewModel

/**
 * Hosts the charge tab inside InternetPackageBaseDialog. It implements SimTypeSelectionListener to
 * receive the sim-type bottom sheet's choice, and MessageDialog.ActionListener to react to the
 * contact-permission dialog.
 */
class GalraDorTabFragment : InternetPackageBaseDialog(
    R.layout.fragment_internet_package_charge_tab,
    false,
    false
    ), SimTypeSelectionListener, MessageDialog.ActionListener {

    companion object {
        /**
         * Takes no arguments; the fragment reads its starting state from injected services and
         * from the activity-scoped GalraDorViewModel.
         */
        fun newInstance() = GalraDorTabFragment()
    }

    // Injected dependencies
    @Inject lateinit var classResolver: ClassResolver
    /**
     * Resolves operators by code with findById and from a mobile number with findByName;
     * throughout the fragment MobileOperators.none is treated as no match.
     */
    @Inject lateinit var mobileOperatorService: MobileOperatorRepository
    /**
     * These injected services are never read within this fragment.
     */
    @Inject lateinit var themeController: ThemeController
    /**
     * Its "mo" string is both handed to the frequent-number adapter and used as the last fallback
     * number in bindViews.
     */
    @Inject lateinit var preference: SettingsStore
    @Inject lateinit var baseDatabaseHelper: AppDatabaseHelper
    @Inject lateinit var languageManager: LanguageManager
    @Inject lateinit var transactionRecordDao: TransactionRecordDao
    /**
     * Only passed to FrequentlyMobileDao when bindViews looks up the default frequent mobile.
     */
    @Inject lateinit var cipherService: TextFilter
    /**
     * Registered in onCreate, launched from the contacts button or after permission is granted,
     * and its results are collected in onLayoutComplete.
     */
    @Inject lateinit var contactPicker: ContactPicker

    // Binding
    private var binding: ContactsBinding? = null

    // Adapters
    private var frequentlyAdapter: MobileNumberPickerAdapter? = null
    /**
     * Horizontal list for choosing an operator by hand; a pick goes to onOperatorSelected.
     */
    private var operatorAdapter: MobileOperatorAdapter? = null
    /**
     * Recent-purchase list; bindViews hides it and its label when the registry reports no
     * operators.
     */
    private var packageAdapter: RecentPurchaseAdapter? = null

    // Loading indicator provided by the parent fragment
    private lateinit var loadingHandler: LoadingInterface

    // ViewModels
    val chargeViewModel: DorraToViewModel by viewModels()

    /**
     * Shared with the activity, so sourceType, title, packageId, sectionCode and sectionId set
     * outside this tab decide the prefill and the automatic submit in bindViews.
     */
    private val detectionViewModel: GalraDorViewModel by activityViewModels()

    // Origin of the entered number and the picked list position, both passed to submitCharge
    private var sourceState: Int = -1
    /**
     * Stays -1 unless the number came from a list row; NO_POSITION is passed instead for the
     * automatic submit.
     */
    private var selectedPosition: Int = -1

    /**
     * Created as a field initializer so the launcher is registered while the fragment is
     * constructed. Only a result equal to true counts as granted; null or false goes down the
     * denial path.
     */
    private val contactPermissionLauncher = PermissionHelper.registerPermissionLauncherForFragment(
        this
    ) { onContactPermissionResult(it == true) }

    /**
     * Wires callbacks whenever a child dialog attaches, which also covers dialogs the fragment
     * manager restores after recreation. Other fragment types are ignored.
     */
    private val fragmentAttachListener = FragmentOnAttachListener { _, fragment ->
        when (fragment) {
            is FrequentlyPickerDialog -> fragment.setListener(object : FrequentlyPickerDialog.SelectionListener {
                // Hands the tapped item to the editor provider, with the picker as parent and the
                // MOBILE type id.
                override fun onItemAction(item: FrequentlyInput) {
                    FrequentlyEditorLauncher.provider.showDialog(
                        childFragmentManager,
                        fragment,
                        FrequentlyInputType.MOBILE.id,
                        item
                    )
                }

                // Free text from the picker: clears the previous operator state first so it does
                // not remain beside the new number, then marks source 1 with no list position.
                override fun onSelected(text: String) {
                    clearInputFields()
                    binding?.mobileInput?.text = text
                    sourceState = 1
                    selectedPosition = -1
                }

                // The cast assumes the mobile picker only delivers FrequentlyMobile; any other
                // FrequentlyInput would throw ClassCastException. Saved entries are marked source
                // 6, others 5.
                override fun onItemSelected(item: FrequentlyInput, position: Int, isSaved: Boolean) {
                    val mobile = item as FrequentlyMobile
                    setMobileNumberAndOperator(mobile.mobileNo, mobile.operatorCode)
                    sourceState = if (isSaved) 6 else 5
                    selectedPosition = position
                }

                override fun onDismissed() {}
            })

            is SimTypeSelectBottomSheet -> fragment.listener = this@GalraDorTabFragment

            is MessageDialog -> fragment.setActionListener(this@GalraDorTabFragment)
        }
    }

    override fun bindViews(view: View) {
        // Throws ClassCastException unless the parent fragment implements LoadingInterface, so
        // this tab must be hosted by such a parent.
        loadingHandler = parentFragment as LoadingInterface

        binding = ContactsBinding.bind(view).apply {
            simOperatorList.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        }

        operatorAdapter = MobileOperatorAdapter(
            requireContext(),
            mobileOperatorService,
            ::onOperatorSelected
        ).also { binding?.simOperatorList?.adapter = it }

        binding?.mobileNumberList?.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        frequentlyAdapter = MobileNumberPickerAdapter(
            requireContext(),
            mobileOperatorService,
            languageManager,
            preference.getString("mo"),
            ::onFrequentMobileSelected
        ).also { binding?.mobileNumberList?.adapter = it }

        // The loaded list reaches the adapter through frequentList, which is observed later in
        // onLayoutComplete.
        chargeViewModel.loadFrequentMobiles()

        packageAdapter = RecentPurchaseAdapter(
            requireContext(),
            preference,
            ::onProductSelected
        ).also {
            binding?.recentPurchaseList?.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            binding?.recentPurchaseList?.adapter = it
        }

        if (RecentPurchaseRegistry.provider.getOperators().isEmpty()) {
            binding?.enterMobileText.gone()
            binding?.recentPurchaseList.gone()
        }

        // Typed text goes to the view model's watcher; detection results come back through
        // numberDetection and are handled in onMobileDetectionChanged.
        binding?.mobileInput?.addTextWatcher(chargeViewModel.numberTextWatcher)
        binding?.tarabordSwitch?.setOnCheckedChangeListener(::onDorraToToggled)
        binding?.confirmButton?.setSafeClickListener(::onSubmitClicked)
        binding?.contactsButton?.setSafeClickListener(::onContactPickClicked)
        // In button mode, a tap on the input opens the frequent-number picker instead of editing
        // text directly.
        binding?.mobileInput?.setIsButtonMode(true)
        binding?.mobileInput?.setOnClickListener(::showMobileHistoryDialog)

        // Prefill order when the view model holds no number. First comes the detection view
        // model's title when the source is not the user. Then the default frequent mobile (source
        // 3). Last, the "mo" preference when the source is not the user and the title is empty.
        // For example, a non-user source with a non-empty title and a null packageId passes
        // MobileOperators.none.code, so the operator falls back to findByName on that title.
        if (chargeViewModel.mobileNumber.isNullOrEmpty()) {
            // Select default frequently mobile
            val defaultMobile = FrequentlyMobileDao(cipherService, baseDatabaseHelper)
                .getAllActive().filterIsInstance<FrequentlyMobile>()
                .firstOrNull { it.isDefault }
            val sourceType = detectionViewModel.sourceType
            val mobileNumber = detectionViewModel.title
            if (sourceType != null && sourceType.sourceTypeIsNotUser() &&
                mobileNumber != null && mobileNumber.isNotEmpty()
            ) {
                mobileNumber.let {
                    setMobileNumberAndOperator(it, detectionViewModel.packageId ?: MobileOperators.none.code)
                }
                // A null packageId also passes this check and is then looked up as 0. This branch
                // leaves sourceState unchanged.
                if (detectionViewModel.packageId != 0) {
                    chargeViewModel.selectedOperator = mobileOperatorService.findById(detectionViewModel.packageId ?: 0)
                }
            } else if (null != defaultMobile) {
                setMobileNumberAndOperator(defaultMobile.mobileNo, defaultMobile.operatorCode)
                sourceState = 3
            } else {
                // Reached only with no default frequent mobile; unlike the first branch, it needs
                // the title to be empty and then uses the stored "mo" number.
                val fallbackSourceType = detectionViewModel.sourceType
                if (fallbackSourceType != null && fallbackSourceType.sourceTypeIsNotUser() &&
                    detectionViewModel.title.isNullOrEmpty()
                ) {
                    preference.getString("mo")?.let {
                        setMobileNumberAndOperator(it, detectionViewModel.packageId ?: MobileOperators.none.code)
                    }
                }
            }
        } else {
            // A number already held by chargeViewModel is put back into the input unchanged.
            binding?.mobileInput?.text = chargeViewModel.mobileNumber!!
        }

        // After prefill, an operator that differs from the one findByName gives for
        // chargeViewModel.mobileNumber (or for "" when that is null) turns the switch on and
        // scrolls the list to it. An operator that matches only gets its logo shown.
        val operator = chargeViewModel.selectedOperator
        if (operator != null
            && operator != MobileOperators.none) {
            showOperatorLogo(operator)
            if (operator != MobileOperators.none) {
                val operatorId = mobileOperatorService.findByName(
                    chargeViewModel.mobileNumber ?: ""
                ).code
                if (operatorId != operator.code) {
                    // Made visible before being checked, so the toggle listener takes its
                    // show-list branch instead of clearing the input.
                    binding?.tarabordSwitch.visible()
                    binding?.tarabordSwitch?.isChecked = true
                    operatorAdapter?.selectOperator(operator)
                    operatorAdapter?.selectedPosition?.let { pos ->
                        if (pos != RecyclerView.NO_POSITION) {
                            binding?.simOperatorList?.scrollToPosition(pos)
                        }
                    }
                }
            }
        }

        // For a non-user source in the INTERNET_PACKAGE section, the source becomes 7. A sectionId
        // of 2 or more submits immediately with no list position; a null or lower sectionId only
        // sets the source.
        val sourceType = detectionViewModel.sourceType
        if (null !== sourceType
            && sourceType.sourceTypeIsNotUser()
            && detectionViewModel.sectionCode == Section.INTERNET_PACKAGE.code
        ) {
            sourceState = 7

            val sectionId = detectionViewModel.sectionId
            if (null != sectionId && sectionId >= 2) {
                chargeViewModel.submitCharge(
                    sourceState, RecyclerView.NO_POSITION
                )
            }

            // Remove the depth extra
            activity?.intent?.removeExtra("keyExtraDepth")
        }
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop at onDestroyView and are attached
     * again for each new view.
     */
    override fun onLayoutComplete() {
        // Observe LiveData
        chargeViewModel.numberDetection.observe(viewLifecycleOwner, EventObserver(::onMobileDetectionChanged))
        chargeViewModel.loading.observe(viewLifecycleOwner, EventObserver(::onLoadingChanged))
        chargeViewModel.errorMessage.observe(viewLifecycleOwner, EventObserver(::onErrorReceived))
        chargeViewModel.detectionState.observe(viewLifecycleOwner, EventObserver(::onPackageInquiryResult))
        chargeViewModel.inputValid.observe(viewLifecycleOwner, EventObserver(::onProductListVisibility))
        chargeViewModel.frequentList.observe(viewLifecycleOwner, EventObserver(::onFrequentListUpdated))

        // Contact selection result
        viewLifecycleOwner.lifecycleScope.launch {
            // Contact results are collected only while the view is at least STARTED. The block
            // runs only when consume() returns a pair, and the number is then also stored as
            // savedNumber.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                contactPicker.state.collect { event ->
                    event.consume()?.let { (_, number) ->
                        clearInputFields()
                        binding?.mobileInput?.text = number
                        chargeViewModel.savedNumber = number
                        // Contact picks are marked source 2 with no list position.
                        sourceState = 2
                        selectedPosition = -1
                    }
                }
            }
        }
    }

    // -------------------- Helper Functions --------------------

    private fun hasContactPermission(): Boolean {
        // Uses the same permission id 2 as the request in onContactPickClicked and the
        // permanent-denial check.
        return PermissionHelper.hasPermission(requireContext(), 2)
    }

    /**
     * Unchecking the switch fires onDorraToToggled if it was checked. That re-runs this method
     * and detectOperator on the current text, so calling this can trigger a fresh operator
     * detection.
     */
    fun clearInputFields() {
        binding?.mobileInput?.setStartLogoImage(null)
        binding?.simOperatorList?.gone()
        binding?.tarabordSwitch?.gone()
        binding?.tarabordSwitch?.isChecked = false
        // Cleared in both the view model and the adapter so the two never disagree about the
        // chosen operator.
        chargeViewModel.selectedOperator = null
        operatorAdapter?.clearSelection()
    }

    /**
     * With no icon URL, only defaultMainIconRes is loaded. Otherwise defaultMainIconRes is loaded
     * first when it is positive, then the icon URL is loaded. The 8-pixel padding is applied on
     * every call.
     */
    fun showOperatorLogo(operator: MobileOperator) {
        binding?.mobileInput?.getStartLogoImage()?.visible()
        binding?.mobileInput?.getStartLogoImage()?.contentDescription = getString(R.string.image)
        if (operator.icon.isNullOrEmpty()) {
            binding?.mobileInput?.getStartLogoImage()?.let { startLogoImage ->
                val imageLoader = Coil.imageLoader(startLogoImage.context)
                val request = ImageRequest.Builder(startLogoImage.context).data(operator.defaultMainIconRes).target(startLogoImage)
                request.transitionFactory(CrossfadeTransition.Factory())
                imageLoader.enqueue(request.build())
            }
        } else {
            if (operator.defaultMainIconRes > 0) {
                binding?.mobileInput?.getStartLogoImage()?.let { startLogoImage ->
                    val imageLoader = Coil.imageLoader(startLogoImage.context)
                    val request = ImageRequest.Builder(startLogoImage.context).data(operator.defaultMainIconRes).target(startLogoImage)
                    request.transitionFactory(CrossfadeTransition.Factory())
                    imageLoader.enqueue(request.build())
                }
            }
            binding?.mobileInput?.getStartLogoImage()?.let { startLogoImage ->
                val imageLoader = Coil.imageLoader(startLogoImage.context)
                val request = ImageRequest.Builder(startLogoImage.context).data(operator.icon).target(startLogoImage)
                request.transitionFactory(CrossfadeTransition.Factory())
                // This second target() call replaces the view target set just above, so the URL
                // result goes only to this Target. Its onSuccess then loads the drawable into the
                // logo through a new request without the crossfade.
                request.target(object : Target {
                    override fun onSuccess(drawable: Drawable) {
                        binding?.mobileInput?.getStartLogoImage()?.let { logoImage ->
                            Coil.imageLoader(logoImage.context)
                                .enqueue(ImageRequest.Builder(logoImage.context).data(drawable).target(logoImage).build())
                        }
                    }

                    override fun onError(drawable: Drawable?) {}

                    override fun onStart(drawable: Drawable?) {}
                })
                imageLoader.enqueue(request.build())
            }
        }
        binding?.mobileInput?.getStartLogoImage()?.setPadding(8, 8, 8, 8)
    }

    private fun onOperatorSelected(operator: MobileOperator) {
        // Picking MobileOperators.none is ignored, so the previous selection and logo stay.
        if (operator != MobileOperators.none) {
            chargeViewModel.selectedOperator = operator
            showOperatorLogo(operator)
        }
    }

    /**
     * A row from the inline frequent list: the list is hidden and the source is 4, with the row's
     * position.
     */
    private fun onFrequentMobileSelected(mobileItem: FrequentlyMobile, position: Int) {
        setMobileNumberAndOperator(mobileItem.mobileNo, mobileItem.operatorCode)
        binding?.mobileNumberList?.gone()
        sourceState = 4
        selectedPosition = position
    }

    private fun onProductSelected(id: Long) {
        RecentPurchaseRegistry.provider.openOperator(id, requireActivity(), languageManager, preference)
    }

    private fun onContactPickClicked(it: View) {
        if (hasContactPermission()) contactPicker.launchPicker()
        else contactPermissionLauncher.launch(PermissionHelper.getPermissionName(2))
    }

    /**
     * A plain denial does nothing. Only a permanent denial shows the dialog, whose tag lets
     * onActionSelected tell it apart from error dialogs.
     */
    private fun onContactPermissionResult(granted: Boolean) {
        if (granted) {
            contactPicker.launchPicker()
            return
        }
        if (PermissionHelper.isPermanentlyDenied(requireActivity(), 2)) {
            val dialog = MessageDialog.newInstance(
                9,
                getString(R.string.ap_general_attention),
                getString(R.string.ap_general_permission_deny_body),
                getString(R.string.ap_general_setting),
                getString(R.string.ap_general_cancel)
            )
            dialog.show(childFragmentManager, "TAG_WARNING_DIALOG_GET_CONTACT_PERMISSION")
        }
    }

    /**
     * A new picker is created on every tap; its callbacks come from fragmentAttachListener when it
     * attaches to childFragmentManager.
     */
    private fun showMobileHistoryDialog(view: View) {
        val mobilePicker = FrequentlyPickerDialog.createMobile()
        mobilePicker.show(childFragmentManager, mobilePicker.tag)
    }

    private fun onMobileDetectionChanged(it: Pair<Int, MobileOperator?>) {
        // The first value is a MobileNumberDetection id and the second the operator. Results are
        // applied only while no operator has been chosen, or when detection reports
        // MobileOperators.none, so a manual choice is not overwritten.
        if (chargeViewModel.selectedOperator == null || it.second == MobileOperators.none) {
            when (it.first) {
                MobileNumberDetection.NONE.id -> {
                    clearInputFields()
                    binding?.mobileNumberList?.visible()
                }

                MobileNumberDetection.UNKNOWN.id -> {
                    binding?.mobileInput?.setStartLogoImage(null)
                    binding?.simOperatorList?.visible()
                    binding?.tarabordSwitch?.visible()
                    binding?.mobileNumberList?.gone()
                    // The switch is already visible here, so checking it takes the listener's
                    // show-list branch and sets numberValid to true.
                    binding?.tarabordSwitch?.isChecked = true
                    binding?.tarabordSwitch?.text =
                        getString(R.string.ap_sim_charge_direct_charge_tab_choose_operator_title)
                }

                MobileNumberDetection.DETECTED.id -> {
                    binding?.tarabordSwitch?.visible()
                    binding?.mobileNumberList?.gone()
                    // Unchecking a checked switch fires onDorraToToggled, which clears the logo
                    // and detects again. The logo is therefore shown last, after that clear.
                    binding?.tarabordSwitch?.isChecked = false
                    binding?.tarabordSwitch?.text =
                        getString(R.string.ap_sim_charge_direct_charge_tab_choose_operator_tarabord_title)
                    binding?.simOperatorList?.gone()
                    it.second?.let { operator -> showOperatorLogo(operator) }
                }
            }
        }
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            loadingHandler.showLoading()
        } else {
            loadingHandler.hideLoading()
        }
    }

    private fun onErrorReceived(message: String) {
        showDialog(message)
    }

    /**
     * A null response or missing sim types is treated as an empty list, which navigates without a
     * sim type.
     */
    private fun onPackageInquiryResult(response: Package3gInquiryResponse?) {
        navigateToPackageList(response?.products?.simTypes)
    }

    private fun onProductListVisibility(isVisible: Boolean) {
        binding?.mobileNumberList?.setVisibleOrGone(isVisible)
    }

    private fun onFrequentListUpdated(list: ArrayList<FrequentlyMobile>) {
        frequentlyAdapter?.setItems(list)
    }

    /**
     * For example, if operatorCode resolves to operator A but the number maps to B, A is selected,
     * the switch is turned on and the list scrolls to A. If the code resolves to none, the
     * operator comes from the number and the switch is turned off. If both lookups give none, only
     * the text is set.
     */
    fun setMobileNumberAndOperator(mobileNo: String, operatorCode: Int) {
        var operator = mobileOperatorService.findById(operatorCode)
        if (operator == MobileOperators.none) {
            operator = mobileOperatorService.findByName(mobileNo)
        }
        if (operator != MobileOperators.none) {
            showOperatorLogo(operator)
            if (mobileOperatorService.findById(operatorCode) !=MobileOperators.none
                && mobileOperatorService.findByName(mobileNo).code != operatorCode) {
                chargeViewModel.selectedOperator = operator
                // Shown before being checked for the same reason as in bindViews: the listener
                // then shows the operator list rather than clearing.
                binding?.tarabordSwitch.visible()
                binding?.tarabordSwitch?.isChecked = true
                operatorAdapter?.selectOperator(operator)
                operatorAdapter?.selectedPosition?.let { pos ->
                    if (pos != RecyclerView.NO_POSITION) binding?.simOperatorList?.scrollToPosition(
                        pos
                    )
                }
            } else {
                binding?.tarabordSwitch?.isChecked = false
            }
        }
        // The text is written last, after the operator state has been settled.
        binding?.mobileInput?.text = mobileNo
    }

    fun showDialog(error: String, title: String = getString(R.string.ap_general_error)) {
        // Uses id 2 and an empty tag, so onActionSelected never treats it as the permission
        // dialog.
        val dialog = MessageDialog.newInstance(
            2,
            title,
            error,
            this.getString(R.string.ap_general_confirm)
        )
        dialog.show(
            childFragmentManager,
            ""
        )
    }

    private fun onDorraToToggled(button: CompoundButton, isChecked: Boolean) {
        // numberValid always follows the switch state.
        chargeViewModel.numberValid = isChecked
        // Checking a hidden switch also lands in the else branch. That branch clears the operator
        // state and runs detection again on the current input text, stopping early when the text
        // is null.
        if (isChecked && binding?.tarabordSwitch?.isVisible == true) {
            binding?.simOperatorList?.visible()
        } else {
            clearInputFields()
            binding?.mobileInput?.let { input ->
                val mobileNo = input.text ?: return
                chargeViewModel.mobileNumber = mobileNo
                chargeViewModel.detectOperator(mobileNo)
            }
        }
    }

    private fun onSubmitClicked(it: View) {
        chargeViewModel.submitCharge(sourceState, selectedPosition)
    }

    /**
     * Zero sim types navigates without a sim type, one navigates with it, and two or more open the
     * bottom sheet whose choice returns in onSimTypeSelected. For example, operator name X and one
     * sim type Y give the title "<internet_package> X Y". With no resolved operator in the empty
     * case, the title is the label plus a trailing space.
     */
    fun navigateToPackageList(simTypes: List<SimType>?) {
        var title = ""
        val simTypes = simTypes ?: ArrayList()

        if (simTypes.isEmpty()) {
            chargeViewModel.resolvedOperator?.let {
                title = getString(it.nameRes)
            }
            val destinationId = R.id.action_galraDorMainFragment_to_internetPackageListFragment
            // Starts from the activity's extras when present, otherwise a new Bundle, and adds the
            // selection keys on top.
            val navExtras = activity?.intent?.extras.let {
                it
            } ?: Bundle()
            navExtras.putParcelable("keyExtraGalraDorProduct", chargeViewModel.detectionState.value?.peekContent())
            navExtras.putString("keyExtraSelectedMobileNumber", chargeViewModel.mobileNumber)
            navExtras.putParcelable("keyExtraSelectedOperator", chargeViewModel.resolvedOperator)
            navExtras.putString("keySecondPageTitle", getString(R.string.internet_package) + " " + title)
            navigateToDestinationSafely(destinationId, navExtras)
        } else if (simTypes.size == 1) {
            chargeViewModel.resolvedOperator?.let {
                title = getString(it.nameRes) + " "
            }
            val destinationId = R.id.action_galraDorMainFragment_to_internetPackageListFragment
            val navExtras = activity?.intent?.extras.let {
                it
            } ?: Bundle()
            navExtras.putParcelable("keyExtraGalraDorProduct", chargeViewModel.detectionState.value?.peekContent())
            navExtras.putParcelable("keyExtraSelectedSimType", simTypes[0])
            navExtras.putString("keyExtraSelectedMobileNumber", chargeViewModel.mobileNumber)
            navExtras.putParcelable("keyExtraSelectedOperator", chargeViewModel.resolvedOperator)
            navExtras.putString("keySecondPageTitle", getString(R.string.internet_package) + " " + title + simTypes[0].getDisplayName(languageManager))
            navigateToDestinationSafely(destinationId, navExtras)
        } else SimTypeSelectBottomSheet.newInstance(
            "tagSimTypeBottomSheet",
            getString(R.string.message_select_sim_type),
            ArrayList(simTypes)
        ).show(childFragmentManager, null)
    }

    override fun onSimTypeSelected(
        callBackTag: String,
        simTypeSelectModel: SimType
    ) {
        // Only the tag given in navigateToPackageList is handled. It builds the same extras as the
        // single-sim-type case, using the chosen sim type.
        when (callBackTag) {
            "tagSimTypeBottomSheet" -> {
                var title = ""
                chargeViewModel.resolvedOperator?.let {
                    title = getString(it.nameRes) + " "
                }
                val destinationId = R.id.action_galraDorMainFragment_to_internetPackageListFragment
                val navExtras = activity?.intent?.extras.let {
                    it
                } ?: Bundle()
                navExtras.putParcelable("keyExtraGalraDorProduct", chargeViewModel.detectionState.value?.peekContent())
                navExtras.putParcelable("keyExtraSelectedSimType", simTypeSelectModel)
                navExtras.putString("keyExtraSelectedMobileNumber", chargeViewModel.mobileNumber)
                navExtras.putParcelable("keyExtraSelectedOperator", chargeViewModel.resolvedOperator)
                navExtras.putString("keySecondPageTitle", getString(R.string.internet_package) + " " + title + simTypeSelectModel.getDisplayName(languageManager))
                navigateToDestinationSafely(destinationId, navExtras)
            }
        }
    }

    override fun onActionSelected(
        dialog: MessageDialog,
        actionId: Int
    ): Boolean {
        // Opens app settings only for the first action of the contact-permission dialog; every
        // action returns true.
        if (actionId == R.id.dialogAction1Btn &&
            dialog.tag == "TAG_WARNING_DIALOG_GET_CONTACT_PERMISSION"
        ) {
            PermissionHelper.openAppSettings(
                requireActivity()
            )
        }
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach so it is in place before child dialogs are restored during
        // onCreate.
        childFragmentManager.addFragmentOnAttachListener(fragmentAttachListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The picker is registered in onCreate, before the fragment starts, and the sim info is
        // logged once per creation.
        contactPicker.registerForFragment(this)
        logSimInfo()
    }

    override fun onDestroyView() {
        // After this, every binding?. call, including those from late callbacks, does nothing
        // until bindViews runs again.
        binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(fragmentAttachListener)
    }

    override fun onPause() {
        // The keyboard is hidden before the fragment pauses so it does not stay open over the next
        // screen.
        binding?.mobileInput?.hideSoftKeyboard()
        super.onPause()
    }
}
