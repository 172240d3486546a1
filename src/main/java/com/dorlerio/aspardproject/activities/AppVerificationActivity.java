/*
 * Runs the device-verification screen. Each time the screen resumes, it asks the server for a new
 * verification code if the last request is older than the configured timeout and none is in
 * progress, then restarts a countdown for that timeout. onCreate binds labels and buttons with the
 * app fonts, shows the dial-code button only for a stored non-blank code, and attaches click
 * listeners. requestVerificationCode and startRegistration both raise the loading overlay, build a
 * request with ApiSettings and pass this activity to a response listener. The request time stored
 * in AppSettings is what isVerificationExpired measures against.
 */
package com.dorlerio.aspardproject.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorlerio.aspardproject.app.MyApplication;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.ApiSettings;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.device.DeviceInfo;
import com.dorlerio.aspardproject.listeners.ClickBlocker;
import com.dorlerio.aspardproject.util.AppFonts;
import com.dorlerio.aspardproject.views.ProgressbarContainer;

import net.cyvirel.ap.client.requests.verification.RegisterDeviceRequest;
import net.cyvirel.ap.client.requests.verification.VerificationCodeRequest;

import java.util.Date;

public class AppVerificationActivity extends CSActivity {
    private TextView verificationLabel;
    private TextView verificationLabel2;
    private TextView verificationLabel3;
    private Button activationButton;
    private TextView item1Name;
    private TextView item2Name;
    private CountDownTimer countDownTimer;
    Dialog dialog;
    Button dialCodeButton;
    Button retryButton;
    /**
     * onResume reads this so that a code request is not started while another is running; being
     * static, it is shared by every instance of this activity.
     */
    static volatile boolean requestInProgress = false;

    @Override
    protected void onResume() {
        super.onResume();
        // With a 60 s timeout and a last request 90 000 ms ago, 90 > 60 and a new code is
        // requested; at exactly 60 s it is not, because the test is strict.
        if (isVerificationExpired() && !requestInProgress)
            requestVerificationCode();
        // Any earlier timer is cancelled and a new one runs the full timeout; the timeout is in
        // seconds, hence the * 1000.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new VerificationCountDownTimer(this,
                AppSettings.getVerificationTimeout() * 1000L);
        countDownTimer.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The base onCreate installs and shows a custom action bar; this screen hides it again.
        if (super.getDelegate().getSupportActionBar() != null)
            super.getDelegate().getSupportActionBar().hide();
        AppSettings.init(this);
        setContentView(R.layout.first_activity_app_verification);
        findViewById(R.id.loading_progressbar);

        // The field belongs to the base class, whose onBackPressed ignores back presses while this
        // overlay is visible.
        loadingContainer = (ProgressbarContainer) findViewById(R.id.loading_container);

        item1Name = (TextView) findViewById(R.id.item1_name);
        item1Name.setTypeface(AppFonts.textTypeface);
        item2Name = (TextView) findViewById(R.id.item2_name);
        item2Name.setTypeface(AppFonts.textTypeface);

        verificationLabel = (TextView) findViewById(R.id.txt_verification_application_label);
        verificationLabel.setTypeface(AppFonts.textTypeface);
        verificationLabel2 = (TextView) findViewById(R.id.txt_verification_application_label_2);
        verificationLabel2.setTypeface(AppFonts.textTypeface);
        verificationLabel3 = (TextView) findViewById(R.id.txt_verification_application_label_3);
        verificationLabel3.setTypeface(AppFonts.textTypeface);
        dialCodeButton = (Button) findViewById(R.id.btn_activation_dial_code);
        dialCodeButton.setTypeface(AppFonts.buttonTypeface);
        retryButton = (Button) findViewById(R.id.btn_retry_request_to_register);
        retryButton.setTypeface(AppFonts.buttonTypeface);
        activationButton = (Button) findViewById(R.id.btn_activation);
        activationButton.setTypeface(AppFonts.buttonTypeface);


        findViewById(R.id.item1_container).setOnClickListener(
                new ItemOneClickListener(this));


