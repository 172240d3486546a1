/*
 * Counts device shakes on a progress wheel and, once the wheel is full, sends a save score request
 * and shows the points earned in that round. The screen also fetches the user's total score when
 * created and whenever the reget button is tapped. onCreate builds the views, creates a
 * ShakeDetector with this activity as its listener and fetches the total. The detector runs only
 * between onResume and onPause and calls onTick for each shake. Each tick adds 18 to the wheel's
 * 360, so 20 shakes fill it and trigger saveScore. The buttons and the shaking flag are static, so
 * they are shared by every instance of this activity.
 */
package com.dorlerio.aspardproject.activities;

import android.graphics.Color;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.AdParams;
import com.dorlerio.aspardproject.data.ApiSettings;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.data.HelpItem;
import com.dorlerio.aspardproject.dialogs.MessageDialog;
import com.dorlerio.aspardproject.listeners.ClickBlocker;
import com.dorlerio.aspardproject.network.callback.RequestCallback;
import com.dorlerio.aspardproject.network.requests.common.GetScoreRequest;
import com.dorlerio.aspardproject.network.requests.common.SaveScoreRequest;
import com.dorlerio.aspardproject.util.AppFonts;
import com.dorlerio.aspardproject.util.FormatUtils;
import com.dorlerio.aspardproject.views.ProgressbarContainer;
import com.todddavies.components.progressbar.ProgressWheel;

import java.security.NoSuchAlgorithmException;

/**
 * This activity counts device shakes and shows the user's score gained by shaking.
 *
 */

public class ShakeAndSaveActivity extends BaseActivity implements shake.ShakeDetector.Listener {

    /**
     * Static reference to the resend button, set through its setter in onCreate and cleared in
     * onDestroy.
     */
    private static Button resendScoreButton;
    private static Button regetScoreButton;
    /**
     * While true, shakes stop adding progress. saveScore sets it, and nothing in this class sets
     * it back to false, so counting stays paused until some caller uses setShaking(false).
     */
    private static boolean shaking = false;
    private TextView shakeDeviceLabel;
    TextView scoreNumberText;
    private TextView scoreLabelText;
    private ProgressWheel progressWheel;
    /**
     * Replaced by a new request each time performAction runs.
     */
    private GetScoreRequest shakeTask;
    private SaveScoreRequest scoreTask;
    private shake.ShakeDetector shakeDetector;
    private SensorManager sensorManager;
    /**
     * Read by the dialog's own click listener when the button is pressed.
     */
    MessageDialog dialog;

    public static void setResendScoreButton(Button resendScoreButton) {
        ShakeAndSaveActivity.resendScoreButton = resendScoreButton;
    }

    public static void setShaking(boolean shaking) {
        ShakeAndSaveActivity.shaking = shaking;
    }

    public static boolean isShaking() {
        return shaking;
    }

    public static Button getResendScoreButton() {
        return resendScoreButton;
    }

