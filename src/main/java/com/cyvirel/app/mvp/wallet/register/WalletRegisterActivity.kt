/*
 * Shows the wallet registration screen and sends the user onward once the presenter has loaded its
 * data. onCreate binds the views, reads the intent extras and asks the presenter to refresh. The
 * presenter answers through showDialog, showMessage, onFailure or showProgress2. The register
 * button opens CompleteRegisterActivity with the stored description and the presenter's items, and
 * a RESULT_OK from that screen closes this one. When the screen was opened from the QR flow, back
 * navigation returns to MicroPaymentBarcodeActivity instead.
 */
package com.cyvirel.app.mvp.wallet.register

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import analytics.tracking.AnalyticsDispatcher
import androidx.annotation.Keep
import app.base.getStringForLocale
import app.dialog2.MessageDialog
import app.registration2.NotReiterationInfo
import app.registration2.RegistrationPresenter
import app.registration2.RegistrationPresenterBase
import app.registration2.WalletRegisterView
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResourceIds
import app.ui.extensions.overridePushRightTransition
import com.cyvirel.app.hybrid.GeneralAdditionalData
import com.cyvirel.app.hybrid.HybridFragment
import com.cyvirel.app.mvp.micropayment.MicroPaymentBarcodeActivity
import com.cyvirel.app.mvp.micropayment.MicropaymentAnalytics
import com.cyvirel.app.mvp.micropayment.MyQrAndMicroPaymentReceivesActivity
import com.cyvirel.app.mvp.wallet.complete_registeration.CompleteRegisterActivity
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton
import ui.click.DebouncedClickListener
import ui.theme.ThemeController
import javax.inject.Inject

