/*
 * First step of buying a mobile charge: it collects and checks the mobile number, then sends a
 * ChargeInitiateRequest. onCreate registers the activity with AppSettings and wires the icons, the
 * contact-suggestion autocomplete, a text watcher and the send button, each listener built with
 * this activity. submit validates the number. When the number is valid, it stores the activity
 * title as the AppSettings title and details, then executes the request with a
 * ChargeInitiateCallback holding the number. A blocking loading overlay is shown while the request
 * runs. onActivityResult puts a normalized number returned for request code 1 into the field.
 */
package com.dorlerio.aspardproject.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.ApiSettings;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.data.HelpItem;
import com.dorlerio.aspardproject.listeners.ClickBlocker;
import com.dorlerio.aspardproject.network.api.requests.ChargeInitiateRequest;
import com.dorlerio.aspardproject.util.AppFonts;
import com.dorlerio.aspardproject.util.FormatUtils;
import com.dorlerio.aspardproject.views.CSAutoCompleteTextView;
import com.dorlerio.aspardproject.views.ProgressbarContainer;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class PurchaseChargeInitiateActivity extends BaseActivity {
	ArrayList products;
	String mobileNumber;
	private TextView titleLabel;
	/**
	 * Package-private, so other classes in this package can reach the field.
	 */
	CSAutoCompleteTextView mobileNumberField;
	private ImageView mobileIcon;
	private ImageView contactsIcon;
	private Button sendButton;
	private ChargeInitiateRequest request;

	@Override
	public void onCreate(Bundle savedInstanseState) {
		super.onCreate(savedInstanseState);
		AppSettings.attach(this);
		setContentView(R.layout.first_activity_purchase_charge_initiate);
		loadingProgressBar = (ProgressBar) findViewById(R.id.loading_progressbar);
		loadingContainer = (ProgressbarContainer) findViewById(R.id.loading_container);
		titleLabel = (TextView) findViewById(R.id.insert_mobile_num_label);
		titleLabel.setText(getString(R.string.initiate_charge_title_fa));
		titleLabel.setTypeface(AppFonts.regular);
		mobileIcon = (ImageView) findViewById(R.id.mobile_icon);
		mobileIcon.setOnClickListener(new ChargeMobileIconClickListener(this));
		contactsIcon = (ImageView) findViewById(R.id.contacts_icon);
		contactsIcon
				.setOnClickListener(new ChargeContactsClickListener(this));
		mobileNumberField = (CSAutoCompleteTextView) findViewById(R.id.mobile_number_field);
		mobileNumberField.setTypeface(AppFonts.regular);
		sendButton = (Button) findViewById(R.id.send_charge_data_button);
		// Suggestions come from AppSettings.contactSuggestions, and the send button is passed
		// along with the field.
		AppSettings.attachAutoComplete(this, mobileNumberField, null,
				AppSettings.contactSuggestions, sendButton);
		mobileNumberField.addTextChangedListener(new ChargeNumberWatcher(this));
		mobileNumberField.setTypeface(AppFonts.regular);
		sendButton.setTypeface(AppFonts.bold);
		sendButton.setOnClickListener(new ChargeInitiateSendClickListener(this));
	}

	@Override
	protected void submit() throws NoSuchAlgorithmException {
		// Checks run in order and only the first failure is shown. An empty field, fewer than 11
		// characters, or a first character other than "0" each cancel the request. For example,
		// "0912000000" (10 characters) fails on length.
		boolean cancel = false;
		View focusView = null;
		// Clears any earlier error, so a corrected number shows none.
		mobileNumberField.setError(null);
		String mobileNumber = mobileNumberField.getText().toString();
		if (TextUtils.isEmpty(mobileNumber)) {
			mobileNumberField.setError(getString(R.string.empty_field_error_fa));
			focusView = mobileNumberField;
			cancel = true;
		} else if (mobileNumber.length() < 11) {
			mobileNumberField.setError(getString(R.string.short_field_error_fa));
			focusView = mobileNumberField;
			cancel = true;
		} else if (!mobileNumber.startsWith("0")) {
			mobileNumberField
					.setError(getString(R.string.mobile_number_error));
			focusView = mobileNumberField;
			cancel = true;
		}
		if (cancel) {
			focusView.requestFocus();
		} else {
			// The number passed here is the local validated text.
			request = new ChargeInitiateRequest(this, new ApiSettings(),
					mobileNumber);
			// Title and details are stored before the request is executed, so they are already set
			// when the callback is built.
			AppSettings.title(activityTitle);
			AppSettings.setDetails(activityTitle);
			request.setCallback(new ChargeInitiateCallback(this, this,
					mobileNumber));
			request.execute();
			FormatUtils.hideKeyboard(this, mobileNumberField);
			// The overlay is raised after execute and given a click listener, which makes it
			// clickable, so taps stop at it rather than reaching the form.
			loadingContainer.bringToFront();
			loadingContainer.setOnClickListener(new ClickBlocker());
			loadingContainer.invalidate();
			loadingContainer.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void addHelpItems() {
		// Five help entries are added: the charge intro, then the contacts, own-number, delete and
		// description items.
		helpItems
				.add(new HelpItem(
						getString(R.string.LI_HELP_CHARGEINQUERY1_TITLE),
						getString(R.string.LI_HELP_CHARGEINQUERY1_BODY),
						R.drawable.charge_help));
		helpItems.add(new HelpItem(
				getString(R.string.LI_HELP_CHARGEINQUERY3_TITLE),
				getString(R.string.LI_HELP_CHARGEINQUERY3_BODY),
				R.drawable.contacts_icon));
		helpItems.add(new HelpItem(
				getString(R.string.LI_HELP_CHARGEINQUERY4_TITLE),
				getString(R.string.LI_HELP_CHARGEINQUERY4_BODY),
				R.drawable.mymob_icon));
		helpItems.add(new HelpItem(
				getString(R.string.LI_HELP_CHARGEINQUERY5_TITLE),
				getString(R.string.LI_HELP_CHARGEINQUERY5_BODY),
				R.drawable.delete_help));
		helpItems.add(new HelpItem(
				getString(R.string.LI_HELP_CHARGEINQUERY2_TITLE),
				getString(R.string.LI_HELP_CHARGEINQUERY2_BODY),
				R.drawable.description_help));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 is handled; other codes get just the superclass behaviour.
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				// Normalizes the number returned for request code 1. Spaces and dashes are
				// removed, and "+98" and "0098" become "0"; for example, "0098 912 000 0000"
				// becomes "09120000000". Only a leading prefix is replaced.
				String word = data.getExtras().getString("MOBILE_NUMBER")
						.replace(" ", "").replace("-", "").replaceFirst("^\\+98", "0")
						.replaceFirst("^0098", "0");
				mobileNumberField.setText(word);
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}
