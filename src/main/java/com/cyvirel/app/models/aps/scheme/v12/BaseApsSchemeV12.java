/*
 * Splits a raw string shaped "APS:<protocol>$<opCode>$<data><checksum char>" into header fields
 * and keeps the data segment for decodeData in subclasses. Only decode fills these fields, since
 * the constructor and setRawScheme just store the text. The getters therefore return null or '\0'
 * until decode has succeeded.
 */
package com.cyvirel.app.models.aps.scheme.v12;

import com.cyvirel.app.models.aps.scheme.IApsScheme;
import com.cyvirel.app.models.aps.scheme.exceptions.InvalidSchemeException;

import app.logging.AppLogger;
public abstract class BaseApsSchemeV12 implements IApsScheme {

    public static String SCHEME_SIGN = "APS:";
    public static final String SPLIT_REGULAR_EXPRESSION = "\\$";
    public String protocolIdentifier;
    public String opCode;
    public String rawData;
    public char checkSum;
    public String rawScheme;

    public BaseApsSchemeV12(String rawScheme) {
        this.rawScheme = rawScheme;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void decode() throws InvalidSchemeException {
        if (rawScheme != null && rawScheme.startsWith(SCHEME_SIGN)) {
            try {
                // With limit 3, any "$" past the second stays in the data: "APS:12$07$x$yZ" splits
                // into "APS:12", "07" and "x$yZ".
                String[] segments = rawScheme.split(SPLIT_REGULAR_EXPRESSION, 3);
                protocolIdentifier = segments[0].replace(SCHEME_SIGN, "");
                opCode = segments[1];
                // Drops the final character, which becomes checkSum: "x$yZ" gives rawData "x$y"
                // and checkSum 'Z'. An empty third segment or a missing segment throws and is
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
