/*
 * Holds a first and last name read from a server response, mapped from the JSON keys fn and ls.
 */
package com.cyvirel.app;

import com.google.gson.annotations.SerializedName;
import com.dorlerio.aspardproject.data.IResponseExtraData;

public class UserNameModel implements IResponseExtraData
{
    @SerializedName("fn")
    public String firstName;

    @SerializedName("ls")
    public String lastName;
}
