package com.dorlerio.aspardproject.network.api.payment;

import android.content.Context;

import com.dorlerio.aspardproject.data.ApiSettings;
import com.dorlerio.aspardproject.network.XmlLoader;

import api.request.RequestType;

/** Asks a mortgage loan by its id: the installment owed (AMOUNT) and the borrower (CUSTOMER_NAME, CUSTOMER_ID). */
public class MortgageInquiryLoader extends XmlLoader {
    public MortgageInquiryLoader(Context context, ApiSettings settings, String mortgageId) {
        super(context, settings, new String[]{mortgageId});
    }

    @Override
    protected RequestType opcode() {
        return RequestType.InquiryMortgageLoan.INSTANCE;
    }
}
