/*
 * Drives the device verification screen: it re-requests activation data when the stored validity
 * window has run out, shows the dial code the server returns, and lets the user send the final
 * activation. State is kept in preferenceStore (ai, a_code, a_dial_code, a_valid_time,
 * last_reactivation_time) and in the static verificationInProgress flag. That flag marks a failed
 * re-activation whose retry dialog is still open. onResume checks the window and starts a
 * RetryTimer, which toggles the retry button once per second using the same check; onPause cancels
 * the timer. The static helpers at the end forward to instance members, and the five store getters
 * all return the same preferenceStore.
 */
package com.cyvirel.app.activities.register;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import com.cyvirel.app.activities.main.AboutUsActivity;
import ir.welvotra.android.dashboard.presentation.transactions.TransactionsActivity;

import preferences.PreferenceStore;

import ir.welvotra.android.core.legacy.network.NetworkRequest;
import ir.welvotra.android.core.legacy.network.NetworkResponse;
import ir.welvotra.android.core.legacy.network.RequestParams;
import ir.welvotra.android.core.legacy.network.ResponseListener;
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;

import java.util.Date;

import base.BaseActivity;

import com.dorlerio.aspardproject.app.R;

import errors.ErrorInfo;

import requests.ActivationRequest;
import requests.ReactivationRequest;

import device.DeviceInfoProvider;

import dialogs.AlertDialogFragment;

import app.logging.AppLogger;
import listeners.SafeClickListener;

/**
 * Displays the activation information of the app. A reactivation request is sent to the server
 * whenever the last one is older than the stored {@literal a_valid_time}; its result is stored in
 * the preferences and the dial code is shown to the user.
 * The {@literal activation} request ({@link #requestActivation()}) sends the stored activation
 * data together with the device information. When it succeeds, the activation preferences are
 * cleared and {@literal need_verification} is set to {@code false}.
 *
 * <pre>
 *          seconds since [last_reactivation_time] > [a_valid_time]
 *                 |
 *      +-------------------------+                 onError
 *      |       re-activation     |--------------------------->++
 *      +-------------------------+                             ||
 *                 |                                  retry     ||
 *                onSuccess<-----------------------------------++
 *                 |
 *          +---------------+
 *          |  preferences  |
 *          +---------------+
 *                 |
 *      +-------------------------+
 *      |       activation        |
 *      +-------------------------+
 *                 |
 *              onSuccess
 *                 |
 *       update preferences
 * </pre>
 */
public class AppVerificationActivity extends BaseActivity {
  /**
   * This one instance backs every preference read and write in the class, including those made
   * through the static getters.
   */
  public final PreferenceStore preferenceStore = new PreferenceStore();
  /**
   * Static, so the flag outlives a recreated activity. It is set to true only after a
   * re-activation failure dialog is shown, and it is cleared when that dialog's button is pressed.
   * While it is true, onResume sends no automatic request and the timer keeps the retry button
   * hidden.
   */
  public static volatile boolean verificationInProgress;
  /**
   * Visible only while a dial code is stored or has just been received; hidden again after a
   * failed re-activation.
   */
  public Button dialCodeButton;
  public Button retryButton;
  /**
   * Created in onResume and cancelled in onPause, so no tick runs against a paused screen.
   */
  public CountDownTimer countDownTimer;

  /**
   * Saves the activation data of the response to the preferences and shows the dial code.
   **/
  public final void applyVerificationResponse(NetworkResponse response) {
    // Reads extraData by position: 0 is ai, 1 is a_code, 2 is the dial code and 3 is the validity
    // in seconds. A non-numeric value at 1 or 3, or a shorter array, throws. Values stored before
    // the failing step stay written, and the dial button is left unchanged.
    try {
      preferenceStore.putString("ai", response.getExtraData()[0]);
      preferenceStore.putLong("a_code", Long.parseLong(response.getExtraData()[1]));
      preferenceStore.putString("a_dial_code", response.getExtraData()[2]);
      preferenceStore.putLong("a_valid_time", Long.parseLong(response.getExtraData()[3]));

      dialCodeButton.setText(response.getExtraData()[2]);
      dialCodeButton.setVisibility(View.VISIBLE);
    } catch (Exception ex) {
      AppLogger.logException(ex);
    }
  }