@Keep
class WalletRegisterActivity :
    WalletRegisterBaseActivity(),
    WalletRegisterView,
    View.OnClickListener {

    private var registerButton: APStickyBottomButton? = null
    private var imageView: AppCompatImageView? = null
    private var detailTextView: TextView? = null
    private var titleTextView: TextView? = null
    private var description: String? = null
    /**
     * Read from the intent once in onCreate, and cleared by the first back press that uses it.
     */
    private var isComingFromQr: Boolean = false

    @Inject
    lateinit var walletRegisterPresenter: RegistrationPresenter

    @Inject
    lateinit var themeController: ThemeController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.activity_register_wallet)

        setupTitle()

        registerButton = findViewById(ResourceIds.btn_register)
        imageView = findViewById(ResourceIds.lytImageView)
        detailTextView = findViewById(ResourceIds.tv_detail)
        titleTextView = findViewById(ResourceIds.tv_title)
        // Starts disabled, and within this class only onFailure enables it.
        registerButton?.isEnabled = false
        registerButton?.setOnClickListener(DebouncedClickListener.wrap(this))
        imageView?.setOnClickListener(DebouncedClickListener.wrap(this))

        detailTextView?.movementMethod = ScrollingMovementMethod()
        isComingFromQr = intent.getBooleanExtra("IS_COMING_FROM_QR_FRAGMENT", false)

        (presenter as RegistrationPresenterBase).refresh()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so coming back to this screen logs the screen and the service
        // name again.
        AnalyticsDispatcher.trackScreen("SN_WS")
        MicropaymentAnalytics.apply {
            logServiceName("servicelastseenname", "wallet_register")
            logSis()
        }
    }

    private fun setupTitle() {
        setUpSupportToolbar()
        title = resources.getString(StringResourceIds.title_register)

        // The default title set above stays unless this extra is present and non-empty.
        if (intent.hasExtra("key_page_title") && !intent.getStringExtra(
                "key_page_title"
            ).isNullOrEmpty()
        ) {

            title = intent.getStringExtra("key_page_title")
        }
    }

    /**
     * Hands the injected presenter to the base class, which exposes it as presenter; the casts to
     * RegistrationPresenterBase below rely on this object.
     */
    override fun createPresenter(): RegistrationPresenterBase {
        return walletRegisterPresenter
    }

    override fun showDialog(notReiterationInfo: NotReiterationInfo) {
        val title = notReiterationInfo.title
        // A null or empty title hides the title view rather than showing blank text.
        if (title != null && title.isNotEmpty()) {
            titleTextView?.text = notReiterationInfo.title
        } else {
            titleTextView?.visibility = View.GONE
        }
        detailTextView?.text = notReiterationInfo.detail

        // Kept only to be passed on as the DESCRIPTION extra when the register button is tapped;
        // it stays null until the presenter calls this method.
        description = notReiterationInfo.description
    }

    override fun showProgress2() {
        // Replaces this screen with MyQrAndMicroPaymentReceivesActivity, and finish keeps this
        // screen out of the back stack.
        val intent = Intent(this@WalletRegisterActivity, MyQrAndMicroPaymentReceivesActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun onClick(v: View?) {
        if (v?.id == ResourceIds.btn_register) {
            val intent = Intent(this, CompleteRegisterActivity::class.java)
            intent.putExtra("DESCRIPTION", description)
            val guilds = (presenter as RegistrationPresenterBase).items
            // GUILDS is added only when the presenter has items, and the list must be an ArrayList
            // of Parcelable for this cast to hold.
            if (guilds != null) {
                intent.putParcelableArrayListExtra("GUILDS", guilds as ArrayList<out Parcelable>)
            }
            // Launched for a result so that onRegisterResult can close this screen when the next
            // step reports success.
            resultLauncher.launch(intent)
            overridePushRightTransition()
        } else if (v?.id == ResourceIds.lytImageView) {
            val intent = HybridFragment.HybridArgsBuilder()
                .setHelpId(0)
                .setPageTitle(getString(StringResourceIds.ap_help_page_title))
                .setActivityName("TelehPardaz")
                .createIntent(this)
            // The "add" extra carries a GeneralAdditionalData built with "signup", serialized to
            // JSON.
            val additionalData = GeneralAdditionalData("signup")
            intent.putExtra("add", Json.serializableToJson(additionalData))
            startActivity(intent)
        }
    }

    override fun handleBackPressed() {
        // The flag is cleared first, so a later back press goes through the normal handling.
        if (isComingFromQr) {
            isComingFromQr = false
            val intent = Intent(this, MicroPaymentBarcodeActivity::class.java)
            intent.putExtra("IS_COMING_FROM_REGISTER_ACTIVITY", true)
            startActivity(intent)
            finish()
        } else {
            super.handleBackPressed()
        }
    }

    /**
     * Registered as a property initializer so it exists before the activity starts, which the
     * Activity Result API requires.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onRegisterResult(result)
    }

    private fun onRegisterResult(result: ActivityResult) {
        // Any other result code, including a cancel, leaves this screen open.
        if (result.resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    /**
     * Its signature matches what setAction1ViewCallback takes. It retries by refreshing the
     * presenter, the same call onCreate makes.
     */
    private fun onRetryClicked(buttonIndex: Int?, view: View?) {
        (presenter as RegistrationPresenterBase).refresh()
    }

    private fun onCancelClicked() {
        finish()
    }

    /**
     * A null message falls back to the general failed title. Retry refreshes the presenter again,
     * and cancel closes the screen.
     */
    override fun showMessage(errMessage: String?) {
        MessageDialog.build(
            2,
            getStringForLocale(StringResourceIds.ap_general_error),
            errMessage ?: resources.getString(StringResourceIds.ap_general_failed_title),
            getString(StringResourceIds.ap_general_retry),
            getString(StringResourceIds.ap_general_cancel)
        ).apply {
            setAction1ViewCallback(::onRetryClicked)
            setAction2Callback(::onCancelClicked)
            show(supportFragmentManager, "")
        }
    }

    /**
     * Enables the register button that onCreate disabled.
     */
    override fun onFailure() {
        registerButton?.isEnabled = true
    }
}
