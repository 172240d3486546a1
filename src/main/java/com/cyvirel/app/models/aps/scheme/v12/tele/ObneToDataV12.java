/*
 * Decodes a scheme data segment into mode, media, merchant code, price, payment ID and token,
 * reading numbers as plain decimal. decode fills the public fields in place and returns this
 * object. The owning scheme constructs it from rawData and calls decode before returning it.
 */
package com.cyvirel.app.models.aps.scheme.v12.tele;

import com.cyvirel.app.models.aps.scheme.data.BaseData;
import com.cyvirel.app.models.aps.scheme.data.IAPSData;
import com.cyvirel.app.models.aps.scheme.exceptions.APSDataDecompileException;
import com.cyvirel.app.models.aps.scheme.exceptions.APSException;

import app.logging.AppLogger;
import ui.views.bus.filter.BusFilterView;

public class ObneToDataV12 extends BaseData {
    public static final String SPLIT_REGULAR_EXPRESSION = "\\$";
    public char mode;
    public char media;
    public long merchantCode;
    public long price;
    public String paymentId;
    public String token;

    public final String sampleSupport = "01$mmmmmm$pppppppppppp$iiiiiiiiiiiiiiiiiiiiiiiii$ttttttttttttttttttttttttt";


    public String getToken() {
        return token;
    }


    public ObneToDataV12(String rawData) {
        super(rawData);
    }


    @Override
    public IAPSData decode() throws APSException {
        String rawData = this.getRawData();
        if (rawData != null) {
            try {
                // Limit 5 keeps any "$" within the token. "13$1234$500$X$tok" gives mode '1',
                // media '3', merchantCode 1234, price 500, and, because the mode is '1', paymentId
                // "". Too few fields, or a first field shorter than two characters, throws.
                String[] fields = rawData.split(SPLIT_REGULAR_EXPRESSION, 5);
                mode = fields[0].charAt(0);
                media = fields[0].charAt(1);
                String mStrCode = fields[1];
                String strPrice = fields[2];
                String strPaymentID = fields[3];
                paymentId = "";
                token = fields[4];
                //parse merchantCode
                merchantCode = Long.parseLong(mStrCode);

                price = 0;
                if (mode != '0' && mode != '2') {
                    //parse price
                    price = Long.parseLong(strPrice);
                }

                //parse paymentID
                if (mode != '0' && mode != '1') {

                    // Reached only for modes other than '0' and '1', which keep the empty
                    // paymentId set earlier. Here the whole field is passed through
                    // BusFilterView.normalizeText, even when it is empty.
                    paymentId = BusFilterView.normalizeText(strPaymentID);

                }
                return this;
            } catch (Exception ex) {
                AppLogger.logException(ex);
                throw new APSDataDecompileException();
            }
        }

        throw new APSException();
    }

    public char getMode() {
        return mode;
    }

    public char getMedia() {
        return media;
    }

    public long getMerchantCode() {
        return merchantCode;
    }

    public long getPrice() {
        return price;
    }

    public String getPaymentId() {
        return paymentId;
    }

    @Override
    public String toString() {
        return "Mode : " + mode + ", " +
                "MerchantCode : " + merchantCode + ", " +
                "Price : " + price + ", " +
                "PaymentID : " + paymentId;
    }
}
