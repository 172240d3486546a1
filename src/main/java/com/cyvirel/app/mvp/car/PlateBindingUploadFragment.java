/*
 * Lets the user pick one image from files, the camera or the gallery, uploads it, and hands the
 * resulting token to the hosting activity. A pick result becomes an UploadSession. The upload
 * button then either starts FileUploader with that session or, once a token exists, passes the
 * token on through UploadFragmentInteraction. UploadCallback reports back into onUploadSuccess and
 * showErrorDialog. The uploaded and newFileSelected flags, together with uploadToken, decide which
 * branch the button takes. The arguments must contain upload_data, and the host must implement
 * UploadFragmentInteraction or attaching fails.
 */
package com.cyvirel.app.mvp.car;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.cyvirel.app.dialogs.common.AnnounceDialog;
import com.cyvirel.app.fragments.ApBaseFragment;
import com.cyvirel.app.managers.imagepicker.ImagePickerUtility;
import com.cyvirel.app.models.upload.UploadSession;
import com.cyvirel.app.views.widgets.filechooser.FileChooserView;
import com.dorlerio.aspardproject.app.R;

import app.barcode.ImageLoader;
import app.barcode.UriPathUtils;
import app.callback5.ResultCallback;
import app.distribution.PermissionHelper;
import app.logging.AppLogger;
import app.shared.core.managers.upload.FileUploader;
import app.shared.core.managers.upload.Uploader;
import app.text.PersianTextUtils;
import app.ui.datepicker.ProgressDialogFragment;
import modules.app.core.util.FontManager;
import ir.welvotra.android.core.util.legacy.MediaUtils;

import java.io.File;
import java.util.Map;

