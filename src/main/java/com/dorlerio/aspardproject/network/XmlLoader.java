package com.dorlerio.aspardproject.network;

import android.content.Context;

import ir.welvotra.android.core.legacy.network.NetworkRequest;
import ir.welvotra.android.core.legacy.network.RequestParams;

/**
 * An inquiry of the older screens: an older-form request (its fields as the request's tags, through the
 * app's request service), whose answer goes to the screen's {@link ProgressbarLoadProgress}; the screens
 * name the listener's setter and the send setLoadListener and load.
 */
public abstract class XmlLoader extends NetworkRequest {

    protected XmlLoader(Context context, Object settings, String[] fields) {
        super(context, paramsOf(settings), fields);
    }

    private static RequestParams<Object> paramsOf(Object settings) {
        RequestParams<Object> params = new RequestParams<Object>();
        params.value = settings;
        return params;
    }

    public void setLoadListener(ProgressbarLoadProgress loadListener) {
        setListener(loadListener);
    }

    public void load() {
        execute();
    }
}
