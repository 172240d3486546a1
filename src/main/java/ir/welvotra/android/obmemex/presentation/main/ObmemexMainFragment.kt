/*
 * Runs the main screen of the Obmemex feature: a three-page ViewPager2 driven by a bottom
 * navigation bar, a toolbar with a help icon, and a set of view-model observers that turn events
 * into MessageDialogs. Each dialog is shown in the child fragment manager under a string tag, and
 * onActionSelected switches on that tag to pick the follow-up action, such as retrying, going
 * back, launching the permission request or calling the view model. The attach listener registered
 * in onAttach makes this fragment the action listener of every such dialog. State is shared
 * through the activity-scoped ObmemexWipeViewModel, the host ObmemexActivity, and the fragment
 * arguments, whose handled keys are removed because the whole bundle is passed to checkNfcAndStart
 * on every resume.
 */
package ir.welvotra.android.obmemex.presentation.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.dialog2.MessageDialog
import app.distribution.PermissionHelper
import app.emv.AnalyticsEvents
import app.obmemex.HomePagerAdapter
import app.obmemex.ObmemexMainView
import app.obmemex.ObmemexMainViewModel
import app.obmemex.ObmemexWipeViewModel
import app.obmemex.cardlist.ObmemexCardListFragment
import app.lifecycle3.EventObserver
import app.resources.LayoutIds
import app.resources.MenuIds
import app.resources.StringResources
import app.resources.ViewIds
import app.security.BiometricHelper
import app.support.CustomerSupportBaseFragment
import app.ui.binding.HomeBinding
import app.ui.extensions.navigateToDestinationSafely
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.setVisibleOrGone
import app.ui.extensions.startActivityWithOptions
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.obmemex.domain.model.ObmemexCard
import ir.welvotra.android.obmemex.domain.model.ObmemexHelpHybridParam
import ir.welvotra.android.obmemex.presentation.ObmemexActivity
import ir.welvotra.android.obmemex.presentation.model.ObmemexResult
import ir.welvotra.android.obmemex.presentation.model.ObmemexSyncDataModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import reflection.ClassResolver
import ui.theme.ThemeController

/**
 * Implements MessageDialog.ActionListener so button clicks of its own dialogs arrive in
 * onActionSelected, and ObmemexMainView so setTab, showCard, setLoading and refresh can drive it.
 */