  /**
   * @return {@code true} if more than {@literal a_valid_time} seconds have passed since the last
   * re-activation request
   */
  public final boolean isReactivationDue() {
    /** Time elapsed since last re-activation request */
    long elapsedTimeInMillis = new Date().getTime() - preferenceStore.getLong("last_reactivation_time", 0L);
    // Counts whole seconds by truncating division, so 120999 ms counts as 120 s. With no stored
    // last_reactivation_time the default of 0 makes the elapsed time equal the full epoch time, so
    // the first check is due unless a_valid_time exceeds that.
    long elapsedTimeInSeconds = elapsedTimeInMillis / 1000;
    // The comparison is strict: with a_valid_time 120, an elapsed 120 s is not yet due and 121 s
    // is. A missing a_valid_time defaults to 0, which makes any elapsed full second due.
    return elapsedTimeInSeconds > preferenceStore.getLong("a_valid_time", 0L);
  }

  /**
   * Sends the stored {@literal ai} and {@literal a_code} together with the device information to
   * activate the app.
   */
  public final synchronized void requestActivation() {
    // Loading is switched on before the request is built and switched off in onSuccess.
    setLoading(true);
    DeviceInfoProvider deviceInfo = DeviceInfoProvider.getInstance(getApplication());
    String ai = preferenceStore.getString("ai");
    // The values are positional, so inserting one shifts every later position. ai is sent behind a
    // fixed prefix, or "0" when none is stored, and a_code is 0 when absent. Tablets are flagged
    // "2" and other devices "1".
    NetworkRequest activationRequest = new ActivationRequest(this, new RequestParams<>(),
        new String[] { "2;" + (ai == null ? "0" : ai), preferenceStore.getLong("a_code", 0L) + "",
            DeviceInfoProvider.getDeviceId(getApplication(), preferenceStore), "1",
            deviceInfo.getAppVersion(), (deviceInfo.isTablet() ? "2" : "1"),
            deviceInfo.getOsVersion(), deviceInfo.getDeviceModel(), deviceInfo.getManufacturer(),
            deviceInfo.getScreenSize() });
    try {
      activationRequest.setListener(new ResponseListener(this) {
        @Override public void onSuccess(NetworkResponse response) {

          // Each callback returns early once the activity is finishing, so no view or dialog is
          // touched after finish.
          if (isFinishing()) return;

          setLoading(false);
        }

        @Override public void onFailure(String message, String details, NetworkResponse rawResponse,
            ErrorInfo errorInfo) {
          if (isFinishing()) return;
          AlertDialogFragment.create(2, getString(R.string.ap_general_failed_title), message,
              getString(R.string.ap_general_confirm))
              .show(getSupportFragmentManager(), "");
        }

        // Apart from the cleared values, the device identifier is flagged as updated. ai is left
        // in place, and the screen then closes itself.
        @Override public void onResponse(String message, NetworkResponse rawResponse) {

          if (isFinishing()) return;

          getDeviceStore(AppVerificationActivity.this).putBoolean("device_identifier_updated", true);
          getActivationStore(AppVerificationActivity.this).putLong("a_code", 0L);
          getDialCodeStore(AppVerificationActivity.this).putString("a_dial_code", "");
          getValidTimeStore(AppVerificationActivity.this).putLong("a_valid_time", 0L);
          getVerificationStore(AppVerificationActivity.this).putBoolean("need_verification", false);
          AppVerificationActivity.this.finish();
        }
      });
      activationRequest.execute();
    } catch (Exception ex) {
      AppLogger.logException(ex);
    }
  }

