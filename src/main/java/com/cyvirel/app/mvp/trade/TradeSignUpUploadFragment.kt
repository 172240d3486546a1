/*
 * Lets the user pick one document image and upload it, serving as the view for
 * TradeSignUpUploadPresenter. The presenter is built from the file type in the arguments.
 * initViews initializes it with the saved state or the arguments, then attaches it. The presenter
 * then drives the fragment through the TradeSignUpUploadView callbacks: picker, preview, progress,
 * errors and completion. The host forwards picker results through onFileChosen, and a finished
 * upload is handed on to a host that implements UploadListener.
 */
package com.cyvirel.app.mvp.trade

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.cyvirel.app.base.BaseMVPFragment
import com.cyvirel.app.dialogs.common.AnnounceDialog
import com.cyvirel.app.dialogs.common.UploadProgressDialog
import com.cyvirel.app.models.upload.UploadSession
import com.cyvirel.app.views.widgets.filechooser.FileChooserView
import com.dorlerio.aspardproject.app.R

import app.logging.AppLogger
import com.cyvirel.app.managers.imagepicker.ImagePickerUtility
import sdk.mobile.app.modules.trade.CancelClickListener
import sdk.mobile.app.modules.trade.PickSourceListener
import sdk.mobile.app.modules.trade.SetProgressRunnable
import sdk.mobile.app.modules.trade.TradeSignUpUploadPresenter
import sdk.mobile.app.modules.trade.TradeSignUpUploadView
import app.text.PersianTextUtils
import app.barcode.ImageLoader

import a.a.b.a.a.ImageHelper

import java.io.File

