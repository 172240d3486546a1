/*
 * Runs the signature-capture step of the liveness flow. On create it shows a tutorial dialog and a
 * progress dialog and lays out the camera and fill views; on resume it checks or requests the
 * camera permission and hands a grant to the ActivityHelper. Its public methods show dialogs,
 * start the detector and launch UidLivenessActivity. The result code starts at 9 and is
 * overwritten as the flow goes: 4 for internal failures, 3 when the user backs out of the
 * permission dialog, 2 for an unsupported camera, or the code and data that UidLivenessActivity
 * returns. Dialogs and the detector are created lazily, kept in fields and reused, and most UI
 * work is posted through uiHelper.runOnUi.
 */
package ir.raldero.mobile.android.sdk.liveness;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import b.b.k.c_2;

import d.b.a.l_2;

import dmax.dialog.SpotsDialog;

import sdk.liveness.core.internal.ui.common.ActivityHelper;
import sdk.liveness.core.internal.ui.common.DrawableRes;
import sdk.liveness.core.internal.ui.common.IdRes;
import sdk.liveness.core.internal.ui.common.LayoutRes;
import sdk.liveness.core.internal.ui.common.DialogFactory;
import sdk.liveness.core.internal.ui.common.LivenessCallback;
import sdk.liveness.core.internal.ui.common.LivenessDetector;
import sdk.liveness.core.internal.ui.common.LivenessDialogManager;
import sdk.liveness.core.internal.ui.common.UnsupportedDeviceException;

import java.util.concurrent.atomic.AtomicBoolean;

public final class UidSignatureActivity extends Activity {

    /**
     * The views below are looked up in onCreate, so they stay null until it has run.
     */
    public View captureButton;
    public ConstraintLayout rootLayout;
    public View topFillView;
    public View bottomFillView;
    public SurfaceView cameraView;

    /**
     * showTutorialDialog creates this lazily and dismissTutorial nulls it, so a later show builds
     * a fresh dialog.
     */
    public Dialog tutorialDialog;
    /**
     * showErrorDialog caches the first error dialog here and re-shows it on later calls.
     */
    public c_2 errorDialog;
    /**
     * Built once by showProgress; later calls only change its message.
     */
    public AlertDialog progressDialog;
    /**
     * Created lazily by showLivenessDialog and dropped by hideLivenessDialog.
     */
    public LivenessDialogManager livenessDialog;

