/*
 * Request body for viewing tickets, sending departureSsl and returnSsl under the keys dssl and
 * rssl along with the BaseRequestExtraData fields.
 */
package com.cyvirel.app.mvp.raja;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.legacy.network.BaseRequestExtraData;

public class RajaViewTicketRequest extends BaseRequestExtraData {

    @SerializedName("dssl")
    public String departureSsl;

    @SerializedName("rssl")
    public String returnSsl;


}
