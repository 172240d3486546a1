/*
 * Screen that asks the bank for a card's balance. The user enters a card number, which is
 * dash-grouped while typing, and a password. The send button then runs submitPayment, which
 * validates both fields and network access. If every check passes, it sends a
 * BalanceInquiryRequest handled by BalanceInquiryHandler, and covers the screen with a
 * click-blocking loading container. Pressing back opens MainActivity before closing this screen.
 */
package com.dorlerio.aspardproject.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.ApiSettings;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.data.HelpItem;
import com.dorlerio.aspardproject.dialogs.MessageDialog;
import com.dorlerio.aspardproject.listeners.ClickBlocker;
import com.dorlerio.aspardproject.network.requests.payment.BalanceInquiryRequest;
import com.dorlerio.aspardproject.util.AppFonts;
import com.dorlerio.aspardproject.util.FormatUtils;
import com.dorlerio.aspardproject.util.NetworkUtils;
import com.dorlerio.aspardproject.views.CSAutoCompleteTextView;
import com.dorlerio.aspardproject.views.ProgressbarContainer;

import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

public class DisplayBalanceActivity extends BaseActivity  {

	// Field to contain bank card number
	CSAutoCompleteTextView cardNumberField;
	
	// Field to contain bank card password 
	EditText passwordField;

	// Label for bank card number section
	private TextView cardNumberLabel;

	// Label asking to insert the bank card number
	private TextView insertCardNumberLabel;
	
	// Label for bank card password
	private TextView passwordLabel;
	
	// Pattern of a card number typed in groups of four digits
	Pattern cardNumberPattern = Pattern.compile("([0-9]{0,4})|([0-9]{4}-)+|([0-9]{4}-[0-9]{0,4})+");
	
	// Balance inquiry submit button
	Button sendButton;
	
	// Api request data to be sent to server
	BalanceInquiryRequest balanceRequest;
	
	// Image view that shows card bank's logo based on inserted card number
	ImageView bankIcon;

		
	/**
	 * Runs every check before reporting, so several fields can show errors at once. focusView ends
	 * on the last failing check: the network check, when it fails, wins and puts focus on the
	 * password.
	 */
	@Override
	protected void submitPayment() throws NoSuchAlgorithmException {
		View focusView = null;
		boolean hasError = false;
		cardNumberField.setError(null);
		passwordField.setError(null);
		
		// A saved card number takes priority over what is typed; otherwise the typed text is
		// converted to English digits.
		String cardNumber =  AppSettings.getSavedCardNumber().length() > 0 ? AppSettings.getSavedCardNumber() : FormatUtils.toEnglishDigits(cardNumberField.getText().toString());
		String password = passwordField.getText().toString();

		if (TextUtils.isEmpty(cardNumber)) {
			cardNumberField.setError(getString(R.string.empty_field_error_fa));
			focusView = cardNumberField;
			hasError = true;
		} else if (cardNumber.length() < 16) {
			cardNumberField.setError(getString(R.string.cart_number_short_error_message));
			focusView = cardNumberField;
			hasError = true;

		} 
		if (TextUtils.isEmpty(password)) {
			passwordField.setError(getString(R.string.empty_field_error_fa));
			focusView = passwordField;
			hasError = true;
		} else if (password.length() < 5) {
			passwordField.setError(getString(R.string.cart_password_short_error_message));
			focusView = passwordField;
			hasError = true;
		}
		
		if (!NetworkUtils.isOnline(DisplayBalanceActivity.this)) {
			// When offline, the password is wiped and a dialog joins the network error title, the
			// message and a local connection-error string, one per line.
			passwordField.setText("");
        	FormatUtils.showDialog(DisplayBalanceActivity.this, 
        			new MessageDialog(DisplayBalanceActivity.this, "", AppSettings.getNetworkErrorTitle() + "\n" + AppSettings.getNetworkErrorMessage() + "\n" + getString(R.string.connection_error_fa), null, 3, null));
        	focusView = passwordField;
        	hasError = true;
        } 
	
		if (hasError) {
			focusView.requestFocus();
		} else {
		
		ApiSettings apiSettings = new ApiSettings();	    	
    	// Request ID 0 and the typed password go into the settings object from which
    	// BalanceInquiryRequest is built.
    	apiSettings.setRequestId(0L);
    	apiSettings.setCardNumber(cardNumber);
    	apiSettings.setPassword(passwordField.getText().toString());
    	
    	
    
    	balanceRequest = new BalanceInquiryRequest(DisplayBalanceActivity.this, apiSettings);
		// The screen title is stored globally before sending, for use once the response arrives.
		AppSettings.setScreenTitle(screenTitle);
    	
    	// The handler is given the card number, and is set before send() so the response has
    	// somewhere to go.
    	balanceRequest.setHandler(new BalanceInquiryHandler(DisplayBalanceActivity.this, DisplayBalanceActivity.this, cardNumber));
    	
    	balanceRequest.send();
    	FormatUtils.hideKeyboard(DisplayBalanceActivity.this, passwordField);
    	// Raised to the front and given a ClickBlocker so that taps on the loading overlay do not
    	// reach the form during the request.
    	loadingContainer.bringToFront();
    	loadingContainer.invalidate();
    	loadingContainer.setOnClickListener(new ClickBlocker());
		loadingContainer.setVisibility(View.VISIBLE);
		
		}
		
	}
	
	
	@Override
	protected void addHelpItems() {
		helpItems.add(new HelpItem(getString(R.string.LI_HELP_BALANCE1_TITLE), getString(R.string.LI_HELP_BALANCE1_BODY), R.drawable.balance_help));
		helpItems.add(new HelpItem(getString(R.string.LI_HELP_BALANCE2_TITLE), getString(R.string.LI_HELP_BALANCE2_BODY), R.drawable.description_help));
	}
	
	
	@Override
	public void onBackPressed() {
		// MainActivity is started first; super.onBackPressed then finishes this screen.
		startActivity(new Intent(DisplayBalanceActivity.this, MainActivity.class));
		super.onBackPressed();
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_bank_card);
		// Settings are loaded before the stored card number is reset to "", so this screen starts
		// with no carried-over card.
		AppSettings.loadSettings(this);
		AppSettings.setCardNumber("");
		loadingProgressBar = (ProgressBar) findViewById(R.id.loading_progressbar);
		loadingContainer = (ProgressbarContainer) findViewById(R.id.loading_container);
	    cardNumberLabel = (TextView) findViewById(R.id.card_number_label);
		cardNumberLabel.setTypeface(AppFonts.regularFont);
		insertCardNumberLabel = (TextView) findViewById(R.id.insert_card_num_label);
		insertCardNumberLabel.setTypeface(AppFonts.regularFont);
		passwordLabel = (TextView) findViewById(R.id.password_label);
		passwordLabel.setTypeface(AppFonts.regularFont);
		cardNumberField = (CSAutoCompleteTextView) findViewById(R.id.card_number_field);
		

