/*
 * Checks whether a national ID is valid as a supporter for the current merchant. The button runs
 * checkSupporter, which first requires at least 10 characters. It then disables the button and
 * sends a CheckSupporter request with the merchant code and the entered text. The first
 * error-detail entry of the reply decides the result: an empty entry or "0" gives a red invalid
 * message, and anything else gives a green valid message with the entry shown as the supporter's
 * name. Both callbacks re-enable the button and hide the loading indicator.
 */
package com.cyvirel.app.activities.merchant;

import com.cyvirel.app.App;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import network.ApiCallback;
import app.api.ExtendedApiRequestConfigBuilder;
import app.api.ServiceFactory;

import com.cyvirel.app.views.widgets.edittext.ApLabelEditText;

import ir.welvotra.android.api.AppApiService;
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;

import app.logging.AppLogger;
import api.request.ApiError;
import api.request.RequestType;
import api.request.ApiResponse;


import extensions.ViewUtils;

import click.OnClickCallback;

import resources.Ids;
import resources.Layouts;
import resources.Strings;

public class CheckSupporterActivity extends MerchantToolbarActivity{
    public ApLabelEditText nationalIdField;
    public APStickyBottomButton checkButton;
    public TextView resultText;
    public TextView supporterNameText;
    public LinearLayout resultContainer;
    public ServiceFactory apiServiceFactory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiServiceFactory = App.getComponent().getServiceFactory();
        setContentView(Layouts.activity_check_supporter);
        setupToolbar();
        setTitle(getString(Strings.ap_check_supporter_business_title));

        nationalIdField = findViewById(Ids.edt_national_id);
        checkButton = findViewById(Ids.btn_check_supporter);
        resultText = findViewById(Ids.txt_check_supporter_result);
        supporterNameText = findViewById(Ids.txt_supporter_name);
        resultContainer = findViewById(Ids.check_supporter_container);
        TextView feesLabel = findViewById(Ids.fees_label);
        // The fees text is formatted with the currency name as its argument.
        feesLabel.setText(getString(Strings.ap_check_supporter_display_balance_fees_text, getString(Strings.ap_general_currency_rial)));

        checkButton.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View v) {
                // Any exception thrown while checking is logged instead of ending the click
                // handler abnormally.
                try {
                    checkSupporter();
                } catch (Exception e) {
                    AppLogger.logException(e);
                    AppLogger.logException(e);
                }
            }
        });
    }

    public void checkSupporter(){
        // The previous result is hidden and cleared first, so an input that is too short or a
        // failed request leaves no earlier result visible.
        resultContainer.setVisibility(View.GONE);
        resultText.setText("");
        // Only the length is checked. For example, a 9-character input puts the error on the inner
        // input and returns before any request is sent.
        if (nationalIdField.getText().toString().length() < 10) {
            nationalIdField.getInnerInput().requestFocus();
            nationalIdField.getInnerInput().setError(getString(Strings.ap_general_error_short_input));
            return;
        }

        AppApiService service = apiServiceFactory.create(AppApiService.class);
        showLoading();
        // The button stays disabled until a callback runs, which stops repeat requests while one
        // is in flight.
        checkButton.setClickable(false);
        checkButton.setEnabled(false);
        String depositNumber = nationalIdField.getText().toString();
        ExtendedApiRequestConfigBuilder builder = new ExtendedApiRequestConfigBuilder();
        builder.setOpcode(RequestType.CheckSupporter.INSTANCE);
        // The tags are the merchant code (or "-1" when none is stored), an empty slot, and the
        // entered ID.
        builder.setTags(new String[]{String.valueOf(preferenceStore.getLong("current_merchant_code", -1L)), "", depositNumber});

        service.call(builder.build()).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(ApiResponse response) {
                if (!isActivityFinished()) {
                    checkButton.setClickable(true);
                    checkButton.setEnabled(true);
                    hideLoading();
                    // If the detail array is null or empty, the button is re-enabled but no result
                    // is shown.
                    if (response.getErrorDetails() != null && response.getErrorDetails().length > 0) {
                        String data = response.getErrorDetails()[0];
                        // An empty string or "0" marks the ID as invalid; any other value is taken
                        // as the supporter's name.
                        if (data.isEmpty() || data.equals("0")) {
                            showInvalid(response.getDescription());
                        } else {
                            showValid(response.getDescription(), data);
                        }
                    }
                }
            }

            @Override
            public void onError(ApiError e) {
                if (isActivityFinished()) return;
                checkButton.setClickable(true);
                checkButton.setEnabled(true);
                hideLoading();
            }
        });

        // The keyboard is hidden as soon as the request is queued, without waiting for the reply.
        ViewUtils.hideKeyboard(nationalIdField.getInnerInput());
    }

    public final void showInvalid(String message) {
        resultContainer.setVisibility(View.VISIBLE);
        // The server's description is preferred; the default invalid text is used only when it is
        // null.
        if (message == null) message = getString(Strings.ap_check_supporter_error_supporter_is_invalid);
        resultText.setText(message);
        resultText.setTextColor(Color.RED);
        supporterNameText.setVisibility(View.GONE);
    }

    public final void showValid(String message, String data) {
        resultContainer.setVisibility(View.VISIBLE);
        if (message == null) message = getString(Strings.ap_check_supporter_supporter_is_valid_message);
        resultText.setText(message);
        resultText.setTextColor(Color.GREEN);
        supporterNameText.setVisibility(View.VISIBLE);
        // For example, the data "X" is shown as the name label followed by ": X".
        supporterNameText.setText(getString(Strings.ap_check_supporter_name) + ": " + data);
    }
}
