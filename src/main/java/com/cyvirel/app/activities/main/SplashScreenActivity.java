/*
 * Shows an animated splash logo, makes sure a push messaging registration ID exists, and when the
 * user is registered reports that ID to the server before opening the next screen. onResume starts
 * the animations and an Rx timer that fires on the main thread. The timer checks Play Services and
 * loads the ID kept in private preferences, which is dropped when the app version code changes; if
 * there is none it registers with GCM on a worker thread, and if the server has not acknowledged
 * it, it sends it again. navigateToNextScreen then picks re-verification, the class serviceHandle
 * resolves, or registration, and starts it after a second delay on splashHandler or at once.
 * onPause cancels both the timer and any pending handler post, so leaving the screen stops
 * navigation until the next onResume. onCreate counts launches and reports the first one.
 */
package com.cyvirel.app.activities.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.cyvirel.app.App;
import com.cyvirel.app.activities.APBaseActivity;
import com.cyvirel.app.utils.SharedPreferenceUtil;
import com.dorlerio.aspardproject.app.R;

import f.i.a.d.h.InstallReporter;
import f.i.a.l.b.GCMLogger;
import f.i.a.o.j0.i.ServiceError;
import f.i.a.s.DisplayPolicy;
import f.i.a.y.ServiceCallback;
import f.i.a.y.WebService;
import f.i.a.y.i.f.PushRegistrationService;
import f.j.a.b.BuildSettings;
import f.j.a.b.DistributionUpdater;
import f.j.a.c.ServiceRequest;
import f.j.a.c.HomeView;
import f.j.a.f.ServiceResponse;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import ir.welvotra.android.registration.RegistrationActivity;
import ir.welvotra.android.registration.reverification.ReVerificationActivity;

import reflection.ClassResolver;

import java.util.concurrent.TimeUnit;

public class SplashScreenActivity extends APBaseActivity {

	/**
	 * Used three times: as the logo fade-in duration, as the onResume timer delay and as the
	 * handler delay before navigation. With Play Services available the next screen therefore
	 * opens after about 1500 + 1500 = 3000 ms. It is a mutable static, so a change affects every
	 * instance.
	 */
	public static int splashDelayMillis = 1500;
	/**
	 * Read only on the registered, no-verification path, to resolve the target class for key
	 * -1001. Nothing in this class assigns it, so it must be set before that path runs.
	 */
	public ClassResolver serviceHandle;
	/**
	 * Holds the onResume timer subscription so onPause can cancel it; it is null when no timer is
	 * pending.
	 */
	public Disposable disposable;
	/**
	 * Carries the delayed navigation post; onPause clears every pending post on it with
	 * removeCallbacksAndMessages(null).
	 */
	private final Handler splashHandler = new Handler();
	/**
	 * Filled lazily, either by the timer callback or by the background task when it is still null.
	 */
	public GoogleCloudMessaging gcm;
	/**
	 * Shared by the timer callback, the background registration task and registerWithServer. The
	 * task writes it from a worker thread, and registerWithServer sends whatever value it holds.
	 */
	public String regId;

	/**
	 * Dereferenced without a null check in onResume, so it must be assigned before the first
	 * onResume.
	 */
	public DisplayPolicy displayPolicy;

	// Static accessors used from the anonymous callbacks.
	public static boolean isPlayServicesAvailable(SplashScreenActivity activity) {
		return activity.checkPlayServices();
	}

