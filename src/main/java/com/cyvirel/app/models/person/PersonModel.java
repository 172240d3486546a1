/*
 * Response payload with a person's first name, last name and gender, read by Gson from the keys
 * fn, ls and gd; a missing gender stays null.
 */
package com.cyvirel.app.models.person;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.legacy.network.IResponseExtraData;

public class PersonModel implements IResponseExtraData {

    @SerializedName("fn")
    public String firstName;

    @SerializedName("ls")
    public String lastName;

    @SerializedName("gd")
    public Integer gender;

}
