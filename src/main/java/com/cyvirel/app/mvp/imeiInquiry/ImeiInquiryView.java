package com.cyvirel.app.mvp.imeiInquiry;

import app.core.main.mvp.MvpView;
import base.BaseView;

/**
 * The IMEI inquiry page as its presenter drives it: the inquiry's error, the refusal of an
 * inquiry the user may not make, and the page's guide.
 */
public interface ImeiInquiryView extends MvpView, BaseView {
    void showErrorDialog(String message);

    void showPermissionDeniedDialog(String mob);

    void showGuide();
}