	/**
	 * Checks that Google Play Services is available on the device. If the
	 * problem can't be resolved by the user, the activity is finished.
	 */
	public final boolean checkPlayServices() {
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		if (resultCode != ConnectionResult.SUCCESS) {
			// A recoverable status returns false without finishing. A non-recoverable one finishes
			// first and also returns false. Either way navigateToNextScreen then starts the next
			// screen with no extra delay.
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				return false;
			}
			else {
				finish();
			}
			return false;
		}
		return true;
	}

    public static GoogleCloudMessaging getGcm(SplashScreenActivity activity) {
        return activity.gcm;
    }

    /**
     * Returns the value just stored, so it can be used inline in an expression.
     */
    public static String setRegistrationId(SplashScreenActivity activity, String regId) {
        activity.regId = regId;
        return activity.regId;
    }

    public static String getRegistrationId(SplashScreenActivity activity) {
        return activity.regId;
    }

	/**
	 * Returns at once; the GCM call itself runs on the app executor.
	 */
	public static void startRegistration(SplashScreenActivity activity) {
		activity.registerInBackground();
	}

    public static void startServerRegistration(SplashScreenActivity activity) {
        activity.registerWithServer();
    }

    public static GoogleCloudMessaging setGcm(SplashScreenActivity activity, GoogleCloudMessaging gcm) {
        activity.gcm = gcm;
        return activity.gcm;
    }

	/* call this method where you want to check user has acknowledged about
    * give his device token to server
    *
    * false: not acknowledged
    * true: acknowledged*/
    public boolean isServerAcknowledged() {
        // Kept in the same private file as the registration ID. It defaults to false, so a fresh
        // install counts as unacknowledged and the timer path will send the ID to the server.
        return getAppPreferences(this).getBoolean("server_ack", false);
    }

    public void setServerAck(boolean ack) {
        SharedPreferences preferences = getAppPreferences(this);
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        preferencesEditor.putBoolean("server_ack", ack);
        // apply() makes the new value visible to later reads right away and writes it to disk
        // asynchronously.
        preferencesEditor.apply();
    }

    /**
     * Gets the current registration ID for application on SharedPreference. If
     * application shows non-empty string it means there is a registration ID.
     * Otherwise, empty string shows that there is no record of registration ID.
     * But, if application has a record for old app version, it will be ignored
     * and empty string is returned!
     *
     * @return registration ID, or empty string if there is no existing
     * registration ID.
     */
    public final String getStoredRegistrationId(Context context) {
        final SharedPreferences prefs = getAppPreferences(context);
        String registrationId = prefs.getString(HomeView.REG_ID_PREF_KEY, "");
        if (registrationId.isEmpty()) {
            return "";
        }
        // Check if app was updated; if so, it must clear the registration ID
        // since the existing regID is not guaranteed to work with the new
        // app version.
        int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
        int currentVersion = getAppVersionCode(context);
        if (registeredVersion != currentVersion) {
            return "";
        }
        return registrationId;
    }

    public static String loadRegistrationId(SplashScreenActivity activity, Context context) {
        return activity.getStoredRegistrationId(context);
    }

    public static void storeRegistrationId(SplashScreenActivity activity, Context context, String regId) {
        activity.saveRegistrationId(context, regId);
    }

    /**
     * Throws a RuntimeException, after logging, if the app's own package cannot be found. Callers
     * do not catch it.
     */
    public static int getAppVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        }
        catch (PackageManager.NameNotFoundException e) {
            GCMLogger.logException(e);
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Stores the registration ID and the app versionCode in the application's
     * {@code SharedPreferences}.
     *
     * @param context   application's context.
     * @param regId registration ID
     */
    public final void saveRegistrationId(Context context, String regId) {
        final SharedPreferences prefs = getAppPreferences(context);
        // The version code is saved next to the ID so that getStoredRegistrationId can discard the
        // ID after an update.
        int appVersion = getAppVersionCode(context);
        String message = "Saving regId on app version " + appVersion;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(HomeView.REG_ID_PREF_KEY, regId);
        editor.putInt("appVersion", appVersion);
        editor.apply();
    }

    /**
     * Gets the shared preferences.
     *
     * @param context context
     * @return application's {@code SharedPreferences}.
     */
    public final SharedPreferences getAppPreferences(Context context) {
        // The file name comes from the class's simple name, so renaming the class would point at a
        // different, empty file and lose the stored ID and acknowledgement. These values are kept
        // apart from the SharedPreferenceUtil keys read elsewhere in this class.
        String fileName = SplashScreenActivity.class.getSimpleName();
        return getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

	public final void navigateToNextScreen() {

        Intent intent;
        // A registered user goes to ReVerificationActivity if the need_verification flag is set.
        // Otherwise the user goes to the resolved class, which receives the splash screen's own
        // extras plus getApInfo=true.
        if (HomeView.isRegistered()) {
            if (SharedPreferenceUtil.getBooleanPreference("need_verification", Boolean.FALSE)) {
                intent = new Intent(this, ReVerificationActivity.class);
            } else {
                intent = new Intent(this, serviceHandle.resolveClass(-1001));
                if (getIntent().getExtras() != null) {
                    intent.putExtras(getIntent().getExtras());
                }
                intent.putExtra("getApInfo", true);
            }
        } else {
            // An unregistered user goes to RegistrationActivity whether or not an activation is
            // pending.
            if (HomeView.hasPendingActivation()) {
                intent = new Intent(this, RegistrationActivity.class);
            } else {
                intent = new Intent(this, RegistrationActivity.class);
            }
        }

        // Play Services is checked a second time here, after the timer. Only on success does
        // navigation wait another splashDelayMillis. When the check fails the next screen opens at
        // once, even if checkPlayServices has already called finish().
        if (checkPlayServices()) {
            final Intent nextIntent = intent;
            // splashHandler is bound to the main thread's Looper, where the activity is created.
            // The onResume timer delivers on the main thread.
            splashHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(nextIntent);
                    overridePendingTransition(R.anim.fade_in_main_activity, R.anim.fade_out);
                    // Finishing keeps the splash screen out of the back stack.
                    finish();
                }
            }, splashDelayMillis);
        } else {
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in_main_activity, R.anim.fade_out);
            finish();
        }

	}

	/**
     * Registers the application with GCM servers asynchronously.
     *
     * The registration ID is then sent to the server when the device is
     * registered, otherwise it is stored in the application's shared preferences.
     */
    public final void registerInBackground() {
        // Runs on the app component's executor instead of the AsyncTask default. The register call
        // blocks, so it must stay off the main thread.
        new AsyncTask<Void, Void, String>() {


            @Override
            public String doInBackground(Void... params) {
                String msg = "";
                try {
                    if (getGcm(SplashScreenActivity.this) == null) {
                        setGcm(SplashScreenActivity.this, GoogleCloudMessaging.getInstance(SplashScreenActivity.this));
                    }
                    setRegistrationId(SplashScreenActivity.this, getGcm(SplashScreenActivity.this).register("YOUR_GCM_SENDER_ID"));
                    msg = "Device registered, registration ID=" + getRegistrationId(SplashScreenActivity.this);
                    msg = "Device registered, registration ID=" + getRegistrationId(SplashScreenActivity.this);
                    // For a registered user the ID is stored only when the server call succeeds
                    // (see onSuccess below). If that call fails, or if register throws, nothing is
                    // stored, so the next launch finds no ID and registers again.
                    if(HomeView.isRegistered()) {
                        startServerRegistration(SplashScreenActivity.this);
                    }else {
                        storeRegistrationId(SplashScreenActivity.this, SplashScreenActivity.this, getRegistrationId(SplashScreenActivity.this));
                    }
                } catch (Exception ex) {
                    msg = "Error :" + ex.getMessage();
                }
                return msg;
            }


            @Override
            public void onPostExecute(String msg) {
                msg += "\n";
            }
        }.executeOnExecutor(App.getComponent().getExecutor());
    }

    /**
     * Sends the current regId field, so regId must already be set. On success it stores the ID
     * with the version code and sets the acknowledgement. On error it changes neither, so the next
     * launch retries while the acknowledgement is still false.
     */
    public final void registerWithServer() {
        ServiceRequest r = new ServiceRequest();
        WebService service = new PushRegistrationService(this, r, regId);
        service.setCallback(new ServiceCallback(this) {
            @Override
            public void onSuccess(String serviceId, ServiceResponse response) {

                storeRegistrationId(SplashScreenActivity.this, SplashScreenActivity.this, getRegistrationId(SplashScreenActivity.this));
                setServerAck(true);
            }

            @Override
            public void onCompleted(ServiceResponse response) {
            }

            @Override
            public void onError(String serviceId, String labelResId, ServiceResponse response, ServiceError error) {

            }
        });
        service.execute();
    }


	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Injection comes first so that injected members are ready before anything below or in
        // onResume uses them.
        App.getComponent().inject(this);

        // Runs before any HomeView.isRegistered or hasPendingActivation call made later in the
        // timer callback.
        HomeView.initialize();
        // Must come before setContentView, because Android rejects window features requested after
        // the content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splashscreen);

        DistributionUpdater.get(this).update();

        // A stored count of 0 marks the first launch. The report sends the distribution code as a
        // string together with a fixed version string.
        int countOfRunning = SharedPreferenceUtil.getIntPreference("count_of_running", 0);
        // first launch of the app
        if (countOfRunning == 0) {
            InstallReporter.reportFirstRun(this, BuildSettings.distributionCode.toString(), "4.4.5");
        }
        // The pre-increment stores the count including this launch: the first launch reads 0,
        // reports, and saves 1.
        SharedPreferenceUtil.setIntPreference("count_of_running", ++countOfRunning);
	}

	@Override
	public void onPause() {
		super.onPause();
        if (disposable != null) {
            disposable.dispose();
            // Setting it to null lets the next onResume start a fresh timer.
            disposable=null;
        }
        // Drops the delayed navigation if the timer has already fired, so the next screen does not
        // open while the splash screen is paused.
        splashHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onResume() {
		// Every resume restarts the animations and the timer, so coming back to this screen
		// repeats the registration check and the navigation.
		super.onResume();
        ImageView ivSSUpLogo = (ImageView) findViewById(R.id.ss_up_logo);
        ImageView ivUpCharLogo = (ImageView) findViewById(R.id.up_char_logo);
        AlphaAnimation fadeInAnimation = new AlphaAnimation(0, 1);
        if (this.displayPolicy.showCharacterLogo()) {
            Animation slideUpFromBotAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
            ivUpCharLogo.startAnimation(slideUpFromBotAnimation);
        }else {
            ivUpCharLogo.setVisibility(View.GONE);
        }
        // The fade-in lasts exactly as long as the timer, so the logo is fully visible when the
        // timer callback runs.
        fadeInAnimation.setDuration(splashDelayMillis);
        ivSSUpLogo.startAnimation(fadeInAnimation);

        // The timer counts on the computation scheduler and delivers on the main thread, which
        // startActivity and the handler post require.
        disposable = Completable.timer(splashDelayMillis, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() {
                        // Without Play Services the registration steps are skipped, but navigation
                        // below still happens.
                        if (isPlayServicesAvailable(SplashScreenActivity.this)) {
                            GCMLogger.log("SplashActivity", "Try for get gcm registeration id");
                            setGcm(SplashScreenActivity.this, GoogleCloudMessaging.getInstance(SplashScreenActivity.this));
                            regId = loadRegistrationId(SplashScreenActivity.this, SplashScreenActivity.this);
                            // Registration runs asynchronously and navigation does not wait for
                            // it. An ID is re-sent only when one exists, has not been acknowledged
                            // and the user is registered.
                            if (regId.isEmpty()) {
                                startRegistration(SplashScreenActivity.this);
                            } else if (!isServerAcknowledged() && HomeView.isRegistered()) {
                                // Only synchronous failures are caught here; a failed server
                                // response is handled by the service callback.
                                try {
                                    startServerRegistration(SplashScreenActivity.this);
                                } catch (Exception ex) {
                                    GCMLogger.logException(ex);
                                }
                            }
                        }
                        // Runs on every path, so the next screen opens whether or not any
                        // registration work started.
                        openNextScreen(SplashScreenActivity.this);
                    }
                });
	}

    public static void openNextScreen(SplashScreenActivity splashScreenActivity) {
        splashScreenActivity.navigateToNextScreen();
    }
}
