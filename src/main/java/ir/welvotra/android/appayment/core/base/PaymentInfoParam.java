package ir.welvotra.android.appayment.core.base;

/**
 * One label/value pair of a payment's info, as the travel purchase reports list them
 * (getPaymentInfoParameters); a null label shows the value alone. highlighted is the same flag as
 * ReportRow's.
 */
public class PaymentInfoParam {
    public final CharSequence label;
    public final CharSequence value;
    public final boolean highlighted;

    public PaymentInfoParam(CharSequence label, CharSequence value, boolean highlighted) {
        this.label = label;
        this.value = value;
        this.highlighted = highlighted;
    }
}
