/*
 * Shows a QR code for the card of the parent fragment, lets the user attach an amount through a
 * bottom sheet, and lets them share or save the QR image. onCreate hands the arguments to the
 * fragment-scoped QrPaymentViewModel. bindViews checks the card token and asks that view model for
 * a QR. onLayoutComplete starts observers that render view-model state while the fragment is
 * STARTED. Child dialogs and the amount sheet get their callbacks from an attach listener, and
 * dialog button presses are routed by tag to device-lock authentication, password verification
 * through the activity, or back navigation. Permission launchers guard sharing and saving, and a
 * settings dialog is the fallback once a request is refused.
 */
package app.obmemex.ui

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.base.getStringForLocale
import app.dialog2.MessageDialog
import app.distribution.PermissionHelper
import app.emv.AnalyticsEvents
import app.obmemex.ObmemexWipeViewModel
import app.logging.AppLogger
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.StyleResources
import app.resources.ViewIds
import app.security.BiometricHelper
import app.ui.binding.GenerateQrBinding
import app.ui.extensions.gone
import app.ui.extensions.isVisible
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.show
import app.util2.NetworkUtils
import app.util2.dpToPx
import app.barcode.BarcodeImageUtils
import app.barcode.ShareHelper
import app.barcode.ViewCapture
import ir.welvotra.android.obmemex.presentation.ObmemexActivity
import ir.welvotra.android.obmemex.presentation.main.qr.HiltQrFragmentBase
import ir.welvotra.android.obmemex.presentation.model.ObmemexSyncDataModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The three constructor arguments pass the layout and two flags to the base class; bindViews and
 * onLayoutComplete are its hooks. The MessageDialog.ActionListener role only takes effect once
 * childAttachListener has attached this fragment to each MessageDialog.
 */
