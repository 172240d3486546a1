/*
 * Lets a merchant turn SMS notifications on or off and set a minimum amount for the merchant code
 * stored in preferences. On creation it loads the current settings through LoadSettingCallback,
 * which fills the switch and the field and records savedMinimumPrice. The Save button sends the
 * settings back through SaveSettingCallback. The static accessors give those callbacks access to
 * the views and to the saved price.
 */
package com.cyvirel.app.activities.merchant;

import com.cyvirel.app.App;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import api.request.RequestType;
import app.api.ExtendedApiRequestConfigBuilder;
import app.api.ServiceFactory;

import ir.welvotra.android.api.AppApiService;
import ir.welvotra.android.core.currency.CurrencyLabelEditText;
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;

import listeners.SafeClickListener;


import resources.Ids;
import resources.Layouts;
import resources.Strings;

import util.ViewUtils;

public class SMSSettingActivity extends MerchantBaseActivity {

    /**
     * Views
     */
    public SwitchCompat smsSwitch;
    public CurrencyLabelEditText minimumPriceInput;

    public ServiceFactory apiFactory;

    public static CurrencyLabelEditText getMinimumPriceInput(SMSSettingActivity activity) {
        return activity.minimumPriceInput;
    }

    public static SwitchCompat getSmsSwitch(SMSSettingActivity activity) {
        return activity.smsSwitch;
    }

    public static void setSavedMinimumPrice(SMSSettingActivity activity, String minimumPrice) {
        activity.savedMinimumPrice = minimumPrice;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiFactory = App.getComponent().getServiceFactory();
        setContentView(Layouts.activity_sms_change);
        setupToolbar();

        setTitle(getString(Strings.ap_merchant_sms_business_title));

        smsSwitch = (SwitchCompat) findViewById(Ids.swc_get_sms);
        minimumPriceInput = (CurrencyLabelEditText) findViewById(Ids.edt_minimum_price);
        APStickyBottomButton saveButton = (APStickyBottomButton) findViewById(Ids.btn_save);
        saveButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                submitSmsSettings();
            }
        });
        // Toggling discards any typed edit by restoring the last loaded price, and the field is
        // editable only while the switch is on.
        smsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            minimumPriceInput.setValue(savedMinimumPrice);
            minimumPriceInput.setEnabled(smsSwitch.isChecked());
        });

        loadSmsSettings();
    }


    public final void loadSmsSettings() {
        // The field is disabled up front unless the switch is already checked, until the callback
        // sets both.
        minimumPriceInput.setEnabled(smsSwitch.isChecked());
        showLoading();
        AppApiService apiService = (AppApiService) apiFactory.create(AppApiService.class);
        ExtendedApiRequestConfigBuilder requestBuilder = new ExtendedApiRequestConfigBuilder();
        requestBuilder.setOpcode(RequestType.GetSmsSettings.INSTANCE);
        // If no merchant code is stored, "-1" is sent as the code.
        String merchantCode = String.valueOf(preferences.getLong("current_merchant_code", -1));
        // Tags are positional: the merchant code, then an empty second entry.
        requestBuilder.setTags(new String[]{merchantCode, ""});
        apiService.call(requestBuilder.build()).enqueue(new LoadSettingCallback(this));
    }


    public final void submitSmsSettings() {
        // An empty amount is rejected only when SMS is on; with SMS off, no amount is needed.
        if (smsSwitch.isChecked() && minimumPriceInput.getNumericValue() == null) {
            minimumPriceInput.setErrorWithFocus(getString(Strings.ap_general_error_short_input));
            return;
        }
        showLoading();
        AppApiService apiService = (AppApiService) apiFactory.create(AppApiService.class);
        ExtendedApiRequestConfigBuilder requestBuilder = new ExtendedApiRequestConfigBuilder();
        requestBuilder.setOpcode(RequestType.SaveSmsSettings.INSTANCE);
        String merchantCode = String.valueOf(preferences.getLong("current_merchant_code", -1));
        // Tag order is merchant code, empty entry, "1" or "0" for the switch, then the amount.
        // With the switch on, the typed value's string form is sent; with it off, the last loaded
        // price is resent, which is null if loading never succeeded.
        requestBuilder.setTags(new String[]{
                merchantCode,
                "",
                smsSwitch.isChecked() ? "1" : "0",
                smsSwitch.isChecked() ? minimumPriceInput.getNumericValue().toString() : savedMinimumPrice

        });
        apiService.call(requestBuilder.build()).enqueue(new SaveSettingCallback(this));
    }

    /**
     * Holds the last minimum price received from the server; it stays null until
     * LoadSettingCallback succeeds.
     */
    public String savedMinimumPrice = null;

    @Override
    public void onPause() {
        // Hides the soft keyboard whenever the screen pauses, for example after the amount was
        // being typed.
        ViewUtils.hideKeyboard(this);
        super.onPause();
    }
}
