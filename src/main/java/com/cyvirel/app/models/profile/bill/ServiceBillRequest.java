/*
 * Request for paying a utility bill identified by a bill id and a payment id, serialized to JSON
 * together with the stbl flag and a deep link depth. BillCode splits the bill id through
 * BillBarcode into its service and subsidiary parts. getTypeName maps those parts to an entry of
 * the bill_types string array, and getOperatorInfo turns some subsidiary codes into an operator
 * and a phone number.
 */
package com.cyvirel.app.models.profile.bill;

import app.text.StringUtils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dorlerio.aspardproject.model.BillBarcode;

import app.resources3.ArrayRes;
import app.resources3.StringResourceIds;

import ir.welvotra.android.appayment.core.base.AbsRequest;
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator;

import api.request.RequestType;

import app.mobileoperator.catalog.MobileOperators;

import app.di.PaymentApplication;

import app.billing.BillResult;

public class ServiceBillRequest extends AbsRequest {
    @SerializedName("bill_id")
    private String billId;
    @SerializedName("payment_id")
    private String paymentId;
    @SerializedName("stbl")
    private boolean stbl = false;
    @SerializedName("deepLink_depth")
    private int deepLinkDepth = 1;

    public ServiceBillRequest() {
        super(RequestType.OtherBillPayment.INSTANCE, StringResourceIds.title_bill_payment);
    }

    /**
     * Keys are the bill id, the payment id and the stbl flag, in that order.
     */
    @Override
    public String[] getExtraKeys() {
        return new String[]{
                StringUtils.toStringOrEmpty(getBillId()),
                StringUtils.toStringOrEmpty(getPaymentId()),
                StringUtils.toStringOrEmpty(isStbl()) };
    }

    public String getBillId() {
        return billId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public boolean isStbl() {
        return stbl;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setDeepLinkDepth(int deepLinkDepth) {
        this.deepLinkDepth = deepLinkDepth;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public void setStbl(boolean stbl) {
        this.stbl = stbl;
    }

    /**
     * Parses billId anew on every call, so a later setBillId is reflected.
     */
    public BillCode getBillCode() {
        return new BillCode(billId, paymentId);
    }

    /**
     * bill code information
     */
    public static class BillCode {
        public final String code;
        public final char serviceChar;
        public final String subsidiaryCode;

        /**
         * Only billIdText is read. The first character of the service part becomes serviceChar, so
         * an empty service part throws StringIndexOutOfBoundsException.
         */
        public BillCode(String billIdText, String paymentIdText) {
            BillBarcode barcode = BillBarcode.fromString(billIdText);
            code = billIdText;
            serviceChar = barcode.getPart(BillBarcode.BarcodePart.Service).charAt(0);
            subsidiaryCode = barcode.getPart(BillBarcode.BarcodePart.Subsidiary);
        }

        /**
         * Service characters 1 to 4 map to indexes 0 to 3, and 6 maps to index 8. For 5, the
         * subsidiary code selects index 5, 6 or 7, and any other code gives index 4. For 9, only
         * subsidiary codes 001 and 002 give index 9. Anything else, and any other service
         * character, falls out of the switch and returns an empty string, so the array needs at
         * least ten entries.
         */
        public String getTypeName(Context context) {
            String[] allTypes = context.getResources().getStringArray(ArrayRes.bill_types);

            switch (serviceChar) {
                case '1':
                    return allTypes[0];
                case '2':
                    return allTypes[1];
                case '3':
                    return allTypes[2];
                case '4':
                    return allTypes[3];
                case '5': {
                    switch (subsidiaryCode) {
                        case "091":
                        case "090":
                        case "095":
                        case "083":
                            return allTypes[5];
                        case "920":
                        case "921":
                        case "924":
                            return allTypes[7];
                        case "935":
                            return allTypes[6];
                        default:
                            return allTypes[4];
                    }
                }
                case '6':
                    return allTypes[8];
                case '9': {
                    if (subsidiaryCode.equals("001") || subsidiaryCode.equals("002")) {
                        return allTypes[9];
                    }
                }
            }

            return "";
        }

        /**
         * Derives a phone number prefix and operator from the subsidiary code of the bill id.
         */
        public BillResult getOperatorInfo() {
            BillResult result = new BillResult(null, MobileOperators.none);
            // A bill id that is empty or shorter than eight characters returns the default result:
            // a null phone number and MobileOperators.none.
            if (!TextUtils.isEmpty(code) && code.length() >= 8) {
                String prefix = null;
                MobileOperator mobileOperator = MobileOperators.none;

                // The first eight characters of the bill id follow the prefix. Subsidiary code 083
                // with a bill id beginning 12345678 yields 09312345678, while 090 and 095 both
                // give prefix 091 and the operator stored under id 1. Other subsidiary codes leave
                // the prefix null, so no number is set and the operator stays none.
                String digits = code.substring(0, 8);
                switch (subsidiaryCode) {
                    case "090":
                    case "095":
                    case "083":

                        mobileOperator = PaymentApplication.getComponent().getStorage().findById(1);
                        if (subsidiaryCode.equals("090")) {
                            prefix = "091";
                        } else if (subsidiaryCode.equals("095")) {
                            prefix = "091";
                        } else if (subsidiaryCode.equals("083")) {
                            prefix = "093";
                        }

                        break;
                }
                if (prefix != null) {
                    result.setPhoneNumber(prefix + digits);
                }
                result.setOperator(mobileOperator);
            }

            return result;
        }

    }
}
