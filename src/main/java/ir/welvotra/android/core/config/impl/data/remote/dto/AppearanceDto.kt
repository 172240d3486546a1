package ir.welvotra.android.core.config.impl.data.remote.dto

import app.lifecycle.Logger2
import appconfig.toDto
import appconfig.toStringList
import ir.welvotra.android.core.config.domain.model.Appearance
import ir.welvotra.android.core.json.GsonSerialization
import org.json.JSONObject

/**
 * The appearance as stored and sent: version and theme as their wire values ("V1"/"V2",
 * "LIGHT"/"DARK").
 */
data class AppearanceDto(
    val version: String,
    val theme: String,
    val column: Int,
    val forced: Boolean,
    val boardingSeen: Boolean,
    val watchedTours: List<String>,
) : GsonSerialization {

    companion object {
        /**
         * Reads an appearance object under the field names the update request sends
         * (currentDesign, theme, column, isNewDesignBoardingSeen, watchedTours; forced as stored).
         * A missing field keeps the current value; a null object or an unreadable one gives null.
         */
        fun fromJson(json: JSONObject?, current: Appearance): AppearanceDto? {
            if (json == null) return null
            return try {
                AppearanceDto(
                    version = json.optString("currentDesign", current.version.value),
                    theme = json.optString("theme", current.theme.value),
                    column = json.optInt("column", current.column),
                    forced = json.optBoolean("forced", current.forced),
                    boardingSeen = json.optBoolean("isNewDesignBoardingSeen", current.boardingSeen),
                    watchedTours = json.optJSONArray("watchedTours")?.toStringList() ?: current.watchedTours,
                )
            } catch (e: Exception) {
                Logger2.logException(e)
                null
            }
        }

        /**
         * The appearance the given settings make of the current one, or null when they change
         * nothing (then nothing is saved).
         */
        fun diff(json: JSONObject, current: Appearance): AppearanceDto? {
            val updated = fromJson(json, current) ?: return null
            return if (updated == current.toDto()) null else updated
        }
    }
}
