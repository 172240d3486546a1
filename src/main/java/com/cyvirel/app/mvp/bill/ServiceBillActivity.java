package com.cyvirel.app.mvp.bill;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyvirel.app.App;
import com.cyvirel.app.activities.main.BarcodeScannerActivity;
import com.cyvirel.app.dialogs.common.AnnounceDialog;
import com.cyvirel.app.models.profile.base.SourceType;
import com.cyvirel.app.utils.SharedPreferenceUtil;
import com.cyvirel.app.views.widgets.edittext.NumericApLabelAutoComplete;
import com.cyvirel.app.views.widgets.edittext.NumericApLabelEditText;
import com.dorlerio.aspardproject.app.R;

import f.i.a.d.ActivityView;
import f.i.a.g.BaseActivity;
import f.i.a.g.BasePresenter;
import app.logging.AppLogger;
import f.i.a.o.ViewUtils;
import f.i.a.o.f0.InputUtils;
import f.i.a.q.c.BillPresenter;
import f.i.a.q.c.BillView;
import f.i.a.q.c.ScannerUtils;
import f.i.a.s.Validator;
import f.j.a.c.HelpItem;
import f.j.a.d.HelpAdapter;
import f.j.a.h.DialogUtils;

import java.util.ArrayList;

/**
 * Screen for entering a bill id and payment id by hand or by barcode scan. BillPresenter drives
 * the flow and calls back through BillView to fill the fields, show errors and open dialogs.
 */
public class ServiceBillActivity extends BaseActivity<BillPresenter> implements BillView, ActivityView {
    public Validator sessionChecker;
    public NumericApLabelAutoComplete billIdInput;
    public NumericApLabelEditText paymentIdInput;
    /**
     * Stays USER unless the launching intent carries "source_type". onCreate reads that extra only
     * after handleIntent, so the presenter sees USER during handleIntent. The value is passed on
     * every submit.
     */
    public SourceType sourceType = SourceType.USER;

    /**
     * Both static accessors return the same presenter instance held by this activity.
     */
    public static BasePresenter presenterForDialog(ServiceBillActivity context) {
        return context.getPresenter();
    }

    public static BasePresenter presenterForCallback(ServiceBillActivity context) {
        return context.getPresenter();
    }

    @Override
    public String getBillIdText() {
        return billIdInput.getText().toString();
    }

    @Override
    public void showHelp() {
        ArrayList<HelpItem> items = new ArrayList<>();

        String billPaymentHelpTitle1 = getString(R.string.LI_HELP_BILLPAYMENT1_TITLE);
        String billPaymentHelpBody1 = getString(R.string.LI_HELP_BILLPAYMENT1_BODY);
        items.add(new HelpItem(billPaymentHelpTitle1, billPaymentHelpBody1, R.drawable.bill_help));

        DialogUtils.showHelpDialog(this, new HelpAdapter(this, items));
    }

    /**
     * When sessionChecker reports invalid, the service bill flow continues without any prompt.
     * Otherwise the stored choice decides: ALWAYS_ASK shows the dialog, IGNORE continues with the
     * service bill, and any other state opens the mobile bill. billId is not used here.
     */
    @Override
    public void showMobileBillDialog(String billId) {
        if (!sessionChecker.isValid()) {
            getPresenter().continueWithServiceBill();
        } else {
            //Get state from preference
            MobileBillDialogState lastState = MobileBillDialogState.values()[SharedPreferenceUtil.getInt("mobile_bill_dialog_state", MobileBillDialogState.ALWAYS_ASK.ordinal())];
            // Neither dialog button stores a new state in this method. The dialog therefore keeps
            // appearing until something else writes "mobile_bill_dialog_state".
            if (lastState == MobileBillDialogState.ALWAYS_ASK) {
                AnnounceDialog.Builder builder = AnnounceDialog.newBuilder();
                builder.setType(AnnounceDialog.AnnounceDialogType.GLOBAL_WARNING);
                builder.setTitle(getString(R.string.title_always_ask));
                builder.setMessage(getString(R.string.Dlg_Msg_Mobile_bill_isEasyToUse));
                builder.setPositiveText(getString(R.string.action_confirm_service_bill_dialog));
                builder.setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPresenter().openMobileBill(ServiceBillActivity.this);
                    }
                });
                builder.enableNegative();
                builder.setNegativeText(getString(R.string.action_ignore_service_bill_dialog));
                builder.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPresenter().continueWithServiceBill();
                    }
                });

                builder.showOn(getSupportFragmentManager(), "");
            } else if (lastState == MobileBillDialogState.IGNORE) {
                getPresenter().continueWithServiceBill();
            } else {
                getPresenter().openMobileBill(ServiceBillActivity.this);
            }
        }
    }

    @Override
    public void showPaymentIdError(String message) {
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

    /**
     * Must run after setContentView, because findViewById only finds views in the inflated layout.
     * onCreate keeps that order.
     */
    public final void bindViews() {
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

    /**
     * Request code 0 routes the scanner's result to the case 0 branch of onActivityResult.
     */
    public void openBarcodeScanner() {
        ScannerUtils.reportScanClicked(this);
        startActivityForResult(
                new Intent(this, BarcodeScannerActivity.class),
                0);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    public void submitBill() {
        // The raw field text is reported before the presenter's submit runs, so empty values are
        // reported as they are.
        ScannerUtils.reportSubmit(this, billIdInput.getText().toString(), paymentIdInput.getText().toString());
        getPresenter().submit(sourceType);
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

        // Code 0 is the barcode scanner. Its "contents" extra reaches the presenter only on
        // RESULT_OK, so a cancelled scan leaves the fields unchanged. Code 1 closes this screen
        // whatever the result.
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    getPresenter().handleScannedBarcode(data.getStringExtra("contents"));
                }
                break;
            case 1:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_service_bill);

        App.getComponent().inject(this);

        initToolbar(R.id.toolbar_default);

        setTitle(getString(R.string.title_bill_payment));

        bindViews();
        bindClickListeners();

        ViewUtils.applyStyle(findViewById(R.id.lyt_root));
        InputUtils.chainInputs(billIdInput.getInnerInput(), paymentIdInput.getInnerInput(), null);

        // Runs after bindViews, so the presenter can already fill the inputs through setBillId and
        // setPaymentId.
        getPresenter().handleIntent(getIntent());

        ScannerUtils.reportOpened(ServiceBillActivity.this);

        // Any exception while reading or casting the extra is logged and leaves sourceType at its
        // previous value.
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
    public BillPresenter createPresenter() {
        return new BillPresenter();
    }

    @Override
    public void showAnnounceDialog(AnnounceDialog announceDialog) {
        // A null dialog is ignored rather than shown.
        if (announceDialog != null) {
            announceDialog.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Stored in preferences by ordinal. Reordering or inserting constants changes the meaning of
     * values already saved.
     */
    public enum MobileBillDialogState {
        ALWAYS_ASK, CONFIRM, IGNORE
    }
}
