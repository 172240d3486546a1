/*
 * Lookup data for the travel insurance form, mapped from JSON: a passport pattern plus the
 * country, duration and visa type lists, each element mapped by its own class.
 */
package com.cyvirel.app.models.profile.insurance.travel;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.internal.GsonSerialization;

import java.util.List;

public class TravelInsuranceData implements GsonSerialization {
    @SerializedName("sId")
    public Long stringCode;
    @SerializedName("passregex")
    public String passportRegex;
    @SerializedName("countries")
    public List<TravelCountry> countries;
    @SerializedName("travelDuration")
    public List<TravelDuration> durations;
    @SerializedName("visa")
    public List<TravelVisaType> visaTypes;
}
