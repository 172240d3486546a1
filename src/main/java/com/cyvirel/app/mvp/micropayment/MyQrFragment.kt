/*
 * Shows the user's merchant QR code and acts as the SignupView for a register presenter.
 * onViewReady binds the views, routes their clicks to onClick and starts presenter6. The
 * presenter's callbacks then switch between three panels (merchant info, error, register info) or
 * fill in the QR bitmap, titles and code. The share icon opens a three-option dialog. The image
 * options capture qrContainer as a bitmap, and the permission launchers call back into the share
 * and save methods once permission is granted. presenter6 must be assigned before the base class
 * asks for the presenter and before onViewReady runs.
 */
package com.cyvirel.app.mvp.micropayment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import app.barcode.BarcodeImageUtils
import app.barcode.ShareHelper
import app.barcode.ViewCapture
import app.base.getFormattedString
import app.dialog2.MessageDialog
import app.distribution.PermissionHelper
import app.logging.AppLogger
import app.mvp.sync.BaseRegisterPresenter
import app.mvp.sync.RegisterPresenter
import app.mvp.sync.SignupView
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResourceIds
import app.resources3.ThemeStyles
import app.ui.menu.TextListAdapter
import app.wallet2.WalletPreferences
import com.cyvirel.app.mvp.wallet.register.WalletRegisterActivity
import com.cyvirel.app.views.ShareQrContainer
import com.cyvirel.app.views.widgets.AutoResizeTextView

