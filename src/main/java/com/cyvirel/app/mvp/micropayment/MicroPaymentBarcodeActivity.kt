/*
 * Hosts a live barcode scanner next to a manual merchant code field, and routes both inputs to the
 * injected presenter. A decoded barcode stops the preview and goes to the presenter's
 * messageActions.scanBarcode. Typed or picked codes update the field and the presenter's message
 * state. A single isPaused flag is shared by orientation handling, the rotate-QR help, the wallet
 * assignment dialog and refreshScannerState, and it decides whether the scanner may restart.
 * Landscape adds RotateQrFragment and stops the preview; portrait, pause and back remove it and
 * run a refresh. onCreate must run initViews before initScanner, because initViews binds the views
 * and sets the lateinit orientationDetector that the later lifecycle methods read.
 */
package com.cyvirel.app.mvp.micropayment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.RelativeSizeSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentOnAttachListener
import androidx.annotation.Keep as Keep2
import app.analytics2.AnalyticsHelper
import app.barcode.ImageLoader
import app.barcode.scan.BarcodeScanView
import app.config5.ConfigStore
import app.distribution.PermissionHelper
import app.dialog2.MessageDialog
import app.frequently.FrequentlyMerchantDao
import app.logging.AppLogger
import app.lifecycle.Logger2

import app.resources3.AnimRes
import app.resources3.DrawableIds
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResourceIds
import app.ui.extensions.gone
import app.ui.extensions.hideKeyboard
import app.ui.extensions.hideSoftKeyboard
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.show
import app.util2.loadImage
import app.util2.loadResourceImage
import app.wallet2.WalletPreferences
import app.mvp.sync.ActionCallback
import app.mvp.sync.WithdrawLirView
import analytics.tracking.AnalyticsDispatcher
import com.cyvirel.app.activities.card.FrequentlyOptionBottomSheet
import com.cyvirel.app.mvp.wallet.WalletActivity
import com.cyvirel.app.mvp.wallet.register.WalletRegisterActivity
import com.cyvirel.app.views.widgets.APRoundEditText
import di.module.AppDatabaseHelper
import di.module.SettingsStore
import coil.request.ImageRequest
import coil.request.ErrorResult
import selvania.FrequentlyPickerDialog
import ir.welvotra.android.analytics.model.AnalyticMethodType
import ir.welvotra.android.analytics.model.AnalyticServiceType
import ir.welvotra.android.core.architecturelegacy.widgets.APRootLayout
import ir.welvotra.android.core.currency.CurrencyUtils
import ir.welvotra.android.core.message.domain.model.SourceType
import ir.welvotra.android.core.util.legacy.OrientationDetector
import ir.welvotra.android.core.util.scanner.views.ScannerView
import ir.welvotra.android.frequently.FrequentlyInput
import ir.welvotra.android.frequently.FrequentlyInputType
import ir.welvotra.android.frequently.entity.FrequentlyMerchant
import ui.click.DebouncedClickListener
import ui.theme.ThemeController
import javax.inject.Inject

/**
 * Activity that handles QR code scan results and manual merchant code input.
 */
