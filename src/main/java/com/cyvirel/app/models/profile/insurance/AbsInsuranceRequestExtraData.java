package com.cyvirel.app.models.profile.insurance;

import com.google.gson.annotations.SerializedName;
import com.dorlerio.aspardproject.data.IRequestExtraData;

/**
 * Gson writes each field under the short key in its annotation, so renaming a field does not
 * change the JSON key.
 */
public abstract class AbsInsuranceRequestExtraData implements IRequestExtraData {

    @SerializedName("pi")
    public Integer planId;
    @SerializedName("sd")
    public String serverData;
    @SerializedName("nid")
    public String nationalId;
    @SerializedName("bd")
    public String birthDate;
    @SerializedName("fn")
    public String firstName;
    @SerializedName("ln")
    public String lastName;
    @SerializedName("sc")
    public Long stringCode;
}
