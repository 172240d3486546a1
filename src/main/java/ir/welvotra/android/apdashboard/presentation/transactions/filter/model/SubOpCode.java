/*
 * Maps each transaction sub-operation kind to a fixed integer code, which the filter enum reads
 * through getCode.
 */
package ir.welvotra.android.apdashboard.presentation.transactions.filter.model;

public enum SubOpCode {
    NONE(0), WEB_PAYMENT(1), GUILD_FIRE(2), TRAVEL_INSURANCE(3), WEB_PAYMENT_BILL(4),
    TELE_PAYMENT(5), WEB_PURCHASE_ADSL(6);

    public final int code;

    SubOpCode(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
