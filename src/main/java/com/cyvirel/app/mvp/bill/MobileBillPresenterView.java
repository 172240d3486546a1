/*
 * Declares three calls for a mobile bill presenter: take in an intent, start an inquiry, and show
 * a built payment request.
 */
package com.cyvirel.app.mvp.bill;

import android.content.Intent;

import com.cyvirel.app.models.profile.bill.MobilePhoneBillPaymentRequest;

/**
 * Operations of the mobile bill presenter.
 */
public interface MobileBillPresenterView {

    void showPaymentRequest(MobilePhoneBillPaymentRequest mobilePhoneBillPaymentRequest);

    void requestInquiry();

    void onIntentReceived(Intent intent);

}
