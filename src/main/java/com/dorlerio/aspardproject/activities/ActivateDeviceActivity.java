/*
 * Collects the user's mobile number and an optional reference mobile number, validates them and
 * sends an ActivationRequest carrying device and app details. While the request runs, a
 * click-blocking loading overlay covers the screen. ActivateDeviceResponseListener receives the
 * outcome. onCreate must run first: it binds every view, opens the preferences that submit reads
 * the registration id from, and starts an ActivationCountDownTimer that ticks once per second.
 */
package com.dorlerio.aspardproject.activities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlerio.aspardproject.app.MyApplication;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.AdParams;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.device.DeviceInfo;
import com.dorlerio.aspardproject.listeners.ClickBlocker;
import com.dorlerio.aspardproject.network.requests.account.ActivationRequest;
import com.dorlerio.aspardproject.util.AppFonts;
import com.dorlerio.aspardproject.util.FormatUtils;
import com.dorlerio.aspardproject.util.NetworkUtils;
import com.dorlerio.aspardproject.views.APEditText;

import java.security.NoSuchAlgorithmException;
import java.util.Date;

public class ActivateDeviceActivity extends Activity {

	/**
	 * Protected so that code outside this class, such as the response listener given this
	 * activity, can reach the overlay views.
	 */
	protected ProgressBar loadingProgressBar;
	protected RelativeLayout loadingContainer;
	private TextView insertNumLabel;
	private APEditText mobileNumField, referenceMobileNumField;
	private Button nextButton;
	private ActivationRequest activationRequest;
	private SharedPreferences preferences;
	Button returnLastPageButton;

	/**
	 * Checks run as an else-if chain, so only the first failure is reported. An empty reference
	 * number passes every check. The main mobile number is only checked for emptiness. Example:
	 * reference "0912345" (7 chars) gives the short-field error, and "91234567890" (11 chars, no
	 * leading 0) gives the mobile-number error.
	 */
	protected void submit() throws NoSuchAlgorithmException {
		// Only the main field's error is reset here; the reference field keeps any error set by an
		// earlier attempt.
		mobileNumField.setError(null);
		String mobileNum = mobileNumField.getText().toString();
		String referenceMobileNum = referenceMobileNumField.getText().toString();
		boolean cancel = false;
		View focusView = null;
		if (TextUtils.isEmpty(mobileNum)) {
			mobileNumField.setError(getString(R.string.empty_field_error_fa));
			focusView = mobileNumField;
			cancel = true;
		} else if (referenceMobileNum.length() > 0 && referenceMobileNum.length() < 11) {
			referenceMobileNumField.setError(getString(R.string.short_field_error_fa));
			focusView = referenceMobileNumField;
			cancel = true;
		} else if (referenceMobileNum.length() > 0 && referenceMobileNum.startsWith("0") == false) {
			referenceMobileNumField.setError(getString(R.string.mobile_number_error));
			focusView = referenceMobileNumField;
			cancel = true;
		}
		if (cancel) {
			focusView.requestFocus();
		} else {
			// Without a connection, only a toast is shown and no request is built.
			if (NetworkUtils.isConnected(this)) {
				// Client id and version code are turned into strings by concatenating with "". The
				// form-factor argument is "2" when MyApplication reports a tablet layout and "1"
				// otherwise. The registration id falls back to "" if it was never stored.
				activationRequest = new ActivationRequest(this, new AdParams(), AppSettings.getClientId()
						+ "", mobileNum, DeviceInfo.getDeviceId(), "1", Build.VERSION.RELEASE, MyApplication
						.isTabletLayout(this) ? "2" : "1", MyApplication.getDeviceInfo().getModel(),
						MyApplication.getDeviceInfo().getManufacturer(), preferences.getString(
								AppSettings.registrationIdKey, ""), referenceMobileNum, AppSettings.appVersionCode + "");

				activationRequest.setOnResponseListener(new ActivateDeviceResponseListener(this, this));
				activationRequest.execute();
				// After the request starts, the keyboard is hidden and the overlay is raised to
				// the top. bringToFront reorders the children, and invalidate redraws them. The
				// ClickBlocker swallows taps so nothing underneath reacts while the request is
				// pending.
				FormatUtils.hideKeyboard(this, mobileNumField);
				loadingContainer.bringToFront();
				loadingContainer.invalidate();
				loadingContainer.setOnClickListener(new ClickBlocker());
				loadingContainer.setVisibility(View.VISIBLE);
			} else
				Toast.makeText(this, "NO INTERNET CONNECTION", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		// Called right after finish so that the slide-left animation replaces the default exit
		// transition.
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register_mobile);
		loadingProgressBar = (ProgressBar) findViewById(R.id.loading_progressbar);
		loadingContainer = (RelativeLayout) findViewById(R.id.loading_container);
		insertNumLabel = (TextView) findViewById(R.id.insert_num_label);
		mobileNumField = (APEditText) findViewById(R.id.mobile_num_field);
		referenceMobileNumField = (APEditText) findViewById(R.id.reference_mobile_num_field);
		nextButton = (Button) findViewById(R.id.next_page);
		returnLastPageButton = (Button) findViewById(R.id.return_last_page_button);
		returnLastPageButton.setTypeface(AppFonts.buttonTypeface);
		// The preferences file is named after SplashScreen's simple class name. submit reads
		// registrationIdKey from it.
		preferences = getSharedPreferences(SplashScreen.class.getSimpleName(),
				Context.MODE_PRIVATE);

		insertNumLabel.setText(getString(R.string.insert_activation_number_txt_fa));
		insertNumLabel.setTypeface(AppFonts.textTypeface);
		mobileNumField.setHint(getString(R.string.insert_activation_field_hint_fa));
		mobileNumField.setTypeface(AppFonts.textTypeface);
		referenceMobileNumField
				.setHint(getString(R.string.insert_reference_mobile_number_field_hint_fa));
		referenceMobileNumField.setTypeface(AppFonts.textTypeface);
		referenceMobileNumField.setVisibility(View.VISIBLE);
		returnLastPageButton.setVisibility(View.VISIBLE);
		// The return button is shown but disabled. The countdown timer below receives this
		// activity and runs for the time AppSettings reports as remaining from now.
		returnLastPageButton.setEnabled(false);

		// The tick interval is 1000 ms, so the timer updates once per second.
		new ActivationCountDownTimer(this, AppSettings.getRemainingTime(new Date()), 1000L).start();
		nextButton.setTypeface(AppFonts.buttonTypeface);
		nextButton.setOnClickListener(new ActivateDeviceClickListener(this));
	}
}
