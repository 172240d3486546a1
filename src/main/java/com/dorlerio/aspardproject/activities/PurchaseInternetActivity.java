/*
 * Collects an internet-service account id and amount, validates them in submit, and passes a
 * prepared payment task and display texts to RegisterBankCardActivity through static AppSettings
 * setters. Two flows share one screen. The WiMax flow checks the id and amount and goes straight
 * to card entry. The ADSL flow first runs an AdslInquiryTask; on a later submit, once
 * adslPaymentStep is set, it pays using the accountId, providerId and amount fields. onResume
 * rebuilds the layout and resets both flags, so every return to the screen starts in the WiMax
 * flow with no inquiry done.
 */
package com.dorlerio.aspardproject.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorlerio.aspardproject.adapter.CharityAdapter;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.ApiSettings;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.data.HelpItem;
import com.dorlerio.aspardproject.dialogs.MessageDialog;
import com.dorlerio.aspardproject.listeners.ClickBlocker;
import com.dorlerio.aspardproject.network.requests.charge.AdslInquiryTask;
import com.dorlerio.aspardproject.network.requests.charge.AdslPaymentTask;
import com.dorlerio.aspardproject.network.requests.charge.WimaxPaymentTask;
import com.dorlerio.aspardproject.util.AppFonts;
import com.dorlerio.aspardproject.util.FormatUtils;
import com.dorlerio.aspardproject.views.CSAutoCompleteTextView;
import com.dorlerio.aspardproject.views.APEditText;
import com.dorlerio.aspardproject.views.ProgressbarContainer;
import com.dorlerio.aspardproject.watchers.AmountTextWatcher;

import java.security.NoSuchAlgorithmException;

import kankan.wheel.widget.WheelView;

public class PurchaseInternetActivity extends BaseActivity {

	TextView accountIdLabel;
	private TextView servicesLabel;
	private TextView amountLabel;
	CSAutoCompleteTextView accountIdField;
	APEditText amountField;
	WheelView servicesWheel, providersWheel;
	private String[] wimaxProviders;
	private String[] adslProviders;
	LinearLayout amountContainer;
	/**
	 * Together with providerId and amount, this describes the ADSL account being paid. The ADSL
	 * payment branch of submit reads these fields instead of the current field text, so they must
	 * hold the inquired values before adslPaymentStep is true.
	 */
	String accountId;
	int providerId;
	String amount;
	String lastAmount;

	Button nextStepButton;

	TextView clientDescription;
	private AdslInquiryTask inquiryTask;
	private AdslPaymentTask adslPaymentTask;
	private WimaxPaymentTask wimaxPaymentTask;

	kankan.wheel.widget.adapters.WheelViewAdapter wimaxAdapter, adslAdapter;

