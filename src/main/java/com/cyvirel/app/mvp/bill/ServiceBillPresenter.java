/*
 * Drives the service bill screen. It validates the bill and payment ids held by the view, fills a
 * ServiceBillRequest from them and opens PaymentActivity with that request in the intent. Ids
 * arrive by typing, from a scanned 26-character barcode or from intent extras, and all three paths
 * end in validateAndPay. serviceBillRequest is shared state that loadRequestFromIntent must set
 * first, because validateAndPay, goToPayment and submitMobileBillPayment dereference it. view3
 * receives mobile phone requests built from the bill's operator info.
 */
package com.cyvirel.app.mvp.bill;

import app.text.StringUtils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.cyvirel.app.activities.legacy.PaymentActivity;
import com.cyvirel.app.models.bill.BillExtractor;
import com.cyvirel.app.models.profile.bill.MobilePhoneBillPaymentRequest;
import com.cyvirel.app.models.profile.bill.ServiceBillRequest;

import ir.welvotra.android.appayment.core.base.AbsRequest;
import ir.welvotra.android.core.message.domain.model.SourceType;
import ir.welvotra.android.core.ui.legacy.widgets.APAutoCompleteTextView;
import ir.welvotra.android.frequently.FrequentlyInput;
import ir.welvotra.android.frequently.FrequentlyInputType;

import java.util.List;

import app.base.LanguageManager;

import app.resources11.Presenter;

import app.resources3.StringResourceIds;

import app.di.PaymentApplication;

import app.frequently.FrequentlyCommonDao;

import app.dialog2.MessageDialog;

import app.ui.extensions.ViewExtensionsKt;

import callbacks.ClearCallback;

import adapters.FrequentlyInputAdapter;

import callback.SelectionCallback;
import com.dorlerio.aspardproject.model.BillBarcode;

import app.billing.BillResult;

import app.mobileoperator.catalog.MobileOperators;

import app.transactions.RequestParser;

public class ServiceBillPresenter extends Presenter {

    /**
     * Read only by fillRequest, and only for user-typed bills whose service char is '2'.
     */
    private boolean saveToBillListEnabled = false;
    private final MobileBillPaymentCallback view3;
    /**
     * Used by isNewValidBill to spot a bill id already saved as a frequent input.
     */
    private final FrequentlyCommonDao frequentlyInputStore;

    /**
     * Null until loadRequestFromIntent assigns it; each validateAndPay that passes validation
     * overwrites its ids, name, amount, source type and stbl flag.
     */
    private ServiceBillRequest serviceBillRequest;

    public ServiceBillPresenter(MobileBillPaymentCallback view3, LanguageManager presenterFactory,
                                FrequentlyCommonDao frequentlyInputStore) {
        super(presenterFactory);
        this.view3 = view3;
        this.frequentlyInputStore = frequentlyInputStore;
    }

    public void setupBillAutoComplete(APAutoCompleteTextView view, View nextView,
                                      SelectionCallback callback) {
        // Reads from a new DAO built on the application component's database helper, not from the
        // store given to the constructor.
        FrequentlyCommonDao frequentlyInputStore = new FrequentlyCommonDao(
                PaymentApplication.getComponent().getDatabaseHelper());

        FrequentlyInputType type = FrequentlyInputType.BILL;
        List<FrequentlyInput> inputs = frequentlyInputStore.getActiveByType(type.getId());
        FrequentlyInput defaultInput = frequentlyInputStore.findDefaultByType(type.getId());
        setupAutoComplete(inputs, defaultInput, view, nextView, callback);
    }

