/*
 * Runs a camera screen that shows a live preview, captures a still only after a face has been
 * detected, offers retake or accept, uploads the accepted picture through the view model and
 * returns the view model's result to the activity. The camera is bound in onStart (or in the
 * permission callback) and released in onStop. The face-state collector started in onViewCreated
 * updates faceState, which the capture button checks. The LiveData observers in onLayoutComplete
 * drive the toolbar, error dialog, upload sheet and final result, and uploadSheet also decides
 * whether back may finish the screen.
 */
package ir.welvotra.android.core.camera.capture.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.BundleCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.button.MaterialButton
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import app.resources2.StringIds
import app.resources2.ViewIds
import app.camera2.FaceDetectionState
import app.camera5.TakePhotoGuidelineSheet
import app.camera5.TakePhotoViewModel
import app.camera5.UploadBottomSheet
import app.lifecycle3.EventObserver
import app.base.getStringForLocale
import app.distribution.PermissionHelper
import support.BaseSupportActivity
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.setVisibleOrInvisible
import app.resources14.SpannableBuilder
import app.dialog2.MessageDialog
import ir.welvotra.android.core.camera.api.ApplicationCameraView
import ir.welvotra.android.core.camera.capture.data.model.CameraCaptureRequest
import ir.welvotra.android.core.camera.capture.widget.FaceHintView
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import kotlinx.coroutines.launch

/**
 * Camera capture fragment; it implements MessageDialog.ActionListener so that its permission and
 * error dialogs report button presses back to onActionSelected.
 */