    // --- permission handling
    public AtomicBoolean canRequestPermission = new AtomicBoolean(true);
    /**
     * Set true by onRequestPermissionsResult, which has already handled the grant, so the onResume
     * that follows does not call onPermissionGranted a second time.
     */
    public AtomicBoolean permissionResultReceived = new AtomicBoolean(false);
    /**
     * onResume checks only index 0, and the request uses code 1234, which
     * onRequestPermissionsResult does not compare.
     */
    public final String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};
    // --- permission handling

    public LivenessDetector detector;
    /**
     * Created first in onCreate; most methods post their UI work through it.
     */
    public ActivityHelper uiHelper;

    /**
     * Back key and OK button both call onTutorialFinished, and the dialog is not cancelable. On
     * any failure the result becomes 4, the activity finishes and null is returned, which
     * showTutorialDialog checks for.
     */
    public final Dialog createTutorialDialog() {
        try {
            ViewGroup view = (ViewGroup) getLayoutInflater().inflate(LayoutRes.uid_dialog_tutorial_signature, new LinearLayout(this), false);
            Dialog dialog = DialogFactory.createDialog(this, view);

            // Returning true consumes the back key, so the default handling cannot close the
            // dialog; other keys fall through.
            dialog.setOnKeyListener((dialog1, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    uiHelper.onTutorialFinished();
                    return true;
                }
                return false;
            });
            dialog.setCancelable(false);

            ImageView image = (ImageView) view.findViewById(IdRes.imgSignature);

            l_2.a(this).a(Integer.valueOf(DrawableRes.image_tutorial_take_signature)).a(image);

            View btnOk = view.findViewById(IdRes.btnOk);
            btnOk.setOnClickListener(v -> uiHelper.onTutorialFinished());

            return dialog;
        } catch (Throwable e) {
            setResultCode(4);
            finish();
        }

        return null;
    }

    /**
     * Request code 1 is the one onActivityResult matches to forward the result.
     */
    public void startLivenessActivity() {
        try {
            startActivityForResult(new Intent(this, UidLivenessActivity.class), 1);
        } catch (Throwable e) {
            setResultCode(4);
            finish();
        }
    }

    /**
     * Checking for null and isShowing lets this be called repeatedly, even before showProgress has
     * ever run.
     */
    public void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Throwable e) {
            setResultCode(4);
            finish();
        }
    }

    /**
     * The field is nulled even when it is already null, so the next showTutorialDialog inflates a
     * new dialog.
     */
    public void dismissTutorial() {
        uiHelper.runOnUi(() -> {
            if (this.tutorialDialog != null) {
                tutorialDialog.dismiss();
            }
            tutorialDialog = null;
        });
    }

    /**
     * Each capture gets a new LivenessCallback bound to this activity; this is only reached
     * through the click listener that startDetection installs after the detector exists.
     */
    public final void startCapture() {
        uiHelper.runOnUi(() -> {
            detector.capture(new LivenessCallback(this));
        });
    }

    /**
     * Opens the system details screen for this package; NO_HISTORY and EXCLUDE_FROM_RECENTS keep
     * that screen out of the back stack and the recents list.
     */
    public final void openAppSettings() {
        uiHelper.runOnUi(() -> {
            Intent i = new Intent();
            i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            i.addCategory(Intent.CATEGORY_DEFAULT);
            i.setData(Uri.parse("package:" + getPackageName()));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(i);
        });
    }

    public final void requestCameraPermission() {
        requestPermissions(cameraPermissions, 1234);
    }

    /**
     * Only request code 1 is handled: its result code and data become this activity's result, and
     * the activity finishes so its caller gets the liveness outcome directly.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            setResult(resultCode, data);
            finish();
        }
    }

    /**
     * The result is preset to 9 so that finishing without a later setResultCode reports 9. A
     * failure during setup sets 4 and shows a back dialog whose dismissal finishes the activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResultCode(9);

        uiHelper = new ActivityHelper(this);

        try {
            setContentView(LayoutRes.uid_activity_uid);
            showTutorialDialog();
            showProgress("در حال پردازش");
            cameraView = (SurfaceView) findViewById(IdRes.cameraView);
            captureButton = findViewById(IdRes.btnCapture);
            rootLayout = (ConstraintLayout) findViewById(IdRes.rootLayout);
            bottomFillView = findViewById(IdRes.bottomFillView);
            topFillView = findViewById(IdRes.topFillView);

            // Re-anchor the camera view and the fill views above and below it whenever the camera view is laid out
            cameraView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                // Failures while rebuilding the layout are swallowed, so a layout pass cannot end
                // the activity.
                try {
                    b.f.b.c_2 set = new b.f.b.c_2();
                    set.c(rootLayout);
                    set.a(v.getId(), 3, 0, 3);
                    set.a(v.getId(), 4, 0, 4);
                    set.a(bottomFillView.getId(), 3, cameraView.getId(), 4);
                    set.a(bottomFillView.getId(), 4, 0, 4);
                    set.a(topFillView.getId(), 4, cameraView.getId(), 3);
                    set.a(topFillView.getId(), 3, 0, 3);
                    set.a(v.getId(), 0.5f);
                    set.a(rootLayout);
                } catch (Throwable ignored) {
                }
            });
        } catch (Throwable t) {
            dismissProgress();
            setResultCode(4);
            showBackErrorDialog("خطای داخلی برنامه ، مجددا تلاش کنید");
        }
    }

    /**
     * Stopping here keeps detection from running while the activity is not in front; the next
     * onResume goes through the permission path again.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopDetector();
    }

    /**
     * Every request code is handled alike. An empty grantResults, as from an interrupted request,
     * counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Blocks a new prompt in the onResume that follows the permission dialog; onResume resets
        // both flags afterwards.
        canRequestPermission.set(false);
        permissionResultReceived.set(true);

        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            uiHelper.onPermissionGranted();

        } else {
            dismissProgress();
            showPermissionDeniedDialog();
        }
    }

    /**
     * Example: on the first resume without permission, canRequest is true, so a prompt is shown.
     * The result arrives before the next resume and sets canRequest to false and received to true.
     * That resume then neither grants again nor re-prompts, and resets the flags. Below M,
     * permissions are granted at install time, so the grant path runs directly.
     */
    @Override public void onResume() {
        super.onResume();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(cameraPermissions[0]) == PackageManager.PERMISSION_GRANTED && !permissionResultReceived.get()) {
                uiHelper.onPermissionGranted();
            } else if (canRequestPermission.get()) {
                requestCameraPermission();
            }

            // Resetting lets a later resume, such as a return from app settings, check the
            // permission afresh.
            canRequestPermission.set(true);
            permissionResultReceived.set(false);
        } else {
            uiHelper.onPermissionGranted();
        }
    }

    /**
     * The dialog cannot be dismissed without a choice: the settings button opens app settings, and
     * the back button sets result 3 and finishes.
     */
    public final void showPermissionDeniedDialog() {
        try {
            c_2.a_2 builder = new c_2.a_2(this);
            builder.a("برای شروع احراز هویت نیاز به دسترسی دوربین می‌باشد");
            builder.a(false);
            builder.b("تنظیمات", (dialog, which) -> {
                openAppSettings();
                canRequestPermission.set(true);
            });
            builder.a("بازگشت", (dialog, which) -> {
                setResultCode(3);
                dialog.dismiss();
                finish();
            });
            builder.c();
        } catch (Throwable e) {
            setResultCode(4);
            finish();
        }
    }

    /**
     * The second null check covers createTutorialDialog returning null after a failure, when the
     * activity is already finishing.
     */
    public void showTutorialDialog(){
        uiHelper.runOnUi(() -> {
            if (tutorialDialog == null) {
                tutorialDialog = createTutorialDialog();
            }

            if (tutorialDialog != null)
                tutorialDialog.show();
        });
    }

    /**
     * Does nothing if startDetection never created a detector.
     */
    public void stopDetector(){
        uiHelper.runOnUi(()->{
            if (this.detector != null) {
                detector.stop();
            }
        });
    }

    /**
     * Failures from cancel are ignored and the field is kept, so a later showLivenessDialog reuses
     * the same manager.
     */
    public void cancelLivenessDialog(){
        try {
            if (livenessDialog != null) {
                livenessDialog.cancel();
            }
        } catch (Throwable ignored) {}
    }

    /**
     * Back key and OK both close the dialog and finish without touching the result code, so the
     * caller gets the last code set, 9 by default. A failure sets 4 and finishes.
     */
    public void showRegistrationError(String message){
        try {
            ViewGroup view = (ViewGroup) getLayoutInflater().inflate(LayoutRes.uid_dialog_sabt_error, new LinearLayout(this), false);
            Dialog dialog = DialogFactory.createDialog(this, view);

            dialog.setOnKeyListener((dialog1, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog1.cancel();
                    finish();
                    return true;
                }
                return false;
            });

            dialog.setCancelable(false);
            View btnOk = view.findViewById(IdRes.btnOk);
            btnOk.setOnClickListener(v -> {
                dialog.dismiss();
                finish();
            });
            ((TextView) view.findViewById(IdRes.txt2)).setText(message);

            dialog.show();
        }catch (Throwable e){
            setResultCode(4);
            finish();
        }
    }

    /**
     * Button taps and back-key cancels both fire the dismiss listener, since cancel also
     * dismisses. That listener calls onErrorDismissed and runs appearAction, so appearAction also
     * runs when back is pressed, just before finish.
     */
    public void showRetryDialog(Runnable appearAction) {
        uiHelper.runOnUi(() -> {
            uiHelper.onErrorShown();

            dismissProgress();
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            getLayoutInflater().inflate(LayoutRes.uid_dialog_error, linearLayout, true);
            c_2 dialog = DialogFactory.createAlertDialog(this, linearLayout);

            Button btn = (Button) linearLayout.findViewById(IdRes.btnOk);
            btn.setText("تلاش مجدد");
            btn.setOnClickListener((view) -> dialog.dismiss());
            ((TextView) linearLayout.findViewById(IdRes.txtMessage)).setText("عدم برقراری ارتباط با سرور");

            dialog.setCancelable(false);
            dialog.setOnDismissListener(dialog1 -> {
                uiHelper.onErrorDismissed();

                if (appearAction != null)
                    appearAction.run();
            });

            dialog.setOnKeyListener((dialog1, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog1.cancel();
                    finish();
                    return true;
                }
                return false;
            });

            dialog.show();
        });
    }

    /**
     * The title is applied when the dialog is created and again on every call; show is skipped
     * while it is already showing, so repeated calls do not stack dialogs.
     */
    public void showProgress(String title) {
        try {
            if (progressDialog == null) {
                progressDialog = new SpotsDialog.Builder()
                        .setContext(this)
                        .setMessage(title)
                        .setCancelable(false).build();
            }

            if (!progressDialog.isShowing())
                progressDialog.show();

            progressDialog.setMessage(title);
        } catch (Throwable e) {
            setResultCode(4);
            finish();
        }
    }

    /**
     * Uses the button looked up in onCreate; startDetection sets its click listener to
     * startCapture.
     */
    public void setCaptureEnabled(boolean enable) {
        captureButton.setEnabled(enable);
    }

    /**
     * Every dismissal of this dialog finishes the activity, and the result code stays whatever the
     * caller set. The dialog is returned so showErrorDialog can cache it. On failure,
     * onErrorDismissed matches the earlier onErrorShown, the result becomes 4, the activity
     * finishes, and null is returned.
     */
    public c_2 showBackErrorDialog(String s) {
        try {
            uiHelper.onErrorShown();

            dismissProgress();
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            getLayoutInflater().inflate(LayoutRes.uid_dialog_error, linearLayout, true);

            c_2 dialog = DialogFactory.createAlertDialog(this, linearLayout);

            Button btn = (Button) linearLayout.findViewById(IdRes.btnOk);
            btn.setText("بازگشت");
            btn.setOnClickListener((view) -> dialog.dismiss());
            ((TextView) linearLayout.findViewById(IdRes.txtMessage)).setText(s);

            dialog.setCancelable(false);
            // This runs both for the button's dismiss and for the cancel the back-key listener
            // triggers.
            dialog.setOnDismissListener((dlg) -> finish());

            dialog.show();

            dialog.setOnKeyListener((dialog1, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog1.cancel();
                    finish();
                    return true;
                }
                return false;
            });

            return dialog;
        } catch (Throwable e) {
            uiHelper.onErrorDismissed();
            setResult(4);
            finish();
        }
        return null;
    }

    /**
     * The detector and its listener are created once; later calls only rewire the button and start
     * again. The start is posted to cameraView's queue so it runs after the current UI work. A
     * failure gives result 2 for UnsupportedDeviceException and 4 otherwise, and the same
     * unsupported-camera message is shown in both cases.
     */
    public void startDetection() {
        try {
            if (detector == null) {
                detector = new LivenessDetector();
                detector.setListener(new LivenessDetector.Listener() {
                    // Only the unsupported-device branch sets this flag, so any error after that
                    // is ignored, while generic camera errors can be reported again and again.
                    public AtomicBoolean errorReported = new AtomicBoolean(false);

                    @Override public void onError(Throwable error) {
                        if (!errorReported.get()) {
                            uiHelper.runOnUi(() -> {
                                dismissProgress();

                                if (error instanceof UnsupportedDeviceException) {
                                    stopDetector();
                                    setResultCode(2);
                                    showErrorDialog("دوربین دستگاه پشتیبانی نمی‌شود\nلطفا با دستگاه دیگری تلاش کنید");
                                    errorReported.set(true);
                                } else {
                                    setResultCode(4);
                                    showErrorDialog("خطای دوربین");
                                }
                            });
                        }
                    }
                });
            }

            captureButton.setOnClickListener((v) -> startCapture());

            // The detector field is read when the posted task runs, not when it is queued.
            cameraView.post(() -> detector.start(cameraView));
        } catch (Throwable e) {
            dismissProgress();
            if (e instanceof UnsupportedDeviceException) {
                setResultCode(2);
            } else {
                setResultCode(4);
            }

            showBackErrorDialog("دوربین دستگاه پشتیبانی نمی‌شود\nلطفا با دستگاه دیگری تلاش کنید");
        }
    }

    /**
     * The message is used only when the dialog is first built, so a later call with different text
     * re-shows the first dialog. If showBackErrorDialog failed, it returned null, nothing is
     * cached, and the activity is already finishing.
     */
    public void showErrorDialog(String s) {
        if (errorDialog == null) {
            errorDialog = showBackErrorDialog(s);
        }

        if (errorDialog != null) {
            errorDialog.show();
        }
    }

    /**
     * The manager gets a supplier that returns this activity, plus the signature tutorial
     * drawable. Only the ERROR type passes finish as the last argument; the other types pass null.
     * A failure sets 4 and shows a back dialog.
     */
    public void showLivenessDialog(Common.LivenessDialogType type, String title, String subtitle, Runnable onShown) {
        try {
            if (livenessDialog == null) {
                livenessDialog = new LivenessDialogManager(() -> this, DrawableRes.image_tutorial_take_signature);
            }

            if(type == Common.LivenessDialogType.ERROR) {
                livenessDialog.show(type, title, subtitle, onShown, this::finish);
            } else {
                livenessDialog.show(type, title, subtitle, onShown, null);
            }
        } catch (Throwable e) {
            setResultCode(4);
            showBackErrorDialog("خطای داخلی برنامه ، مجددا تلاش کنید");
        }
    }

    /**
     * The action runs after the hide and before the field is cleared, so the next
     * showLivenessDialog builds a new manager.
     */
    public void hideLivenessDialog(Runnable action){
        try {
            if (livenessDialog != null) {
                livenessDialog.hide();
            }

            if (action != null)
                action.run();

            livenessDialog = null;
        } catch (Throwable e) {
            setResultCode(4);
            showBackErrorDialog("خطای داخلی برنامه ، مجددا تلاش کنید");
        }
    }

    /**
     * No data intent is attached, and the last code set before finish is the one the caller
     * receives.
     */
    public void setResultCode(int code) {
        setResult(code);
    }
}
