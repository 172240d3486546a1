/*
 * Maps an SSL preference between enum constants and the integer codes 0 to 2.
 */
package ir.welvotra.android.core.legacy.network;

public enum SSLStatus {
    NO_SSL(0), WITH_SSL(1), USER_PREFER(2);
    private final int code;

    SSLStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    /**
     * Parses the code as text; any other string, including null, falls back to WITH_SSL, so "3"
     * gives WITH_SSL.
     */
    public static SSLStatus getByCode(String code) {
        if ("0".equals(code))
            return NO_SSL;
        else if ("1".equals(code))
            return WITH_SSL;
        else if ("2".equals(code))
            return USER_PREFER;
        return WITH_SSL;
    }
}
