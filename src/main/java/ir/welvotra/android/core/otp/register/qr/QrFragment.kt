/*
 * This screen activates an OTP from a bank QR code, either scanned by the camera or typed into a
 * token field, and both routes end in QrViewModel.submitToken. onViewCreated requires an argument
 * wrapper that has a bank, builds the view model from it, binds the views and subscribes to five
 * view-model streams. Those observers drive the progress and error views and navigation, and they
 * pass OtpTrack and ArgumentWrapper results on to getViewModel(). The camera permission is checked
 * in onStart. Once it is granted, the scanner is bound after a delay and started or stopped from
 * onResume and onPause.
 */
package ir.welvotra.android.core.otp.register.qr

import android.app.Application
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.core.app.ActivityCompat
import app.distribution.PermissionHelper
import com.dorlerio.aspardproject.app.R.anim as AnimRes
import com.dorlerio.aspardproject.app.R.id as IdRes
import com.dorlerio.aspardproject.app.R.layout as LayoutRes
import com.dorlerio.aspardproject.app.R.string as StringRes
import extensions.ViewUtils
import ir.welvotra.android.core.otp.BaseFragment
import ir.welvotra.android.core.otp.common.ArgumentBundles
import ir.welvotra.android.core.otp.common.ArgumentWrapper
import ir.welvotra.android.core.otp.common.NavigationEvent
import ir.welvotra.android.core.otp.common.Resource
import ir.welvotra.android.core.otp.models.OtpTrack
import ir.welvotra.android.core.otp.models.Page
import ir.welvotra.android.core.ui.dialog.AnnounceDialog
import ir.welvotra.android.core.util.scanner.views.ScannerView

class QrFragment : BaseFragment(LayoutRes.otp_fragment_qr), ScannerView.BarcodeListener, AnnounceDialog.ActionListener {

    /**
     * This stays null until startScanner runs, so the safe calls in onResume, onPause and
     * onBarcode do nothing before the camera permission has led to binding.
     */
    private var scannerView: ScannerView? = null

    private lateinit var btnActivate: View
    private lateinit var edtToken: EditText
    private lateinit var tvError: TextView
    private lateinit var viewModel: QrViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing arguments bundle and a bundle without a wrapper both leave this null, so both
        // end in the exception below.
        val argument = arguments?.let { ArgumentBundles.getArgumentWrapper(it) }

        if (argument == null) {
            throw IllegalArgumentException("ArgumentWrapper must be non null")
        }

        if (argument.bank == null) {
            throw IllegalArgumentException("Bank must be non null")
        }

        val vmf = QrViewModelFactory(requireContext().applicationContext as Application,
            otpRepository(),
            otpRepository(),
            argument)
        // ViewModelProvider only uses the factory when this fragment has no QrViewModel yet, so an
        // existing instance keeps the argument it was first built with.
        viewModel = ViewModelProvider(this, vmf).get(QrViewModel::class.java)

        bindViews(view)
        setupViews(view)

