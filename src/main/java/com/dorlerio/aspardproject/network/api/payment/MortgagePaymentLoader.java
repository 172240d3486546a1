package com.dorlerio.aspardproject.network.api.payment;

import android.content.Context;

import com.dorlerio.aspardproject.data.ApiSettings;
import com.dorlerio.aspardproject.network.requests.payment.PaymentRequest;

import api.request.RequestType;

/**
 * Pays a mortgage loan's installment by card: the amount, the borrower's name and id, then the card
 * number, its PIN and the amount. The card screen sends it.
 */
public class MortgagePaymentLoader extends PaymentRequest {

    public MortgagePaymentLoader(Context context, ApiSettings settings) {
        super(context, settings);
        settings.setServiceType(RequestType.MortgageLoanPayment.INSTANCE.getCode());
    }

    @Override
    protected RequestType opcode() {
        return RequestType.MortgageLoanPayment.INSTANCE;
    }
}
