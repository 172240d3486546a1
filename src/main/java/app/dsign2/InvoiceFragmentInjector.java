/*
 * Contract for injecting dependencies into a DSignInvoiceFragment instance.
 */
package app.dsign2;

import ir.welvotra.android.albedor.ui.v2.invoice.DSignInvoiceFragment;

public interface InvoiceFragmentInjector {
    void injectInvoiceFragment(DSignInvoiceFragment dSignInvoiceFragment);
}
