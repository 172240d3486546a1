/*
 * Shows the user's score and saves it once the phone has been shaken enough. Each onTick call from
 * ShakeDetector advances a 360-step progress wheel, and a full wheel sends a save request. The
 * score and its description are fetched from the server at several points: on creation, after a
 * successful save, after a save failure with no response, and from the re-get button. The saving
 * flag is state shared between onTick and the save callbacks: while it is true the wheel stays
 * still, and the dialog button actions decide when it is cleared. The detector listens only
 * between onResume and onPause.
 */
package com.cyvirel.app.activities.score;

import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.annotations.SerializedName;
import com.todddavies.components.progressbar.ProgressWheel;

import kotlin.jvm.functions.Function2;

import shake.ShakeDetector;

import ir.welvotra.android.core.legacy.network.ApiResponse;
import ir.welvotra.android.core.legacy.network.NetworkCallback;
import ir.welvotra.android.core.legacy.network.NetworkRequest;
import ir.welvotra.android.core.legacy.network.NetworkResponse;
import ir.welvotra.android.core.legacy.network.ScoreFetchHolder;
import ir.welvotra.android.core.legacy.network.ScoreSaveHolder;
import ir.welvotra.android.core.ui.widgets.Guide;
import ir.welvotra.android.core.ui.widgets.GuideDialog;

import java.util.ArrayList;

import base.BaseActivity;
import mj.PlateAddDescriptionListener;

import requests.ScoreFetchRequest;
import requests.ScoreSaveRequest;

import dialogs.AlertDialogFragment;

import com.dorlerio.aspardproject.app.R;

import errors.ErrorInfo;

import kotlin.Unit;

import app.analytics2.AnalyticsEvents;
import shared.android.ui.util.KeyboardUtils;
import tracking.ScreenTracker;

import app.logging.AppLogger;

import analytics.tracking.AnalyticsDispatcher;

import listeners.SafeClickListener;

/**
 * this activity is for saving the score.
 * how score will save ? by shaking your phone is the answer
 */
