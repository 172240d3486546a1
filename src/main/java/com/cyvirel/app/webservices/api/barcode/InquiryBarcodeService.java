/*
 * Sets up a web-service request for a QR inquiry. The constructor tags a new RequestObject with
 * the INQUIRY_QR op code and attaches the caller's extra data, which Gson writes under the short
 * keys in the annotations. The response extra data keeps the QR result and a deep link as raw JSON
 * trees. parseQrResult turns the QR part into a QrPaymentResult.
 */
package com.cyvirel.app.webservices.api.barcode;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.legacy.network.BaseRequestExtraData;
import ir.welvotra.android.core.legacy.network.BaseWebService;
import ir.welvotra.android.core.legacy.network.IResponseExtraData;
import ir.welvotra.android.core.legacy.network.OpCode;
import ir.welvotra.android.core.legacy.network.RequestObject;

import org.json.JSONObject;

import app.logging.AppLogger;
import qr.QrPaymentResult;

public final class InquiryBarcodeService extends BaseWebService {
    public InquiryBarcodeService(Context context, RequestJsExtraData reqData) {
        super(context
                , new RequestObject<>()
        );
        requestObject.setOpCodeByEnum(OpCode.INQUIRY_QR);
        requestObject.setExtraData(reqData);
    }

    public static class RequestJsExtraData extends BaseRequestExtraData {
        /**
         * type of the qr code
         */
        @SerializedName("qc")
        public int qrCodeType;

        /**
         * service version
         */
        @SerializedName("sv")
        public String serviceVersion;
    }

    public static class ResponseJsExtraData implements IResponseExtraData {

        /**
         * Kept as a raw JsonElement, so its shape is only checked when parseQrResult runs.
         */
        @SerializedName("qri")
        public JsonElement qrData;

        @SerializedName("deeplink")
        public JsonElement deeplinkData;

        /**
         * Turns the Gson tree back into text and parses it again with org.json, because
         * QrPaymentResult.fromJson takes a JSONObject. Any exception is logged and gives null. A
         * missing qri field also gives null, because qrData is then null and toString throws.
         */
        public QrPaymentResult parseQrResult() {
            try {
                JSONObject qrResultObj = new JSONObject(qrData.toString());
                QrPaymentResult qrPaymentResult = QrPaymentResult.fromJson(qrResultObj);
                return qrPaymentResult;
            } catch (Exception e) {
                AppLogger.logException(e);
                return null;
            }
        }


    }
}
