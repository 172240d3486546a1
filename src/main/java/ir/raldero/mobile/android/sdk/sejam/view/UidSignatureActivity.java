/*
 * Runs a camera screen whose tutorial dialog shows a signature image. onCreate shows the tutorial,
 * and its OK button or Back builds the camera helper, wires the capture button and opens the
 * preview on the surface view. onResume and onRequestPermissionsResult share two flags to decide
 * whether to report a camera grant to the SignatureController or to ask for the permission. A
 * refusal leads to a rationale dialog that either opens app settings or finishes with result 3.
 * Camera failures are sent back through the controller, set a result code and show an error dialog
 * whose dismissal finishes the activity.
 */
package ir.raldero.mobile.android.sdk.sejam.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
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

import b.UiHelper;

import dg.Drawables;
import dg.Ids;
import dg.Layouts;

import ir.raldero.mobile.android.sdk.sejam.common.Common$LivenessDialogType;

import java.util.concurrent.atomic.AtomicBoolean;

import n.BaseActivity;

import o.CameraException;

import q0.ImageLoader;

import s.SignatureController;

import u.CameraHelper;

import v.ResultDialog;

public final class UidSignatureActivity extends BaseActivity {

    public View captureButton;
    public SurfaceView cameraView;
    public Dialog tutorialDialog;
    public CameraHelper camera;
    public AlertDialog errorDialog;
    public SignatureController controller;
    public ConstraintLayout rootLayout;
    public View bottomFillView, topFillView;
    public ResultDialog resultDialog;
    /**
     * Whether onResume may ask for the camera permission. onRequestPermissionsResult clears it so
     * the resume that follows the system dialog does not ask again; onResume itself and the
     * settings button set it back to true.
     */
    public AtomicBoolean shouldRequestPermission = new AtomicBoolean(true);
    /**
     * True only between a permission result and the next onResume, so that resume does not report
     * a grant a second time after onRequestPermissionsResult already did.
     */
    public AtomicBoolean permissionResultReceived = new AtomicBoolean(false);
    /**
     * A single entry; onResume checks index 0 and requestPermissions receives the whole array.
     */
    public final String[] cameraPermissions = new String[]{
            Manifest.permission.CAMERA
    };

    //region private

    private void openAppSettings() {
        // Opens this app's system details page so the user can grant the camera permission by
        // hand; the flags keep that screen out of this task's history and out of the recents list.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);
    }

    @Override
    public Context getContext() {
        return this;
    }

    private Context getActivityContext() {
        return this;
    }

    //endregion

    //region click listeners

    private void onCaptureClicked(View sender) {
        startDetectionAsync();
    }

    //endregion

    //region async

    private void startDetection() {
        // The listener overrides nothing, so no method of this activity is called back from
        // detection; camera must already exist, which holds because setupCamera creates it before
        // it wires the capture button.
        camera.detect(new CameraHelper.DetectionListener() {
        });
    }

    private void showTutorial() {
        // Built lazily; if createTutorialDialog failed it returned null after finishing the
        // activity, and nothing is shown.
        if (null == tutorialDialog)
            tutorialDialog = createTutorialDialog();
        if (null != tutorialDialog)
            tutorialDialog.show();
    }

    private void stopCamera() {
        // The field is kept after release, so a later setupCamera reuses this helper instead of
        // building a new one.
        if (null != camera)
            camera.release();
    }

    public final void startDetectionAsync() {
        controller.runOnMain(this::startDetection);
    }

    public void showTutorialAsync() {
        controller.runOnMain(this::showTutorial);
    }

    public void stopCameraAsync() {
        controller.runOnMain(this::stopCamera);
    }

    public final void openAppSettingsAsync() {
        controller.runOnMain(this::openAppSettings);
    }

    public void hideTutorialAsync() {
        controller.runOnMain(this::hideTutorial);
    }
    //endregion

    //region Layout

