/*
 * Holds up to four optional time strings that Gson fills from the JSON keys "1" through "4".
 */
package com.cyvirel.app.models.busticket

import com.google.gson.annotations.SerializedName
import com.cyvirel.app.internal.GsonSerialization

data class Times(@field:SerializedName("1") var scope1: String? = null,
                 @field:SerializedName("2") var scope2: String? = null,
                 @field:SerializedName("3") var scope3: String? = null,
                 @field:SerializedName("4") var scope4: String? = null) : GsonSerialization
