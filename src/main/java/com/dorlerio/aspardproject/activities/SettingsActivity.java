/*
 * Lets the user switch the app language between two checkboxes that act as a pair, and delete
 * stored cards or transactions after a confirmation dialog. onCreate applies the saved language,
 * inflates the layout and gets the default SharedPreferences plus one editor. It then calls
 * initViews, which sets the checkboxes from the stored value, and performAction, which attaches
 * the listeners. Because the listeners are attached after the initial setChecked calls, loading
 * the screen does not write the preference or show a toast. A language choice is saved as "fa" or
 * "en" under LANGUAGE_KEY; it only takes effect the next time AppSettings.applyLanguage runs,
 * which is why a restart notice is shown.
 */
package com.dorlerio.aspardproject.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.data.HelpItem;
import com.dorlerio.aspardproject.dialogs.MessageDialog;
import com.dorlerio.aspardproject.util.AppFonts;
import com.dorlerio.aspardproject.util.FormatUtils;

/**
 * This class is responsible for showing app settings
 * 
 */
public class SettingsActivity extends BaseActivity {

	private TextView languageSettingsLabel, cleanCardsLabel,
			cleanTransactionsLabel;
	RelativeLayout languageSettingsContainer;
	CheckBox farsiOption, englishOption;
	/**
	 * A single field shared by both delete dialogs. The button listeners read it when clicked, so
	 * they act on whichever dialog was created most recently.
	 */
	MessageDialog dialog;
	private SharedPreferences preferences;
	/**
	 * One editor is kept for the life of the activity, and each language change commits through
	 * it.
	 */
	SharedPreferences.Editor preferencesEditor;

	/**
	 * Only attaches listeners and is called once from onCreate. Calling it again would replace the
	 * listeners rather than add to them.
	 */
	@Override
	protected void performAction() {

		// click listeners for settings' components which lead to open other
		// dialogs
		languageSettingsLabel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Tapping the label flips the pair. The setChecked calls fire the checked-change
				// listeners below, and those store the new language. If the stored value is
				// neither "fa" nor "en", both boxes start unchecked and the first tap checks
				// Farsi.
				if (farsiOption.isChecked()) {
					farsiOption.setChecked(false);
					englishOption.setChecked(true);
				} else {
					englishOption.setChecked(false);
					farsiOption.setChecked(true);

				}

			}
		});

		// Each listener acts only on becoming checked. It unchecks the other box, which calls that
		// box's listener with false, and that listener does nothing, so the two never bounce back
		// and forth.
		farsiOption.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				if (isChecked) {
					englishOption.setChecked(false);
					preferencesEditor.putString(AppSettings.LANGUAGE_KEY, "fa");
					// commit writes synchronously, so the value is saved before the toast appears.
					preferencesEditor.commit();
					Toast.makeText(SettingsActivity.this,
							getString(R.string.restart_to_apply_lang_fa),
							Toast.LENGTH_LONG).show();
				}

			}
		});

		englishOption.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				if (isChecked) {
					farsiOption.setChecked(false);
					preferencesEditor.putString(AppSettings.LANGUAGE_KEY, "en");
					preferencesEditor.commit();
					// Both languages show the same restart message resource.
					Toast.makeText(SettingsActivity.this,
							getString(R.string.restart_to_apply_lang_fa),
							Toast.LENGTH_LONG).show();
				}

			}
		});

		cleanCardsLabel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Confirmation dialog with two listeners. The first only dismisses it, while the
				// second deletes cards and charge codes.
				dialog = new MessageDialog(SettingsActivity.this, "",
						getString(R.string.delete_cards_confirm_message_fa),
						new OnClickListener() {

							@Override
							public void onClick(View view) {
								dialog.dismiss();

							}
						}, new OnClickListener() {

							@Override
							public void onClick(View view) {
								// Both the PIN code store and the charge code store are cleared
								// before the dialog is dismissed and the toast is shown.
								removeAllPinCodes();
								removeAllChargeCodes();
								dialog.dismiss();
								Toast.makeText(
										SettingsActivity.this,
										getString(R.string.cards_deleted_message_fa),
										Toast.LENGTH_LONG).show();
							}
						}, 2);

				FormatUtils.showDialog(SettingsActivity.this,
						dialog);
			}
		});

		cleanTransactionsLabel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Same pattern as the cards dialog, but the confirming listener clears card
				// transactions and charge transactions.
				dialog = new MessageDialog(
						SettingsActivity.this,
						"",
						getString(R.string.delete_transactions_confirm_message_fa),
						new OnClickListener() {

							@Override
							public void onClick(View view) {
								dialog.dismiss();

							}
						}, new OnClickListener() {

							@Override
							public void onClick(View view) {
								removeAllCardTransactions();
								removeAllChargeTransactions();
								dialog.dismiss();
								Toast.makeText(
										SettingsActivity.this,
										getString(R.string.transactions_deleted_message_fa),
										Toast.LENGTH_LONG).show();
							}
						}, 2);

				FormatUtils.showDialog(SettingsActivity.this,
						dialog);
			}
		});

	}

	/**
	 * Adds three help items in this order, each with its own image.
	 */
	@Override
	protected void loadHelpItems() {
		// Add help items for settings activity
		helpItems.add(new HelpItem(
				getString(R.string.LI_HELP_SETTING1_TITLE),
				getString(R.string.LI_HELP_SETTING1_BODY),
				R.drawable.fag_help));
		helpItems.add(new HelpItem(
				getString(R.string.LI_HELP_SETTING2_TITLE),
				getString(R.string.LI_HELP_SETTING2_BODY),
				R.drawable.radio_help));
		helpItems.add(new HelpItem(
				getString(R.string.LI_HELP_SETTING3_TITLE),
				getString(R.string.LI_HELP_SETTING3_BODY),
				R.drawable.deletetran_help));

	}

	/**
	 * Requires preferences to be set first, because the checkbox state is read from it.
	 */
	public void initViews() {
		// component which shows language settings
		languageSettingsContainer = (RelativeLayout) findViewById(R.id.language_settings_container);
		languageSettingsLabel = (TextView) findViewById(R.id.language_settings_label);
		languageSettingsLabel.setTypeface(AppFonts.primaryFont);
		farsiOption = (CheckBox) findViewById(R.id.farsi_option);
		// When no language is stored, the default "fa" is used, so Farsi starts checked. The
		// comparison ignores case.
		farsiOption
				.setChecked(preferences.getString(AppSettings.LANGUAGE_KEY, "fa")
						.equalsIgnoreCase("fa"));
		englishOption = (CheckBox) findViewById(R.id.en_option);
		englishOption
				.setChecked(preferences.getString(AppSettings.LANGUAGE_KEY, "fa")
						.equalsIgnoreCase("en"));
		// component which is responsible for deleting all cards
		cleanCardsLabel = (TextView) findViewById(R.id.clean_cards_label);
		cleanCardsLabel.setTypeface(AppFonts.primaryFont);
		// component which is responsible for deleting all transactions
		cleanTransactionsLabel = (TextView) findViewById(R.id.clean_transactions_settings_label);
		cleanTransactionsLabel.setTypeface(AppFonts.primaryFont);
	}

	@Override
	public void onBackPressed() {
		// MainActivity is started before super.onBackPressed finishes this screen, so going back
		// always leads to a new MainActivity.
		Intent goMain = new Intent(SettingsActivity.this, MainActivity.class);
		startActivity(goMain);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// apply the application language
		AppSettings.applyLanguage(this);

		setContentView(R.layout.first_activity_settings);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		preferencesEditor = preferences.edit();

		initViews();

		performAction();

	}
}
