/*
 * Registers the device's mobile number. The next-page button gets a NextPageClickListener.
 * submitMobileNumber checks the number, runs a MobileRegistrationRequest with a
 * MobileRegistrationCallback, and covers the form with a click-blocking loading overlay while it
 * runs.
 */
package com.dorlerio.aspardproject.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.AdParams;
import com.dorlerio.aspardproject.listeners.ClickBlocker;
import com.dorlerio.aspardproject.network.requests.account.MobileRegistrationRequest;
import com.dorlerio.aspardproject.util.AppFonts;
import com.dorlerio.aspardproject.util.FormatUtils;

import java.security.NoSuchAlgorithmException;

/**
 * Extends plain Activity rather than BaseActivity and declares its own loading views.
 */
public class RegisterDeviceActivity extends Activity {

	private TextView insertNumLabel;
	EditText mobileNumField;
	private Button nextPageButton;
	private MobileRegistrationRequest registrationRequest;

	protected ProgressBar loadingProgressBar;
	protected RelativeLayout loadingContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView; calling this after the content
		// is set throws an exception.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_register_mobile);

		loadingProgressBar = (ProgressBar) findViewById(R.id.loading_progressbar);
		loadingContainer = (RelativeLayout) findViewById(R.id.loading_container);

		insertNumLabel = (TextView) findViewById(R.id.insert_num_label);
		mobileNumField = (EditText) findViewById(R.id.mobile_num_field);
		nextPageButton = (Button) findViewById(R.id.next_page);

		insertNumLabel.setTypeface(AppFonts.defaultFont);
		mobileNumField.setTypeface(AppFonts.defaultFont);
		nextPageButton.setTypeface(AppFonts.buttonFont);

		nextPageButton.setOnClickListener(new NextPageClickListener(this));
	}

	protected void submitMobileNumber() throws NoSuchAlgorithmException {
		mobileNumField.setError(null);

		String mobileNum = mobileNumField.getText().toString();

		boolean cancel = false;
		View focusView = null;

		// The checks stop at the first failure: empty, then fewer than 11 characters, then a first
		// character other than "0". An 11-character entry starting with "9" fails only the last
		// check, and longer entries pass the length check.
		if (TextUtils.isEmpty(mobileNum)) {
			mobileNumField.setError(getString(R.string.empty_field_error_fa));
			focusView = mobileNumField;
			cancel = true;
		} else if (mobileNum.length() < 11) {
			mobileNumField.setError(getString(R.string.short_field_error_fa));
			focusView = mobileNumField;
			cancel = true;
		} else if (!mobileNum.startsWith("0")) {
			mobileNumField.setError(getString(R.string.mobile_number_error));
			focusView = mobileNumField;
			cancel = true;
		}

		if (cancel)
			focusView.requestFocus();
		else {

			// Each valid submit builds a new request with fresh AdParams, replacing whatever
			// registrationRequest held before.
			registrationRequest = new MobileRegistrationRequest(this, new AdParams());

			registrationRequest.setListener(new MobileRegistrationCallback(this, this));

			registrationRequest.setMobileNumber(mobileNum);

			registrationRequest.execute();

			FormatUtils.hideKeyboard(this, mobileNumField);

			// The overlay is brought to the front and given a ClickBlocker so taps cannot reach
			// the form or the button while registration runs.
			loadingContainer.bringToFront();
			loadingContainer.invalidate();
			loadingContainer.setOnClickListener(new ClickBlocker());
			loadingContainer.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
