/*
 * Lets the user pick a video or an image from the gallery, validates it and uploads it while a
 * progress dialog is shown. The videoMode flag picks which title, path and session fields are in
 * use, so each media type keeps its own selection. A gallery pick returns through onActivityResult
 * into setSelectedFile, which fills the preview. The upload button runs the checks in onClick and
 * then startUpload, which sends an UploadFileRequest built from the session's fields. The
 * UploadListener methods and the helper listeners, which all receive this activity, share
 * progressDialog, lastProgress, uploadTask and cancelRequested. Through these they start, resume,
 * cancel and stop the UploadTask.
 */
package com.cyvirel.app.activities.upload;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.fragment.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvirel.app.App;
import com.cyvirel.app.activities.APBaseActivity;
import app.logging.AppLogger;
import com.cyvirel.app.database.upload.UploadRecordDao;
import com.cyvirel.app.dialogs.common.AnnounceDialog;
import com.cyvirel.app.dialogs.common.UploadProgressDialog;
import modules.app.core.util.FontManager;
import com.cyvirel.app.managers.upload.UploadListener;
import com.cyvirel.app.managers.upload.UploadTask;
import com.cyvirel.app.models.campaign.Campaign;
import com.cyvirel.app.models.upload.UploadSession;
import com.cyvirel.app.utils.FileSizeFormatter;
import com.cyvirel.app.utils.FileUtils;
import app.barcode.ImageLoader;
import com.cyvirel.app.utils.MediaUtils;
import ui.click.DebouncedClickListener;
import com.cyvirel.app.views.widgets.SegmentedGroup;
import com.cyvirel.app.webservices.UploadResponseHandler;
import com.cyvirel.app.webservices.api.service.upload.UploadFileRequest;
import com.cyvirel.app.webservices.api.upload.requests.UploadSessionRequest;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.HelpItem;
import ir.welvotra.android.core.legacy.network.RequestObject;
import com.dorlerio.aspardproject.dialogs.HelpDialog;
import ir.welvotra.android.core.legacy.network.ResponseObject;
import com.dorlerio.aspardproject.utils.EmailPatterns;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadActivity extends APBaseActivity implements View.OnClickListener, UploadListener {

    private Button uploadButton;
    private ImageView previewImage;
    private TextView durationText;
    private TextView sizeText;
    private View infoLayout;
    private TextView chooseFileText;
    private TextView manifestLink;
    private ViewGroup galleryButton;
    private SegmentedGroup mediaTypeGroup;

    EditText titleInput;

    UploadRecordDao uploadRecordDao;

    /**
     * Duration in milliseconds from MediaUtils.getDuration; -1 means it could not be read.
     */
    private long videoDuration;
    /**
     * Starts true, matching the clip segment checked in onCreate. It selects between the video and
     * image fields everywhere.
     */
    boolean videoMode;
    String videoTitle;
    String imageTitle;
    /**
     * Each session stays null until the first upload tap in its mode. While a session is non-null,
     * updateUploadButton locks the title and labels the button as resume.
     */
    UploadSession videoSession;
    UploadSession imageSession;

    String videoPath;
    String imagePath;

    UploadTask uploadTask;
    UploadProgressDialog progressDialog;
    int progressValue;
    /**
     * The highest progress value forwarded so far; null means none since the dialog last closed.
     */
    Integer lastProgress;

    /**
     * Volatile so that a write on one thread is seen by others, such as the executor thread
     * running the upload.
     */
    volatile boolean cancelRequested;
    /**
     * One shared instance, reused each time attachCancelListener swaps it onto the dialog.
     */
    private final View.OnClickListener cancelListener = new CancelClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);

        uploadRecordDao = new UploadRecordDao();
        setupToolbarWithAction(R.id.toolbar_action, 0, R.drawable.ic_history, new HistoryClickListener(this));
        setTitle(R.string.title_upload_history_activity);
        FontManager.applyFont(findViewById(R.id.lyt_root));
        galleryButton = (ViewGroup) findViewById(R.id.lyt_choose_from_gallery);
        // All four click targets go through the same wrapper into onClick, which dispatches on the
        // view id.
        galleryButton.setOnClickListener(DebouncedClickListener.wrap(this));

        uploadButton = (Button) findViewById(R.id.btn_upload);
        uploadButton.setOnClickListener(DebouncedClickListener.wrap(this));

        previewImage = (ImageView) findViewById(R.id.img_preview);
        durationText = (TextView) findViewById(R.id.txt_duration);
        sizeText = (TextView) findViewById(R.id.txt_size);
        infoLayout = findViewById(R.id.lyt_info);
        chooseFileText = (TextView) findViewById(R.id.txt_choose_file);
        mediaTypeGroup = (SegmentedGroup) findViewById(R.id.sgm_media_type);
        titleInput = (EditText) findViewById(R.id.edt_title);
        titleInput.addTextChangedListener(new TitleWatcher(this));
        manifestLink = (TextView) findViewById(R.id.txt_view_festival_manifest);
        manifestLink.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        manifestLink.setOnClickListener(DebouncedClickListener.wrap(this));

        findViewById(R.id.img_help).setOnClickListener(DebouncedClickListener.wrap(this));

        videoMode = true;
        // The segment is checked before its listener is attached, so this first selection does not
        // reach MediaTypeListener.
        mediaTypeGroup.check(R.id.rdi_clip);
        mediaTypeGroup.setOnCheckedChangeListener(new MediaTypeListener(this));
        infoLayout.setVisibility(View.GONE);
    }

    @Override
    public synchronized void onClick(View view) {
        switch (view.getId()) {
            case R.id.lyt_choose_from_gallery:
                Intent intent = new Intent(Intent.ACTION_PICK);
                if (videoMode) {
                    intent.setType("video/*");
                } else {
                    intent.setType("image/*");
                }

                // Request code 100 is the one onActivityResult looks for.
                startActivityForResult(intent, 100);
                break;
            case R.id.img_help:
                showHelp();
                break;
            case R.id.txt_view_festival_manifest:
                Intent i = new Intent(UploadActivity.this, CampaignManifestActivity.class);
                // The URL is passed under the "manifest_url" key that CampaignManifestActivity
                // reads.
                i.putExtra("manifest_url", Campaign.Campaigns.WATER.getCampaignManifestUrl());
                startActivity(i);
                break;
            case R.id.btn_upload:
                // The button is disabled while the checks run and re-enabled at the end of this
                // case. Because the catch below swallows exceptions, that also happens on failure.
                uploadButton.setEnabled(false);
                try {
                    // content type: "1" for video, "2" for image
                    String sessionContentType;
                    if (videoMode) {
                        sessionContentType = "1";
                    } else {
                        sessionContentType = "2";
                    }


                    AnnounceDialog message = null;
                    boolean hasError = false;


                    if (videoMode) {
                        videoTitle = titleInput.getText().toString().trim();
                        if (videoSession == null) {
                            // The session is created before the checks, so it survives a failed
                            // check and is reused on the next tap.
                            videoSession = new UploadSession(sessionContentType);
                        }

                        // Video uploads are capped at 5 stored records of content type "1"; once
                        // the count reaches 5, the upload is refused.
                        if (uploadRecordDao.countUploads("1") >= 5) {
                            AnnounceDialog.Builder builder = AnnounceDialog.newBuilder();
                            builder.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR;
                            builder.setMessage(getString(R.string.error_you_can_not_upload_any_more));
                            message = builder.build();
                            hasError = true;
                        } else if (videoTitle == null || videoTitle.isEmpty()) {
                            titleInput.requestFocus();
                            titleInput.setError(getString(R.string.error_empty_input));
                            hasError = true;
                        } else if (videoPath == null || !new File(videoPath).exists()) {
                            AnnounceDialog.Builder builder = AnnounceDialog.newBuilder();
                            builder.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR;
                            builder.setMessage(getString(R.string.error_please_select_valid_video));
                            message = builder.build();
                            hasError = true;
                        } else if (videoDuration > 122000) {
                            AnnounceDialog.Builder builder = AnnounceDialog.newBuilder();
                            builder.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR;
                            builder.setMessage(getString(R.string.error_please_select_valid_video));
                            message = builder.build();
                            hasError = true;
                        }

                        if (hasError) {
                            if (message != null) {
                                message.show(getSupportFragmentManager(), "");
                            }
                        } else {
                            File sourceFile = new File(videoPath);
                            startUpload(sourceFile, videoSession);
                        }
                    } else {
                        imageTitle = titleInput.getText().toString().trim();

                        if (imageSession == null) {
                            imageSession = new UploadSession(sessionContentType);
                        }
                        // Images are capped at 10 stored records of content type "2".
                        if (uploadRecordDao.countUploads("2") >= 10) {
                            AnnounceDialog.Builder builder = AnnounceDialog.newBuilder();
                            builder.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR;
                            builder.setMessage(getString(R.string.error_you_can_not_upload_any_more));
                            message = builder.build();
                            hasError = true;
                        } else if (imageTitle == null || imageTitle.isEmpty()) {
                            titleInput.requestFocus();
                            titleInput.setError(getString(R.string.error_empty_input));
                            hasError = true;
                        } else if (imagePath == null || !new File(imagePath).exists()) {
                            AnnounceDialog.Builder builder = AnnounceDialog.newBuilder();
                            builder.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR;
                            builder.setMessage(getString(R.string.error_please_select_valid_image));
                            message = builder.build();
                            hasError = true;
                        }

                        if (hasError) {
                            if (message != null) {
                                message.show(getSupportFragmentManager(), "");
                            }
                        } else {
                            File sourceFile = new File(imagePath);
                            startUpload(sourceFile, imageSession);

                        }
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }

                uploadButton.setEnabled(true);
                break;
        }
    }

    @Override
    protected final void showHelp() {
        List<HelpItem> helpItemList = new ArrayList<HelpItem>();
        helpItemList.add(new HelpItem(getString(R.string.HELP_TITILE_UPLOAD_1),
                getString(R.string.HELP_BODY_UPLOAD_1), 0));
        helpItemList.add(new HelpItem(getString(R.string.HELP_TITILE_UPLOAD_2),
                getString(R.string.HELP_BODY_UPLOAD_2), 0));
        helpItemList.add(new HelpItem(getString(R.string.HELP_TITILE_CAMPAIGN_SIGNUP_2),
                getString(R.string.HELP_BODY_CAMPAIGN_SIGNUP_2), 0));
        HelpDialog dialog = new HelpDialog(this, helpItemList, (byte) 0);
        EmailPatterns.showDialog(this, dialog);
    }

    private void startUpload(File sourceFile, UploadSession session) {
        // The flag is cleared so that a cancel from an earlier attempt does not carry over.
        cancelRequested = false;
        try {
            RequestObject requestObject = new RequestObject();
            String fileName = FileUtils.normalizeFileName(sourceFile.getName());

            String targetTitle;
            if (videoMode) {
                targetTitle = videoTitle;
            } else {
                targetTitle = imageTitle;
            }

            // Nine positional values; each null session field, file name or title becomes "". The
            // fourth value is always "1" and the last is always "". The size is
            // sourceFile.length() in bytes, for example "3145728" for a 3 MB file.
            String[] params = {
                    session.uploadId == null ? "" : session.uploadId,
                    session.uploadToken == null ? "" : session.uploadToken,
                    session.serverInfo == null ? "" : session.serverInfo,
                    "1",
                    session.contentType == null ? "" : session.contentType,
                    String.valueOf(sourceFile.length()),
                    fileName == null ? "" : fileName,
                    targetTitle == null ? "" : targetTitle,
                    ""
            };
            UploadFileRequest uploadRequest = new UploadFileRequest(this, requestObject, params);
            uploadRequest.setCallback(new UploadProgressCallback(this, this, sourceFile));

            // Only the first start builds and shows a dialog. Later starts reuse the open one and
            // just swap its action listener.
            if (progressDialog == null) {
                progressDialog = new UploadProgressDialog();
                progressDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ProgressDialog);
                progressDialog.setMessage(getString(R.string.lbl_prepare_for_upload));
                progressDialog.setOnActionClickListener(new UploadDialogListener(this));
                progressDialog.show(getSupportFragmentManager(), "");
            } else {
                progressDialog.setOnActionClickListener(new ProgressUpdateRunnable(this));
            }

            uploadRequest.execute();
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picks started from onClick with code 100 are handled.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                Uri selectedFileUri = data.getData();
                // A URI with an empty path is ignored, which leaves the current selection as it
                // was.
                if (selectedFileUri != null && !selectedFileUri.getPath().isEmpty()) {
                    setSelectedFile(FileUtils.getPath(this, selectedFileUri));
                }
            }
        }
    }

    private void setSelectedFile(String path) {
        try {
            // A path that could not be resolved clears the title and the current mode's selection.
            if (path == null) {
                titleInput.setText("");
                resetSelection();
                return;
            }
            if (videoMode) {
                // Choosing a different file drops the old session, so the next tap starts a new
                // upload. Choosing the same path keeps the session, so the upload can be resumed.
                if (path != null && !path.equals(videoPath)) {
                    resetSelection();
                }
                // The title saved for this mode is restored. It is only stored when the upload
                // button is tapped.
                titleInput.setText(videoTitle);
                videoPath = path;
                Bitmap thumb = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
                if (thumb != null) {
                    previewImage.setImageBitmap(thumb);
                }

                videoDuration = MediaUtils.getDuration(videoPath);
                if (videoDuration != -1) {
                    // Worked example: 125000 ms gives aSec 125, hours 0, minutes 2, seconds 5,
                    // shown as "02:05". Hours are not shown, so 3725 s also shows "02:05".
                    long aSec = videoDuration / 1000;
                    long hours = aSec / 3600;
                    hours = hours * 3600;
                    long minutes = (aSec - hours) / 60;
                    long seconds = aSec - (hours + minutes * 60);
                    durationText.setText(String.format("%02d:%02d", minutes, seconds));
                } else {
                    durationText.setText("");
                }
                sizeText.setText(FileSizeFormatter.format(this, new File(videoPath).length()));
                infoLayout.setVisibility(View.VISIBLE);
            } else {
                if (path != null && !path.equals(imagePath)) {
                    resetSelection();
                }
                titleInput.setText(imageTitle);
                imagePath = path;
                infoLayout.setVisibility(View.VISIBLE);
                sizeText.setText(FileSizeFormatter.format(this, new File(imagePath).length()));
                ImageLoader.getInstance().loadUrl(UploadActivity.this, imagePath, previewImage);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            resetSelection();
            AnnounceDialog.Builder builder = AnnounceDialog.newBuilder();
            builder.setMessage(getString(R.string.error_invalid_file));
            builder.show(getSupportFragmentManager(), "");
            return;
        }
        // The label changes to "change file" only after a successful selection.
        chooseFileText.setText(getString(R.string.lbl_change_file));
    }

    /**
     * The title field and button label follow whether the active mode's session is null.
     */
    final void updateUploadButton() {
        UploadSession targetSession;
        if (videoMode) {
            targetSession = videoSession;
        } else {
            targetSession = imageSession;
        }
        if (targetSession == null) {
            titleInput.setEnabled(true);
            uploadButton.setText(getString(R.string.upload));
        } else {
            titleInput.setEnabled(false);
            uploadButton.setText(getString(R.string.resume_upload));
        }
    }

    /**
     * Only the active mode's session and path are cleared; both titles are kept. Ending with
     * updateUploadButton re-enables the title field.
     */
    final void resetSelection() {
        progressValue = 0;
        previewImage.setImageDrawable(null);
        infoLayout.setVisibility(View.GONE);
        durationText.setText("");
        sizeText.setText("");
        chooseFileText.setText(getString(R.string.lbl_choose_file));
        if (videoMode) {
            videoSession = null;
            videoPath = null;
        } else {
            imageSession = null;
            imagePath = null;
        }
        updateUploadButton();
    }

    @Override
    public final void attachCancelListener() {
        if (progressDialog != null) {
            progressDialog.setOnActionClickListener(cancelListener);
        }
    }

    @Override
    public final void onProgressUpdate(Integer value) {
        // Only increasing values are forwarded. For example, the sequence 10, 8, 12 updates the UI
        // with 10 and 12. The first value after a reset is always accepted.
        if (lastProgress == null || lastProgress < value) {
            lastProgress = value;
            // The update is posted to the UI thread, so this method can be called from another
            // thread.
            runOnUiThread(new ProgressRunnable(this, value));
        }
    }

    @Override
    public final void onUploadResponse(RequestObject requestObject, ResponseObject responseObject, UploadSession session) {
        // The session travels inside the callback so that the response handling can use it.
        UploadResponseHandler uploadResponseHandler = new UploadResponseHandler(this, new ServiceResponseCallback(this, session));
        uploadResponseHandler.handle(requestObject, responseObject);
    }

    @Override
    public final void resumeUpload(RequestObject requestObject, UploadSession session) {
        RequestObject request = new RequestObject();
        // Unlike startUpload, these four values are passed as they are, with no null replacement.
        // The request goes to session.uploadUrl.
        String[] params = new String[]{session.uploadId,
                session.uploadToken,
                session.serverInfo,
                String.valueOf(session.contentLength)
        };
        UploadSessionRequest sessionRequest = new UploadSessionRequest(this, request, params, session.uploadUrl);
        try {
            sessionRequest.setCallback(new UploadResponseCallback(this, this, session));
            sessionRequest.execute();
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void onDestroy() {
        // Only the selection of the mode active at destruction is cleared.
        resetSelection();
        super.onDestroy();
    }

    void cancelUpload() {
        try {
            // The flag is set before abort, so it stays set even if abort throws. A null
            // uploadTask also lands in the catch and is only logged.
            cancelRequested = true;
            uploadTask.abort();
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    void openUploadHistory() {
        startActivity(new Intent(this, UploadHistoryActivity.class));
    }

    void startUploadTask(String path, UploadSession session) {
        // A file that has gone missing shows an error dialog, and no task is started.
        if (!new File(path).exists()) {
            AnnounceDialog.Builder builder = AnnounceDialog.newBuilder();
            builder.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR;
            builder.setMessage(getString(R.string.error_file_not_found));
            builder.show(getSupportFragmentManager(), "");
        } else {
            UploadTaskCallback callback = new UploadTaskCallback(this, session);
            // stop any running upload before starting a new one
            try {
                // Any earlier task is aborted first, so only the newest task is held in
                // uploadTask.
                if (uploadTask != null) {
                    uploadTask.abort();
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
            uploadTask = new UploadTask(this, callback, path, session, new RequestObject(), this);
            // The task runs on the executor from the app component rather than on a default one.
            uploadTask.executeOnExecutor(App.getComponent().getExecutor(), new Void[0]);
        }
    }

    /**
     * Nulling the dialog makes the next startUpload build and show a fresh one. Clearing
     * lastProgress lets that upload's first progress value through.
     */
    void onUploadStopped() {
        updateUploadButton();
        if (progressDialog != null) {
            // Dismissing with state loss allowed also works after the activity's state has been
            // saved.
            progressDialog.dismissAllowingStateLoss();
            lastProgress = null;
            progressDialog = null;
        }
    }
}
