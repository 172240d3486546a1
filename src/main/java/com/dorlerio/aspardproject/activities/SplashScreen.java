package com.dorlerio.aspardproject.activities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.AdParams;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.dialogs.MessageDialog;
import com.dorlerio.aspardproject.network.callback.RequestCallback;
import com.dorlerio.aspardproject.network.requests.common.GcmRegistrationRequest;
import com.dorlerio.aspardproject.util.FormatUtils;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

/**
 * This class runs at the beginning of each application start and shows the
 * splash screen.
 * 
 */

public class SplashScreen extends Activity {

	/**
	 * Used both as the time before the splash finishes and as the fade-in duration of the
	 * background logo, so both end at about the same moment.
	 */
	private static int SPLASH_DELAY_MS = 3000;

	// App's background image.
	private ImageView ssUpLogo;

	// character logo
	private ImageView upCharLogo;

	private MessageDialog dialog;

	private GcmRegistrationRequest registrationTask;

	String registrationId;

	GoogleCloudMessaging gcm;

	String SENDER_ID = "YOUR_GCM_SENDER_ID";

	/**
	 * Gets the current registration ID for application on GCM service, if there
	 * is one.
	 * <p>
	 * If result is empty, the app needs to register.
	 * 
	 * @return registration ID, or empty string if there is no existing
	 *         registration ID.
	 */
	private String getStoredRegistrationId(Context context) {
		final SharedPreferences prefs = getGcmPreferences(context);
		// Get registrationID from SharedPreferences or return empty string.
		String regId = prefs
				.getString(AppSettings.REGISTRATION_ID_KEY, "");
		// An empty string means the caller must register. onResume tests isEmpty on the result.
		if (regId.isEmpty()) {
			Log.i("SplashScreen", "Registration not found.");
			return "";
		}

		// Check if app was updated; if so, it must clear the registration ID
		// since the existing regID is not guaranteed to work with the new
		// app version.
		int storedVersion = prefs.getInt("appVersion",
				Integer.MIN_VALUE);
		int currentVersion = getAppVersion(context);
		if (storedVersion != currentVersion) {
			Log.i("SplashScreen", "App version changed.");
			return "";
		}
		return regId;
	}

	/**
	 * Stores the registration ID and the app versionCode in the application's
	 * {@code SharedPreferences}.
	 * 
	 * @param regId
	 *            registration ID
	 */
	final void storeRegistrationId(Context context, String regId) {
		// Saves the ID together with the current version code so getStoredRegistrationId can
		// reject it after an app update. commit writes synchronously.
		final SharedPreferences prefs = getGcmPreferences(context);
		int appVersion = getAppVersion(context);
		Log.i("SplashScreen", "Saving regId on app version " + appVersion);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(AppSettings.REGISTRATION_ID_KEY, regId);
		editor.putInt("appVersion", appVersion);
		editor.commit();
	}

	/**
	 * Check the device to make sure it has the Google Play Services APK. If it
	 * doesn't and the error cannot be resolved by the user, finish the
	 * activity.
	 */
	private boolean checkPlayServices() {
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		// A recoverable error returns false without finishing, so onResume shows the install
		// dialog. An unrecoverable one finishes the activity and still returns false, so the
		// dialog is built too.
		if (resultCode != ConnectionResult.SUCCESS) {
			if (!GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				Log.i("SplashScreen", "This device is not supported.");
				finish();
			}
			return false;
		}
		return true;
	}

	/**
	 * @return Application's {@code SharedPreferences}.
	 */
	private SharedPreferences getGcmPreferences(Context context) {
		// Registration data lives in its own preferences file named after this class, apart from
		// the default preferences used by settings. Renaming the class changes the file and loses
		// any stored ID.
		return getSharedPreferences(SplashScreen.class.getSimpleName(),
				Context.MODE_PRIVATE);
	}

