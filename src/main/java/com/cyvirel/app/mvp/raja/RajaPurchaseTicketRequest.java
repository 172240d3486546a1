/*
 * Describes a train ticket purchase request: the passengers, an opaque server data string and trip
 * info, plus display fields that the report reads. createExtraData sends only the passengers, the
 * server data and the cop code. A nested ApiExtraData turns these into JSON through Gson under
 * short keys. getExtraInfoList splits the base class's local ext string on the letter A.
 */
package com.cyvirel.app.mvp.raja;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import com.dorlerio.aspardproject.app.R;
import ir.welvotra.android.appayment.core.base.AbsRequest;
import ir.welvotra.android.core.json.Json;
import ir.welvotra.android.core.network.api.ApiExtraData;

import api.request.RequestType;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RajaPurchaseTicketRequest extends AbsRequest {

    /**
     * These Gson names are used when the request itself is serialized. The extra data sent uses
     * different keys.
     */
    @SerializedName("personalInfoModels")
    private List<RajaPersonalInfoModel> personalInfoModels;

    @SerializedName("serverData")
    private String serverData;

    @SerializedName("tripInfo")
    private String tripInfo;

    @SerializedName("directionDesc")
    private String direction;

    @SerializedName("ticketDesc")
    private String ticketDescription;

    @SerializedName("departWagonDesc")
    public String departWagon;

    @SerializedName("returnWagonDesc")
    public String returnWagon;

    @SerializedName("departDate")
    public String departDate;

    @SerializedName("returnDate")
    public String returnDate;

    @SerializedName("cop")
    public String copCode;

    /**
     * getExtraInfoList splits on this letter. For example, "xAyAz" becomes ["x", "y", "z"].
     */
    public final char separator='A';

    /**
     * Gson rebuilds a stored request through this, so the base's transient defaults (title,
     * sub-opcode) are set as for a new one.
     */
    private RajaPurchaseTicketRequest() {
        this(null, null, null);
    }

    public RajaPurchaseTicketRequest(List personalInfoModels, String serverData, String tripInfo) {
        // Registers the purchase request type and the ticket title string resource with the base
        // class.
        super(RequestType.PurchaseTrainTicket.INSTANCE, R.string.ap_tourism_train_ticket_text);
        this.personalInfoModels = personalInfoModels;
        this.serverData = serverData;
        this.tripInfo = tripInfo;
    }

    public List getExtraInfoList() {
        List extraInfoList = new ArrayList();
        try {
            // A null or empty local ext returns a new, empty ArrayList.
            if (TextUtils.isEmpty(getLocalExt())) return extraInfoList;
            String[] extraInfos = getLocalExt().split(separator + "");
            // Arrays.asList gives a fixed-size list, so callers cannot add to or remove from the
            // result. If an exception occurs, the empty list is returned.
            extraInfoList = Arrays.asList(extraInfos);
        } catch (Exception ignore) {
        }
        return extraInfoList;
    }

    public String getDirection() {
        return direction;
    }

    public List getPersonalInfoModels() {
        // Returns the stored list itself, so changes made through it affect the request.
        return personalInfoModels;
    }

    public CharSequence getTicketDescription() {
        return ticketDescription;
    }

    public void setDirection(String value) {
        direction = value;
    }

    public void setTicketDescription(String value) {
        ticketDescription = value;
    }


    @Override public String getDisplayName(Context context) {
        return context.getString(R.string.ap_tourism_train_ticket_text);
    }

    public String getTripInfo() {
        return tripInfo;
    }

    @Override
    public ApiExtraData createExtraData() {
        // Only these three values are sent. Trip info, direction and the wagon and date strings
        // stay local.
        RequestExtraData extraData = new RequestExtraData();
        extraData.personalInfoModels = personalInfoModels;
        extraData.serverData = serverData;
        extraData.copCode = copCode;
        return extraData;
    }

    public static class RequestExtraData extends ApiExtraData {
        /**
         * These short keys (prs, svd, cop) are the names the fields take in the JSON body.
         */
        @SerializedName("prs")
        List<RajaPersonalInfoModel> personalInfoModels;
        @SerializedName("svd")
        String serverData;
        @SerializedName("cop")
        public String copCode;

        /**
         * Private, so only createExtraData builds this object.
         */
        private RequestExtraData() {}

        // The body is sent through toJson: the Gson form of these fields.
        @Override
        public JSONObject toJson() {
            try {
                // If Gson's output cannot be parsed as a JSONObject, the base class's toJson is
                // used instead.
                return new JSONObject(Json.toJson(this));
            } catch (JSONException e) {
                return super.toJson();
            }
        }
    }
}
