/*
 * Launch screen that checks Google Play services, keeps a GCM registration id tied to the current
 * app version, and picks the next screen. onResume reads the stored id from a private preferences
 * file and clears it if the app version changed. A missing id starts GcmRegisterTask. A stored id
 * that the server has not acknowledged is sent with RegisterPushTokenRequest, but only once the
 * device is activated. A SplashDelayRunnable is posted after splashDuration while the logos
 * animate. openNextScreen routes by activation and registration state.
 */
package com.dorlerio.aspardproject.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.app.SessionManager;
import com.dorlerio.aspardproject.data.AppPreferences;
import com.dorlerio.aspardproject.data.ApiSettings;
import com.dorlerio.aspardproject.dialogs.MessageDialog;
import com.dorlerio.aspardproject.util.FormatUtils;

import net.cyvirel.ap.core.network.requests.RegisterPushTokenRequest;

import java.security.NoSuchAlgorithmException;

public class SplashScreenActivity extends Activity {
    String savedToken;
    private ImageView splashLogo, charLogo;
    private MessageDialog playServicesDialog;
    private RegisterPushTokenRequest registerTask;

    GoogleCloudMessaging cloudMessaging;
    String senderId = "YOUR_GCM_SENDER_ID";
    /**
     * Used as both the post delay and the fade-in length.
     */
    private static int splashDuration = 3000; // 3000 milisecond

    /**
     * Reads this package's versionCode; a NameNotFoundException becomes a RuntimeException.
     */
    static int getAppVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Activated devices go to AppVerificationActivity when verification is required, otherwise to
     * MainActivity. Devices that are not activated go to ActivateDeviceActivity if registered,
     * else to RegisterDeviceActivity.
     */
    static void openNextScreen(SplashScreenActivity activity) {
        activity.startActivity(AppPreferences.isActivated()
                ? AppPreferences.isAppVerificationRequired() ? new Intent(activity, AppVerificationActivity.class)
                : new Intent(activity, MainActivity.class)
                : AppPreferences.isRegistered() ? new Intent(activity, ActivateDeviceActivity.class)
                : new Intent(activity, RegisterDeviceActivity.class));
        activity.finish();
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        activity.finish();
    }

    /**
     * Stores the id together with the current version code so onResume can drop an id saved by
     * another version. commit writes synchronously.
     */
    static void storeRegistrationId(SplashScreenActivity activity, Context context, String registrationId) {
        SharedPreferences prefs = activity.getAppPreferences();
        int versionCode = getAppVersionCode(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(AppPreferences.KEY_REGISTRATION_ID, registrationId);
        editor.putInt("appVersion", versionCode);
        editor.commit();
    }

    /**
     * Sends savedToken, so savedToken must be set first; the callback receives this activity.
     */
    final void startServerRegistration() throws NoSuchAlgorithmException {
        registerTask = new RegisterPushTokenRequest(SplashScreenActivity.this, new ApiSettings(), savedToken);
        registerTask.setCallback(new ServerRegistrationCallback(this, this));
        registerTask.send();
    }

    /**
     * The preferences file is named after this class's simple name, in private mode.
     */
    final SharedPreferences getAppPreferences() {
        return getSharedPreferences(
                SplashScreenActivity.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splashscreen);
        // The session is reset on every creation of the splash screen.
        SessionManager.getInstance(this).reset();
    }

    @Override
    protected void onResume() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        boolean canProceed;
        // canProceed is true only when Play services report SUCCESS; an unrecoverable error also
        // finishes the activity.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                canProceed = false;
            } else {
                finish();
                canProceed = false;
            }
        } else {
            canProceed = true;
        }
        if (canProceed) {
            cloudMessaging = GoogleCloudMessaging.getInstance(this);
            final SharedPreferences prefs = getAppPreferences();
            String registId = prefs.getString(AppPreferences.KEY_REGISTRATION_ID, "");
            if (registId.isEmpty()) {
                registId = "";
            } else {
                //check version
                int savedAppVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
                int currentVersion = getAppVersionCode(this);
                if (savedAppVersion != currentVersion) {
                    registId = "";
                }
            }
            savedToken = registId;
            if (savedToken.isEmpty()) {
                new GcmRegisterTask(this).execute();
            } else {
                //server registration -----------------
                boolean server_ack = getAppPreferences().getBoolean("server_ack", false);
                if (!server_ack && AppPreferences.isActivated()) {
                    try {
                        startServerRegistration();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Posted whether or not either registration has finished.
            new Handler().postDelayed(new SplashDelayRunnable(this), splashDuration);
        } else {
            // Shown when Play services are missing; the two listeners handle confirm and cancel.
            playServicesDialog = new MessageDialog(SplashScreenActivity.this, "",
                    getString(R.string.common_google_play_services_install_text_phone),
                    new PlayServicesConfirmListener(this), 1, new PlayServicesCancelListener(this));
            FormatUtils.showDialog(this, playServicesDialog);
        }
        // The logo animations run in both branches.
        splashLogo = (ImageView) findViewById(R.id.ss_up_logo);
        charLogo = (ImageView) findViewById(R.id.up_char_logo);
        final AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        final Animation up = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        fadeIn.setDuration(splashDuration);
        charLogo.startAnimation(up);
        splashLogo.startAnimation(fadeIn);
        super.onResume();
    }
}
