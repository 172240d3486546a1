/*
 * Parses an APS scheme string that must start with "APS:" into a protocol identifier and the raw
 * data after the first "$". Subclasses turn that data into a payload in decodeData. decode() must
 * run before the getters return anything but null. setRawData lets a caller replace the data
 * segment directly, so decodeData reads whatever value was stored last.
 */
package com.cyvirel.app.models.aps.scheme.v3;

import com.cyvirel.app.models.aps.scheme.IApsScheme;
import com.cyvirel.app.models.aps.scheme.exceptions.InvalidSchemeException;

import app.logging.AppLogger;
public abstract class BaseApsSchemeV3 implements IApsScheme {
    public static final String SPLIT_REGULAR_EXPRESSION = "\\$";
    public String protocolIdentifier;
    public String rawData;
    public String rawScheme;
    public static String SCHEME_SIGN = "APS:";

    public BaseApsSchemeV3(String rawScheme) {
        this.rawScheme = rawScheme;
    }

    @Override
    public void decode() throws InvalidSchemeException {
        if (this.rawScheme == null || !this.rawScheme.startsWith(SCHEME_SIGN)) {
            throw new InvalidSchemeException();
        }
        // The split sits outside the try block because a non-null string always splits. A missing
        // "$" only fails on index 1 below.
        String[] splitRawSchemeArr = this.rawScheme.split(SPLIT_REGULAR_EXPRESSION, 2);
        try {
            // Drops the first four characters, the length of "APS:", which startsWith has already
            // confirmed. For example, "APS:9$x" gives identifier "9".
            this.protocolIdentifier = splitRawSchemeArr[0].substring(4);
            this.rawData = splitRawSchemeArr[1];
        } catch (Exception e) {
            AppLogger.logException(e);
            throw new InvalidSchemeException();
        }
    }

    @Override
    public String getProtocolIdentifier() {
        return this.protocolIdentifier;
    }

    public String getRawData() {
        return this.rawData;
    }

    @Override
    public String getRawScheme() {
        return this.rawScheme;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }

    @Override
    public void setRawScheme(String rawScheme) {
        this.rawScheme = rawScheme;
    }

    /**
     * Every V3 scheme reports the fixed op code "1" unless a subclass overrides this.
     */
    @Override
    public String getOpCode() {
        return "1";
    }
}