        // This is set after bindViews because btnActivate is lateinit and would throw if read
        // earlier.
        btnActivate.setOnClickListener { onActivateClick(it) }
        observeViewModel()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            QR_PERMISSION_REQUEST_CODE -> {
                // An empty grantResults, which Android sends when the request is interrupted, is
                // handled the same way as a denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // If the view has already been destroyed there is nothing to bind, so the
                    // scanner is skipped.
                    startScannerDelayed(view ?: return)
                } else {
                    // The settings dialog appears only for a permanent denial. After an ordinary
                    // denial nothing happens here, and the next onStart asks again.
                    if (PermissionHelper.isPermanentlyDenied(
                            activity ?: return,
                            1)) {
                        showPermissionDeniedDialog()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        scannerView?.start()
    }

    override fun onPause() {
        scannerView?.stop()
        super.onPause()
        // The keyboard is hidden through the token field, found on the current view, each time the
        // fragment pauses.
        view?.findViewById<View>(IdRes.edt_token)?.let { ViewUtils.hideKeyboard(it) }
    }

    override fun onStart() {
        super.onStart()
        activity?.let {
            // When the permission is missing, the request uses QR_PERMISSION_REQUEST_CODE, which
            // is the only code onRequestPermissionsResult acts on.
            if (PermissionHelper.hasPermission(it, 1)) {
                startScannerDelayed(view ?: return)
            } else {
                ActivityCompat.requestPermissions(it, arrayOf(PermissionHelper.getPermissionName(1)), QR_PERMISSION_REQUEST_CODE)
            }
        }
    }

    override fun onAction(dialog: AnnounceDialog, actionId: Int): Boolean {
        // Only the first action button of the permission dialog does anything, and it opens the
        // app settings. Every path returns false.
        if (dialog.tag == PERMISSION_DENIED_DIALOG_TAG) {
            if (actionId == IdRes.btn_dialog_action_1) {

                activity?.let { PermissionHelper.openAppSettings(it) } ?: return false
            }
        }
        return false
    }

    fun onCancel() {
        viewModel.onCancel()
    }

    override fun onBarcode(barcode: String) {
        // The scanner is stopped before the token is submitted. Only onResume or a later
        // startScanner starts it again.
        scannerView?.stop()
        viewModel.submitToken(barcode)
    }

    override fun onError(e: Exception) {
        super.onError(e)
    }

    private fun bindViews(view: View) {
        edtToken = view.findViewById(IdRes.edt_token)
        btnActivate = view.findViewById(IdRes.btn_activate)
        tvError = view.findViewById(IdRes.tv_error)
    }

    private fun setupViews(view: View) {
        view.findViewById<TextView>(IdRes.tv_title).setText(StringRes.otp_scan_bank_qr)

        val imageButtonBack = view.findViewById<ImageButton>(IdRes.ib_back)

        ViewUtils.setOnClick(imageButtonBack) {
            @Suppress("DEPRECATION")
            activity?.onBackPressed()
        }

        val ibHelp = view.findViewById<ImageButton>(IdRes.ib_info)
        ViewUtils.show(ibHelp)
        ViewUtils.setOnClick(ibHelp) {
            Toast.makeText(it.context, "Help clicked", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The observers are tied to viewLifecycleOwner, so they are dropped when the view is destroyed
     * and added again when onViewCreated runs for a new view.
     */
    private fun observeViewModel() {
        viewModel.progressEvent().also {
            it.observe(viewLifecycleOwner, Observer(::onProgressChanged))
        }

        viewModel.errorEvent().also {
            it.observe(viewLifecycleOwner, Observer(::onErrorChanged))
        }

        viewModel.navigationEvent().also {
            it.observe(viewLifecycleOwner, Observer(::onNavigate))
        }

        viewModel.otpTrackEvent().also {
            it.observe(viewLifecycleOwner, Observer(::onTokenResult))
        }

        viewModel.argumentEvent().also {
            it.observe(viewLifecycleOwner, Observer(::onBankResult))
        }
    }

    private fun onActivateClick(view: View) {
        val token = edtToken.text

        // isBlank is true for empty or whitespace-only input. In that case the field shows the
        // error, takes focus, and nothing is submitted.
        if (token.isBlank()) {
            edtToken.error = getString(StringRes.error_neshan_activation_code_is_blank)
            edtToken.requestFocus()
            return
        }

        // This clears any error left on the field by an earlier blank attempt.
        edtToken.error = null

        this.view?.let { ViewUtils.hideKeyboard(it) }

        viewModel.submitToken(token.toString())
    }

    private fun onProgressChanged(resource: Resource<*>?) {
        resource?.let {
            // Null content, or a missing view, leaves the progress layout as it is. Otherwise the
            // Boolean directly sets its visibility.
            val state = it.getContent() as Boolean? ?: return
            val lytProgress = view?.findViewById<View>(IdRes.lyt_progress) ?: return

            ViewUtils.setVisible(lytProgress, state)
        }
    }

    private fun onErrorChanged(resource: Resource<*>?) {
        resource?.let {
            val visible = it.getContent() as Boolean? ?: return

            // Only true has an effect, so a false value never hides tvError. If the error is
            // already visible it shakes before being shown, which marks a repeated failure.
            if (visible == true) {
                if (ViewUtils.isVisible(tvError)) {
                    val animation = AnimationUtils.loadAnimation(context, AnimRes.otp_shake)
                    tvError.startAnimation(animation)
                }

                ViewUtils.show(tvError)
            }
        }
    }

    private fun onNavigate(event: Resource<*>?) {
        event?.let {
            // The event's arguments are copied into a new bundle. Otps navigates forward with that
            // bundle, Banks pops back to banksFragment and keeps it (inclusive is false), and any
            // other page is ignored.
            val eventData = it.getContent() as NavigationEvent? ?: return

            val arguments = Bundle()

            ArgumentBundles.putArgumentWrapper(arguments, eventData.arguments)

            // When the view is gone the controller is null, so neither branch navigates.
            val navController = view?.let { Navigation.findNavController(it) }

            when (eventData.page) {
                Page.Otps -> {
                    navController?.navigate(IdRes.otpsFragment, arguments)
                }
                Page.Banks -> {
                    navController?.popBackStack(IdRes.banksFragment, false)
                }
                else -> {
                }
            }
        }
    }

    private fun onTokenResult(event: Resource<*>?) {
        event?.let {
            // A null or missing OtpTrack is dropped. Otherwise the track is handed back to
            // getViewModel().
            val temporaryToken = it.getContent() as OtpTrack? ?: return

            getViewModel().onOtpTrackReceived(temporaryToken)
        }
    }

    private fun onBankResult(event: Resource<*>?) {
        event?.let {
            // This mirrors onTokenResult but for the argument stream, passing the wrapper to
            // setArgumentData.
            val temporaryToken = it.getContent() as ArgumentWrapper? ?: return

            getViewModel().setArgumentData(temporaryToken)
        }
    }

    private fun showPermissionDeniedDialog() {
        // The dialog is shown with PERMISSION_DENIED_DIALOG_TAG, which is the tag onAction checks
        // before opening settings.
        AnnounceDialog.Companion().create(
            getString(StringRes.otp_camera_permission_attention),
            getString(StringRes.otp_permission_deny_message),
            getString(StringRes.otp_open_settings),
            getString(StringRes.otp_cancel), null, {}, null, null, null, null
        ).show(childFragmentManager, PERMISSION_DENIED_DIALOG_TAG)
    }

    /**
     * The scanner is bound 200 ms later on the looper of the calling thread, and started only if
     * the fragment is resumed; otherwise onResume starts it. The runnable keeps the
     * view it was given and calls findViewById on it when it runs.
     */
    private fun startScannerDelayed(view: View) {
        Handler().postDelayed({
            startScanner(view)
        }, 200)
    }

    private fun startScanner(view: View) {
        // The scanner is looked up on the view captured when the delay was posted, and this
        // fragment becomes its listener so that barcodes reach onBarcode.
        scannerView = view.findViewById(IdRes.sv_neshan_qr)
        scannerView?.listener = this
        // When the fragment is not resumed, the scanner is only bound here and onResume starts it
        // later.
        if (isResumed) scannerView?.start()
    }

    companion object {

        private const val QR_PERMISSION_REQUEST_CODE = 101

        private const val PERMISSION_DENIED_DIALOG_TAG = "tag_dialog_permission_denied"
    }
}
