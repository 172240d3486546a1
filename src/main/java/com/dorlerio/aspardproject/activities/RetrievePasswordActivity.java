/*
 * Shows a form with a username, a security question picked from a spinner and an answer, and sends
 * a password retrieval request when the send button is tapped. performAction checks that both text
 * fields are filled in, then builds the request, attaches a callback and shows a loading overlay.
 * Each callback except onProgress hides that overlay. Failures show an error, and a successful
 * response shows a dialog whose button closes the activity.
 */
package com.dorlerio.aspardproject.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.AdParams;
import com.dorlerio.aspardproject.dialogs.MessageDialog;
import com.dorlerio.aspardproject.listeners.ClickBlocker;
import com.dorlerio.aspardproject.network.callback.RequestCallback;
import com.dorlerio.aspardproject.network.requests.auth.RetrievePasswordRequest;
import com.dorlerio.aspardproject.util.AppFonts;
import com.dorlerio.aspardproject.util.FormatUtils;

import java.security.NoSuchAlgorithmException;

public class RetrievePasswordActivity extends BaseActivity {

	private TextView usernameLabel, questionLabel, answerLabel;
	private EditText usernameField;
	private EditText answerField;
	private Spinner questionSpinner;
	/**
	 * Raw ArrayAdapter over the security_questions string array. Its item positions are what the
	 * request sends, so reordering that array changes the values the server receives.
	 */
	private ArrayAdapter questionAdapter;
	/**
	 * Because this field is declared here, code in this class uses it rather than any inherited
	 * field of the same name. It is assigned in onCreate.
	 */
	RelativeLayout loadingContainer;
	private Button sendButton;
	/**
	 * Held in a field and replaced by a new request on every valid tap of the send button.
	 */
	private RetrievePasswordRequest retrieveRequest;

	/**
	 * Left empty, so this screen adds no help items.
	 */
	@Override
	protected void loadHelpItems() {
	}

	/**
	 * Runs on each send tap. It either marks empty fields with errors and returns, or starts one
	 * request. NoSuchAlgorithmException from building the request propagates to the click handler.
	 */
	@Override
	protected void performAction() throws NoSuchAlgorithmException {
		// Reset errors.
		usernameField.setError(null);
		// Clears errors left from the previous attempt so only the current input is flagged.
		answerField.setError(null);

		// Store values at the time of the retrieval attempt.
		String username = usernameField.getText().toString();
		String answer = answerField.getText().toString();

		boolean cancel = false;
		// focusView is only non-null when cancel is true, which is what the requestFocus call
		// below relies on.
		View focusView = null;

		// Check if input field is not empty.
		if (TextUtils.isEmpty(answer)) {
			// The answer is checked first and the username second, so when both are empty the
			// username field is the one that receives focus.
			answerField.setError(getString(R.string.empty_field_error_fa));
			focusView = answerField;
			cancel = true;
		}

		// Check if input field is not empty.
		if (TextUtils.isEmpty(username)) {
			usernameField
					.setError(getString(R.string.empty_field_error_fa));
			focusView = usernameField;
			cancel = true;
		}

		// An empty string fails TextUtils.isEmpty. Whitespace such as " " passes and is sent as it
		// is.
		if (cancel) {
			// There was an error; don't attempt retrieve password and focus the
			// first
			// form field with an error.
			focusView.requestFocus();
		} else {
			// The question is sent as the spinner's zero-based position in decimal. For example,
			// picking the third question sends "2".
			retrieveRequest = new RetrievePasswordRequest(this, new AdParams(),username,
					Integer.toString(questionSpinner.getSelectedItemPosition()),answer);
			retrieveRequest
					.setListener(new RequestCallback(this) {
						@Override
						public void onOtherError(int errorCode, String errorMsg) {
							// Hides the overlay before showing the error so it is not left over
							// the screen.
							loadingContainer.setVisibility(View.GONE);
							FormatUtils.showError(RetrievePasswordActivity.this,
									errorCode, errorMsg);

						}

						@Override
						public void onResponseReceived(String message) {
							// Empty title with the server's message as the body. The dialog's
							// click listener finishes the activity, which returns the user to the
							// previous screen.
							MessageDialog dialog = new MessageDialog(
									RetrievePasswordActivity.this, "", message, new OnClickListener() {

										@Override
										public void onClick(View view) {
											finish();
										}
									}, 1);
							FormatUtils.showDialog(
									RetrievePasswordActivity.this, dialog);
							// The overlay is hidden after the dialog is shown.
							loadingContainer.setVisibility(View.GONE);
						}

						@Override
						public void onProgress(int progress) {

						}

						// A timeout only hides the overlay and shows no message to the user.
						@Override
						public void onTimeOut(int timeoutSecond) {
							loadingContainer.setVisibility(View.GONE);

						}

						@Override
						public void onFailure(int errorCode, String errorMsg) {
							loadingContainer.setVisibility(View.GONE);
							FormatUtils.showError(RetrievePasswordActivity.this,
									errorCode, errorMsg);

						}
					});
			// The overlay is shown after send is called: it is raised above its siblings and given
			// a ClickBlocker as its click listener before being made visible.
			retrieveRequest.send();
			loadingContainer.bringToFront();
			loadingContainer.invalidate();
			loadingContainer.setOnClickListener(new ClickBlocker());
			loadingContainer.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_password_retrieval);

		// Loading overlay shown while the request runs.
		loadingContainer = (RelativeLayout) findViewById(R.id.loading_container);

		// Text view for displaying "username"
		usernameLabel = (TextView) findViewById(R.id.username_label);
		usernameLabel.setTypeface(AppFonts.primaryFont);

		// Edit text field for username
		usernameField = (EditText) findViewById(R.id.username_field);
		usernameField.setTypeface(AppFonts.primaryFont);

		// Text view for displaying "question"
		questionLabel = (TextView) findViewById(R.id.question_label);
		questionLabel.setTypeface(AppFonts.primaryFont);

		// Text view for displaying "answer"
		answerLabel = (TextView) findViewById(R.id.answer_label);
		answerLabel.setTypeface(AppFonts.primaryFont);

		// Edit text field for answer
		answerField = (EditText) findViewById(R.id.answer_field);
		answerField.setTypeface(AppFonts.primaryFont);

		questionSpinner = (Spinner) findViewById(R.id.question_spinner);

		// Uses the platform's simple_spinner_item layout for each question row.
		questionAdapter = new ArrayAdapter(RetrievePasswordActivity.this,
				android.R.layout.simple_spinner_item, getResources()
						.getStringArray(R.array.security_questions));

		questionSpinner.setAdapter(questionAdapter);

		sendButton = (Button) findViewById(R.id.login_but);
		sendButton.setTypeface(AppFonts.secondaryFont);
		// The button's label is replaced in code with this string resource, whatever text the
		// layout gives it.
		sendButton.setText(getString(R.string.send_charge_data_button_fa));
		sendButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// If building the request throws, the exception is only printed and no message is
				// shown.
				try {
					performAction();
				} catch (NoSuchAlgorithmException e) {
					e.printStackTrace();
				}

			}
		});
	}


}
