/*
 * Gson reply body holding the stored ticket records that arrive under the JSON key tkts.
 */
package com.cyvirel.app.mvp.raja;

import com.google.gson.annotations.SerializedName;

import com.cyvirel.app.models.persistent.RajaTicketRecord;

import ir.welvotra.android.core.legacy.network.IResponseExtraData;

import java.util.ArrayList;

public class RajaHistoryGetTicketsResponse implements IResponseExtraData {
   @SerializedName("tkts") ArrayList<RajaTicketRecord> tickets;
}
