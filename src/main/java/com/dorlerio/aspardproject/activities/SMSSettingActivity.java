/*
 * Screen for turning SMS notifications on or off and setting the minimum price they apply to.
 * onCreate binds the views, attaches the save, switch and back listeners, and sends a
 * GetSmsSettingRequest whose callback receives this activity. The save listener leads to
 * saveSettings, which validates the form and sends a SaveSmsSettingRequest. Both requests show
 * loadingContainer with a ClickBlocker before sending, so the form cannot be touched while a
 * request is pending.
 */
package com.dorlerio.aspardproject.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.data.HelpItem;
import com.dorlerio.aspardproject.data.ApiSettings;
import com.dorlerio.aspardproject.listeners.ClickBlocker;
import com.dorlerio.aspardproject.util.FormatUtils;
import com.dorlerio.aspardproject.util.AppFonts;
import com.dorlerio.aspardproject.views.CSAutoCompleteTextView;
import com.dorlerio.aspardproject.views.ProgressbarContainer;
import com.dorlerio.aspardproject.watchers.AmountTextWatcher;

import net.cyvirel.ap.core.network.requests.GetSmsSettingRequest;
import net.cyvirel.ap.core.network.requests.SaveSmsSettingRequest;

import java.util.ArrayList;

public class SMSSettingActivity extends CSActivity {
    Switch smsSwitch;
    CSAutoCompleteTextView minimumPriceField;
    /**
     * Sent as the price when the switch is off; it starts as null.
     */
    String fallbackValue = null;
    Dialog dialog;
    private TextView minimumPriceLabel;
    private Button saveButton;

    /**
     * Static and given the activity explicitly, so listener classes can call it. With the switch
     * on and the price field empty, it sets an error on the field and sends nothing. With the
     * switch off, it sends without checking the field.
     */
    static void saveSettings(SMSSettingActivity activity) {
        // a minimum price is required while SMS notification is enabled
        boolean invalid;
        if (activity.smsSwitch.isChecked() && activity.minimumPriceField.getText().length() == 0) {
            activity.minimumPriceField.setError(activity.getString(R.string.short_field_error_fa));
            invalid = true;
        } else {
            invalid = false;
        }
        if (!invalid) {
            activity.loadingContainer.setVisibility(View.VISIBLE);
            activity.loadingContainer.setOnClickListener(new ClickBlocker());
            // Parameter order is client id, an empty string, the enabled flag as "1" or "0", then
            // the price. Example: switch on with the field text run through
            // FormatUtils.normalizeNumber sends [id, "", "1", normalized price]. Switch off sends
            // [id, "", "0", fallbackValue].
            SaveSmsSettingRequest request = new SaveSmsSettingRequest(activity, new ApiSettings(),
                    new String[]{String.valueOf(AppSettings.getClientId()), "",
                            activity.smsSwitch.isChecked() ? "1" : "0",
                            activity.smsSwitch.isChecked()
                                    ? FormatUtils.normalizeNumber(activity.minimumPriceField.getText().toString())
                                    : activity.fallbackValue});
            try {
                // Exceptions from setting the callback or sending are only printed.
                request.setCallback(new SmsSaveCallback(activity, activity));
                request.send();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected final void initViews() {
        // Fills the inherited items list with two help pages; the second passes 0 for its
        // drawable.
        items = new ArrayList<HelpItem>();
        items.add(new HelpItem(getString(R.string.LI_HELP_ACCEPTORSMS1_TITLE),
                getString(R.string.LI_HELP_ACCEPTORSMS1_BODY), R.drawable.ic_setting));
        items.add(new HelpItem(getString(R.string.LI_HELP_ACCEPTORSMS2_TITLE),
                getString(R.string.LI_HELEP_ACCEPTORSMS2_BODY), 0));
    }

    @Override
    protected final void initData() {
    }

    @Override
    public void onBackPressed() {
        // The transition override comes right after finish so it applies to this closing
        // animation.
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AppSettings.init runs before AppSettings.getClientId is used for the load request.
        setContentView(R.layout.first_activity_sms_change);
        AppSettings.init(this);
        loadingContainer = (ProgressbarContainer) findViewById(R.id.loading_container);
        smsSwitch = (Switch) findViewById(R.id.swc_get_sms);
        smsSwitch.setTypeface(AppFonts.regular);
        minimumPriceLabel = (TextView) findViewById(R.id.txt_minimum_price_label);
        minimumPriceLabel.setTypeface(AppFonts.regular);
        minimumPriceField = (CSAutoCompleteTextView) findViewById(R.id.edt_minimum_price);
        minimumPriceField.setTypeface(AppFonts.regular);
        minimumPriceField.addTextChangedListener(new AmountTextWatcher(minimumPriceField));
        saveButton = (Button) findViewById(R.id.btn_save);
        saveButton.setTypeface(AppFonts.bold);

        saveButton.setOnClickListener(new SmsSaveClickListener(this));
        smsSwitch.setOnCheckedChangeListener(new SmsSwitchChangeListener(this));
        backText.setVisibility(View.VISIBLE);
        backText.setOnClickListener(new SmsBackClickListener(this));
        // The field starts enabled only if the switch starts checked; later toggles go through
        // SmsSwitchChangeListener.
        minimumPriceField.setEnabled(smsSwitch.isChecked());
        final GetSmsSettingRequest requestInfo = new GetSmsSettingRequest(SMSSettingActivity.this, new ApiSettings(), new String[]{String.valueOf(AppSettings.getClientId()), ""});
        try {
            requestInfo.setCallback(new SmsSettingLoadCallback(this, this));
            // The overlay is shown before send so taps are blocked while the load is pending.
            loadingContainer.setVisibility(View.VISIBLE);
            loadingContainer.setOnClickListener(new ClickBlocker());
            requestInfo.send();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        // FormatUtils.onActivityPaused runs before the framework pause.
        FormatUtils.onActivityPaused(this);
        super.onPause();
    }

}
