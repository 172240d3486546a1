package com.cyvirel.app.mvp.imeiInquiry;

import android.content.Context;

import app.core.main.mvp.BasePresenter;

/**
 * What the IMEI inquiry page asks of its presenter: inquire a phone's IMEI.
 */
public abstract class ImeiInquiryPresenter extends BasePresenter<ImeiInquiryView> {
    public abstract void inquireImei(Context context, String imei, String mob);
}
