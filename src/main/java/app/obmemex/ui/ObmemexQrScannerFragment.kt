/*
 * Runs a camera QR scan and hands each result to QrScanViewModel together with the card of the
 * parent ObmemexCardView. It turns the view model's flows into loading changes and tagged
 * MessageDialogs. A barcode given to newInstance skips the camera and goes to startInquiryScan
 * once the permission is held. Every dialog shown in childFragmentManager reports back to
 * onActionSelected, which branches on the dialog's tag to restart scanning, open app settings, or
 * start device-lock or password verification. The scanner is stopped when a barcode arrives and on
 * pause, and restarted after handled dialogs, while qrScanActive in the view model keeps onResume
 * from restarting it.
 */
package app.obmemex.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.ScannerBinding
import app.obmemex.ObmemexWipeViewModel
import app.distribution.PermissionHelper
import app.barcode.ToastUtils
import connection.ConnectionState
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.ViewIds
import app.security.BiometricHelper
import app.dialog2.MessageDialog
import ir.welvotra.android.core.util.scanner.views.ScannerView
import ir.welvotra.android.obmemex.presentation.ObmemexActivity
import ir.welvotra.android.obmemex.presentation.main.qr.HiltQrCodeFragment
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Fragment خاص اسکن QR کد استعلام کهربا
 */
