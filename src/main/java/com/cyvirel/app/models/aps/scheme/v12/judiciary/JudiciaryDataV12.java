/*
 * Decodes a scheme data segment into a merchant code and a purchase ID. decode fills the public
 * fields and returns this object, so the getters return null until it succeeds.
 */
package com.cyvirel.app.models.aps.scheme.v12.judiciary;

import com.cyvirel.app.models.aps.scheme.data.BaseData;
import com.cyvirel.app.models.aps.scheme.data.IAPSData;
import com.cyvirel.app.models.aps.scheme.exceptions.APSDataDecompileException;
import com.cyvirel.app.models.aps.scheme.exceptions.APSException;

import app.logging.AppLogger;
public class JudiciaryDataV12 extends BaseData {
    public static final String SPLIT_REGULAR_EXPRESSION = "\\$";

    public String merchantCode;
    public String purchaseId;
    public final String sampleSupport = "2$merchantCode$purchaseId";


    public JudiciaryDataV12(String rawData) {
        super(rawData);
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    @Override
    public IAPSData decode() throws APSException {
        String rawData = getRawData();
        if (rawData != null) {

            try {
                String[] fields = rawData.split(SPLIT_REGULAR_EXPRESSION, 2);

                merchantCode = fields[0];
                purchaseId = fields[1];
                return this;
            } catch (Exception ex) {
                AppLogger.logException(ex);
                throw new APSDataDecompileException();
            }
        }

        throw new APSException();
    }
}