  /**
   * Sends a re-activation request to the server.
   * If the successful response carries a description, it is shown to the user first and the
   * received activation data is applied once the dialog is confirmed; otherwise it is applied
   * right away. On failure the user may retry the request.
   */
  public final synchronized void requestReactivation() {
    setLoading(true);
    NetworkRequest reactivationRequest =
        new ReactivationRequest(this, new RequestParams<>(), new String[] { "0" });

    try {
      reactivationRequest.setListener(new ResponseListener(this) {
        @Override public void onSuccess(NetworkResponse response) {
          if (isFinishing()) return;

          setLoading(false);
        }

        @Override public void onFailure(String message, String details, NetworkResponse rawResponse,
            ErrorInfo errorInfo) {

          if (isFinishing()) return;

          // Hides the dial button so that no code is offered for dialing while the retry dialog is
          // shown.
          dialCodeButton.setVisibility(View.GONE);
          AlertDialogFragment dialog = AlertDialogFragment.createWithCancel(2,
              getString(R.string.ap_general_failed_title), message,
              getString(R.string.ap_general_retry), getString(R.string.ap_general_cancel));
          // Clearing the flag before resending lets onResume and the timer treat the new request
          // as not failed; a repeat failure sets the flag again below.
          dialog.setOnButtonClickListener((btnIndex, tag) -> {
            verificationInProgress = false;

            requestReactivation();

            return null;
          });

          dialog.show(getSupportFragmentManager(), "");

          // While this stays true, onResume sends nothing automatically and the timer keeps the
          // retry button hidden, so the dialog is the only way to resend.
          verificationInProgress = true;
        }

        @Override public void onResponse(String message, NetworkResponse rawResponse) {

          if (isFinishing()) return;

          // A non-blank description is shown first, and the data is applied only when the dialog
          // button is pressed. With a blank description the data is applied at once; with a null
          // response the apply step throws inside its own try and is only logged.
          if (rawResponse != null
              && rawResponse.getDescription() != null
              && !rawResponse.getDescription().trim().isEmpty()) {
            AlertDialogFragment dialog =
                AlertDialogFragment.create(1, getString(R.string.ap_general_success_title),
                    rawResponse.getDescription(), getString(R.string.ap_general_confirm));

            dialog.setOnButtonClickListener((integer, o) -> {
                onVerificationResponse(AppVerificationActivity.this, rawResponse);
                return null;
            });
            dialog.show(getSupportFragmentManager(), "");
          } else {
            applyVerificationResponse(rawResponse);
          }
        }
      });
      // The timestamp is written before executing, so the validity window restarts at send time
      // whether or not the request succeeds.
      preferenceStore.putLong("last_reactivation_time", new Date().getTime());
      reactivationRequest.execute();
    } catch (Exception e) {
      AppLogger.logException(e);
    }
  }

  @Override public void onCreateContent(Bundle savedInstanceState) {
    super.onCreateContent(savedInstanceState);

    if (getSupportActionBar() != null) {
      getSupportActionBar().hide();
    }

    setContentView(R.layout.activity_app_verification);

    dialCodeButton = (Button) findViewById(R.id.btn_activation_dial_code);
    retryButton = (Button) findViewById(R.id.btn_retry_request_to_register);

    APStickyBottomButton activationButton =
        (APStickyBottomButton) findViewById(R.id.btn_activation);

    findViewById(R.id.item1_container).setOnClickListener(new SafeClickListener() {
      @Override public void onSafeClick(View view) {
        Intent intent = new Intent(AppVerificationActivity.this, AboutUsActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
      }
    });

    findViewById(R.id.item2_container).setOnClickListener(new SafeClickListener() {
      @Override public void onSafeClick(View view) {
        Intent intent = new Intent(AppVerificationActivity.this, TransactionsActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
      }
    });

    // Read for the initial display. The dial button reads the stored dial code again on each click.
    final String dialCode = preferenceStore.getString("a_dial_code");
    if (dialCode != null && !dialCode.trim().isEmpty()) {
      dialCodeButton.setText(dialCode);
      dialCodeButton.setVisibility(View.VISIBLE);
    } else {
      dialCodeButton.setVisibility(View.GONE);
    }
    dialCodeButton.setOnClickListener(new SafeClickListener() {
      @Override public void onSafeClick(View view) {
        String currentDialCode = preferenceStore.getString("a_dial_code");
        if (currentDialCode != null && !currentDialCode.trim().isEmpty()) {
          // A raw # in a tel: URI would start the fragment and cut the number short, so each # is
          // percent-encoded before parsing.
          String escapedCode = currentDialCode.replace("#", Uri.encode("#"));
          Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + escapedCode));
          startActivityForResult(intent, 1);
        }
      }
    });

    activationButton.setOnClickListener(new SafeClickListener() {
      @Override public void onSafeClick(View v) {
        onActivationClicked(AppVerificationActivity.this);
      }
    });

    retryButton.setOnClickListener(new SafeClickListener() {
      @Override public void onSafeClick(View v) {
        // Hides the button so one press sends one request. If this timer has already finished, no
        // more ticks run, so the button stays hidden until onResume starts a new timer.
        getRetryButton(AppVerificationActivity.this).setVisibility(View.GONE);
        startReactivation(AppVerificationActivity.this);
      }
    });
  }

