/*
 * Declares a single injection call that targets a DirectChargeAmountFragment instance.
 */
package app.melsanor;

import ir.welvotra.android.dorrato.presentation.directcharge.DirectChargeAmountFragment;

public interface DirectChargeAmountInjector {
	void injectAmountFragment(DirectChargeAmountFragment instance);
}
