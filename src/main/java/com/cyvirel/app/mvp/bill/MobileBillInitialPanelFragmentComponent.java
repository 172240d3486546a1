/*
 * Declares the one method that injects a MobileBillInitialPanelFragment's dependencies.
 */
package com.cyvirel.app.mvp.bill;

public interface MobileBillInitialPanelFragmentComponent {
    public void inject(MobileBillInitialPanelFragment fragment);
}