        findViewById(R.id.item2_container).setOnClickListener(
                new ItemTwoClickListener(this));


        // A code of only spaces counts as blank because of trim(), so the button is hidden.
        if (AppSettings.getDialCode() != null && !AppSettings.getDialCode().trim().isEmpty()) {
            dialCodeButton.setText(AppSettings.getDialCode());
            dialCodeButton.setVisibility(View.VISIBLE);
        } else {
            dialCodeButton.setVisibility(View.GONE);
        }
        // The listener is attached even when the button is hidden, so showing the button later
        // needs no extra wiring.
        dialCodeButton.setOnClickListener(new DialCodeClickListener(this));

        activationButton.setOnClickListener(
                new ActivationClickListener(this));

        retryButton.setOnClickListener(
                new RetryClickListener(this));


    }

    @Override
    public void onBackPressed() {


        // When back is disabled the press does nothing; otherwise the base handler runs, which
        // still ignores it while the loading overlay is up.
        if (AppSettings.isBackDisabled()) {
            // back navigation is blocked on this screen
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The base onCreate calls initViews before this class has set its layout, so views are bound
     * in onCreate after setContentView instead.
     */
    @Override
    protected final void initViews() {

    }

    @Override
    protected final void initData() {

    }

    /**
     * The overlay is raised above all views and given a ClickBlocker, so taps cannot reach the
     * screen while the request runs.
     */
    final synchronized void requestVerificationCode() {

        loadingContainer.bringToFront();
        loadingContainer.invalidate();
        loadingContainer.setOnClickListener(new ClickBlocker());
        loadingContainer.setVisibility(View.VISIBLE);

        VerificationCodeRequest aAVerificationRequest =
                new VerificationCodeRequest(this, new ApiSettings(),
                        new String[]{"0"});
        try {
            aAVerificationRequest.setOnResponseListener(new VerificationResponseListener(this, this));
            // The time is stored before send(), so a send that throws still restarts the expiry
            // window measured by isVerificationExpired.
            AppSettings.setLastVerificationRequestTime(new Date().getTime());
            aAVerificationRequest.send();
        } catch (Exception e) {

            // Send failures are printed, not rethrown, and the overlay is hidden again.
            e.printStackTrace();
            loadingContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Registers the device using the stored registration code and number; uses the same overlay
     * handling as requestVerificationCode.
     */
    final synchronized void startRegistration() {

        loadingContainer.bringToFront();
        loadingContainer.invalidate();
        loadingContainer.setOnClickListener(new ClickBlocker());
        loadingContainer.setVisibility(View.VISIBLE);

        // Parameters in order: "2;" joined to the registration code, registration number, device
        // id, "1", device model, "2" on a tablet layout or "1" otherwise, OS version, app version
        // code.
        RegisterDeviceRequest aAVerificationRequest =
                new RegisterDeviceRequest(this, new ApiSettings(),
                        new String[]{"2;" + String.valueOf(AppSettings.getRegistrationCode()),
                                String.valueOf(AppSettings.getRegistrationNumber()),
                                DeviceInfo.getDeviceId(), "1",
                                MyApplication.getDeviceInfo().getModel(),
                                MyApplication.isTabletLayout(this) ? "2" : "1",
                                MyApplication.getDeviceInfo().getOsVersion(),
                                String.valueOf(AppSettings.appVersionCode)});
        try {
            aAVerificationRequest.setOnResponseListener(new RegistrationResponseListener(this, this));
            aAVerificationRequest.send();
        } catch (Exception e) {

            // Unlike a code request, a failed registration leaves the stored request time
            // untouched.
            e.printStackTrace();
            loadingContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Elapsed milliseconds are truncated to whole seconds, so 59 999 ms counts as 59 s.
     */
    static boolean isVerificationExpired() {
        return (new Date().getTime() - AppSettings
                .getLastVerificationRequestTime()) / 1000L > AppSettings.getVerificationTimeout();
    }

}
