/*
 * Runs a two-step mortgage loan payment from one screen. The first press of the next button checks
 * the loan id and sends a MortgageInquiryLoader request behind a blocking progress overlay. Its
 * onLoad fills the amount and owner fields and keeps AMOUNT, CUSTOMER_NAME and CUSTOMER_ID. A
 * message starting with "0" then hides the id entry, shows the loan details and a locked payment
 * amount, and sets paymentStep. The second press checks that amount and parks a
 * MortgagePaymentLoader as the AppSettings pending request, with the saved values as parameters.
 * It then opens RegisterBankCardActivity. Nothing is sent until the button is first pressed.
 */
package com.dorlerio.aspardproject.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.ApiSettings;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.listeners.ClickBlocker;
import com.dorlerio.aspardproject.network.ProgressbarLoadProgress;
import com.dorlerio.aspardproject.network.api.payment.MortgageInquiryLoader;
import com.dorlerio.aspardproject.network.api.payment.MortgagePaymentLoader;
import com.dorlerio.aspardproject.util.AppFonts;
import com.dorlerio.aspardproject.utils.AppHelper;
import com.dorlerio.aspardproject.util.FormatUtils;
import com.dorlerio.aspardproject.views.ProgressbarContainer;

import org.w3c.dom.Element;

import java.security.NoSuchAlgorithmException;

public class MortgageLoanActivity extends BaseActivity {


    private MortgageInquiryLoader mortgageLoader;
    private MortgagePaymentLoader paymentLoader;
    private TextView insertMortgageIdLabel;
    LinearLayout mortgageAmountContainer, mortgageOwnerContainer,
            paymentAmountContainer;
    private TextView paymentAmountLabel, mortgageAmountLabel,
            mortgageOwnerLabel, mortgageIdLabel;
    private EditText paymentAmountField;
    EditText mortgageIdField, mortgageOwnerField, mortgageAmountField;
    /**
     * These three raw values from the inquiry reply become the request parameters of the payment
     * step.
     */
    String ownerNameValue;
    String ownerIdValue;
    String amountValue;
    Button nextButton;
    /**
     * Set only after a successful inquiry message; it decides which half of submit runs.
     */
    boolean paymentStep = false;

