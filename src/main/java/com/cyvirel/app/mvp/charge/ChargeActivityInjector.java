package com.cyvirel.app.mvp.charge;

/** The activity component's part for the older top-up pages. */
public interface ChargeActivityInjector {
    void injectPurchaseChargeActivity(PurchaseChargeActivity page);

    void injectPurchaseChargeInitiateActivity(PurchaseChargeInitiateActivity page);
}