	/* ADSL goes through a debt inquiry first; once it is done the next submit pays */
	boolean adslPaymentStep = false;
	/**
	 * Chooses which branch submit takes; true means the WiMax flow. onResume sets it back to true
	 * and also clears adslPaymentStep.
	 */
	boolean wimaxSelected = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppSettings.setCurrentActivity(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onResume() {

		// The layout is inflated here, not in onCreate, so every resume replaces all views,
		// listeners and adapters and discards anything typed before.
		setContentView(R.layout.first_activity_purchase_internet);

		loadingProgressBar = (ProgressBar) findViewById(R.id.loading_progressbar);
		loadingContainer = (ProgressbarContainer) findViewById(R.id.loading_container);

		servicesWheel = (WheelView) findViewById(R.id.internet_charge_services_wheel);
		// Each wheel shows two rows. The selected index decides both the provider name used in the
		// texts and the provider id sent with the request.
		servicesWheel.setVisibleItems(2);

		providersWheel = (WheelView) findViewById(R.id.providers_wheel);
		providersWheel.setVisibleItems(2);

		servicesLabel = (TextView) findViewById(R.id.choose_internet_charge_services_label);
		servicesLabel.setTypeface(AppFonts.defaultFont);

		accountIdLabel = (TextView) findViewById(R.id.wimax_adsl_id_label);
		accountIdLabel.setTypeface(AppFonts.defaultFont);

		amountLabel = (TextView) findViewById(R.id.internet_charge_amount_label);
		amountLabel.setTypeface(AppFonts.defaultFont);

		accountIdField = (CSAutoCompleteTextView) findViewById(R.id.wimax_adsl_id_field);
		accountIdField.setTypeface(AppFonts.defaultFont);
		amountField = (APEditText) findViewById(R.id.internet_charge_amount_field);
		AppSettings.setupAutoComplete(this, accountIdField, null, AppSettings.INTERNET_ACCOUNT_ID_TYPE, amountField);
		amountField.setTypeface(AppFonts.defaultFont);
		amountField.addTextChangedListener(new AmountTextWatcher(amountField));

		amountContainer = (LinearLayout) findViewById(R.id.internet_charge_amount_container);

		clientDescription = (TextView) findViewById(R.id.client_description);
		clientDescription.setTypeface(AppFonts.defaultFont);

		nextStepButton = (Button) findViewById(R.id.next_step_button);
		nextStepButton.setTypeface(AppFonts.buttonFont);

		wimaxProviders = getResources().getStringArray(R.array.wimax_providers);
		adslProviders = getResources().getStringArray(R.array.adsl_providers);

		wimaxAdapter = new CharityAdapter(this, wimaxProviders, null);
		adslAdapter = new CharityAdapter(this, adslProviders, null);

		wimaxSelected = true;
		adslPaymentStep = false;
		// The providers wheel starts on the WiMax list to match wimaxSelected. The services wheel
		// lists WiMax at index 0 and ADSL at index 1.
		providersWheel.setViewAdapter(wimaxAdapter);
		servicesWheel.setViewAdapter(new CharityAdapter(this, new String[] { "WiMax", "ADSL" }, null));

		servicesWheel.addScrollingListener(new ServiceWheelListener(this));

		nextStepButton.setOnClickListener(new NextStepClickListener(this));

		super.onResume();
	}

	@Override
	protected void submit() throws NoSuchAlgorithmException {

		if (wimaxSelected) {
			/* WiMax operator is selected */

			accountIdField.setError(null);

			// Separators are stripped so the amount becomes a plain digit string. An empty result
			// or exactly "0" is rejected below.
			String chargeAmount = FormatUtils.removeSeparators(amountField.getText().toString());
			String id = accountIdField.getText().toString();

			boolean cancel = false;

			View focusView = null;

			// Both checks run independently, so each bad field shows its own error. When both
			// fail, the amount field is checked last and gets focus.
			if (TextUtils.isEmpty(id)) {
				accountIdField.setError(getString(R.string.empty_field_error_fa));
				focusView = accountIdField;
				cancel = true;
			}

			if (TextUtils.isEmpty(chargeAmount) || chargeAmount.equals("0")) {
				amountField.setError(getString(R.string.empty_field_error_fa));
				focusView = amountField;
				cancel = true;
			}

			if (cancel)
				focusView.requestFocus();
			else {

				AppSettings.setPaymentTitle(serviceTitle);
				// The provider name comes from the wheel's current index and feeds the payment
				// details, receipt text and screen title stored in AppSettings.
				AppSettings.setPaymentDetails(" WiMax " + wimaxProviders[providersWheel.getCurrentItem()] + "\nWiMax Id : " + id + "\n"
						+ amountLabel.getText().toString() + " : " + FormatUtils.formatAmount(chargeAmount) + " " + getString(R.string.amount_unit_irr_fa));
				AppSettings.setReceiptDetails(serviceTitle + "\n WiMax " + wimaxProviders[providersWheel.getCurrentItem()] + "\nWiMax Id : " + id);
				AppSettings.setScreenTitle(" WiMax " + wimaxProviders[providersWheel.getCurrentItem()]);
				AppSettings.setAmountDetails(amountLabel.getText().toString() + " : " + FormatUtils.formatAmount(chargeAmount) + " " + getString(R.string.amount_unit_irr_fa));

				wimaxPaymentTask = new WimaxPaymentTask(this, new ApiSettings());
				// The task is stored as the pending request instead of being run here; no request
				// is executed in this branch.
				AppSettings.setPendingRequest(wimaxPaymentTask);

				Intent intent = new Intent(this, RegisterBankCardActivity.class);
				intent.putExtra("amount", chargeAmount);
				// Provider ids are one-based: the first wheel entry (index 0) is sent as "1" and
				// the second as "2", followed by the account id.
				AppSettings.setRequestParams(new String[] { (providersWheel.getCurrentItem() + 1) + "", id });
				startActivity(intent);
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
		} else {
			/* ADSL operator is selected */
			if (!adslPaymentStep) {
				accountIdField.setError(null);
				String id = accountIdField.getText().toString();

				boolean cancel = false;

				View focusView = null;

				if (TextUtils.isEmpty(id)) {
					accountIdField.setError(getString(R.string.empty_field_error_fa));
					focusView = accountIdField;
					cancel = true;
				}

				if (cancel)
					focusView.requestFocus();
				else {

					// The inquiry uses the same one-based provider id as the WiMax flow. Its
					// result goes to InquiryResultListener, which is also given the entered id.
					inquiryTask = new AdslInquiryTask(this, new ApiSettings(), (providersWheel.getCurrentItem() + 1) + "", id);

					inquiryTask.setListener(new InquiryResultListener(this, this, id));

					inquiryTask.execute();

					FormatUtils.hideKeyboard(this, accountIdField);

					// The loading overlay is raised above other views and given a click blocker so
					// taps do not reach the form, then shown while the inquiry runs.
					loadingContainer.bringToFront();
					loadingContainer.invalidate();
					loadingContainer.setOnClickListener(new ClickBlocker());
					loadingContainer.setVisibility(View.VISIBLE);
				}

			} else {
				// In the payment step the amount field holds the debt. If it is empty or "0", a
				// message dialog with ZeroDebtDialogListener opens instead of continuing to
				// payment.
				String debt = FormatUtils.removeSeparators(amountField.getText().toString());

				if (TextUtils.isEmpty(debt) || debt.equals("0")) {
					MessageDialog dialog = new MessageDialog(this, "", getString(R.string.msg_your_dept_is_zero), new ZeroDebtDialogListener(this), 0, null);
					FormatUtils.showDialog(this, dialog);
				} else {
					AppSettings.setPaymentTitle(serviceTitle);
					AppSettings.setPaymentDetails(" ADSL " + adslProviders[providersWheel.getCurrentItem()] + "\nADSL Id : " + accountId);
					// Unlike the WiMax branch, the receipt text here comes from the stored inquiry
					// description, not from the typed id.
					AppSettings.setReceiptDetails(serviceTitle + "\n" + AppSettings.getInquiryDescription());
					AppSettings.setScreenTitle(" ADSL " + adslProviders[providersWheel.getCurrentItem()]);
					AppSettings.setAmountDetails(amountLabel.getText().toString() + " : " + FormatUtils.formatAmount(amount) + " " + getString(R.string.amount_unit_irr_fa));

					adslPaymentTask = new AdslPaymentTask(this, new ApiSettings());

					AppSettings.setPendingRequest(adslPaymentTask);

					Intent intent = new Intent(this, RegisterBankCardActivity.class);
					// The amount sent here is the activity's amount field, not the debt string
					// just validated, and the provider id is the stored providerId.
					intent.putExtra("amount", amount);
					AppSettings.setRequestParams(new String[] { providerId + "", accountId });
					startActivity(intent);
					overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				}
			}
		}

	}

	@Override
	protected void addHelpItems() {
		helpItems.add(new HelpItem(getString(R.string.LI_HELP_GALRADOR1_TITLE), getString(R.string.LI_HELP_GALRADOR1_BODY), R.drawable.internet_help));
		helpItems.add(new HelpItem(getString(R.string.LI_HELP_GALRADOR2_TITLE), getString(R.string.LI_HELP_GALRADOR2_BODY), R.drawable.description_help));

	}

}
