/*
 * Immutable category record that Gson fills from JSON, mapping the short keys lg and nm onto logo
 * and name; Parcelize generates its Parcelable code so instances can be passed in Android bundles.
 */
package ir.welvotra.android.dashboard.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoryItem(
    @SerializedName("color")
    val color: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("lg")
    val logo: String,
    @SerializedName("logos")
    val logos: Logos?,
    @SerializedName("nm")
    val name: String,
    @SerializedName("sync_id")
    val syncId: String,
): Parcelable, GsonSerialization
