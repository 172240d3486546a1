package com.cyvirel.app.mvp.car.reserve;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.models.car.ParkingModel;
import com.cyvirel.app.models.profile.base.AbsRequest;
import com.cyvirel.app.models.profile.insurance.Plate;
import com.cyvirel.app.webservices.api.OpCode;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.IRequestExtraData;

import java.util.Date;

/**
 * Sent with OpCode.RESERVE_PARKING. Of all fields, only serverData goes into the extra data.
 */
public class ParkingReservationRequest extends AbsRequest {

    public Plate plate;
    public ParkingModel parkingModel;
    public Date fromDate;
    public Date toDate;
    public String serverData;

    /**
     * Leaves every field null. The report methods dereference plate, parkingModel and both dates,
     * so set them before building a report.
     */
    public ParkingReservationRequest() {
        super(OpCode.RESERVE_PARKING, R.string.parking_reservation);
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
    public IRequestExtraData toJsonExtraData() {
        RequestExtraData data = new RequestExtraData();
        data.serverData = serverData;
        return data;
    }

    private static class RequestExtraData implements IRequestExtraData {
        /**
         * Short wire key "sd". Changing it changes what the server receives; renaming the field
         * does not.
         */
        @SerializedName("sd")
        public String serverData;

        public RequestExtraData() {}
    }

    /**
     * serverData is stored as given and later sent unchanged as "sd".
     */
    public ParkingReservationRequest(Plate plate, ParkingModel parkingModel, Date fromDate, Date toDate, String serverData) {
        super(OpCode.RESERVE_PARKING, R.string.parking_reservation);
        this.plate = plate;
        this.parkingModel = parkingModel;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.serverData = serverData;
    }
}
