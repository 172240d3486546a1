package com.cyvirel.app.models.aps.scheme.data;

/**
 * A data segment over its raw text; numbers in it are written in base 32.
 */
public abstract class BaseData implements IAPSData {

    public static final int BASE_32 = 32;

    private final String rawData;

    public BaseData(String rawData) {
        this.rawData = rawData;
    }

    public String getRawData() {
        return rawData;
    }
}
