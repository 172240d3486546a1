package com.cyvirel.app.models.aps.scheme.data;

import com.cyvirel.app.models.aps.scheme.exceptions.APSException;

/**
 * The data segment of an APS scheme, read from its raw text by decode.
 */
public interface IAPSData {

    IAPSData decode() throws APSException;
}
