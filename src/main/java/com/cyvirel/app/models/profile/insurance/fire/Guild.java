/*
 * Gson model of one guild option, holding its id and its short and long descriptions.
 */
package com.cyvirel.app.models.profile.insurance.fire;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.internal.GsonSerialization;

public class Guild implements GsonSerialization {
    @SerializedName("id")
    public Integer id;
    @SerializedName("sds")
    public String shortDescription;
    @SerializedName("lds")
    public String longDescription;
}
