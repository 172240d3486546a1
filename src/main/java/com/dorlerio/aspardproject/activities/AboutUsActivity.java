/*
 * Shows the about screen with the app version, a website entry, a URL entry and a contact number.
 * onCreate registers the activity with AppSettings, inflates the layout, shows the inherited
 * content view, binds the inherited loading views, then fills in the version and gives each link
 * view its own click listener. addHelpItems and submit are empty, so this screen has no help pages
 * and no submit action.
 */
package com.dorlerio.aspardproject.activities;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.util.AppFonts;
import com.dorlerio.aspardproject.views.ProgressbarContainer;

public class AboutUsActivity extends BaseActivity {

	private TextView applicationVersionView, websiteAddressView, shaparakUrlView, contactNumberView;

	@Override
	protected void addHelpItems() {

	}

	@Override
	protected void submit() {

	}

	/**
	 * Must run after setContentView, because the lookups search the inflated layout. The URL view
	 * is looked up but keeps the layout's own typeface.
	 */
	private void initViews() {
		applicationVersionView = (TextView) findViewById(R.id.application_version);
		applicationVersionView.setTypeface(AppFonts.textTypeface);
		websiteAddressView = (TextView) findViewById(R.id.website_address);
		websiteAddressView.setTypeface(AppFonts.textTypeface);
		contactNumberView = (TextView) findViewById(R.id.contact_number);
		contactNumberView.setTypeface(AppFonts.textTypeface);
		shaparakUrlView = (TextView) findViewById(R.id.shaparak_url_text);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppSettings.setCurrentActivity(this);
		setContentView(R.layout.activity_about_us);
		contentView.setVisibility(View.VISIBLE);
		loadingProgressBar = (ProgressBar) findViewById(R.id.loading_progressbar);
		loadingContainer = (ProgressbarContainer) findViewById(R.id.loading_container);
		initViews();
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			String version = pInfo.versionName;
			// The resource text contains the literal placeholder version_number, which is replaced
			// by versionName. For example, "Version version_number" with versionName 1.2 becomes
			// "Version 1.2". If the package lookup fails, the view keeps its layout text and only
			// a log entry is written.
			applicationVersionView.setText(getString(R.string.application_version).replace("version_number", version));
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("About us", "error:" + e.getMessage());
		}
		websiteAddressView.setOnClickListener(new WebsiteClickListener(this));
		shaparakUrlView.setOnClickListener(new ShaparakUrlClickListener(this));
		contactNumberView.setOnClickListener(new ContactNumberClickListener(this));
	}
}