class ObmemexQrScannerFragment : HiltQrCodeFragment(
    LayoutIds.fragment_obmemex_qr_scanner, false, false
), ScannerView.BarcodeListener, MessageDialog.ActionListener {

    /* ----------------------------- Dependencies ----------------------------- */
    @Inject
    lateinit var deviceLockManager: BiometricHelper

    /**
     * Scoped to the host activity, so decryptToken in onObmemexVerified runs on the activity-wide
     * instance; viewModel below belongs to this fragment alone.
     */
    private val obmemexViewModel: ObmemexWipeViewModel by activityViewModels()
    private val viewModel: QrScanViewModel by viewModels()

    /**
     * Set in bindViews and cleared in onDestroyView; every access goes through ?. so scanner calls
     * made after the view is gone do nothing.
     */
    private var binding: ScannerBinding? = null

    // بارکد ورودی؛ در صورت وجود، در bindViews بدون اسکن برای استعلام استفاده می‌شود
    private var barcodeValue: String? = null

    /* ----------------------------- Permissions ------------------------------ */
    private val requestPermissionLauncher =
        PermissionHelper.registerPermissionLauncherForFragment(this) { isGranted ->
            if (isGranted != true) {
                // Reached when the result is false or null; the dialog itself appears only under
                // the condition checked in showPermissionDeniedDialog.
                showPermissionDeniedDialog(arrayOf(PermissionHelper.permissionName(1))
                )
            }
            // Once granted, a barcode passed to newInstance goes straight to inquiry as in bindViews.
            // Otherwise, granted or not, startScanning runs; it does nothing without a binding and
            // skips an already started scanner.
            if (isGranted == true && barcodeValue != null) {
                // With no parent card the inquiry is skipped and nothing else runs, since this
                // branch replaces startScanning.
                findParentCallback()?.card?.let { card ->
                    viewModel.startInquiryScan(
                        scanId = barcodeValue ?: "",
                        context = requireContext(),
                        obmemexCard = card
                    )
                }
            } else {
                startScanning()
            }
        }

    /**
     * The result arrives later in requestPermissionLauncher, which chooses between inquiry,
     * scanning and the denial dialog.
     */
    private fun requestPermission() {
        requestPermissionLauncher.launch(PermissionHelper.permissionName(1))
    }

    private fun showPermissionDeniedDialog(permissions: Array<out String>?) {
        if (permissions.isNullOrEmpty()) return
        val permission = permissions.first()
        // shouldShowRequestPermissionRationale is false when the system will not show a rationale,
        // for example after the user chose not to be asked again, so only then is the settings
        // dialog offered.
        if (!shouldShowRequestPermissionRationale(permission)) {
            val dialog = MessageDialog.build(
                type = 9,
                title = getString(StringResources.ap_general_attention),
                message = getString(StringResources.ap_permission_camera_deny_hint),
                action1 = getString(StringResources.ap_general_setting),
                action2 = getString(StringResources.ap_general_cancel)
            )
            // onActionSelected matches on this tag; the dialog reaches that method through
            // fragmentAttachListener because it is shown in childFragmentManager.
            dialog.show(childFragmentManager, "TAG_PERMISSION_DENIED_DIALOG")
        }
    }

    /* ----------------------------- Lifecycles ----------------------------- */

    override fun onFirstShown() {
        // Registers this fragment as the receiver of onBarcodeWithRawBytes.
        binding?.scannerView?.listener = this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered before child dialogs can attach, so dialogs the child fragment manager
        // restores after recreation also get this fragment as their action listener; it is removed
        // again in onDetach.
        childFragmentManager.addFragmentOnAttachListener(fragmentAttachListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(fragmentAttachListener)
    }

    override fun onPause() {
        // stopScanning only launches a coroutine on the main dispatcher, so stopPreview runs after
        // this method returns and checks isStarted at that time.
        stopScanning()
        super.onPause()
    }

    override fun onResume() {
        // اگر جریان اسکن قبلاً فعال شده باشد، ریستارت نکن
        if (!viewModel.qrScanActive && PermissionHelper.hasPermission(
                requireContext(), 1
            )
        ) {
            // Only reached with the permission held; otherwise scanning waits for the launcher
            // callback started from bindViews.
            startScanning()
        }
        super.onResume()
    }

    override fun onDestroyView() {
        // The camera is stopped directly here, because start and stop coroutines run later and
        // find binding null after the next line.
        binding?.scannerView?.stop()
        binding = null
        super.onDestroyView()
    }

    /* ----------------------------- UI Helpers ----------------------------- */

    fun startScanning() = lifecycleScope.launch(Dispatchers.Main) {
        // The binding is checked when the coroutine runs, not when it is launched; isStarted keeps
        // repeated calls from starting the scanner twice.
        binding?.scannerView?.let {
            if (!it.isStarted) it.start()
        }
    }

    fun stopScanning() = lifecycleScope.launch(Dispatchers.Main) {
        binding?.scannerView?.let {
            if (it.isStarted) it.stopPreview()
        }
    }

    /**
     * Null when the parent is not a ObmemexCardView; every use is null-safe, so loading and card
     * are then simply skipped.
     */
    private fun findParentCallback(): ObmemexCardView? = parentFragment as? ObmemexCardView

    /**
     * Each MessageDialog attached as a child, whatever its tag, sends its buttons to
     * onActionSelected; other child fragments are ignored.
     */
    private val fragmentAttachListener =
        FragmentOnAttachListener { _, fragment ->
            if (fragment is MessageDialog) fragment.setActionListener(this)
        }

    /* ----------------------------- Scanner callbacks ----------------------------- */

    override fun onBarcodeWithRawBytes(barcode: String, rawBytes: ByteArray?) {
        // نمایش ProgressBar
        findParentCallback()?.setLoading(true)
        // توقف اسکن
        stopScanning()
        // بررسی و ردیابی داده‌ها
        val transactionResult = rawBytes?.let {
            // Both rawBytes and a parent card are needed. Loading was turned on and the scanner
            // stopped above, so this failure path turns loading off again; the scanner is not
            // restarted here.
            findParentCallback()?.card?.let { card ->
                viewModel.startQrTransaction(
                    context = requireContext(),
                    obmemexCard = card,
                    merchantQrStr = barcode,
                    merchantQr = rawBytes
                )
            } ?: run {
                ToastUtils.showShortToast(
                    requireContext(),
                    getString(StringResources.ap_general_error_processing_data)
                )
                // مخفی کردن ProgressBar
                findParentCallback()?.let { it.setLoading(false) }
            }
        }
        // transactionResult is null for example when rawBytes is null, or when the fallback above
        // finds no parent and so ends in null; the error toast and loading reset then run from
        // here.
        transactionResult ?: run {
            ToastUtils.showShortToast(
                requireContext(),
                getString(StringResources.ap_general_error_processing_data)
            )
            // مخفی کردن ProgressBar
            findParentCallback()?.setLoading(false)
        }
    }

    /* ----------------------------- Layout binding ----------------------------- */

    override fun bindViews(view: View) {
        // 1) Bind
        binding = ScannerBinding.bind_(view)

        // 2) Check permission
        if (!PermissionHelper.hasPermission(
                requireContext(), 1
            )
        ) {
            // The permission result is handled in requestPermissionLauncher, which repeats the
            // choice below between inquiry and scanning.
            requestPermission()
        }
        // 3) اگر دادهٔ استعلام آمده، فوراً شروع استعلام (بدون لمس scannerView)
        else {
            // A barcode from newInstance goes to startInquiryScan instead of the camera; with no
            // parent card neither happens.
            if (barcodeValue != null) {
                findParentCallback()?.card?.let { card ->
                    viewModel.startInquiryScan(
                        scanId = barcodeValue ?: "",
                        context = requireContext(),
                        obmemexCard = card
                    )
                }
            } else {
                startScanning()
            }
        }
    }

    /* ----------------------------- ViewModel bind -------------------------- */

    override fun onLayoutComplete() {

        // Each collector below follows the fragment's own lifecycle: collection is cancelled below
        // STARTED and begins again on the next start, and collectLatest cancels a handler still
        // running when a newer value arrives.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // setLoading runs only when consume() yields a non-null value; a null leaves the
                // loading state as it is.
                this@ObmemexQrScannerFragment.viewModel.liveCheckFlow.collectLatest { it.consume()?.let {h-> findParentCallback()?.setLoading(h) } }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Messages from scanStatusFlow carry tag TAG_SCAN_ERROR, so confirming clears
                // qrScanActive and restarts the scanner.
                this@ObmemexQrScannerFragment.viewModel.scanStatusFlow.collectLatest { qrData ->
                        showMessageDialog(
                            message = qrData,
                            tag = "TAG_SCAN_ERROR"
                        )
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Shown with tag TAG_SCAN_SUCCESS, which onActionSelected handles the same way as
                // TAG_SCAN_ERROR.
                this@ObmemexQrScannerFragment.viewModel.scanErrorFlow.collectLatest { qrData ->
                        showMessageDialog(
                            message = qrData,
                            title = getString(StringResources.ap_general_attention),
                            dialogType = 3,
                            tag = "TAG_SCAN_SUCCESS"
                        )
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // state.consume() is matched once per emission; any state other than the two below
                // is ignored.
                this@ObmemexQrScannerFragment.viewModel.liveStatusFlow.collectLatest { state ->
                    when (state.consume()) {
                        is ConnectionState.NotActiveState -> {
                            val updatePrompt = getString(StringResources.ap_general_live_check_service_not_available_error)
                            // Confirming this dialog dismisses it explicitly before scanning
                            // restarts.
                            showMessageDialog(
                                updatePrompt,
                                title = getString(StringResources.ap_general_error),
                                dialogType = 2,
                                tag = "TAG_SERVICE_NOT_AVAILABLE",
                                buttonText = getString(StringResources.ap_general_confirm),
                            )
                        }

                        is ConnectionState.ErrorState -> {
                            // کاربر تصمیم می‌گیرد
                            val updatePrompt = getString(StringResources.ap_security_device_credential_biometric_prompt_sub_title)
                            // Two-button dialog: confirm starts device-lock authentication and
                            // cancel restarts scanning; both clear qrScanActive.
                            showDialogWithDefaults(
                                updatePrompt,
                                title = getString(StringResources.ap_security_device_credential_biometric_prompt_title),
                                dialogType = 9,
                                confirmBtnText = getString(StringResources.ap_general_confirm),
                                cancelBtnText = getString(StringResources.ap_general_cancel),
                                tag = "TAG_NEED_AUTHENTICATION"
                            )
                        }

                        else -> {
                        }
                    }

                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Confirm on this tag starts Obmemex password verification through the activity.
                this@ObmemexQrScannerFragment.viewModel.scanResultFlow.collectLatest { errorMessage ->
                    showMessageDialog(
                        message = errorMessage,
                        title = getString(StringResources.ap_obmemex_verification_title),
                        dialogType = 9,
                        tag = "TAG_RE_LOGIN_AND_RE_ENCRYPT_MESSAGE",
                    )
                }
            }
        }
    }

    /**
     * Always returns true. Matching uses the tag given at show time, so a dialog with a null or
     * unlisted tag, such as the verification success dialog, falls through every branch. dismiss
     * is called explicitly only for TAG_SERVICE_NOT_AVAILABLE, the TAG_NEED_AUTHENTICATION cancel
     * and the permission dialog.
     */
    override fun onActionSelected(dialog: MessageDialog, actionId: Int): Boolean {
        when (actionId) {
            ViewIds.dialogAction1Btn -> {
                when (dialog.tag) {
                    "TAG_SCAN_ERROR", "TAG_VERIFICATION_FAILED", "TAG_SCAN_SUCCESS" -> {
                        // Clearing qrScanActive also lets a later onResume restart the scanner.
                        viewModel.qrScanActive = false
                        startScanning()
                    }
                    "TAG_SERVICE_NOT_AVAILABLE" -> {
                        viewModel.qrScanActive = false
                        dialog.dismiss()
                        startScanning()
                    }
                    "TAG_NEED_AUTHENTICATION" -> {
                        viewModel.qrScanActive = false
                        // تصمیم کاربر برای اعتبار سنجی
                        requestDeviceLockVerification()
                    }
                    "TAG_RE_LOGIN_AND_RE_ENCRYPT_MESSAGE" -> {
                        // تصمیم کاربر برای اعتبار سنجی
                        requestObmemexVerification()
                    }
                    "TAG_PERMISSION_DENIED_DIALOG" -> {
                        // Opens the system settings for this app, where a permission that can no
                        // longer be requested can still be granted.
                        PermissionHelper.openAppSettings(requireActivity())
                        dialog.dismiss()
                    }
                }
            }
            ViewIds.dialogAction2Btn -> {
                when (dialog.tag) {
                    "TAG_NEED_AUTHENTICATION" -> {
                        viewModel.qrScanActive = false
                        dialog.dismiss()
                        startScanning()
                    }
                    "TAG_PERMISSION_DENIED_DIALOG" -> dialog.dismiss()
                }
            }
        }

        return true
    }


    /* ----------------------------------------------------------------------
     *  Device-lock verification
     * -------------------------------------------------------------------- */
    private fun requestDeviceLockVerification() {
        // Each outcome lands in one of the three callbacks below. Verification and error restart
        // scanning; cancel leaves the camera stopped.
        deviceLockManager.authenticate(
            requireActivity(),
            ::onDeviceLockVerified,
            ::onDeviceLockCanceled,
            ::onDeviceLockError
        )
    }

    /**
     * Clears the view model's session, confirms with a toast, then restarts the scanner.
     */
    private fun onDeviceLockVerified() {
        viewModel.clearSession()
        Toast.makeText(
            requireContext(),
            getString(StringResources.ap_obmemex_verification_success_message),
            Toast.LENGTH_SHORT
        ).show()
        startScanning()
    }

    private fun onDeviceLockCanceled() {
        // Do nothing
    }

    /**
     * Shows a fixed failure text rather than the given message, then resumes scanning.
     */
    private fun onDeviceLockError(message: String) {
        Toast.makeText(
            requireContext(),
            getString(StringResources.ap_general_verification_failed_message),
            Toast.LENGTH_SHORT
        ).show()
        startScanning()
    }

    /* ----------------------------------------------------------------------
     *  Obmemex verification
     * -------------------------------------------------------------------- */
    private fun requestObmemexVerification() {
        (activity as ObmemexActivity).bindPasswordCallbacks(
            onResult = ::onObmemexVerified,
            onLoading = ::setBusy
        )
    }

    /**
     * Passed to ObmemexActivity as onLoading, so the activity's password flow drives the parent's
     * progress indicator.
     */
    private fun setBusy(busy: Boolean) {
        findParentCallback()?.setLoading(busy)
    }

    /**
     * Callback given to ObmemexActivity.bindPasswordCallbacks. On success, result goes to
     * decryptToken; a null result shows nothing, whether or not verification succeeded.
     */
    private fun onObmemexVerified(success: Boolean, result: String?) {
        if (success) {
            result?.let {
                val decryptionResult = obmemexViewModel.decryptToken(it)

                if (decryptionResult.isSuccess) {
                    // Decryption succeeded: show success
                    val title = getString(StringResources.ap_obmemex_verification_title)
                    val message =
                        getString(StringResources.ap_obmemex_verification_success_message)
                    // Shown without a tag, so its button matches no branch in onActionSelected and
                    // the scanner is not restarted from it.
                    showMessageDialog(
                        message,
                        title,
                        1,
                        buttonText = getString(StringResources.ap_general_confirm)
                    )
                } else {
                    // Decryption failed: alert
                    val okText = getString(StringResources.ap_general_close)
                    val title = getString(StringResources.ap_obmemex_verification_failed_message)
                    // Tag TAG_VERIFICATION_FAILED makes the close button restart scanning.
                    showMessageDialog(title, tag = "TAG_VERIFICATION_FAILED", buttonText = okText)
                }
            }
        } else {
            // Verification failed: alert
            result?.let { showMessageDialog(it, tag = "TAG_SCAN_ERROR") }
        }
    }

    /* ----------------------------------------------------------------------
     *  Dialog helpers
     * -------------------------------------------------------------------- */
    private fun showDialog(
        message: String,
        title: String,
        dialogType: Int,
        confirmBtnText: String,
        cancelBtnText: String,
        tag: String?,
        data: Bundle?
    ) {
        // Two-button dialog; onActionSelected later matches on its tag, and data is passed through
        // as argsData.
        val messageDialog = MessageDialog.build(
            type = dialogType,
            title = title,
            message = message,
            action1 = confirmBtnText,
            action2 = cancelBtnText,
            argsData = data
        )
        messageDialog.show(childFragmentManager, tag)
    }

    /**
     * The defaults call getString when invoked, so callers must run while the fragment is
     * attached.
     */
    private fun showDialogWithDefaults(
        message: String,
        title: String = getString(StringResources.ap_general_attention),
        dialogType: Int = 3,
        confirmBtnText: String = getString(StringResources.ap_general_confirm),
        cancelBtnText: String = getString(StringResources.ap_general_cancel),
        tag: String? = null,
        data: Bundle? = null
    ) = showDialog(
        message, title, dialogType, confirmBtnText, cancelBtnText, tag, data
    )

    /**
     * One-button variant whose only button is action1, so the tags given here are matched under
     * dialogAction1Btn.
     */
    fun showMessageDialog(
        message: String,
        title: String = getString(StringResources.ap_general_error),
        dialogType: Int = 2,
        tag: String? = null,
        buttonText: String = getString(StringResources.ap_general_confirm)
    ) {
        val dialog = MessageDialog.build(
            dialogType,
            title,
            message,
            buttonText,
        )
        dialog.show(childFragmentManager, tag)
    }

    companion object {
        /**
         * barcodeValue is set directly on the new instance rather than through arguments;
         * bindViews and the permission callback read it.
         */
        fun newInstance(barcodeValue: String?): ObmemexQrScannerFragment =
            ObmemexQrScannerFragment().apply { this.barcodeValue = barcodeValue }
    }
}
