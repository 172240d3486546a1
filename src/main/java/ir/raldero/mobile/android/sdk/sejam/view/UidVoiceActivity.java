/*
 * Runs a camera-and-microphone capture screen driven by VoiceController. onCreate wires the views
 * and the capture button and calls controller.initialize. Each onResume not caused by a permission
 * result then checks both permissions and either requests the missing ones or posts startCamera.
 * startCamera attaches a VoiceDetector to the preview surface and shows the tutorial popup; a
 * capture tap hides it and starts a RecordCountDown once. Once errorShown is set it suppresses
 * further error and result dialogs, and dismissing the error dialog finishes the activity.
 */
package ir.raldero.mobile.android.sdk.sejam.view;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import b.UiHelper;

import dg.Drawables;
import dg.Ids;
import dg.Layouts;

import ir.raldero.mobile.android.sdk.sejam.common.Common$LivenessDialogType;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import n.BaseActivity;

import o.CameraException;

import q.VoiceRecognizer;

import s.RecordCountDown;
import s.VoiceController;

import u.VoiceDetector;

import v.ResultDialog;

public final class UidVoiceActivity extends BaseActivity {

    public ResultDialog resultDialog;
    public View tutorialPopup;
    /**
     * Marks that onRequestPermissionsResult ran, so the onResume right after the system dialog
     * skips the check that the result already handled.
     */
    public AtomicBoolean permissionResultReceived = new AtomicBoolean(false);
    /**
     * Checked one by one; only the ones still missing are requested.
     */
    public String[] voicePermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
    };
    public VoiceController controller;

    public SurfaceView cameraView;
    public AppCompatImageView captureButton;
    public AppCompatTextView wordText, timerText, preRecordCounterText;
    /**
     * Set by the first showError; once true, showError and showResult return at once.
     */
    public AtomicBoolean errorShown = new AtomicBoolean(false);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.uid_activity_voice);

        cameraView = findViewById(Ids.surfaceView);
        AppCompatImageView imgShadowTop = findViewById(Ids.imgShadowTop), imgShadowBottom = findViewById(Ids.imgShadowBottom);
        captureButton = findViewById(Ids.captureButton);
        AppCompatImageView imgBgWord = findViewById(Ids.imgBgWord);
        AppCompatTextView txtTitle = findViewById(Ids.txtTitle);
        timerText = findViewById(Ids.txtTimer);

        wordText = findViewById(Ids.txtWord);
        preRecordCounterText = findViewById(Ids.txtPreRecordCounter);
        tutorialPopup = findViewById(Ids.tutorialPopup);

        // Created after the views are found, since its activity reference is used to reach
        // tutorialPopup and the other views.
        controller = new VoiceController(this);

        captureButton.setOnClickListener(this::onCaptureClicked);

        controller.initialize(null);
    }

    // Starts the voice detector on the preview surface and shows the tutorial popup
    public final void startCamera() {
        VoiceController controller = this.controller;
        try {
            // Stored on the controller and rebuilt on every call, so each granted path gets a new
            // detector.
            controller.detector = new VoiceDetector(new VoiceRecognizer(), controller.activity);
            controller.detector.start(cameraView);
            // Made visible only after the detector starts; a CameraException skips it and shows
            // the error instead.
            controller.activity.tutorialPopup.setVisibility(View.VISIBLE);
        } catch (CameraException e) {
            UiHelper.logError(e, "");
            // The second argument is the OK button text.
            controller.activity.showError("\u062f\u0648\u0631\u0628\u06cc\u0646 \u062f\u0633\u062a\u06af\u0627\u0647 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0646\u0645\u06cc\u200c\u0634\u0648\u062f\n\u0644\u0637\u0641\u0627 \u0628\u0627 \u062f\u0633\u062a\u06af\u0627\u0647 \u062f\u06cc\u06af\u0631\u06cc \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f",
                    "");
        }
    }
    //region click listeners

    // Hides the tutorial and starts the pre-record countdown once
    private void onCaptureClicked(View sender) {
        VoiceController controller = this.controller;
        controller.activity.tutorialPopup.setVisibility(View.GONE);
        // The flag makes repeated taps only hide the popup; a second countdown starts only if
        // something clears countdownStarted.
        if (!controller.countdownStarted.get()) {
            controller.countdownStarted.set(true);
            new RecordCountDown(controller, 3000L, 200L).start();
        }
    }

    //endregion

    //region Dialogs
    @Override
    public void showPermissionRationale() {
        // Shown when any requested permission is refused. It cannot be cancelled: the positive
        // button opens app settings, and the negative one sets result 3 and finishes.
        new AlertDialog.Builder(this)
                .setMessage("\u0628\u0631\u0627\u06cc \u0634\u0631\u0648\u0639 \u0627\u062d\u0631\u0627\u0632 \u0647\u0648\u06cc\u062a \u0646\u06cc\u0627\u0632 \u0628\u0647 \u062f\u0633\u062a\u0631\u0633\u06cc\u200c\u0647\u0627\u06cc \u062f\u0648\u0631\u0628\u06cc\u0646 \u060c \u062d\u0627\u0641\u0638\u0647 \u0648 \u0636\u0628\u0637 \u0635\u062f\u0627 \u0645\u06cc\u200c\u0628\u0627\u0634\u062f")
                .setCancelable(false)
                .setPositiveButton("", this::onPermissionPositive)
                .setNegativeButton("", this::onPermissionNegative)
                .show();
    }

    public void showError(String message, String btnOkText) {
        // Only the first error gets a dialog; the flag is set before building, so a call made
        // while building is ignored too.
        if (errorShown.get())
            return;
        try {
            errorShown.set(true);
            LinearLayout dialogLayout = new LinearLayout(this);
            dialogLayout.setOrientation(LinearLayout.VERTICAL);

            getLayoutInflater().inflate(Layouts.uid_dialog_error, dialogLayout, true);
            AlertDialog dialog = UiHelper.createAlertDialog(this, dialogLayout);
            Button ok = dialogLayout.findViewById(Ids.btnOk);
            ok.setText(btnOkText);
            ok.setOnClickListener(v -> dialog.dismiss());
            TextView txtMessage = dialogLayout.findViewById(Ids.txtMessage);
            txtMessage.setText(message);
            dialog.setCancelable(false);
            dialog.setOnDismissListener(this::onErrorDismissed);
            dialog.show();
            dialog.setOnKeyListener(this::onErrorKey);
        } catch (Throwable t) {
            // A failed build ends the activity with result 4; errorShown stays true.
            UiHelper.logError(t, "");
            setResult(4);
            finish();
        }
    }

    public void showResult(Common$LivenessDialogType type, String message, String message2, Runnable onDialogClosed) {
       // A result is never shown once an error dialog is up.
       if (errorShown.get())
            return;
        try {
            if (resultDialog == null)
                resultDialog = new ResultDialog(this, Drawables.ic_man);

            // Only ERROR passes finish as the close action, so closing it ends the activity; the
            // other two branches make the same call.
            if (type == Common$LivenessDialogType.ERROR) {
                resultDialog.show(type, message, null, null, this::finish);
            } else if (type == Common$LivenessDialogType.SUCCESSFUL_IDENTIFY)
                resultDialog.show(type, message, null, null, null );
            else {

                resultDialog.show(type, message, null, null, null);
            }
        } catch (Throwable t) {
            UiHelper.logError(t, "");
            showError("\u062e\u0637\u0627\u06cc \u062f\u0627\u062e\u0644\u06cc \u0628\u0631\u0646\u0627\u0645\u0647 \u060c \u0645\u062c\u062f\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f", "");
        }

    }

    private void onErrorDismissed(DialogInterface dialog) {
        finish();
    }

    private boolean onErrorKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.cancel();
            finish();
            return true;
        }
        return false;
    }

    private void onPermissionNegative(DialogInterface dialog, int which) {
        setResult(3);
        dialog.dismiss();
        finish();
    }

    private void onPermissionPositive(DialogInterface dialog, int which) {
        // Opens this app's settings page. On return, permissionResultReceived was already reset by
        // the earlier resume, so onResume re-runs checkPermissionsAndStart.
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(intent);
        } catch (Throwable t) {
            UiHelper.logError(t, "");
            setResult(4);
            finish();
        }
    }

    /**
     * In recording state the button image is cleared and the timer shows; otherwise the microphone
     * icon returns and the timer hides.
     */
    public void setCaptureState(boolean isRecordingState) {
        if (isRecordingState) {
            captureButton.setImageDrawable(null);
            timerText.setVisibility(View.VISIBLE);
        } else {
            captureButton.setImageResource(Drawables.ic_microphone_blue);
            timerText.setVisibility(View.GONE);
        }
    }

    //endregion

    public final void checkPermissionsAndStart() {
        // Example: camera granted and audio not means only RECORD_AUDIO is requested with code
        // 1234, and startCamera waits for the result. With nothing missing, or below API 23,
        // startCamera is posted to the preview's queue so it runs after the pending layout.
        ArrayList<String> requiredPermissions = new ArrayList<>();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            for (String permission : voicePermissions) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    requiredPermissions.add(permission);
                }
            }
            if (!requiredPermissions.isEmpty()) {
                requestPermissions(requiredPermissions.toArray(new String[0]), 1234);
            } else {
                cameraView.post(this::startCamera);
            }
        } else {
            cameraView.post(this::startCamera);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result code from request 1 without its data intent, then finishes.
        if (requestCode == 1) {
            setResult(resultCode);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Set before the request code is checked, so any permission result makes the next onResume
        // skip its check.
        permissionResultReceived.set(true);
        if (requestCode == 1234) {
            boolean accessGranted = true;
            // One denial is enough to show the rationale; an empty array leaves accessGranted true
            // and starts the camera.
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    accessGranted = false;
                    break;
                }
            }
            if (!accessGranted) {
                showPermissionRationale();
            } else {
                cameraView.post(this::startCamera);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The resume right after the system dialog only clears the flag, because the result
        // handler already started the camera or showed the rationale.
        if (permissionResultReceived.get()) {
            permissionResultReceived.set(false);
        } else {
            checkPermissionsAndStart();
        }
    }
}
