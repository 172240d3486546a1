/*
 * Runs a screen whose startup is gated in stages: it shows a loading view, stops with a dialog if
 * the device has no secure lock, and otherwise asks the view model to check sync status. Each sync
 * state is checked for validity, then a session request runs on the IO dispatcher, and the result
 * either builds the navigation graph from intent extras or opens a tagged dialog. Every dialog
 * reports back through onActionSelected, which picks its action by fragment tag. Sync subscription
 * follows onResume/onPause, and each view-model event wipes data before showing a message whose
 * confirm button goes to registration.
 */
package ir.welvotra.android.obmemex.presentation

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.activity.viewModels
import androidx.fragment.app.FragmentOnAttachListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.annotation.Keep as Keep2
import connection.ConnectionState
import app.dialog2.MessageDialog
import app.ui.extensions.gone
import app.ui.extensions.show
import ir.welvotra.android.core.ui.loading.LoadingView
import ir.welvotra.android.obmemex.OfflineAuthSecurity
import ir.welvotra.android.obmemex.presentation.main.ObmemexMainFragment
import ir.welvotra.android.obmemex.presentation.model.ObmemexSyncDataModel
import app.obmemex.ObmemexWipeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import app.lifecycle3.EventObserver
import app.logging.AppLogger
import password.ui.PasswordBottomSheet
import app.resources.BiometricCipherStore
import app.resources.LayoutIds
import app.resources.NavigationIds
import app.resources.StringResources
import app.resources.ViewIds
import app.security.BiometricHelper
import session.SessionSource
import ui.theme.ThemeController
import obmemex.viewmodel.ObmemexViewModel
import obmemex.viewmodel.ObmemexValidator

@Keep2
class ObmemexActivity : ObmemexBaseActivity(), MessageDialog.ActionListener {

    private val mainViewModel by viewModels<ObmemexViewModel>()

    /**
     * Used only by the events collector, which calls wipeAll for each emitted event.
     */
    private val keyViewModel by viewModels<ObmemexWipeViewModel>()

    /**
     * Cached so showPasswordDialog reuses one sheet instance; cleared in onDestroy.
     */
    private var passwordDialog: PasswordBottomSheet? = null

    lateinit var loadingView: LoadingView
    /**
     * None of these except loadingView is assigned here, yet onCreate reads deviceLockManager, so
     * they must be set before onCreate runs; reading an unassigned lateinit throws.
     */
    lateinit var settings: BiometricCipherStore
    lateinit var offlineAuthSecurity: OfflineAuthSecurity
    lateinit var healthService: SessionSource
    lateinit var deviceLockManager: BiometricHelper

    /**
     * Runs for each fragment attached to supportFragmentManager, so callbacks are wired whenever a
     * sheet or dialog attaches rather than only when this class creates it.
     */
    private val fragmentAttachListener8 = FragmentOnAttachListener { _, fragment ->
        when (fragment) {
            is PasswordBottomSheet -> {
                // An invalid password leaves the sheet open; only a valid one dismisses it and
                // starts loginByPin.
                fragment.setOnUserEnteredPassword { password ->
                    val valid = mainViewModel.validatePassword(password)
                    if (valid) {
                        fragment.dismiss()
                        mainViewModel.loginByPin(password)
                    }
                }

                // Reports failure to whatever bindPasswordCallbacks stored; if nothing is bound
                // the safe call does nothing.
                fragment.setOnUserCanceled {
                    mainViewModel.resultCallback?.invoke(false, null)
                }
            }

            is MessageDialog -> {
                // Routes every MessageDialog button press to onActionSelected, where the dialog's
                // tag selects the handling.
                fragment.setActionListener(this)
            }
        }
    }

