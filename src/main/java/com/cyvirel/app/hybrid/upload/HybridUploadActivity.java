/*
 * Lets the user choose a file and upload it, acting as the UploadView of a HybridUploadPresenter.
 * The presenter performs the upload and calls back into showUploading, showProgress, report,
 * onUploadCancelled and showResult. Files are picked through ImagePickerUtility using
 * activity-result launchers registered at construction, and each picked path goes to the presenter
 * with setFilePath. The chosen file is kept in selectedFile and in the presenter, and both are
 * written to the saved state so a recreated activity restores the path. A finished upload returns
 * its response in the "upload_response" extra and closes the screen.
 */
package com.cyvirel.app.hybrid.upload;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import app.barcode.ImageLoader;
import app.callback5.ResultCallback;
import app.ui.datepicker.ProgressDialogFragment;
import app.dialog2.MessageDialog;
import app.distribution.PermissionHelper;
import app.lifecycle.Logger2;
import app.logging.AppLogger;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringResourceIds;
import app.text.PersianTextUtils;
import app.upload.BaseUploadPresenter;
import app.upload.HybridUploadPresenter;
import app.upload.UploadView;

import com.cyvirel.app.managers.imagepicker.ImagePickerUtility;
import com.cyvirel.app.models.profile.hybrid.UploadRequest;

import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;
import ir.welvotra.android.core.util.legacy.MediaUtils;

import java.io.File;
import java.util.Map;

import okhttp3.OkHttpClient;

