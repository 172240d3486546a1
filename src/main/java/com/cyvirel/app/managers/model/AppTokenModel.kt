/*
 * Holds a single nullable token read from a Gson-mapped response, typed as IResponseExtraData.
 */
package com.cyvirel.app.managers.model

import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.data.IResponseExtraData

data class AppTokenModel(
        @SerializedName("token")
        val token: String?
) : IResponseExtraData