    /**
     * These strings are both fragment tags for shown dialogs and the keys onActionSelected
     * switches on.
     */
    companion object {
        private const val TAG_NEED_AUTHENTICATION = "TAG_NEED_AUTHENTICATION"
        private const val TAG_SERVICE_NOT_ENABLED = "TAG_SERVICE_NOT_ENABLED"
        private const val TAG_SERVICE_NOT_AVAILABLE = "TAG_SERVICE_NOT_AVAILABLE"
        private const val tagAndroidVersionNotSupported = "tagAndroidVersionNotSupported"
        private const val tagLockNotDefined = "tagLockNotDefined"

        private const val tagOnObmemexWipeMessage = "tagOnObmemexWipeMessage"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered before any dialog is shown here and removed in onDestroy.
        supportFragmentManager.addFragmentOnAttachListener(fragmentAttachListener8)

        themeManager.setTheme(this, -6)
        setContentView(LayoutIds.activity_obmemex)
        loadingView = findViewById(ViewIds.loading_view)
        // Hidden only at the end of handling a consumed sync state, so it stays visible under the
        // lock dialog and while a request is pending.
        loadingView.show()

        // Started before the lock check so both paths have the collectors running.
        startCollectors()

        // check user define the lock on the device or not
        val lockDefined = deviceLockManager.isKeyguardSecure(this)
        // Without a secure lock, checkSyncStatus is skipped; confirming the dialog goes back
        // through onActionSelected.
        if (!lockDefined) {
            val dialog = MessageDialog.DialogFactory.newInstance(
                type = 9,
                title = getString(StringResources.ap_general_attention),
                message = getString(StringResources.ap_general_user_not_define_lock_message_text),
                action1 = getString(StringResources.ap_general_confirm),
            )
            dialog.show(supportFragmentManager, tagLockNotDefined)
            return
        }

        //call sync service
        mainViewModel.checkSyncStatus()

    }


    override fun onDestroy() {
        super.onDestroy()
        passwordDialog = null
        supportFragmentManager.removeFragmentOnAttachListener(fragmentAttachListener8)
    }

    /**
     * getIntent() is not replaced here, so the new extras reach navigation only through this call
     * while later intent reads still see the launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val bundle = intent.extras
        handleBundle(bundle)
    }

    override fun onPause() {
        super.onPause()
        mainViewModel.unsubscribeFromSync()
    }

    override fun onResume() {
        super.onResume()
        mainViewModel.subscribeToSync()
    }

    /**
     * Every branch ends returning true. Action 1 goes back for the not-enabled, version and lock
     * dialogs, starts authentication for the authentication dialog, navigates after a wipe, and
     * finishes for service-not-available; action 2 on the authentication dialog goes back.
     */
    override fun onActionSelected(dialog: MessageDialog, action: Int): Boolean {
        when (dialog.tag) {
            TAG_SERVICE_NOT_ENABLED -> {
                if (action == ViewIds.dialogAction1Btn)
                    this.onBackPressedDispatcher.onBackPressed()
            }

            tagAndroidVersionNotSupported -> {
                if (action == ViewIds.dialogAction1Btn)
                    this.onBackPressedDispatcher.onBackPressed()
            }

            tagLockNotDefined -> {
                if (action == ViewIds.dialogAction1Btn)
                    this.onBackPressedDispatcher.onBackPressed()
                return true
            }

            TAG_NEED_AUTHENTICATION -> {
                if (action == ViewIds.dialogAction1Btn) {
                    requestAuthentication()
                } else if (action == ViewIds.dialogAction2Btn) {
                    this.onBackPressedDispatcher.onBackPressed()
                }
            }

            tagOnObmemexWipeMessage -> {
                if (action == ViewIds.dialogAction1Btn) {
                    // The cast throws if main_nav_host is missing or is not a NavHostFragment.
                    val navigator = (supportFragmentManager
                        .findFragmentById(ViewIds.main_nav_host) as NavHostFragment).navController

                    // This local shadows the action parameter from here to the end of the branch.
                    val action =
                        ViewIds.action_global_obmemexRegisterInfoFragment
                    navigator.navigate(action)
                }
            }


            TAG_SERVICE_NOT_AVAILABLE -> {
                if (action == ViewIds.dialogAction1Btn)
                    finish()
            }

            else -> return true
        }

        return true
    }

