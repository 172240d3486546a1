/*
 * Holds the data of one parking reservation. Both constructors register ReserveParking with the
 * parking_reservation title, and the no-argument one leaves every field null to be filled in
 * later. createExtraData wraps serverData in RequestExtraData, while the plate, parking model and
 * dates are read back by ParkingReservationReport.
 */
package com.cyvirel.app.mvp.car.reserve;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.models.car.ParkingModel;
import ir.welvotra.android.appayment.core.base.AbsRequest;
import com.cyvirel.app.models.profile.insurance.Plate;
import api.request.RequestType;
import com.dorlerio.aspardproject.app.R;
import ir.welvotra.android.core.json.Json;
import ir.welvotra.android.core.network.api.ApiExtraData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/**
 * Sent with RequestType.ReserveParking. Of all fields, only serverData goes into the extra data.
 */
public class ParkingReservationRequest extends AbsRequest {

    /**
     * These fields are public and mutable. The report dereferences plate and parkingModel, so both
     * must be set before a report is built.
     */
    public Plate plate;
    public ParkingModel parkingModel;
    public Date fromDate;
    public Date toDate;
    public String serverData;

    public ParkingReservationRequest() {
        super(RequestType.ReserveParking.INSTANCE, R.string.parking_reservation);
    }

    public Date getFromDate() {
        return fromDate;
    }

    public ParkingModel getParkingModel() {
        return parkingModel;
    }

    public Date getToDate() {
        return toDate;
    }

    public Plate getPlate() {
        return plate;
    }

    @Override
    public ApiExtraData createExtraData() {
        // Builds a new wrapper on each call that holds serverData as it is at that moment. Later
        // changes to the field do not reach a wrapper that was already built.
        RequestExtraData data = new RequestExtraData();
        data.serverData = serverData;
        return data;
    }

    private static class RequestExtraData extends ApiExtraData {
        @SerializedName("sd")
        public String serverData;

        public RequestExtraData() {}

        // The body is sent through toJson: the Gson form of these fields.
        @Override
        public JSONObject toJson() {
            try {
                return new JSONObject(Json.toJson(this));
            } catch (JSONException e) {
                // If the Gson text cannot be parsed as a JSON object, the base class's toJson is
                // returned instead.
                return super.toJson();
            }
        }
    }

    public ParkingReservationRequest(Plate plate, ParkingModel parkingModel, Date fromDate, Date toDate, String serverData) {
        super(RequestType.ReserveParking.INSTANCE, R.string.parking_reservation);
        this.plate = plate;
        this.parkingModel = parkingModel;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.serverData = serverData;
    }
}