@CustomerSupportMarker("f69")
internal class ObmemexMainFragment : ObmemexMainBaseFragment(
    LayoutIds.fragment_obmemex_main, true, false
), MessageDialog.ActionListener, ObmemexMainView {

    companion object
    /**
     * Scoped to the host activity, so the card, the sync event and the token decryption state are
     * shared with other fragments of the same activity.
     */
    private val mainViewModel by activityViewModels<ObmemexWipeViewModel>()
    /**
     * Scoped to this fragment instance; it holds the events observed in onLayoutComplete.
     */
    val obmemexViewModel by viewModels<ObmemexMainViewModel>()

    /**
     * Set in bindViews and cleared in onDestroyView; every use goes through safe calls, so work
     * that arrives while no view exists does nothing.
     */
    private var binding: HomeBinding? = null

    @Inject
    lateinit var deviceLockManager: BiometricHelper

    @Inject
    lateinit var navigation: ClassResolver

    @Inject
    lateinit var appConfig: ThemeController

    /**
     * Every MessageDialog attached to the child manager gets this fragment as its listener,
     * including dialogs the manager restores after recreation, which the show methods never touch.
     */
    private val onAttachListener = FragmentOnAttachListener { fragmentManager, fragment ->
        if (fragment is MessageDialog) {
            fragment.setActionListener(this)
        }
    }

    /**
     * Created as a field initializer, so the launcher is registered while the fragment is
     * constructed. A grant logs 1 and re-runs the NFC check. A denial logs 0 and shows the
     * settings dialog only when the permission is permanently denied; a plain denial shows
     * nothing.
     */
    private val permissionLauncher = PermissionHelper.registerPermissionLauncherForFragment(this) { isGranted ->
        if (isGranted == true) {
            AnalyticsEvents.logNotificationAccessAction(1)
            obmemexViewModel.checkNfcAndStart(requireContext(), arguments)
        } else {
            AnalyticsEvents.logNotificationAccessAction(0)

            if (PermissionHelper.isPermanentlyDenied(
                    requireActivity(),
                    19
                )
            ) {
                // Records that the denied state has been shown before the dialog appears.
                obmemexViewModel.setNotificationPermissionShowedState(true)
                showNotificationDeniedDialog()
            }
        }
    }

    /**
     * Triggered by authRequiredLive. Only success clears the offline auth state. A failure just
     * shows a toast, and onError is an empty callback, so offline auth stays as it was in both
     * cases.
     */
    fun verifyDeviceLock() {
        deviceLockManager.authenticate(
            requireActivity(),
            onSuccess = {
                obmemexViewModel.clearOfflineAuth()
                Toast.makeText(
                    requireContext(),
                    getString(StringResources.ap_obmemex_verification_success_message),
                    Toast.LENGTH_SHORT
                ).show()
            },
            onError = {
            },
            onFailure = {
                Toast.makeText(
                    requireContext(),
                    getString(StringResources.ap_obmemex_verification_failed_message),
                    Toast.LENGTH_SHORT
                ).show()
            }
        )
    }

    fun openHelp() {
        // The target activity class comes from navigation.resolveClass rather than a direct class
        // reference.
        val intent = Intent(context, navigation.resolveClass(-1018))
        // Evaluated on each call, so the help page gets "both" while the shared model reports
        // Obmemex as valid, and "onlyQr" otherwise.
        val helpType = if (mainViewModel.isObmemexValid(requireContext())) "both" else "onlyQr"

        // The JSON text of the help parameters travels in the "add" extra of the bundle below.
        val addData = Json.serializableToJson(
            ObmemexHelpHybridParam(
                page = "obmemex",
                from = "toolbar",
                obmemexType = helpType
            )
        )

        val options = Bundle().apply {
            putInt("help_id", 0)
            putString("page_title", "")
            putString("activity", "ap_payment_static_pages")
            putString("add", addData)
            putInt("hostType", 1)
            putBoolean("zoom", false)
        }

        intent.putExtras(options)
        activity?.startActivityWithOptions(intent)
    }

    /**
     * Hard-casts the host, so it needs to be hosted by ObmemexActivity. If the password step
     * succeeds with a token, decryptToken decides between a success dialog and the
     * "TAG_VERIFICATION_FAILED" dialog, whose confirm button goes back. If the step fails, the
     * second value is shown as the error text itself. A null token shows nothing in either case.
     */
    fun reLoginAndReEncrypt() {
        (activity as ObmemexActivity).bindPasswordCallbacks(
            onResult = { isSuccess, token ->
                if (isSuccess) {
                    token?.let {
                        val isTokenDecrypt = mainViewModel.decryptToken(it)

                        if (isTokenDecrypt.isSuccess) {
                            showErrorDialog(
                                message = getString(StringResources.ap_obmemex_verification_success_message),
                                title = getString(StringResources.ap_obmemex_verification_title),
                                icon = 1
                            )
                        } else {
                            showErrorDialog(
                                message = getString(StringResources.ap_obmemex_verification_failed_message),
                                tag = "TAG_VERIFICATION_FAILED",
                                buttonText = getString(StringResources.ap_general_close)
                            )
                        }
                    }
                } else {
                    token?.let { showErrorDialog(it) }
                }
            },
            onLoading = { isLoading ->
                binding?.loadingView?.setVisibleOrGone(isLoading)
            }
        )
    }

    /**
     * Shows both modal overlays while loading and hides them otherwise.
     */
    override fun setLoading(isLoading: Boolean) {
        binding?.apply {
            toolbarModal.setVisibleOrGone(isLoading)
            bottomBarModal.setVisibleOrGone(isLoading)
        }
    }

    /**
     * Runs in lifecycleScope so it can suspend on the delay, and the coroutine is cancelled with
     * the fragment. An existing MessageDialog is dismissed first. The new dialog always has two
     * buttons, and its tag is the key onActionSelected switches on.
     */
    fun showVerificationDialog(
        message: String,
        title: String,
        icon: Int,
        buttonText: String,
        cancelButtonText: String,
        tag: String?,
        data: Bundle?,
    ) {
        lifecycleScope.launch {
            if (hasVisibleDialog()) {
                val visible = childFragmentManager.fragments
                    .filterIsInstance<MessageDialog>().firstOrNull()
                visible?.dismissAllowingStateLoss()
                if (visible != null){
                    // The pause only happens when a dialog was actually dismissed; with none
                    // found, the new dialog is shown at once.
                    delay(250)
                }
            }

            val dialog = MessageDialog.DialogFactory.build(
                type = icon,
                title = title,
                message = message,
                action1 = buttonText,
                action2 = cancelButtonText,
                argsData = data
            )


            dialog.show(childFragmentManager, tag)
        }
    }

    /**
     * Same dismiss-then-show sequence as showVerificationDialog, but the dialog has only one
     * action button.
     */
    private fun showSimpleDialog(
        message: String,
        title: String,
        icon: Int,
        tag: String?,
        buttonText: String,
    ) {
        lifecycleScope.launch {
            if (hasVisibleDialog()) {
                val visible = childFragmentManager.fragments
                    .filterIsInstance<MessageDialog>().firstOrNull()
                visible?.dismissAllowingStateLoss()
                if (visible != null){
                    delay(250)
                }
            }
            val dialog = MessageDialog.DialogFactory.build(
                type = icon,
                title = title,
                message = message,
                action1 = buttonText,
            )

            dialog.show(childFragmentManager, tag)
        }
    }

    /**
     * Two-button dialog with defaults: attention title, icon 3, confirm and close buttons. Callers
     * mostly override only the message, the first button and the tag.
     */
    private fun showAppDialog(
        message: String,
        title: String = getString(StringResources.ap_general_attention),
        icon: Int = 3,
        firstButton: String = getString(StringResources.ap_general_confirm),
        secondButton: String = getString(StringResources.ap_general_close),
        tag: String? = null,
        bundle: Bundle? = null,
    ) {
        showVerificationDialog(
            message = message,
            title = title,
            buttonText = firstButton,
            cancelButtonText = secondButton,
            icon = icon,
            tag = tag,
            data = bundle
        )
    }

    /**
     * Single-button dialog defaulting to the error title and icon 2. It is also used for success
     * and info messages by passing another title and icon. The default null tag matches no branch
     * in onActionSelected.
     */
    fun showErrorDialog(
        message: String,
        title: String = getString(StringResources.ap_general_error),
        icon: Int = 2,
        tag: String? = null,
        buttonText: String = getString(StringResources.ap_general_confirm)
    ) {
        showSimpleDialog(
            message = message,
            title = title,
            icon = icon,
            tag = tag,
            buttonText = buttonText

        )
    }

    /**
     * Confirming launches the permission request in onActionSelected; cancelling takes no action.
     */
    fun showNotificationPermissionDialog() {
        showAppDialog(
            message = getString(StringResources.ap_obmemex_permission_notification_message),
            icon = 9,
            firstButton = getString(StringResources.ap_general_confirm),
            secondButton = getString(StringResources.ap_general_cancel),
            tag = "TAG_NOTIFICATION_PERMISSION_REQUEST"
        )
    }

    /**
     * Confirming calls resetObmemex and logs 1; cancelling only logs 0.
     */
    fun showNotificationDeniedDialog() {
        showAppDialog(
            message = getString(StringResources.ap_obmemex_permission_notification_deny_hint),
            icon = 9,
            firstButton = getString(StringResources.ap_general_setting),
            secondButton = getString(StringResources.ap_general_cancel),
            tag = "TAG_NOTIFICATION_PERMISSION_DISABLED"
        )
    }

    /**
     * The position goes straight to the pager; pages 0 to 2 match the bottom navigation items.
     */
    override fun setTab(position: Int) {
        binding?.viewPager?.setCurrentItem(position)
    }

    /**
     * A null toolbar ends setup early. The help action view's icon gets an accessibility
     * description and opens the help page through the safe click listener.
     */
    fun setupToolbar(toolbar: Toolbar?) {
        toolbar ?: return

        toolbar.inflateMenu(MenuIds.obmemex_toolbar_menu)
        val helpMenuItem = toolbar.menu.findItem(ViewIds.helpItem)
        val actionView = helpMenuItem.actionView
        val helpIcon = actionView?.findViewById<AppCompatImageView>(ViewIds.toolbarHelpIcon)
        helpIcon?.contentDescription = getString(StringResources.ap_general_info)
        helpIcon?.setSafeClickListener {
            openHelp()
        }
    }

    override fun bindViews(view: View) {
        // Creates the binding that every later safe-call access depends on.
        binding = HomeBinding.bind_(view)
        // The listener returns the insets untouched without applying them, which replaces the
        // bottom bar's own inset handling.
        binding?.bottomNavBar?.let { bottomNav ->
            ViewCompat.setOnApplyWindowInsetsListener(bottomNav) { v, insets ->
                insets
            }
        }

        val toolbar = setupApToolbar(
            view = view,
            toolbarViewId = ViewIds.toolbar,
            title = StringResources.ap_obmemex_main_page_title,
            dispatcher = activity as? ObmemexActivity,
            onClick = { activity?.onBackPressedDispatcher?.onBackPressed() },
        )
        setupToolbar(toolbar)
        binding?.viewPager?.adapter = HomePagerAdapter(this)
        // Swiping is off, so pages change only through the bottom bar, setTab or the back handling
        // below.
        binding?.viewPager?.isUserInputEnabled = false
        // Migration is started before the start info is loaded, in this order, on each view
        // creation.
        obmemexViewModel.migrateTransactions()
        obmemexViewModel.loadStartInfo()
    }
    override fun onFirstShown() {
        super.onFirstShown()
        // Maps home, transactions and setting to pages 0, 1 and 2. Returning true lets the
        // selected item show as checked.
        binding?.bottomNavBar?.setOnItemSelectedListener {
            when (it.itemId) {
                ViewIds.home -> {
                    binding?.viewPager?.setCurrentItem(0)
                }

                ViewIds.transactions -> {
                    binding?.viewPager?.setCurrentItem(1)
                }

                ViewIds.setting -> {
                    binding?.viewPager?.setCurrentItem(2)
                }
            }
            true
        }

        // Keeps the bar in sync when the page changes in code. This relies on the menu item order
        // matching the page order.
        binding?.viewPager?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding?.bottomNavBar?.menu?.getItem(position)?.isChecked = true
            }
        })
    }

    override fun showCard(obmemexCard: ObmemexCard) {
        // Only the card's token unique reference is passed to the view model.
        obmemexViewModel.startWithTur(obmemexCard.tokenUniqueReference)
    }

    override fun onLayoutComplete() {
        // All observers use viewLifecycleOwner, so they stop when the view is destroyed. The
        // argument key is dropped here because arguments are passed to checkNfcAndStart on every
        // resume.
        obmemexViewModel.reEncryptLive.observe(viewLifecycleOwner, EventObserver {
            arguments?.remove("EXTRA_OBMEMEX_NEED_RE_ENCRYPT_TOKEN")
            showErrorDialog(
                message = getString(StringResources.ap_obmemex_re_login_and_re_encrypt_message),
                title = getString(StringResources.ap_obmemex_verification_title),
                icon = 9,
                tag = "TAG_RE_LOGIN_AND_RE_ENCRYPT_MESSAGE",
            )
        })

        obmemexViewModel.reverificationErrorLive.observe(viewLifecycleOwner, EventObserver {
            // Checks the activity's whole fragment list, not just this fragment's children. If any
            // dialog is showing, the event is dropped and the argument key is left in place. A
            // null activity returns at once.
            val visibleDialogFragment = activity?.supportFragmentManager
                ?.fragments ?: return@EventObserver
            val hasVisibleDialog = visibleDialogFragment.any {
                it is DialogFragment && it.dialog?.isShowing == true
            }
            if (!hasVisibleDialog) {
                arguments?.remove("EXTRA_OBMEMEX_REVERIFICATION_ERROR")
                // Built directly instead of through showSimpleDialog, so no existing dialog is
                // dismissed first; the confirm button finishes the activity.
                val dialog = MessageDialog.DialogFactory.build(
                    type = 2,
                    title = getString(StringResources.ap_general_error),
                    message = getString(StringResources.ap_general_live_check_service_not_available_error),
                    action1 = getString(StringResources.ap_general_confirm)
                )

                dialog.show(childFragmentManager, "TAG_SERVICE_NOT_AVAILABLE")
            }
        })

        obmemexViewModel.authRequiredLive.observe(viewLifecycleOwner, EventObserver {
            arguments?.remove("EXTRA_OBMEMEX_NEED_AUTHENTICATION")
            verifyDeviceLock()
        })

        // The settings button of this dialog calls stopObmemexService, and cancel goes back.
        obmemexViewModel.nfcNotEnabledLive.observe(viewLifecycleOwner, EventObserver { message ->
            showAppDialog(
                message = message,
                firstButton = getString(StringResources.ap_general_setting),
                tag = "tagNfcNotEnabledMessage"
            )
        })

        obmemexViewModel.userNotDefinedLive.observe(viewLifecycleOwner, EventObserver { message ->
            showAppDialog(
                message = message,
                firstButton = getString(StringResources.ap_general_confirm),
                tag = "tagLockNotDefined"
            )
        })

        obmemexViewModel.appNotDefaultNfcLive.observe(viewLifecycleOwner, EventObserver { message ->
            showAppDialog(
                message = message,
                firstButton = getString(StringResources.ap_general_setting),
                tag = "tagAppNotDefaultNfcMessage"
            )
        })

        // The event payload is ignored; it only opens the notification permission request dialog.
        obmemexViewModel.cardDetailsLive.observe(viewLifecycleOwner, EventObserver {
            showNotificationPermissionDialog()
        })

        obmemexViewModel.requireNfcSettingsLive.observe(viewLifecycleOwner, EventObserver {
            showNotificationDeniedDialog()
        })

        // Shows or hides the loading view from the event's boolean value.
        obmemexViewModel.lockErrorLive.observe(viewLifecycleOwner, EventObserver {
            binding?.loadingView?.setVisibleOrGone(it)
        })

        obmemexViewModel.replenishErrorLive.observe(viewLifecycleOwner, EventObserver { error ->
            showAppDialog(
                message = error,
                title = getString(StringResources.ap_obmemex_replenishment_title_error),
                icon = 2,
                firstButton = getString(StringResources.ap_general_retry),
                tag = "TAG_ON_REPLENISHMENT_ERROR"
            )
        })

        obmemexViewModel.replenishSuccessLive.observe(viewLifecycleOwner, EventObserver {
            // Success text goes through the single-button dialog with the success title and icon
            // 1. The sync event is then emitted on the activity-scoped model.
            showErrorDialog(it, getString(StringResources.ap_general_success_title), 1)
            mainViewModel.emitSyncEvent()
        })

        obmemexViewModel.reProvisionErrorLive.observe(viewLifecycleOwner, EventObserver { error ->
            showAppDialog(
                message = error,
                title = getString(StringResources.ap_general_error),
                icon = 2,
                firstButton = getString(StringResources.ap_general_retry),
                tag = "TAG_ON_RE_PROVISION_ERROR"
            )
        })

        obmemexViewModel.hceRequiredLive.observe(viewLifecycleOwner, EventObserver {
            // A null title falls back to the attention string.
            val title = it.title ?: getString(StringResources.ap_general_attention)
            showErrorDialog(it.body, title, 3)
            arguments?.remove("EXTRA_OBMEMEX_BALANCE_RESULT_MESSAGE")
        })

        obmemexViewModel.cardDetailsDataLive.observe(viewLifecycleOwner, EventObserver {
            val syncData = getSyncData()
            // Navigation happens only when sync data exists and the QR feature is on. The card is
            // stored on the activity-scoped model before navigating.
            if (syncData?.isQrFeatureEnabled == true) {
                mainViewModel.card = it.obmemexCard
                val action = ViewIds.action_obmemexMainFragment_to_obmemexQrPayFragment
                val data = Bundle().apply {
                    putParcelable("TAG_OBMEMEX_SYNC_MODEL", getSyncData())
                    putString("scanId", it.scanId)
                }
                navigateToDestinationSafely(action, data)
            }
            // The scanId key is removed whether or not navigation happened.
            arguments?.remove("scanId")
        })

        obmemexViewModel.startInfoMessageLive.observe(viewLifecycleOwner, EventObserver { apCardNumber ->
            if (obmemexViewModel.isObmemexServiceEnabled()) {
                // The card number reaches page 0 only when the service is enabled and that page's
                // fragment exists and is a ObmemexCardListFragment.
                val adapter = binding?.viewPager?.adapter as? HomePagerAdapter
                val cardListFragment = adapter?.getFragment(0) as? ObmemexCardListFragment
                cardListFragment?.setApCardNumber(apCardNumber)
            }
        })
    }

    /**
     * On page 1 or 2 a back press jumps to page 0 and returns false. On page 0 the card list
     * decides: if collapseStackIfExpanded returns true, the activity finishes and true is
     * returned; otherwise false. A null binding also gives false.
     */
    override fun shouldFinishOnBack(): Boolean {
        binding?.viewPager?.let { viewPager ->
            if (viewPager.currentItem == 0) {
                val stackCollapsed =
                    (viewPager.adapter as? HomePagerAdapter)
                        ?.getFragment(0)
                        ?.let { it as? ObmemexCardListFragment }
                        ?.collapseStackIfExpanded() == true

                if (stackCollapsed) {
                    activity?.finish()
                    return true
                } else {
                    return false
                }
            } else {
                binding?.viewPager?.setCurrentItem(0)
            }
        }

        return false
    }

    /**
     * Switches first on the button id, then on the tag passed to the show method. Unknown or null
     * tags and the second button of the permission request dialog do nothing. Every path returns
     * true.
     */
    override fun onActionSelected(dialog: MessageDialog, actionViewId: Int): Boolean {
        when (actionViewId) {
            ViewIds.dialogAction1Btn -> {
                when (dialog.tag) {
                    "TAG_VERIFICATION_FAILED" -> {
                        activity?.onBackPressedDispatcher?.onBackPressed()
                    }

                    "tagNfcNotEnabledMessage" -> {
                        obmemexViewModel.stopObmemexService(requireContext())
                    }

                    "tagLockNotDefined" -> {
                        obmemexViewModel.startObmemexService(requireContext())
                    }

                    "TAG_NOTIFICATION_PERMISSION_REQUEST" -> {
                        // 19 is the notification permission request code
                        permissionLauncher.launch(
                            PermissionHelper.permissionName(19)
                        )
                    }

                    "tagAppNotDefaultNfcMessage" -> {
                        obmemexViewModel.enableObmemex(requireContext())
                    }

                    "TAG_RE_LOGIN_AND_RE_ENCRYPT_MESSAGE" -> {
                        reLoginAndReEncrypt()
                    }

                    "TAG_NOTIFICATION_PERMISSION_DISABLED" -> {
                        obmemexViewModel.resetObmemex(requireContext())
                        AnalyticsEvents.logNotificationDialogAction(1)
                    }

                    "TAG_ON_REPLENISHMENT_ERROR" -> {
                        // The retry button of the replenishment error starts again with the
                        // no-argument form of startWithTur.
                        obmemexViewModel.startWithTur()
                    }

                    "TAG_ON_RE_PROVISION_ERROR" -> {
                        // The retry button of the re-provision error reloads the token reference
                        // for refresh.
                        obmemexViewModel.loadTurForRefresh()
                    }

                    "TAG_SERVICE_NOT_AVAILABLE" -> {
                        activity?.finish()
                    }
                }
            }
            // For these five tags, cancel leaves the screen through the back dispatcher.
            ViewIds.dialogAction2Btn -> {
                when (dialog.tag) {
                    "tagNfcNotEnabledMessage",
                    "tagLockNotDefined",
                    "tagAppNotDefaultNfcMessage",
                    "TAG_ON_REPLENISHMENT_ERROR",
                    "TAG_ON_RE_PROVISION_ERROR" -> activity?.onBackPressedDispatcher?.onBackPressed()

                    "TAG_NOTIFICATION_PERMISSION_DISABLED" -> {
                        AnalyticsEvents.logNotificationDialogAction(0)
                    }
                }
            }
        }
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Paired with the removal in onDetach, so the listener is registered once per attachment.
        childFragmentManager.addFragmentOnAttachListener(onAttachListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Logged on every view creation, including a return from the back stack.
        AnalyticsEvents.logMainScreenShown()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Cleared before the superclass teardown so no code running after this point reaches the
        // destroyed views.
        binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(onAttachListener)
    }

    override fun onResume() {
        super.onResume()
        // Re-runs the NFC check each time the fragment resumes, for example after returning from a
        // settings screen, with the arguments as they are now.
        obmemexViewModel.checkNfcAndStart(requireContext(), arguments)
    }

    /**
     * Replaces the whole arguments bundle. Fragment.setArguments throws once the fragment is added
     * and its state has been saved.
     */
    fun setArgs(args: Bundle?) {
        arguments = args
    }

    override fun refresh() {
        // Sends the user to onboarding instead of reloading this screen in place.
        navigateToDestinationSafely(
            ViewIds.action_obmemexMainFragment_to_obmemexOnBoardingFragment
        )
    }

    /**
     * Counts only MessageDialogs in the child manager whose window is showing; a dialog that is
     * added but not yet shown does not count.
     */
    fun hasVisibleDialog(): Boolean {
        return childFragmentManager.fragments
            .any { fragment ->
                fragment is MessageDialog && fragment.dialog?.isShowing == true }
    }

    override fun getSyncData(): ObmemexSyncDataModel? {
        // Null when the fragment is detached or its host is not ObmemexActivity.
        return (activity as? ObmemexActivity)?.getSyncData()
    }
}
