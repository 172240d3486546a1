/*
 * Gson model for a payment response that adds a token, a number and a key under short JSON keys to
 * the BaseResponseData fields.
 */
package com.cyvirel.app.models.insurance.thirdparty;

import com.google.gson.annotations.SerializedName;

public final class PaymentResponseData extends BaseResponseData {
    @SerializedName("nt")
    private String paymentToken;
    @SerializedName("nn")
    private String paymentNumber;
    @SerializedName("nk")
    private String paymentKey;
}
