/*
 * Runs a two-step payment form. The first submit checks the recipient code and starts an inquiry
 * request. The second submit, once isPaymentStep is true, checks the amount, payment id and mobile
 * number, then hands off to the bank card screen. submitForm branches on isPaymentStep,
 * isPaymentIdRequired and isMobileNumberRequired. These fields are package-visible, so the
 * callback and listener objects given this activity can change them. A merchant wheel lists saved
 * merchants behind a prompt entry at index 0, so merchant positions are shifted by one, and most
 * results for the next screen travel through static AppSettings setters rather than intent extras.
 */
package com.dorlerio.aspardproject.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorlerio.aspardproject.adapter.CharityAdapter;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.network.api.request.InquiryRequest;
import com.dorlerio.aspardproject.network.api.request.MerchantsRequest;
import com.dorlerio.aspardproject.network.api.request.PaymentSubmitRequest;
import com.dorlerio.aspardproject.data.ApiSettings;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.data.HelpItem;
import com.dorlerio.aspardproject.data.Merchant;
import com.dorlerio.aspardproject.listeners.ClickBlocker;
import com.dorlerio.aspardproject.watchers.AmountTextWatcher;
import com.dorlerio.aspardproject.util.AppFonts;
import com.dorlerio.aspardproject.util.FormatUtils;
import com.dorlerio.aspardproject.views.CSAutoCompleteTextView;
import com.dorlerio.aspardproject.views.ProgressbarContainer;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import kankan.wheel.widget.WheelView;

public class ObneToActivity extends BaseActivity
{
    TextView insertRecipientCodeLabel;
    CSAutoCompleteTextView recipientCodeField;
    EditText amountField;
    private TextView mobileNumberLabel;
    EditText mobileNumberField;
    private TextView recipientCodeLabel;
    private TextView amountLabel;
    Button inquiryButton;
    private InquiryRequest inquiryRequest;
    private PaymentSubmitRequest paymentSubmitRequest;
    private LinearLayout operatorContainer;
    /**
     * Selects which branch submitForm runs: false validates the recipient code and sends an
     * inquiry, while true validates the payment fields and moves on to card entry.
     */
    boolean isPaymentStep = false;
    LinearLayout recipientCodeContainer;
    TextView merchantIdentityText;
    WheelView merchantWheel;
    CharityAdapter merchantAdapter;
    /**
     * Merchants in wheel order without the prompt: wheel item n maps to merchants.get(n - 1). It
     * is a raw list, so elements are cast to Merchant at each use.
     */
    ArrayList merchants = new ArrayList();
    /**
     * Labels handed to the wheel adapter; when merchants exist, index 0 holds the choose-merchant
     * prompt.
     */
    String[] merchantNames;
    LinearLayout paymentIdContainer;
    LinearLayout amountContainer;
    LinearLayout mobileNumberContainer;
    private TextView paymentIdLabel;
    EditText paymentIdField;
    /**
     * Read only in the payment step; when true, an empty field blocks submission.
     */
    boolean isPaymentIdRequired = false;
    boolean isMobileNumberRequired = false;
    private MerchantsRequest merchantsRequest;
    /**
     * Used in the merchant identity text and as the first request parameter; submitForm reads
     * whatever value it holds when the payment step runs.
     */
    String recipientName;