    /**
     * Both field errors are cleared first so a message from an earlier attempt doesn't linger. The
     * checks then run in the order bill id empty, bill id under 6 characters, payment id empty,
     * payment id under 6 characters, then checksum, and each one stops at its first failure.
     */
    public void validateAndPay(SourceType sourceType) {
        ((ServiceBillView) getView()).showBillIdError(null);
        ((ServiceBillView) getView()).showPaymentIdError(null);

        String billId = ((ServiceBillView) getView()).getBillId();
        String paymentId = ((ServiceBillView) getView()).getPaymentId();

        if (TextUtils.isEmpty(billId)) {
            ((ServiceBillView) getView()).showBillIdError(
                    getAppContext().getString(StringResourceIds.ap_general_is_empty));
            return;
        }

        if (billId.length() < 6) {
            ((ServiceBillView) getView()).showBillIdError(
                    getAppContext().getString(StringResourceIds.ap_general_error_short_input));
            return;
        }

        if (TextUtils.isEmpty(paymentId)) {
            ((ServiceBillView) getView()).showPaymentIdError(
                    getAppContext().getString(StringResourceIds.ap_general_is_empty));
            return;
        }

        if (paymentId.length() < 6) {
            ((ServiceBillView) getView()).showPaymentIdError(
                    getAppContext().getString(StringResourceIds.ap_general_error_short_input));
            return;
        }

        BillIdValidator validator = new BillIdValidator();
        // A checksum failure shows a one-action dialog instead of a field error.
        if (!validator.isValidBillInfo(billId, paymentId)) {
            ((ServiceBillView) getView()).showDialog(
                    MessageDialog.newOneAction(
                            2,
                            getContext().getString(StringResourceIds.ap_general_error),
                            getContext().getString(StringResourceIds.invalid_billid_paymentid_error),
                            getContext().getString(StringResourceIds.ap_general_confirm)));
            return;
        }

        // The request is filled before the special-payment check, so even the early return below
        // leaves it updated.
        fillRequest(paymentId, sourceType);

        // Service char '5' ends here with a dialog, and no payment starts.
        if (isSpecialPaymentType()) {
            ((ServiceBillView) getView()).showEasyToUseDialog(
                    getAppContext().getString(StringResourceIds.ap_general_is_empty));
            return;
        }

        // Only QR sources ask the save-to-bill-list question. For user input, fillRequest has
        // already set stbl, and other sources pay with stbl false.
        if (sourceType == SourceType.QR || sourceType == SourceType.GLOBAL_QR) {

            if (isSpecialBillType(billId)) {
                MessageDialog dialog = MessageDialog.newTwoActions(
                        9,
                        getContext().getString(StringResourceIds.save_to_bill_list_dialog_title),
                        getContext().getString(StringResourceIds.save_to_bill_list_dialog_body_text),
                        getContext().getString(StringResourceIds.ap_general_yes),
                        getContext().getString(StringResourceIds.ap_general_no)
                );

                // Both buttons continue to payment; they differ only in the stbl value stored on
                // the request.
                dialog.setAction1ViewCallback((dialogCode, dialog1) -> {
                    serviceBillRequest.setStbl(true);
                    goToPayment();
                    return null;
                });

                dialog.setAction2Callback(() -> {
                    serviceBillRequest.setStbl(false);
                    goToPayment();
                    return null;
                });

                // If no view is attached, the dialog is dropped and no payment starts.
                if (getView() != null) {
                    ((ServiceBillView) getView()).showDialog(dialog);
                }
            } else {
                goToPayment();
            }
        } else {
            goToPayment();
        }
    }

    /**
     * Clears both inputs, then builds a request only when the operator is not none and the phone
     * number is non-empty; otherwise view3 receives null.
     */
    public void submitMobileBillPayment(Activity activity) {
        ((ServiceBillView) getView()).setBillId("");
        ((ServiceBillView) getView()).setPaymentId("");
        BillResult operatorInfo = serviceBillRequest.getBillCode().getOperatorInfo();
        MobilePhoneBillPaymentRequest request = null;
        if (hasValidPaymentInfo(operatorInfo)) {
            request = new MobilePhoneBillPaymentRequest();
            request.setMobileNumber(operatorInfo.getPhoneNumber());
            request.setMobileOperator(operatorInfo.getOperator());
        }
        view3.onMobileBillRequestReady(request);

    }

