package sdk.mobile.app.modules.trade

import app.core.main.mvp.MvpView
import com.cyvirel.app.models.upload.UploadSession
import com.cyvirel.app.views.widgets.filechooser.FileChooserView

/**
 * One upload step of the trading sign-up (TradeSignUpUploadFragment), as its presenter drives it: the
 * picked file's preview, the upload's progress dialog, the errors, and the finished upload handed on.
 * Choosing a file opens the source picker.
 */
interface TradeSignUpUploadView : MvpView, FileChooserView.FileChooserListener {

    override fun onChooseFileClick() {
        showFilePicker()
    }

    /** "Next step" once the file is uploaded, else "Upload". */
    fun updateButtonLabel(isNextStep: Boolean)

    /** How much of the file is sent, 0 to 100 (may be called off the main thread). */
    fun setProgress(progress: Int)

    fun submit()

    fun dismissProgress()

    fun showProgress()

    /** The file of this type is on the server: the session (with its upload id) and the upload's token. */
    fun onUploaded(fileType: Int, session: UploadSession, finalizeCode: String)

    /** The picked file's preview and size; none for an empty path. */
    fun showFilePreview(path: String?)

    /** Offers the sources to pick the file from (file, camera, gallery). */
    fun showFilePicker()

    /** No file was picked, or the picked one cannot be read. */
    fun showInvalidFileError()

    fun showError(message: String?)
}
