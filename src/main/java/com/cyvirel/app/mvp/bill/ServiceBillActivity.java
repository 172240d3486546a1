/*
 * Runs the bill payment screen, where the user types or scans a bill id and a payment id and
 * ServiceBillPresenter validates them and picks the payment path. The activity is the presenter's
 * view: it exposes both inputs through getters and setters, and it shows field errors, help and
 * dialogs. Scanning starts BarcodeScannerActivity with request code 0, and its "contents" result
 * goes back to the presenter. A mobile bill request opens MobileBillPaymentActivity with request
 * code 1, and this screen closes when that one returns. For logged-in users, a stored preference
 * decides whether to ask, confirm or skip the mobile bill option.
 */
package com.cyvirel.app.mvp.bill;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyvirel.app.activities.main.BarcodeScannerActivity;
import com.cyvirel.app.dialogs.common.AnnounceDialog;
import ir.welvotra.android.core.message.domain.model.SourceType;
import com.cyvirel.app.views.widgets.edittext.NumericApLabelAutoComplete;
import com.cyvirel.app.views.widgets.edittext.NumericApLabelEditText;
import com.dorlerio.aspardproject.app.R;

import com.cyvirel.app.models.profile.bill.MobilePhoneBillPaymentRequest;
import com.dorlerio.aspardproject.data.HelpItem;
import com.dorlerio.aspardproject.dialogs.HelpDialog;

import app.dialog2.MessageDialog;
import app.logging.AppLogger;
import app.resources11.Presenter;
import auth.token.SessionController;
import f.i.a.g.BaseActivity;
import f.i.a.o.f0.InputUtils;
import modules.app.core.util.FontManager;

import java.util.ArrayList;

public class ServiceBillActivity extends BaseActivity<ServiceBillPresenter> implements ServiceBillView, MobileBillPaymentCallback {
    /**
     * Only showEasyToUseDialog reads this, and a logged-out user always goes straight to
     * goToPayment.
     */
    public SessionController sessionChecker;
    /**
     * Holds the ordinal of the last MobileBillDialogState under the key
     * "mobile_bill_dialog_state".
     */
    public di.module.SettingsStore preferences;
    /**
     * This field and frequentlyInputStore are handed to the presenter in createPresenter.
     */
    public app.base.LanguageManager languageManager;
    public app.frequently.FrequentlyCommonDao frequentlyInputStore;
    public NumericApLabelAutoComplete billIdInput;
    public NumericApLabelEditText paymentIdInput;
    /**
     * Starts as USER, and onCreate replaces it when a "source_type" extra is present; submitBill
     * passes it to validateAndPay.
     */
    public SourceType sourceType = SourceType.USER;

    /**
     * Both static helpers return the same presenter instance that the activity holds.
     */
    public static Presenter presenterForDialog(ServiceBillActivity context) {
        return context.getPresenter();
    }

    public static Presenter presenterForCallback(ServiceBillActivity context) {
        return context.getPresenter();
    }

    @Override
    public String getBillId() {
        // Returns the raw field text, and no trimming is done here.
        return billIdInput.getText().toString();
    }

    @Override
    public void showHelp() {
        // The help dialog gets a single page, made of a title, a body and the bill_help image.
        ArrayList<HelpItem> items = new ArrayList<>();

        String billPaymentHelpTitle1 = getString(R.string.LI_HELP_BILLPAYMENT1_TITLE);
        String billPaymentHelpBody1 = getString(R.string.LI_HELP_BILLPAYMENT1_BODY);
        items.add(new HelpItem(billPaymentHelpTitle1, billPaymentHelpBody1, R.drawable.bill_help));

        new HelpDialog(this, items).show();
    }