		passwordField = (EditText) findViewById(R.id.password_field);
		passwordField.setTypeface(AppFonts.regularFont);
		
		// Set the action of keypad done button to be equal to bank card submit button
		passwordField.setOnEditorActionListener(new DoneButtonListener(this));

		
		bankIcon = (ImageView) findViewById(R.id.card_bank_icon);
		cardNumberField.addTextChangedListener(new TextWatcher() {
					// insert a separator between the digit groups of the card number
					public void onTextChanged(CharSequence c, int start, int before, int count) {
						// A separator is appended only when typing brings the text to 4, 9 or 14
						// characters; deleting is left as it is. setText fires this watcher again
						// with the new text, and resets the caret, hence setSelection.
						if (before == 0 && (c.length() == 4 || c.length() == 9 || c.length() == 14)) {
							// Converting here also rewrites any Persian digits already typed as
							// English ones, so "1234" becomes "1234-" with the caret at the end.
							cardNumberField.setText(FormatUtils.toEnglishDigits(c.toString()) + "-");
							cardNumberField.setSelection(cardNumberField.length());
						}
					}

					public void beforeTextChanged(CharSequence c, int start,int count, int after) {
						// this space intentionally left blank
					}

					public void afterTextChanged(Editable c) {
						// this one too
					}
				});
		
		// Hands the card field, bank icon and password field to AppSettings with the card type.
		AppSettings.bindCardInput(DisplayBalanceActivity.this, cardNumberField, bankIcon, AppSettings.CARD_TYPE, passwordField);
		sendButton = (Button) findViewById(R.id.send_card_data_button);
		sendButton.setText(getString(R.string.balance_inquiry_button_fa));
		sendButton.setTypeface(AppFonts.boldFont);
		sendButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Any NoSuchAlgorithmException from submitPayment is printed and not shown to
					// the user.
					submitPayment();
				} catch (NoSuchAlgorithmException e) {
					e.printStackTrace();
				}
			}
		});
	}

}
