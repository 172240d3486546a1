/*
 * Maps the server's expiration codes "0" to "3" onto enum values, with UNKNOWN for anything
 * unmatched.
 */
package ir.welvotra.android.appayment.core.model;

public enum ExpirationStatus {
    UNKNOWN("0"),
    SAVED("1"),
    UNSAVED("2"),
    REMOVE_CAUSE_CHANGED("3");

    private final String serverSign;

    ExpirationStatus(String serverSign) {
        this.serverSign = serverSign;
    }

    public static ExpirationStatus getInstance(String status) {
        for (ExpirationStatus item : ExpirationStatus.values()) {
            // Calls equals on the stored sign rather than on the argument, so a null status
            // matches nothing and yields UNKNOWN.
            if (item.getServerSign().equals(status))
                return item;
        }

        return UNKNOWN;
    }

    public String getServerSign() {
        return this.serverSign;
    }
}
