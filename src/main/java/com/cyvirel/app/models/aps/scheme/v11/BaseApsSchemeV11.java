/*
 * Parses a raw string shaped "APS:<protocol>$<opCode>$<data><checksum char>" into public header
 * fields and leaves the data segment for subclasses to interpret in decodeData. decode must run
 * before any getter, because the constructor and setRawScheme only store the text. Until decode
 * succeeds, the parsed fields stay null or '\0'.
 */
package com.cyvirel.app.models.aps.scheme.v11;

import com.cyvirel.app.models.aps.scheme.IApsScheme;
import com.cyvirel.app.models.aps.scheme.exceptions.InvalidSchemeException;

import app.logging.AppLogger;
public abstract class BaseApsSchemeV11 implements IApsScheme {
    public static final String SPLIT_REGULAR_EXPRESSION = "\\$";
    public static String SCHEME_SIGN = "APS:";

    public String protocolIdentifier;
    public String opCode;
    public String rawData;
    public char checkSum;
    public String rawScheme;

    public BaseApsSchemeV11(String rawScheme) {
        this.rawScheme = rawScheme;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void decode() throws InvalidSchemeException {
        if (rawScheme != null && rawScheme.startsWith(SCHEME_SIGN)) {
            try {
                // Limit 3 keeps any later "$" inside the data segment: "APS:11$05$a$bX" yields
                // "APS:11", "05" and "a$bX".
                String[] segments = rawScheme.split(SPLIT_REGULAR_EXPRESSION, 3);
                protocolIdentifier = segments[0].replace(SCHEME_SIGN, "");
                opCode = segments[1];
                // The final character is the checksum, so "a$bX" gives rawData "a$b" and checkSum
                // 'X'. An empty third segment, or fewer than three segments, throws here and is
                // rethrown as InvalidSchemeException.
                rawData = segments[2].substring(0, segments[2].length() - 1); //all but last one
                checkSum = segments[2].substring(rawData.length()).charAt(0); //this means substring last one

            } catch (Exception e) {
                AppLogger.logException(e);
                throw new InvalidSchemeException();
            }
        } else {
            throw new InvalidSchemeException();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getProtocolIdentifier() {
        return protocolIdentifier;
    }

    public String getRawData() {
        return rawData;
    }

    public char getCheckSum() {
        return checkSum;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getOpCode() {
        return opCode;
    }

    @Override
    public void setRawScheme(String rawScheme) {
        this.rawScheme = rawScheme;
    }

    @Override
    public String getRawScheme() {
        return rawScheme;
    }
}