class QrGeneratorFragment : HiltQrFragmentBase(
    LayoutIds.fragment_obmemex_qr_generator,
    false,
    false
), MessageDialog.ActionListener {

    // ========================================
    // Properties
    // ========================================

    internal var binding: GenerateQrBinding? = null
    /**
     * Activity-scoped, so it is shared with the host activity; here it is used only to decrypt the
     * token returned by password verification.
     */
    private val mainViewModel: ObmemexWipeViewModel by activityViewModels()
    /**
     * Fragment-scoped, so it is rebuilt when the fragment is. It keeps the arguments, sync time
     * and sync id, and receives every QR generation request.
     */
    internal val qrViewModel: QrPaymentViewModel by viewModels()

    /**
     * Must be injected before checkDeviceLock runs, because that method calls it directly.
     */
    @Inject
    lateinit var deviceLockManager: BiometricHelper

    // ========================================
    // Permissions
    // ========================================

    private val multiPermissionLauncher = PermissionHelper.registerMultiplePermissionsForFragment(this) { isGranted ->
        if (isGranted[PermissionHelper.permissionName(3)] == true) {
            // Sharing resumes right after the grant, because shareImage checks the permission
            // again and this time reaches the share call.
            shareImage()
        } else {
            // On refusal every requested key is passed on, but requestStoragePermission looks only
            // at the first one.
            isGranted.keys.toTypedArray().let {
                requestStoragePermission(it)
            }
        }
    }

    /**
     * This launcher is also handed to ShareHelper.saveImageWithMimeType, so a grant reported here
     * re-runs the save.
     */
    private val singlePermissionLauncher = PermissionHelper.registerPermissionLauncherForFragment(this) { isGranted ->
        if (isGranted == true) {
            saveImageToGallery()
        } else {
            requestStoragePermission(arrayOf(PermissionHelper.permissionName(3)))
        }
    }

    // ========================================
    // Child Fragment Listener
    // ========================================

    private val childAttachListener = FragmentOnAttachListener { _, fragment ->
        when (fragment) {
            is MessageDialog -> fragment.setActionListener(this)
            is QrAmountBottomSheet -> {
                // isNew is read before updateQr runs. A sheet confirmed while the view model has
                // no sync time logs event 3; otherwise it logs event 4.
                fragment.onAmountSelected = { amount: Long ->
                    val isNew = qrViewModel.getSyncTime() == null
                    updateQr(amount)
                    logEvent(if (isNew) 3 else 4)
                }
                // When there is no sync time, a cancelled sheet puts the amount row back to its
                // empty state, the same view reset that onRefreshClicked performs.
                fragment.onCancelled = {
                    if (qrViewModel.getSyncTime() == null) {
                        binding?.tvAmount?.show()
                        binding?.ivAmountArrow?.show()
                        binding?.tvEditAmountTitle?.gone()
                        binding?.tvEditAmountValue?.gone()
                        binding?.ivEditAmount?.gone()
                        binding?.ivDeleteAmount?.gone()
                        binding?.tvEditAmountValue?.setText("")
                    }
                }
            }
        }
    }

    // ========================================
    // Lifecycle
    // ========================================

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is registered before any child attaches, so children restored after
        // recreation, not only newly shown ones, get their callbacks rewired.
        childFragmentManager.addFragmentOnAttachListener(childAttachListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads the bundle built by newInstance. It runs before bindViews, which needs the view
        // model's state.
        qrViewModel.loadArguments(arguments)
    }

    override fun onDetach() {
        super.onDetach()
        // Paired with onAttach so a detached fragment keeps no listener on its child manager.
        childFragmentManager.removeFragmentOnAttachListener(childAttachListener)
    }

    // ========================================
    // View Setup
    // ========================================

    override fun bindViews(view: View) {
        binding = GenerateQrBinding.bind_(view)
        // Without a token no QR can be built. The error dialog is tagged TAG_TUR_NOT_INIT, so its
        // button pops the back stack, and the early return leaves every click listener unset.
        val token = cardHost?.card?.tokenUniqueReference
        if (token.isNullOrBlank()) {
            showErrorDialog(getString(StringResources.ap_general_error_processing_data), tag = "TAG_TUR_NOT_INIT")
            return
        }
        // A null amount asks for a QR without an amount. Event 1 marks this initial generation.
        updateQr()
        logEvent(1)

        // The view names and handler names do not line up one to one. For example, the edit icon
        // opens the amount sheet, and the delete icon clears the amount and regenerates.
        binding?.clAmount?.setSafeClickListener(::onQrClicked)
        binding?.btnNewGenerateQr?.setSafeClickListener(::onEditClicked)
        binding?.ibReGenerateQr?.setSafeClickListener(::onSaveClicked)
        binding?.ivEditAmount?.setSafeClickListener(::onPreviewClicked)
        binding?.ivDeleteAmount?.setSafeClickListener(::onRefreshClicked)
        // The share button gets a listener only when the view model reports retry enabled.
        // Otherwise taps on it do nothing.
        if(qrViewModel.getIsRetryEnabled()){
            binding?.ibShareQr?.setSafeClickListener(::onShareClicked)
        }
    }

    override fun onLayoutComplete() {
        // Each collector runs in its own coroutine. repeatOnLifecycle cancels it when the fragment
        // drops below STARTED and restarts it on the next start, so no view updates happen while
        // stopped.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { ToggleStateObserver() }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { ImageVisibilityObserver() }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { ResultBitmapObserver() }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { MessageObserver() }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { TitleObserver() }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { ServiceStatusCollector() }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { ReLoginCollector() }
        }
    }

    // ========================================
    // State Observers
    // ========================================

    private suspend fun ToggleStateObserver() = app.obmemex.ui.ToggleStateObserver(this)()

    /**
     * Like its neighbours, this builds the observer class of the same name with this fragment and
     * invokes it as a suspend call. That is why binding, qrViewModel and cardHost are internal.
     */
    private suspend fun ImageVisibilityObserver() = app.obmemex.ui.ImageVisibilityObserver(this)()

    private suspend fun ResultBitmapObserver() = app.obmemex.ui.ResultBitmapObserver(this)()

    private suspend fun MessageObserver() = app.obmemex.ui.MessageObserver(this)()

    private suspend fun TitleObserver() = app.obmemex.ui.TitleObserver(this)()

    private suspend fun ServiceStatusCollector() = collectServiceStatus()

    private suspend fun ReLoginCollector() = collectReLogin()

    /**
     * Button presses are routed by the tag the dialog was shown with, so showErrorDialog and
     * showMessageDialog callers choose the follow-up by tag. Untagged dialogs fall through, and
     * returning true reports every press as handled.
     */
    override fun onActionSelected(dialog: MessageDialog, actionId: Int): Boolean {
        if (actionId == ViewIds.dialogAction1Btn) {
            dialog.tag?.let { tag ->
                when (tag) {
                    "TAG_TUR_NOT_INIT" -> findNavController().popBackStack()
                    "TAG_NEED_AUTHENTICATION" -> checkDeviceLock()
                    "TAG_VERIFICATION_FAILED" -> dialog.dismiss()
                    "TAG_RE_LOGIN_AND_RE_ENCRYPT_MESSAGE" -> verifyWithObmemexActivity()
                    "TAG_SERVICE_NOT_AVAILABLE" -> dialog.dismiss()
                }
            }
        } else if (actionId == ViewIds.dialogAction2Btn) {
            // Only the authentication prompt uses a second button, which simply dismisses it.
            dialog.tag?.let { tag ->
                when (tag) {
                    "TAG_NEED_AUTHENTICATION" -> dialog.dismiss()
                }
            }
        }
        return true
    }

    private fun checkDeviceLock() {
        // The three callbacks run on success, cancellation and failure respectively. Cancellation
        // does nothing, and failure shows a fixed toast.
        deviceLockManager.authenticate(
            requireActivity(),
            { onDeviceUnlocked() },
            { onDeviceLockCancelled() },
            { errorMessage -> onDeviceLockFailed(errorMessage) }
        )
    }

    /**
     * The host activity must be an ObmemexActivity. The first callback receives the verification
     * outcome and the second the sync outcome.
     */
    private fun verifyWithObmemexActivity() {
        (activity as ObmemexActivity).bindPasswordCallbacks(
            { isSuccess, result ->
                onVerificationResult(isSuccess, result)
            },
            { isSuccess -> onSyncFinished(isSuccess) }
        )
    }

    /**
     * A success with a null result does nothing. A successful decrypt shows an untagged dialog of
     * type 1, whose button falls through onActionSelected. A failed decrypt shows a dialog tagged
     * TAG_VERIFICATION_FAILED, whose Close button dismisses it.
     */
    private fun onVerificationResult(isSuccess: Boolean, result: String?) {
        if (isSuccess) {
            result?.let {
                val decryptResult = mainViewModel.decryptToken(it)
                if (decryptResult.exceptionOrNull() == null) {
                    val title = getString(StringResources.ap_obmemex_verification_title)
                    val msg = getString(StringResources.ap_obmemex_verification_success_message)
                    showErrorDialog(message = msg, title = title, dialogType = 1)
                } else {
                    val actionText = getString(StringResources.ap_general_close)
                    val msg = getString(StringResources.ap_obmemex_verification_failed_message)
                    showErrorDialog(
                        message = msg,
                        tag = "TAG_VERIFICATION_FAILED",
                        buttonText = actionText
                    )
                }
            }
        } else {
            // On failure the result string itself becomes the error message, and nothing is shown
            // when it is null.
            result?.let { showErrorDialog(it) }
        }
    }

    private fun onSyncFinished(isSuccess: Boolean) {
        // The host card's loading state is set straight from the sync outcome.
        cardHost?.setLoading(isSuccess)
    }

    private fun onDeviceUnlocked() {
        // The offline authentication state is cleared only after the device-lock check succeeds.
        qrViewModel.clearOfflineAuth()
        Toast.makeText(requireContext(), getString(StringResources.ap_obmemex_verification_success_message), Toast.LENGTH_SHORT).show()
    }

    private fun onDeviceLockCancelled() {}

    private fun onDeviceLockFailed(errorMessage: String) {
        Toast.makeText(requireContext(), getString(StringResources.ap_general_verification_failed_message), Toast.LENGTH_SHORT).show()
    }

    override fun onDestroyView() {
        // The binding is released before super. Every binding access in this class is null-safe,
        // so callbacks that arrive after the view is gone are skipped.
        binding = null
        super.onDestroyView()
    }

    private fun onQrClicked(@Suppress("UNUSED_PARAMETER") view: View){
        val amountText = binding?.tvAmount
        // The amount sheet opens from this row only while the plain amount label is visible, that
        // is, before an amount has been set.
        if(amountText != null && amountText.isVisible){
            showQrPreview()
        }
    }

    private fun onEditClicked(@Suppress("UNUSED_PARAMETER") view: View){
        // Event 5 distinguishes this regeneration from the one in onSaveClicked, which logs 2.
        updateQr()
        logEvent(5)
    }

    private fun onSaveClicked(@Suppress("UNUSED_PARAMETER") view: View){
        updateQr()
        logEvent(2)
    }

    private fun onPreviewClicked(@Suppress("UNUSED_PARAMETER") view: View){
        showQrPreview()
    }

    private fun onRefreshClicked(@Suppress("UNUSED_PARAMETER") view: View){
        // The amount-entry views are reset before updateQr() without an amount, so the layout
        // already matches the amount-free QR.
        binding?.tvAmount?.show()
        binding?.ivAmountArrow?.show()
        binding?.tvEditAmountTitle?.gone()
        binding?.tvEditAmountValue?.gone()
        binding?.ivEditAmount?.gone()
        binding?.ivDeleteAmount?.gone()
        binding?.tvEditAmountValue?.setText("")
        updateQr()
        AnalyticsEvents.logQrPaymentDeleted()
        logEvent(6)
    }

    private fun onShareClicked(@Suppress("UNUSED_PARAMETER") view: View){
        showShareOptions()
        // The analytics flag is true when the view model has a sync time.
        AnalyticsEvents.logQrShareButton(qrViewModel.getSyncTime() != null)
    }

    // ========================================
    // Permission Handling
    // ========================================

    private fun requestStoragePermission(permissions: Array<String>?): Boolean {
        // With nothing to check, false is returned and no dialog is shown.
        if (permissions.isNullOrEmpty()) return false

        // Only the first permission is checked. When no rationale is due, a dialog offers the app
        // settings screen and true is returned; otherwise false is returned and nothing is shown.
        if (!shouldShowRequestPermissionRationale(permissions[0])) {
            val messageDialog = MessageDialog.build(
                title = getString(StringResources.ap_general_attention),
                message = getString(StringResources.ap_general_permission_deny_body),
                type = 9,
                action1 = getString(StringResources.ap_general_setting),
                action2 = getString(StringResources.ap_general_cancel)
            )
            messageDialog.setAction1ViewCallback{ _, _ ->
                PermissionHelper.openAppSettings(messageDialog.requireActivity())
            }
            // The settings dialog is shown with an empty tag, so onActionSelected ignores it, and
            // its first button is handled by its own callback.
            messageDialog.show(childFragmentManager, "")
            return true
        } else {
            return false
        }
    }

    // ========================================
    // QR Generation
    // ========================================

    fun generateQr(qrData: String): Bitmap {
        // The bitmap is square, with 220 dp converted to pixels by dpToPx for both width and
        // height.
        val imageSize = 220.dpToPx
        val qrCodeImageBitmap = BarcodeImageUtils.createQrBitmap(
            barcodeContent = qrData,
            widthPx = imageSize,
            heightPx = imageSize
        )
        return qrCodeImageBitmap
    }

    fun updateQr(amount: Long? = null) {
        // The token may be null here when there is no host card. The view model receives it
        // unchanged, together with the amount, null meaning none.
        val token = cardHost?.card?.tokenUniqueReference
        qrViewModel.generateQr(amount, token)
    }

    // ========================================
    // Image Actions
    // ========================================

    private fun saveImageToGallery() {
        try {
            // The image is captured from the rendered QR view, not regenerated from data. Any
            // exception is logged and the save is silently dropped.
            val bitmap = ViewCapture.capture(binding?.ivQr)
            ShareHelper.saveImageWithMimeType(activity, bitmap, "image/png", ".png", singlePermissionLauncher)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    private fun shareImage() {
        try {
            val context = requireContext()
            // Without the permission the method only launches the request and returns.
            // multiPermissionLauncher calls shareImage again after a grant.
            if (!PermissionHelper.hasPermission(context, 3)) {
                multiPermissionLauncher.launch(arrayOf(PermissionHelper.permissionName(3)))
                return
            }
            val bitmap = ViewCapture.capture(binding?.ivQr)
            ShareHelper.shareImage(activity, bitmap)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    // ========================================
    // Dialogs
    // ========================================

    internal fun showMessageDialog(
        message: String,
        title: String = getString(StringResources.ap_general_attention),
        dialogType: Int = 3,
        confirmBtnText: String = getString(StringResources.ap_general_confirm),
        cancelBtnText: String = getString(StringResources.ap_general_cancel),
        tag: String? = null,
        data: Bundle? = null
    ) {
        // Two actions are offered, and the optional bundle travels with the dialog as its
        // arguments.
        val dialog = MessageDialog.build(
            title = title,
            message = message,
            type = dialogType,
            action1 = confirmBtnText,
            action2 = cancelBtnText,
            argsData = data
        )
        dialog.show(childFragmentManager, tag)
    }

    fun showErrorDialog(
        message: String,
        title: String = getString(StringResources.ap_general_error),
        dialogType: Int = 2,
        tag: String? = null,
        buttonText: String = getString(StringResources.ap_general_confirm)
    ) {
        // There is a single action, and the dialog can be dismissed with back or an outside tap
        // without any callback reaching onActionSelected.
        val dialog = MessageDialog.build(
            title = title,
            message = message,
            type = dialogType,
            action1 = buttonText
        ).apply { isCancelable = true }
        dialog.show(childFragmentManager, tag)
    }

    // ========================================
    // QR Preview & Share
    // ========================================

    private fun showQrPreview() {
        val tag = QrAmountBottomSheet::class.java.simpleName
        // The lookup by class-name tag stops repeated taps from stacking a second amount sheet.
        if (childFragmentManager.findFragmentByTag(tag) != null) return

        // The sheet is seeded with the current sync time and id, so an existing amount can be
        // edited.
        val sheet = QrAmountBottomSheet.newInstance(qrViewModel.getSyncTime(), qrViewModel.getSyncId()).apply {
            isCancelable = true
        }
        sheet.show(childFragmentManager, tag)
    }

    private fun showShareOptions() {
        val context = ContextThemeWrapper(activity, StyleResources.NewAppTheme_Dialog)
        val options = listOf(
            getString(StringResources.ap_general_share_image_title),
            getString(StringResources.ap_general_save_to_gallery_title)
        )
        // The list positions must stay in the same order as options, because onShareDialogClick
        // maps index 0 to sharing and index 1 to saving.
        val dialog = AlertDialog.Builder(context)
            .setAdapter(StringListAdapter(context, options)) { dialogInterface, which ->
                onShareDialogClick(dialogInterface, which)
            }
            .create()

        dialog.show()
    }

    private fun onShareDialogClick(dialogInterface: DialogInterface, position: Int) {
        when (position) {
            0 -> shareImage()
            1 -> saveImageToGallery()
        }
    }

    private fun logEvent(from: Int){
        // Network state is sampled at logging time.
        val isNetworkAvailable = NetworkUtils.isNetworkConnected(requireContext())
        // The bank id defaults to 0 and the bank name to an empty string when there is no host
        // card. The name is resolved in English, so the logged value does not depend on the UI
        // language.
        val bankId = cardHost?.card?.bankId?.toInt() ?: 0
        val bankName = cardHost?.card?.let { getStringForLocale(it.bankNameResId, Locale.ENGLISH) } ?: ""
        AnalyticsEvents.logQrGenerated(from, bankId, bankName, isNetworkAvailable)
    }

    // ========================================
    // Helpers
    // ========================================

    internal val cardHost: ObmemexCardView?
        get() = parentFragment as? ObmemexCardView

    /**
     * The sync model may be null. It is stored under "TAG_PARAM_OBMEMEX_SYNC_MODEL" in a fresh
     * argument bundle that onCreate hands to the view model.
     */
    companion object {
        fun newInstance(
            obmemexSyncDataModel: ObmemexSyncDataModel?,
        ): QrGeneratorFragment = QrGeneratorFragment()
            .apply {
                arguments = Bundle().apply {
                    putParcelable("TAG_PARAM_OBMEMEX_SYNC_MODEL", obmemexSyncDataModel)
                }
            }
    }
}