    private void layoutViews(View view, int left, int top, int right, int bottom,
                             int oldLeft, int oldTop, int oldRight, int oldBottom) {

        // Runs on every layout change of cameraView, so view is the preview. It rebuilds the
        // constraints from the current layout and centres the preview vertically with bias 0.5.
        // topFillView then spans from the parent top to the preview's top, and bottomFillView from
        // the preview's bottom to the parent bottom, so together they cover whatever height the
        // preview leaves. Errors are only logged and the previous constraints stay.
        try {
            ConstraintSet set = new ConstraintSet();
            set.clone(rootLayout);
            set.connect(view.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            set.connect(view.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            set.connect(bottomFillView.getId(), ConstraintSet.TOP, cameraView.getId(), ConstraintSet.BOTTOM);
            set.connect(bottomFillView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            set.connect(topFillView.getId(), ConstraintSet.BOTTOM, cameraView.getId(), ConstraintSet.TOP);
            set.connect(topFillView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            set.setVerticalBias(view.getId(), 0.5f);
            set.applyTo(rootLayout);
        } catch (Throwable t) {
            UiHelper.logError(t, "");
        }
    }

    //endregion

    //region dialogs

    @Override
    public AlertDialog showErrorDialog(String message) {
        // Builds and shows a non-cancelable error dialog whose OK button dismisses it, and every
        // dismissal finishes the activity. If building fails, the controller's errorShown flag is
        // cleared, result 4 is set, the activity finishes and null is returned.
        try {
            controller.hideLoading();

            LinearLayout dialogLayout = new LinearLayout(this);
            dialogLayout.setOrientation(LinearLayout.VERTICAL);

            getLayoutInflater().inflate(Layouts.uid_dialog_error, dialogLayout, true);
            AlertDialog dialog = UiHelper.createAlertDialog(this, dialogLayout);
            Button ok = dialogLayout.findViewById(Ids.btnOk);
            ok.setText("");
            ok.setOnClickListener(v -> dialog.dismiss());
            TextView txtMessage = dialogLayout.findViewById(Ids.txtMessage);
            txtMessage.setText(message);
            dialog.setCancelable(false);
            dialog.setOnDismissListener(this::onErrorDismissed);
            dialog.show();
            // Attached after show; Back cancels the dialog and finishes directly.
            dialog.setOnKeyListener(this::onErrorKey);
            return dialog;
        } catch (Throwable t) {
            UiHelper.logError(t, "");
            controller.errorShown.set(false);
            setResult(4);
            finish();
            return null;
        }
    }

    /**
     * Only the first message creates a dialog; later calls re-show that same dialog, whose text is
     * still the first message. A null return from a failed build skips the show.
     */
    public void showError(String message) {
        if (errorDialog == null)
            errorDialog = showErrorDialog(message);
        if (errorDialog != null)
            errorDialog.show();
    }

    @Override
    public void showPermissionRationale() {
        // Shown after the camera permission is refused. It cannot be cancelled, so the user must
        // choose settings or the negative button, which sets result 3 and finishes. If showing it
        // throws, result 4 is set and the activity finishes.
        try {
            new AlertDialog.Builder(this)
                    .setMessage("\u0628\u0631\u0627\u06cc \u0634\u0631\u0648\u0639 \u0627\u062d\u0631\u0627\u0632 \u0647\u0648\u06cc\u062a \u0646\u06cc\u0627\u0632 \u0628\u0647 \u062f\u0633\u062a\u0631\u0633\u06cc \u062f\u0648\u0631\u0628\u06cc\u0646 \u0645\u06cc\u200c\u0628\u0627\u0634\u062f")
                    .setCancelable(false)
                    .setPositiveButton("", this::onPermissionPositive)
                    .setNegativeButton("", this::onPermissionNegative)
                    .show();
        } catch (Throwable t) {
            UiHelper.logError(t, "");
            setResult(4);
            finish();
        }
    }

    public void showResult(Common$LivenessDialogType type, String message, String message2, Runnable onDialogClosed) {
        try {
            // Built once and reused; it receives getActivityContext as a method reference together
            // with the tutorial image resource.
            if (resultDialog == null)
                resultDialog = new ResultDialog(this::getActivityContext, Drawables.image_tutorial_take_signature);

            // Only an ERROR result passes finish as the close action, so closing that dialog ends
            // the activity; other types leave the screen open.
            if (type == Common$LivenessDialogType.ERROR) {
                resultDialog.show(type, message, null, null, this::finish);
            } else
                resultDialog.show(type, message, null, null, null );
        } catch (Throwable t) {
            UiHelper.logError(t, "");
            showErrorDialog("\u062e\u0637\u0627\u06cc \u062f\u0627\u062e\u0644\u06cc \u0628\u0631\u0646\u0627\u0645\u0647 \u060c \u0645\u062c\u062f\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
        }

    }

    public void hideResult(Runnable onHidden) {
        try {
            // Dismisses any open dialog and runs onHidden even when none existed. It then drops
            // the reference, so the next showResult builds a new dialog.
            ResultDialog resultDialog = this.resultDialog;
            if (resultDialog != null)
                resultDialog.dialog.dismiss();
            if (onHidden != null)
                onHidden.run();
            this.resultDialog = null;
        } catch (Throwable t) {
            UiHelper.logError(t, "");
            showErrorDialog("\u062e\u0637\u0627\u06cc \u062f\u0627\u062e\u0644\u06cc \u0628\u0631\u0646\u0627\u0645\u0647 \u060c \u0645\u062c\u062f\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
        }
    }

    public final Dialog createTutorialDialog() {
        try {
            // Inflated against a throwaway LinearLayout without attaching, so the root gets
            // LinearLayout layout parameters while UiHelper.createDialog hosts the view.
            ViewGroup dialogLayout = (ViewGroup) getLayoutInflater().inflate(Layouts.uid_dialog_tutorial_signature, new LinearLayout(this), false);
            Dialog dialog = UiHelper.createDialog(this, dialogLayout);
            // Non-cancelable with Back routed to onTutorialKey, so leaving the tutorial always
            // leads into setupCamera.
            dialog.setOnKeyListener(this::onTutorialKey);
            dialog.setCancelable(false);

            ImageView image = dialogLayout.findViewById((Ids.imgSignature));
            ImageLoader.with(this).load(Drawables.image_tutorial_take_signature).into(image);
            View btnOk = dialogLayout.findViewById(Ids.btnOk);
            btnOk.setOnClickListener(this::onTutorialOkClicked);
            return dialog;
        } catch (Throwable t) {
            // On failure the activity ends with result 4, and the null return makes showTutorial
            // skip showing.
            UiHelper.logError(t, "");
            setResult(4);
            finish();
            return null;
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
        // Re-arms the request, so the onResume after returning from settings asks again if the
        // permission is still missing.
        openAppSettingsAsync();
        shouldRequestPermission.set(true);
    }

    // Back on the tutorial closes it and continues to the camera, same as the OK button
    private boolean onTutorialKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            controller.stopRequested.set(true);
            controller.activity.hideTutorialAsync();
            controller.activity.setupCamera();
            return true;
        }
        return false;
    }

    private void onTutorialOkClicked(View sender) {
        // Same sequence as Back on the tutorial: flag the controller's stopRequested, queue hiding
        // the tutorial, then set up the camera.
        controller.stopRequested.set(true);
        controller.activity.hideTutorialAsync();
        controller.activity.setupCamera();
    }

    private void hideTutorial() {
        if (null != tutorialDialog)
            tutorialDialog.dismiss();
        // Cleared so the next showTutorial builds a fresh dialog.
        tutorialDialog = null;
    }

    @Override
    public void setResultCode(int resultCode) {
        setResult(resultCode);
    }

    //endregion

    //region Lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Default result for an exit that no later path overrides.
        setResult(9);
        // Created before the try because the catch below calls showErrorDialog, which uses
        // controller.
        controller = new SignatureController(this);
        try {
            setContentView(Layouts.uid_activity_uid);

            showTutorialAsync();

            cameraView = findViewById(Ids.cameraView);
            captureButton = findViewById(Ids.btnCapture);
            rootLayout = findViewById(Ids.rootLayout);
            bottomFillView = findViewById(Ids.bottomFillView);
            topFillView = findViewById(Ids.topFillView);

            // Reapplies the centring constraints whenever the preview's bounds change.
            cameraView.addOnLayoutChangeListener(this::layoutViews);
        } catch (Throwable t) {
            UiHelper.logError(t, "");
            setResult(4);
            showErrorDialog("\u062e\u0637\u0627\u06cc \u062f\u0627\u062e\u0644\u06cc \u0628\u0631\u0646\u0627\u0645\u0647 \u060c \u0645\u062c\u062f\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runtime permissions exist from API 23; older versions grant them at install, so the else
        // branch reports the grant directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Example: the first resume without the permission requests it. A refusal sets the
            // flags to false and true, so the resume after the system dialog neither reports nor
            // asks, and then resets them. After the user taps settings and grants the permission,
            // the next resume reports the grant.
            if (checkSelfPermission(cameraPermissions[0]) == PackageManager.PERMISSION_GRANTED && !permissionResultReceived.get()) {
                controller.onPermissionGranted();
            } else if (shouldRequestPermission.get()) {
                requestPermissions(cameraPermissions, 1234);
            }
            // Reset after every resume, so the skip caused by a permission result lasts for one
            // resume only.
            shouldRequestPermission.set(true);
            permissionResultReceived.set(false);
        } else {
            controller.onPermissionGranted();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is released whenever the screen is paused.
        stopCameraAsync();
    }

    @Override
    public void onCameraStarted() {

    }

    /**
     * Called from the tutorial's OK and Back handlers. It creates the helper and its failure
     * listener only once, then wires the capture button. openCamera is posted to the preview's
     * queue so it runs after the pending layout and reads the laid-out size. A throw here maps to
     * result 2 for CameraException or 4 otherwise, with an error dialog.
     */
    public void setupCamera() {
        try {
            if (null == camera) {
                camera = new CameraHelper();
                camera.listener = new CameraHelper.CameraListener() {

                    // Set only after a CameraException is handled, so later failures from this
                    // helper are dropped; other errors leave it false and can be reported again.
                    public AtomicBoolean errorHandled = new AtomicBoolean(false);

                    @Override
                    public void onFailure(final Throwable t) {
                        if (!errorHandled.get())
                            controller.runOnMain(() -> onError(t));
                    }

                    public final void onError(Throwable t) {
                        // CameraException releases the camera and sets result 2; any other error
                        // sets result 4 and keeps the camera.
                        if (t instanceof CameraException) {
                            stopCameraAsync();
                            setResult(2);
                            showError("\u062f\u0648\u0631\u0628\u06cc\u0646 \u062f\u0633\u062a\u06af\u0627\u0647 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0646\u0645\u06cc\u200c\u0634\u0648\u062f\n\u0644\u0637\u0641\u0627 \u0628\u0627 \u062f\u0633\u062a\u06af\u0627\u0647 \u062f\u06cc\u06af\u0631\u06cc \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
                            errorHandled.set(true);
                        } else {
                            setResult(4);
                            showError("\u062e\u0637\u0627\u06cc \u062f\u0648\u0631\u0628\u06cc\u0646");
                        }
                    }
                };
            }
            captureButton.setOnClickListener(this::onCaptureClicked);
            cameraView.post(this::openCamera);
        } catch (Throwable t) {
            UiHelper.logError(t, "");
            setResult(t instanceof CameraException ? 2 : 4);

            showErrorDialog("\u062f\u0648\u0631\u0628\u06cc\u0646 \u062f\u0633\u062a\u06af\u0627\u0647 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0646\u0645\u06cc\u200c\u0634\u0648\u062f\n\u0644\u0637\u0641\u0627 \u0628\u0627 \u062f\u0633\u062a\u06af\u0627\u0647 \u062f\u06cc\u06af\u0631\u06cc \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
        }
    }

    // Binds the camera preview to the surface; failures go to the camera listener
    private void openCamera() {
        // Reads both fields once into locals; camera is non-null because setupCamera creates it
        // before posting this.
        CameraHelper camera = this.camera;
        SurfaceView cameraView = this.cameraView;
        try {
            // The device is opened before its parameters are read, and the same view width and
            // height feed configure and fitPreview. The holder callback is added before the
            // preview starts on that holder.
            camera.open();
            camera.configure(camera.device.getParameters(), new Point(cameraView.getWidth(), cameraView.getHeight()));
            camera.surfaceView = cameraView;
            SurfaceHolder holder = cameraView.getHolder();
            holder.addCallback(camera);
            camera.startPreview(holder);
            camera.fitPreview(camera.previewSize, cameraView.getWidth(), cameraView.getHeight());
        } catch (Throwable t) {
            UiHelper.logError(t, "");
            // Forwarded to the listener from setupCamera, which picks the result code and message.
            CameraHelper.CameraListener listener = camera.listener;
            if (listener != null)
                listener.onFailure(t);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both flags mark that this result was handled, so the onResume that follows skips its own
        // check once.
        shouldRequestPermission.set(false);
        permissionResultReceived.set(true);
        // An empty result array counts as a refusal and shows the rationale.
        if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            controller.onPermissionGranted();
        } else {
            showPermissionRationale();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is forwarded; its result code and data become this activity's result
        // before it finishes.
        if (requestCode == 1) {
            setResult(resultCode, data);
            finish();
        }
    }

    //endregion
}
