package com.cyvirel.app.mvp.bill;

/**
 * The injection call of the older mobile bill inquiry screen's base (f.i.a.g.BaseActivity).
 */
public interface MobileBillPaymentInitialActivityInjector {
    void injectMobileBillPaymentInitialActivity(MobileBillPaymentInitialActivity activity);
}
