/*
 * Holds a person's first name, last name and gender number, which Gson maps to and from JSON under
 * short keys.
 */
package com.cyvirel.app;

import com.google.gson.annotations.SerializedName;
import com.dorlerio.aspardproject.data.IResponseExtraData;

public class PersonModel implements IResponseExtraData {

    @SerializedName("fn")
    public String firstName;

    @SerializedName("ls")
    public String lastName;

    @SerializedName("gd")
    public Integer genderTypeNum;
}
