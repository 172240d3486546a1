/*
 * Declares the one method that injects a BillPaymentPanelFragment's dependencies.
 */
package com.cyvirel.app.mvp.bill;

public interface BillPaymentPanelFragmentComponent {
    public void inject(BillPaymentPanelFragment fragment);
}
