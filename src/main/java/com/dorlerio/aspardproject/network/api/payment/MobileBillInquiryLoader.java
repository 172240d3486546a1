package com.dorlerio.aspardproject.network.api.payment;

import android.content.Context;

import com.dorlerio.aspardproject.data.ApiSettings;
import com.dorlerio.aspardproject.network.XmlLoader;

import api.request.RequestType;

/** Asks a mobile number's bill: its middle-term (L_MRID) and end-term (L_FDID) debts. */
public class MobileBillInquiryLoader extends XmlLoader {
    public MobileBillInquiryLoader(Context context, ApiSettings settings, String mobileNumber) {
        super(context, settings, new String[]{mobileNumber});
    }

    @Override
    protected RequestType opcode() {
        return RequestType.InquiryMobileBill.INSTANCE;
    }
}
