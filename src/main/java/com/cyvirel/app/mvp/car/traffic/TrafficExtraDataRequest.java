package com.cyvirel.app.mvp.car.traffic;

import com.google.gson.annotations.SerializedName;
import com.dorlerio.aspardproject.data.IRequestExtraData;

/**
 * Gson-mapped traffic fields with short JSON keys: the plate, the mobile number, the plan date
 * kept as a string, and an integer label type ID that defaults to 0.
 */
public class TrafficExtraDataRequest implements IRequestExtraData {

    @SerializedName("cp")
    public String carPlate;

    @SerializedName("mob")
    public String mobileNO;

    @SerializedName("ldt")
    public String planDate;

    @SerializedName("ltyp")
    public int lableTypeID;

}
