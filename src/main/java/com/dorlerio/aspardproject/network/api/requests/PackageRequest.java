package com.dorlerio.aspardproject.network.api.requests;

import android.content.Context;

import com.dorlerio.aspardproject.data.ApiSettings;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.network.requests.payment.PaymentRequest;

import api.request.RequestType;

/**
 * Buys an internet package by card: the package's code and the mobile number, then the card number,
 * its PIN and the amount.
 */
public class PackageRequest extends PaymentRequest {

    public PackageRequest(Context context, ApiSettings settings) {
        super(context, settings);
        settings.setServiceType(AppSettings.PACKAGE_SERVICE);
    }

    @Override
    protected RequestType opcode() {
        return RequestType.DradeTiaPackage.INSTANCE;
    }
}
