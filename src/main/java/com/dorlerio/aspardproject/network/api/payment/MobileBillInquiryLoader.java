package com.dorlerio.aspardproject.network.api.payment;

import android.content.Context;

import com.dorlerio.aspardproject.data.ApiSettings;
import com.dorlerio.aspardproject.network.XmlLoader;

import api.request.RequestType;

/** Asks a mobile number's bill: its middle-term (L_MRID) and end-term (L_FDID) debts. */
public class MobileBillInquiryLoader extends XmlLoader {
    private final String mobileNumber;

    public MobileBillInquiryLoader(Context context, ApiSettings settings, String mobileNumber) {
        super(context, settings);
        this.mobileNumber = mobileNumber;
    }

    @Override
    protected RequestType opcode() {
        return RequestType.InquiryMobileBill.INSTANCE;
    }

    @Override
    protected String[] fields() {
        return new String[]{mobileNumber};
    }
}
