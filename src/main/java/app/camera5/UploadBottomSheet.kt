/*
 * Bottom sheet that shows an upload's percentage and then its outcome. The three views are looked
 * up in onViewCreated; until then the safe calls make setProgressPercent and the show methods skip
 * view updates, though showUploadResult still calls requireContext and needs the fragment
 * attached. The user cannot dismiss the sheet, so the host has to close it.
 */
package app.camera5

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.resources14.BottomSheetDialog2
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.resources2.ViewIds
import ir.welvotra.android.core.camera.capture.widget.UploadPercentageView

class UploadBottomSheet : BottomSheetDialog2() {

    /**
     * Null until onViewCreated runs, like the other two view fields.
     */
    private var progressView: UploadPercentageView? = null
    private var messageText: AppCompatTextView? = null
    private var resultImage: AppCompatImageView? = null

    fun setProgressPercent(value: Int) {
        progressView?.setPercent(value)
    }

    /**
     * true selects the success drawable, succeeded text and green colour; false selects the
     * failure drawable, failed text and red colour.
     */
    fun showUploadResult(value: Boolean) {
        val resultData: Pair<String, Int>
        if (value) {
            showSuccess()
            resultData = Pair(
                getString(StringIds.ap_camera_capture_hint_upload_image_succeed),
                ContextCompat.getColor(requireContext(), ResourceIds.camera_green)
            )
        } else {
            showFailure()
            resultData = Pair(
                getString(StringIds.ap_camera_capture_upload_image_failed),
                ContextCompat.getColor(requireContext(), ResourceIds.camera_red)
            )
        }
        messageText?.text = resultData.first
        messageText?.setTextColor(resultData.second)
    }

    fun showFailure() {
        // The percentage view is hidden but keeps its space (INVISIBLE), and the result image is
        // shown instead.
        progressView?.visibility = View.INVISIBLE
        resultImage?.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                DrawableIds.upload_fail_bg
            )
        )
        resultImage?.visibility = View.VISIBLE
    }

    fun showSuccess() {
        progressView?.visibility = View.INVISIBLE
        resultImage?.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                DrawableIds.upload_success_bg
            )
        )
        resultImage?.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not dismiss the sheet.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog framework attaches the returned view itself.
        return inflater.inflate(LayoutIds.upload_photo_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        messageText = view.findViewById(ViewIds.uploadDescription)
        progressView = view.findViewById(ViewIds.uploadPercentageView)
        resultImage = view.findViewById(ViewIds.uploadResultView)
    }
}
