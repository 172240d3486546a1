/*
 * Lets the user pick one image, audio or video file for a campaign major, add an optional
 * description and upload it. The segmented control sets mediaType, and most methods switch on it,
 * so each type keeps its own path, description and UploadSession; changing type only shows another
 * type's state and never clears it. A picked file arrives in onActivityResult, which stores the
 * path and calls refreshView to rebuild the chooser and description area from that state. Tapping
 * upload runs preparationForUpload, which validates the file, creates or reuses the session and
 * passes it to startUpload, which sends the first request behind a progress dialog. The uploading
 * and cancelled flags are shared with the callback and listener objects built here.
 */
package com.cyvirel.app.fragments.campaign;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.fragment.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyvirel.app.App;
import com.cyvirel.app.common.SeShowMajorStore;
import app.logging.AppLogger;
import com.cyvirel.app.dialogs.campaign.AddDescriptionDialog;
import com.cyvirel.app.dialogs.campaign.DescriptionCallback;
import com.cyvirel.app.dialogs.common.AnnounceDialog;
import com.cyvirel.app.dialogs.common.UploadProgressDialog;
import com.cyvirel.app.fragments.ApBaseFragment;
import com.cyvirel.app.managers.picker.ImagePickerHelper;
import com.cyvirel.app.managers.upload.UploadTask;
import com.cyvirel.app.models.campaign.SeShowMajor;
import com.cyvirel.app.models.upload.UploadSession;
import com.cyvirel.app.utils.FileSizeFormatter;
import com.cyvirel.app.utils.FileUtils;
import com.cyvirel.app.utils.MediaType;
import com.cyvirel.app.utils.MediaUtils;
import app.text.StringUtils;
import com.cyvirel.app.views.widgets.SegmentedGroup;
import com.cyvirel.app.views.widgets.filechooser.FileChooserView;
import com.cyvirel.app.webservices.api.service.upload.UploadFileRequest;
import com.dorlerio.aspardproject.app.R;
import ir.welvotra.android.core.legacy.network.RequestObject;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class SeShowUploadFragment extends ApBaseFragment implements FileChooserView.FileChooserListener {

    @Bind(R.id.btn_upload)
    Button btnUpload;
    @Bind(R.id.sgm_media_type)
    SegmentedGroup sgmMediaType;
    @Bind(R.id.rdi_clip)
    RadioButton rdiVideo;
    @Bind(R.id.rdi_audio)
    RadioButton rdiAudio;
    @Bind(R.id.rdi_image)
    RadioButton rdiImage;

    @Bind(R.id.file_chooser)
    FileChooserView fileChooserView;

    @Bind(R.id.btn_add_description)
    Button btnDescription;

    @Bind(R.id.lyt_description)
    ViewGroup lytDescription;
    @Bind(R.id.img_remove_description)
    ImageView imgRemoveDescription;
    @Bind(R.id.img_edit_description)
    ImageView imgEditDescription;
    @Bind(R.id.txt_subtitle)
    TextView txtDescription;
    /**
     * This stays null until the segmented-control listener sets it. Every switch below needs it
     * non-null, because a switch on a null enum throws NullPointerException.
     */
    MediaType mediaType;
    private String imagePath;
    private String videoPath;
    private String audioPath;

    /**
     * A null or whitespace-only description counts as none: refreshView then shows the add button
     * instead of the text.
     */
    String imageDescription;
    String videoDescription;
    String audioDescription;

    private int campaignId;
    int majorId;

    long uploadOffset;

    /**
     * A non-null session means an upload of that type has started. updateUploadState then shows
     * the resume label and locks the description controls for that type.
     */
    private UploadSession imageSession;
    private UploadSession videoSession;
    private UploadSession audioSession;

    UploadTask uploadTask;
    UploadProgressDialog progressDialog;

    /**
     * preparationForUpload sets this to true on entry. It is set back to false when validation
     * fails, when building or sending the request throws, or in cancelUpload.
     */
    AtomicBoolean uploading = new AtomicBoolean(false);

    /**
     * Written by the dialog's cancel action and by cancelUpload. It is volatile so that a write is
     * visible to code reading it on another thread.
     */
    volatile boolean cancelled;

    /**
     * Reset to null together with the dialog in dismissProgressDialog.
     */
    public Integer progressValue = null;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_se_show_upload;
    }

    @Override
    public final void initViews(View view, Bundle savedInstanceState) {
        // If reading the fragment data fails, or the data is absent, the error is only logged and
        // campaignId and majorId keep their default of 0.
        try {
            CampaignLaunchParams params = getFragmentData(CampaignLaunchParams.class);
            ActivityDataBuilder builder = getFragmentData(ActivityDataBuilder.class);
            if (params != null) {
                this.campaignId = params.campaignId;
            }
            if (builder != null) {
                this.majorId = builder.majorId;
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        sgmMediaType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each id maps to one media type. Any other checked id leaves mediaType unchanged.
                switch (checkedId) {
                    case R.id.rdi_audio:
                        setMediaType(MediaType.AUDIO);
                        break;
                    case R.id.rdi_image:
                        setMediaType(MediaType.IMAGE);
                        break;
                    case R.id.rdi_clip:
                        setMediaType(MediaType.VIDEO);
                        break;
                }
            }
        });
        // When this changes the checked button, the listener sets mediaType to VIDEO and runs
        // refreshView. That gives the field a value before any other switch reads it.
        sgmMediaType.check(R.id.rdi_clip);
        fileChooserView.setListener(this);

        // Removes the button of a type the major does not take. rdiVideo is never removed, so the
        // VIDEO choice made above always remains valid. updateChildren runs after the removals so
        // the group works from its remaining buttons.
        if (majorId == SeShowMajor.Majors.ACTING.getMajorId()) {
            sgmMediaType.removeView(rdiAudio);
        } else if (majorId == SeShowMajor.Majors.SIGNING.getMajorId()) {
            sgmMediaType.removeView(rdiImage);
        } else if (majorId == SeShowMajor.Majors.OVERDUB.getMajorId()) {
            sgmMediaType.removeView(rdiImage);
        } else if (majorId == SeShowMajor.Majors.MUSICIANSHIP.getMajorId()) {
            sgmMediaType.removeView(rdiImage);
        }
        sgmMediaType.updateChildren();
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    public final void setMediaType(MediaType type) {
        this.mediaType = type;
        refreshView();
    }

    @Override
    public final void onChooseFileClick() {
        // The picker is opened for the current type. Its result comes back through
        // onActivityResult, which turns it into a file with the same helper.
        ImagePickerHelper.openPicker(getActivity(), mediaType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, or a result that yields no file, leaves all state as it was.
        if (resultCode == Activity.RESULT_OK) {
            File file = ImagePickerHelper.getPickedFile(requestCode, resultCode, data, null, getActivity());
            if (file == null) return;
            String path = file.getAbsolutePath();

            switch (mediaType) {
                case IMAGE:
                    // Picking the same path again keeps its session and description. A different
                    // path first calls resetSelection, which clears the description only if that
                    // type already had a session, then stores the new path. The order matters,
                    // because resetSelection sets the path to null, so assigning the path first
                    // would lose it.
                    if (!path.equals(imagePath)) {
                        resetSelection(imageSession != null);
                        imagePath = path;
                    }
                    break;
                case AUDIO:
                    if (!path.equals(audioPath)) {
                        resetSelection(audioSession != null);
                        audioPath = path;
                    }
                    break;
                case VIDEO:
                    if (!path.equals(videoPath)) {
                        resetSelection(videoSession != null);
                        videoPath = path;
                    }
                    break;
            }

            refreshView();
        }
    }

    final void refreshView() {
        // The upload button and description controls are set first. The chooser is then reset to
        // its empty state and filled in again only for the current type.
        updateUploadState();

        fileChooserView.setPreview(null);
        fileChooserView.setFileDuration("");
        fileChooserView.setFileSize("");
        fileChooserView.setButtonText(R.string.lbl_choose_file);
        fileChooserView.setInfoVisibility(View.GONE);
        lytDescription.setVisibility(View.GONE);
        btnDescription.setVisibility(View.VISIBLE);

        switch (mediaType) {
            case IMAGE:
                // A stored path whose file no longer exists shows an empty chooser but keeps the
                // path. validateSelectedFile checks it again before any upload.
                if (imagePath != null && new File(imagePath).exists()) {
                    fileChooserView.setInfoVisibility(View.VISIBLE);
                    File file = new File(imagePath);
                    fileChooserView.setFileSize(FileSizeFormatter.format(getContext(), file.length()));
                    fileChooserView.setPreview(getActivity(), imagePath);
                    fileChooserView.setButtonText(getString(R.string.lbl_change_file));
                } else {
                    fileChooserView.setPreview(null);
                }

                if (imageDescription != null && !imageDescription.trim().isEmpty()) {
                    btnDescription.setVisibility(View.GONE);
                    lytDescription.setVisibility(View.VISIBLE);
                    txtDescription.setText(imageDescription);
                }
                break;
            case AUDIO:
                if (audioPath != null && new File(audioPath).exists()) {
                    fileChooserView.setInfoVisibility(View.VISIBLE);
                    File file = new File(audioPath);
                    long duration = MediaUtils.getDuration(audioPath);
                    // -1 means the duration could not be read, and the field stays blank. For
                    // 95000 ms: 95 s, hour "00", min "01", second "35", giving "01:35". Hours are
                    // subtracted first so min stays below 60; from one hour on they lead, as in
                    // "01:00:05".
                    if (duration != -1) {
                        duration /= 1000;
                        String hour = String.format(Locale.US, "%02d", duration / 3600);
                        duration -= Long.parseLong(hour) * 3600;
                        String min = String.format(Locale.US, "%02d", duration / 60);
                        duration -= Long.parseLong(min) * 60;
                        String second = String.format(Locale.US, "%02d", duration);

                        fileChooserView.setFileDuration((hour.equals("00") ? "" : hour + ":") + min + ":" + second);
                    } else {
                        fileChooserView.setFileDuration("");
                    }
                    fileChooserView.setFileSize(FileSizeFormatter.format(getContext(), file.length()));
                    fileChooserView.setPreview(R.drawable.ic_audio);
                    fileChooserView.setButtonText(R.string.lbl_change_file);
                } else {
                    fileChooserView.setPreview(null);
                }

                if (audioDescription != null && !audioDescription.trim().isEmpty()) {
                    btnDescription.setVisibility(View.GONE);
                    lytDescription.setVisibility(View.VISIBLE);
                    txtDescription.setText(audioDescription);
                }
                break;
            case VIDEO:
                if (videoPath != null && new File(videoPath).exists()) {
                    fileChooserView.setInfoVisibility(View.VISIBLE);
                    File file = new File(videoPath);
                    // Same formatting as for audio, e.g. 61000 ms gives "01:01".
                    long duration = MediaUtils.getDuration(videoPath);
                    if (duration != -1) {
                        duration /= 1000;
                        // For example, 3725000 ms gives 3725 s, hour "01" leaving 125, min "02"
                        // leaving 5, and second "05", shown as "01:02:05".
                        String hour = String.format(Locale.US, "%02d", duration / 3600);
                        duration -= Long.parseLong(hour) * 3600;
                        String min = String.format(Locale.US, "%02d", duration / 60);
                        duration -= Long.parseLong(min) * 60;
                        String second = String.format(Locale.US, "%02d", duration);
                        fileChooserView.setFileDuration((hour.equals("00") ? "" : hour + ":") + min + ":" + second);
                    } else {
                        fileChooserView.setFileDuration("");
                    }
                    fileChooserView.setFileSize(FileSizeFormatter.format(getContext(), file.length()));
                    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
                    // If no thumbnail can be made, the null preview set at the start of this
                    // method stays.
                    if (bitmap != null) {
                        fileChooserView.setPreview(bitmap);
                    }
                    fileChooserView.setButtonText(R.string.lbl_change_file);
                } else {
                    fileChooserView.setPreview(null);
                }

                if (videoDescription != null && !videoDescription.trim().isEmpty()) {
                    btnDescription.setVisibility(View.GONE);
                    lytDescription.setVisibility(View.VISIBLE);
                    txtDescription.setText(videoDescription);
                }
                break;
        }
    }

    @OnClick({R.id.btn_add_description, R.id.img_edit_description})
    void addDescription() {
        AddDescriptionDialog dialog = new AddDescriptionDialog();
        DescriptionCallback callback;
        switch (mediaType) {
            case IMAGE:
                dialog.setText(imageDescription);
                callback = new DescriptionCallback() {
                    @Override
                    public void onTextReceived(String text) {
                        imageDescription = text;
                        refreshView();
                    }
                };
                break;
            case AUDIO:
                dialog.setText(audioDescription);
                callback = new DescriptionCallback() {
                    @Override
                    public void onTextReceived(String text) {
                        audioDescription = text;
                        refreshView();
                    }
                };
                break;
            default:
                dialog.setText(imageDescription);
                callback = new DescriptionCallback() {
                    @Override
                    public void onTextReceived(String text) {
                        videoDescription = text;
                        refreshView();
                    }
                };

                dialog.setText(videoDescription);
                break;
        }
        // The callback is attached before the dialog is shown, so the dialog has it once it is on
        // screen.
        dialog.callback = callback;
        dialog.show(getActivity().getSupportFragmentManager(), "description");
    }

    final void updateUploadState() {
        // A session for the current type means a resumable upload. The description controls are
        // disabled and dimmed so the description already put into the session stays as sent, and
        // the button shows the resume label.
        boolean isResumable = false;
        switch (mediaType) {
            case IMAGE: {
                isResumable = imageSession != null;
                break;
            }
            case AUDIO: {
                isResumable = audioSession != null;
                break;
            }
            default: {
                isResumable = videoSession != null;
            }
        }

        if (isResumable) {
            btnDescription.setEnabled(false);
            lytDescription.setEnabled(false);
            lytDescription.setAlpha(0.5f);

            imgEditDescription.setEnabled(false);
            imgRemoveDescription.setEnabled(false);
            btnUpload.setText(R.string.resume_upload);
        } else {
            btnDescription.setEnabled(true);
            lytDescription.setEnabled(true);
            lytDescription.setAlpha(1f);

            imgEditDescription.setEnabled(true);
            imgRemoveDescription.setEnabled(true);
            btnUpload.setText(R.string.upload);
        }
    }

    @OnClick(R.id.img_remove_description)
    void removeDescription() {
        switch (mediaType) {
            case IMAGE:
                imageDescription = null;
                break;
            case AUDIO:
                audioDescription = null;
                break;
            default:
                videoDescription = null;
                break;
        }

        // Redrawing after the description is cleared shows the add button again for this type.
        refreshView();
    }

    @OnClick(R.id.btn_upload)
    void preparationForUpload() {
        // getAndSet lets only the first of several overlapping taps go on. Every exit path that
        // does not start an upload must set the flag back to false, or the button stays dead.
        if (uploading.getAndSet(true))
            return;

        if (validateSelectedFile()) {
            File file;
            UploadSession session;

            String description;
            switch (mediaType) {
                case IMAGE:
                    file = new File(imagePath);
                    // An existing session is reused so the upload can resume. A new session gets
                    // the major id as text as its content type, so major 3 becomes "3".
                    if (imageSession == null) {
                        imageSession = new UploadSession();
                        imageSession.contentType = String.valueOf(majorId);
                    }
                    session = imageSession;
                    description = imageDescription;
                    break;
                case AUDIO:
                    file = new File(audioPath);
                    if (audioSession == null) {
                        audioSession = new UploadSession();
                        audioSession.contentType = String.valueOf(majorId);
                    }
                    session = audioSession;
                    description = audioDescription;
                    break;
                default:
                    file = new File(videoPath);
                    if (videoSession == null) {
                        videoSession = new UploadSession();
                        videoSession.contentType = String.valueOf(majorId);
                    }
                    session = videoSession;
                    description = videoDescription;
                    break;
            }

            // Length, description and path are refreshed from the current selection on every
            // attempt, including a resume.
            session.contentLength = file.length();
            session.description = description;
            session.filePath = file.getPath();

            startUpload(session);
        } else {
            uploading.set(false);
        }
    }

    private void startUpload(final UploadSession session) {
        // The flag is cleared for the new attempt, so a cancel left over from an earlier attempt
        // does not carry over.
        cancelled = false;
        try {
            RequestObject requestObject = new RequestObject();
            File file = new File(session.filePath);
            String mimeType = FileUtils.getMimeType(file.getName());

            // Fields are passed by position in this order: upload id, token, server info, campaign
            // id, content type, file length, MIME type, an empty field and description. Every null
            // becomes "", so a new session sends empty id, token and server info.
            String[] inputArray = new String[]{
                    session.uploadId == null ? "" : session.uploadId,
                    session.uploadToken == null ? "" : session.uploadToken,
                    session.serverInfo == null ? "" : session.serverInfo,
                    String.valueOf(campaignId),
                    session.contentType == null ? "" : session.contentType,
                    String.valueOf(file.length()),
                    mimeType == null ? "" : mimeType,
                    "",
                    (session.description == null ? "" : session.description)
            };

            UploadFileRequest request = new UploadFileRequest(getActivity(), requestObject, inputArray);
            request.url = session.uploadUrl;
            request.setCallback(new UploadCallback(this, getActivity(), session));

            // The dialog is created and shown only once and then reused across attempts. On a
            // retry only the cancel action is replaced. That action only sets cancelled and does
            // not abort anything itself.
            if (progressDialog == null) {
                progressDialog = new UploadProgressDialog();
                progressDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ProgressDialog);
                progressDialog.setMessage(getString(R.string.lbl_prepare_for_upload));
                progressDialog.setAction(new UploadProgressDialog.Action() {
                    @Override
                    public void onCancel() {
                        cancelled = true;
                    }
                });
                progressDialog.show(getActivity().getSupportFragmentManager(), "");
            } else {
                progressDialog.setAction(new UploadProgressDialog.Action() {
                    @Override
                    public void onCancel() {
                        cancelled = true;
                    }
                });
            }
            request.send();

        } catch (Exception e) {
            // Any failure while building or sending the request is logged, and the flag is cleared
            // so the upload button works again.
            uploading.set(false);
            AppLogger.logException(e);
        }
    }

    /**
     * A failed check shows an error dialog and returns false. The path is checked first, then the
     * duration for audio and video, and the upload count only if both passed.
     */
    private boolean validateSelectedFile() {
        boolean valid = true;
        switch (mediaType) {
            case IMAGE:
                if (!StringUtils.isValidPath(this.imagePath)) {
                    AnnounceDialog.Builder b = AnnounceDialog.newBuilder();
                    b.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR;
                    b.setMessage(getString(R.string.error_invalid_file));
                    b.show(getActivity().getSupportFragmentManager(), "");
                    valid = false;
                }
                break;
            case AUDIO:
                if (!StringUtils.isValidPath(this.audioPath)) {
                    AnnounceDialog.Builder b = AnnounceDialog.newBuilder();
                    b.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR;
                    b.setMessage(getString(R.string.error_invalid_file));
                    b.show(getActivity().getSupportFragmentManager(), "");
                    valid = false;
                } else {
                    try {
                        // duration in milliseconds, with a small margin over 120 seconds
                        if (MediaUtils.getDuration(this.audioPath) > 122000) {
                            valid = false;
                            AnnounceDialog.Builder b = AnnounceDialog.newBuilder();
                            b.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR;
                            b.setMessage(getString(R.string.error_more_than_120_second));
                            b.show(getActivity().getSupportFragmentManager(), "");
                            valid = false;
                        }
                    } catch (Exception e) {
                        AppLogger.logException(e);
                    }
                }

                break;
            // The image branch has no duration limit. It only needs a valid path.
            case VIDEO: {
                if (!StringUtils.isValidPath(this.videoPath)) {
                    AnnounceDialog.Builder b = AnnounceDialog.newBuilder();
                    b.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR;
                    b.setMessage(getString(R.string.error_invalid_file));
                    b.show(getActivity().getSupportFragmentManager(), "");
                    valid = false;
                } else {
                    try {
                        if (MediaUtils.getDuration(this.videoPath) > 122000) {
                            valid = false;
                            AnnounceDialog.Builder b = AnnounceDialog.newBuilder();
                            b.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR;
                            b.setMessage(getString(R.string.error_more_than_120_second));
                            b.show(getActivity().getSupportFragmentManager(), "");
                            valid = false;
                        }
                    } catch (Exception e) {
                        AppLogger.logException(e);
                    }
                }

            }
        }

        if (valid) {
            // at most two uploads per major and media type
            int uploadedFilesCount = SeShowMajorStore.getUploadedCount(this.majorId, mediaType.code);
            // For example, a count of 1 passes and a count of 2 is rejected.
            if (uploadedFilesCount >= 2) {
                valid = false;
                AnnounceDialog.Builder b = AnnounceDialog.newBuilder();
                b.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR;
                b.setMessage(getString(R.string.error_you_uploaded_all_possible_files_for_this_field));
                b.show(getActivity().getSupportFragmentManager(), "");
            }
        }

        return valid;
    }

    final void resetSelection(boolean includeDescription) {
        // Clears the chooser and the current type's path and session, and its description only
        // when asked. Callers assign the new path after this returns. refreshView already calls
        // updateUploadState, so the final call repeats it.
        uploadOffset = 0;

        fileChooserView.setPreview(null);
        fileChooserView.setFileDuration("");
        fileChooserView.setFileSize("");
        fileChooserView.setInfoVisibility(View.GONE);
        fileChooserView.setButtonText(getString(R.string.lbl_choose_file));

        switch (mediaType) {
            case IMAGE:
                if (includeDescription)
                    imageDescription = null;
                imagePath = null;
                imageSession = null;
                break;
            case AUDIO:
                if (includeDescription)
                    audioDescription = null;
                audioPath = null;
                audioSession = null;
                break;
            default:
                if (includeDescription)
                    videoDescription = null;
                videoPath = null;
                videoSession = null;
                break;
        }

        refreshView();
        updateUploadState();
    }

    void cancelUpload() {
        // A failure while aborting is only logged. The flags are still set, so the user can always
        // start again after a cancel.
        if (uploadTask != null) {
            try {
                uploadTask.abort();
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
        cancelled = true;
        uploading.set(false);
    }

    void startUploadTask(UploadSession session) {
        // Any running task is aborted before the new one is created, so only the most recent task
        // is kept in uploadTask. The task runs on the executor supplied by the app component.
        UploadTaskListener listener = new UploadTaskListener(this, session);
        try {
            if (uploadTask != null) {
                uploadTask.abort();
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        RequestObject requestObject = new RequestObject();
        uploadTask = new UploadTask(getContext(), listener, session.filePath, session,
                requestObject, new UploadTaskCallback(this));
        uploadTask.executeOnExecutor(App.getComponent().getExecutor(), new Void[0]);
    }

    void dismissProgressDialog() {
        if (progressDialog != null) {
            // dismissAllowingStateLoss lets the dialog close even after the fragment's state has
            // been saved. Setting the field to null makes startUpload create and show a new dialog
            // on the next attempt.
            progressDialog.dismissAllowingStateLoss();
            progressValue = null;
            progressDialog = null;
        }
    }
}
