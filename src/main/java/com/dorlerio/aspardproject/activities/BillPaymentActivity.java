/*
 * Handles bill payment: the user types or scans a bill id and a payment id, which must pass three
 * mod-11 check-digit tests. On success, submit derives the amount from the payment id and stores
 * titles, details and the bill and payment ids in AppSettings. It also stores an unexecuted
 * PaymentRequest as the pending request, then opens RegisterBankCardActivity with the amount.
 * Scans come back through onActivityResult, which splits a 26-character code into the two fields.
 */
package com.dorlerio.aspardproject.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlerio.aspardproject.app.MyApplication;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.ApiSettings;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.data.HelpItem;
import com.dorlerio.aspardproject.dialogs.MessageDialog;
import com.dorlerio.aspardproject.network.requests.payment.PaymentRequest;
import com.dorlerio.aspardproject.util.AppFonts;
import com.dorlerio.aspardproject.util.FormatUtils;
import com.dorlerio.aspardproject.views.CSAutoCompleteTextView;

public class BillPaymentActivity extends BaseActivity {

	private TextView insertBillDataLabel;
	private TextView billIdLabel;
	private TextView paymentIdLabel;
	CSAutoCompleteTextView billIdField;
	private EditText paymentIdField;
	private Button sendCardDataButton;
	private PaymentRequest paymentRequest;
	private String amount;
	/**
	 * Public static, so one value is shared by every instance. submit passes it with billPrefix to
	 * FormatUtils.buildTitle.
	 */
	public static char separator = ' ';
	public static String billPrefix = "";
	private Button barcodeReaderButton;

	// Mod-11 check digit: weights 2..7 applied from the rightmost digit
	private boolean hasValidLastCheckDigit(String billId) {
		// Worked example: for "1234560" the data is "123456", giving 6·2+5·3+4·4+3·5+2·6+1·7 = 77.
		// 77 mod 11 = 0, so the expected check digit is 0 and the id is valid. Remainders 0 and 1
		// both map to 0; any other remainder r maps to 11−r. A non-digit character makes parseInt
		// throw NumberFormatException, which is not caught here.
		int k = Integer.parseInt(billId.substring(billId.length() - 1, billId.length()));

		long sum = 0;
		int j = 2;
		String data = billId.substring(0, billId.length() - 1);
		for (int i = data.length() - 1; i >= 0; i--) {
			sum += j * Integer.parseInt(data.substring(i, i + 1));
			j++;
			if (j > 7) {
				j = 2;
			}
		}
		sum %= 11;
		byte r = 0;
		if (sum > 1)
			r = (byte) (11 - sum);
		return k == r;
	}

	private boolean isValidBillAndPaymentId(String billId, String paymentId) {
		// The && short-circuits in this order: bill id check digit, then payment id second-to-last
		// digit, then the combined digit.
		return hasValidLastCheckDigit(billId) && hasValidSecondLastCheckDigit(paymentId)
				&& hasValidCombinedCheckDigit(billId, paymentId);
	}

	private boolean hasValidSecondLastCheckDigit(String paymentId) {
		// The check digit sits second from the end and is computed only over the digits before it.
		// The payment id's final digit is left to hasValidCombinedCheckDigit. The id needs at
		// least two characters; submit guarantees six.
		int k = Integer.parseInt(paymentId.substring(paymentId.length() - 2,
				paymentId.length() - 1));

		long sum = 0;
		int j = 2;
		String data = paymentId.substring(0, paymentId.length() - 2);
		for (int i = data.length() - 1; i >= 0; i--) {
			sum += j * Integer.parseInt(data.substring(i, i + 1));
			j++;
			if (j > 7) {
				j = 2;
			}
		}
		sum %= 11;
		byte r = 0;
		if (sum > 1)
			r = (byte) (11 - sum);
		return k == r;
	}

	private boolean hasValidCombinedCheckDigit(String billId, String paymentId) {
		// The final digit of the payment id acts as a check digit over every preceding digit of
		// the bill id followed by the payment id. The weights are applied across the joined string
		// as one number.
		String data = billId + paymentId;
		int k = Integer.parseInt(data.substring(data.length() - 1, data.length()));

		long sum = 0;
		int j = 2;
		data = data.substring(0, data.length() - 1);
		for (int i = data.length() - 1; i >= 0; i--) {
			sum += j * Integer.parseInt(data.substring(i, i + 1));
			j++;
			if (j > 7) {
				j = 2;
			}
		}
		sum %= 11;
		byte r = 0;
		if (sum > 1)
			r = (byte) (11 - sum);

		return k == r;
	}

