package com.cyvirel.app.models.aps.scheme.v2;

import com.cyvirel.app.models.aps.scheme.data.BaseData;
import com.cyvirel.app.models.aps.scheme.data.IAPSData;
import com.cyvirel.app.models.aps.scheme.exceptions.APSDataDecompileException;
import com.cyvirel.app.models.aps.scheme.exceptions.APSException;

import lib.text.build.util.ReportTextBuilder;
import app.logging.AppLogger;
import lib.view.base.widget.BusFilterView;

import java.math.BigInteger;

public class ObneToDataV2 extends BaseData {
    public static final String SPLIT_REGULAR_EXPRESSION = "\\$";
    public final String sampleSupport = "0mmmm$pppppppp$0iiiiiiiiiiiiiiiiiiiiiiiii";
    public final String sampleSupportAlt = "0mmmm$pppppppp$1Liiiiiiiiiiiiiiiiiiiiiiiii";
    public long merchantCode;
    public char mode;
    public String paymentId;
    public long price;

    public ObneToDataV2(String rawData) {
        super(rawData);
    }

    @Override
    public IAPSData decode() throws APSException {
        String rawData = getRawData();
        if (rawData == null) {
            throw new APSException();
        }
        try {
            // With limit 3, any extra "$" stays inside the payment part.
            String[] split = rawData.split(SPLIT_REGULAR_EXPRESSION, 3);
            String part = split[0].substring(0, 1);
            String merchantPart = split[0].substring(1);
            String pricePart = split[1];
            String paymentPart = split[2];
            this.mode = part.charAt(0);
            // The merchant code is everything after the mode character, read in radix BASE_32.
            this.merchantCode = Long.parseLong(merchantPart, BaseData.BASE_32);
            // For modes '0' and '2' the price is not parsed and keeps whatever value the field
            // already holds, which is 0 on a new instance.
            if (!(this.mode == '0' || this.mode == '2')) {
                this.price = Long.parseLong(pricePart, BaseData.BASE_32);
            }
            // paymentId is reset on every decode, so it is "" whenever the payment part is skipped
            // or empty.
            this.paymentId = "";
            // The payment part is read only for modes other than '0' and '1', and only if it is
            // not empty. Its first character selects the encoding.
            if (!(this.mode == '0' || this.mode == '1' || paymentPart.isEmpty())) {
                char paymentIdType = paymentPart.charAt(0);
                paymentPart = paymentPart.substring(1);
                int paymentIdLength;
                if (paymentIdType == '0') {
                    this.paymentId = BusFilterView.decodeText(paymentPart);
                } else {
                    // The character after the type is one radix-BASE_32 digit giving the target
                    // length. If nothing follows the type character, substring throws and the
                    // decode fails.
                    part = paymentPart.substring(0, 1);
                    if (part.isEmpty()) {
                        paymentIdLength = 0;
                    } else {
                        paymentIdLength = Integer.parseInt(part, BaseData.BASE_32);
                    }
                    paymentPart = paymentPart.substring(1);
                    if (!paymentPart.isEmpty()) {
                        // The rest is a big integer in radix BASE_32, rewritten in decimal and cut
                        // to at most paymentIdLength digits. For example, decimal "1234567" with
                        // length 5 becomes "12345".
                        this.paymentId = new BigInteger(paymentPart, BaseData.BASE_32).toString(10);
                        this.paymentId = this.paymentId.substring(0, Math.min(paymentIdLength, this.paymentId.length()));
                    }
                    if (paymentIdLength > 0) {
                        // Left-pads with zeros to exactly paymentIdLength. For example, "123" with
                        // length 6 formats to "   123", and replacing the spaces gives "000123". A
                        // length of 0 leaves the value as is.
                        this.paymentId = String.format("%" + paymentIdLength + "s", new Object[]{this.paymentId}).replace(" ", "0");
                    }
                }
            }
            return this;
        } catch (Exception e) {
            AppLogger.logException(e);
            throw new APSDataDecompileException();
        }
    }

    public long getMerchantCode() {
        return this.merchantCode;
    }

    public char getMode() {
        return this.mode;
    }

    public String getPaymentId() {
        return this.paymentId;
    }

    public long getPrice() {
        return this.price;
    }

    public void setMerchantCode(long merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setMode(char mode) {
        this.mode = mode;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    @Override
    public String toString() {
        return ReportTextBuilder.createBuilder("Mode : ").append(this.mode).append(", MerchantCode : ").append(this.merchantCode).append(", Price : ").append(this.price).append(", PaymentID : ").append(this.paymentId).toString();
    }
}
