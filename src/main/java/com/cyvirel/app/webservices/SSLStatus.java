/*
 * SSL modes with numeric codes, plus a lookup that parses the code from a string.
 */
package com.cyvirel.app.webservices;

public enum SSLStatus {
    NO_SSL(0),
    WITH_SSL(1),
    USER_PREFER(2);
    public final int code;

    SSLStatus(int code) {
        this.code = code;
    }

    /**
     * Matches only the exact strings "0", "1" and "2"; null, blank or any other value, even " 1",
     * falls back to WITH_SSL.
     */
    public static SSLStatus getByCode(String code) {
        if ("0".equals(code)) {
            return NO_SSL;
        } else if ("1".equals(code)) {
            return WITH_SSL;
        } else if ("2".equals(code)) {
            return USER_PREFER;
        } else {
            return WITH_SSL;
        }
    }

    public int getCode() {
        return code;
    }
}
