package com.cyvirel.app.mvp.charge;

/** The activity component's part for the older top-up amount page. */
public interface ChargeActivityInjector {
    void injectPurchaseChargeActivity(PurchaseChargeActivity page);
}
