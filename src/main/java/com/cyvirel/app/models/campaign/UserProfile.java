package com.cyvirel.app.models.campaign;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.internal.GsonSerialization;

/**
 * The user's campaign profile, as the profile request (1062) answers it and as the pages keep it
 * (JSON under "campaign_user_profile"). The city is the city's id; the picture's address is "E" when
 * there is no picture and "N" when there is one that can not be downloaded.
 */
public class UserProfile implements GsonSerialization {
    @SerializedName("nm")
    public String name;
    @SerializedName("fm")
    public String family;
    @SerializedName("nc")
    public String nationalCode;
    @SerializedName("bd")
    public String birthDate;
    @SerializedName("em")
    public String email;
    @SerializedName("mo")
    public String mobileNo;
    @SerializedName("tl")
    public String telNo;
    @SerializedName("ct")
    public String city;
    @SerializedName("pu")
    public String pictureUrl;

    public UserProfile() {
    }

    /** The profile from the profile answer's fields, in the order the class comment of ApiCall gives. */
    public static UserProfile fromFields(String[] fields) {
        UserProfile profile = new UserProfile();
        profile.name = field(fields, 0);
        profile.family = field(fields, 1);
        profile.nationalCode = field(fields, 2);
        profile.birthDate = field(fields, 3);
        profile.email = field(fields, 4);
        profile.mobileNo = field(fields, 5);
        profile.telNo = field(fields, 6);
        profile.city = field(fields, 7);
        profile.pictureUrl = field(fields, 8);
        return profile;
    }

    private static String field(String[] fields, int index) {
        return fields != null && index < fields.length && fields[index] != null ? fields[index] : "";
    }

    public String getName() {
        return name;
    }

    public String getFamily() {
        return family;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getEmail() {
        return email;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getTelNo() {
        return telNo;
    }

    public String getCity() {
        return city;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }
}
