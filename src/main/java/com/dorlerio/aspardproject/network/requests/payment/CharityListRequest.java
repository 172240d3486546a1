package com.dorlerio.aspardproject.network.requests.payment;

import android.content.Context;

import com.cyvirel.app.App;
import com.dorlerio.aspardproject.data.ApiSettings;
import com.dorlerio.aspardproject.network.requests.ServerRequest;

import api.request.RequestType;

/**
 * Asks for the charities that can be donated to, named in the app's language (the server answers with
 * the list).
 */
public class CharityListRequest extends ServerRequest {

    public CharityListRequest(Context context, ApiSettings settings) {
        super(context, settings);
    }

    @Override
    protected RequestType opcode() {
        return RequestType.InquiryCharityMerchants.INSTANCE;
    }

    @Override
    protected String[] fields() {
        return new String[]{App.getLanguageManager().getCurrentLanguage()};
    }
}
