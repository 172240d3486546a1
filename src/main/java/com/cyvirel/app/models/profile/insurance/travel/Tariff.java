/*
 * Insurance plan mapped from JSON, with its title, coverage limit title, coverage limit value and
 * premium.
 */
package com.cyvirel.app.models.profile.insurance.travel;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.internal.GsonSerialization;

public class Tariff implements GsonSerialization {

    /**
     * The key is spelled traiffId and must match the server JSON exactly.
     */
    @SerializedName("traiffId")
    public Long tariffId;

    @SerializedName("title")
    public String title;

    @SerializedName("coverLimitTitle")
    public String coverageLimitTitle;

    @SerializedName("coverLimit")
    public String coverageLimit;

    @SerializedName("premium")
    public String premium;

    /**
     * The amount is the premium. getTariffTitle below returns the coverage limit title, not title.
     */
    public String getAmount() {
        return premium;
    }

    public String getTariffTitle() {
        return coverageLimitTitle;
    }

    public String getTariffLimit() {
        return coverageLimit;
    }

    public Long getTariffId() {
        return tariffId;
    }

    public String getTitle() {
        return title;
    }
}