    public void goToPayment() {
        // Analytics are logged before the intent is built, and the whole request travels in the
        // intent extras through putIntoIntent.
        ServiceBillAnalytics.logPaymentStarted(serviceBillRequest);
        Intent intent = new Intent(getContext(), PaymentActivity.class);
        serviceBillRequest.putIntoIntent(intent);
        ((ServiceBillView) getView()).startActivity(intent);
    }

    private void fillRequest(String paymentId, SourceType sourceType) {
        serviceBillRequest.setBillId(((ServiceBillView) getView()).getBillId());
        serviceBillRequest.setPaymentId(((ServiceBillView) getView()).getPaymentId());
        serviceBillRequest.setName(
                serviceBillRequest.getBillCode().getTypeName(getAppContext()));
        // The amount is the payment id without its last five digits, followed by three zeros:
        // "1234567" gives "12" + "000", which is 12000.
        serviceBillRequest.setAmount(StringUtils.parseLongOrNull(paymentId.substring(
                0, paymentId.length() - 5) + "000"));
        serviceBillRequest.setSourceType(sourceType);

        // stbl follows the user's toggle only for typed-in bills with service char '2'. Every
        // other case sets it to false, and the QR dialog in validateAndPay may later overwrite
        // that.
        if (sourceType == SourceType.USER && isSpecialBillType(((ServiceBillView) getView()).getBillId())) {
            serviceBillRequest.setStbl(saveToBillListEnabled);
        } else {
            serviceBillRequest.setStbl(false);
        }
    }

    private boolean isSpecialBillType(String billId) {
        // Builds a throwaway BillCode from the raw id only to read its service character.
        ServiceBillRequest.BillCode billCode = new ServiceBillRequest.BillCode(billId, null);
        return billCode.serviceChar == '2';
    }

    private boolean isSpecialPaymentType() {
        ServiceBillRequest.BillCode billCode = serviceBillRequest.getBillCode();
        return billCode.serviceChar == '5';
    }

    private boolean hasValidPaymentInfo(BillResult operatorInfo) {
        return operatorInfo.getOperator() != MobileOperators.none
                && !StringUtils.isEmpty(operatorInfo.getPhoneNumber());
    }

    /**
     * True only when a view is attached and its bill id is non-empty, at least 6 characters long,
     * passes isValidBillId and is not already stored as a BILL frequent input; the payment id is
     * not looked at.
     */
    public boolean isNewValidBill(SourceType outSourceType) {
        if (getView() == null) {
            return false;
        }
        String input = ((ServiceBillView) getView()).getBillId();
        boolean isRepeatedBill = frequentlyInputStore.findByTypeAndValue(
                FrequentlyInputType.BILL.getId(), input) != null;

        return !TextUtils.isEmpty(input) && input.length() >= 6
                && (new BillIdValidator().isValidBillId(input))
                && !isRepeatedBill;
    }

    public void onBarcodeScanned(String barcode) {
        // Any barcode that is not exactly 26 characters long is rejected before parsing.
        if (barcode.length() != 26) {
            ((ServiceBillView) getView()).showDialog(
                    MessageDialog.newOneAction(2,
                            getContext().getString(StringResourceIds.ap_general_error),
                            getContext().getString(StringResourceIds.unknown_barcode_error),
                            getContext().getString(StringResourceIds.ap_general_confirm)));
            return;
        }

        ((ServiceBillView) getView()).showBillIdError(null);
        ((ServiceBillView) getView()).showPaymentIdError(null);
        // The try also covers validateAndPay, so a failure anywhere in extraction, validation or
        // the payment launch shows the unknown-barcode dialog.
        try {
            BillBarcode extractor = new BillBarcode(barcode);
            String billId = extractor.getPart(BillBarcode.BarcodePart.BillId);
            ((ServiceBillView) getView()).setBillId(billId);
            String paymentId = extractor.getPart(BillBarcode.BarcodePart.PaymentId);
            ((ServiceBillView) getView()).setPaymentId(paymentId);

            // Logged before validation runs, so it is recorded even when validation then fails.
            ServiceBillAnalytics.logBillConfirmed(billId, paymentId);
            validateAndPay(SourceType.QR);
        } catch (Exception ex) {
            ((ServiceBillView) getView()).showDialog(
                    MessageDialog.newOneAction(2,
                            getContext().getString(StringResourceIds.ap_general_error),
                            getContext().getString(StringResourceIds.unknown_barcode_error),
                            getContext().getString(StringResourceIds.ap_general_confirm)));
        }
    }

