/*
 * Shows a pattern-lock screen that lets the user through when the hash of the drawn pattern equals
 * the stored one, or when fingerprint authentication succeeds. Each wrong pattern lowers a try
 * count kept in AppPreferences through AppLock; at zero it stores a lockout start time and runs a
 * countdown that keeps the pattern view disabled. onCreate gets the preference injected, binds the
 * views, then calls updatePatternLockState to restore any lockout left from an earlier launch.
 * onStart and onStop begin and end fingerprint listening, and the "arg_from_settings" extra
 * decides the result code and what back does.
 */
package ir.welvotra.android.core.security.lock;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.List;

import com.dorlerio.aspardproject.app.R;
import app.common.android.core.base.crypto.HashUtils;
import app.common.android.core.base.di.AppLockComponent;
import app.common.android.core.base.di.ComponentHolder;
import app.common.android.core.base.di.CoreComponent;
import app.common.android.core.base.locale.LanguageManager;
import app.common.android.core.base.locale.LanguageProvider;
import app.common.android.core.fingerprint.FingerprintHelper;
import app.common.android.core.storage.AppPreferences;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AppLockActivity extends AppCompatActivity implements PatternLockViewListener {
    public static final Companion Companion = new Companion();
    public PatternLockView patternLockView;
    public TextView remainingAttemptsCountTextView;
    /**
     * Kept so onDestroy can cancel a running lockout countdown.
     */
    public CountDownTimer countDownTimer;
    /**
     * Replaced on each startFingerprintAuth, so stopFingerprintAuth stops the most recent helper.
     */
    public FingerprintHelper fingerprintHelper;
    /**
     * When true, a pattern unlock returns RESULT_OK and back finishes only this activity.
     */
    public boolean fromSettings;
    public TextView titleTextView;
    /**
     * Set by config.inject in onCreate, and every AppLock read or write of the try state goes
     * through it.
     */
    public AppPreferences preference;

    public static final class Companion {

        public Companion() {
        }

        public final Intent createIntent(Context context) {
            Intent intent = new Intent(context, AppLockActivity.class);
            // NEW_TASK lets callers start this screen from a context that is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // The current resources' configuration is applied instead of the requested one
        try {
            Resources res = getResources();
            super.applyOverrideConfiguration(res.getConfiguration());
        } catch (Exception e) {
            // The exception is only printed, so the activity carries on without the override.
            e.printStackTrace();
        }
    }

    @Override
    public void attachBaseContext(final Context newBase) {
        LanguageProvider repositoryHolder = LanguageManager.Companion.getProvider();
        Context resoureContext = null;
        if (repositoryHolder != null) {
            resoureContext = repositoryHolder.getContext();
        }
        // Falls back to newBase when there is no provider or the provider gives no context.
        super.attachBaseContext(resoureContext != null ? resoureContext : newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_lock);

        LanguageProvider repositoryHolder = LanguageManager.Companion.getProvider();
        if (repositoryHolder != null) {
            Window window = getWindow();
            // Runs after setContentView, so the inflated views under the content root already
            // exist.
            repositoryHolder.applyToView(window.getDecorView()
                    .findViewById(android.R.id.content));
        }
        // Let the component inject this activity, if one is available
        CoreComponent facade = ComponentHolder.getComponent();
        if (facade != null) {
            AppLockComponent config = facade.appLockComponent();
            if (config != null) {
                config.inject(this);
            }
        }
        fromSettings = getIntent().getBooleanExtra("arg_from_settings", false);
        bindViews();
        // The listener is added before updatePatternLockState, which may disable the view for a
        // lockout.
        patternLockView.addPatternLockListener(this);
        updatePatternLockState();
    }

    public final void bindViews() {
        {
            View findViewById = findViewById(R.id.tv_title);
            titleTextView = (TextView) findViewById;
        }
        {
            View findViewById = findViewById(R.id.pattern_lock_view);
            patternLockView = (PatternLockView) findViewById;
        }
        {
            View findViewById = findViewById(R.id.tv_remaining_attempts_count);
            remainingAttemptsCountTextView = (TextView) findViewById;
        }
    }

    public final void updatePatternLockState() {
        // This toast is only a hint; listening itself starts in onStart.
        if (AppLock.INSTANCE.isFingerprintEnabled(preference)) {
            Toast.makeText(this, R.string.sp_touch_sensor_to_unlock, Toast.LENGTH_SHORT).show();
        }
        // A stored count of zero means a lockout began earlier. With 30000 ms of penalty left, the
        // timer starts at 30000 and the title counts down from 30.
        if (getRemainingAttempts() == 0) {
            patternLockView.setEnabled(false);
            // If the penalty has already passed, the count is cleared and the view re-enabled
            // without a timer.
            if (AppLock.INSTANCE.isPenaltyExpired(preference, SystemClock.elapsedRealtime())) {
                patternLockView.setEnabled(true);
                titleTextView.setText(R.string.sp_enter_pattern_to_unlock);
                AppLock.INSTANCE.clearRemainingTryCount(preference);
            } else {
                startLockoutTimer(AppLock.INSTANCE.getRemainingPenaltyMillis(preference,
                        SystemClock.elapsedRealtime()));
            }
        } else {
            patternLockView.setEnabled(true);
            titleTextView.setText(R.string.sp_enter_pattern_to_unlock);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fingerprint use is limited to API 23 and later; stopFingerprintAuth uses the same check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (AppLock.INSTANCE.isFingerprintEnabled(preference)) {
                startFingerprintAuth();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopFingerprintAuth();
    }

    public final void startFingerprintAuth() {
        // The callback is an inner class, so it can set this activity's result and finish it.
        fingerprintHelper = new FingerprintHelper(this, new FingerprintCallback());
        // No cancellation signal of the caller's: the helper makes its own.
        fingerprintHelper.startListening(null);
    }

    public final void stopFingerprintAuth() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Null when listening never started, for example on older APIs or with fingerprint
            // turned off.
            if (fingerprintHelper != null) {
                fingerprintHelper.stopListening();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Opened from settings, back returns to the caller without setting a result. Otherwise
        // finishAffinity also closes the activities beneath it in the task, so backing out does
        // not get past the lock.
        if (fromSettings) {
            finish();
        } else {
            finishAffinity();
        }
    }

    public final void startLockoutTimer(long penaltyDuration) {
        // Counts down the lockout in seconds, then re-enables the pattern view
        countDownTimer = new CountDownTimer(penaltyDuration, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // UI updates are skipped once the activity is destroyed.
                if (isActivityDestroyed()) {
                    return;
                }
                if (millisUntilFinished == 0) {
                    return;
                }
                titleTextView.setText(getString(R.string.sp_wrong_pattern_attempts_title,
                        millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                if (isActivityDestroyed()) {
                    return;
                }
                titleTextView.setText(R.string.sp_enter_pattern_to_unlock);
                patternLockView.setEnabled(true);
                AppLock.INSTANCE.clearRemainingTryCount(getPreference());
            }

        };
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            // Cancelling stops onTick and onFinish from running after the activity is gone.
            countDownTimer.cancel();
        }
        countDownTimer = null;
        super.onDestroy();
    }

    /**
     * onStarted, onCleared and onProgress are empty because only a finished pattern is checked.
     */
    @Override
    public void onStarted() {

    }

    @Override
    public void onCleared() {

    }

    @Override
    public void onProgress(List<PatternLockView.Dot> list) {

    }

    @Override
    public void onComplete(List<PatternLockView.Dot> list) {
        // Compare the stored hash with the hash of the drawn pattern
        boolean isAuthenticated = Intrinsics.areEqual(
                AppLock.INSTANCE.getPatternHash(preference),
                HashUtils.hash(this, CollectionsKt.joinToString(list, ", ", "", "", -1, "...", PatternDotToString.INSTANCE)));
        // RESULT_OK is set only for the settings flow; resetTryState runs before finish in both
        // cases.
        if (isAuthenticated) {
            if (fromSettings) {
                setResult(RESULT_OK);
            }
            AppLock.INSTANCE.resetTryState(preference);
            finish();
        } else {
            // The decrement is persisted, so going from 3 to 2 leaves 2 even if the activity is
            // recreated.
            setRemainingAttempts(getRemainingAttempts() - 1);
            getRemainingAttempts();
            if (getRemainingAttempts() == 0) {
                // The start time is stored and the penalty count increased before
                // getRemainingPenaltyMillis is called, both using the elapsedRealtime clock.
                setLockoutStartTime(SystemClock.elapsedRealtime());
                patternLockView.setEnabled(false);
                remainingAttemptsCountTextView.setText("");
                AppLock.INSTANCE.incrementContiguousPenaltyCount(preference);
                startLockoutTimer(
                        AppLock.INSTANCE.getRemainingPenaltyMillis(
                                preference, SystemClock.elapsedRealtime()));
            } else {
                remainingAttemptsCountTextView.setText(
                        getString(R.string.sp_remaining_attempts_count, getRemainingAttempts()));
            }
            // Both failure branches end with this toast and a cleared pattern.
            Toast.makeText(this, getString(R.string.sp_invalid_pattern), Toast.LENGTH_SHORT).show();
            patternLockView.clearPattern();
        }
    }

    public final AppPreferences getPreference() {
        return preference;
    }

    public final int getRemainingAttempts() {
        return AppLock.INSTANCE.getRemainingTryCount(preference);
    }

    public final void setRemainingAttempts(int remainingTryCount) {
        AppLock.INSTANCE.setRemainingTryCount(preference, remainingTryCount);
    }

    /**
     * A boxed Long is passed on to AppLock.setLastWrongTryTime.
     */
    public final void setLockoutStartTime(Long lastWrongTryTime) {
        AppLock.INSTANCE.setLastWrongTryTime(preference, lastWrongTryTime);
    }

    public final boolean isActivityDestroyed() {
        // isDestroyed needs API 17; before that, isFinishing is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return isDestroyed();
        } else {
            return isFinishing();
        }
    }

    /**
     * Maps FingerprintHelper results onto this screen. Success returns RESULT_OK whatever
     * fromSettings is, unlike the pattern path. Unknown-finger and too-many-attempts results only
     * show a toast, and any other result is ignored.
     */
    private final class FingerprintCallback implements Function1<FingerprintHelper.FingerprintResult, Unit> {

        public FingerprintCallback() {

        }

        @Override
        public Unit invoke(FingerprintHelper.FingerprintResult fingerprintResult) {
            if (Intrinsics.areEqual(fingerprintResult, FingerprintHelper.FingerprintResult.Success.INSTANCE)) {
                setResult(RESULT_OK);
                AppLock.INSTANCE.resetTryState(preference);
                finish();
            } else if (Intrinsics.areEqual(fingerprintResult, FingerprintHelper.FingerprintResult.UnknownFinger.INSTANCE)) {
                Toast.makeText(AppLockActivity.this, getString(R.string.sp_unknown_finger),
                        Toast.LENGTH_SHORT).show();
            } else if (Intrinsics.areEqual(fingerprintResult, FingerprintHelper.FingerprintResult.TooManyAttempts.INSTANCE)) {
                Toast.makeText(AppLockActivity.this, getString(R.string.sp_too_many_attempts),
                        Toast.LENGTH_SHORT).show();
            }
            return Unit.INSTANCE;
        }

    }

}
