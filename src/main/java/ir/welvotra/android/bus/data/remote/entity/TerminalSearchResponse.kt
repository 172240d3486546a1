/*
 * Gson-mapped search reply holding a total count and a list of terminals, parcelable so it can
 * pass between Android components.
 */
package ir.welvotra.android.bus.data.remote.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class TerminalSearchResponse(
	@SerializedName("tot") val total: Int?,
	@SerializedName("pay") val terminals: ArrayList<TerminalServerModel>?
) : Parcelable, GsonSerialization
