package com.dorlerio.aspardproject.network.api.ads;

import android.app.Activity;

import com.cyvirel.app.App;
import com.dorlerio.aspardproject.activities.AdLoadListener;
import com.dorlerio.aspardproject.data.AdParams;

import api.request.RequestType;
import ir.welvotra.android.core.legacy.network.NetworkRequest;
import ir.welvotra.android.core.legacy.network.RequestParams;

/**
 * Asks the server for the advertisement the main menu shows, in the app's language (the answer's first
 * value is the advertisement's text); the answer goes to the screen's {@link AdLoadListener}.
 */
public class AdLoader extends NetworkRequest {

    public AdLoader(Activity activity, AdParams adParams) {
        super(activity, paramsOf(adParams), new String[]{App.getLanguageManager().getCurrentLanguage()});
    }

    private static RequestParams<Object> paramsOf(AdParams adParams) {
        RequestParams<Object> params = new RequestParams<Object>();
        params.value = adParams;
        return params;
    }

    @Override
    protected RequestType opcode() {
        return RequestType.GetBanners.INSTANCE;
    }

    public void setLoadListener(AdLoadListener loadListener) {
        setListener(loadListener);
    }

    public void load() {
        execute();
    }
}