@Keep2 class MicroPaymentBarcodeActivity : MicroPaymentBarcodeBaseActivity(), WithdrawLirView, View.OnClickListener,
    OrientationDetector.OrientationChangeListener, ActionCallback, ScannerView.BarcodeListener, MessageDialog.ActionListener {

    /**
     * Injected presenter; createPresenter attaches this activity as its view before handing it to
     * the base class.
     */
    @Inject
    lateinit var presenter5: MicroPaymentPresenter

    @Inject
    lateinit var preference: SettingsStore


    private var reloadButton: TextView? = null
    private var balanceView: TextView? = null
    private var rootLayout: APRootLayout? = null
    private var codeEditText: APRoundEditText? = null
    private var closeHelpButton: ImageView? = null
    private var agreementMessageView: TextView? = null
    private var errorBalanceLayout: LinearLayout? = null
    /**
     * Null until initScanner runs, which happens only once permission 1 is held; every use goes
     * through ?., so scanner calls made before then do nothing.
     */
    private var scannerView: ScannerView? = null
    private var dialogProgressBar: ProgressBar? = null
    /**
     * Read from the "source_type" intent extra in onCreate, USER otherwise; passed to the
     * presenter's setSourceType when a code is submitted or picked.
     */
    var sourceType: SourceType = SourceType.USER
        private set
    private var rotateQrHelpLayout: RelativeLayout? = null
    private var loadingProgressBar: ProgressBar? = null

    private var flashButton: ImageView? = null
    /**
     * Saved under "FLASH_STATE" in onSaveInstanceState and restored in onCreate, then reapplied to
     * the scanner on each refreshScannerState.
     */
    private var flashOn: Boolean = false
    private var scanNavigator: BarcodeScanView? = null
    /**
     * Set from the "IS_COMING_FROM_REGISTER_ACTIVITY" extra; handleBackPressed clears it on the
     * first back press and takes the default back path for that press only.
     */
    private var isComingFromRegister = false
    /**
     * Assigned in initViews; onPause and refreshScannerState read it, so neither may run before
     * onCreate has called initViews.
     */
    lateinit var orientationDetector: OrientationDetector

    // Set while a dialog or the rotate helper covers the scanner, so orientation changes are ignored
    var isPaused = false

    @Inject
    lateinit var appearanceService: ConfigStore

    @Inject
    lateinit var themeManager5: ThemeController

    override fun createPresenter(): MicropaymentBasePresenter {
        presenter5.attachView(this)
        return presenter5
    }

    /**
     * Creates the NavigatorAdapter on first request and returns the same instance afterwards.
     */
    override fun getNavigator(): BarcodeScanView {
        if (scanNavigator == null) {
            scanNavigator = NavigatorAdapter()
        }
        return scanNavigator!!
    }

    @Inject
    lateinit var baseDataBaseHelper: AppDatabaseHelper

    /**
     * setUserId, showSuccess and clearInput each leave exactly one of balanceView,
     * errorBalanceLayout and loadingProgressBar visible; this one shows the formatted balance.
     */
    override fun setUserId(balance: Long?) {
        balanceView?.text = CurrencyUtils.formatNumber(balance.toString())
        balanceView?.visibility = View.VISIBLE
        loadingProgressBar?.visibility = View.INVISIBLE
        errorBalanceLayout?.visibility = View.INVISIBLE
    }

    /**
     * Shows errorBalanceLayout and hides the balance and the spinner.
     */
    override fun showSuccess() {
        balanceView?.visibility = View.INVISIBLE
        loadingProgressBar?.visibility = View.INVISIBLE
        errorBalanceLayout?.visibility = View.VISIBLE
    }


    /**
     * Sets isPaused, so orientation changes and refreshScannerState will not restart the scanner
     * until resetForm or another unpause clears it.
     */
    override fun hideLoading() {
        isPaused = true
        stopScannerPreview()
    }

    /**
     * Only hides the spinner; the balance and error views keep their current visibility.
     */
    override fun showLoading() {
        loadingProgressBar?.visibility = View.INVISIBLE
    }

    /**
     * Loading state of the balance area: spinner visible, balance and error hidden.
     */
    override fun clearInput() {
        balanceView?.visibility = View.INVISIBLE
        errorBalanceLayout?.visibility = View.INVISIBLE
        loadingProgressBar?.visibility = View.VISIBLE
    }

    /**
     * Re-enables the root layout that initScanner disabled. agreementMessageView is bound only
     * when the wallet assignment dialog inflates, so before that the text is dropped.
     */
    override fun showWarning(agreementMessage: String) {
        rootLayout?.isEnabled = true
        agreementMessageView?.text = agreementMessage
    }

    override fun showNotice(code: String) {
        this.codeEditText?.setText(code)
    }

    /**
     * True swaps the dialog message for its progress bar; false swaps back.
     */
    override fun setButtonEnabled(shouldShowDialog: Boolean) {
        if (shouldShowDialog) {
            dialogProgressBar?.visibility = View.VISIBLE
            agreementMessageView?.visibility = View.INVISIBLE
        } else {
            dialogProgressBar?.visibility = View.INVISIBLE
            agreementMessageView?.visibility = View.VISIBLE
        }
    }

    /**
     * The preview stays stopped while the picker is open; MerchantSelectionListener.onDismissed
     * starts the scanner again.
     */
    fun showFrequentlyDialog() {
        frequentlyFragment.show(
            supportFragmentManager, frequentlyFragment.tag
        )
        stopScannerPreview()
    }

    /**
     * Returns whatever is currently typed in the code field, or null if the field is not bound.
     */
    override fun getPhoneNumber(): String? = codeEditText?.text?.toString()


    /**
     * Clears the pause and runs the full refresh, which may also restart the scanner and show the
     * rotate help.
     */
    override fun resetForm() {
        isPaused = false
        refreshScannerState()
    }


    /**
     * The preview is stopped first, so no further codes are decoded while the presenter handles
     * this one.
     */
    override fun onBarcode(barcode: String) {
        scannerView?.stopPreview()
        (presenter as MicropaymentBasePresenter).messageActions.scanBarcode(this, barcode)
    }

    override fun showEmptyState() {
        agreementMessageView?.text = this.getString(StringResourceIds.ap_telepardaz_sync_218_default_text)
    }

    override fun getActivity(): Activity {
        return this
    }

    /**
     * Wires each dialog to this activity as it attaches, so dialogs that the fragment manager
     * re-adds after recreation get their listeners back too. Other fragment types are left alone.
     */
    private val fragmentAttachListener6 = FragmentOnAttachListener { _, fragment ->
        when (fragment) {
            is MessageDialog ->
                fragment.setActionListener(this)
            is FrequentlyPickerDialog -> run {
                fragment.setListener(MerchantSelectionListener(this))
            }
            is FrequentlyOptionBottomSheet -> {
                fragment.setListener(PermissionItemListener(this))
            }
        }
    }

    /**
     * Registered as a field initializer, before the activity starts, as the Activity Result API
     * requires. On denial it may show the settings dialog, and initScanner runs whether or not
     * permission was granted.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        PermissionHelper.registerPermissionLauncher(this) { isGranted ->
            if (!isGranted) {
                showPermissionDeniedDialog(arrayOf(PermissionHelper.permissionName(1)))
            }
            initScanner()
        }

    /**
     * Created once per activity; PermissionItemListener reloads this same instance when a merchant
     * is edited or removed.
     */
    val frequentlyFragment: FrequentlyPickerDialog = FrequentlyPickerDialog.createMerchant()

    /**
     * Dialogs are shown only while the activity is not finishing, and the preview is stopped
     * before the dialog covers it.
     */
    override fun bindState(dialog: MessageDialog) {
        if (!isFinishing) {
            stopScannerPreview()
            dialog.show(supportFragmentManager, "announce-dialog")
        }
    }


    /**
     * The order matters here: setContentView, then bindViews, then the listeners. The formatted
     * default title is replaced only by a non-empty "key_page_title" extra.
     */
    private fun initViews() {
        setContentView(LayoutIds.activity_micro_payment_barcode)
        bindViews()
        setUpSupportToolbar()
        title = getString(
            StringResourceIds.ap_telepardaz_scanner_page_title,
            getString(StringResourceIds.ap_general_currency_rial)
        )

        if (intent.hasExtra("key_page_title")) {
            val title = intent.getStringExtra("key_page_title")
            if (title != null && title.isNotEmpty())
                setTitle(intent.getStringExtra("key_page_title"))
        }
        closeHelpButton?.setOnClickListener(DebouncedClickListener.wrap(this))
        reloadButton?.setOnClickListener(DebouncedClickListener.wrap(this))
        balanceView?.setOnClickListener(DebouncedClickListener.wrap(this))
        this.codeEditText?.setRightImageOnClickListener(DebouncedClickListener.wrap(this))
        codeEditText?.setHint(getString(StringResourceIds.ap_telepardaz_enter_code))
        this.codeEditText?.setOnEditTextClickListener(DebouncedClickListener.wrap(this))

        // Any edit to the code calls showMessage with an empty id and name, so a merchant chosen
        // earlier is forgotten as soon as the text changes.
        this.codeEditText?.addTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                (presenter as MicropaymentBasePresenter).showMessage("", "")
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        // Caps the inner field at 25 characters; longer pasted text is cut by the filter.
        val lenghtFilter = arrayOf<InputFilter>(InputFilter.LengthFilter(25))
        codeEditText?.innerEditText?.filters = lenghtFilter
        // Wraps the hint in a span at 0.8 of the text size over its whole length; a missing hint
        // becomes an empty string with a zero-length span.
        val hint = codeEditText?.innerEditText?.hint
        val ss = SpannableString(hint ?: "")
        val proportionSpan = RelativeSizeSpan(0.8f)
        ss.setSpan(proportionSpan, 0, codeEditText?.innerEditText?.hint?.length
            ?: 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        codeEditText?.innerEditText?.hint = ss
        refreshOptionsMenu()

        // Toggles the stored flag and pushes it to the scanner; setFlashEnabled also swaps the
        // icon.
        flashButton = findViewById<ImageView>(ResourceIds.imgFlash)
        flashButton?.setOnClickListener {
            flashOn = !flashOn
            setFlashEnabled(flashOn)
        }
        orientationDetector = OrientationDetector(this, this)
        findViewById<View>(ResourceIds.editText).requestFocus()

        // The trademark views are bound here rather than in bindViews; initScanner writes to them,
        // so it must run after initViews.
        trademarkView = findViewById<TextView>(ResourceIds.text_view_trademark)
        trademarkSubTextView = findViewById<TextView>(ResourceIds.text_view_trademark_sub_text)
        // Tapping the withdraw layout calls the presenter's hideProgress; showInquiryResult
        // decides whether the layout is visible.
        setSafeClickListener(withdrawLirLayout) {
            (presenter as MicropaymentBasePresenter).hideProgress()
        }

    }

    fun bindViews() {
        codeEditText = findViewById<APRoundEditText>(ResourceIds.edtAsanPayCode)
        closeHelpButton = findViewById<ImageView>(ResourceIds.imgRotateQrHelpClose)
        reloadButton = findViewById<TextView>(ResourceIds.tvReload)
        balanceView = findViewById<TextView>(ResourceIds.tvBalance)
        rootLayout = findViewById<APRootLayout>(ResourceIds.lyt_root)
        rotateQrHelpLayout = findViewById<RelativeLayout>(ResourceIds.llRotateQrHelp)
        errorBalanceLayout = findViewById<LinearLayout>(ResourceIds.llErrorBalance)
        loadingProgressBar = findViewById<ProgressBar>(ResourceIds.progressBar)
        withdrawLirLayout = findViewById<ConstraintLayout>(ResourceIds.cl_withdraw_lir)
        withdrawLirTitle = findViewById<AppCompatTextView>(ResourceIds.tv_withdraw_lir_title)
        withdrawLirLogo = findViewById<AppCompatImageView>(ResourceIds.iv_withdraw_lir_logo)
    }

    /**
     * Shows the dialog only when the system will not show a rationale for the first permission.
     * Its tag is matched in onActionSelected, where action 1 opens the app settings.
     */
    private fun showPermissionDeniedDialog(permissions: Array<String>?) {
        if (permissions.isNullOrEmpty()) {
            return
        }
        if (!shouldShowRequestPermissionRationale(permissions[0])) {
            val itemAction = MessageDialog.build(
                9,
                getString(StringResourceIds.ap_general_attention),
                getString(StringResourceIds.ap_permission_camera_deny_hint),
                getString(StringResourceIds.ap_general_setting),
                getString(StringResourceIds.ap_general_cancel)
            )
            itemAction.show(supportFragmentManager, "TAG_PERMISSION_DENIED_DIALOG")
        }
    }


    private var trademarkView: TextView? = null
    private var trademarkSubTextView: TextView? = null
    private var withdrawLirLayout : ConstraintLayout? = null
    private var withdrawLirTitle : AppCompatTextView? = null
    private var withdrawLirLogo : AppCompatImageView? = null
    /**
     * Can run more than once: from onCreate, from the permission callback and from
     * refreshScannerState while scannerView is null. Each run rebinds the view, disables the root
     * layout and may show the wallet dialog again while "WALLET_ASSIGNMENT_STATE" is false.
     */
    fun initScanner() {
        scannerView = findViewById<ScannerView>(ResourceIds.scanner_view)
        scannerView?.listener = this

        rootLayout?.isEnabled = false
        val title = getString(StringResourceIds.ap_telepardaz_scanner_top_text)
        trademarkView?.text = title

        val subText = getString(StringResourceIds.ap_telepardaz_scanner_top_sub_text)
        trademarkSubTextView?.text = subText

        if (!preference.getBoolean("WALLET_ASSIGNMENT_STATE", false)) {
            showWalletAssignmentDialog()
        }


        (presenter as MicropaymentBasePresenter).dismiss()
    }


    fun refreshOptionsMenu() {
        invalidateOptionsMenu()
    }

    /**
     * Ignored while paused. Portrait goes through onLoad, which removes a visible rotate fragment
     * and refreshes; both landscape orientations add the fragment. Any other orientation value
     * does nothing.
     */
    override fun onOrientationChanged2(
        oldOrientation: OrientationDetector.Orientation,
        newOrientation: OrientationDetector.Orientation
    ) {
        if (isPaused) {
            return
        }
        if (newOrientation === OrientationDetector.Orientation.PORTRAIT
            || newOrientation === OrientationDetector.Orientation.PORTRAIT_REVERSE
        ) {
            onLoad()
        } else if (newOrientation === OrientationDetector.Orientation.LANDSCAPE
            || newOrientation === OrientationDetector.Orientation.LANDSCAPE_REVERSE
        ) {
            showRotateQrFragment(newOrientation)
        }
    }

    /**
     * Shows the message as the inner field's error indicator.
     */
    override fun showInquiryError(text: String) {
        codeEditText?.innerEditText?.error = text
    }

    /**
     * Only a true buttonShowFlag shows the button; false or null hides it. An empty iconUrl and a
     * failed load both end on the ic_other_bills drawable. A non-empty buttonText replaces the
     * title; otherwise the layout's text stays.
     */
    override fun showInquiryResult(data: InquiryWithdrawLirInfoResponseData) {
        if(data.buttonShowFlag == true){
            withdrawLirLayout?.show()
            if(!data.buttonText.isNullOrEmpty()){
                withdrawLirTitle?.text = data.buttonText
            }
            if(data.iconUrl.isNullOrEmpty()){
                withdrawLirLogo?.loadResourceImage(DrawableIds.ic_other_bills, true)
            }else{
                withdrawLirLogo?.loadImage(
                    data.iconUrl,
                    DrawableIds.ic_other_bills,
                    true,
                    true,
                    object : ImageRequest.Listener {
                        override fun onError(request: ImageRequest, result: ErrorResult) {
                            withdrawLirLogo?.loadResourceImage(DrawableIds.ic_other_bills, true)
                        }
                    },
                    true
                )
            }
        }else{
            withdrawLirLayout?.gone()
        }
    }

    /**
     * Adds the fragment only if none is tagged yet, so repeated landscape events do nothing.
     * Adding it also stops the preview, hides the keyboard and marks the rotate intro as seen, so
     * showRotateQrIntro will not show it again.
     */
    fun showRotateQrFragment(orientation: OrientationDetector.Orientation) {
        val TAG_ROTATE_QR_FRAGMENT = "TAG_ROTATE_QR_FRAGMENT"
        var fragment: RotateQrFragment? =
            supportFragmentManager.findFragmentByTag(TAG_ROTATE_QR_FRAGMENT) as RotateQrFragment?
        if (fragment == null) {
            fragment = RotateQrFragment.newInstance(orientation)
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.setCustomAnimations(AnimRes.dialog_activity_anim_in, AnimRes.dialog_activity_anim_out)
            fragmentTransaction.replace(ResourceIds.myRotateQrContainer, fragment, TAG_ROTATE_QR_FRAGMENT)
            fragmentTransaction.commitAllowingStateLoss()
            stopScannerPreview()
            preference.putBoolean2("microPaymentRotateQrIntroHelp", false)
            hideKeyboard(this@MicroPaymentBarcodeActivity)
        }
    }

    /*******
     * Scanner view methods
     */
    fun stopScannerPreview() {
        scannerView?.stopPreview()
    }

    /**
     * Shared resume path, used by onResume, resetForm, onLoad and the dialog callbacks. It may
     * show the intro, re-enables orientation sensing if possible, rebuilds the menu, sets up the
     * scanner if it was missing, and starts it unless paused.
     */
    fun refreshScannerState() {
        Logger2.debug("refreshScannerViewState", "Ok")
        if (!isPaused) {
            showRotateQrIntro()
        }
        if (orientationDetector.orientationListener != null && orientationDetector.orientationListener!!.canDetectOrientation()) {
            orientationDetector.orientationListener?.enable()
        }
        refreshOptionsMenu()

        if (this.scannerView == null && PermissionHelper.hasPermission(
                this,
                1
            )
        )
            initScanner()

        // Posted to the current looper, so the flash is set after this method returns, after
        // startScanner below. This assumes a looper exists on the calling thread, as on the main
        // thread.
        Handler(Looper.myLooper()!!).post { setFlashEnabled(flashOn) }
        if (scannerView != null && !isPaused) {
            startScanner()
        }

    }

    /**
     * Removes the rotate fragment with the dialog animation and refreshes, but only if the
     * fragment is visible; otherwise nothing runs, including the refresh.
     */
    override fun onLoad() {

        val TAG_ROTATE_QR_FRAGMENT = "TAG_ROTATE_QR_FRAGMENT"
        val fragment = supportFragmentManager.findFragmentByTag(TAG_ROTATE_QR_FRAGMENT) as RotateQrFragment?

        if (fragment != null && fragment.isVisible) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.setCustomAnimations(AnimRes.dialog_activity_anim_in, AnimRes.dialog_activity_anim_out)
            fragmentTransaction.remove(fragment)
            fragmentTransaction.commitAllowingStateLoss()
            refreshScannerState()
        }
    }

    private fun startScanner() {
        scannerView?.start()
    }

    /**
     * Removes the fragment without animation and starts the scanner directly. Unlike onLoad, it
     * skips the refresh, so pause state, flash and orientation sensing are left untouched.
     */
    override fun hideProgress2() {
        val TAG_ROTATE_QR_FRAGMENT = "TAG_ROTATE_QR_FRAGMENT"
        val fragment = supportFragmentManager.findFragmentByTag(TAG_ROTATE_QR_FRAGMENT) as RotateQrFragment?

        if (fragment != null && fragment.isVisible) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.remove(fragment)
            fragmentTransaction.commitAllowingStateLoss()
            startScanner()
            refreshOptionsMenu()
        }
    }

    /**
     * Pauses the scanner while the dialog is up. The action button stores
     * "WALLET_ASSIGNMENT_STATE" so the dialog stops appearing; the close button only unpauses, so
     * initScanner can show it again later.
     */
    fun showWalletAssignmentDialog() {
        isPaused = true
        val dialog = MessageDialog.build(
            8,
            null, null,
            getString(StringResourceIds.ap_general_understand),
            null,
            null,
            null, null, null, LayoutIds.dialog_custom_obneto_hint, null, true
        )
        dialog.setAction1ViewCallback { dlg, view ->
            preference.putBoolean2("WALLET_ASSIGNMENT_STATE", true)
            isPaused = false
            refreshScannerState()
        }

        // The dialog views exist only once inflated, so the progress bar and message view are
        // bound here. An empty message gets the presenter's messageTitle and the non-loading
        // state.
        dialog.setInflateCallback { view ->
            dialogProgressBar = view.findViewById<ProgressBar>(ResourceIds.dialogLoadingProgressbar)
            agreementMessageView = view.findViewById<TextView>(ResourceIds.dialogMessageTv)
            if (agreementMessageView?.text.isNullOrEmpty()) {
                setButtonEnabled(false)
                (agreementMessageView)?.setText((presenter as MicropaymentBasePresenter).messageTitle)
            }

            view.findViewById<AppCompatImageView>(ResourceIds.dialogCloseButton)
                ?.setOnClickListener {
                    isPaused = false
                    refreshScannerState()
                    dialog.dismiss()
                }

        }

        dialog.show(supportFragmentManager, "")
    }

    /**
     * Shows the rotate help only while "microPaymentRotateQrIntroHelp" is still true and
     * WalletPreferences.qrStatus is true. The flag is cleared and isPaused set before onLoad, so
     * the refresh that onLoad may run cannot show it a second time.
     */
    fun showRotateQrIntro() {
        if (preference.getBoolean("microPaymentRotateQrIntroHelp", true)) {
            if (WalletPreferences.qrStatus == true) {
                preference.putBoolean2("microPaymentRotateQrIntroHelp", false)
                isPaused = true
                stopScannerPreview()
                onLoad()
                rotateQrHelpLayout?.visibility = View.VISIBLE
            }
        }
    }

    /*************
     * Activity lifecycle
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The attach listener is added before anything can show a dialog. A missing or wrong-typed
        // "source_type" extra is logged, and USER is kept.
        super.onCreate(savedInstanceState)
        supportFragmentManager.addFragmentOnAttachListener(fragmentAttachListener6)
        try {
            if (intent.extras != null && intent.hasExtra("source_type")) {
                sourceType = intent.extras?.getSerializable("source_type") as SourceType
            }
        } catch (t: Exception) {
            AppLogger.logException(t)
        }

        if (savedInstanceState != null) {
            flashOn = savedInstanceState.getBoolean("FLASH_STATE", false)
        } else {
            flashOn = false
        }

        // initViews comes first, because initScanner writes to the views it binds.
        initViews()
        //init scanner, if we have required permission, or request for it!

        if (PermissionHelper.hasPermission(this, 1))
            initScanner()
        else
            permissionLauncher.launch(PermissionHelper.permissionName(1))

        isComingFromRegister =
            intent.getBooleanExtra("IS_COMING_FROM_REGISTER_ACTIVITY", false)
        val intent = intent
        (presenter as MicropaymentBasePresenter).launchIntent(intent)
        val frequentlyMerchantDao = FrequentlyMerchantDao(baseDataBaseHelper)

        // Prefills only the first merchant marked default. setText fires the text watcher, which
        // clears the presenter message, so showMessage has to come after it. The message is set
        // only when the company id is non-empty.
        if (frequentlyMerchantDao.activeMerchants != null
            && frequentlyMerchantDao.activeMerchants.size > 0
        ) {
            for (item in frequentlyMerchantDao.activeMerchants) {
                if (item.isDefault) {
                    if (codeEditText != null) {
                        codeEditText?.setText(item.merchantCode)
                    }
                    if(!item.merchantCompanyId.isNullOrEmpty()){
                        (presenter as MicropaymentBasePresenter).showMessage(
                            item.merchantCompanyId ?: "",
                            item.merchantCompanyName ?: ""
                        )
                    }
                    break
                }
            }
        }
    }

    /**
     * The scanner is stopped before super.onDestroy; the attach listener added in onCreate is
     * removed here.
     */
    override fun onDestroy() {
        scannerView?.stop()

        super.onDestroy()
        supportFragmentManager.removeFragmentOnAttachListener(fragmentAttachListener6)
    }

    /**
     * onLoad may refresh and restart the scanner while it removes the rotate fragment, so the
     * preview is stopped after it and is left stopped while paused.
     */
    override fun onPause() {
        super.onPause()
        orientationDetector.orientationListener?.disable()
        onLoad()
        stopScannerPreview()
    }

    /**
     * Each resume refreshes the scanner and calls the presenter's onRetry.
     */
    override fun onResume() {
        super.onResume()
        refreshScannerState()
        (presenter as MicropaymentBasePresenter).onRetry()
    }

    override fun onStart() {
        super.onStart()
        AnalyticsDispatcher.trackScreen("SN_NPO")

        MicropaymentAnalytics.logServiceName(
            "servicelastseenname",
            getString(StringResourceIds.ap_telepardaz_scanner_page_title)
        )
        MicropaymentAnalytics.logTs()
    }

    /**
     * Stores the flash state that onCreate reads back on recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("FLASH_STATE", flashOn)
    }

    /******
     * Option menu methods
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {

        if (menu != null && menu.findItem(16) == null) {
            val addItem = menu.add(0, 16, 1, StringResourceIds.ap_telepardaz_my_qr)
            if (preference.getBoolean("Wallet_qr_status", false)) {
                addItem.setIcon(DrawableIds.ic_barcode_scanner)
            } else {
                if (themeManager5.themeId == 1) {
                    addItem.setIcon(DrawableIds.ic_barcode_scanner_with_badge_dark)
                } else {
                    addItem.setIcon(DrawableIds.ic_barcode_scanner_with_badge_light)
                }
            }
            addItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Item 16 opens the QR screen when "Wallet_qr_status" is true, and registration otherwise;
     * super is called for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == 16) {
            if (preference.getBoolean("Wallet_qr_status", false)) {
                startActivity(Intent(this, MyQrAndMicroPaymentReceivesActivity::class.java))
            } else {
                startActivity(Intent(this, WalletRegisterActivity::class.java))
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Does nothing before the scanner exists. Exceptions are ignored, so a flash failure leaves
     * flashOn and the icon unchanged only if it throws before the icon load.
     */
    private fun setFlashEnabled(enabled: Boolean) {
        val scanner = scannerView ?: return

        try {
            scanner.setFlash(enabled)
            if (enabled && flashButton != null) {
                ImageLoader.getInstance().loadResource(this, DrawableIds.flash, flashButton!!)
            } else {
                ImageLoader.getInstance().loadResource(this, DrawableIds.flash_off, flashButton)
            }

        } catch (ignored: Exception) {
        }

    }

    /*******
     * OnClick listener methods
     */

    override fun onClick(v: View?) {

        // Dispatches by view id; the listeners registered in initViews are wrapped by
        // DebouncedClickListener.
        if (v == null) return

        when (v.id) {
            ResourceIds.tvReload ->
                (presenter as MicropaymentBasePresenter).onRetry()
            // Closing the rotate help unpauses and starts the scanner directly, without a full
            // refresh.
            ResourceIds.imgRotateQrHelpClose -> {
                isPaused = false
                rotateQrHelpLayout?.setVisibility(View.INVISIBLE)
                startScanner()
            }
            // Opens the wallet and sends an analytics event with the current title, theme id and
            // config version.
            ResourceIds.txt_title, ResourceIds.tvBalance -> {
                val intent = Intent(this, WalletActivity::class.java)
                startActivity(intent)
                AnalyticsHelper.sendEvent(
                    -8,
                    getString(StringResourceIds.ap_general_wallet),
                    AnalyticMethodType.NativePage,
                    title.toString(),
                    themeManager5.themeId,
                    appearanceService.current().version.value,
                    AnalyticServiceType.NATIVE)
            }
            ResourceIds.imgRight -> {
                (presenter as MicropaymentBasePresenter).setSourceType(sourceType)
            }
            // Tapping the field opens the picker only when active merchants exist; otherwise the
            // tap does nothing extra.
            ResourceIds.editText -> {
                val activeItems = FrequentlyMerchantDao(baseDataBaseHelper).activeMerchants
                if (activeItems != null && activeItems.size > 0) {
                    codeEditText?.findViewById<AppCompatEditText>(ResourceIds.editText).hideSoftKeyboard()
                    showFrequentlyDialog()
                }
            }


        }

    }




    /**
     * Navigation adapter for scanner view
     */
    inner class NavigatorAdapter : BarcodeScanView {
        override fun hideProgress() {
            this@MicroPaymentBarcodeActivity.hideProgress()
        }

        override fun showProgress() {
            this@MicroPaymentBarcodeActivity.showProgress()
        }

        override fun startActivity(intent: Intent) {
            this@MicroPaymentBarcodeActivity.startActivity(intent)
        }

        override fun isEnabled(): Boolean {
            return this@MicroPaymentBarcodeActivity.isFinishRequested
        }

        override fun report(event: String?) {
            this@MicroPaymentBarcodeActivity.report(event)
        }
    }

    /**
     * The first back press after registration takes the default path. After that, back removes a
     * visible rotate fragment before it leaves the screen.
     */
    override fun handleBackPressed() {
        if (isComingFromRegister) {
            isComingFromRegister = false
            defaultBackPressed()
        } else if (supportFragmentManager.findFragmentByTag("TAG_ROTATE_QR_FRAGMENT") != null) {
            onLoad()
        } else {
            super.handleBackPressed()
        }
    }


    /**
     * Handles only the permission-denied dialog, where action 1 opens settings and false is
     * returned; every other dialog gets true.
     */
    override fun onActionSelected(dialog: MessageDialog, actionId: Int): Boolean {

        if (dialog.tag == "TAG_PERMISSION_DENIED_DIALOG") {
            if (actionId == ResourceIds.dialogAction1Btn) {
                PermissionHelper.openAppSettings(this)
            }
            return false
        }
        return true
    }

    /**
     * Fills the code field from the picker. setText fires the watcher that clears the message, so
     * showMessage runs after it. setSourceType runs only when the field ends up non-empty, and any
     * inquiry error is cleared.
     */
    internal class MerchantSelectionListener(private val activity: MicroPaymentBarcodeActivity) :
        FrequentlyPickerDialog.SelectionListener {

        override fun onItemSelected(item: FrequentlyInput, index: Int, selected: Boolean) {
            item as FrequentlyMerchant
            val iban = item.merchantCode
            if (!iban.isNullOrEmpty()) {
                activity.codeEditText?.setText(iban)
                (activity.presenter as MicropaymentBasePresenter).showMessage(
                    item.merchantCompanyId ?: "",
                    item.merchantCompanyName ?: ""
                )
            }

            val text = activity.codeEditText?.text
            if (!text.isNullOrEmpty()) {
                (activity.presenter as MicropaymentBasePresenter).setSourceType(activity.sourceType)
            }

            activity.codeEditText?.innerEditText?.error = null
        }

        override fun onSelected(text: String) {
            activity.codeEditText?.setText(text)
            val currentText = activity.codeEditText?.text
            if (!currentText.isNullOrEmpty()) {
                (activity.presenter as MicropaymentBasePresenter).setSourceType(activity.sourceType)
            }

            activity.codeEditText?.innerEditText?.error = null
        }

        /**
         * Opens the options sheet for the item; the attach listener gives it a
         * PermissionItemListener.
         */
        override fun onItemAction(item: FrequentlyInput) {
            val frequentlyOptionBottomSheet =
                FrequentlyOptionBottomSheet.newInstance(
                    FrequentlyInputType.MERCHANT.id,
                    item
                )
            frequentlyOptionBottomSheet.show(
                activity.supportFragmentManager,
                frequentlyOptionBottomSheet.tag
            )
        }

        /**
         * Restarts the scanner that showFrequentlyDialog stopped.
         */
        override fun onDismissed() {

            activity.startScanner()
        }

    }

    /**
     * Each change to a saved merchant reloads the activity's picker; the loading and dialog
     * callbacks do nothing.
     */
    class PermissionItemListener(val activity: MicroPaymentBarcodeActivity) :
        FrequentlyOptionBottomSheet.FrequentlyOptionListener {
        override fun onItemRemoved(input: Int, parcelableItem: Parcelable?) {
            activity.frequentlyFragment.reloadItems()
        }

        override fun onItemChanged(input: Int, parcelableItem: Parcelable?) {
            activity.frequentlyFragment.reloadItems()

        }

        override fun onItemUpdated(input: Int, parcelableItem: Parcelable?) {
            activity.frequentlyFragment.reloadItems()

        }

        override fun onLoadingHidden(input: Int) {
        }

        override fun onLoadingShown(input: Int) {

        }

        override fun onShowDialog(dialog: MessageDialog) {
        }


    }

    companion object
}
