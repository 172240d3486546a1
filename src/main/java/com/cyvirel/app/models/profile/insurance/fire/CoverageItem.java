/*
 * Gson model of one coverage entry: id and description are read from JSON, while amount is filled
 * in locally and left out of serialization.
 */
package com.cyvirel.app.models.profile.insurance.fire;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.internal.GsonSerialization;

public class CoverageItem implements GsonSerialization {
    @SerializedName("Id")
    public Integer id;
    @SerializedName("ds")
    public String description;
    public transient String amount;
}