    /**
     * Looks up every view and applies fonts. It needs setContentView first, since findViewById
     * would otherwise return null and the setTypeface calls would throw. progressBar and
     * loadingContainer are fields inherited from BaseActivity.
     */
    private void bindViews()
    {
        progressBar = (ProgressBar) findViewById(R.id.loading_progressbar);
        loadingContainer = (ProgressbarContainer) findViewById(R.id.loading_container);
        recipientCodeLabel = (TextView) findViewById(R.id.recepient_code_label);
        recipientCodeLabel.setTypeface(AppFonts.regularFont);
        insertRecipientCodeLabel = (TextView) findViewById(R.id.insert_recepient_code_label);
        insertRecipientCodeLabel.setTypeface(AppFonts.regularFont);
        amountLabel = (TextView) findViewById(R.id.amount_label);
        amountLabel.setTypeface(AppFonts.regularFont);
        mobileNumberLabel = (TextView) findViewById(R.id.distributer_mobile_number_label);
        mobileNumberLabel.setTypeface(AppFonts.regularFont);
        mobileNumberField = (EditText) findViewById(R.id.distributer_mobile_number_field);
        mobileNumberField.setTypeface(AppFonts.regularFont);
        paymentIdField = (EditText) findViewById(R.id.payment_id_field);
        recipientCodeField = (CSAutoCompleteTextView) findViewById(R.id.recepient_code_field);
        amountField = (EditText) findViewById(R.id.amount_field);
        amountField.setTypeface(AppFonts.regularFont);
        // submitForm passes this field's text through FormatUtils.normalizeDigits before
        // validating it.
        amountField.addTextChangedListener(new AmountTextWatcher(amountField));
        recipientCodeField.setTypeface(AppFonts.regularFont);
        paymentIdField.setTypeface(AppFonts.regularFont);
        paymentIdLabel = (TextView) findViewById(R.id.payment_id_label);
        paymentIdLabel.setTypeface(AppFonts.regularFont);
        paymentIdContainer = (LinearLayout) findViewById(R.id.payment_id_container);
        amountContainer = (LinearLayout) findViewById(R.id.amount_container);
        operatorContainer = (LinearLayout) findViewById(R.id.operator_container);
        mobileNumberContainer = (LinearLayout) findViewById(R.id.distributer_mobile_number_container);
        recipientCodeContainer = (LinearLayout) findViewById(R.id.recepient_code_container);
        merchantIdentityText = (TextView) findViewById(R.id.merchant_identity_txt);
        merchantIdentityText.setTypeface(AppFonts.regularFont);
        inquiryButton = (Button) findViewById(R.id.inquiry_button);
        inquiryButton.setTypeface(AppFonts.boldFont);
        merchantWheel = (WheelView) findViewById(R.id.merchants_wheel);
        merchantWheel.setVisibleItems(3);

    }

    /**
     * Starts a merchant list request handled by ObneToMerchantsCallback.
     * NoSuchAlgorithmException from building the request reaches the caller.
     */
    private void loadMerchants() throws NoSuchAlgorithmException
    {
        // A new request object is built on each call, replacing the reference from any earlier
        // call.
        merchantsRequest = new MerchantsRequest(this, new ApiSettings());

        merchantsRequest.setCallback(new ObneToMerchantsCallback(this, this));

        merchantsRequest.execute();
    }

