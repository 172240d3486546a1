package com.cyvirel.app.mvp.bill;

/**
 * The injection call of the older service bill screen's base (f.i.a.g.BaseActivity).
 */
public interface ServiceBillActivityInjector {
    void injectServiceBillActivity(ServiceBillActivity activity);
}