public class ShakeAndSaveActivity extends BaseActivity implements
        ShakeDetector.Listener, PlateAddDescriptionListener {

    /**
     * Prefix for the progress log lines written in onTick.
     */
    public final String TAG = "ShakeAndSaveActivity";
    /**
     * Obtained in onCreateContent and passed to the detector on every onResume, so it must be set
     * before the first resume.
     */
    public SensorManager sensorManager;
    /**
     * Created once in onCreateContent with this activity as its argument; started in onResume and
     * stopped in onPause.
     */
    public ShakeDetector shakeDetector;
    /**
     * Its progress runs from 0 to 360; onTick fills it and saveScore resets it to 0.
     */
    public ProgressWheel progressWheel;
    /**
     * While true, onTick leaves the wheel where it is. saveScore and enableSavingOnDismiss set it;
     * hideResendOnRetry and disableSavingOnConfirm clear it so filling can start again.
     */
    public boolean saving = false;
    public TextView scoreText, descriptionText;
    /**
     * Hidden after a successful save or after a failure that came with a response, and shown when
     * a save fails with no response; tapping it calls saveScore at once.
     */
    public Button resendButton;

    public ShakeAndSaveActivity() {
    }

    /**
     * Builds a one-page guide from the shake help title, body and image and shows it as a
     * GuideDialog.
     */
    @Override
    public void showHelp() {
        ArrayList<Guide> guides = new ArrayList<>();
        guides.add(new Guide(getString(R.string.LI_HELP_SHAKEANDSAVE1_TITLE),
                getString(R.string.LI_HELP_SHAKEANDSAVE1_BODY), R.drawable.shake_help));
        GuideDialog.newInstance(guides).show(getSupportFragmentManager(), "");
    }

    /**
     * Requests the current score. On a reply it fills the score and description views from
     * ScoreResponse, and on failure it shows an error dialog. Exceptions while building or
     * starting the request are logged, not thrown.
     */
    public final void fetchScore() {
        try {
            ScoreFetchHolder holder = new ScoreFetchHolder<>();
            NetworkRequest request = new ScoreFetchRequest(this, holder);
            request.setCallback(new NetworkCallback(this) {
                @Override
                public void onSuccess(ApiResponse apiResponse) {
                    // Each callback returns early when the activity is finishing, so no views are
                    // changed and no dialog is shown on a closing screen.
                    if (isFinishing()) {
                        return;
                    }
                    // Clears the loading state switched on just before execute.
                    setLoading(false);

                }

                @Override
                public void onFailure(
                        String errorMessage,
                        String displayMessage,
                        ApiResponse response,
                        ErrorInfo errorInfo
                ) {
                    if (isFinishing()) {
                        return;
                    }

                    // Falls back to a generic unknown-error text when the failure gives no
                    // message.
                    if (errorMessage == null) {
                        errorMessage = getString(R.string.error_unknown_error);
                    }

                    AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance(
                            2,
                            getString(R.string.ap_general_failed_title),
                            errorMessage,
                            getString(R.string.ap_general_confirm)
                    );

                    alertDialogFragment.show(getSupportFragmentManager(),
                            "");

                }

                @Override
                public void onResponse(String displayMessage, ApiResponse response) {
                    if (isFinishing()) {
                        return;
                    }

                    // Parses the body into ScoreResponse; the long score becomes text by
                    // concatenation, so 1250 is shown as "1250".
                    ScoreResponse scoreResponse = response.parseBody(ScoreResponse.class);
                    scoreText.setText("" + scoreResponse.score);
                    descriptionText.setText(scoreResponse.description);
                }

                @Override
                public boolean keepAlive() {
                    return true;
                }
            });

            // Loading is switched on before the request starts and switched off again in
            // onSuccess.
            setLoading(true);
            request.execute();
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }

    }


    /**
     * Sends the save request, either when the wheel fills or when the resend button is tapped.
     * Setting saving stops onTick from advancing, and the wheel goes back to 0. The callbacks then
     * decide, through dialog button actions, when saving is cleared and filling may resume.
     */
    public final void saveScore() {
        saving = true;
        progressWheel.setProgress(0);

        ScoreSaveHolder holder = new ScoreSaveHolder<>();
        NetworkRequest request = new ScoreSaveRequest(this, holder);
        request.setCallback(new NetworkCallback(this) {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                if (isFinishing()) {
                    return;
                }

                setLoading(false);

            }

            @Override
            public void onFailure(
                    String errorMessage,
                    String displayMessage,
                    ApiResponse response,
                    ErrorInfo errorInfo
            ) {
                if (isFinishing()) {
                    return;
                }

                if (errorMessage == null) {
                    errorMessage = getString(R.string.time_remained_untill_next_shake_txt_fa);
                }

                AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance(
                        2,
                        getString(R.string.ap_general_failed_title),
                        errorMessage,
                        getString(R.string.ap_general_confirm)
                );


                // Picks what the dialog's button does. With a server response, the button clears
                // saving and hides the resend button, so shaking starts over. With no response,
                // the button keeps saving true, which leaves the wheel frozen, and the resend
                // button is shown as the way to try again.
                Function2<Integer, View, Unit> buttonAction;
                if (response != null) {
                    buttonAction = (which, row) -> hideResendOnRetry(which, row);
                } else {
                    buttonAction = (which, row) -> enableSavingOnDismiss(which, row);
                    if (resendButton.getVisibility() == View.INVISIBLE) {
                        resendButton.setVisibility(View.VISIBLE);
                    }
                }

                alertDialogFragment.setButtonAction(buttonAction);
                alertDialogFragment.show(getSupportFragmentManager(),
                        "");

                // With no response, the score is fetched again so the shown value matches the
                // server.
                if (response == null) {
                    try {
                        fetchScore();
                    } catch (Exception ex) {
                        AppLogger.logException(ex);
                    }
                }
            }

            @Override
            public void onResponse(String displayMessage, ApiResponse response) {
                if (isFinishing()) {
                    return;
                }

                try {
                    String addedScore = "";
                    // Only a positive added score is appended; for example, 5 adds a new line, the
                    // added-score label, a colon and 5 after the message.
                    if (response.getAddedScore() > 0) {
                        addedScore = "\n" + getString(R.string.dialog_added_score_label)
                                + ":"
                                + response.getAddedScore();
                    }
                    // Uses the server's message when one is given, else the stock success text,
                    // followed by any added-score line.
                    displayMessage = (displayMessage == null
                            ? getString(R.string.msg_your_score_successfully_saved)
                            : displayMessage) + addedScore;
                    AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance(
                            1,
                            getString(R.string.ap_general_success_title),
                            displayMessage,
                            getString(R.string.ap_general_confirm)
                    );


                    // Confirming clears saving, so onTick can fill the wheel again for the next
                    // save.
                    alertDialogFragment.setButtonAction((position, actionId) -> {
                        disableSavingOnConfirm(position, actionId);
                        return null;
                    });

                    alertDialogFragment.show(getSupportFragmentManager(), "");

                    // A successful save makes the resend button unnecessary, so it is hidden.
                    if (resendButton.getVisibility() == View.VISIBLE) {
                        resendButton.setVisibility(View.INVISIBLE);
                    }


                    // Refreshes the shown score with its value after saving.
                    fetchScore();
                } catch (Exception ex) {
                    AppLogger.logException(ex);
                }
            }

            @Override
            public boolean keepAlive() {
                return true;
            }
        });

        setLoading(true);
        request.execute();
        // The wheel was reset to 0 above, so this label reads "%0"; the percentage is
        // progress*100/360 in integer math.
        progressWheel.setText("%" + Integer.toString(progressWheel.getProgress() * 100 / 360));
    }


    /**
     * Button action for a failure that came with a response: saving is cleared so the wheel fills
     * again, and the resend button is hidden.
     */
    private Unit hideResendOnRetry(Integer position, View actionId) {
        saving = false;
        if (resendButton.getVisibility() == View.VISIBLE) {
            resendButton.setVisibility(View.INVISIBLE);
        }
        return null;
    }

    /**
     * Success dialog action: clears saving so the next round of shaking counts.
     */
    private Unit disableSavingOnConfirm(Integer position, View actionId) {
        saving = false;
        return null;
    }

    /**
     * Action for a failure with no response: keeps saving true, so ticks don't move the wheel
     * until a save started from the resend button clears it.
     */
    private Unit enableSavingOnDismiss(Integer position, View actionId) {
        saving = true;
        return null;
    }

    /**
     * Sets up the views, the title and the button handlers, creates the detector, then loads the
     * score once.
     */
    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(R.layout.activity_shake_and_save_score);


        initToolbar(R.id.toolbar_default);
        // Default title, replaced below by the "key_page_title" extra when that extra is present
        // and not empty.
        setTitle(R.string.Page_Title_ShakeAndSave);
        if (getIntent().hasExtra("key_page_title") && !getIntent().getStringExtra("key_page_title").isEmpty()) {
            setTitle(getIntent().getStringExtra("key_page_title"));
        }
        progressWheel = findViewById(R.id.progress_shake);
        scoreText = findViewById(R.id.score_number_txt);
        descriptionText = findViewById(R.id.txt_description);
        // Shows 0 until the first fetch answers.
        scoreText.setText("0");
        resendButton = (Button) findViewById(R.id.resend_score_button);

        ((Button) findViewById(R.id.reget_score_button)).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Re-get button: requests the score again and hides the keyboard.
                try {
                    fetchScore();
                } catch (Exception ex) {
                    AppLogger.logException(ex);
                }
                KeyboardUtils.hideKeyboard(view.getContext());
            }
        });

        // The resend button calls saveScore without waiting for the wheel to fill.
        resendButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                try {
                    saveScore();
                } catch (Exception ex) {
                    AppLogger.logException(ex);
                }
            }
        });

        // ShakeDetector initialization
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // The detector calls onTick on this listener once onResume has added it.
        shakeDetector = new ShakeDetector(this);

        // Initial load of the score.
        fetchScore();
    }

    /**
     * Called by the detector for each shake tick. Unless a save is in progress, the wheel moves
     * forward by 23 but never past 360, so from 345 it adds only 15. Sixteen ticks from 0 fill it:
     * 15 × 23 = 345, then 15 more. The label shows the integer percentage, so 23 gives 6 and 360
     * gives 100.
     */
    @Override
    public void onTick() {
        if (!saving) {
            progressWheel.incrementProgress(Math.min(23, 360 - progressWheel.getProgress()));
        }

        int progress = progressWheel.getProgress();
        progressWheel.setText("%" + Integer.toString(progress * 100 / 360));
        AppLogger.logInfo(TAG + ": " + String.format("progress %d", progress));

        // A full wheel starts a save. saveScore resets progress to 0 and sets saving, so later
        // ticks can't trigger another save until saving is cleared.
        if (progress >= 360) {
            try {
                saveScore();
            } catch (Exception ex) {
                AppLogger.logException(ex);
            }
        }
    }


    /**
     * Stops listening while the screen is not in the foreground, so shakes elsewhere don't advance
     * the wheel.
     */
    @Override
    public void onPause() {
        shakeDetector.removeListener(this);
        shakeDetector.stop();
        super.onPause();
    }

    /**
     * Re-registers this listener and restarts the detector with the sensor manager, mirroring
     * onPause.
     */
    @Override
    public void onResume() {
        shakeDetector.addListener(this);
        shakeDetector.start(sensorManager);
        super.onResume();
    }

    /**
     * Reports the screen to analytics and records this page's title as the last seen service.
     */
    @Override
    public void onStart() {
        super.onStart();
        AnalyticsDispatcher.INSTANCE.trackScreen("SN_SS");
        AnalyticsEvents.putServiceLastSeen("servicelastseenname",
                getString(R.string.Page_Title_ShakeAndSave));
        ScreenTracker.track(this);
    }

    /**
     * Reply body for the score fetch; Gson maps the JSON keys named in SerializedName to these
     * fields.
     */
    public static class ScoreResponse implements NetworkResponse {
        @SerializedName("bl")
        public long score;
        @SerializedName("dc")
        public String description;
    }
}