public class PlateBindingUploadFragment extends ApBaseFragment
    implements FileChooserView.FileChooserListener {

  @BindView(R.id.bt_upload) public Button btUpload;
  @BindView(R.id.tv_description) public TextView tvDescription;

  /**
   * Describes the chosen file. It is null until a pick succeeds or a previous result is restored
   * in initViews, and refreshFileInfo and validateSession treat null as no file.
   */
  public UploadSession uploadSession;
  /**
   * True once the current session counts as uploaded; reset to false when a different file path is
   * picked.
   */
  public boolean uploaded;
  /**
   * Set by every successful pick, even of the same path, and cleared after a submit in
   * onUploadSuccess. It decides whether a click on a finished upload submits again or calls
   * resumeUpload.
   */
  public boolean newFileSelected = false;
  /**
   * The attached host, set in onAttach and nulled in onDetach.
   */
  public PlateBindingUploadFragment.UploadFragmentInteraction interaction;
  @BindView(R.id.lyt_file_chooser) public FileChooserView fileChooser;
  public ProgressDialogFragment progressDialog;
  public Uploader uploader;
  /**
   * Token from the last successful upload or restored from the arguments; uploadImage takes the
   * submit/resume branch only when this is non-null.
   */
  public String uploadToken;
  public UploadFileModel uploadFileModel;

  /**
   * Target file for a camera capture. It is saved and restored with the instance state so the
   * camera result can still be resolved after recreation.
   */
  public File pickedFile;

  /**
   * The picker's results: a camera shot (the older request code 12342) and a picked file or
   * gallery image (12343), as ImagePickerUtility.onResultImagePicker reads them; the permission
   * launcher resumes the pick once the permission is granted.
   */
  public final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
      new ActivityResultContracts.StartActivityForResult(),
      result -> handlePickResult(getActivity(), 12342, result.getResultCode(), result.getData()));
  public final ActivityResultLauncher<Intent> pickerLauncher = registerForActivityResult(
      new ActivityResultContracts.StartActivityForResult(),
      result -> handlePickResult(getActivity(), 12343, result.getResultCode(), result.getData()));
  /**
   * The permission callback reads ImagePickerUtility.pickerType to choose which launcher to
   * resume: CAMERA resumes cameraLauncher and any other type resumes pickerLauncher. All three
   * launchers are registered in field initializers, which keeps registration ahead of fragment
   * creation as the activity result API requires.
   */
  public final ActivityResultLauncher<String[]> permissionLauncher = PermissionHelper.registerMultiplePermissionsForFragment(this,
      (ActivityResultCallback<Map<String, Boolean>>) granted -> ImagePickerUtility.onPermissionsResult(
          (androidx.appcompat.app.AppCompatActivity) getActivity(),
          ImagePickerUtility.pickerType == ImagePickerUtility.PickerType.CAMERA ? cameraLauncher : pickerLauncher, granted));

  /**
   * There are three outcomes. With a token and a file picked since the last submit, the token is
   * submitted again for the argument position. With a token and no new pick, the host's
   * resumeUpload runs. Otherwise a new upload starts. Example: after a successful upload the user
   * picks the same image again; uploaded stays true but newFileSelected becomes true, so
   * submitUpload runs rather than resumeUpload.
   */
  @OnClick(R.id.bt_upload) public void uploadImage() {
    try {
      if (uploaded && uploadToken != null) {
        if (newFileSelected) {
          interaction.submitUpload(getArguments().getInt("upload_position"), uploadSession,
              uploadToken);
        } else {
          interaction.resumeUpload();
        }
      } else {
        // A click while the uploader is running is ignored, so repeated taps do not start parallel
        // uploads.
        if (validateSession() && !uploader.isRunning()) {
          Bundle analyticsBundle = new Bundle();
          // imageNo is added only when the host is PlateBidingUploadActivity; other hosts pass an
          // empty bundle.
          if (getActivity() instanceof PlateBidingUploadActivity)
            analyticsBundle.putInt("imageNo",
                ((PlateBidingUploadActivity) getActivity()).getImageNumber());
          PlateNavigator.onUploadClicked(getContext(), analyticsBundle);

          // The dialog is shown before the upload starts so its cancel listener can stop the
          // uploader; UploadCallback dismisses it on success, cancel or error.
          progressDialog.show(getFragmentManager(), "");
          uploader.upload(new Object(), uploadSession);
        }
      }
    } catch (Exception e) {
      // Any exception, such as a detached fragment with no fragment manager, is logged rather than
      // propagated.
      AppLogger.logException(e);
    }
  }

  /**
   * Returns false and shows a global error dialog when no session exists; if showing the dialog
   * fails, the failure is logged and the result is still false.
   */
  public final boolean validateSession() {
    if (uploadSession == null) {

      try {

        AnnounceDialog.Builder builder = AnnounceDialog.newBuilder();
        builder.setType(AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR);
        builder.setMessage(getString(R.string.error_invalid_file));
        builder.show(getFragmentManager(), "");
      } catch (Exception e) {
        AppLogger.logException(e);
      }

      return false;
    } else {
      return true;
    }
  }

  public final void setupFileChooser() {
    fileChooser.setListener(this);
  }

  public final void createUploader() {
    // The callback holds this fragment, so progress and results come back to it.
    uploader = new FileUploader(getActivity(), new UploadCallback(this));
  }

  public final void updateUploadButtonText() {
    // After a successful upload the same button reads next step, and its click passes the token on
    // instead of uploading.
    btUpload.setText(uploaded ? R.string.next_step : R.string.upload);
  }

  /**
   * When there is no session or path, the file info is hidden and cleared. Otherwise the size is
   * shown, formatted from the file's current length, and a preview is loaded from the path. The
   * button text is refreshed in both cases.
   */
  public final void refreshFileInfo() {
    if (uploadSession == null || TextUtils.isEmpty(uploadSession.filePath)) {
      fileChooser.setPreview(null);
      fileChooser.setFileSize("");
      fileChooser.setFileDuration("");
      fileChooser.setInfoVisibility(View.GONE);
    } else {
      fileChooser.setInfoVisibility(View.VISIBLE);
      try {
        // A missing file reports length 0 here; the catch logs any formatting failure so the
        // preview still loads.
        fileChooser.setFileSize(PersianTextUtils.formatSize(getActivity(), new File(uploadSession.filePath).length()));
      } catch (Exception e) {
        AppLogger.logException(e);
      }
      ImageLoader.getInstance().loadUrl(getActivity(), uploadSession.filePath, fileChooser.getImgPreview());
    }

    updateUploadButtonText();
  }

  /**
   * Uses the activity's fragment manager. When the fragment is detached, getActivity() is null and
   * the exception is only logged, so the message is not shown.
   */
  public final void showErrorDialog(String message) {
        try {

          AnnounceDialog.Builder builder = AnnounceDialog.newBuilder();
          builder.setType(AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR);
          builder.setMessage(message);
          builder.show(getActivity().getSupportFragmentManager(), "");
        } catch (Exception e) {
          AppLogger.logException(e);
        }
  }

  public final void onUploadSuccess(String uploadToken) {
    uploaded = true;
    this.uploadToken = uploadToken;

    // Without an attached host, the activity, if still present, is finished and nothing is
    // submitted. The token is still stored above.
    if (interaction == null) {
      Activity activity = getActivity();
      if (activity != null) {
        activity.finish();
      }
      return;
    }

    // getInt returns 0 when upload_position is absent from the arguments.
    interaction.submitUpload(getArguments().getInt("upload_position"), uploadSession, uploadToken);

    updateUploadButtonText();
    // With the flag cleared, a later click without a new pick calls resumeUpload rather than
    // submitting again.
    newFileSelected = false;
  }

  public ProgressDialogFragment getProgressDialog() {
    return progressDialog;
  }

  public Uploader getUploader() {
    return uploader;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // Fails fast when the host does not implement the interface, since both upload branches call
    // into it.
    if (!(context instanceof PlateBindingUploadFragment.UploadFragmentInteraction)) {
      throw new IllegalArgumentException("Activity must be implement UploadFragmentInteraction");
    }

    interaction = (PlateBindingUploadFragment.UploadFragmentInteraction) context;
  }

  @Override public void onDetach() {
    super.onDetach();
    interaction = null;
  }

  @Override public void onResume() {
    super.onResume();
    // Keeps the preview and button text in step with the current session each time the fragment
    // returns to the foreground.
    refreshFileInfo();
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Persists the camera target file so handlePickResult can still pass it to onResultImagePicker
    // after the fragment is recreated.
    ImagePickerUtility.saveState(outState, pickedFile);
  }

  /**
   * submitUpload receives the argument position, the session and the token; resumeUpload is called
   * when the user clicks again on a finished upload without picking a new file.
   */
  public interface UploadFragmentInteraction {
    void submitUpload(int position, UploadSession session, String uploadToken);

    void resumeUpload();
  }

  @Override public void initViews(View view, Bundle savedInstanceState) {
    // A previous successful result, if passed in, restores the session and token so the fragment
    // opens in the uploaded state.
    if (getArguments().containsKey("successfully_upload_data")) {
      final UploadResultModel model = getArguments().getParcelable("successfully_upload_data");
      if (model != null) {
        uploadSession = model.session;
        uploadToken = model.token;
      }
    }

    // upload_data is required; it supplies the description text and the uploadType used to choose
    // the session typeCode.
    uploadFileModel = getArguments().getParcelable("upload_data");

    if (uploadFileModel == null) {
      throw new IllegalArgumentException("You need to pass uploadFileModel to this class");
    }

    tvDescription.setText(uploadFileModel.description);

    // uploaded follows whether a session was restored, even if the restored token is null; in that
    // case uploadImage still starts a new upload, because that branch also needs a token.
    uploaded = uploadSession != null;

    progressDialog = new ProgressDialogFragment();
    // The listener reads the uploader through getUploader when clicked, because createUploader
    // runs only after this listener is set.
    progressDialog.setCancelListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (getUploader() != null) {
          getUploader().cancel();
        }
      }
    });

    // Restores the camera target saved in onSaveInstanceState; it is null on a fresh start.
    pickedFile = ImagePickerUtility.restoreState(savedInstanceState);
    setupFileChooser();
    createUploader();
    FontManager.applyFont(view.findViewById(R.id.lyt_root));
  }

  @Override public void onChooseFileClick() {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    // The item order must match the switch below: 0 file picker, 1 camera, 2 gallery.
    CharSequence items[] = new CharSequence[] {
        getResources().getString(R.string.alert_pick_from_file),
        getResources().getString(R.string.alert_pick_from_camera),
        getResources().getString(R.string.alert_pick_from_gallery)
    };
    builder.setTitle(getResources().getString(R.string.alert_pick_from));
    builder.setItems(items, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        switch (which) {
          case 0:
            ImagePickerUtility.launchFilePicker(getActivity(), pickerLauncher, MediaUtils.MediaMimeType.IMAGE, permissionLauncher);
            break;
          case 1:
            // The callback receives the file the camera will write to; handlePickResult later
            // passes that pickedFile to onResultImagePicker.
            ImagePickerUtility.captureImageToFile(getActivity(), cameraLauncher, MediaUtils.MediaMimeType.IMAGE, new ResultCallback() {
              @Override public void call(Object input) {
                pickedFile = (File) input;
              }
            }, permissionLauncher);
            break;
          case 2:
            ImagePickerUtility.launchGalleryPicker(getActivity(), pickerLauncher, MediaUtils.MediaMimeType.IMAGE, permissionLauncher);
            break;
        }
      }
    });
    builder.show();
  }

  /**
   * Turns a picker result into an UploadSession, and non-OK results return without refreshing. A
   * new session is created only when the resolved path differs from the current one, which also
   * resets uploaded so the next click uploads again. Picking the same path keeps the session and
   * token but still sets newFileSelected.
   */
  public void handlePickResult(Context context, int requestCode, int resultCode, Intent data) {

    if (resultCode != Activity.RESULT_OK) return;
    String correctFilePath = null;

    File outputFile = ImagePickerUtility.onResultImagePicker(requestCode, resultCode, data, pickedFile, context);
    if (outputFile != null) {
      // The file is converted to a path through a file Uri; a null path leaves the session
      // untouched and only refreshes the view.
      correctFilePath = UriPathUtils.getPathFromUri(context, Uri.fromFile(outputFile));
    }

    if (correctFilePath != null) {
      newFileSelected = true;
      if (uploadSession == null || !correctFilePath.equals(uploadSession.filePath)) {
        uploaded = false;
        try {
          uploadSession = new UploadSession();
          uploadSession.filePath = correctFilePath;
          uploadSession.fileSize = (new File(correctFilePath)).length();
          // uploadType is fixed at 4 here, while typeCode is 9 when the upload model's uploadType
          // is 1 and 10 for any other value.
          uploadSession.uploadType = 4;
          if (uploadFileModel.uploadType == 1) {
            uploadSession.typeCode = "9";
          } else {
            uploadSession.typeCode = "10";
          }
        } catch (Exception e) {
          AppLogger.logException(e);
        }
      }
    }

    refreshFileInfo();
  }

  @Override public int getLayoutResId() {
    return R.layout.fragment_3rd_party_upload;
  }
}
