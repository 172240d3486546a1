/*
 * Parses an APS scheme string that must start with "APS:" into a protocol identifier and a raw
 * data segment, split at the first "$". Subclasses inherit this header parsing and turn rawData
 * into a typed payload in decodeData. decode() must run before getProtocolIdentifier or getRawData
 * return anything but null, and setRawScheme does not clear values from an earlier decode.
 */
package com.cyvirel.app.models.aps.scheme.v2;

import com.cyvirel.app.models.aps.scheme.IApsScheme;
import com.cyvirel.app.models.aps.scheme.exceptions.InvalidSchemeException;

import app.logging.AppLogger;
public abstract class BaseApsSchemeV2 implements IApsScheme {
    public static final String SPLIT_REGULAR_EXPRESSION = "\\$";
    public String protocolIdentifier;
    public String rawData;
    public String rawScheme;
    public static String SCHEME_SIGN = "APS:";

    public BaseApsSchemeV2(String rawScheme) {
        this.rawScheme = rawScheme;
    }

    @Override
    public void decode() throws InvalidSchemeException {
        if (this.rawScheme == null || !this.rawScheme.startsWith(SCHEME_SIGN)) {
            throw new InvalidSchemeException();
        }
        String[] splitRawSchemeArr;
        try {
            // The limit of 2 splits only at the first "$", so "APS:7$a$b" gives identifier "7" and
            // rawData "a$b". With no "$" at all, index 1 is out of bounds, and that is reported as
            // InvalidSchemeException.
            splitRawSchemeArr = this.rawScheme.split(SPLIT_REGULAR_EXPRESSION, 2);
            // replace removes every "APS:" in the head, not only the leading one.
            this.protocolIdentifier = splitRawSchemeArr[0].replace(SCHEME_SIGN, "");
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

    @Override
    public void setRawScheme(String rawScheme) {
        this.rawScheme = rawScheme;
    }

    /**
     * Every V2 scheme reports the fixed op code "1" unless a subclass overrides this.
     */
    @Override
    public String getOpCode() {
        return "1";
    }
}
