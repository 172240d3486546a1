/*
 * Runs a two-step mobile bill payment for the number passed in the "mobile number" extra. onCreate
 * wires the views and calls submit at once, so the first step starts as the screen opens: an
 * inquiry through MobileBillInquiryLoader behind a blocking progress overlay. Its listener fills
 * the middle-term and end-term amounts. On a message starting with "0", it hides the term choices
 * and sets isConfirmStep. The next button press runs the second step: it picks the amount for the
 * chosen term and stores the payment and receipt texts, the request parameters and a
 * MobileBillPaymentLoader in AppSettings. It then opens RegisterBankCardActivity with the amount.
 */
package com.dorlerio.aspardproject.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.ApiSettings;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.data.HelpItem;
import com.dorlerio.aspardproject.dialogs.MessageDialog;
import com.dorlerio.aspardproject.listeners.ClickBlocker;
import com.dorlerio.aspardproject.network.ProgressbarLoadProgress;
import com.dorlerio.aspardproject.network.api.payment.MobileBillInquiryLoader;
import com.dorlerio.aspardproject.network.api.payment.MobileBillPaymentLoader;
import com.dorlerio.aspardproject.watchers.AmountTextWatcher;
import com.dorlerio.aspardproject.util.AppFonts;
import com.dorlerio.aspardproject.utils.AppHelper;
import com.dorlerio.aspardproject.util.FormatUtils;
import com.dorlerio.aspardproject.views.ProgressbarContainer;

import org.w3c.dom.Element;

import java.security.NoSuchAlgorithmException;

public class MobileBillPaymentActivity extends BaseActivity {

    private MobileBillInquiryLoader loader;
    private MobileBillPaymentLoader cardLoader;
    private String mobileNumber;
    private TextView paymentPriceLabel;
    private EditText paymentPriceField;
    CheckedTextView middleTermCheck;
    CheckedTextView endTermCheck;
    TextView paymentChoiceLabel;
    TextView middleTermAmount;
    TextView endTermAmount;
    Button nextButton;
    String endTermText;
    LinearLayout middleTermContainer, endTermContainer, paymentPriceContainer;
    /**
     * Set to true only in the inquiry listener's onMessage; it decides which branch of submit
     * runs.
     */
    boolean isConfirmStep = false;
    boolean endTermSelected = false;
    String middleTermAmountValue, endTermAmountValue;
    /**
     * The two term flags start out of step. selectedTerm is 2 (end term), while endTermSelected
     * stays false until the end-term check is clicked. With no click, the non-end branches run and
     * still take the end-term amount.
     */
    int selectedTerm = 2;//1 => middle, 2 => end