    @Override
    protected void submitForm() throws NoSuchAlgorithmException
    {
        if (!isPaymentStep)
        {
            //Reset errors.
            recipientCodeField.setError(null);

            // Step one checks only the recipient code; an empty code sets a field error and takes
            // focus instead of sending anything.
            String recipientCode = recipientCodeField.getText().toString();

            boolean cancel = false;
            View focusView = null;

            if (TextUtils.isEmpty(recipientCode))
            {
                recipientCodeField.setError(getString(R.string.empty_field_error_fa));
                focusView = recipientCodeField;
                cancel = true;
            }


            if (cancel)
            {
                // There was an error; focus the first form field with an error.
                focusView.requestFocus();
            }
            else
            {
                inquiryRequest = new InquiryRequest(this, new ApiSettings(), recipientCode);
                // The callback is given the submitted code alongside this activity.
                inquiryRequest.setCallback(new ObneToInquiryCallback(this, this, recipientCode));
                inquiryRequest.execute();
                FormatUtils.hideKeyboard(this, recipientCodeField);
                // While the inquiry runs, the loading overlay is raised above the form and given a
                // click listener. The listener makes it clickable, so taps on it do not reach the
                // form beneath.
                loadingContainer.bringToFront();
                loadingContainer.invalidate();
                loadingContainer.setOnClickListener(new ClickBlocker());
                loadingContainer.setVisibility(View.VISIBLE);
            }
        }
        else
        {

            // Digits are normalized before the amount checks, so the empty and "0" tests apply to
            // the normalized text.
            String amount = FormatUtils.normalizeDigits(amountField.getText().toString());
            String mobileNumber = mobileNumberField.getText().toString();
            String paymentId = paymentIdField.getText().toString();
            boolean cancel = false;
            View focusView = null;
            //Reset errors.
            paymentIdField.setError(null);

            mobileNumberField.setError(null);

            // The checks run as an else-if chain, so only the first failing field gets an error.
            // The amount is required only while its container is visible; empty or exactly "0" is
            // rejected.
            if (amountContainer.getVisibility() == View.VISIBLE && (amount.length() == 0 || amount.equals("0")))
            {
                amountField.setError(getString(R.string.empty_field_error_fa));
                focusView = amountField;
                cancel = true;
            }
            else if (isPaymentIdRequired && TextUtils.isEmpty(paymentId))
            {
                paymentIdField.setError(getString(R.string.empty_field_error_fa));
                focusView = paymentIdField;
                cancel = true;
            }
            else if (isMobileNumberRequired && TextUtils.isEmpty(mobileNumber))
            {
                mobileNumberField.setError(getString(R.string.empty_field_error_fa));
                focusView = mobileNumberField;
                cancel = true;
            }
            else if (isMobileNumberRequired && mobileNumber.length() < 11)
            {
                mobileNumberField.setError(getString(R.string.short_field_error_fa));
                focusView = mobileNumberField;
                cancel = true;
            }
            else if (((isMobileNumberRequired && !mobileNumber.startsWith("0")) || (mobileNumber.length() > 0 && !mobileNumber.startsWith("0")) ))
            {
                mobileNumberField.setError(getString(R.string.mobile_number_error));
                focusView = mobileNumberField;
                cancel = true;
            }


            if (cancel)
            {
                // There was an error; focus the first form field with an error.
                focusView.requestFocus();
            }
            else
            {
                // The payment id is sent only while its container is visible; text left in a
                // hidden field is ignored and "" is used.
                String pId = "";
                if (paymentIdContainer.getVisibility() == View.VISIBLE)
                    pId = paymentIdField.getText().toString();
                AppSettings.setPaymentTitle(serviceTitle);


                String merchantIdentity;
                // Wheel item 0 is the prompt, so no merchant is chosen and the identity text
                // already on screen is used. Otherwise the text is built from the recipient label
                // and name plus the merchant at item - 1; for example, item 2 uses
                // merchants.get(1).
                if (merchantWheel.getCurrentItem() == 0)
                    merchantIdentity = merchantIdentityText.getText().toString();
                else
                {
                    merchantIdentity = recipientCodeLabel.getText().toString() + " : " + recipientName + "\n" + getString(R.string.recepient_identity_label_txt_fa) + ((Merchant) merchants.get(merchantWheel.getCurrentItem() - 1)).getName();
                }

                //Save the selected merchant's name
                if (merchantWheel.getCurrentItem() > 0)
                    AppSettings.saveMerchantName(((Merchant) merchants.get(merchantWheel.getCurrentItem() - 1)).getName());


                final String paymentIdValue = pId;
                final String mobileNumberValue = mobileNumberField.getText().toString();
                // Each present value adds a newline plus "label:value"; payment id "55" with an
                // empty mobile number gives only "\n<payment id label>:55".
                final String additionalDetails = (paymentIdValue.length() > 0 ? ("\n" + paymentIdLabel.getText().toString() + ":" + paymentIdValue) : "") + (mobileNumberValue.length() > 0 ? ("\n" + mobileNumberLabel.getText().toString() + ":" + mobileNumberValue) : "");
                // Save details for receipt
                String description = merchantIdentity + additionalDetails + "\n" + amountLabel.getText().toString() + " : " + FormatUtils.formatAmount(amount) + " " + getString(R.string.amount_unit_irr_fa);
                // Three variants are stored: the receipt text with the amount line, the payment
                // text with the service title but no amount, and the amount line alone.
                AppSettings.setReceiptDetails(description);
                AppSettings.setPaymentDetails(serviceTitle + "\n" + merchantIdentity + additionalDetails);
                AppSettings.setAmountDetails(amountLabel.getText().toString() + " : " + FormatUtils.formatAmount(amount) + " " + getString(R.string.amount_unit_irr_fa));
                // The submit request is created but not executed here; it is stored in AppSettings
                // as the pending request, and only the amount travels as an intent extra.
                paymentSubmitRequest = new PaymentSubmitRequest(this, new ApiSettings());
                AppSettings.setPendingRequest(paymentSubmitRequest);
                Intent nextActivity = new Intent(this, RegisterBankCardActivity.class);
                nextActivity.putExtra("amount", amount);
                // Parameter order is recipient name, payment id, then mobile number, with the
                // mobile number taken as the raw field text.
                AppSettings.setRequestParams(new String[]{recipientName, pId, mobileNumber});
                startActivity(nextActivity);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        }
    }

    @Override
    protected void addHelpItems()
    {
        helpItems.add(new HelpItem(getString(R.string.LI_HELP_OBNETO1_TITLE), getString(R.string.LI_HELP_OBNETO1_BODY), R.drawable.tele_help));
        helpItems.add(new HelpItem(getString(R.string.LI_HELP_OBNETO2_TITLE), getString(R.string.LI_HELP_OBNETO2_BODY), R.drawable.description_help));
        helpItems.add(new HelpItem(getString(R.string.LI_HELP_OBNETO3_TITLE), getString(R.string.LI_HELP_OBNETO3_BODY), R.drawable.description_help));
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // AppSettings.init runs before anything reads saved merchants or sets up autocomplete.
        AppSettings.init(this);
        setContentView(R.layout.first_activity_tele_payment);

        bindViews();
        // Autocomplete on the recipient field uses AppSettings.AUTO_COMPLETE_ITEMS and is given
        // the inquiry button.
        AppSettings.setupAutoComplete(this, recipientCodeField, null, AppSettings.AUTO_COMPLETE_ITEMS, inquiryButton);

        recipientCodeField.setOnTouchListener(new ObneToRecipientTouchListener(this));
        recipientCodeField.setOnClickListener(new ObneToRecipientClickListener(this));

        merchantWheel.addScrollingListener(new ObneToMerchantWheelListener(this));

        // Merchants saved earlier fill the wheel immediately; an empty string leaves the list
        // empty.
        String savedMerchants = AppSettings.getSavedMerchants();
        if (savedMerchants.length() > 0)
        {
            merchants = Merchant.parseList(savedMerchants);
        }

        if (merchants.size() > 0)
        {
            // One extra slot is kept for the prompt: 3 merchants give 4 names, with
            // merchants.get(i - 1) at index i.
            merchantNames = new String[merchants.size() + 1];
            merchantNames[0] = getString(R.string.choose_special_merchant_fa);
            for (int i = 1; i <= merchants.size(); i++)
            {
                merchantNames[i] = ((Merchant) merchants.get(i - 1)).getName();
            }
        }
        else
        {
            // Without saved merchants the wheel shows only a loading label until the request
            // started in onResume can supply a list.
            merchantNames = new String[]{getString(R.string.loading_merchants_list)};
        }


        // Set the adapter
        merchantAdapter = new CharityAdapter(this, merchantNames, null);
        merchantWheel.setViewAdapter(merchantAdapter);

        Animation fade = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        operatorContainer.setVisibility(View.VISIBLE);
        operatorContainer.startAnimation(fade);

        inquiryButton.setOnClickListener(new ObneToInquiryClickListener(this));
    }

    @Override
    protected void onResume()
    {
        try
        {
            // Merchants are requested on every resume, before super.onResume. Any exception,
            // including NoSuchAlgorithmException, is printed, and the wheel keeps its current
            // contents.
            loadMerchants();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        super.onResume();
    }
}
