/*
 * Takes a card number and PIN for a payment already prepared in AppSettings, writes them into the
 * request's ApiSettings data and runs the request with a result listener. onCreate reads the
 * request and its service type, the "amount" extra and the provider params. From these it decides
 * whether to show the pay-by-AP option and a bill-type icon. submit validates the typed card and
 * PIN, while startDefaultPayment pays with a card number from resources and an empty PIN. Both
 * paths return early unless MyApplication.ready is true, and both show a click-blocking loading
 * overlay once the request has started.
 */
package com.dorlerio.aspardproject.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorlerio.aspardproject.app.MyApplication;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.ApiSettings;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.data.HelpItem;
import com.dorlerio.aspardproject.dialogs.MessageDialog;
import com.dorlerio.aspardproject.listeners.ClickBlocker;
import com.dorlerio.aspardproject.network.requests.payment.PaymentRequest;
import com.dorlerio.aspardproject.util.AppFonts;
import com.dorlerio.aspardproject.util.FormatUtils;
import com.dorlerio.aspardproject.util.NetworkUtils;
import com.dorlerio.aspardproject.views.CSAutoCompleteTextView;
import com.dorlerio.aspardproject.views.ProgressbarContainer;

import java.util.regex.Pattern;

public class RegisterBankCardActivity extends BaseActivity {

    private TextView insertCardLabel, cardNumberLabel, passwordLabel, payByApLabel, paymentDetailsLabel,  amountDetailsLabel;
    CSAutoCompleteTextView cardNumberField;
    EditText passwordField;
    ImageView bankIcon;
    private ImageView billTypeIcon;
    Button sendCardButton;
    /**
     * Accepts partial card-number text in groups of four: up to four digits, one or more "dddd-"
     * groups, or groups such as "1234-56". Checked against the whole text, sixteen digits with no
     * dashes match none of the three alternatives.
     */
    Pattern cardNumberPattern = Pattern.compile("([0-9]{0,4})|([0-9]{4}-)+|([0-9]{4}-[0-9]{0,4})+");
    String inputBuffer = "";
    PaymentRequest paymentRequest;
    private LinearLayout payByApContainer;
    private boolean payByApEnabled;
    private String amountText;
    private String[] paymentProviders;
    /**
     * True when the first payment param equals the default provider id from AppSettings.
     */
    boolean isDefaultProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The selected card number is reset so that a choice left from an earlier visit does not
        // override the typed number in submit.
        AppSettings.setSelectedCardNumber("");
        paymentRequest = AppSettings.getPaymentRequest();
        payByApEnabled = AppSettings.isPayByApSupported(paymentRequest.getRequestData().getServiceType());
        // The amount arrives as a string extra and is later parsed with Long.parseLong, so it has
        // to be a plain digit string with no separators.
        amountText = (String) getIntent().getExtras().get("amount");
        paymentProviders = AppSettings.getPaymentParams();
        isDefaultProvider = paymentProviders[0].equals(AppSettings.getDefaultProviderId());

        setContentView(R.layout.activity_register_bank_card);
        AppSettings.setCurrentActivity(this);

        loadingProgressBar = (ProgressBar) findViewById(R.id.loading_progressbar);
        loadingContainer = (ProgressbarContainer) findViewById(R.id.loading_container);

        cardNumberLabel = (TextView) findViewById(R.id.card_number_label);
        cardNumberLabel.setTypeface(AppFonts.defaultFont);

        insertCardLabel = (TextView) findViewById(R.id.insert_card_num_label);
        insertCardLabel.setTypeface(AppFonts.defaultFont);

        paymentDetailsLabel = (TextView) findViewById(R.id.payment_details);
        paymentDetailsLabel.setTypeface(AppFonts.defaultFont, Typeface.BOLD);
        paymentDetailsLabel.setVisibility(View.VISIBLE);
        paymentDetailsLabel.setText(AppSettings.getPaymentTitle());

        amountDetailsLabel = (TextView) findViewById(R.id.amount_details);
        amountDetailsLabel.setTypeface(AppFonts.defaultFont);
        amountDetailsLabel.setVisibility(View.VISIBLE);
        amountDetailsLabel.setText(AppSettings.getPaymentDescription());

