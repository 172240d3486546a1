/*
 * First step of buying a mobile top-up. The user enters a mobile number, which can also be picked
 * through ContactManager, and an amount. submitPayment checks that neither field is empty. It then
 * stores summary texts, a ChargeRequest and the charge arguments in AppSettings, and moves on to
 * RegisterBankCardActivity with the amount. The request itself is not sent from this screen.
 */
package com.dorlerio.aspardproject.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.dorlerio.aspardproject.network.requests.payment.ChargeRequest;
import com.dorlerio.aspardproject.util.AppFonts;
import com.dorlerio.aspardproject.util.FormatUtils;
import com.dorlerio.aspardproject.views.ProgressbarContainer;
import com.dorlerio.aspardproject.watchers.AmountTextWatcher;

import app.text.PersianTextUtils;

public class ElectronicChargeActivity extends BaseActivity {

	// Field to contain mobile phone number
	EditText mobileNumberField;

	// Field to contain desired charge amount
	private EditText chargeAmountField;
	
	// Label for mobile phone number section
	private TextView insertMobileNumberLabel;

	// Icon beside the mobile phone number field
	private ImageView mobileIcon;

	// Label for charge amount section
	private TextView chargeAmountLabel;

	// Buttom to select next and choose payment method
	private Button nextButton;
	
	// Api request data to be sent to server
	private ChargeRequest chargeRequest;
	
	@Override
	protected void submitPayment() {
		String chargeAmount;
		String mobileNumber;

		View focusView = null;
		boolean hasError = false;

		 // Only the amount is converted to English digits; the mobile number is used as typed.
		 chargeAmount = FormatUtils.toEnglishDigits(chargeAmountField.getText().toString());
		 mobileNumber= mobileNumberField.getText().toString();

		 mobileNumberField.setError(null);

		 chargeAmountField.setError(null);
		 
		if (TextUtils.isEmpty(mobileNumber)) {
			mobileNumberField.setError(getString(R.string.empty_field_error_fa));
			focusView = mobileNumberField;
			hasError = true;
		} 
		// Both checks run, and when both fail, focus ends on the amount field as the last one
		// checked.
		if (TextUtils.isEmpty(chargeAmount)) {
			focusView = chargeAmountField;
			chargeAmountField.setError(getString(R.string.empty_field_error_fa));
			hasError = true;
		}
		
		if (hasError) {
			focusView.requestFocus();
		} else {
			
			// Built with empty ApiSettings and only saved here, for the card screen to use.
			chargeRequest = new ChargeRequest(ElectronicChargeActivity.this, new ApiSettings());
			AppSettings.setScreenTitle(screenTitle);
			
			// Three summaries are stored. Each is a "label : value" text, and the amounts are
			// formatted and followed by the local currency unit.
			AppSettings.setChargeDetails(getString(R.string.insert_charge_mobile_number_label_fa) + " : " + mobileNumber + "\n" + chargeAmountLabel.getText().toString() + " : " + FormatUtils.formatAmount(chargeAmount) + " " + getString(R.string.amount_unit_irr_fa));
		    AppSettings.setPaymentDetails(screenTitle + "\n" + getString(R.string.insert_charge_mobile_number_label_fa) + " : " +  mobileNumber);
		    AppSettings.setAmountDetails(chargeAmountLabel.getText().toString() + " : " + FormatUtils.formatAmount(chargeAmount) + " " + getString(R.string.amount_unit_irr_fa));
		    
			Intent intent = new Intent(ElectronicChargeActivity.this,
					RegisterBankCardActivity.class);
			AppSettings.saveChargeRequest(chargeRequest);
			// The amount is passed as an extra in its English-digit form, not the formatted one.
			intent.putExtra("amount", chargeAmount);
			// The saved charge arguments are the mobile number followed by the fixed string "3".
			AppSettings.saveChargeArgs(new String[] {mobileNumber, "3"});
			startActivity(intent);
			overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
		}
		
	}

	@Override
	protected void addHelpItems() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the contact picker; its "MOBILE_NUMBER" is shown in the local form.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			// getExtras() must be present whenever the result is RESULT_OK.
			mobileNumberField.setText(PersianTextUtils.normalizePhone(data.getExtras().getString("MOBILE_NUMBER")));
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_purchase_echarge);
		loadingProgressBar = (ProgressBar) findViewById(R.id.loading_progressbar);
		loadingContainer = (ProgressbarContainer) findViewById(R.id.loading_container);
		insertMobileNumberLabel = (TextView) findViewById(R.id.insert_mobile_num_amount_label);
		insertMobileNumberLabel.setTypeface(AppFonts.regularFont);
		insertMobileNumberLabel.setTypeface(AppFonts.regularFont);
		chargeAmountLabel = (TextView) findViewById(R.id.internet_charge_amount_label);
		chargeAmountLabel.setTypeface(AppFonts.regularFont);
		chargeAmountField = (EditText) findViewById(R.id.internet_charge_amount_field); 
		chargeAmountField.setTypeface(AppFonts.regularFont);
		// The amount field is given an AmountTextWatcher built around it.
		chargeAmountField.addTextChangedListener(new AmountTextWatcher(chargeAmountField));
		nextButton = (Button) findViewById(R.id.send_charge_data_button);
		nextButton.setText(getString(R.string.next_step_button_fa));
		nextButton.setTypeface(AppFonts.boldFont);
		
		mobileNumberField = (EditText) findViewById(R.id.mobile_number_field); 
		mobileNumberField.setTypeface(AppFonts.regularFont);
		mobileIcon = (ImageView) findViewById(R.id.mobile_icon);
		mobileIcon.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Pick the mobile number from the phone's contacts
				startActivityForResult(new Intent(ElectronicChargeActivity.this, ContactManager.class), 1);
			}
		});

		nextButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				submitPayment();
			}
		});
	}

}
