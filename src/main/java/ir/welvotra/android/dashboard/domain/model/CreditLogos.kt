/*
 * A serializable holder that maps the JSON key "logos" to an optional Logo, null by default.
 */
package ir.welvotra.android.dashboard.domain.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import ir.welvotra.android.dashboard.data.remote.entity.Logo

data class CreditLogos(@SerializedName("logos") val logos: Logo?= null):GsonSerialization
