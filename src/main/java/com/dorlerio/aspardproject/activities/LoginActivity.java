/*
 * Login screen that sends the typed username and password as a LoginRequest. submitPayment is the
 * base class's submit step, used here for the login button: it checks that both fields are
 * non-empty, then sends the request with a LoginHandler and blocks the screen with a loading
 * layout. A spinner is filled with the security questions from resources.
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
import com.dorlerio.aspardproject.listeners.ClickBlocker;
import com.dorlerio.aspardproject.network.requests.account.LoginRequest;
import com.dorlerio.aspardproject.util.AppFonts;

import java.security.NoSuchAlgorithmException;

public class LoginActivity extends BaseActivity {
	
	// field to contain app user user name
	EditText usernameField;
	
	// field to contain app user password
	EditText passwordField;
	
	// Spinner listing the security questions
	private Spinner questionSpinner;
	
	// login button
	private Button loginButton;
	
	// forget button to reset password 
	private Button forgetButton;
	
	// Loading layout shown while the login request is running
	RelativeLayout loadingLayout;
	
	// Api request data to be sent to server
	private LoginRequest loginRequest;	
	
	// Label for login user name field
	private TextView usernameLabel;
	
	// Label for login password field
	private TextView passwordLabel;
	
	// Adapter for security questions spinner
	private ArrayAdapter questionAdapter;

	
	/**
	 * Both fields are checked before reporting, so each empty field gets its own error. Focus goes
	 * to the password field when both are empty.
	 */
	@Override
	protected void submitPayment() throws NoSuchAlgorithmException {
		View focusView =null;
		boolean hasError = false;
		
		usernameField.setError(null);
		passwordField.setError(null);
		
		String username = usernameField.getText().toString();
		String password = passwordField.getText().toString();
		
		
		if (TextUtils.isEmpty(username)) {
			usernameField.setError(getString(R.string.empty_field_error_fa));
			focusView = usernameField;
			hasError = true;
		} 
		if (TextUtils.isEmpty(password)) {
			passwordField.setError(getString(R.string.empty_field_error_fa));
			focusView = passwordField;
			hasError = true;
		} 
		
		if (hasError) {
			focusView.requestFocus();
		} else {
	    	// The fields are read again when the request is built, rather than reusing the
	    	// username and password checked above.
	    	loginRequest = new LoginRequest(LoginActivity.this, new AdParams(), 
			usernameField.getText().toString(), passwordField.getText().toString());
			// The handler is attached before send() so the response is delivered to it.
			loginRequest.setHandler(new LoginHandler(LoginActivity.this, LoginActivity.this));
			loginRequest.send();
			// The loading layout is raised above the form and given a ClickBlocker, so taps on it
			// do not reach the form while logging in.
			loadingLayout.bringToFront();
			loadingLayout.setOnClickListener(new ClickBlocker());
			loadingLayout.invalidate();
			loadingLayout.setVisibility(View.VISIBLE);
		}
		
		
	
	}

	@Override
	protected void addHelpItems() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		loadingLayout = (RelativeLayout) findViewById(R.id.loading_container);
		usernameLabel = (TextView) findViewById(R.id.username_label);
		usernameLabel.setTypeface(AppFonts.regularFont);
		passwordLabel = (TextView) findViewById(R.id.password_label);
		passwordLabel.setTypeface(AppFonts.regularFont);
		usernameField = (EditText) findViewById(R.id.username_field);
		usernameField.setTypeface(AppFonts.regularFont);
		passwordField = (EditText) findViewById(R.id.password_field);
		passwordField.setTypeface(AppFonts.regularFont);
		questionSpinner =(Spinner) findViewById(R.id.question_spinner); 
		// Each entry of the security_questions string array becomes one spinner row.
		questionAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.security_questions));
		questionSpinner.setAdapter(questionAdapter);
		loginButton = (Button) findViewById(R.id.login_but);
		loginButton.setTypeface(AppFonts.boldFont);
		forgetButton = (Button) findViewById(R.id.forget_but);
		forgetButton.setTypeface(AppFonts.boldFont);
		loginButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					// A NoSuchAlgorithmException from submitPayment is only printed to the log.
					submitPayment();
				} catch (NoSuchAlgorithmException e) {
					e.printStackTrace();
				}
			}
		});
		forgetButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
	}
}
