/*
 * Gson-mapped payment settings read from the annotated JSON names; boxed types leave a field null
 * when its key is absent.
 */
package com.cyvirel.app.models.payment;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.internal.GsonSerialization;

public class JsPaymentConfig implements GsonSerialization {

    @SerializedName("getPinMinLen")
    public Integer pinMinLength;

    @SerializedName("getWalletEnabled")
    public Boolean isWalletEnabled;

    @SerializedName("isInternetChanel")
    public Boolean isInternetChanel;
}
