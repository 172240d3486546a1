package sdk.mobile.app.modules.trade

import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.core.main.mvp.BasePresenter
import app.shared.core.managers.upload.FileUploader
import app.shared.core.managers.upload.UploadListener
import app.shared.core.managers.upload.Uploader
import com.cyvirel.app.models.upload.UploadSession
import com.cyvirel.app.mvp.trade.TradeSignUpUploadFragment
import java.io.File

/**
 * Uploads the sign-up document of one type (1 the national card, 2 the identity certificate) through
 * the app's uploader (op 511, then the file itself). A picked file makes a new session; once it is
 * uploaded the step is final, and submitting again hands the upload on without sending it twice.
 */
class TradeSignUpUploadPresenter(val fileType: Int) : BasePresenter<TradeSignUpUploadView>(), UploadListener {

    /** The picked file's upload; null until a file is picked. */
    var session: UploadSession? = null

    /** The upload's token once the file is on the server. */
    var finalizeCode: String? = null

    var uploader: Uploader? = null

    /** The file is uploaded: the step's button moves on. */
    val isFinalStep: Boolean
        get() = session != null && finalizeCode != null

    /** Restores the step's upload (the arguments, or the saved state) and shows its file. */
    fun initialize(state: Bundle?) {
        if (state != null) {
            state.getParcelable<UploadSession>(TradeSignUpUploadFragment.UPLOAD_SESSION_KEY)?.let { session = it }
            state.getString(TradeSignUpUploadFragment.FINALIZE_KEY)?.let { finalizeCode = it }
        }
        view?.showFilePreview(session?.filePath)
    }

    /** Sets up the uploader, which reports to this presenter. */
    fun attach(context: Context?) {
        if (context != null) {
            uploader = FileUploader(context, this)
        }
    }

    fun saveState(outState: Bundle?) {
        if (outState == null) {
            return
        }
        session?.let { outState.putParcelable(TradeSignUpUploadFragment.UPLOAD_SESSION_KEY, it) }
        finalizeCode?.let { outState.putString(TradeSignUpUploadFragment.FINALIZE_KEY, it) }
    }

    /**
     * A picked file: another file than the session's starts a new upload; the same file keeps the one
     * done. No file (or an empty one) is refused.
     */
    fun onFileSelected(activity: Activity?, file: File?) {
        if (file == null || !file.exists() || file.length() == 0L) {
            view?.showInvalidFileError()
            return
        }
        if (session?.filePath != file.path) {
            val picked = UploadSession()
            picked.filePath = file.path
            picked.fileSize = file.length()
            picked.uploadType = fileType
            picked.typeCode = fileType.toString()
            session = picked
            finalizeCode = null
        }
        view?.showFilePreview(file.path)
    }

    /** Uploads the picked file, or hands an uploaded one on. */
    fun submit() {
        val current = session
        val code = finalizeCode
        if (current == null) {
            view?.showInvalidFileError()
            return
        }
        if (code != null) {
            view?.onUploaded(fileType, current, code)
            return
        }
        val uploader = uploader ?: return
        if (uploader.isRunning) {
            return
        }
        view?.showProgress()
        uploader.upload(fileType, current)
    }

    /** The progress dialog's cancel. */
    fun cancel() {
        uploader?.cancel()
    }

    override fun onSuccess(uploadToken: String) {
        finalizeCode = uploadToken
        view?.dismissProgress()
        val current = session ?: return
        view?.onUploaded(fileType, current, uploadToken)
    }

    override fun onCancel() {
        view?.dismissProgress()
    }

    override fun onError(message: String?) {
        view?.dismissProgress()
        view?.showError(message)
    }

    override fun onProgress(uploadedPercent: Int?) {
        view?.setProgress(uploadedPercent ?: 0)
    }
}
