package com.cyvirel.app.models.aps.scheme;

import com.cyvirel.app.models.aps.scheme.data.IAPSData;
import com.cyvirel.app.models.aps.scheme.exceptions.APSException;
import com.cyvirel.app.models.aps.scheme.exceptions.InvalidSchemeException;

/**
 * An APS scheme ("APS:" protocol, op code, data and checksum): decode splits the raw scheme into
 * its parts, decodeData reads the data segment of the scheme's version.
 */
public interface IApsScheme {

    void decode() throws InvalidSchemeException;

    IAPSData decodeData() throws APSException;

    String getProtocolIdentifier();

    String getOpCode();

    void setRawScheme(String rawScheme);

    String getRawScheme();
}
