/*
 * Wraps a ticket-view reply made of a departure ticket and a return ticket, which Gson fills from
 * the keys dp and rt.
 */
package com.cyvirel.app.mvp.raja;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.legacy.network.IResponseExtraData;

public class RajaTicketViewResponse implements IResponseExtraData{

    @SerializedName("dp")
    RajaTicketViewDetailResponse departureTicket;

    @SerializedName("rt")
    RajaTicketViewDetailResponse returnTicket;

}
