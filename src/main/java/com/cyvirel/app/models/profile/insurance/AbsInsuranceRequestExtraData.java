/*
 * Holds the plan, server data and personal fields shared by insurance request extras, and turns
 * them into a JSONObject under their short serialized keys.
 */
package com.cyvirel.app.models.profile.insurance;

import com.google.gson.annotations.SerializedName;
import com.dorlerio.aspardproject.data.IRequestExtraData;
import ir.welvotra.android.core.json.Json;
import ir.welvotra.android.core.network.api.ApiExtraData;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsInsuranceRequestExtraData extends ApiExtraData implements IRequestExtraData {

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

    // The body is sent through toJson: the Gson form of these fields.
    @Override
    public JSONObject toJson() {
        try {
            return new JSONObject(Json.toJson(this));
        } catch (JSONException e) {
            // If the Gson text cannot be parsed as a JSON object, the base class's own JSON is
            // returned instead, so the exception never reaches the caller.
            return super.toJson();
        }
    }
}
