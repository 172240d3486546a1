package com.cyvirel.app.mvp.credit;

/** The activity component's part for the older credit payment's confirmation page. */
public interface CreditConfirmInjector {
    void injectPayByCreditConfirmActivity(PayByCreditConfirmActivity page);
}