    @Override
    public void showEasyToUseDialog(String billId) {
        // Logged-out users never see the dialog and go straight to regular payment.
        if (!sessionChecker.isLoggedIn()) {
            getPresenter().goToPayment();
        } else {
            //Get state from preference
            MobileBillDialogState lastState = MobileBillDialogState.values()[preferences.getInt("mobile_bill_dialog_state", MobileBillDialogState.ALWAYS_ASK.ordinal())];
            // The preference stores an ordinal: 0 is ALWAYS_ASK, 1 is CONFIRM and 2 is IGNORE, and
            // 0 is used when nothing is stored. For example, a stored 2 selects IGNORE and goes to
            // payment with no dialog. The stored int must be one of these indices for
            // values()[...] to resolve.
            if (lastState == MobileBillDialogState.ALWAYS_ASK) {
                AnnounceDialog.Builder builder = AnnounceDialog.newBuilder();
                builder.setType(AnnounceDialog.AnnounceDialogType.GLOBAL_WARNING);
                builder.setTitle(getString(R.string.title_always_ask));
                builder.setMessage(getString(R.string.Dlg_Msg_Mobile_bill_isEasyToUse));
                builder.setConfirmText(getString(R.string.action_confirm_service_bill_dialog));
                builder.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm submits through the mobile bill path with this activity as the
                        // callback, so the request comes back in onMobileBillRequestReady.
                        getPresenter().submitMobileBillPayment(ServiceBillActivity.this);
                    }
                });
                builder.enableIgnoreButton();
                builder.setIgnoreText(getString(R.string.action_ignore_service_bill_dialog));
                builder.setIgnoreListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignore falls back to the regular payment flow.
                        getPresenter().goToPayment();
                    }
                });

                // Neither listener writes the preference, so the dialog appears on each call while
                // the stored state stays ALWAYS_ASK.
                builder.show(getSupportFragmentManager(), "");
            } else if (lastState == MobileBillDialogState.IGNORE) {
                getPresenter().goToPayment();
            } else {
                // CONFIRM, the only state left, skips the dialog and submits at once.
                getPresenter().submitMobileBillPayment(ServiceBillActivity.this);
            }
        }
    }

    @Override
    public void showPaymentIdError(String message) {
        // Focus moves first, so the error shows on the field the user has to correct.
        paymentIdInput.getInnerInput().requestFocus();
        paymentIdInput.getInnerInput().setError(message);
    }

    @Override
    public void setBillId(String billId) {
        billIdInput.setText(billId);
    }

    @Override
    public void showBillIdError(String message) {
        billIdInput.getInnerInput().requestFocus();
        billIdInput.getInnerInput().setError(message);
    }

    public final void bindViews() {
        // Must run before chainInputs and before any presenter call that reaches the getters or
        // setters, because they all dereference these two fields.
        billIdInput = (NumericApLabelAutoComplete) findViewById(R.id.edt_bill_id);
        paymentIdInput = (NumericApLabelEditText) findViewById(R.id.edt_payment_id);
    }

    public final void bindClickListeners() {
        findViewById(R.id.btn_barcode).setOnClickListener(v -> {
            openBarcodeScanner();
        });

        findViewById(R.id.btn_send_data).setOnClickListener(v -> {
            submitBill();
        });
    }

    public void openBarcodeScanner() {
        ServiceBillAnalytics.Companion.logBillSelected();
        // onActivityResult matches request code 0 to read the scanned barcode.
        startActivityForResult(
                new Intent(this, BarcodeScannerActivity.class),
                0);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    public void submitBill() {
        // Analytics get the raw field text before validation, so invalid input is logged too.
        ServiceBillAnalytics.logBillConfirmed(billIdInput.getText().toString(), paymentIdInput.getText().toString());
        getPresenter().validateAndPay(sourceType);
    }

    @Override
    public void setPaymentId(String paymentId) {
        paymentIdInput.setText(paymentId);
    }

    @Override
    public String getPaymentId() {
        return paymentIdInput.getText().toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    // Only a successful scan is forwarded; if the scanner is cancelled, nothing
                    // here touches the fields.
                    getPresenter().onBarcodeScanned(data.getStringExtra("contents"));
                }
                break;
            case 1:
                // Coming back from the mobile bill screen closes this one, whatever the result
                // code.
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_service_bill);

        initToolbar(R.id.toolbar_default);

        setTitle(getString(R.string.title_bill_payment));

        bindViews();
        bindClickListeners();

        FontManager.applyFont(findViewById(R.id.lyt_root));
        // Reads both inner inputs, so it has to come after bindViews.
        InputUtils.chainInputs(billIdInput.getInnerInput(), paymentIdInput.getInnerInput(), null);

        // The presenter reads the launching intent only after the views are bound, so any value it
        // sets through setBillId or setPaymentId lands in a real field.
        getPresenter().loadRequestFromIntent(getIntent());

        ServiceBillAnalytics.logServiceSelected();

        // A missing extra keeps USER. A failed read or cast is logged and also keeps the previous
        // value, so a bad extra doesn't stop the screen from opening.
        try {
            if (getIntent().getExtras() != null) {
                if (getIntent().hasExtra("source_type")) {
                    sourceType = (SourceType) getIntent().getExtras().getSerializable("source_type");
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public ServiceBillPresenter createPresenter() {
        return new ServiceBillPresenter(this, languageManager, frequentlyInputStore);
    }

    @Override
    public void showDialog(MessageDialog announceDialog) {
        // A null dialog is ignored and not shown.
        if (announceDialog != null) {
            announceDialog.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * The mobile bill of a phone-bill id opens on the mobile bill screen; request code 1 closes this
     * screen when it returns.
     */
    @Override
    public void onMobileBillRequestReady(MobilePhoneBillPaymentRequest request) {
        Intent intent = new Intent(this, MobileBillPaymentActivity.class);
        // A null request still opens the mobile bill screen, only with no request extras.
        if (request != null) {
            request.putIntoIntent(intent);
        }
        startActivityForResult(intent, 1);
    }

    /**
     * The preference stores ordinals, so reordering or inserting constants changes what saved
     * values mean.
     */
    public enum MobileBillDialogState {
        ALWAYS_ASK, CONFIRM, IGNORE
    }
}
