package com.cyvirel.app.internal;

/**
 * An enum sent to the server by its numeric code.
 */
public interface CodedEnum extends GsonSerialization {
    int getCode();
}