public class HybridUploadActivity extends HybridUploadBaseActivity implements UploadView {
    /**
     * Passed to the presenter in createPresenter, so it must be set before the presenter is built.
     */
    public OkHttpClient httpClient;
    public TextView sizeText;
    /**
     * Built once in showUploading and cleared in onUploadCancelled, so the next upload after a
     * cancel builds a new dialog.
     */
    public ProgressDialogFragment progressDialog = null;
    public TextView descriptionText = null;
    public ImageView previewImage = null;
    public TextView durationText = null;
    /**
     * Bundle key for the presenter's file, written only when selectedFile is null at save time.
     */
    public final String selectedFileKey = "selectedFile";
    /**
     * Set by the camera capture callback, handed to onResultImagePicker with every picker result
     * and saved with the instance state.
     */
    public File selectedFile = null;
    /**
     * Registered as field initialisers because the Activity Result API requires registration
     * before the activity starts. Results from this launcher carry 12343 and those from
     * galleryLauncher carry 12342. handleActivityResult passes that number on to
     * ImagePickerUtility.
     */
    public final ActivityResultLauncher<Intent> filePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> handleActivityResult(result, 12343));
    public final ActivityResultLauncher<Intent> galleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> handleActivityResult(result, 12342));
    /**
     * After a permission request, ImagePickerUtility continues with the paired launcher:
     * filePermissionLauncher goes with filePickerLauncher and galleryPermissionLauncher with
     * galleryLauncher.
     */
    public final ActivityResultLauncher<String[]> filePermissionLauncher = PermissionHelper.registerMultiplePermissionsLauncher(this,
            (ActivityResultCallback<Map<String, Boolean>>) permissionResult -> ImagePickerUtility.onPermissionsResult(this, this.filePickerLauncher, permissionResult));
    public final ActivityResultLauncher<String[]> galleryPermissionLauncher = PermissionHelper.registerMultiplePermissionsLauncher(this,
            (ActivityResultCallback<Map<String, Boolean>>) permissionResult -> ImagePickerUtility.onPermissionsResult(this, this.galleryLauncher, permissionResult));

    /**
     * Builds the presenter with httpClient and languageManager.
     */
    @Override
    public BaseUploadPresenter createPresenter() {
        return new HybridUploadPresenter(this.httpClient, this.languageManager);
    }

    /**
     * Must run after setContentView, otherwise every lookup returns null.
     */
    private void bindViews() {
        this.descriptionText = (TextView) findViewById(ResourceIds.tv_description);
        this.previewImage = (ImageView) findViewById(ResourceIds.iv_preview);
        this.durationText = (TextView) findViewById(ResourceIds.tv_duration);
        this.sizeText = (TextView) findViewById(ResourceIds.tv_size);
    }

    @Override
    public void setSubtitle(String subTitle) {
        this.descriptionText.setText(subTitle);
    }

    /**
     * A null file leaves the views unchanged. The duration text stays empty when the media length
     * is unknown or not positive. Images and videos both load a preview from the file path, and
     * any other type clears the preview.
     */
    @Override
    public void showSelectedFile(File selectedFile, UploadRequest.FileType fileType) {
        String format;
        if (selectedFile != null) {
            Long duration = MediaUtils.getDuration(selectedFile.getPath());
            if (duration != null && duration.longValue() > 0) {
                format = PersianTextUtils.formatDuration(duration.longValue());
            } else {
                format = "";
            }
            this.durationText.setText(format);
            this.sizeText.setText(PersianTextUtils.formatSize(this, selectedFile.length()));
            Logger2.info("fileType is ", fileType.name());
            if (fileType == UploadRequest.FileType.IMAGE) {
                ImageLoader.getInstance().loadUrl(this, selectedFile.getPath(), this.previewImage);
            } else if (fileType == UploadRequest.FileType.VIDEO) {
                ImageLoader.getInstance().loadUrl(this, selectedFile.getPath(), this.previewImage);
            } else {
                this.previewImage.setImageBitmap(null);
            }
        }
    }

    /**
     * Reuses an existing dialog if there is one. Its cancel button asks the presenter to cancel,
     * then dismisses the dialog, and any failure is only logged.
     */
    @Override
    public void showUploading() {
        if (this.progressDialog == null) {
            ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
            this.progressDialog = progressDialogFragment;
            progressDialogFragment.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ((BaseUploadPresenter) HybridUploadActivity.this.getPresenter()).cancelUpload();
                        HybridUploadActivity.this.progressDialog.dismissAllowingStateLoss();
                    } catch (Exception e) {
                        AppLogger.logException(e);
                    }
                }
            });
        }
        this.progressDialog.show(getSupportFragmentManager(), "pd");
    }

    /**
     * dismissAllowingStateLoss avoids the exception a plain dismiss raises after state is saved.
     * Nulling the field makes showUploading create a fresh dialog next time.
     */
    @Override
    public void onUploadCancelled() {
        try {
            ProgressDialogFragment progressDialogFragment = this.progressDialog;
            if (progressDialogFragment != null) {
                progressDialogFragment.dismissAllowingStateLoss();
                this.progressDialog = null;
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Back presses go to the presenter's reportUserCancel rather than closing the screen here.
     */
    @Override
    public void handleBackPressed() {
        ((BaseUploadPresenter) getPresenter()).reportUserCancel();
    }

    /**
     * May be called off the main thread, so the update is posted to the UI thread. It is applied
     * only while the dialog is attached.
     */
    @Override
    public void showProgress(final int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (HybridUploadActivity.this.progressDialog != null && HybridUploadActivity.this.progressDialog.isAdded()) {
                        HybridUploadActivity.this.progressDialog.setProgress(progress);
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
        });
    }

    /**
     * Shows a one-action dialog with the general error title, the given text and a confirm button.
     */
    @Override
    public void report(String text) {
        MessageDialog.newOneAction(2, getString(StringResourceIds.ap_general_error), text, getString(StringResourceIds.ap_general_confirm)).show(getSupportFragmentManager(), "");
    }

    /**
     * -1 is Activity.RESULT_OK; the response travels in the "upload_response" extra and the screen
     * finishes.
     */
    @Override
    public void showResult(String uri) {
        Intent intent = new Intent();
        intent.putExtra("upload_response", uri);
        setResult(-1, intent);
        finish();
    }

    /**
     * The layout must be set before bindViews and setupListeners look up views. The presenter
     * reads the intent before any restored path is given to it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_hybrid_upload);
        setUpSupportToolbar();
        bindViews();
        setupListeners();
        ((BaseUploadPresenter) getPresenter()).initFromIntent(getIntent());
        // The path comes first from ImagePickerUtility's saved state and otherwise from the
        // selectedFileKey entry.
        this.selectedFile = ImagePickerUtility.restoreState(savedInstanceState);
        if (savedInstanceState != null) {
            File file = this.selectedFile;
            if (file == null && savedInstanceState.containsKey(this.selectedFileKey)) {
                file = (File) savedInstanceState.getSerializable(this.selectedFileKey);
            }
            if (file != null) {
                ((BaseUploadPresenter) getPresenter()).setFilePath(file.getAbsolutePath());
            }
            // A progress dialog restored by the fragment manager under "pd" is dismissed, because
            // the new instance holds no reference to it in progressDialog.
            Fragment pd = getSupportFragmentManager().findFragmentByTag("pd");
            if (pd != null && (pd instanceof ProgressDialogFragment)) {
                ((ProgressDialogFragment) pd).dismiss();
            }
        }
    }

    /**
     * Mirrors the restore in onCreate. When selectedFile is null but the presenter holds a file,
     * that file is saved under selectedFileKey.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ImagePickerUtility.saveState(outState, this.selectedFile);
        if (this.selectedFile == null && ((BaseUploadPresenter) getPresenter()).getFile() != null) {
            outState.putSerializable(this.selectedFileKey, ((BaseUploadPresenter) getPresenter()).getFile());
        }
    }

    /**
     * Types other than image and video go straight to the file picker. For those two, a chooser
     * offers files, camera and gallery, and their order in items must match the indices in the
     * switch.
     */
    public void showFileSourceChooser() {
        final MediaUtils.MediaMimeType mimeType = ((BaseUploadPresenter) getPresenter()).getMimeType();
        if (mimeType != MediaUtils.MediaMimeType.VIDEO && mimeType != MediaUtils.MediaMimeType.IMAGE) {
            ImagePickerUtility.launchFilePicker(this, this.filePickerLauncher, mimeType, this.filePermissionLauncher);
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        final CharSequence[] items = {getResources().getString(StringResourceIds.ap_general_files), getResources().getString(StringResourceIds.ap_general_camera), getResources().getString(StringResourceIds.ap_general_gallery)};
        dialog.setTitle(getResources().getString(StringResourceIds.ap_general_pick_from));
        dialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                HybridUploadActivity activity = HybridUploadActivity.this;
                // 1 = camera, 2 = gallery, anything else = files
                switch (which) {
                    case 1:
                        // Camera capture uses galleryLauncher with galleryPermissionLauncher. Its
                        // callback stores the target file in selectedFile so the result handler
                        // can pass it on.
                        ImagePickerUtility.captureImageToFile(activity, activity.galleryLauncher, mimeType, new ResultCallback() {
                            @Override
                            public void call(Object file) {
                                HybridUploadActivity.this.selectedFile = (File) file;
                            }
                        }, activity.galleryPermissionLauncher);
                        return;
                    case 2:
                        // The gallery choice uses the file picker launcher and its permission
                        // launcher.
                        ImagePickerUtility.launchGalleryPicker(activity, activity.filePickerLauncher, mimeType, activity.filePermissionLauncher);
                        return;
                    default:
                        ImagePickerUtility.launchFilePicker(activity, activity.filePickerLauncher, mimeType, activity.filePermissionLauncher);
                        return;
                }
            }
        });
        dialog.show();
    }

    /**
     * Only RESULT_OK (-1) is handled, so a cancelled pick keeps the presenter's earlier path. A
     * null file from ImagePickerUtility sets an empty path.
     */
    public final void handleActivityResult(ActivityResult result, int requestCode) {
        int resultCode = result.getResultCode();
        Intent data = result.getData();
        if (resultCode == -1) {
            File file = ImagePickerUtility.onResultImagePicker(requestCode, resultCode, data, this.selectedFile, this);
            String path = file != null ? file.getAbsolutePath() : "";
            ((BaseUploadPresenter) getPresenter()).setFilePath(path);
        }
    }

    /**
     * Each view is checked for null, so a layout missing a button simply gets no listener for it.
     */
    public final void setupListeners() {
        View uploadButton = findViewById(ResourceIds.lyt_choose_from_gallery);
        if (uploadButton != null) {
            uploadButton.setOnClickListener(view -> showFileSourceChooser());
        }
        APStickyBottomButton uploadStartButton = (APStickyBottomButton) findViewById(ResourceIds.bt_upload);
        if (uploadStartButton != null) {
            uploadStartButton.setOnClickListener(view -> ((BaseUploadPresenter) getPresenter()).startUpload());
        }
    }
}