	@Override
	protected void submit() {

		// The titles are stored before any validation, so they change even when submit stops on an
		// error. The receipt details set here are overwritten on success.
		String prevValueString = FormatUtils.buildTitle(this, separator, billPrefix);
		AppSettings.setPaymentTitle(prevValueString);
		AppSettings.setReceiptTitle(prevValueString);
		AppSettings.setReceiptDetails(prevValueString);
		billIdField.setError(null);
		paymentIdField.setError(null);
		String billId = billIdField.getText().toString();
		String paymentId = paymentIdField.getText().toString();

		View focusView = null;

		boolean cancel = false;

		// The bill and payment checks are independent ifs. When both fail, focus ends on the
		// payment field. A bill failure sets cancel, which skips the checksum test below.
		if (TextUtils.isEmpty(billId)) {
			billIdField.setError(getString(R.string.empty_field_error_fa));
			focusView = billIdField;
			cancel = true;
		} else if (billId.length() < 6) {
			billIdField.setError(getString(R.string.short_field_error_fa));
			focusView = billIdField;
			cancel = true;
		}

		if (TextUtils.isEmpty(paymentId)) {
			paymentIdField.setError(getString(R.string.empty_field_error_fa));
			focusView = paymentIdField;
			cancel = true;
		} else if (paymentId.length() < 6) {
			paymentIdField.setError(getString(R.string.short_field_error_fa));
			focusView = paymentIdField;
			cancel = true;
		} else if (!cancel && !isValidBillAndPaymentId(billId, paymentId)) {
			focusView = billIdField;
			FormatUtils.showDialog(this, new MessageDialog(this, "", getString(R.string.invalid_billid_paymentid_error), null, 0, null));
			cancel = true;
		}

		if (cancel) {
			focusView.requestFocus();
		} else {
			// Drops the last five characters of the payment id and appends "000". For example,
			// "12000345" becomes "120" + "000" = "120000". The minimum length, "123456", gives
			// "1000".
			amount = paymentId.substring(0, paymentId.length() - 5) + "000";
			AppSettings.setPaymentDetails(billIdLabel.getText().toString() + " : " + billId + "\n"
					+ paymentIdLabel.getText().toString() + " : " + paymentId + "\n"
					+ getString(R.string.insert_paayment_price_label_fa) + " : "
					+ FormatUtils.formatAmount(amount) + " " + getString(R.string.amount_unit_irr_fa));
			AppSettings.setReceiptDetails(AppSettings.getPaymentTitle() + "\n" + billIdLabel.getText().toString() + " : "
					+ billId + "\n" + paymentIdLabel.getText().toString() + " : " + paymentId);
			AppSettings.setAmountDetails(getString(R.string.insert_paayment_price_label_fa) + " : "
					+ FormatUtils.formatAmount(amount) + " " + getString(R.string.amount_unit_irr_fa));
			// The request is only created and parked in AppSettings along with the ids, in the
			// order bill then payment. It is not executed in this class.
			paymentRequest = new PaymentRequest(this, new ApiSettings());
			AppSettings.setPendingRequest(paymentRequest);
			Intent nextIntent = new Intent(BillPaymentActivity.this,
					RegisterBankCardActivity.class);
			nextIntent.putExtra("amount", amount);
			AppSettings.setRequestParams(new String[] { billId, paymentId });
			startActivity(nextIntent);
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
	}

	@Override
	protected void addHelpItems() {
		helpItems.add(new HelpItem(getString(R.string.LI_HELP_BILLPAYMENT1_TITLE),
				getString(R.string.LI_HELP_BILLPAYMENT1_BODY),
				R.drawable.bill_help));

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {

		// The saved locale is reapplied before any result is handled.
		MyApplication.applySavedLocale(this);

		// Only request code 0 with RESULT_OK is processed, and its SCAN_RESULT extra is treated as
		// a scanned code. Cancelled or other results are ignored.
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				String contents = intent.getStringExtra("SCAN_RESULT");
				if (contents.length() == 26) {
					// Characters 0–12 become the bill id. Character 13 is skipped.
					billIdField.setText(contents.subSequence(0, 13));
					int numLength;
					try {
						// The 7-character block at positions 14–20 is parsed to an int and printed
						// back to drop leading zeros. numLength is how many significant digits
						// remain. A non-numeric block shows the unknown-barcode dialog and stops.
						numLength = Integer
								.toString(Integer.parseInt((String) contents.subSequence(14, 21)))
								.length();
					} catch (NumberFormatException e) {
						FormatUtils.showDialog(this, new MessageDialog(this, "",
								getString(R.string.unknown_barcode_error), null, 0, null));
						return;
					}
					// Keeps the block's significant digits plus the last five characters. For
					// example, block "0001234" gives numLength 4, so subSequence(17, 26) yields 9
					// characters. An all-zero block parses to 0, giving length 1 and a single "0"
					// before the last five.
					paymentIdField.setText(contents.subSequence(21 - numLength, 26));
				} else {
					// Any scan that is not exactly 26 characters long gets the unknown-barcode
					// dialog and leaves both fields unchanged.
					FormatUtils.showDialog(this, new MessageDialog(this, "",
							getString(R.string.unknown_barcode_error), null, 0, null));
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppSettings.setCurrentActivity(this);
		setContentView(R.layout.activity_bill_payment);
		billIdLabel = (TextView) findViewById(R.id.bill_id_label);
		billIdLabel.setTypeface(AppFonts.textTypeface);

		insertBillDataLabel = (TextView) findViewById(R.id.insert_bill_data_label);
		insertBillDataLabel.setTypeface(AppFonts.textTypeface);

		paymentIdLabel = (TextView) findViewById(R.id.payment_id_label);
		paymentIdLabel.setTypeface(AppFonts.textTypeface);

		paymentIdField = (EditText) findViewById(R.id.payment_id_field);
		paymentIdField.setTypeface(AppFonts.textTypeface);

		billIdField = (CSAutoCompleteTextView) findViewById(R.id.bill_id_field);
		billIdField.setTypeface(AppFonts.textTypeface);
		AppSettings.setupAutoComplete(this, billIdField, null, AppSettings.billIdHistoryKey, paymentIdField);

		sendCardDataButton = (Button) findViewById(R.id.send_card_data_button);
		sendCardDataButton.setTypeface(AppFonts.buttonTypeface);

		barcodeReaderButton = (Button) findViewById(R.id.barcode_reader);
		barcodeReaderButton.setTypeface(AppFonts.buttonTypeface);
		barcodeReaderButton.setOnClickListener(new BarcodeReaderClickListener(this));

		billIdField.addTextChangedListener(new BillIdTextWatcher(this));

		sendCardDataButton.setOnClickListener(new BillPaymentClickListener(this));

	}
}
