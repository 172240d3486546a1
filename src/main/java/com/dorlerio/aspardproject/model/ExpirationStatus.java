/*
 * Maps expiration states to the string signs exchanged with a server, and back.
 */
package com.dorlerio.aspardproject.model;

/**
 * 0: unknown
 * <p>
 * 1: saved
 * <p>
 * 2: unsaved
 * <p>
 * 3: remove because status changed
 * <p>
 */
public enum ExpirationStatus {
    UNKNOWN("0"), SAVED("1"), UNSAVED("2"), REMOVE_CAUSE_CHANGED("3");

    private final String serverSign;

    ExpirationStatus(String serverSign) {
        this.serverSign = serverSign;
    }

    /**
     * Compares the stored sign with equals, so a null, unmatched or padded value such as " 1"
     * falls back to UNKNOWN instead of failing.
     */
    public static ExpirationStatus getInstance(String sign) {
        for (ExpirationStatus instance : values()) {
            if (instance.serverSign.equals(sign)) {
                return instance;
            }
        }
        return UNKNOWN;
    }

    public String getServerSign() {
        return serverSign;
    }
}
