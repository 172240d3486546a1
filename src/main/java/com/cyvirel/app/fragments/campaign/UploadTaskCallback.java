package com.cyvirel.app.fragments.campaign;

import com.cyvirel.app.common.SeShowMajorStore;
import com.cyvirel.app.dialogs.common.AnnounceDialog;
import com.cyvirel.app.dialogs.common.UploadProgressDialog;
import com.cyvirel.app.managers.upload.UploadListener;
import com.cyvirel.app.models.upload.UploadSession;
import com.dorlerio.aspardproject.app.R;

import ir.welvotra.android.core.legacy.network.RequestObject;
import ir.welvotra.android.core.legacy.network.ResponseObject;

/**
 * The campaign file's transfer as the upload page shows it: cancel on the progress dialog stops it,
 * the progress fills the dialog; a file sent whole counts towards the major's uploads, clears the
 * choice and is announced; a broken-off one leaves the session to resume.
 */
public class UploadTaskCallback implements UploadListener {
    private final SeShowUploadFragment fragment;

    public UploadTaskCallback(SeShowUploadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void attachCancelListener() {
        if (fragment.progressDialog != null) {
            fragment.progressDialog.setAction(new UploadProgressDialog.Action() {
                @Override
                public void onCancel() {
                    fragment.cancelUpload();
                    fragment.dismissProgressDialog();
                }
            });
        }
    }

    @Override
    public void onProgressUpdate(Integer value) {
        fragment.progressValue = value;
        if (fragment.progressDialog != null) {
            fragment.progressDialog.setProgress(value);
        }
    }

    @Override
    public void onUploadResponse(RequestObject requestObject, ResponseObject responseObject, UploadSession session) {
        SeShowMajorStore.addUploaded(fragment.majorId, fragment.mediaType.code);
        if (fragment.getActivity() == null) return;
        fragment.resetSelection(true);
        AnnounceDialog.Builder builder = AnnounceDialog.newBuilder();
        builder.type = AnnounceDialog.AnnounceDialogType.TRANSACTION_SUCCESS;
        builder.setMessage(fragment.getString(R.string.info_file_uploaded));
        builder.show(fragment.getActivity().getSupportFragmentManager(), "");
    }

    @Override
    public void resumeUpload(RequestObject requestObject, UploadSession session) {
        if (fragment.getActivity() == null) return;
        fragment.refreshView();
        AnnounceDialog.Builder builder = AnnounceDialog.newBuilder();
        builder.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR;
        builder.setMessage(fragment.getString(R.string.error_upload_interrupted));
        builder.show(fragment.getActivity().getSupportFragmentManager(), "");
    }
}