    @Override
    protected void submit() throws NoSuchAlgorithmException {
        boolean cancel = false;
        View focusView = null;
        if (!paymentStep) {
            mortgageIdField.setError(null);
            String mortgageId = mortgageIdField.getText().toString();
            // Only the first failing check sets an error. An empty id, or one under 8 characters
            // such as "1234567", is refused and focused, and no request is made.
            if (TextUtils.isEmpty(mortgageId)) {
                mortgageIdField.setError(getString(R.string.empty_field_error_fa));
                focusView = mortgageIdField;
                cancel = true;
            } else if (mortgageId.length() < 8) {
                mortgageIdField.setError(getString(R.string.short_field_error_fa));
                focusView = mortgageIdField;
                cancel = true;
            }

            if (cancel) {
                focusView.requestFocus();
            } else {
                mortgageLoader = new MortgageInquiryLoader(
                        this, new ApiSettings(), mortgageId);

                mortgageLoader
                        .setLoadListener(new ProgressbarLoadProgress(this, MortgageLoanActivity.this) {

                            @Override
                            public void onMessage(String message) {
                                AppHelper.showToast(MortgageLoanActivity.this, message);
                                // Any other message only shows the toast and leaves the id entry
                                // in place for another try.
                                if (message.startsWith("0")) {
                                    mortgageIdLabel.setVisibility(View.GONE);
                                    mortgageIdField.setVisibility(View.GONE);
                                    mortgageAmountField.setVisibility(View.VISIBLE);
                                    mortgageAmountLabel
                                            .setVisibility(View.VISIBLE);

                                    mortgageOwnerContainer
                                            .setVisibility(View.VISIBLE);
                                    mortgageOwnerField.setVisibility(View.VISIBLE);

                                    mortgageOwnerLabel.setVisibility(View.VISIBLE);

                                    nextButton
                                            .setText(getString(R.string.pay_button_fa));
                                    paymentStep = true;
                                    paymentAmountLabel.setVisibility(View.VISIBLE);
                                    paymentAmountContainer
                                            .setVisibility(View.VISIBLE);
                                    paymentAmountField.setEnabled(false);
                                    // The payment amount is the displayed loan amount with its
                                    // separators removed. The field is disabled so it cannot be
                                    // edited.
                                    String temp = FormatUtils
                                            .removeSeparators(mortgageAmountField
                                                    .getText().toString());
                                    paymentAmountField.setText(temp);
                                    paymentAmountField.setWidth(0);

                                }
                            }

                            @Override
                            public void onLoad(Element e) {
                                // There is no catch here. A missing tag makes item(0) return null
                                // and the following call throw, and a non-numeric AMOUNT makes
                                // Long.parseLong throw NumberFormatException.
                                amountValue = e.getElementsByTagName("AMOUNT")
                                        .item(0).getTextContent();
                                // The field shows the formatted amount, while amountValue keeps
                                // the raw digits from the reply.
                                mortgageAmountField.setText(FormatUtils
                                        .formatAmount(Long.parseLong(amountValue)));
                                mortgageOwnerField.setText(e
                                        .getElementsByTagName("CUSTOMER_NAME")
                                        .item(0).getTextContent());
                                ownerIdValue = e
                                        .getElementsByTagName("CUSTOMER_ID")
                                        .item(0).getTextContent();
                                ownerNameValue = e
                                        .getElementsByTagName("CUSTOMER_NAME")
                                        .item(0).getTextContent();
                            }

                            @Override
                            public void onFail() {
                            }
                        }.setNeutralString(getString(R.string.mortgage_not_found_error))
                                .setWarningString(getString(R.string.unknown_error)));
                mortgageLoader.load();

                // Brings the overlay on top and gives it a click listener. That makes it
                // clickable, so taps stop at it instead of reaching the form during the inquiry.
                progressContainer.bringToFront();
                progressContainer.setOnClickListener(new ClickBlocker());
                progressContainer.invalidate();
                progressContainer.setVisibility(View.VISIBLE);
            }
        } else {
            paymentAmountField.setError(null);
            String paymentAmount = paymentAmountField.getText().toString();
            // The field holds the separator-free digits set during the inquiry, so the length
            // check counts digits: "950" is refused as too short and "1000" passes.
            if (TextUtils.isEmpty(paymentAmount)) {
                paymentAmountField
                        .setError(getString(R.string.empty_field_error_fa));
                focusView = paymentAmountField;
                cancel = true;
            } else if (paymentAmount.length() < 4) {
                paymentAmountField
                        .setError(getString(R.string.short_field_error_fa));
                focusView = paymentAmountField;
                cancel = true;
            }

            if (cancel) {
                focusView.requestFocus();
            } else {
                paymentLoader = new MortgagePaymentLoader(
                        MortgageLoanActivity.this, new ApiSettings());
                // The payment loader is parked as the pending request, not loaded here. The
                // parameters go in the order amount, owner name, owner id, and both are stored
                // before the card screen is started.
                AppSettings.setPendingRequest(paymentLoader);

                Intent intent = new Intent(MortgageLoanActivity.this,
                        RegisterBankCardActivity.class);
                // The extra carries the field text, which is the separator-free amount set during
                // the inquiry step.
                intent.putExtra("amount", paymentAmountField.getText().toString());
                AppSettings.setRequestParams(new String[] { amountValue, ownerNameValue,
                        ownerIdValue });
                startActivity(intent);
                overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_right_out);
            }
        }

    }

    @Override
    protected void addHelpItems() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_activity_mortgage_loan);
        insertMortgageIdLabel = (TextView) findViewById(R.id.insert_mortgage_id_label);
        insertMortgageIdLabel.setTypeface(AppFonts.mainFont);
        progressBar = (ProgressBar) findViewById(R.id.loading_progressbar);
        progressContainer = (ProgressbarContainer) findViewById(R.id.loading_container);
        mortgageIdLabel = (TextView) findViewById(R.id.mortgage_id_label);
        mortgageIdLabel.setTypeface(AppFonts.mainFont);
        mortgageAmountLabel = (TextView) findViewById(R.id.mortgage_amount_label);
        mortgageAmountLabel.setTypeface(AppFonts.mainFont);
        mortgageOwnerLabel = (TextView) findViewById(R.id.mortgage_owner_label);
        mortgageOwnerLabel.setTypeface(AppFonts.mainFont);
        paymentAmountLabel = (TextView) findViewById(R.id.payment_amount_label);
        paymentAmountLabel.setTypeface(AppFonts.mainFont);

        mortgageAmountField = (EditText) findViewById(R.id.mortgage_amount_field);
        mortgageAmountField.setTypeface(AppFonts.mainFont);
        mortgageIdField = (EditText) findViewById(R.id.mortgage_id_field);
        mortgageIdField.setTypeface(AppFonts.mainFont);
        mortgageOwnerField = (EditText) findViewById(R.id.mortgage_owner_field);
        mortgageOwnerField.setTypeface(AppFonts.mainFont);
        paymentAmountField = (EditText) findViewById(R.id.payment_amount_field);
        paymentAmountField.setTypeface(AppFonts.mainFont);

        mortgageAmountContainer = (LinearLayout) findViewById(R.id.mortgage_amount_container);
        mortgageOwnerContainer = (LinearLayout) findViewById(R.id.mortgage_owner_container);
        paymentAmountContainer = (LinearLayout) findViewById(R.id.payment_amount_container);
        nextButton = (Button) findViewById(R.id.nextstep_button);
        nextButton.setTypeface(AppFonts.buttonFont);
        // This button is the only trigger for both steps. Exceptions from submit are printed, and
        // the screen stays as it is.
        nextButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    submit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
