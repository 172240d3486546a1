/*
 * ServiceBillPresenter hands this the built mobile request, or null when operator data is
 * incomplete.
 */
package com.cyvirel.app.mvp.bill;

import com.cyvirel.app.models.profile.bill.MobilePhoneBillPaymentRequest;

public interface MobileBillPaymentCallback {
    void onMobileBillRequestReady(MobilePhoneBillPaymentRequest mobilePhoneBillPaymentRequest);
}
