/*
 * Hosts the face-liveness capture screen. It checks the camera permission on each resume and
 * builds a LivenessController in onCreate. It exposes dialogs, a countdown timer and a
 * VideoRecorder for the controller to drive. The controller is called back on permission grant,
 * capture clicks, tutorial closing and connection retry, and is told when retry and fatal dialogs
 * open and close. The errorShown flag is shared by the retry, tutorial, fatal, liveness and
 * connection dialogs: once a fatal dialog has appeared, each of them returns at once. Activity
 * results report 10 by default, 3 when the user refuses permission, 2 for an unsupported camera
 * and 4 for internal failures.
 */
package ir.raldero.mobile.android.sdk.sejam.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import util.ThemeManager;

import resources.drawable;
import resources.id;
import resources.layout;
import resources.raw;
import resources.style;

import ir.raldero.mobile.android.sdk.sejam.common.Common$ConnectionDialogType;
import ir.raldero.mobile.android.sdk.sejam.common.Common$LivenessDialogType;

import java.util.concurrent.atomic.AtomicBoolean;

import core.BaseActivity;
import core.SdkManager;

import exception.UnsupportedDeviceException;

import imageloader.ImageLoader;

import controller.LivenessController;

import text.TextFormatter;

import recorder.VideoRecorder;

import dialog.LivenessDialog;

public final class UidLivenessActivity extends BaseActivity {
    /**
     * Cleared when a permission result arrives, so the onResume that follows does not ask again at
     * once. It is set back to true at the end of each API 23+ onResume and after the settings
     * screen is opened.
     */
    public AtomicBoolean canRequestPermission = new AtomicBoolean(true);
    /**
     * Marks that onResume runs right after a permission result. It forces the request branch
     * there, so onPermissionGranted is not called a second time, and onResume then clears it.
     */
    public AtomicBoolean permissionResultReceived = new AtomicBoolean(false);
    /**
     * Set only by showFatalDialog; once true, the retry, tutorial, fatal, liveness and connection
     * dialogs are no longer shown.
     */
    public AtomicBoolean errorShown = new AtomicBoolean(false);
    private static final int PERMISSION_REQUEST_CODE = 1234;
    public final String[] permissions = {"android.permission.CAMERA"};
    /**
     * Created once by initCamera and reused afterwards; stopRecording synchronizes on this object.
     */
    public VideoRecorder recorder;
    public SurfaceView cameraView;
    public View captureButton;
    public TextView timerText;
    public ConstraintLayout rootLayout;
    public View bottomFillView;
    public View shadowView;
    public LivenessController controller;
    public LivenessDialog livenessDialog;
    public Dialog connectionDialog;
    public Dialog tutorialDialog;

    /**
     * Passed as a method reference to LivenessDialog so it can obtain this activity as its
     * context.
     */
    public final Context getDialogContext() {
        return this;
    }

    @Override
    public void setResultCode(int resultCode) {
        setResult(resultCode);
    }