    public void setSaveToBillList(boolean enabled) {
        this.saveToBillListEnabled = enabled;
    }

    private void setupAutoComplete(List<FrequentlyInput> list, FrequentlyInput
            default_item, final APAutoCompleteTextView autoCompleteTextView, View nextView,
                                   final SelectionCallback callback) {
        // Without a view, nothing is wired and the callback never fires.
        if (autoCompleteTextView == null) {
            return;
        }
        final FrequentlyInputAdapter adapter = new FrequentlyInputAdapter(
                autoCompleteTextView.getContext(), list);

        autoCompleteTextView.setOnClearCallback(new ClearCallback() {
            @Override
            public void call() {
                if (callback != null) {
                    callback.onNoSelection();
                }
            }
        });

        // A default entry fills in the text and reports itself as selected before the adapter is
        // attached.
        if (default_item != null) {
            autoCompleteTextView.setText(default_item.getValue());
            if (callback != null) {
                callback.onSelected(default_item);
            }
        }

        autoCompleteTextView.setAdapter(adapter);
        autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // set the text of the autocompletetextview to selected code
                FrequentlyInput input = adapter.getItem(position);
                // After a pick, focus moves to nextView when there is one, and the keyboard is
                // hidden before the callback runs.
                autoCompleteTextView.setText(input.getValue());
                autoCompleteTextView.clearFocus();
                if (nextView != null) {
                    nextView.requestFocus();
                }
                ViewExtensionsKt.hideSoftKeyboard(autoCompleteTextView);
                if (callback != null) {
                    callback.onSelected(input);
                }
            }
        });
    }

    /**
     * Without profile extras the request is always reset to an empty one. With them, a parsed
     * ServiceBillRequest replaces the field; a parse result of another type leaves the earlier
     * value in place, and only a null field gets a new empty request.
     */
    public void loadRequestFromIntent(Intent intent) {
        if (AbsRequest.hasProfileExtras(intent)) {
            if (RequestParser.parseRequestFromIntent(intent) instanceof ServiceBillRequest) {
                serviceBillRequest = (ServiceBillRequest) RequestParser.parseRequestFromIntent(intent);
            }

            if (serviceBillRequest == null) {
                serviceBillRequest = new ServiceBillRequest();
            } else {
                // For non-user sources with a view attached, non-empty ids are copied into the
                // view, and when both are present payment is tried at once with the stored source
                // type.
                if (getView() != null && serviceBillRequest.getSourceType().sourceTypeIsNotUser()) {
                    if (!StringUtils.isEmpty(serviceBillRequest.getBillId())) {
                        ((ServiceBillView) getView()).setBillId(serviceBillRequest.getBillId());
                    }
                    if (!StringUtils.isEmpty(serviceBillRequest.getPaymentId())) {
                        ((ServiceBillView) getView()).setPaymentId(serviceBillRequest.getPaymentId());
                    }
                    if (!StringUtils.isEmpty(serviceBillRequest.getBillId())
                            && !StringUtils.isEmpty(serviceBillRequest.getPaymentId())
                    ) {
                        validateAndPay(serviceBillRequest.getSourceType());
                    }
                }
            }
        } else {
            serviceBillRequest = new ServiceBillRequest();
        }
    }
}
