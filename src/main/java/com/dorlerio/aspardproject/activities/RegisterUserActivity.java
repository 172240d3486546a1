/*
 * Registers a user account. submit checks the username, the password, the repeated password and
 * the security answer. It then sends them, with the chosen question's index, in a
 * UserRegistrationRequest whose result goes to UserRegistrationCallback. The questions come from a
 * string array shown in a spinner, and a click-blocking loading overlay covers the form while the
 * request runs.
 */
package com.dorlerio.aspardproject.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.AdParams;
import com.dorlerio.aspardproject.listeners.ClickBlocker;
import com.dorlerio.aspardproject.network.requests.account.UserRegistrationRequest;
import com.dorlerio.aspardproject.util.AppFonts;

import java.security.NoSuchAlgorithmException;

public class RegisterUserActivity extends BaseActivity {
	EditText usernameField, passwordField;

	private TextView usernameLabel, passwordLabel, repeatPasswordLabel;

	private TextView securityQuestionLabel;
	private TextView securityAnswerLabel;
	private EditText securityAnswerField;

	private Spinner securityQuestionSpinner;

	private ArrayAdapter securityQuestionAdapter;

	private EditText repeatPasswordField;

	private Button registerButton;

	private UserRegistrationRequest registrationRequest;

	/**
	 * These fields are declared in this class, with RelativeLayout as the container type, and
	 * submit shows this container as its overlay.
	 */
	protected ProgressBar loadingProgressBar;
	protected RelativeLayout loadingContainer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		loadingProgressBar = (ProgressBar) findViewById(R.id.loading_progressbar);
		loadingContainer = (RelativeLayout) findViewById(R.id.loading_container);

		usernameLabel = (TextView) findViewById(R.id.username_label);
		usernameLabel.setTypeface(AppFonts.defaultFont);
		passwordLabel = (TextView) findViewById(R.id.password_label);
		passwordLabel.setTypeface(AppFonts.defaultFont);
		repeatPasswordLabel = (TextView) findViewById(R.id.repeat_password_label);
		repeatPasswordLabel.setTypeface(AppFonts.defaultFont);
		usernameField = (EditText) findViewById(R.id.username_field);
		passwordField = (EditText) findViewById(R.id.password_field);
		repeatPasswordField = (EditText) findViewById(R.id.repeat_password_field);
		usernameField.setTypeface(AppFonts.defaultFont);
		passwordField.setTypeface(AppFonts.defaultFont);
		repeatPasswordField.setTypeface(AppFonts.defaultFont);
		registerButton = (Button) findViewById(R.id.register_but);
		registerButton.setTypeface(AppFonts.buttonFont);

		securityQuestionLabel = (TextView) findViewById(R.id.security_question_label);
		securityQuestionLabel.setTypeface(AppFonts.buttonFont);
		securityAnswerLabel = (TextView) findViewById(R.id.login_security_answer_label);
		securityAnswerLabel.setTypeface(AppFonts.buttonFont);
		securityAnswerField = (EditText) findViewById(R.id.login_security_answer_field);
		securityAnswerField.setTypeface(AppFonts.buttonFont);

		// Make Drop down(Spinner) Menu for questions
		securityQuestionSpinner = (Spinner) findViewById(R.id.security_question_spinner);
		// The spinner lists the security_questions array in resource order, so an item's position
		// identifies its question.
		securityQuestionAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				getResources().getStringArray(R.array.security_questions));
		securityQuestionSpinner.setAdapter(securityQuestionAdapter);

		registerButton.setOnClickListener(new RegisterClickListener(this));
	}

	@Override
	protected void submit() throws NoSuchAlgorithmException {
		usernameField.setError(null);
		passwordField.setError(null);
		securityAnswerField.setError(null);

		String username = usernameField.getText().toString();
		String password = passwordField.getText().toString();

		boolean cancel = false;
		View focusView = null;

		// Every check runs whatever failed before, so all bad fields show errors and the last
		// failing one takes focus. A mismatched repeat password therefore always wins focus.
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

		// Condition to check if security answer is filled out or not
		if (TextUtils.isEmpty(securityAnswerField.getText().toString())) {
			// Only the answer text is tested, so an answer made of spaces counts as filled in.
			securityAnswerField.setError(getString(R.string.empty_field_error_fa));
			focusView = securityAnswerField;
			cancel = true;
		}
		// The repeat must equal the password exactly. Two empty fields pass this check but are
		// still rejected by the empty-password check above.
		if (repeatPasswordField.getText().toString().equals(password) == false) {

			repeatPasswordField.setError(getString(R.string.invalid_field_error_fa));

			focusView = repeatPasswordField;

			cancel = true;
		}

		if (cancel)
			focusView.requestFocus();
		else {

			// With an ArrayAdapter the selected item id is its position, so choosing the third
			// question sends "2". The other values are read again from the fields, not taken from
			// the locals.
			registrationRequest = new UserRegistrationRequest(this, new AdParams(), usernameField.getText().toString(), passwordField.getText().toString(),
					Long.toString(securityQuestionSpinner.getSelectedItemId()), securityAnswerField.getText().toString());

			registrationRequest.setListener(new UserRegistrationCallback(this, this));

			registrationRequest.execute();

			// The overlay gets a ClickBlocker and is raised to the front, so the form cannot be
			// used again while registration is pending.
			loadingContainer.bringToFront();
			loadingContainer.invalidate();
			loadingContainer.setOnClickListener(new ClickBlocker());
			loadingContainer.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void addHelpItems() {

	}
}
