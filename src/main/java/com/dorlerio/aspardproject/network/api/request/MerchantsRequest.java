package com.dorlerio.aspardproject.network.api.request;

import android.content.Context;

import com.cyvirel.app.App;
import com.dorlerio.aspardproject.data.ApiSettings;
import com.dorlerio.aspardproject.network.requests.ServerRequest;

import api.request.RequestType;

/**
 * Asks for the merchants a tele payment can name, in the app's language (the server answers with the list,
 * one "id;code;name" line a merchant).
 */
public class MerchantsRequest extends ServerRequest {

    public MerchantsRequest(Context context, ApiSettings settings) {
        super(context, settings);
    }

    @Override
    protected RequestType opcode() {
        return RequestType.InquiryObneToMerchants.INSTANCE;
    }

    @Override
    protected String[] fields() {
        return new String[]{App.getLanguageManager().getCurrentLanguage()};
    }
}
