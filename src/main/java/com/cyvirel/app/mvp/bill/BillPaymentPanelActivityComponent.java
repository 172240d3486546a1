/*
 * Declares the one method that injects a BillPaymentPanelActivity's dependencies.
 */
package com.cyvirel.app.mvp.bill;

public interface BillPaymentPanelActivityComponent {
    public void inject(BillPaymentPanelActivity activity);
}