/**
 * A simple [Fragment] subclass.
 * Use the [MyQrFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class MyQrFragment : BaseMicroPaymentFragmentA<BaseRegisterPresenter>(), SignupView, View.OnClickListener {

    /**
     * These view fields stay null until bindViews runs in onViewReady, so every use goes through
     * safe calls.
     */
    public var refreshIcon: AppCompatImageView? = null
    public var errorInfoButton: Button? = null
    public var shareIcon: AppCompatImageView? = null
    public var copyIcon: AppCompatImageView? = null
    public var qrImage: AppCompatImageView? = null
    public var titleText: AutoResizeTextView? = null
    public var codeTitleText: AutoResizeTextView? = null
    public var qrCodeText: AutoResizeTextView? = null
    public var progressBar: ProgressBar? = null
    public var qrContainer: ShareQrContainer? = null
    public var merchantInfoLayout: LinearLayout? = null
    public var errorLayout: LinearLayout? = null
    public var registerInfoLayout: LinearLayout? = null
    public var errorText: TextView? = null
    /**
     * Set from qrData in showSignupInfo, then used in onClick to rebuild the QR bitmap for the
     * share container.
     */
    public var paymentLink: String? = null
    /**
     * Holds the merchantCode from showSignupInfo and starts at 0. Its text is what the copy button
     * puts on the clipboard, so copying before any info arrives gives "0".
     */
    private var amount: Int? = 0
    /**
     * Must be set from outside before onViewReady, because presenter6.start() is called there.
     */
    lateinit var presenter6: RegisterPresenter
    /**
     * Launcher for the permission needed before sharing the QR image
     *
     */
    private val permissionLauncher = PermissionHelper.registerMultiplePermissionsForFragment(this) { permissions ->
        // Permission granted
        if (permissions.get(PermissionHelper.permissionName(3) ) == true) {
            // On grant, shareQrImage is called again and now passes its hasPermission check.
            // Otherwise every requested permission name goes to showPermissionRationale.
            shareQrImage()
        } else {
            // Permission denied
            showPermissionRationale(permissions.keys.toTypedArray())
        }
    }


    /**
     * Created as a property during construction, since the Activity Result API needs registration
     * before the fragment is started. A grant re-enters saveQrImage, and a denial shows the
     * rationale for the same permission.
     */
    private val saveImageLauncher = PermissionHelper.registerPermissionLauncherForFragment(this){ imageGranted ->
        if (imageGranted == true) {
            saveQrImage()
        } else {
            showPermissionRationale(arrayOf(PermissionHelper.permissionName(3)))
        }
    }

    private fun sharePaymentLink(paymentLink: String?) {
        // A null link does nothing.
        paymentLink?.let {
            ShareHelper.shareText(activity, paymentLink)
        }
    }


    private fun shareQrImage() {
        try {
            val context = requireContext()

            // When permission is missing, this requests it and returns; the launcher callback
            // comes back here on grant.
            if (!PermissionHelper.hasPermission(context, 3)) {
                permissionLauncher.launch(arrayOf(PermissionHelper.permissionName(3)))
                return
            }
            // Captures whatever qrContainer shows at that moment; onClick fills it just before the
            // options dialog can be answered.
            val bitmap = ViewCapture.capture(qrContainer)

            ShareHelper.shareImage(activity, bitmap)

        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }



    private fun showShareOptions() {
        // The dialog theme is applied through a ContextThemeWrapper. The list order must match the
        // indices in the when below: 0 shares the image, 1 shares the link, 2 saves to the
        // gallery.
        val dialogContext = ContextThemeWrapper(activity, ThemeStyles.NewAppTheme_Dialog)
        val adapter = TextListAdapter(
            dialogContext,
            listOf(
                getString(StringResourceIds.ap_general_share_image_title),
                getString(StringResourceIds.action_share_payment_link),
                getString(StringResourceIds.ap_general_save_to_gallery_title)
            )
        )
        AlertDialog.Builder(dialogContext)
            .setAdapter(adapter) { _, which ->
                when (which) {
                    0 -> shareQrImage()
                    // The link option shares the text from WalletPreferences.neshanShareText.
                    1 -> sharePaymentLink(WalletPreferences.neshanShareText)
                    2 -> saveQrImage()
                }
            }
            .create()
            .show()
    }

    /**
     * A view that is not found leaves its field null, which the safe calls elsewhere then skip.
     */
    private fun bindViews(view: View) {
        refreshIcon = view.findViewById(ResourceIds.ic_refresh) as AppCompatImageView?
        errorInfoButton = view.findViewById(ResourceIds.btnErrorRegisterInfo) as Button?
        shareIcon = view.findViewById(ResourceIds.ic_share) as AppCompatImageView?
        copyIcon = view.findViewById(ResourceIds.btnCopy) as AppCompatImageView?
        qrImage = view.findViewById(ResourceIds.ivQr) as AppCompatImageView?
        titleText = view.findViewById(ResourceIds.tvTitle) as AutoResizeTextView?
        codeTitleText = view.findViewById(ResourceIds.tvCodeTitle) as AutoResizeTextView?
        qrCodeText = view.findViewById(ResourceIds.qrCodeTv) as AutoResizeTextView?
        progressBar = view.findViewById(ResourceIds.progressBar) as ProgressBar?
        qrContainer = view.findViewById(ResourceIds.container_myQrShare) as ShareQrContainer?
        merchantInfoLayout = view.findViewById(ResourceIds.lytTryGetMerchantInfo) as LinearLayout?
        errorLayout = view.findViewById(ResourceIds.layoutError) as LinearLayout?
        registerInfoLayout = view.findViewById(ResourceIds.layoutRegisterInfo) as LinearLayout?
        errorText = view.findViewById(ResourceIds.tv_error_register_info) as TextView?
    }

    /**
     * Returns true only when the settings dialog is actually shown. Only the first permission in
     * the array is checked.
     */
    private fun showPermissionRationale(permissions: Array<String>?): Boolean {
        if (permissions == null) {
            return false
        }

        if (permissions.isEmpty()) {
            return false
        }

        // On Android this is false when the user blocked further prompts or was never asked. In
        // that case a dialog points to app settings; when a rationale should be shown, nothing is
        // displayed and the method returns false.
        if (!shouldShowRequestPermissionRationale(permissions[0])) {
            val permissionDeniedDialog = MessageDialog.newInstance(
                9,
                getString(StringResourceIds.ap_general_attention),
                getString(StringResourceIds.ap_general_permission_deny_body),
                getString(StringResourceIds.ap_general_setting),
                getString(StringResourceIds.ap_general_cancel)
            )
            // Action 1 opens this app's settings screen through the dialog's own activity.
            permissionDeniedDialog.setAction1ViewCallback { integer, view -> PermissionHelper.openAppSettings(permissionDeniedDialog.requireActivity()) }
            try {
                // Any exception from show makes the method return false instead of crashing.
                permissionDeniedDialog.show(childFragmentManager, "")
            } catch (e: Exception) {
                return false
            }
            return true
        }
        return false
    }


    private fun createQrBitmap(qrData: String): Bitmap? {
        // May return null; showSignupInfo checks for that before setting the image.
        return BarcodeImageUtils.createQrBitmap(qrData)
    }

    private fun saveQrImage() {
        try {
            val bitmap = ViewCapture.capture(qrContainer)

            // No permission check here. saveImageLauncher is passed along, and its grant callback
            // calls this method again.
            ShareHelper.saveImageWithMimeType(
                activity,
                bitmap,
                "image/png",
                ".png",
                saveImageLauncher
            )
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    override fun showSignupError(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    override fun showSignupMessage(errorMessage: String?) {
        // Shows only the error panel. A null message falls back to the default error text.
        merchantInfoLayout?.setVisibility(View.INVISIBLE)
        errorLayout?.setVisibility(View.VISIBLE)
        registerInfoLayout?.setVisibility(View.INVISIBLE)
        errorText?.setText(
            if (errorMessage != null) errorMessage else resources.getString(StringResourceIds.ap_telepardaz_merchant_error_get_info_default_text)
        )
    }

    override fun showSignupForm() {
        // Undoes the refresh state that onClick set, hiding the progress bar and showing the
        // refresh icon again.
        progressBar?.setVisibility(View.INVISIBLE)
        refreshIcon?.setVisibility(View.VISIBLE)
    }

    override fun onSignupSuccess() {
        // Hides all three panels, leaving the QR content visible.
        merchantInfoLayout?.setVisibility(View.INVISIBLE)
        errorLayout?.setVisibility(View.INVISIBLE)
        registerInfoLayout?.setVisibility(View.INVISIBLE)
    }

    override fun setPhoneHint(dialogMessage: String?) {
        // Shows an error dialog whose message falls back to the default text when it is null or
        // empty.
        val dlg = MessageDialog.newInstance(
            2,
            getFormattedString(StringResourceIds.ap_general_error),
            if (dialogMessage != null && dialogMessage.length != 0)
                dialogMessage
            else
                resources.getString(StringResourceIds.ap_telepardaz_merchant_register_error_default_text),
            getString(StringResourceIds.ap_telepardaz_merchant_register_error_action_text),
            getString(StringResourceIds.ap_general_cancel)
        )
        // Action 1 opens WalletRegisterActivity and then finishes the host activity, so Back does
        // not return here.
        dlg.setAction1ViewCallback { integer, view ->
            val intent = Intent(dlg.getActivity(), WalletRegisterActivity::class.java)
            // The receiving activity reads this flag under this exact key.
            intent.putExtra("IS_COMING_FROM_QR_FRAGMENT", true)
            val activity2 = dlg.getActivity()
            if (activity2 != null) {
                activity2.startActivity(intent)
            }
            val activity3 = dlg.getActivity()
            if (activity3 != null) {
                activity3.finish()
            }
        }
        // Cancelling also closes the host activity.
        dlg.setAction2Callback {
            val activity = dlg.getActivity()
            if (activity != null) {
                activity.finish()
            }
        }
        // Shown on the parent fragment manager, unlike the permission dialog, which uses
        // childFragmentManager.
        dlg.show(getParentFragmentManager(), "")
    }

    override fun showSignupInfo(signuUpInfo: SignuUpInfo) {
        var bitmap: Bitmap? = null
        // With no qrData, the previous image and paymentLink stay as they were. A null bitmap
        // leaves the image unchanged, but paymentLink is still updated.
        signuUpInfo.qrData?.let {
            paymentLink = it
            bitmap = createQrBitmap(it)
            if (bitmap != null) {
                qrImage?.setImageBitmap(bitmap)

            }
        }
        titleText?.setText(signuUpInfo.titleText)
        codeTitleText?.setText(signuUpInfo.codeTitle)
        amount = signuUpInfo.merchantCode
        // Example: merchantCode 0 clears the code text, while 1234 shows "1234". A null
        // merchantCode leaves the text untouched.
        amount?.let {
            if (it < 1) {
                if (qrCodeText != null) {
                    qrCodeText?.setText("")
                }
            } else qrCodeText?.setText(amount.toString())
        }
    }

    override fun hideSignupForm() {
        // Shows the merchant info panel while a new registration request is in flight.
        merchantInfoLayout?.setVisibility(View.VISIBLE)
        errorLayout?.setVisibility(View.INVISIBLE)
        registerInfoLayout?.setVisibility(View.INVISIBLE)
    }

    override fun setSubmitEnabled(isDataValid: Boolean) {
        (activity as MyQrAndMicroPaymentReceivesActivity).setMerchantDataValid(isDataValid)
    }

    override fun getLayoutResId(): Int {
        return LayoutIds.fragment_my_qr
    }

    override fun resetSignup() {
        merchantInfoLayout?.setVisibility(View.INVISIBLE)
        errorLayout?.setVisibility(View.INVISIBLE)
        registerInfoLayout?.setVisibility(View.VISIBLE)
    }

    override fun onViewReady(view: View?, savedInstanceState: Bundle?) {
        // A null view skips binding, listeners and the presenter start.
        view?.let {
            bindViews(it)
            refreshIcon?.setOnClickListener(this)
            errorInfoButton?.setOnClickListener(this)
            shareIcon?.setOnClickListener(this)
            copyIcon?.setOnClickListener(this)
            // Started last, so presenter callbacks find the views already bound.
            presenter6.start()
        }

    }


    override fun onClick(v: View?) {
        val id = v?.id
        if (id == ResourceIds.ic_refresh) {
            // The progress bar stays up and the refresh icon hidden until showSignupForm restores
            // them.
            progressBar?.setVisibility(View.VISIBLE)
            refreshIcon?.setVisibility(View.INVISIBLE)
            (presenter as RegisterPresenter).requestRegistration(true)
        } else if (id == ResourceIds.btnErrorRegisterInfo) {
            // Switches to the merchant info panel before requesting registration again.
            hideSignupForm()
            (presenter as RegisterPresenter).requestRegistration(false)
        } else if (id == ResourceIds.ic_share) {
            showShareOptions()
            // show() does not block, so this runs before the user picks an option and loads the
            // container that shareQrImage and saveQrImage capture. If paymentLink or amount is
            // null, the container keeps its old content.
            qrContainer?.let { container ->
                paymentLink?.let { payLink ->
                    val bitmap = createQrBitmap(payLink)
                    amount?.let {
                        container.setQrCode(bitmap, it)
                    }
                }
            }
        } else if (id == ResourceIds.btnCopy) {
            val clipboard: ClipboardManager? =
                activity?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            // Copies the text of amount under the clip label "MC".
            val clip: ClipData = ClipData.newPlainText("MC", amount.toString())
            clipboard?.setPrimaryClip(clip)
            Toast.makeText(
                activity, activity?.getString(StringResourceIds.message_saved_to_clipboard),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * presenter6 must be assigned before the base class asks for the presenter; otherwise
     * lateinit access throws.
     */
    override fun createPresenter(): BaseRegisterPresenter {
        return presenter6
    }

    companion object Factory {
        /**
         * Takes no arguments and sets nothing up, so presenter6 still has to be assigned
         * afterwards.
         */
        fun newInstance(): MyQrFragment  {
            return MyQrFragment()
        }
    }
    override fun onResume() {
        super.onResume()
        val activity = activity
        if (activity != null) {
            val window = activity.window
            // Hides the soft keyboard each time the screen resumes.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
    }
}