    @Override
    protected void submit() throws NoSuchAlgorithmException {
        if (!isConfirmStep) {
            loader = new MobileBillInquiryLoader(MobileBillPaymentActivity.this,
                    new ApiSettings(), mobileNumber);
            loader.setLoadListener(new ProgressbarLoadProgress(this, MobileBillPaymentActivity.this) {

                @Override
                public void onMessage(String message) {
                    AppHelper.showToast(MobileBillPaymentActivity.this, message);
                    // A message starting with "0" counts as a successful inquiry. Any other
                    // message only shows the toast and leaves the term choices in place.
                    if (message.startsWith("0")) {
                        middleTermContainer.setVisibility(View.GONE);
                        endTermContainer.setVisibility(View.GONE);
                        nextButton.setText(getString(R.string.pay_button_fa));
                        isConfirmStep = true;
                        paymentPriceContainer.setVisibility(View.VISIBLE);
                        // Both branches lock the price field and fill it from the amount text that
                        // onLoad wrote into the term views. The end-term branch passes the digits
                        // back through formatAmount; the other branch shows them without
                        // separators.
                        if (endTermSelected) {
                            paymentPriceField.setEnabled(false);
                            paymentPriceField.setText(FormatUtils.formatAmount(FormatUtils
                                    .removeSeparators(endTermAmount.getText().toString().trim())));
                            paymentPriceField.setWidth(0);
                        } else {
                            paymentPriceField.setEnabled(false);
                            String temp = selectedTerm == 1 ? FormatUtils
                                    .removeSeparators(middleTermAmount.getText().toString())
                                    : FormatUtils.removeSeparators(endTermAmount.getText()
                                            .toString());
                            paymentPriceField.setText(temp);
                            paymentPriceField.setWidth(0);
                        }
                    }
                }

                @Override
                public void onLoad(Element e) {
                    try {
                        // If the reply lacks L_MRID, item(0) returns null and getTextContent
                        // throws, landing in the catch. The middle term then shows an error text
                        // and can no longer be checked.
                        middleTermAmount.setText(e.getElementsByTagName("L_MRID").item(0).getTextContent());
                        middleTermAmountValue = e.getElementsByTagName("L_MRID").item(0).getTextContent();
                    } catch (Exception ex) {
                        middleTermAmount.setText(getString(R.string.no_middle_term_error));
                        middleTermCheck.setEnabled(false);
                    }

                    try {
                        // This runs after the middle term, so middleTermCheck.isEnabled() already
                        // reflects whether L_MRID was present. Without an end term, callOnClick
                        // selects the middle term and selectedTerm becomes 1; with neither term,
                        // the next button is disabled.
                        endTermAmount.setText(e.getElementsByTagName("L_FDID").item(0).getTextContent());
                        endTermAmountValue = e.getElementsByTagName("L_FDID").item(0).getTextContent();
                    } catch (Exception ex) {
                        endTermAmount.setText(getString(R.string.no_end_term_error));
                        endTermCheck.setEnabled(false);
                        if(middleTermCheck.isEnabled()){
                            middleTermCheck.callOnClick();
                        } else {
                            nextButton.setEnabled(false);
                        }
                    }
                }

                @Override
                public void onFail() {
                    AppHelper.showToast(MobileBillPaymentActivity.this, getString(R.string.unknown_error));
                }
            }.setNeutralString(getString(R.string.no_middle_term_error))
                    .setNeutralString(getString(R.string.no_end_term_error))
                    .setWarningString(getString(R.string.unknown_error)));
            loader.load();

            // Hides the keyboard and shows the overlay on top. Giving the overlay a click listener
            // makes it clickable, so taps stop there instead of reaching the form while the
            // inquiry runs.
            FormatUtils.hideKeyboard(this, paymentPriceField);
            progressContainer.bringToFront();
            progressContainer.setOnClickListener(new ClickBlocker());
            progressContainer.invalidate();
            progressContainer.setVisibility(View.VISIBLE);
        } else {
            // Starts from the field text with separators removed. Unless the end-term check was
            // clicked, this is replaced by the raw inquiry value of the selected term: L_MRID for
            // 1, L_FDID for 2.
            String temp = FormatUtils.removeSeparators(paymentPriceField.getText().toString());
            if (!endTermSelected) {
                if (selectedTerm == 1) {
                    temp = middleTermAmountValue;
                } else {
                    temp = endTermAmountValue;
                }
            }
            // An empty amount is refused only on the end-term path, while exactly "0" is refused
            // on both paths. Either case shows the zero-debt dialog and nothing is stored. For
            // example, "0" stops here and "1250000" goes on.
            if ((endTermSelected && TextUtils.isEmpty(temp.trim()))
                    || temp.equals("0")) {
                FormatUtils.showDialog(this, new MessageDialog(this, "",
                        getString(R.string.error_zero_debt), null, 0, null));
            } else {
                // Stores the payment and receipt text for the card screen. The description reads
                // "<number label> : <number>", then the selected term's label on its own line if
                // it is non-empty, then "<price label> : <formatted amount> <unit>".
                String termText = selectedTerm == 1 ? middleTermCheck.getText().toString()
                        : endTermText;
                AppSettings.setPaymentTitle(title);
                AppSettings.setPaymentDetails(""
                        + getString(R.string.insert_charge_mobile_number_label_fa)
                        + " : "
                        + mobileNumber
                        + "\n"
                        + (termText.length() > 0 ? termText + "\n" : "")
                        + paymentPriceLabel.getText().toString()
                        + " : "
                        + FormatUtils.formatAmount(temp)
                        + " "
                        + (getString(R.string.amount_unit_irr_fa)));
                // The receipt splits the same facts differently: title, number line and term text
                // go in the receipt title, and the price line with its unit goes in the receipt
                // details. termText is appended even when it is empty.
                AppSettings
                        .setReceiptTitle(title
                                + "\n"
                                + ""
                                + getString(R.string.insert_charge_mobile_number_label_fa)
                                + " : " + mobileNumber + "\n" + termText);
                AppSettings.setReceiptDetails(paymentPriceLabel.getText().toString()
                        + " : " + FormatUtils.formatAmount(temp) + " "
                        + (getString(R.string.amount_unit_irr_fa)));

                // The payment loader is only created and parked as the AppSettings pending request
                // here, not loaded. The request parameters hold the mobile number and the term as
                // "1" or "2", and both are stored before the card screen is started.
                cardLoader = new MobileBillPaymentLoader(
                        this, new ApiSettings());
                AppSettings.setPendingRequest(cardLoader);

                Intent intent = new Intent(MobileBillPaymentActivity.this,
                        RegisterBankCardActivity.class);
                // The card screen receives the amount without separators.
                intent.putExtra("amount", temp);
                AppSettings.setRequestParams(new String[] { mobileNumber,
                        Integer.toString(selectedTerm) });
                startActivity(intent);
                overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_right_out);

            }
        }
    }

    @Override
    protected void addHelpItems() {
        helpItems.add(new HelpItem(
                getString(R.string.LI_HELP_MOBILBILL1_TITLE),
                getString(R.string.LI_HELP_MOBILBILL1_BODY), R.drawable.mobilebill_help));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_activity_mobile_bill_payment);
        // Loaded once here; the payment description and the receipt include it for the end term.
        endTermText = getString(R.string.choose_end_term_label_fa);
        progressBar = (ProgressBar) findViewById(R.id.loading_progressbar);
        progressContainer = (ProgressbarContainer) findViewById(R.id.loading_container);

        // Expects the "mobile number" extra from the initiate screen. getExtras() returns null
        // when the intent carries no extras, and this line would then throw.
        mobileNumber = getIntent().getExtras().getString("mobile number");

        middleTermCheck = (CheckedTextView) findViewById(R.id.choose_middle_term_label);
        middleTermCheck.setTypeface(AppFonts.mainFont);

        paymentChoiceLabel = (TextView) findViewById(R.id.choose_payment_choice_label);
        paymentChoiceLabel.setTypeface(AppFonts.mainFont);

        paymentPriceLabel = (TextView) findViewById(R.id.payment_price_label);
        paymentPriceLabel.setTypeface(AppFonts.mainFont);

        endTermCheck = (CheckedTextView) findViewById(R.id.choose_end_term_label);
        endTermCheck.setTypeface(AppFonts.mainFont);

        endTermAmount = (TextView) findViewById(R.id.end_term_amount_field);
        middleTermAmount = (TextView) findViewById(R.id.middle_term_amount_field);
        middleTermAmount.setTypeface(AppFonts.mainFont);
        endTermAmount.setTypeface(AppFonts.mainFont);
        paymentPriceField = (EditText) findViewById(R.id.payment_price_field);
        paymentPriceField.setTypeface(AppFonts.mainFont);
        paymentPriceField.addTextChangedListener(new AmountTextWatcher(
                paymentPriceField));

        middleTermContainer = (LinearLayout) findViewById(R.id.middle_term_container);
        endTermContainer = (LinearLayout) findViewById(R.id.end_term_container);
        paymentPriceContainer = (LinearLayout) findViewById(R.id.payment_price_container);

        nextButton = (Button) findViewById(R.id.next_step_button);
        nextButton.setTypeface(AppFonts.buttonFont);

        // The two check listeners keep one term checked and highlighted at a time, and they update
        // selectedTerm and endTermSelected together.
        middleTermCheck.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                endTermContainer.setBackgroundColor(getResources()
                        .getColor(R.color.light_white));
                endTermCheck.setChecked(false);

                middleTermContainer.setBackgroundColor(getResources()
                        .getColor(R.color.background_green));
                middleTermCheck.setChecked(true);
                endTermSelected = false;
                selectedTerm = 1;
            }
        });

        endTermCheck.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                middleTermContainer.setBackgroundColor(getResources()
                        .getColor(R.color.light_white));
                middleTermCheck.setChecked(false);

                endTermContainer.setBackgroundColor(getResources().getColor(
                        R.color.background_green));
                endTermCheck.setChecked(true);
                selectedTerm = 2;
                endTermSelected = true;

            }
        });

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

        // Starts the inquiry step right away, after every view and listener it touches has been
        // set up; any exception is only printed.
        try {
            submit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
