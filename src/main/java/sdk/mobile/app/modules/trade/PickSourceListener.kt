package sdk.mobile.app.modules.trade

import android.content.DialogInterface
import app.callback5.ResultCallback
import com.cyvirel.app.managers.imagepicker.ImagePickerUtility
import com.cyvirel.app.mvp.trade.TradeSignUpActivity
import com.cyvirel.app.mvp.trade.TradeSignUpUploadFragment
import ir.welvotra.android.core.util.legacy.MediaUtils
import java.io.File

/**
 * The upload step's source picker, by the chosen entry's index: 0 a file, 1 the camera (its shot is
 * written to the file kept on the step), 2 the gallery. The sign-up page launches the pick and hands
 * its result back to the step.
 */
class PickSourceListener(private val fragment: TradeSignUpUploadFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val host = fragment.activity as? TradeSignUpActivity ?: return
        when (which) {
            0 -> ImagePickerUtility.launchFilePicker(host, host.pickerLauncher, MediaUtils.MediaMimeType.IMAGE,
                host.permissionLauncher)
            1 -> ImagePickerUtility.captureImageToFile(host, host.cameraLauncher, MediaUtils.MediaMimeType.IMAGE,
                ResultCallback { fragment.file = it as File? }, host.permissionLauncher)
            2 -> ImagePickerUtility.launchGalleryPicker(host, host.pickerLauncher, MediaUtils.MediaMimeType.IMAGE,
                host.permissionLauncher)
        }
    }
}
