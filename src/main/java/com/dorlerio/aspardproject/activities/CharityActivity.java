/*
 * Lets the user pick a charity on a wheel and enter a donation amount. onCreate fills the wheel
 * from charity data cached in AppSettings, or from a single loading placeholder when nothing is
 * cached. onResume requests a fresh list each time, and CharityListResponseListener receives it.
 * submit validates the amount and the list, stores titles, details, and the chosen charity's id
 * and code in AppSettings with an unexecuted CharityRequest, then opens RegisterBankCardActivity
 * with the amount.
 */
package com.dorlerio.aspardproject.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlerio.aspardproject.adapter.CharityAdapter;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.ApiSettings;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.data.Charity;
import com.dorlerio.aspardproject.data.HelpItem;
import com.dorlerio.aspardproject.dialogs.MessageDialog;
import com.dorlerio.aspardproject.network.requests.payment.CharityListRequest;
import com.dorlerio.aspardproject.network.requests.payment.CharityRequest;
import com.dorlerio.aspardproject.util.AppFonts;
import com.dorlerio.aspardproject.util.FormatUtils;
import com.dorlerio.aspardproject.watchers.AmountTextWatcher;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import kankan.wheel.widget.WheelView;

public class CharityActivity extends BaseActivity {

	private TextView insertCardNumLabel;
	private TextView charityAmountLabel;
	private EditText charityAmountField;
	private Button nextStepButton;
	private CharityRequest charityRequest;
	WheelView charityWheel;
	String[] charityNames;
	CharityAdapter charityAdapter;
	/**
	 * This is a raw list, so entries are cast to Charity on each read. It stays empty until cached
	 * data is parsed.
	 */
	ArrayList charities = new ArrayList<Charity>();
	private CharityListRequest charityListRequest;

	private int getSelectedCharityId() {
		// The wheel's index is used directly as the list index, so the wheel's names must stay in
		// the same order and count as this list. The id string must be numeric, or parseInt
		// throws.
		return Integer.parseInt(((Charity) charities.get(charityWheel.getCurrentItem())).getId());
	}

	private int getSelectedCharityCode() {
		return Integer.parseInt(((Charity) charities.get(charityWheel.getCurrentItem())).getCode());
	}

	private void loadCharities() throws NoSuchAlgorithmException {
		// A new request replaces the field on every call. The listener receives this activity both
		// as context and as the target.
		charityListRequest = new CharityListRequest(this, new ApiSettings());
		charityListRequest.setOnResponseListener(new CharityListResponseListener(this, this));
		charityListRequest.execute();
	}

	@Override
	protected void submit() {
		String charityAmount = charityAmountField.getText().toString();
		// Separators are stripped before the checks. Only an empty string or exactly "0" is
		// rejected as empty.
		charityAmount = FormatUtils.removeSeparators(charityAmount);
		if (charityAmount.length() == 0 || charityAmount.equals("0")) {
			charityAmountField.setError(getString(R.string.empty_field_error_fa));
			charityAmountField.requestFocus();
		} else if (charities.size() == 0) {
			FormatUtils.showDialog(this, new MessageDialog(this, "",
					getString(R.string.error_charities_empty), null, 0, null));
		} else {
			// charityTitle is not declared in this class and is inherited.
			AppSettings.setPaymentTitle(charityTitle);
			AppSettings.setPaymentDetails(charityNames[charityWheel.getCurrentItem()] + "\n"
					+ charityAmountLabel.getText().toString() + " : "
					+ FormatUtils.formatAmount(charityAmount) + " " + getString(R.string.amount_unit_irr_fa));
			AppSettings.setReceiptDetails(charityTitle + "\n" + charityNames[charityWheel.getCurrentItem()]);
			AppSettings.setAmountDetails(charityAmountLabel.getText().toString() + " : "
					+ FormatUtils.formatAmount(charityAmount) + " " + getString(R.string.amount_unit_irr_fa));
			charityRequest = new CharityRequest(this, new ApiSettings());
			AppSettings.setPendingRequest(charityRequest);
			Intent nextIntent = new Intent(CharityActivity.this, RegisterBankCardActivity.class);
			nextIntent.putExtra("amount", charityAmount);
			// The id comes first, then the code. Both pass through Integer.parseInt, so
			// non-numeric values throw NumberFormatException here, before navigation.
			AppSettings.setRequestParams(new String[] { Integer.toString(getSelectedCharityId()),
					Integer.toString(getSelectedCharityCode()) });
			startActivity(nextIntent);
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
	}

	@Override
	protected void addHelpItems() {
		helpItems.add(new HelpItem(getString(R.string.LI_HELP_CHARITY1_TITLE),
				getString(R.string.LI_HELP_CHARITY1_BODY),
				R.drawable.charity_help));
		helpItems.add(new HelpItem(getString(R.string.LI_HELP_CHARITY2_TITLE),
				getString(R.string.LI_HELP_CHARITY2_BODY),
				R.drawable.description_help));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppSettings.setCurrentActivity(this);
		setContentView(R.layout.first_activity_charity);
		insertCardNumLabel = (TextView) findViewById(R.id.insert_card_num_label);
		insertCardNumLabel.setTypeface(AppFonts.textTypeface);

		charityAmountLabel = (TextView) findViewById(R.id.charity_amount_label);
		charityAmountLabel.setTypeface(AppFonts.textTypeface);

		charityWheel = (WheelView) findViewById(R.id.charity_wheel);
		charityWheel.setVisibleItems(3);
		String temp = AppSettings.getCharitiesData();
		// An empty cached string leaves the list empty, so the wheel shows only the loading
		// placeholder and submit refuses to continue.
		if (temp.length() > 0)
			charities = Charity.parseList(temp);
		if (charities.size() > 0) {
			charityNames = new String[charities.size()];
			for (int i = 0; i < charities.size(); i++)
				charityNames[i] = ((Charity) charities.get(i)).getName();
		} else {
			charityNames = new String[] { getString(R.string.loading_charities_list) };
		}
		charityAdapter = new CharityAdapter(this, charityNames, null);
		charityWheel.setViewAdapter(charityAdapter);
		charityWheel.setCurrentItem(8);
		charityAmountField = (EditText) findViewById(R.id.charity_amount_field);
		charityAmountField.setTypeface(AppFonts.textTypeface);
		charityAmountField.addTextChangedListener(new AmountTextWatcher(charityAmountField));
		nextStepButton = (Button) findViewById(R.id.next_step_data_button);
		nextStepButton.setTypeface(AppFonts.buttonTypeface);

		nextStepButton.setOnClickListener(new CharityClickListener(this));
	}

	@Override
	protected void onResume() {
		// Runs on every resume, including right after onCreate. Any exception is only printed, and
		// super.onResume still runs afterwards.
		try {
			loadCharities();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onResume();
	}

}