    private fun startCollectors() {

        mainViewModel.resultLiveData.observe(this, EventObserver {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        })


        // Collection stops below STARTED and restarts on return; collectLatest cancels handling of
        // an older state, including its IO request, when a newer one arrives.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.state.collectLatest { state ->
                    val syncModel = state.consume() ?: return@collectLatest
                    val valid = mainViewModel.isObmemexValid(this@ObmemexActivity)
                    // The error appears only when validation fails and the QR flag is not true;
                    // for example valid=false with isQrFeatureEnabled=null shows it, while
                    // valid=false with true still makes the request.
                    if (!valid && syncModel.isQrFeatureEnabled != true) {
                        val dialog = MessageDialog.DialogFactory.newInstance(
                            type = 2,
                            title = getString(StringResources.ap_general_error),
                            message = getString(StringResources.ap_general_live_check_service_not_available_error),
                            action1 = getString(StringResources.ap_general_close),
                        )
                        dialog.show(supportFragmentManager, TAG_SERVICE_NOT_ENABLED)
                    } else {
                        val includeChild = true
                        // The request runs on the IO dispatcher; withContext resumes on the
                        // collector's context, so the dialogs and navigation after it run there.
                        val result = withContext(Dispatchers.IO) {
                            healthService.request("krb", includeChild, 10 * 1000L)
                        }
                        when (result) {
                            is ConnectionState.ActiveState -> {
                                // Navigation is set up from the launch extras before the offline
                                // validity duration from the result is stored.
                                val bundle = intent?.extras
                                handleBundle(bundle)

                                offlineAuthSecurity.setAuthValidityDuration(result.offline)
                            }

                            is ConnectionState.NotActiveState -> {
                                val dialog = MessageDialog.DialogFactory.newInstance(
                                    type = 2,
                                    title = getString(StringResources.ap_general_error),
                                    message = getString(StringResources.ap_general_live_check_service_not_available_error),
                                    action1 = getString(StringResources.ap_general_confirm),
                                )
                                dialog.show(supportFragmentManager, TAG_SERVICE_NOT_AVAILABLE)
                            }

                            is ConnectionState.ErrorState -> {
                                // Its confirm button leads to requestAuthentication through
                                // onActionSelected.
                                val dialog = MessageDialog.DialogFactory.newInstance(
                                    type = 9,
                                    title = getString(StringResources.ap_security_device_credential_biometric_prompt_title),
                                    message = getString(StringResources.ap_security_device_credential_biometric_prompt_sub_title),
                                    action1 = getString(StringResources.ap_general_confirm),
                                    action2 = getString(StringResources.ap_general_cancel),
                                )
                                dialog.show(supportFragmentManager, TAG_NEED_AUTHENTICATION)
                            }
                        }
                    }

                    loadingView.gone()
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each event triggers a full wipe; only after the wipe finishes does the dialog
                // appear, and its confirm opens the registration info screen.
                mainViewModel.events.collect {
                    //wipe
                    keyViewModel.wipeAll(
                        onBeforeWipe = {
                        },
                        onWipeFinished = {
                            val err = getString(StringResources.ap_obmemex_pk_changed_body_text)
                            val topMessage = getString(StringResources.ap_update_title)
                            showErrorDialog(err, topMessage, 9, tagOnObmemexWipeMessage)
                        }
                    )
                }
            }
        }

    }


    private fun requestAuthentication() {
        // On success, if the launch extras carry EXTRA_OBMEMEX_NEED_AUTHENTICATION, validity is
        // saved, a toast shown and the key removed from the bundle handed on; navigation runs
        // either way. A failure does nothing, and an error shows a toast and finishes.
        deviceLockManager.authenticate(this, onSuccess = {
            val bundle = intent.extras
            val oldBundle = intent.extras
            if (oldBundle != null && oldBundle.containsKey("EXTRA_OBMEMEX_NEED_AUTHENTICATION")) {
                offlineAuthSecurity.saveAuthValidity()

                val last = getString(StringResources.ap_obmemex_verification_success_message)
                Toast.makeText(this, last, Toast.LENGTH_SHORT).show()

                bundle?.remove("EXTRA_OBMEMEX_NEED_AUTHENTICATION")
            }

            handleBundle(bundle)
        }, onFailure = {
            //ignore
        }, onError = {
            val errMessage = getString(StringResources.ap_general_verification_failed_message)
            Toast.makeText(this, errMessage, Toast.LENGTH_SHORT).show()
            finish()
        })
    }

    /**
     * Shared entry for onNewIntent, the Active sync state and authentication success.
     */
    fun handleBundle(bundle: Bundle?) {
        setupNavGraph(bundle)
    }

    private fun setupNavGraph(bundle: Bundle?) {
        val navHostFragment =
            supportFragmentManager.findFragmentById(ViewIds.main_nav_host) as NavHostFragment

        val fragmentManager = navHostFragment.childFragmentManager

        // If the main fragment is already hosted, it gets the bundle as arguments, the launch
        // intent's extras are emptied, and the graph is left as it is.
        val fragment = fragmentManager.fragments.firstOrNull()
        if (fragment is ObmemexMainFragment) {
            fragment.setArgs(bundle)

            intent?.replaceExtras(Bundle())

            return
        }

        val navController = navHostFragment.navController

        val navInflater = navController.navInflater
        val navGraph = navInflater.inflate(NavigationIds.obmemex_nav_graph)

        // Start destination: enrolled opens main; otherwise a shown onboarding opens register
        // info, else onboarding; the bundle becomes the start arguments.
        if (mainViewModel.isAppEnrolledInTsp())
            navGraph.setStartDestination(ViewIds.obmemexMainFragment)
        else {
            if (mainViewModel.isOnboardingShowed())
                navGraph.setStartDestination(ViewIds.obmemexRegisterInfoFragment)
            else
                navGraph.setStartDestination(ViewIds.obmemexOnBoardingFragment)
        }

        navController.setGraph(navGraph, bundle)

    }

    /**
     * Returns whatever the view model currently holds, which may be null.
     */
    fun getSyncData(): ObmemexSyncDataModel? {
        return mainViewModel.syncData
    }

    /**
     * API 30+ opens biometric enrollment, older versions security settings; a failed launch is
     * logged, not thrown.
     */
    fun openBiometricSettings() {
        try {
            val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                Intent(Settings.ACTION_BIOMETRIC_ENROLL)
            else
                Intent(Settings.ACTION_SECURITY_SETTINGS)

            startActivity(intent)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Replaces any previously stored callbacks on the view model before showing the sheet.
     */
    fun bindPasswordCallbacks(
        onResult: (result: Boolean, message: String?) -> Unit,
        onLoading: (isLoading: Boolean) -> Unit
    ) {
        mainViewModel.resultCallback = onResult
        mainViewModel.loadingCallback = onLoading

        showPasswordDialog()
    }

    private fun showPasswordDialog() {
        val tag = PasswordBottomSheet::class.java.simpleName
        // The tag check keeps a second sheet from being shown while one is already in the fragment
        // manager.
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            if (passwordDialog == null)
                passwordDialog = PasswordBottomSheet.newInstance()
            passwordDialog?.isCancelable = true
            passwordDialog?.show(supportFragmentManager, tag)
        }
    }

    /**
     * Shows a single confirm button; the tag decides what onActionSelected does with it, and a
     * null or unknown tag only returns true.
     */
    fun showErrorDialog(error: String, title: String, dialogType: Int, tag: String?) {

        val dialog = MessageDialog.DialogFactory.newInstance(
            type = dialogType,
            title = title,
            message = error,
            action1 = getString(StringResources.ap_general_confirm),
        )
        dialog.show(supportFragmentManager, tag)
    }

    /**
     * The payment page's NFC check before each payment step: the device must pay by card emulation
     * and have NFC on; otherwise the page gets the reason to show.
     */
    fun checkNfc(action: (Boolean, String?) -> Unit, loadingState: (Boolean) -> Unit) {
        // Loading is switched on and off around synchronous checks; validity is checked before
        // NFC, so an invalid service reports its message even when NFC is also off, and
        // action(true, null) follows only when both pass.
        loadingState(true)
        val error = when {
            !mainViewModel.isObmemexValid(this) ->
                getString(StringResources.ap_general_live_check_service_not_available_error)
            !ObmemexValidator().isNfcEnabled(this) -> getString(StringResources.ap_obmemex_nfc_not_enabled_message)
            else -> null
        }
        loadingState(false)
        action(error == null, error)
    }
}
