/*
 * Hosts the card transfer inquiry screen and lets the user into it only after a device lock check
 * and a service availability check. onCreate shows a loading view and then takes one of two paths.
 * If the device has no secure lock, it asks the user to set one. Otherwise it sends a "c2c"
 * request through the session source off the main thread and, based on the returned state, shows
 * the inquiry fragment, a service-unavailable dialog or an authentication prompt. Every
 * MessageDialog that attaches gets this activity as its action listener, so dialog buttons come
 * back through onActionSelected, which tells dialogs apart by their show tag. The toolbar also
 * carries a transaction list item that opens a filtered transaction history.
 */
package com.cyvirel.app.mvp.transfer

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.lifecycle.lifecycleScope

import dagger.hilt.android.AndroidEntryPoint as ActivityMarker
import app.cardtransfer.CardTransferInquiryFragment
import app.logging.AppLogger
import app.resources3.DrawableIds
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResourceIds
import app.security.BiometricHelper
import analytics.tracking.AnalyticsDispatcher
import api.request.RequestType
import connection.ConnectionState
import app.resources14.AttrIds
import app.dialog2.MessageDialog
import ir.welvotra.android.core.message.domain.model.SourceType
import ir.welvotra.android.core.notification.domain.marker.DisallowShowNotificationMarker
import ir.welvotra.android.core.ui.loading.LoadingView
import reflection.ClassResolver
import session.SessionSource
import app.ui.extensions.gone
import app.ui.extensions.resolveThemeResourceId
import app.ui.extensions.show

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@DisallowShowNotificationMarker
@ActivityMarker
class CardTransferInquiryActivity : InjectableCardTransferInquiryActivity(),
    MessageDialog.ActionListener {

    @Inject
    lateinit var appNavigation3: ClassResolver

    @Inject
    lateinit var healthService: SessionSource

    @Inject
    lateinit var deviceLockManager: BiometricHelper

    private lateinit var loadingView: LoadingView

    /**
     * Registered in onCreate and removed in onDestroy, so dialog buttons reach this activity only
     * while it is alive.
     */
    private val fragmentAttachListener3 = FragmentOnAttachListener { fm, fragment ->
        attachDialogListener(fm, fragment)
    }

    /**
     * startInquiry and startInquiryCallback both only forward to showInitialFragment: the first
     * runs after an active service check, the second after successful authentication.
     */
    private fun startInquiry(savedInstanceState: Bundle?) {
        showInitialFragment(savedInstanceState)
    }

    /**
     * Valid only after onCreate has assigned loadingView; reading it earlier throws because the
     * property is lateinit.
     */
    private fun getLoadingView(): LoadingView {
        return loadingView
    }

    private fun startInquiryCallback(savedInstanceState: Bundle?) {
        showInitialFragment(savedInstanceState)
    }

    private fun doNothing() {}

    /**
     * The message is ignored: the user sees a fixed verification-failed text, and then the screen
     * closes.
     */
    private fun onVerificationFailed(message: String) {
        Toast.makeText(this, getString(StringResourceIds.ap_general_verification_failed_message), Toast.LENGTH_SHORT).show()
        finish()
    }

    /**
     * Only MessageDialog instances are wired; any other fragment, such as the inquiry fragment, is
     * left untouched.
     */
    private fun attachDialogListener(fm: FragmentManager, fragment: Fragment) {
        if (fragment is MessageDialog) {
            fragment.setActionListener(this)
        }
    }

    private fun showInitialFragment(savedInstanceState: Bundle?) {
        // The source type defaults to USER. For example, no extras gives USER, a stored SourceType
        // is passed on as is, a value of another type gives USER, and any exception while reading
        // is logged and also gives USER.
        val sourceType = try {
            if (intent.extras != null && intent.hasExtra("source_type")) {
            // From API 33 the typed overload is used; older versions use the deprecated untyped
            // call plus a safe cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("source_type", SourceType::class.java) ?: SourceType.USER
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("source_type") as? SourceType ?: SourceType.USER
            }
        } else {
            SourceType.USER
        }
        } catch (exception: Exception) {
            AppLogger.logException(exception)
            SourceType.USER
        }

        // The fragment is added only when the container holds none. On recreation the fragment
        // manager restores an existing one, and adding it again would stack a duplicate.
        if (savedInstanceState == null ||
            supportFragmentManager.findFragmentById(ResourceIds.frameLayout_card_transfer) == null
        ) {
            // The source type reaches the fragment as a serializable argument under the same
            // "source_type" key.
            val transaction = supportFragmentManager.beginTransaction()
            val fragment = CardTransferInquiryFragment()
            val args = Bundle()
            args.putSerializable("source_type", sourceType)
            fragment.arguments = args
            transaction.add(ResourceIds.frameLayout_card_transfer, fragment)
            // State loss is allowed because this runs from a coroutine or an authentication
            // callback, which can fire after the activity has saved its state, when a plain commit
            // would throw.
            transaction.commitAllowingStateLoss()
        } else {
            // Clear back stack entries restored from saved state
            while (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStackImmediate()
            }
        }
    }

    /**
     * On success the screen is built with the bundle the dialog kept, on failure the screen stays
     * as it is, and on error a toast is shown and the activity finishes.
     */
    private fun authenticateAndProceed(savedInstanceState: Bundle?) {
        deviceLockManager.authenticate(
            this,
            onSuccess = { startInquiryCallback(savedInstanceState) },
            onFailure = { doNothing() },
            onError = { onVerificationFailed(it) }
        )
    }

    /**
     * On either blocking dialog, dialogAction1Btn finishes the activity; on the authentication
     * dialog it starts authentication, and dialogAction2Btn finishes. Returns true for every tag
     * and action.
     */
    override fun onActionSelected(dialog: MessageDialog, actionId: Int): Boolean {
        when (dialog.tag) {
            TAG_USER_NOT_DEFINED_DEVICE_LOCK, TAG_SERVICE_NOT_AVAILABLE -> {
                if (actionId == ResourceIds.dialogAction1Btn) {
                    finish()
                }
            }

            TAG_NEED_AUTHENTICATION -> {
                if (actionId == ResourceIds.dialogAction1Btn) {
                    // The saved data is the savedInstanceState passed as argsData when the dialog
                    // was built; a null or non-Bundle value arrives as null, which
                    // showInitialFragment treats as a fresh start.
                    val savedData = dialog.getSavedData()
                    authenticateAndProceed(savedData as? Bundle)
                } else if (actionId == ResourceIds.dialogAction2Btn) {
                    finish()
                }
            }
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.addFragmentOnAttachListener(fragmentAttachListener3)
        setContentView(LayoutIds.activity_card_transfer_inquiry)
        setUpSupportToolbar()
        setActionTitle(getString(StringResourceIds.ap_card_transfer_business_title))
        loadingView = findViewById(ResourceIds.loading_view)
        // The view stays visible until the service check returns; the no-lock branch below never
        // hides it.
        loadingView.show()

        val pageTitle = intent.getStringExtra("key_page_title")
        // A missing or empty extra keeps the title set just above.
        if (pageTitle?.isNotEmpty() == true) {
            title = pageTitle
        }

        // The service check runs only when the device has a secure lock screen; otherwise a dialog
        // asks the user to define one, and its confirm button closes the screen.
        if (deviceLockManager.isKeyguardSecure(this)) {
            lifecycleScope.launch {
                // The request runs on the IO dispatcher, and its state is handled back on the
                // lifecycle scope's main-thread context.
                val status = withContext(Dispatchers.IO) {
                    healthService.request("c2c", false, 10000L)
                }
                getLoadingView().gone()

                when (status) {
                    is ConnectionState.ActiveState -> {
                        startInquiry(savedInstanceState)
                    }
                    is ConnectionState.NotActiveState -> {
                        MessageDialog.build(2, getString(StringResourceIds.ap_general_error), getString(StringResourceIds.ap_general_live_check_service_not_available_error), getString(StringResourceIds.ap_general_confirm))
                            .show(supportFragmentManager, TAG_SERVICE_NOT_AVAILABLE)
                    }

                    is ConnectionState.ErrorState -> {
                        // savedInstanceState goes along as dialog data, so a later successful
                        // authentication can build the screen with it.
                        MessageDialog.build(9, getString(StringResourceIds.ap_security_device_credential_biometric_prompt_title), getString(StringResourceIds.ap_security_device_credential_biometric_prompt_sub_title), getString(StringResourceIds.ap_general_confirm), getString(StringResourceIds.ap_general_cancel), argsData = savedInstanceState)
                            .show(supportFragmentManager, TAG_NEED_AUTHENTICATION)
                    }
                }
            }
        } else {
            val dialog = MessageDialog.build(9,
                getString(StringResourceIds.ap_general_attention),
                getString(StringResourceIds.ap_general_user_not_define_lock_message_text),
                getString(StringResourceIds.ap_general_confirm))
            dialog.show(supportFragmentManager, TAG_USER_NOT_DEFINED_DEVICE_LOCK)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        this.supportFragmentManager.removeFragmentOnAttachListener(this.fragmentAttachListener3)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // 11 is the id given to the transaction list item in onPrepareOptionsMenu, so the two must
        // match.
        if (item.itemId == 11) {
            // The target activity class comes from the resolver, and the extra filters the list to
            // card transfer requests.
            val intent = Intent(this, appNavigation3.resolveClass(-1003))
            intent.putExtra("keyFilterTransactionsOpCode", RequestType.CardTransfer.code)
            startActivity(intent)
            TransferAnalytics.Events.logTransactionListOpened()
        }

        // super still runs for every item, including 11.
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // onPrepareOptionsMenu runs each time the menu is shown, so the findItem check keeps the
        // item from being added twice.
        if (menu != null && menu.findItem(11) == null) {
            menu.add(0, 11, 1, StringResourceIds.ap_transactions_list_title)
                .setIcon(
                    resolveThemeResourceId(
                        this,
                        AttrIds.icTransactionList,
                        DrawableIds.ic_transaction_list_dark
                    )
                )
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to the screen logs these events again.
        AnalyticsDispatcher.trackScreen("SN_CTS")
        TransferAnalytics.Events.apply {
            logStringEvent("servicelastseenname", getString(StringResourceIds.ap_card_transfer_business_title))
            logSuccessShown()
        }
    }

    companion object {
        /**
         * Each tag is used both to show a dialog and as the key onActionSelected matches, so they
         * must stay in step.
         */
        private const val TAG_USER_NOT_DEFINED_DEVICE_LOCK = "TAG_USER_NOT_DEFINED_DEVICE_LOCK"
        private const val TAG_NEED_AUTHENTICATION = "TAG_NEED_AUTHENTICATION"
        private const val TAG_SERVICE_NOT_AVAILABLE = "TAG_SERVICE_NOT_AVAILABLE"
    }
}