class TradeSignUpUploadFragment : BaseMVPFragment<TradeSignUpUploadPresenter>(), View.OnClickListener,
    FileChooserView.FileChooserListener, TradeSignUpUploadView {
    override fun getLayoutResId(): Int = R.layout.fragment_trade_sign_up_upload

    override fun createPresenter(): TradeSignUpUploadPresenter {
        // Needs arguments from newInstance, or the !! throws while the presenter is being created.
        val fileType = arguments!!.getInt(FILE_TYPE_KEY)
        return TradeSignUpUploadPresenter(fileType)
    }

    private lateinit var tvDescription: TextView

    private lateinit var fileChooser: FileChooserView

    private lateinit var btUpload: Button

    /**
     * Passed to ImagePickerUtility in onFileChosen as the current file.
     */
    var file: File? = null

    /**
     * Created in initViews with its cancel listener. Before that it is null, so showProgress and
     * dismissProgress do nothing.
     */
    var uploadProgressDialog: UploadProgressDialog? = null

    /**
     * Posts to the main looper, so setProgress can be called from any thread. It is assigned in
     * initViews, so calling setProgress earlier throws.
     */
    private lateinit var uiHandler: Handler

    private var uploadListener: UploadListener? = null

    /**
     * Both this button click and submit() go through presenter.submit.
     */
    override fun onClick(view: View?) {
        if (view?.id == R.id.bt_upload) {
            presenter.submit()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is UploadListener) {
            uploadListener = context
        }
    }

    override fun updateButtonLabel(isNextStep: Boolean) {
        if (isNextStep) {
            btUpload.setText(R.string.next_step)
        } else {
            btUpload.setText(R.string.upload)
        }
    }

    /**
     * The presenter writes its state here. initViews later passes that bundle back to
     * presenter.initialize.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        presenter.saveState(outState)
    }

    fun onFileChosen(context: Context, requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed picker results are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        val file = ImagePickerUtility.onResultImagePicker(requestCode, resultCode, data, this.file, context)
        presenter.onFileSelected(activity, file)
    }

    override fun setProgress(progress: Int) {
        // SetProgressRunnable carries this fragment and the value into the main-thread post.
        uiHandler.post(SetProgressRunnable(this, progress))
    }

    override fun submit() {
        presenter.submit()
    }

    override fun dismissProgress() {
        try {
            // dismissAllowingStateLoss lets the dialog close even after state has been saved. Any
            // other exception is logged instead of thrown.
            uploadProgressDialog?.dismissAllowingStateLoss()
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    override fun showProgress() {
        // Throws if the fragment has no fragmentManager, for example when detached.
        uploadProgressDialog?.show(fragmentManager!!, "")
    }

    override fun onUploaded(fileType: Int, session: UploadSession, finalizeCode: String) {
        // The label switches to the next step before the host hears about the upload.
        updateButtonLabel(true)
        uploadListener?.onTradeUploaded(fileType, session, finalizeCode)
    }

    override fun showFilePreview(path: String?) {
        // A null or empty path clears the preview, size and duration, and hides the info area.
        if (ImageHelper.isEmpty(path)) {
            fileChooser.setPreview(null)
            fileChooser.setFileSize("")
            fileChooser.setFileDuration("")

            fileChooser.setInfoVisibility(View.GONE)
        } else {
            fileChooser.setInfoVisibility(View.VISIBLE)
            // The size comes from the file length. A formatting failure is only logged, so the
            // preview still loads.
            try {
                fileChooser.setFileSize(
                    PersianTextUtils.formatSize(activity, File(path).length()))
            } catch (e: Exception) {
                AppLogger.logException(e)
            }

            ImageLoader.getInstance().loadUrl(activity, path, fileChooser.getImgPreview())
        }
        // In both branches the label follows presenter.isFinalStep.
        updateButtonLabel(presenter.isFinalStep)
    }

    override fun showFilePicker() {
        val builder = AlertDialog.Builder(activity)
        // The items run file, camera, gallery. PickSourceListener receives the index that was
        // clicked, so this order must match how it handles indexes.
        val kindArray =
            arrayOf(resources.getString(R.string.alert_pick_from_file), resources.getString(R.string.alert_pick_from_camera),
                resources.getString(R.string.alert_pick_from_gallery))
        builder.setTitle(resources.getString(R.string.alert_pick_from))
        builder.setItems(kindArray, PickSourceListener(this))
        builder.show()
    }

    override fun showInvalidFileError() {
        try {
            val builder = AnnounceDialog.builder()
            builder.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR
            builder.body = getString(R.string.error_invalid_file)
            // Uses this fragment's manager, while showError uses the activity's
            // supportFragmentManager.
            builder.show(fragmentManager, "")
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    override fun showError(message: String?) {
        try {
            val builder = AnnounceDialog.builder()
            builder.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR
            builder.body = message
            builder.show(activity!!.supportFragmentManager, "")
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    override fun initViews(view: View?, bundle: Bundle?) {
        if (view != null) {
            tvDescription = view.findViewById(R.id.tv_description)
            fileChooser = view.findViewById(R.id.lyt_file_chooser)

            btUpload = view.findViewById(R.id.bt_upload)
            btUpload.setOnClickListener(this)

            fileChooser.setListener(this)

            uploadProgressDialog = UploadProgressDialog()
            uploadProgressDialog!!.setCancelListener(CancelClickListener(this))

            val fileType = arguments!!.getInt(FILE_TYPE_KEY)

            var description = ""

            // prepareFirstStep always runs, and prepareSecondStep runs for any type other than 1.
            // For example, type 2 runs both and shows the shenasname text. Type 3 runs both but
            // leaves the description empty.
            TradeSignUpActivity.prepareFirstStep()

            // file type 1 is the national card, 2 the shenasname
            if (fileType == 1) {
                description = getString(R.string.desc_upload_national_card)
            } else {
                TradeSignUpActivity.prepareSecondStep()
                if (fileType == 2) {
                    description = getString(R.string.desc_upload_shenasname)
                }
            }

            tvDescription.text = description
        }

        uiHandler = Handler(Looper.getMainLooper())
        // A saved bundle takes precedence, so a recreated fragment restores the presenter's saved
        // state. On first creation the arguments are used.
        val state = bundle ?: arguments

        presenter.initialize(state)

        // The presenter is attached only after it has been initialized with its state.
        presenter.attach(context)

    }

    interface UploadListener {
        fun onTradeUploaded(fileType: Int, session: UploadSession,
            finalizeCode: String)
    }

    companion object {
        private const val FILE_TYPE_KEY = "fileType"

        /**
         * Written into the arguments by newInstance and not read in this class. The arguments
         * reach the presenter through initialize.
         */
        val FINALIZE_KEY = "finalizeKey"

        val UPLOAD_SESSION_KEY = "uploadSession"

        /**
         * A null session or finalize key is left out of the bundle instead of being stored as
         * null.
         */
        fun newInstance(fileType: Int, session: UploadSession?,
            finalizeKey: String?): TradeSignUpUploadFragment {
            val fragment = TradeSignUpUploadFragment()
            val bundle = Bundle()
            bundle.putInt(FILE_TYPE_KEY, fileType)
            if (finalizeKey != null) {
                bundle.putString(FINALIZE_KEY, finalizeKey)
            }
            if (session != null) {
                bundle.putParcelable(UPLOAD_SESSION_KEY, session)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
