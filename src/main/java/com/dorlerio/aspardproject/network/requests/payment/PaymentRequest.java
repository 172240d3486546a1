package com.dorlerio.aspardproject.network.requests.payment;

import android.content.Context;

import com.dorlerio.aspardproject.app.MyApplication;
import com.dorlerio.aspardproject.data.ApiSettings;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.network.requests.ServerRequest;

import api.request.RequestType;

/**
 * Pays a bill by card: the bill's parameters (bill id, payment id), then the card number, its PIN and
 * the amount. While it is being sent no other payment is sent (MyApplication.ready); the screen's
 * callback lets the next one go.
 */
public class PaymentRequest extends ServerRequest {
    private String[] requestParams = new String[0];

    public PaymentRequest(Context context, ApiSettings settings) {
        super(context, settings);
        settings.setServiceType(AppSettings.BILL_PAYMENT_SERVICE);
    }

    /** The payment's card, PIN and amount, and the service paid. */
    public ApiSettings getRequestData() {
        return (ApiSettings) params;
    }

    public void setParams(String[] params) {
        this.requestParams = params;
    }

    @Override
    public void execute() {
        MyApplication.ready = false;
        super.execute();
    }

    @Override
    protected RequestType opcode() {
        return RequestType.OtherBillPayment.INSTANCE;
    }

    @Override
    protected String[] fields() {
        ApiSettings data = getRequestData();
        String[] fields = new String[requestParams.length + 3];
        System.arraycopy(requestParams, 0, fields, 0, requestParams.length);
        fields[requestParams.length] = data.getCardNumber();
        fields[requestParams.length + 1] = data.getPin();
        fields[requestParams.length + 2] = String.valueOf(data.getAmount());
        return fields;
    }
}
