/*
 * Exposes one public, non-final static string holding the invoice screen's class path.
 */
package app.dsign2;

public abstract class InvoiceScreenRoutes {
    public static String invoiceScreenPath = "ir.welvotra.android.albedor.ui.v2.invoice.a";
}
