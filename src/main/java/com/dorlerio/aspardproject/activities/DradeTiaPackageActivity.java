/*
 * Lets the user pick an internet package from a scrolling wheel, shows that package's details, and
 * then moves on to the bank card step. onCreate reads the "products" list and the "mobile number"
 * from the intent extras, binds the list to the wheel and calls updateDisplay once. It then
 * attaches a scrolling listener built with this activity. updateDisplay fills the detail views
 * from the item under the wheel and caches the summary fragments that submit later joins. submit
 * stores the display texts, a PackageRequest and the request parameters in AppSettings, then
 * starts RegisterBankCardActivity with the raw price as "amount".
 */
package com.dorlerio.aspardproject.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorlerio.aspardproject.adapters.ServiceWheelAdapter;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.ApiSettings;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.data.HelpItem;
import com.dorlerio.aspardproject.data.InternetPackage;
import com.dorlerio.aspardproject.network.api.requests.PackageRequest;
import com.dorlerio.aspardproject.util.AppFonts;
import com.dorlerio.aspardproject.util.FormatUtils;
import com.dorlerio.aspardproject.views.ProgressbarContainer;

import java.util.ArrayList;

import kankan.wheel.widget.WheelView;

public class DradeTiaPackageActivity extends BaseActivity {
	/**
	 * Items are cast to InternetPackage; updateDisplay and submit index this list by the wheel's
	 * current item, so the wheel must stay bound to this same list.
	 */
	private ArrayList products;
	private WheelView servicesWheel;
	private TextView chooseServiceLabel;
	private TextView volumeText;
	private TextView speedText;
	private TextView priceText;
	private TextView daysText;
	private TextView descriptionText;
	private PackageRequest request;
	private LinearLayout servicesContainer;
	private LinearLayout detailsContainer;
	private Button nextButton;
	private String volume;
	private String speed;
	private String price;
	private String description;
	private String mobileNumber;
	/**
	 * Summary fragments: each is empty when its value is absent. Volume, speed and description
	 * start with a newline and days starts with three spaces, so submit can join them as they are.
	 */
	private String daysSummary = "";
	private String volumeSummary = "";
	private String speedSummary = "";
	private String descriptionSummary = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_activity_purchase_3g_package);
		loadingProgressBar = (ProgressBar) findViewById(R.id.loading_progressbar);
		loadingContainer = (ProgressbarContainer) findViewById(R.id.loading_container);

		// getExtras() returns null when the intent carries no extras, so this activity must be
		// started with "products" and "mobile number".
		products = (ArrayList) getIntent().getExtras().get("products");
		mobileNumber = getIntent().getExtras().getString("mobile number");
		servicesWheel = (WheelView) findViewById(R.id.services_wheel);
		servicesWheel.setVisibleItems(3);
		chooseServiceLabel = (TextView) findViewById(R.id.choose_3g_package_services_label);
		chooseServiceLabel.setTypeface(AppFonts.regular);
		volumeText = (TextView) findViewById(R.id.package_volume_txt);
		volumeText.setTypeface(AppFonts.regular);
		speedText = (TextView) findViewById(R.id.package_speed_txt);
		speedText.setTypeface(AppFonts.regular);
		priceText = (TextView) findViewById(R.id.package_price_txt);
		priceText.setTypeface(AppFonts.regular);
		daysText = (TextView) findViewById(R.id.package_days_txt);
		daysText.setTypeface(AppFonts.regular);
		descriptionText = (TextView) findViewById(R.id.package_description_txt);
		descriptionText.setTypeface(AppFonts.regular);
		servicesContainer = (LinearLayout) findViewById(R.id.services_container);
		detailsContainer = (LinearLayout) findViewById(R.id.details_container);
		nextButton = (Button) findViewById(R.id.next_step_button);
		nextButton.setTypeface(AppFonts.bold);
		nextButton.setOnClickListener(new PackageNextClickListener(this));

		Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		servicesWheel.setViewAdapter(new ServiceWheelAdapter(this, products,
				null));
		servicesContainer.setVisibility(View.VISIBLE);
		servicesContainer.startAnimation(fadeIn);
		detailsContainer.setVisibility(View.VISIBLE);
		detailsContainer.startAnimation(fadeIn);
		// Fills the details for the wheel's starting item before the scrolling listener is
		// attached, so the screen matches the first package before any scroll.
		updateDisplay();
		servicesWheel.addScrollingListener(new PackageWheelListener(this));
	}

	final void updateDisplay() {
		// Each field is read afresh from the item at the current wheel position; an empty volume
		// hides its view and clears its summary instead of showing a bare label.
		volume = ((InternetPackage) products.get(servicesWheel.getCurrentItem())).getVolume();
		if (volume.length() > 0) {
			volumeText.setVisibility(View.VISIBLE);
			volumeText.setText(getString(R.string.charge_volume_fa)
					+ FormatUtils.formatVolume(this, volume));
			// The summary is taken back from the view, so it holds the same label plus formatted
			// volume that is displayed.
			volumeSummary = "\n" + volumeText.getText();
		} else {
			volumeSummary = "";
			volumeText.setVisibility(View.GONE);
		}
		speed = ((InternetPackage) products.get(servicesWheel.getCurrentItem())).getSpeed();
		if (speed.length() > 0) {
			speedText.setVisibility(View.VISIBLE);
			speedText.setText(getString(R.string.charge_speed_fa)
					+ FormatUtils.formatSpeed(this, speed));
			speedSummary = "\n" + speedText.getText();
		} else {
			speedSummary = "";
			speedText.setVisibility(View.GONE);
		}

		price = ((InternetPackage) products.get(servicesWheel.getCurrentItem())).getPrice();
		// The price is never hidden; the literal word "price" inside the resource string is
		// replaced with the formatted value.
		priceText.setText(getString(R.string.charge_price_fa).replace("price",
				FormatUtils.formatPrice("" + price)));

		int days = ((InternetPackage) products.get(servicesWheel.getCurrentItem())).getDays();
		// Zero or negative days hide the row; for example, 30 days produces the summary "   " +
		// label + "30".
		if (days > 0) {
			daysText.setVisibility(View.VISIBLE);
			daysText.setText(getString(R.string.charge_days_fa) + days);
			daysSummary = "   " + getString(R.string.charge_days_fa) + days;
		} else {
			daysSummary = "";
			daysText.setVisibility(View.GONE);
		}

		description = ((InternetPackage) products.get(servicesWheel.getCurrentItem()))
				.getDescription();
		if (description.length() > 0) {
			descriptionText.setVisibility(View.VISIBLE);
			descriptionText.setText(description);
			descriptionSummary = "\n" + descriptionText.getText();
		} else {
			descriptionSummary = "";
			descriptionText.setVisibility(View.GONE);
		}

	}

	@Override
	protected void submit() {
		// The amount stays as the raw price text; only the display strings use formatPrice.
		String amount = ""
				+ ((InternetPackage) products.get(servicesWheel.getCurrentItem())).getPrice();
		AppSettings.title(activityTitle);
		AppSettings
				.setSummary(getString(R.string.insert_charge_mobile_number_label_fa)
						+ " : "
						+ mobileNumber
						+ "\n"
						+ FormatUtils.formatPrice(amount)
						+ " "
						+ getString(R.string.amount_unit_irr_fa)
						+ volumeSummary
						+ speedSummary
						+ daysSummary
						+ descriptionSummary);
		AppSettings
				.setDetails(AppSettings.title()
						+ "\n"
						+ getString(R.string.insert_charge_mobile_number_label_fa)
						+ " : " + mobileNumber + volumeSummary + speedSummary
						+ daysSummary + descriptionSummary);
		AppSettings
				.setPrice(getString(R.string.insert_paayment_price_label_fa)
						+ " : " + FormatUtils.formatPrice(amount) + " "
						+ getString(R.string.amount_unit_irr_fa));

		request = new PackageRequest(this, new ApiSettings());
		AppSettings.setRequest(request);
		Intent intent = new Intent(this, RegisterBankCardActivity.class);
		intent.putExtra("amount", amount);
		// Refreshes the detail views and cached summaries from the current wheel item.
		updateDisplay();
		// The parameters are the selected package's code, then the mobile number, in that order.
		AppSettings.setRequestParams(new String[] {
				((InternetPackage) products.get(servicesWheel.getCurrentItem())).getCode() + "",
				mobileNumber });
		startActivity(intent);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	protected void addHelpItems() {
		helpItems
				.add(new HelpItem(
						getString(R.string.LI_HELP_3GPAKAGE2_TITLE),
						getString(R.string.LI_HELP_3GPAKAGE2_BODY),
						R.drawable.three_help));
	}
}