    /**
     * Reads the score before resetting the wheel: 360 gives 20 points and 90 gives 5. After a
     * save, progress is 0 and shaking is true, so a later resend yields 0. gainedScore is only
     * used in the dialog text; the request is built from AdParams alone.
     */
    final void saveScore() throws NoSuchAlgorithmException {
        // the round's score, read before the wheel is reset (18 of the wheel's 360 a shake)
        final int gainedScore = progressWheel.getProgress() / 18;
        // reset the progressbar
        progressWheel.setProgress(0);

        // stop counting shakes while the score is being saved
        setShaking(true);

        // send the gained score with given settings
        scoreTask = new SaveScoreRequest(this, new AdParams());
        // The callback follows the same overlay pattern as performAction. Failures with codes
        // -1011 or -1010 also close the activity.
        scoreTask.setListener(new RequestCallback(ShakeAndSaveActivity.this) {

            @Override
            public void onTimeOut(int timeoutSeconds) {
                loadingContainer.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                loadingContainer.setVisibility(View.GONE);
                FormatUtils.showError(ShakeAndSaveActivity.this, errorCode,
                        errorMessage);
                if (errorCode == -1011 || errorCode == -1010) {
                    finish();
                }
            }

            @Override
            public void onResponseReceived(final String response) {
                loadingContainer.setVisibility(View.GONE);

                // The message is built from fixed text, gainedScore and the server's response
                // string.
                dialog = new MessageDialog(
                        ShakeAndSaveActivity.this,
                        getString(R.string.score_gained_title_fa),
                        "مارک امتیاز شما از شیک کردن گوشی "
                                + Integer.toString(gainedScore)
                                + " امتیاز بوده است.\n" + response,
                        new OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                // The activity is finished before the dialog is dismissed.
                                finish();
                                dialog.dismiss();
                            }
                        }, 1);
                FormatUtils.showDialog(ShakeAndSaveActivity.this,
                        dialog);
            }

            @Override
            public void onProgress(int progress) {

            }

            // Unlike onFailure, this handler never finishes the activity.
            @Override
            public void onOtherError(int errorCode, String errorMessage) {
                loadingContainer.setVisibility(View.GONE);
                FormatUtils.showError(ShakeAndSaveActivity.this, errorCode,
                        errorMessage);
            }
        });
        // The overlay is shown only after send is called, with a ClickBlocker set as its click
        // listener.
        scoreTask.send();
        loadingContainer.bringToFront();
        loadingContainer.setOnClickListener(new ClickBlocker());
        loadingContainer.setVisibility(View.VISIBLE);
        // Progress is already 0 here, so the label is set to "%0".
        progressWheel.setText("%"
                + Integer.toString(progressWheel.getProgress() * 100 / 360));

    }

    /**
     * Starts a new total score request each time it runs: from onCreate and from the reget button.
     */
    @Override
    protected void performAction() throws NoSuchAlgorithmException {
        // Start Score retrieval task with given settings.
        shakeTask = new GetScoreRequest(this, new ApiSettings());
        shakeTask.setListener(new RequestCallback(ShakeAndSaveActivity.this) {

            @Override
            public void onTimeOut(int timeoutSeconds) {
                loadingContainer.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                loadingContainer.setVisibility(View.GONE);
                FormatUtils.showError(ShakeAndSaveActivity.this, errorCode,
                        errorMessage);
                if (errorCode == -1011 || errorCode == -1010) {
                    finish();
                }
            }

            @Override
            public void onResponseReceived(final String response) {
                loadingContainer.setVisibility(View.GONE);

                // Connectivity is checked only after a response has arrived. If isNetworkAvailable
                // returns false, a connection error toast is shown instead of the total.
                if (isNetworkAvailable()) {
                    // Shows the raw response string after a fixed prefix.
                    scoreNumberText.setText("مجموع امتیازات: " + response);
                } else {
                    Toast.makeText(ShakeAndSaveActivity.this,
                            getString(R.string.error_connection_message_fa),
                            Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onOtherError(int errorCode, String errorMessage) {
                loadingContainer.setVisibility(View.GONE);
                FormatUtils.showError(ShakeAndSaveActivity.this, errorCode,
                        errorMessage);
                // For these two codes the activity is closed after the error is shown, the same as
                // in onFailure.
                if (errorCode == -1011 || errorCode == -1010) {
                    finish();
                }
            }
        });
        shakeTask.send();
        loadingContainer.bringToFront();
        loadingContainer.setOnClickListener(new ClickBlocker());
        // The overlay stays up until one of the callbacks hides it. onProgress leaves it visible.
        loadingContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void loadHelpItems() {
        // add help info for shake and save activity
        helpItems.add(new HelpItem(
                getString(R.string.LI_HELP_SHAKEANDSAVE1_TITLE),
                getString(R.string.LI_HELP_SHAKEANDSAVE1_BODY), R.drawable.shake_help));

    }

    /**
     * updates the progressbar's progress by 18 every time user shakes device
     */
    @Override
    public void onTick() {
        if (!isShaking()) {
            // When shaking is true the progress is unchanged, but the label and log below are
            // still updated.
            progressWheel.incrementProgress(18);
        }
        // The label shows progress as a whole percentage of 360. For example, 90 gives 90*100/360
        // = 25, shown as "%25".
        progressWheel.setText("%"
                + Integer.toString(progressWheel.getProgress() * 100 / 360));
        Log.w("ShakeAndSaveActivity", "progress:" + progressWheel.getProgress());
        // When progress is full, save score.
        if (progressWheel.getProgress() == 360) {
            try {
                saveScore();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSettings.applyLanguage(this);
        setContentView(R.layout.activity_shake_and_save);

        // this is the loading progressbar
        loadingProgressbar = (ProgressBar) findViewById(R.id.loading_progressbar);
        // container shown while a request is loading
        loadingContainer = (ProgressbarContainer) findViewById(R.id.loading_container);

        // initialize the shake progress wheel
        progressWheel = (ProgressWheel) findViewById(R.id.pw_spinner);
        // Styles the wheel and draws it at 75% of its laid-out size.
        progressWheel.setRimWidth(25);
        progressWheel.setBarWidth(25);
        progressWheel.setCircleRadius(50);
        progressWheel.setScaleX(0.75f);
        progressWheel.setScaleY(0.75f);
        progressWheel.setBarColor(Color.parseColor("#B400B69E"));
        progressWheel.setRimColor(Color.parseColor("#4DFFFFFF"));
        // text view for displaying the shake device title
        shakeDeviceLabel = (TextView) findViewById(R.id.shake_device_label);
        // text view for displaying the score number totally earned by user
        scoreNumberText = (TextView) findViewById(R.id.score_number_txt);
        // text view for displaying "total score earned" text
        scoreLabelText = (TextView) findViewById(R.id.score_label_txt);

        shakeDeviceLabel.setTypeface(AppFonts.primaryFont);
        scoreNumberText.setTypeface(AppFonts.primaryFont);
        scoreLabelText.setTypeface(AppFonts.primaryFont);

        // Shake and Save activity is going to show two buttons apart from others
        // one to fetch the total score again
        regetScoreButton = (Button) findViewById(R.id.reget_score_button);
        // and another one to resend the gained score
        setResendScoreButton((Button) findViewById(R.id.resend_score_button));

        regetScoreButton.setTypeface(AppFonts.primaryFont);
        getResendScoreButton().setTypeface(AppFonts.primaryFont);
        regetScoreButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    performAction();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }

            }
        });
        getResendScoreButton().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Saving runs only when the button is not GONE. Hiding it with GONE therefore
                // ignores any click that still arrives.
                if (getResendScoreButton().getVisibility() != View.GONE) {
                    try {
                        saveScore();
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        // Shake detection listens from onResume to onPause.
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Created once here but registered only in onResume and unregistered in onPause, so shakes
        // are not counted while the screen is in the background.
        shakeDetector = new shake.ShakeDetector(this);

        // fetch and show the total score
        try {
            // The initial total score fetch. Its exception is printed and not shown to the user.
            performAction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        shakeDetector.start(sensorManager);
    }

    @Override
    public void onPause() {
        shakeDetector.stop();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The static buttons would otherwise keep this activity's views, and through their context
        // the activity itself, after it is destroyed. The context check leaves in place any
        // buttons already set by a newer instance.
        if (resendScoreButton != null && resendScoreButton.getContext() == this) {
            resendScoreButton = null;
        }
        if (regetScoreButton != null && regetScoreButton.getContext() == this) {
            regetScoreButton = null;
        }
        super.onDestroy();
    }
}