@CustomerSupportMarker("f68")
internal class TakePictureFragment :
    TakePictureBaseFragment(LayoutIds.fragment_take_picture, true, false), MessageDialog.ActionListener {
    /**
     * Tags for child fragments; onActionSelected compares a dialog's tag with these to decide what
     * its buttons do.
     */
    companion object {
        private const val PERMISSION_DENIED_DIALOG_TAG = "TAG_PERMISSION_DENIED_DIALOG"
        private const val GUIDELINE_BOTTOM_SHEET_TAG = "TAKE_PHOTO_GUIDELINE_BOTTOM_SHEET"
        private const val UPLOAD_PHOTO_BOTTOM_SHEET_TAG = "UPLOAD_PHOTO_BOTTOM_SHEET"
        private const val DIALOG_ERROR_TAG = "dialog_camera_capture_request_error"
    }

    /**
     * View references are filled in bindViews; every use is null-safe, so a call made before
     * binding does nothing.
     */
    private var cameraView: ApplicationCameraView? = null
    private var takePhotoButton: MaterialButton? = null
    private var switchCameraButton: MaterialButton? = null
    private var retakeButton: MaterialButton? = null
    private var acceptButton: AppCompatButton? = null
    private var resultView: AppCompatImageView? = null
    private var hintView: AppCompatTextView? = null
    private var toolbar: Toolbar? = null
    private var faceHintView: FaceHintView? = null

    /**
     * The upload sheet currently shown; it is set while uploading is true and cleared when it
     * turns false, and shouldFinishOnBack checks it.
     */
    private var uploadSheet: UploadBottomSheet? = null
    private var toast: Toast? = null
    /**
     * Last face detection state received by observeFaceState; capture is refused while it is None.
     */
    private var faceState: FaceDetectionState = FaceDetectionState.None

    private val viewModel: TakePhotoViewModel by viewModels()

    /**
     * Registered as a property so the launcher exists before the fragment is created, as AndroidX
     * activity-result registration requires.
     */
    private val cameraPermissionLauncher =
        PermissionHelper.registerPermissionLauncherForFragment(this) { granted ->
            if (granted == true) {
                // Permission granted: the camera is bound right away, just as onStart does when
                // permission is already held.
                startCamera()
            } else {
                // 1 stands for the camera permission
                val isDenied = PermissionHelper.isPermanentlyDenied(
                    requireActivity(),
                    1
                )
                // A permanent denial cannot be prompted again, so a dialog offers the app settings
                // instead.
                if (isDenied) {
                    val dialog = MessageDialog.build(
                        9,
                        getString(StringIds.ap_general_attention),
                        getString(StringIds.ap_permission_camera_deny_hint),
                        getString(StringIds.ap_general_setting),
                        getString(StringIds.ap_general_cancel)
                    )
                    // The tag lets onActionSelected map the first action to app settings and the
                    // second to leaving the screen.
                    dialog.show(
                        childFragmentManager,
                        PERMISSION_DENIED_DIALOG_TAG
                    )
                } else {
                    // Denied but still askable: the screen is left, and the next visit asks again
                    // from onStart.
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        }

    /**
     * Each MessageDialog attached to the child manager gets this fragment as its listener, which
     * also covers dialogs the system recreates.
     */
    private val fragmentAttachListener = FragmentOnAttachListener { _, fragment ->
        if (fragment is MessageDialog) {
            fragment.setActionListener(this)
        }
    }

    /**
     * Places an info icon over the first character of the hint text (span 0 to 1), so the hint
     * string must not be empty.
     */
    private fun setupHint() {
        val text = getString(StringIds.ap_camera_capture_hint_how_take_picture)
        val infoSpan = ImageSpan(requireContext(), DrawableIds.ic_info)

        val spanTxt = SpannableBuilder(text)
            .addSpan(infoSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            .build()

        hintView?.text = spanTxt
        // Returning true consumes every touch; only ACTION_DOWN calls the view model, so a single
        // tap triggers it once.
        hintView?.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                viewModel.publishDescription()
            }
            true
        }
    }

    /**
     * Binding runs in a coroutine because bind is called from a suspending context; it attaches to
     * the view lifecycle.
     */
    private fun startCamera() {
        lifecycleScope.launch {
            cameraView?.bind(viewLifecycleOwner)
        }
    }

    /**
     * Invisible rather than gone keeps the layout stable when switching between capture and
     * result.
     */
    private fun showCaptureState() {
        retakeButton?.isInvisible = true
        acceptButton?.isInvisible = true
        resultView?.isInvisible = true
        takePhotoButton?.isVisible = true
        switchCameraButton?.isVisible = true
    }

    private fun showResultState() {
        takePhotoButton?.isInvisible = true
        switchCameraButton?.isInvisible = true
        retakeButton?.isVisible = true
        acceptButton?.isVisible = true
        resultView?.isVisible = true
    }

    private fun hasCameraPermission(): Boolean {
        return PermissionHelper.hasPermission(requireContext(), 1)
    }

    private fun releaseCamera() {
        cameraView?.release()
    }

    /**
     * Collection runs only while RESUMED; leaving that state cancels the loop and resuming
     * restarts it, fetching the channel again. With no camera view or channel, the block ends
     * until the next resume.
     */
    private fun observeFaceState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {

                val cameraView = cameraView ?: return@repeatOnLifecycle
                val stateChannel = cameraView.getFaceDetectionState() ?: return@repeatOnLifecycle
                for (state in stateChannel) {
                    // Only changes are handled, so the stream None, Success, Success sets green
                    // once.
                    if (state != faceState) {
                        // change color feedback on face guide
                        when (state) {
                            FaceDetectionState.None -> {}
                            FaceDetectionState.Success -> {
                                faceHintView?.setColor(Color.GREEN)
                                if (toast != null) {
                                    toast?.cancel()
                                }
                            }
                        }
                        // Stored for every change, including None, which the capture button
                        // checks.
                        faceState = state
                    }
                }
            }
        }
    }

    override fun bindViews(root: View) {
        cameraView = root.findViewById(ViewIds.take_picture_camera_preview)
        takePhotoButton = root.findViewById(ViewIds.take_picture_take_photo)
        switchCameraButton = root.findViewById(ViewIds.take_picture_switch_camera)
        resultView = root.findViewById(ViewIds.take_picture_result_view)
        retakeButton = root.findViewById(ViewIds.take_picture_retake_photo)
        acceptButton = root.findViewById(ViewIds.take_picture_accept_photo)
        hintView = root.findViewById(ViewIds.take_picture_hint)
        faceHintView = root.findViewById(ViewIds.face_hint)

        setupHint()

        // The toolbar starts with an empty-string title; the view model's title observer fills it
        // in later.
        toolbar = setupApToolbar(
            root,
            ViewIds.take_picture_toolbar,
            StringIds.ap_general_empty_zero_length_string,
            activity as? BaseSupportActivity,
            {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        )
    }

    override fun onFirstShown() {
        // Capture is blocked with a long toast until a face has been seen; otherwise start()
        // suspends until it returns a bitmap.
        takePhotoButton?.setOnClickListener {
            lifecycleScope.launch {
                if (faceState == FaceDetectionState.None) {
                    val message =
                        getStringForLocale(StringIds.ap_general_error_unknown_loading_data)
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                    return@launch
                }
                val bitmap = cameraView?.start()
                // The bitmap is handed to the view model even when null; only a non-null picture
                // releases the camera and shows the result.
                viewModel.setBitmap(bitmap)
                if (bitmap != null) {
                    cameraView?.release()
                    resultView?.setImageBitmap(bitmap)
                    showResultState()
                }
            }
        }

        switchCameraButton?.setOnClickListener {
            lifecycleScope.launch {
                cameraView?.stop()
            }
        }

        // Retake clears the stored bitmap, rebinds the camera released at capture, and restores
        // the capture buttons.
        retakeButton?.setSafeClickListener {
            viewModel.clearBitmap()
            lifecycleScope.launch {
                cameraView?.bind(viewLifecycleOwner)
                showCaptureState()
            }
        }

        acceptButton?.setSafeClickListener {
            // Upload progress and outcome come back through the uploading, progress, success and
            // result observers.
            viewModel.uploadPhoto()
        }
    }

    override fun onLayoutComplete() {
        viewModel.title.observe(viewLifecycleOwner) {
            if (it != null) {
                toolbar?.title = it
            }
        }
        viewModel.type.observe(viewLifecycleOwner) {
            if (it != null) {
                cameraView?.setDetectionMode(it)
            }
        }
        // EventObserver handles each event once, so a re-observe after rotation does not show the
        // dialog again; any of its actions closes the screen.
        viewModel.state.observe(viewLifecycleOwner, EventObserver {
            val dialog = MessageDialog.build(
                2,
                getString(StringIds.ap_general_error),
                "There is no camera capture detected",
                getString(StringIds.ap_general_cancel)
            )
            dialog.show(
                childFragmentManager,
                DIALOG_ERROR_TAG
            )
        })
        // Progress and success go to the current sheet and are dropped when no sheet is open.
        viewModel.progress.observe(viewLifecycleOwner) {
            if (it != null) {
                uploadSheet?.setProgressPercent(it)
            }
        }
        viewModel.success.observe(viewLifecycleOwner) {
            if (it != null) {
                uploadSheet?.showUploadResult(it)
            }
        }
        viewModel.bundle.observe(viewLifecycleOwner) {
            if (it != null) {
                val sheetDialog = TakePhotoGuidelineSheet()
                sheetDialog.arguments = it
                sheetDialog.show(
                    childFragmentManager,
                    GUIDELINE_BOTTOM_SHEET_TAG
                )
            }
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            if (it != null) {
                hintView?.setVisibleOrInvisible(it)
            }
        }
        // A new sheet replaces any visible one; on false, dismissAllowingStateLoss avoids a crash
        // if state has already been saved.
        viewModel.uploading.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it) {
                    uploadSheet?.also { upload ->
                        if (upload.isVisible) {
                            upload.dismiss()
                        }
                    }
                    uploadSheet = UploadBottomSheet()
                    uploadSheet?.show(childFragmentManager, UPLOAD_PHOTO_BOTTOM_SHEET_TAG)
                } else {
                    uploadSheet?.dismissAllowingStateLoss()
                    uploadSheet = null
                }
            }
        }

        // A non-null result intent is returned with RESULT_OK and ends the activity.
        viewModel.result.observe(viewLifecycleOwner) {
            if (it != null) {
                activity?.setResult(Activity.RESULT_OK, it)
                activity?.finish()
            }
        }
    }

    /**
     * Back is held while the upload sheet is visible; otherwise the view model is told the capture
     * was rejected before finishing.
     */
    override fun shouldFinishOnBack(): Boolean {
        if (uploadSheet != null && uploadSheet?.isVisible == true) {
            return false
        } else {
            viewModel.reject()
            return true
        }
    }

    override fun onActionSelected(dialog: MessageDialog, actionId: Int): Boolean {
        if (dialog.tag == PERMISSION_DENIED_DIALOG_TAG) {
            if (actionId == ViewIds.dialogAction1Btn) {
                PermissionHelper.openAppSettings(requireActivity())
            } else if (actionId == ViewIds.dialogAction2Btn) {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
        // Any action on the error dialog leaves the screen.
        if (dialog.tag == DIALOG_ERROR_TAG) {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Added on attach and removed on detach, so the listener covers the whole time the
        // fragment is attached.
        childFragmentManager.addFragmentOnAttachListener(fragmentAttachListener)
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(fragmentAttachListener)
    }

    override fun onStop() {
        super.onStop()
        // The camera is released on every stop.
        releaseCamera()
    }

    /**
     * Pairs with onStop: with permission the camera is bound on every start; without it, the
     * request's callback binds it.
     */
    override fun onStart() {
        super.onStart()
        if (hasCameraPermission()) {
            startCamera()
        } else {
            cameraPermissionLauncher.launch(PermissionHelper.getPermissionName(1))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Switching is disabled when the camera view reports that it is not detecting.
        if (cameraView?.isDetecting == false) {
            switchCameraButton?.isEnabled = false
        }

        arguments?.let {
            if (it.containsKey("camera_capture_request")) {
                // The request is parsed only when the key is present; getParcelable yields null on
                // a type mismatch, and that null is passed on to the view model as it is.
                val requestData = BundleCompat.getParcelable(
                    it,
                    "camera_capture_request",
                    CameraCaptureRequest::class.java
                )
                viewModel.bindRequest(requestData)
            }
        }

        observeFaceState()
    }
}
