package com.cyvirel.app.models.aps.scheme.v3;

import com.cyvirel.app.models.aps.scheme.data.BaseData;
import com.cyvirel.app.models.aps.scheme.data.IAPSData;
import com.cyvirel.app.models.aps.scheme.exceptions.APSDataDecompileException;
import com.cyvirel.app.models.aps.scheme.exceptions.APSException;

import app.logging.AppLogger;
/**
 * The entire data segment is one merchant code.
 */
public class ObneToDataV3 extends BaseData {
    public long merchantCode;

    public ObneToDataV3(String rawData) {
        super(rawData);
    }

    @Override
    public IAPSData decode() throws APSException {
        String rawData = getRawData();
        if (rawData == null) {
            throw new APSException();
        }
        try {
            this.merchantCode = Long.parseLong(rawData, BaseData.BASE_32);
            return this;
        } catch (Exception e) {
            AppLogger.logException(e);
            throw new APSDataDecompileException();
        }
    }

    public long getMerchantCode() {
        return this.merchantCode;
    }
}
