/*
 * Drives the mobile bill screen from a MobilePhoneBillPaymentRequest taken from the launching
 * intent. handleIntent parses the request, fills the view and, for some non-user sources, proceeds
 * on its own. proceed reads the chosen type back from the view, sets the request's type and
 * amount, then prompts, reports an error or starts PaymentActivity with the request. The request
 * field is shared state, so handleIntent must run before proceed or startPayment.
 */
package com.cyvirel.app.mvp.bill;

import android.content.Intent;
import android.text.TextUtils;

import app.resources3.StringResourceIds;
import app.text.StringUtils;
import app.transactions.RequestParser;

import com.cyvirel.app.activities.legacy.PaymentActivity;
import com.cyvirel.app.models.bill.MobileBillType;
import com.cyvirel.app.models.profile.bill.MobilePhoneBillPaymentRequest;

import ir.welvotra.android.core.currency.CurrencyFormatter;
import ir.welvotra.android.core.message.domain.model.SourceType;

import app.base.LanguageManager;

public class MobileBillPaymentPresenter extends BillPresenterBase {

    /**
     * Set by handleIntent, then changed by proceed (type and amount) before startPayment writes it
     * into the payment intent.
     */
    public MobilePhoneBillPaymentRequest request;

    public MobileBillPaymentPresenter(LanguageManager presenterFactory) {
        super(presenterFactory);
    }

    /**
     * True only for a non-null number starting with 09; a number beginning 0912 gets the mobile
     * title, and a null or 021 number gets the phone title.
     */
    public final boolean isMobileNumber(String mobileNumber) {
        return mobileNumber != null && mobileNumber.startsWith("09");
    }

    /**
     * Puts the request into a PaymentActivity intent, starts it through the view, then logs
     * number, operator code, type and amount with BillTracker; the request must hold a non-null
     * operator because getCode is called on it.
     */
    public void startPayment() {
        Intent intent = new Intent(getContext(), PaymentActivity.class);
        request.putIntoIntent(intent);
        ((MobileBillView) getView()).startActivity(intent);
        BillTracker.logPayment(request.getMobileNumber(), StringUtils.toStringOrEmpty(request.getMobileOperator().getCode()), request.getBillType().toString(), request.getAmount());
    }

    @Override
    public void handleIntent(Intent intent) {
        // The cast requires the intent to carry a MobilePhoneBillPaymentRequest; any other request
        // type throws ClassCastException.
        request = (MobilePhoneBillPaymentRequest) RequestParser.parseRequestFromIntent(intent);
        ((MobileBillView) getView()).setPhoneNumber(request.getMobileNumber());
        if (isMobileNumber(request.getMobileNumber())) {
            ((MobileBillView) getView()).setOperatorName(getContext().getString(StringResourceIds.title_mobile_bill_payment));
        } else {
            ((MobileBillView) getView()).setOperatorName(getContext().getString(StringResourceIds.title_phone_mobile_bill_payment));
        }
        ((MobileBillView) getView()).setBillType(request.getBillType());
        ((MobileBillView) getView()).setLoading(request.isDisableAmount2());

        CurrencyFormatter currencyLabelHelper = CurrencyFormatter.getInstance();

        // A null amount is shown as 0 while the request's own amount stays null.
        Long amount = request.getAmount();
        if (amount != null) {
            ((MobileBillView) getView()).setAmount(amount);
        } else {
            ((MobileBillView) getView()).setAmount(0L);
        }

        // An empty or null mid-term string clears the view; otherwise its digits go through
        // CurrencyFormatter before display.
        String midTermBillStr = request.getMidtermAmount();
        if (TextUtils.isEmpty(midTermBillStr)) {
            ((MobileBillView) getView()).showMessage("");
        } else {
            String finalMidBill = currencyLabelHelper.formatDigits(midTermBillStr);
            ((MobileBillView) getView()).showMessage(finalMidBill);
        }

        // Same handling for the end-term amount, which goes to setTitle2.
        String endTermBill = request.getEndtermAmount();
        if (TextUtils.isEmpty(endTermBill)) {
            ((MobileBillView) getView()).setTitle2("");
        } else {
            String endBill = currencyLabelHelper.formatDigits(endTermBill);
            ((MobileBillView) getView()).setTitle2(endBill);
        }

        ((MobileBillView) getView()).setBillId(request.getBillDescription());

        // A notification with a MID_TERM or END_TERM type and a non-null amount proceeds at once.
        // Any other case where sourceTypeIsNotUser() holds for those types proceeds only at
        // deep-link depth 3. proceed(false) never shows the USER_PREFER prompt.
        if (request.getSourceType() == SourceType.NOTIFICATION && (request.getBillType() == MobileBillType.END_TERM || request.getBillType() == MobileBillType.MID_TERM) && request.getAmount() != null) {
            proceed(false);
        } else if (request.getSourceType().sourceTypeIsNotUser() && (request.getBillType() == MobileBillType.END_TERM || request.getBillType() == MobileBillType.MID_TERM)) {
            if (request.getDeepLinkDepth() == 3) {
                proceed(false);
            }
        }
    }

    @Override
    public void proceed(boolean manuallySelected) {
        // The type is read from the view, not the request, so a term the user has checked
        // overrides the intent's type.
        MobileBillType billType = ((MobileBillView) getView()).getBillType();
        request.setBillType(billType);
        // Term amounts are parsed from the request's strings with parseLongOrNull; USER_PREFER
        // leaves the amount untouched.
        if (billType == MobileBillType.MID_TERM) {
            request.setAmount(StringUtils.parseLongOrNull(request.getMidtermAmount()));
        } else if (billType == MobileBillType.END_TERM) {
            request.setAmount(StringUtils.parseLongOrNull(request.getEndtermAmount()));
        } else if (billType == MobileBillType.MANUAL_AMOUNT) {
            request.setAmount(((MobileBillView) getView()).getAccountId());
        }

        // USER_PREFER never pays: the prompt appears only when the user pressed next, and
        // automatic calls do nothing.
        if (billType == MobileBillType.USER_PREFER) {
            if (manuallySelected) {
                ((MobileBillView) getView()).clearInputs();
            }
        } else {
            // A null or zero amount gives a focused enter_amount error for manual entry and the
            // closing dialog for term types; any other value, negatives included, starts payment.
            // A manual field at 0, for example, gets the error, while 50000 goes to startPayment.
            if (billType == MobileBillType.MANUAL_AMOUNT && (request.getAmount() == null || request.getAmount().equals(Long.valueOf(0)))) {
                ((MobileBillView) getView()).showInputError(getAppContext().getString(StringResourceIds.enter_amount), true);
            } else if (billType != MobileBillType.MANUAL_AMOUNT && (request.getAmount() == null || request.getAmount().equals(Long.valueOf(0)))) {
                ((MobileBillView) getView()).showBillTypeDialog();
            } else {
                startPayment();
            }
        }
    }
}