    /**
     * Reached after the system permission prompt; the two flags set here steer the onResume that
     * follows. Only the first result is checked, which matches the single camera entry in
     * permissions. On refusal the connection dialog is closed before the permission explanation
     * appears.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        canRequestPermission.set(false);
        permissionResultReceived.set(true);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            controller.onPermissionGranted();
        } else {
            dismissConnection();
            showPermissionDialog();
        }
    }

    @Override
    public void showPermissionDialog() {
        // Not cancelable, so the user must pick either the positive button, which opens the app
        // details settings, or the negative one, which ends the activity with result 3.
        new AlertDialog.Builder(this)
                .setMessage("برای شروع احراز هویت نیاز به دسترسی دوربین می‌باشد")
                .setCancelable(false)
                .setPositiveButton("", this::openAppSettings)
                .setNegativeButton("", this::onPermissionCancel)
                .show();
    }

    /**
     * Opens this app's system details page so the user can grant the camera permission by hand,
     * launched as a new task kept out of history and recents. canRequestPermission is reset
     * afterwards, even after a failure, so the next onResume may ask again if the permission is
     * still missing.
     */
    public final void openAppSettings(DialogInterface dialog, int i) {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(intent);
        } catch (Throwable e) {
            ThemeManager.logError(e, "");
            setResult(4);
            showFatalDialog("خطای داخلی برنامه ، مجددا تلاش کنید", "");
        }
        canRequestPermission.set(true);
    }

    /**
     * Result 3 is set before finish so the caller sees that camera permission was refused.
     */
    public final void onPermissionCancel(DialogInterface dialogInterface, int i) {
        setResult(3);
        dialogInterface.dismiss();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // Ask again only when the permission is missing or a result has just come back
            if (((checkSelfPermission(permissions[0]) != PackageManager.PERMISSION_GRANTED) || permissionResultReceived.get())) {
                // Example: after the user grants access, the result handler has already called
                // onPermissionGranted and set canRequestPermission to false. This resume then
                // enters the outer branch, makes no request, and skips a second
                // onPermissionGranted call.
                if (canRequestPermission.get()) {
                    requestPermissions(permissions, PERMISSION_REQUEST_CODE);
                }
            } else {
                controller.onPermissionGranted();
            }
            // Both flags are reset on every resume, so a later return, such as from the settings
            // screen, is judged afresh.
            canRequestPermission.set(true);
            permissionResultReceived.set(false);
        } else {
            // Below API 23 runtime permissions do not exist, so the controller is told at once.
            controller.onPermissionGranted();
        }

    }

    @Override
    public void onPermissionDenied() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Result 10 is set first, so a finish with no later setResult reports 10.
        setResult(10);
        super.onCreate(savedInstanceState);
        try {
            setContentView(layout.uid_activity_uid_liveness);

            if (tutorialDialog != null) {
                tutorialDialog.setCancelable(true);
            }
            cameraView = (SurfaceView) findViewById(id.cameraView);
            captureButton = findViewById(id.btnCapture);
            timerText = findViewById(id.txtTimer);
            rootLayout = findViewById(id.rootLayout);
            bottomFillView = findViewById(id.bottomFillView);
            shadowView = findViewById(id.shadow);
            // Starts disabled; its click handler is attached later in initCamera.
            captureButton.setEnabled(false);
            // Re-anchors the layout each time the camera view's bounds change.
            cameraView.addOnLayoutChangeListener(this::onLayoutChanged);
            timerText.setText(TextFormatter.format(""));
            // The controller is built last, after every view field has been looked up.
            controller = new LivenessController(this);
        } catch (Throwable e) {
            // Any failure while building the screen ends with result 4 and a fatal dialog whose
            // dismissal finishes the activity.
            ThemeManager.logError(e, "");
            dismissConnection();
            setResult(4);
            showFatalDialog("خطای داخلی برنامه ، مجددا تلاش کنید", "");
        }
    }

    /**
     * Pins the camera view to the top and bottom of the parent with a vertical bias of 0, so it
     * sits at the top when shorter than the parent. It also stretches bottomFillView from the
     * camera view's bottom edge to the parent's bottom to cover the gap. Failures are only logged,
     * leaving the previous layout in place.
     */
    public final void onLayoutChanged(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        try {
            final ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(rootLayout);

            constraintSet.connect(view.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(view.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            constraintSet.connect(bottomFillView.getId(), ConstraintSet.TOP, cameraView.getId(), ConstraintSet.BOTTOM);
            constraintSet.connect(bottomFillView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            constraintSet.setVerticalBias(view.getId(), 0f);

            constraintSet.applyTo(rootLayout);
        } catch (Throwable e) {
            ThemeManager.logError(e, "");
        }

    }

    /**
     * Shows a non-cancelable error dialog whose button dismisses it. onDialogShown here is paired
     * with onDialogDismissed, either in the dismiss listener or in the catch block, so each exit
     * path reports back to the controller. onDismissed, if given, runs after the controller is
     * told.
     */
    public void showRetryDialog(String messageText, final Runnable onDismissed) {
        if (errorShown.get()) {
            return;
        }
        try {

            controller.onDialogShown();
            LinearLayout view = new LinearLayout(this);
            view.setOrientation(LinearLayout.VERTICAL);
            getLayoutInflater().inflate(layout.uid_dialog_error, view, true);

            AlertDialog alertDialog = ThemeManager.createAlertDialog(this, view);

            Button okButton = view.findViewById(id.btnOk);
            okButton.setText("تلاش مجدد");
            okButton.setOnClickListener(v -> {
                alertDialog.dismiss();
            });

            TextView messageTextView = view.findViewById(id.txtMessage);
            messageTextView.setText(messageText);

            alertDialog.setCancelable(false);
            alertDialog.setOnDismissListener(dialog -> onRetryDialogDismissed(onDismissed, dialog));
            // Back also dismisses the dialog, which reaches the same dismiss listener and its
            // callback.
            alertDialog.setOnKeyListener(this::onDialogBackKey);
            alertDialog.show();
        } catch (Throwable e) {
            ThemeManager.logError(e, "");
            controller.onDialogDismissed();
            setResult(4);
            finish();
        }
    }

    /**
     * Errors thrown by the callback end the activity with result 4 rather than escaping the dialog
     * listener.
     */
    public final void onRetryDialogDismissed(Runnable onDismissed, DialogInterface dialog) {
        controller.onDialogDismissed();
        if (onDismissed != null) {
            try {
                onDismissed.run();
            } catch (Throwable e) {
                ThemeManager.logError(e, "");
                setResult(4);
                finish();
            }
        }
    }

    /**
     * Consumes only the back key, and queues the dismiss through controller.runOnMainThread.
     */
    public final boolean onDialogBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            controller.runOnMainThread(dialog::dismiss);
            return true;
        }
        return false;
    }

    /**
     * Builds the tutorial dialog only when none exists and reuses it otherwise. The shadow overlay
     * is shown when it is built and hidden again by onTutorialDismissed, which also drops the
     * reference so the next call rebuilds it.
     */
    public void showTutorialDialog() {
        if (errorShown.get()) {
            return;
        }
        try {
            if (tutorialDialog == null) {
                shadowView.setVisibility(View.VISIBLE);
                ViewGroup tutorialView = (ViewGroup) getLayoutInflater().inflate(layout.uid_dialog_tutorial_take_liveness_video, new LinearLayout(this), false);
                // Hides the action bar back icon and centers the title for this dialog.
                tutorialView.findViewById(id.layoutActionbar).
                        findViewById(id.imgActionbarBackButton).setVisibility(View.GONE);
                ((TextView) tutorialView.findViewById(id.layoutActionbar).
                        findViewById(id.txtTitle)).setGravity(Gravity.CENTER);

                tutorialDialog = ThemeManager.createDialog(this, tutorialView);
                // Not cancelable; the back key and both click handlers all route to
                // controller.onTutorialClosed.
                tutorialDialog.setCancelable(false);
                tutorialDialog.setOnKeyListener(this::onTutorialKey);
                ((TextView) tutorialView.findViewById(id.txtTitle)).setText("تشخیص چهره");
                tutorialView.findViewById(id.btnOk).setOnClickListener(this::onTutorialOk);
                tutorialView.findViewById(id.imgActionbarBackButton).setOnClickListener(this::onTutorialBack);
                ImageView sampleImageView = tutorialView.findViewById(id.imgSample);
                ImageLoader.with(this)
                        .load(drawable.image_tutorial_take_liveness)
                        .into(sampleImageView);
                tutorialDialog.setOnDismissListener(this::onTutorialDismissed);
            }
            tutorialDialog.show();
        } catch (Throwable e) {
            ThemeManager.logError(e, "");
            setResult(4);
            finish();
        }
    }

    public final void onTutorialOk(View view) {
        controller.onTutorialClosed();
    }

    public final void onTutorialBack(View view) {
        controller.onTutorialClosed();
    }

    /**
     * super is not called, so the default back handling never runs. The outcome depends only on
     * the controller's processing and recording flags.
     */
    @Override
    public void onBackPressed() {
        // Back is ignored while the controller is busy; a running recording is stopped instead of leaving
        if (!controller.processing.get()) {
            if (controller.recording.get()) {
                controller.activity.stopRecording();
            } else {
                controller.activity.finish();
            }
        }
    }

    public final boolean onTutorialKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            controller.onTutorialClosed();
            return true;
        }
        return false;
    }

    public final void onTutorialDismissed(DialogInterface dialog) {
        shadowView.setVisibility(View.GONE);
        tutorialDialog = null;
    }

    /**
     * Tells the controller first, then aborts any active recording while the screen is hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
        controller.onPause();
        stopRecording();
    }

    /**
     * Creates the recorder once, with the SDK's recorder config and an error listener. On every
     * call it then rebinds the recorder to the current controller, wires the capture button and
     * posts the preview start to cameraView's message queue, so bindPreview runs on the UI thread
     * after this call returns.
     */
    public void initCamera() {
        try {
            if (recorder == null) {
                recorder = new VideoRecorder(SdkManager.getInstance().getRecorderConfig(), this::getActivityContext);
                recorder.errorListener = new VideoRecorder.ErrorListener() {
                    // Latched after an unsupported-device error, so later recorder errors are
                    // ignored.
                    public AtomicBoolean failed = new AtomicBoolean(false);

                    // An unsupported device marks the camera inactive, stops recording and ends
                    // with result 2; any other error ends with result 4. Both cases end in the
                    // fatal dialog.
                    public final void handleError(Throwable e) {
                        dismissConnection();
                        if (e instanceof UnsupportedDeviceException) {
                            failed.set(true);
                            controller.cameraActive.set(false);
                            controller.activity.stopRecording();
                            setResult(2);
                            showFatalDialog("دوربین دستگاه پشتیبانی نمی‌شود\nلطفا با دستگاه دیگری تلاش کنید", "");
                        } else {
                            setResult(4);
                            showFatalDialog("خطای دوربین", "");
                        }
                    }

                    public void onError(Throwable e) {
                        if (!failed.get()) {
                            // Handling is queued through controller.runOnMainThread because it
                            // touches dialogs and views.
                            controller.runOnMainThread(() -> handleError(e));
                        }
                    }
                };
            }
            recorder.controller = controller;
            captureButton.setOnClickListener(this::onCaptureClick);
            cameraView.post(this::bindPreview);
        } catch (Throwable e) {
            ThemeManager.logError(e, "");
            dismissConnection();
            // Construction failures report result 2 for an unsupported device and 4 for anything
            // else.
            if (e instanceof UnsupportedDeviceException) {
                setResult(2);
                showFatalDialog("دوربین دستگاه پشتیبانی نمی‌شود\nلطفا با دستگاه دیگری تلاش کنید", "");
            } else {
                setResult(4);
                showFatalDialog("دوربین دستگاه پشتیبانی نمی‌شود\nلطفا با دستگاه دیگری تلاش کنید", "");
            }
        }
    }

    public final void onCaptureClick(View view) {
        controller.onCaptureClicked();
    }

    private void bindPreview() {
        recorder.startPreview(cameraView);
    }

    public void dismissConnection() {
        controller.runOnMainThread(this::dismissConnectionDialog);
    }

    public void dismissTutorial() {
        controller.runOnMainThread(this::dismissTutorialDialog);
    }

    /**
     * Clears the reference even when no dialog exists, so showTutorialDialog builds a new one next
     * time.
     */
    private void dismissTutorialDialog() {
        if (tutorialDialog != null) {
            tutorialDialog.dismiss();
        }
        tutorialDialog = null;
    }

    /**
     * Terminal error dialog. errorShown is set before the dialog is built, so this and the other
     * guarded dialogs become no-ops from then on, and any dismissal finishes the activity. If
     * building fails, the controller is told the dialog closed and the activity ends with result
     * 4.
     */
    public void showFatalDialog(String messageText, String buttonText) {
        if (errorShown.get()) {
            return;
        }
        try {

            controller.onDialogShown();
            errorShown.set(true);
            LinearLayout view = new LinearLayout(this);
            view.setOrientation(LinearLayout.VERTICAL);
            getLayoutInflater().inflate(layout.uid_dialog_error, view, true);

            AlertDialog alertDialog = ThemeManager.createAlertDialog(this, view);

            Button okButton = view.findViewById(id.btnOk);
            okButton.setText(buttonText);
            okButton.setOnClickListener(v -> alertDialog.dismiss());

            TextView messageTextView = view.findViewById(id.txtMessage);
            messageTextView.setText(messageText);

            alertDialog.setCancelable(false);
            alertDialog.setOnDismissListener(this::onErrorDismissed);
            alertDialog.show();
            // The key listener is attached after show. Back cancels the dialog and finishes the
            // activity.
            alertDialog.setOnKeyListener(this::onErrorDialogKey);
        } catch (Throwable e) {
            ThemeManager.logError(e, "");
            controller.onDialogDismissed();
            setResult(4);
            finish();
        }
    }

    public final boolean onErrorDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.cancel();
            finish();
            return true;
        }
        return false;
    }

    public final void onErrorDismissed(DialogInterface dialog) {
        finish();
    }

    /**
     * Reuses one LivenessDialog until hideLivenessDialog drops it. The last argument passed to its
     * show method depends on the type: ERROR passes finish, SUCCESSFUL_IDENTIFY passes onDismissed
     * again, and every other type passes null. A failure falls back to the fatal dialog.
     */
    public void showLivenessDialog(Common$LivenessDialogType common, String title, String actionText, Runnable onDismissed) {
        if (errorShown.get()) {
            return;
        }
        try {
            // The shadow overlay is raised on every show and lowered by hideLivenessDialog.
            shadowView.setVisibility(View.VISIBLE);
            if (livenessDialog == null) {
                livenessDialog = new LivenessDialog(this::getDialogContext, drawable.ic_man);
            }
            if (common == Common$LivenessDialogType.ERROR) {
                livenessDialog.show(common, title, actionText, onDismissed, this::finish);
            } else if (common == Common$LivenessDialogType.SUCCESSFUL_IDENTIFY) {
                livenessDialog.show(common, title, actionText, onDismissed, onDismissed);
            } else {
                livenessDialog.show(common, title, actionText, onDismissed, null);
            }

        } catch (Throwable e) {
            ThemeManager.logError(e, "");
            showFatalDialog("خطای داخلی برنامه ، مجددا تلاش کنید", "");
        }
    }

    /**
     * Not guarded by errorShown. Dismisses the inner dialog only if it is showing, runs
     * onDismissed even when nothing was shown, and drops the instance so the next show builds a
     * new one.
     */
    public void hideLivenessDialog(Runnable onDismissed) {
        try {
            shadowView.setVisibility(View.GONE);
            if (livenessDialog != null && livenessDialog.dialog != null && livenessDialog.dialog.isShowing()) {
                livenessDialog.dialog.dismiss();
            }
            if (onDismissed != null) {
                onDismissed.run();
            }
            livenessDialog = null;
        } catch (Throwable e) {
            ThemeManager.logError(e, "");
            showFatalDialog("خطای داخلی برنامه ، مجددا تلاش کنید", "");
        }
    }

    /**
     * Keeps one full-screen, non-cancelable connection dialog, created on first use, and restyles
     * it for the given state; a null type only makes sure it is showing. Example: CONNECTION_ERROR
     * loads the error image and shows the retry button. It then makes a tap on the popup card call
     * controller.retryConnection and back finish the activity, and returns early because its
     * message is already set.
     */
    public void showConnectionDialog(Common$ConnectionDialogType connectionDialogType) {
        if (errorShown.get()) {
            return;
        }
        try {
            if (connectionDialog == null) {
                View connectionView = getLayoutInflater().inflate(
                        layout.uid_dialog_connection,
                        new LinearLayout(this),
                        false);
                connectionDialog = new Dialog(this, style.ConnectionDialogTheme);
                connectionDialog.setContentView(connectionView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                connectionDialog.setCancelable(false);
            }
            if (!connectionDialog.isShowing()) {
                connectionDialog.show();
            }
            ImageView connectionImage = connectionDialog.findViewById(id.imgConnection);
            TextView msgText = connectionDialog.findViewById(id.txtMessage);
            TextView actionButton = connectionDialog.findViewById(id.btnAction);
            if (connectionDialogType == null) {
                return;
            }
            String connectionText = "";
            switch (connectionDialogType) {
                case CONNECTING:
                    // Clearing the key listener undoes the back handling installed by an earlier
                    // CONNECTION_ERROR state.
                    connectionDialog.setOnKeyListener(null);
                    ImageLoader.with(this)
                            .load(raw.connection)
                            .into(connectionImage);
                    actionButton.setVisibility(View.GONE);
                    connectionText = "در حال اتصال";
                    break;
                case CONNECTED:
                    connectionDialog.setOnKeyListener(null);
                    ImageLoader.with(this)
                            .load(drawable.ic_connection_stablished)
                            .into(connectionImage);
                    actionButton.setVisibility(View.GONE);
                    connectionText = "اتصال موفق";
                    break;
                case CONNECTION_ERROR:
                    ImageLoader.with(this)
                            .load(drawable.ic_connection_error)
                            .into(connectionImage);
                    actionButton.setText("تلاش مجدد");
                    actionButton.setVisibility(View.VISIBLE);
                    msgText.setText("عدم برقراری ارتباط");
                    connectionDialog.findViewById(id.loadingPopupCard).setOnClickListener(this::onConnectionRetry);
                    connectionDialog.setOnKeyListener(this::onConnectionErrorKey);
                    return;
            }
            // Reached only for CONNECTING and CONNECTED.
            msgText.setText(connectionText);
        } catch (Throwable e) {
            ThemeManager.logError(e, "");

            setResult(4);
            finish();
        }
    }

    public final void onConnectionRetry(View view) {
        controller.retryConnection();
    }

    /**
     * Back cancels the dialog, ignoring any failure in doing so, then finishes the activity.
     */
    public final boolean onConnectionErrorKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                dialog.cancel();
            } catch (Throwable ignored) {

            }
            finish();
            return true;
        }
        return false;
    }

    /**
     * Keeps the dialog instance so showConnectionDialog can reuse it.
     */
    private void dismissConnectionDialog() {
        if (connectionDialog != null) {
            connectionDialog.dismiss();
        }
    }

    /**
     * Formats a count of seconds as zero-padded minutes and seconds: 75 gives 1 and 15, shown as
     * 01:15, and 600 gives 10:00. Any failure shows 00:00 instead.
     */
    public void updateTimer(long countDown) {
        try {
            int minutes = (int) (countDown / 60);
            long seconds = countDown % 60;
            String time = ((minutes < 10) ? "0" + minutes : minutes) + ":" + ((seconds < 10) ? "0" + seconds : seconds);
            timerText.setText(TextFormatter.format(time));
        } catch (Throwable e) {
            timerText.setText(TextFormatter.format("00:00"));
        }
    }

    /**
     * Aborts an active recording while holding the recorder's lock. The output file is marked for
     * deletion at JVM exit, the countdown is cancelled, the recording listener receives a failure,
     * and the media recorder is stopped and released, with errors only logged. reset runs whenever
     * a recorder exists, recording or not.
     */
    public void stopRecording() {
        if (recorder != null) {
            synchronized (recorder) {
                if (recorder.recording.get() && recorder.mediaRecorder != null) {
                    if (recorder.outputFile != null) {
                        recorder.outputFile.deleteOnExit();
                    }
                    if (recorder.countDownTimer != null) {
                        recorder.countDownTimer.cancel();
                    }
                    if (recorder.recordingListener != null) {
                        recorder.recordingListener.onFailure(new Exception());
                    }
                    try {
                        recorder.mediaRecorder.stop();
                        recorder.mediaRecorder.release();
                    } catch (Throwable e) {
                        ThemeManager.logError(e, "");
                    }
                }
                recorder.reset();
            }
        }
    }

    /**
     * Supplied to VideoRecorder as a method reference for obtaining the context.
     */
    public final Context getActivityContext() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }


}