        passwordLabel = (TextView) findViewById(R.id.password_label);
        passwordLabel.setTypeface(AppFonts.defaultFont);

        bankIcon = (ImageView) findViewById(R.id.card_bank_icon);

        payByApLabel = (TextView)findViewById(R.id.pay_by_ap_label);
        payByApLabel.setTypeface(AppFonts.defaultFont);

        cardNumberField = (CSAutoCompleteTextView) findViewById(R.id.card_number_field);
        cardNumberField.addTextChangedListener(new CardNumberWatcher(this));

        passwordField = (EditText) findViewById(R.id.password_field);
        passwordField.setTypeface(AppFonts.defaultFont);
        passwordField.setOnEditorActionListener(new PasswordEditorActionListener(this));

        // Unless the request's service type supports pay-by-AP, the container stays hidden and
        // gets no click listener.
        if (payByApEnabled) {
            payByApContainer = (LinearLayout)findViewById(R.id.pay_by_ap_container);
            payByApContainer.setVisibility(View.VISIBLE);
            payByApContainer.setOnClickListener(new PayByApClickListener(this));
        }

        if (paymentRequest.getRequestData().getServiceType() == AppSettings.BILL_PAYMENT_SERVICE) {
            billTypeIcon = (ImageView)findViewById(R.id.bill_type);
            billTypeIcon.setVisibility(View.VISIBLE);
            int icon = R.drawable.ic_launcher;
            // The bill type character picks the icon, and any value outside '1' to '6' keeps the
            // launcher icon. For '5', the three-character bill prefix can swap in one of three
            // other icons.
            switch (BillPaymentActivity.separator) {
                case '1':
                    icon = R.drawable.bill1;
                    break;
                case '2':
                    icon = R.drawable.bill2;
                    break;
                case '3':
                    icon = R.drawable.bill3;
                    break;
                case '4':
                    icon = R.drawable.bill4;
                    break;
                case '5':
                    icon = R.drawable.bill5;
                    if (BillPaymentActivity.billPrefix.equals("090"))
                        icon = R.drawable.bill6;
                    else if (BillPaymentActivity.billPrefix.equals("935"))
                        icon = R.drawable.bill7;
                    else if (BillPaymentActivity.billPrefix.equals("921"))
                        icon = R.drawable.bill8;
                    break;
                case '6':
                    icon = R.drawable.bill9;
                    break;
            }
            billTypeIcon.setImageResource(icon);
        }

        AppSettings.setupAutoComplete(this, cardNumberField, bankIcon, AppSettings.CARD_NUMBER_TYPE, passwordField);