	private void registerInBackground() {
		// gcm.register blocks on the network, so it runs off the main thread. On IOException
		// registrationId keeps its previous value and the error is logged. A new ID is stored,
		// then sent to the server from onPostExecute on the main thread.
		new AsyncTask() {

			@Override
			protected Object doInBackground(Object... params) {
				String msg = "";
				try {
					if (gcm == null) {
						gcm = GoogleCloudMessaging.getInstance(SplashScreen.this);

					}
					registrationId = gcm.register(SENDER_ID);
					storeRegistrationId(SplashScreen.this, registrationId);
					msg = "Device registered";
					Log.i("SplashScreen", msg);
				} catch (IOException ex) {
					msg = "Error :" + ex.getMessage();
					Log.e("SplashScreen", msg, ex);
				}
				return msg;
			}

			@Override
			protected void onPostExecute(Object result) {
				if (registrationId != null && !registrationId.isEmpty()) {
					try {
						sendRegistrationIdToServer();
					} catch (NoSuchAlgorithmException e) {
						Log.e("SplashScreen", "Could not send registration ID", e);
					}
				}
			}

		}.execute(null, null, null);
	}

	/**
	 * @return Application's version code from the {@code PackageManager}.
	 */
	private static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// A lookup failure is rethrown unchecked, so callers never receive a made-up version
			// code.
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	final void sendRegistrationIdToServer() throws NoSuchAlgorithmException {
		// send the registration ID to the server
		registrationTask = new GcmRegistrationRequest(SplashScreen.this,
				new AdParams(), registrationId);
		// Every callback is empty, so the outcome of this send is ignored.
		registrationTask.setListener(new RequestCallback(SplashScreen.this) {

			@Override
			public void onTimeOut(int timeoutSeconds) {
			}

			@Override
			public void onFailure(int errorCode, String errorMessage) {
			}

			@Override
			public void onResponseReceived(final String response) {

			}

			@Override
			public void onProgress(int progress) {

			}

			@Override
			public void onOtherError(int errorCode, String errorMessage) {
			}

		});
		registrationTask.send();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // hide the title bar
		setContentView(R.layout.activity_splashscreen);
	}

	@Override
	protected void onResume() {
		// Check device for Play Services APK. If check succeeds, proceed with
		// GCM registration.
		if (checkPlayServices()) {
			// gcm is set here on the main thread. The background task creates it only if it is
			// still null.
			gcm = GoogleCloudMessaging.getInstance(this);
			registrationId = getStoredRegistrationId(this);
			if (registrationId.isEmpty()) {
				registerInBackground();
			}
			/*
			 * Close the splash screen after a delay.
			 */

			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {

					finish();

				}
			}, SPLASH_DELAY_MS);
		} else {

			// The first listener dismisses and finishes, and the second does nothing. No delayed
			// finish is posted on this path, so the splash stays until the dialog is dismissed or
			// checkPlayServices has already finished it.
			dialog = new MessageDialog(
					this,
					"",
					getString(R.string.common_google_play_services_install_text_phone),
					new OnClickListener() {

						@Override
						public void onClick(View view) {
							dialog.dismiss();
							finish();

						}
					}, 1, new OnClickListener() {

						@Override
						public void onClick(View view) {
						}
					});
			FormatUtils.showDialog(this, dialog);
			Log.i("SplashScreen", "No valid Google Play Services APK found.");
		}

		ssUpLogo = (ImageView) findViewById(R.id.ss_up_logo);
		upCharLogo = (ImageView) findViewById(R.id.up_char_logo);

		// Fades the background logo from transparent to opaque over the whole splash delay, while
		// the character logo runs the slide_up animation.
		Animation anim = new AlphaAnimation(0.0f, 1.0f);
		Animation upUpAnim = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.slide_up);
		anim.setDuration(SPLASH_DELAY_MS);

		upCharLogo.startAnimation(upUpAnim);
		ssUpLogo.startAnimation(anim);
		super.onResume();
	}

}
