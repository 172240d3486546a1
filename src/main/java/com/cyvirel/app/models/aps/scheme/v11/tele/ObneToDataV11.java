/*
 * Decodes a scheme data segment into mode, media, merchant code, price, payment ID and token, with
 * numbers read in the BASE_32 radix from BaseData. The owning scheme builds it from its rawData
 * and calls decode, which fills the public fields in place and returns this object. The getters
 * only read those fields, so they hold defaults until decode succeeds.
 */
package com.cyvirel.app.models.aps.scheme.v11.tele;

import com.cyvirel.app.models.aps.scheme.data.BaseData;
import com.cyvirel.app.models.aps.scheme.data.IAPSData;
import com.cyvirel.app.models.aps.scheme.exceptions.APSDataDecompileException;
import com.cyvirel.app.models.aps.scheme.exceptions.APSException;

import app.logging.AppLogger;
import ui.views.bus.filter.BusFilterView;

import java.math.BigInteger;

public class ObneToDataV11 extends BaseData {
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


    public ObneToDataV11(String rawData) {
        super(rawData);
    }


    @Override
    public IAPSData decode() throws APSException {
        String rawData = this.getRawData();
        if (rawData != null) {
            try {
                String[] fields = rawData.split(SPLIT_REGULAR_EXPRESSION, 5);
                mode = fields[0].charAt(0);
                media = fields[0].charAt(1);
                String mStrCode = fields[1];
                String strPrice = fields[2];
                String strPaymentID = fields[3];
                token = fields[4];
                //parse merchantCode
                merchantCode = Long.parseLong(mStrCode, BASE_32);

                price = 0;
                // Mode selects the optional fields: '0' reads neither price nor payment ID, '1'
                // reads only price, '2' reads only payment ID, and any other mode reads both.
                // Skipped fields stay 0 and "", as does an empty payment ID field.
                if (mode != '0' && mode != '2') {
                    //parse price
                    price = Long.parseLong(strPrice, BASE_32);
                }

                paymentId = "";
                //parse paymentID
                if (mode != '0' && mode != '1' && !strPaymentID.isEmpty()) {
                    char paymentIDType = strPaymentID.charAt(0);
                    String paymentIDNumber = strPaymentID.substring(1);
                    if (paymentIDType == '0') {
                        paymentId = BusFilterView.normalizeText(paymentIDNumber);
                    } else {
                        //is numeric
                        String paymentIDMaxLengthHex = paymentIDNumber.substring(0, 1);
                        int paymentIDMaxLength = 0;
                        if (!paymentIDMaxLengthHex.isEmpty()) {
                            paymentIDMaxLength = Integer.parseInt(paymentIDMaxLengthHex, BASE_32);
                        }
                        String numberStr = paymentIDNumber.substring(1);
                        if (!numberStr.isEmpty()) {
                            BigInteger bigNum = new BigInteger(numberStr, BASE_32);
                            paymentId = bigNum.toString(10);
                            // Keeps the leading decimal digits: a declared length of 3 cuts
                            // "12345" to "123", and a length of 0 leaves an empty string.
                            paymentId = paymentId.substring(0, Math.min(paymentIDMaxLength, paymentId.length()));
                        }

                        // left-pad with zeros up to the declared length
                        if (paymentIDMaxLength > 0) {
                            // Pads on the left with zeros, so "1234" with a declared length of 6
                            // becomes "001234".
                            paymentId = String.format("%" + paymentIDMaxLength + "s", paymentId).replace(" ", "0");
                        }

                    }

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