        sendCardButton = (Button) findViewById(R.id.send_card_data_button);
        sendCardButton.setTypeface(AppFonts.buttonFont);
        sendCardButton.setOnClickListener(new SendCardClickListener(this));
    }

    @Override
    protected void submit() {
        Log.d("RegisterBankCard", "attamping");

        // Returns silently when the app is not ready, before any field is read or cleared.
        if (MyApplication.ready == false)
            return;

        Log.d("RegisterBankCard", "@@attamping");
        cardNumberField.setError(null);
        passwordField.setError(null);

        String cardNumber;

        // A card picked from the auto-complete list takes precedence over the field text;
        // otherwise the field text is used with separators removed.
        if (AppSettings.getSelectedCardNumber().length() > 0)
            cardNumber = AppSettings.getSelectedCardNumber();
        else
            cardNumber = FormatUtils.removeSeparators(cardNumberField.getText().toString());

        String password;

        // The PIN is copied and the field cleared in one step. The field is therefore empty after
        // every attempt that reaches this point, including attempts that then fail validation.
        synchronized (this) {
            password = passwordField.getText().toString();
            passwordField.getText().clear();
        }

        boolean cancel = false;

        View focusView = null;

        // The checks run in turn, so a later failure takes focus. For example, a 15-digit card
        // with a 4-character PIN puts errors on both fields and focuses the PIN field.
        if (TextUtils.isEmpty(cardNumber)) {
            cardNumberField.setError(getString(R.string.empty_field_error_fa));
            focusView = cardNumberField;
            cancel = true;
        } else if (cardNumber.length() < 16) {
            cardNumberField.setError(getString(R.string.cart_number_short_error_message));
            focusView = cardNumberField;
            cancel = true;
        }

        if (TextUtils.isEmpty(password)) {
            passwordField.setError(getString(R.string.empty_field_error_fa));
            focusView = passwordField;
            cancel = true;
        } else if (password.length() < 5) {
            passwordField.setError(getString(R.string.cart_password_short_error_message));
            focusView = passwordField;
            cancel = true;
        }

        // Without a network, the dialog repeats the payment title and description before the
        // connection error. The attempt is cancelled even if both fields passed.
        if (!NetworkUtils.isNetworkAvailable(this)){
            passwordField.setText("");
            String message = AppSettings.getPaymentTitle() + "\n" + AppSettings.getPaymentDescription() + "\n"+ getString(R.string.connection_error_fa);
            MessageDialog dialog = new MessageDialog(this, "", message, null, 3, null);
            FormatUtils.showDialog(this, dialog);

            focusView = passwordField;
            cancel = true;
        }

        if (cancel)
            focusView.requestFocus();
        else {

            ((ApiSettings) paymentRequest.getRequestData()).setCardNumber(cardNumber);
            ((ApiSettings) paymentRequest.getRequestData()).setPin(password);
            ((ApiSettings) paymentRequest.getRequestData()).setAmount(Long.parseLong(amountText));
            // The provider params read in onCreate are attached, and the listener is given the
            // card number that was used.
            paymentRequest.setParams(paymentProviders);
            paymentRequest.setListener(new CardPaymentResultListener(this, this, cardNumber));
            // If execute throws, the ready flag is set back to true and the overlay is never
            // shown, so the user can submit again.
            try {
                paymentRequest.execute();
            } catch(Exception e) {
                MyApplication.ready = true;
                return;
            }

            FormatUtils.hideKeyboard(this, cardNumberField);

            loadingContainer.bringToFront();
            loadingContainer.invalidate();
            loadingContainer.setOnClickListener(new ClickBlocker());
            loadingContainer.setVisibility(View.VISIBLE);
        }

    }

    /**
     * No input checks run here. The listener is CardPaymentCallback, which, unlike the listener in
     * submit, is not given a card number.
     */
    final void startDefaultPayment() {
        if (MyApplication.ready == false)
            return;

        ((ApiSettings) paymentRequest.getRequestData()).setCardNumber(getString(R.string.default_card_number));
        ((ApiSettings) paymentRequest.getRequestData()).setPin("");
        ((ApiSettings) paymentRequest.getRequestData()).setAmount(Long.parseLong(amountText));
        paymentRequest.setParams(paymentProviders);
        paymentRequest.setListener(new CardPaymentCallback(this, this));
        try {
            paymentRequest.execute();
        } catch(Exception e) {
            MyApplication.ready = true;
            return;
        }

        FormatUtils.hideKeyboard(this, cardNumberField);

        loadingContainer.bringToFront();
        loadingContainer.invalidate();
        loadingContainer.setOnClickListener(new ClickBlocker());
        loadingContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void addHelpItems() {
        helpItems.add(new HelpItem(getString(R.string.LI_HELP_PAYMENT1_TITLE), getString(R.string.LI_HELP_PAYMENT1_BODY), R.drawable.card_help));
        // The body of the second help entry depends on whether the pay-by-AP option is offered.
        if (payByApEnabled)
            helpItems.add(new HelpItem(getString(R.string.LI_HELP_PAYMENT2_TITLE), getString(R.string.LI_HELP_PAYMENT2_2_BODY), R.drawable.description_help));
        else
            helpItems.add(new HelpItem(getString(R.string.LI_HELP_PAYMENT2_TITLE), getString(R.string.LI_HELP_PAYMENT2_BODY), R.drawable.description_help));
    }
}
