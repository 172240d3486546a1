/*
 * Gson model of an ownership choice: createExtraData sends its id and the receipt shows its
 * description.
 */
package com.cyvirel.app.models.profile.insurance.fire;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.internal.GsonSerialization;

public class InsuranceOwnership implements GsonSerialization {
    @SerializedName("id")
    public Integer id;
    @SerializedName("ds")
    public String description;
}
