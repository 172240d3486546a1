/*
 * Second step of a mobile charge purchase: it offers up to three charge options, each with its own
 * price list drawn from the "products" extra, and forwards the chosen amount to the bank card
 * step. onCreate splits the products into three groups through ProductGroups and hides the
 * container of each empty group. Each remaining container gets a ChargeOptionClickListener with
 * its index and is clicked programmatically. submit uses selectedIndex, skipFirstOption, the wheel
 * position and the visibility of the payment price container to decide the amount and the request
 * type. It stores the display texts, request and parameters in AppSettings, then opens
 * RegisterBankCardActivity.
 */
package com.dorlerio.aspardproject.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.ApiSettings;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.data.HelpItem;
import com.dorlerio.aspardproject.data.ProductGroups;
import com.dorlerio.aspardproject.network.requests.payment.ChargeRequest;
import com.dorlerio.aspardproject.network.api.requests.CodeChargeRequest;
import com.dorlerio.aspardproject.util.AppFonts;
import com.dorlerio.aspardproject.util.FormatUtils;
import com.dorlerio.aspardproject.views.ProgressbarContainer;
import com.dorlerio.aspardproject.watchers.AmountTextWatcher;

import java.util.ArrayList;

import kankan.wheel.widget.WheelView;

public class PurchaseChargeActivity extends BaseActivity {
	/**
	 * When true, the wheel's first row is not a price, so submit reads the row before the wheel
	 * index; for example, row 2 maps to get(1). It starts false here.
	 */
	boolean skipFirstOption = false;
	TextView cardNumberLabel;
	private TextView amountLabel;
	private TextView paymentPriceLabel;
	WheelView priceWheel;
	EditText paymentPriceField;
	private LinearLayout chargePriceContainer;
	LinearLayout paymentPriceContainer;
	private Button sendButton;
	private ChargeRequest directRequest;
	private CodeChargeRequest codeRequest;
	GradientDrawable selectedBackground;
	GradientDrawable unselectedBackground;
	private ArrayList products;
	/**
	 * One price list per option, in the same order as paymentContainers: 0 code, 1 strange, 2
	 * direct.
	 */
	ArrayList priceOptions[] = new ArrayList[3];
	RelativeLayout paymentContainers[];
	String customAmount;
	private String mobileNumber;
	/**
	 * Index of the chosen option, defaulting to 0; submit uses it both to read priceOptions and to
	 * choose the request branch.
	 */
	int selectedIndex;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanseState) {
		super.onCreate(savedInstanseState);
		setContentView(R.layout.first_activity_purchase_charge);
		loadingProgressBar = (ProgressBar) findViewById(R.id.loading_progressbar);
		loadingContainer = (ProgressbarContainer) findViewById(R.id.loading_container);
		products = (ArrayList) getIntent().getExtras().get("products");
		customAmount = getIntent().getExtras().getString("custom amount");
		mobileNumber = getIntent().getExtras().getString("mobile number");
		priceWheel = (WheelView) findViewById(R.id.price_wheel);
		// Two wheel rows are visible at a time.
		priceWheel.setVisibleItems(2);
		chargePriceContainer = (LinearLayout) findViewById(R.id.charge_price_container);
		paymentPriceContainer = (LinearLayout) findViewById(R.id.payment_price_container);
		paymentContainers = new RelativeLayout[] {
				(RelativeLayout) findViewById(R.id.code_charge_container),
				(RelativeLayout) findViewById(R.id.strange_charge_container),
				(RelativeLayout) findViewById(R.id.direct_charge_container) };
		cardNumberLabel = (TextView) findViewById(R.id.insert_card_num_label);
		cardNumberLabel.setTypeface(AppFonts.regular);
		cardNumberLabel.requestFocus();
		amountLabel = (TextView) findViewById(R.id.choose_amount);
		amountLabel.setTypeface(AppFonts.regular);
		paymentPriceLabel = (TextView) findViewById(R.id.payment_price_label);
		paymentPriceLabel.setTypeface(AppFonts.regular);
		chargePriceContainer = (LinearLayout) findViewById(R.id.charge_price_container);
		paymentPriceField = (EditText) findViewById(R.id.payment_price_field);
		paymentPriceField.setTypeface(AppFonts.regular);
		paymentPriceField.addTextChangedListener(new AmountTextWatcher(
				paymentPriceField));
		selectedBackground = (GradientDrawable) getResources().getDrawable(
				R.drawable.circle_buttom_red);
		unselectedBackground = (GradientDrawable) getResources().getDrawable(
				R.drawable.circle_buttom_white);
		// Every container starts with the unselected drawable. setBackground needs API 16
		// (JELLY_BEAN), so older devices use setBackgroundDrawable.
		for (int i = 0; i < paymentContainers.length; i++) {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
				paymentContainers[i].setBackground(unselectedBackground);
			} else {
				paymentContainers[i].setBackgroundDrawable(unselectedBackground);
			}
		}
		for (int i = 0; i < paymentContainers.length; i++) {

			switch (i) {
			case 0:
				priceOptions[i] = ProductGroups.getCodeProducts(products);
				break;
			case 1:
				priceOptions[i] = ProductGroups.getStrangeProducts(products);
				break;
			case 2:
				priceOptions[i] = ProductGroups.getDirectProducts(products);
				break;
			}
			// An empty group hides its container and gets no listener, so that option cannot be
			// chosen.
			if (priceOptions[i].size() == 0) {
				paymentContainers[i].setVisibility(View.GONE);
			} else {
				// The price area is shown and faded in only when at least one group has products.
				chargePriceContainer.setVisibility(View.VISIBLE);
				Animation fadeIn = AnimationUtils.loadAnimation(this,
						R.anim.fade_in);
				chargePriceContainer.startAnimation(fadeIn);
				paymentContainers[i]
						.setOnClickListener(new ChargeOptionClickListener(this,
								i, fadeIn));
				// Runs the new listener at once. Because the loop goes from 0 to 2, the last
				// programmatic click is on the highest-index non-empty option.
				paymentContainers[i].performClick();
				// Hides the soft keyboard after each programmatic selection.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(paymentPriceField.getWindowToken(),
						0);
			}
		}

		sendButton = (Button) findViewById(R.id.send_charge_data_button);
		sendButton.setTypeface(AppFonts.bold);
		sendButton.setOnClickListener(new ChargeNextClickListener(this));
	}

	@Override
	protected void submit() {
		// Digits are normalized before any check or comparison.
		String amount = FormatUtils.normalizeDigits(paymentPriceField.getText()
				.toString());
		// When the custom price box is visible, an empty amount or exactly "0" shows an error and
		// nothing is sent.
		if (paymentPriceContainer.getVisibility() == View.VISIBLE
				&& (amount.trim().length() == 0 || amount.equals("0"))) {
			paymentPriceField.setError(getString(R.string.empty_field_error_fa));
			paymentPriceField.requestFocus();
		} else {
			// With the box hidden and the field empty, the amount comes from the selected list at
			// the wheel position. For example, wheel row 3 gives get(3), or get(2) when
			// skipFirstOption is set. If the box is hidden but the field has text, that text is
			// used.
			if (paymentPriceContainer.getVisibility() == View.GONE
					&& amount.trim().length() == 0) {
				if (skipFirstOption)
					amount = FormatUtils.normalizeDigits(priceOptions[selectedIndex]
							.get(priceWheel.getCurrentItem() - 1) + "");
				else
					amount = FormatUtils.normalizeDigits(priceOptions[selectedIndex]
							.get(priceWheel.getCurrentItem()) + "");
			}
			// The summary, details and price texts are stored before the request is chosen, and
			// are the same for every option.
			AppSettings.title(activityTitle);
			AppSettings
					.setSummary(cardNumberLabel.getText()
							+ "\n"
							+ getString(R.string.insert_charge_mobile_number_label_fa)
							+ " : "
							+ mobileNumber
							+ "\n"
							+ paymentPriceLabel.getText().toString()
							+ " : "
							+ FormatUtils.formatPrice(amount)
							+ " "
							+ getString(R.string.amount_unit_irr_fa));
			AppSettings
					.setDetails(activityTitle
							+ "\n"
							+ cardNumberLabel.getText()
							+ "\n"
							+ getString(R.string.insert_charge_mobile_number_label_fa)
							+ " : " + mobileNumber);
			AppSettings
					.setPrice(paymentPriceLabel.getText().toString()
							+ " : " + FormatUtils.formatPrice(amount) + " "
							+ getString(R.string.amount_unit_irr_fa));
			// Option 0 uses CodeChargeRequest with mode "1", option 1 uses ChargeRequest with "2",
			// and option 2 uses ChargeRequest with "1". Every branch passes the unformatted amount
			// as "amount".
			switch (selectedIndex) {
			case 0:
				codeRequest = new CodeChargeRequest(this, new ApiSettings());
				Intent codeChargeIntent = new Intent(this,
						RegisterBankCardActivity.class);
				AppSettings.setRequest(codeRequest);
				codeChargeIntent.putExtra("amount", amount);
				AppSettings.setRequestParams(new String[] { mobileNumber, "1" });
				startActivity(codeChargeIntent);
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_right_out);
				break;
			case 1:
				directRequest = new ChargeRequest(this, new ApiSettings());
				Intent directChargeIntent = new Intent(this,
						RegisterBankCardActivity.class);
				AppSettings.setRequest(directRequest);
				directChargeIntent.putExtra("amount", amount);
				AppSettings.setRequestParams(new String[] { mobileNumber, "2" });
				startActivity(directChargeIntent);
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_right_out);
				break;
			case 2:
				directRequest = new ChargeRequest(this, new ApiSettings());
				Intent strangeChargeIntent = new Intent(this,
						RegisterBankCardActivity.class);
				AppSettings.setRequest(directRequest);
				strangeChargeIntent.putExtra("amount", amount);
				AppSettings.setRequestParams(new String[] { mobileNumber, "1" });
				startActivity(strangeChargeIntent);
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_right_out);
				break;
			}
		}

	}

	@Override
	protected void addHelpItems() {
		// Two help entries are added: charge help and description help.
		helpItems.add(new HelpItem(
				getString(R.string.LI_HELP_DORRATO1_TITLE),
				getString(R.string.LI_HELP_DORRATO1_BODY),
				R.drawable.charge_help));
		helpItems.add(new HelpItem(
				getString(R.string.LI_HELP_DORRATO2_TITLE),
				getString(R.string.LI_HELP_DORRATO2_BODY),
				R.drawable.description_help));
	}

}
