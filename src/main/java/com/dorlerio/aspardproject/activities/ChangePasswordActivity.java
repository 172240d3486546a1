/*
 * Changes the account password, reusing the registration layout. onCreate relabels the three text
 * rows as username, old password and new password, and hides the security question and answer
 * rows. submit requires all three fields to be non-empty, then sends a ChangePasswordRequest whose
 * outcome goes to ChangePasswordResponseListener. While it runs, a click-blocking loading overlay
 * covers the screen.
 */
package com.dorlerio.aspardproject.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.AdParams;
import com.dorlerio.aspardproject.listeners.ClickBlocker;
import com.dorlerio.aspardproject.network.requests.account.ChangePasswordRequest;
import com.dorlerio.aspardproject.util.AppFonts;

import java.security.NoSuchAlgorithmException;

public class ChangePasswordActivity extends Activity {

	protected ProgressBar loadingProgressBar;
	protected RelativeLayout loadingContainer;
	private TextView usernameLabel, passwordLabel, repeatPasswordLabel;
	private EditText usernameField, passwordField;
	/**
	 * Despite its name, this field holds the new password, according to the label set in onCreate.
	 * It is package-private, unlike the other fields.
	 */
	EditText repeatPasswordField;
	private Button changePasswordButton;
	private ChangePasswordRequest changePasswordRequest;
	private LinearLayout securityQuestionContainer, securityAnswerContainer;

	/**
	 * The three checks are separate ifs, so every empty field gets an error and focus lands on the
	 * last failing one. For example, with username and repeat empty, both are marked and focus
	 * goes to the repeat field. Only the username and password errors are cleared first.
	 */
	protected void submit() throws NoSuchAlgorithmException {
		usernameField.setError(null);
		passwordField.setError(null);
		String username = usernameField.getText().toString();
		String password = passwordField.getText().toString();
		String repeatPassword = repeatPasswordField.getText().toString();
		boolean cancel = false;
		View focusView = null;

		if (TextUtils.isEmpty(username)) {
			usernameField.setError(getString(R.string.empty_field_error_fa));
			focusView = usernameField;
			cancel = true;
		}

		if (TextUtils.isEmpty(password)) {
			passwordField.setError(getString(R.string.empty_field_error_fa));
			focusView = passwordField;
			cancel = true;
		}

		if (TextUtils.isEmpty(repeatPassword)) {
			repeatPasswordField.setError(getString(R.string.empty_field_error_fa));
			focusView = repeatPasswordField;
			cancel = true;
		}

		if (cancel) {
			focusView.requestFocus();
		} else {

			// Arguments go in the order username, old password, new password, matching the labels
			// set in onCreate.
			changePasswordRequest = new ChangePasswordRequest(this, new AdParams(),
					usernameField.getText().toString(), passwordField.getText().toString(),
					repeatPasswordField.getText().toString());

			changePasswordRequest.setOnResponseListener(new ChangePasswordResponseListener(this, this));
			changePasswordRequest.execute();
			// Raises and redraws the overlay, then gives it a ClickBlocker so taps cannot reach
			// the form while the request is pending.
			loadingContainer.bringToFront();
			loadingContainer.invalidate();
			loadingContainer.setOnClickListener(new ClickBlocker());
			loadingContainer.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The shared registration layout is adapted by the label and button text overrides below.
		setContentView(R.layout.activity_register);
		loadingProgressBar = (ProgressBar) findViewById(R.id.loading_progressbar);
		loadingContainer = (RelativeLayout) findViewById(R.id.loading_container);
		usernameLabel = (TextView) findViewById(R.id.username_label);
		usernameLabel.setTypeface(AppFonts.textTypeface);
		usernameLabel.setText(getString(R.string.change_password_username_label_fa));
		passwordLabel = (TextView) findViewById(R.id.password_label);
		passwordLabel.setTypeface(AppFonts.textTypeface);
		passwordLabel.setText(getString(R.string.change_password_old_label_fa));
		repeatPasswordLabel = (TextView) findViewById(R.id.repeat_password_label);
		repeatPasswordLabel.setTypeface(AppFonts.textTypeface);
		repeatPasswordLabel.setText(getString(R.string.change_password_new_label_fa));
		usernameField = (EditText) findViewById(R.id.username_field);
		usernameField.setTypeface(AppFonts.textTypeface);
		passwordField = (EditText) findViewById(R.id.password_field);
		passwordField.setTypeface(AppFonts.textTypeface);
		repeatPasswordField = (EditText) findViewById(R.id.repeat_password_field);
		repeatPasswordField.setTypeface(AppFonts.textTypeface);
		changePasswordButton = (Button) findViewById(R.id.register_but);
		changePasswordButton.setTypeface(AppFonts.buttonTypeface);
		changePasswordButton.setText(getString(R.string.change_password_button_fa));

		securityQuestionContainer = (LinearLayout) findViewById(R.id.security_question_container);
		securityAnswerContainer = (LinearLayout) findViewById(R.id.security_answer_container);

		// The layout's security question and answer rows are hidden because a password change does
		// not use them.
		securityQuestionContainer.setVisibility(View.GONE);
		securityAnswerContainer.setVisibility(View.GONE);

		changePasswordButton.setOnClickListener(new ChangePasswordClickListener(this));

	}
}
