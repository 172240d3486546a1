package com.cyvirel.app.mvp.imeiInquiry;

/**
 * The activity component's injector of the IMEI inquiry page.
 */
public interface ImeiInquiryActivityInjector {
    void injectImeiInquiryActivity(ImeiInquiryActivity activity);
}