  @Override public void onResume() {
    super.onResume();
    // Runs on every return to the screen, including after the dialer opened from the dial button.
    // A request is sent only when the window has passed and no failed request is waiting for a
    // retry.
    if (isReactivationDue() && !isVerificationInProgress()) {
      requestReactivation();
    }

    // Cancels any timer left from an earlier resume so that only one runs at a time.
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }

    // The countdown lasts a_valid_time seconds as read at resume and ticks every second; a value
    // saved by a later response takes effect only at the next onResume. With a_valid_time 0 the
    // timer has no duration, and CountDownTimer calls onFinish at once.
    countDownTimer =
        new RetryTimer(1000L * preferenceStore.getLong("a_valid_time", 0L), 1000L);
    countDownTimer.start();
  }

  @Override public void onPause() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
    super.onPause();
  }

  @Override public void onBackPressed() {
    /* Intentionally left blank to prevent any back navigation */
  }

  /** Shows the retry button once a re-activation is due and none is pending. */
  private class RetryTimer extends CountDownTimer {

    public RetryTimer(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    /**
     * Each second the button follows the same check as onResume: it is visible once the window has
     * passed and no failed request is pending, and hidden otherwise.
     */
    @Override public void onTick(long millisUntilFinished) {
      try {
        if (isReactivationDueFor(AppVerificationActivity.this)
            && !isVerificationInProgress()) {
          getRetryButton(AppVerificationActivity.this).setVisibility(View.VISIBLE);
        } else {
          getRetryButton(AppVerificationActivity.this).setVisibility(View.GONE);
        }
      } catch (Exception e) {
        AppLogger.logException(e);
      }
    }

    @Override public void onFinish() {
      try {
        // At the end of the window the button is shown unless a failed request awaits retry.
        if (!isVerificationInProgress()) {
          getRetryButton(AppVerificationActivity.this).setVisibility(View.VISIBLE);
        }
      } catch (Exception ex) {
        AppLogger.logException(ex);
      }
    }
  }

  /**
   * All five store getters return the single preferenceStore; their separate names do not mean
   * separate storage.
   */
  public static PreferenceStore getDeviceStore(AppVerificationActivity appVerificationActivity) {
    return appVerificationActivity.preferenceStore;
  }

  public static PreferenceStore getDialCodeStore(AppVerificationActivity appVerificationActivity) {
    return appVerificationActivity.preferenceStore;
  }

  public static PreferenceStore getValidTimeStore(AppVerificationActivity appVerificationActivity) {
    return appVerificationActivity.preferenceStore;
  }

  public static PreferenceStore getActivationStore(AppVerificationActivity appVerificationActivity) {
    return appVerificationActivity.preferenceStore;
  }

  public static PreferenceStore getVerificationStore(
      AppVerificationActivity appVerificationActivity) {
    return appVerificationActivity.preferenceStore;
  }

  public static Button getRetryButton(AppVerificationActivity appVerificationActivity) {
    return appVerificationActivity.retryButton;
  }

  public static Button getDialCodeButton(AppVerificationActivity appVerificationActivity) {
    return appVerificationActivity.dialCodeButton;
  }

  /**
   * Assigns the shared flag and returns the value just set.
   */
  public static boolean setVerificationInProgress(boolean verificationInProgress) {
    return AppVerificationActivity.verificationInProgress = verificationInProgress;
  }

  /**
   * These static entry points, used from listeners and click handlers, each forward straight to
   * the matching instance member of the given activity.
   */
  public static void onVerificationResponse(AppVerificationActivity appVerificationActivity,
      NetworkResponse response) {
    appVerificationActivity.applyVerificationResponse(response);
  }

  public static void startReactivation(AppVerificationActivity appVerificationActivity) {
    appVerificationActivity.requestReactivation();
  }

  public static boolean isReactivationDueFor(
      AppVerificationActivity appVerificationActivity) {
    return appVerificationActivity.isReactivationDue();
  }

  public static boolean isVerificationInProgress() {
    return AppVerificationActivity.verificationInProgress;
  }

  public static void onActivationClicked(
      AppVerificationActivity appVerificationActivity) {
    appVerificationActivity.requestActivation();
  }
}
