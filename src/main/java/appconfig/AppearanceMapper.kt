/*
 * Converts appearance settings between the domain Appearance, its AppearanceDto and a JSON string,
 * and maps a subscription config DTO to Subscription. Saving goes Appearance.toDto then toJson,
 * and loading goes parseAppearance, which builds an AppearanceDto and then calls toAppearance.
 * Unknown version or theme strings, missing keys and blank input all fall back to version 2, dark
 * theme and the other defaults.
 */
package appconfig

import app.lifecycle.Logger2 as Logger
import ir.welvotra.android.core.config.domain.model.Appearance
import ir.welvotra.android.core.config.impl.data.remote.dto.AppearanceDto
import ir.welvotra.android.core.config.impl.data.remote.dto.SubscriptionConfigDto
import ir.welvotra.android.core.subscription.domain.model.Subscription
import ip.restriction.ApiVersion
import ip.restriction.ThemeMode
import org.json.JSONArray
import org.json.JSONObject

/**
 * Any string other than the Light or Dark value yields Dark.
 */
private fun String.toTheme(): ThemeMode {
    return when (this) {
        ThemeMode.Light.value -> ThemeMode.Light
        ThemeMode.Dark.value -> ThemeMode.Dark
        else -> ThemeMode.Dark
    }
}

/**
 * Any string other than the two known version values yields Version2.
 */
private fun String.toVersion(): ApiVersion {
    return when (this) {
        ApiVersion.Version1.value -> ApiVersion.Version1
        ApiVersion.Version2.value -> ApiVersion.Version2
        else -> ApiVersion.Version2
    }
}

fun AppearanceDto.toAppearance(): Appearance {
    return Appearance(
        version = version.toVersion(),
        theme = theme.toTheme(),
        column = column,
        forced = forced,
        boardingSeen = boardingSeen,
        watchedTours = watchedTours

    )
}

fun Appearance.toDto(): AppearanceDto {
    return AppearanceDto(
        version = version.value,
        theme = theme.value,
        column = column,
        forced = forced,
        boardingSeen = boardingSeen,
        watchedTours = watchedTours
    )
}

fun SubscriptionConfigDto.toSubscription(): Subscription {
    return Subscription(
        id = id,
        record = record,
        activeDate = activeDate,
        dueDate = dueDate
    )
}

/**
 * The value under key, or default when the key is missing (a value of another type fails the
 * parse, which then falls back to the default appearance).
 */
@Suppress("UNCHECKED_CAST")
private fun <T> JSONObject.getOrDefault(key: String, default: T): T =
    if (has(key)) opt(key) as T else default

/**
 * Reads elements in index order, so an empty array gives an empty list.
 */
fun JSONArray.toStringList(): List<String> {
    val result = mutableListOf<String>()
    for (i in 0 until this.length()) {
        result.add(this.getString(i))
    }
    return result
}

fun AppearanceDto.toJson(): String {
    val jo = JSONObject()
    jo.put("version", version)
    jo.put("theme", theme)
    jo.put("column", column)
    jo.put("forced", forced)
    jo.put("boarding_seen", boardingSeen)
    // Tours are stored as one semicolon-joined string, e.g. [a, b] becomes "a;b", which
    // parseAppearance splits back on ';'.
    jo.put("watched_tours", watchedTours.joinToString(separator = ";").trim())
    return jo.toString()
}

/**
 * The input is trimmed before both the blank check and parsing, and any exception while parsing is
 * logged before the defaults below are returned.
 */
fun String.parseAppearance(): Appearance {
    if (trim().isNotEmpty()) {
        try {
            val jo = JSONObject(trim())

            // Each missing key takes the same default as the fallback below, so {"column":3} still
            // gets version "V2", theme "DARK" and forced true.
            val appearanceDto = AppearanceDto(
                version = jo.getOrDefault("version", "V2"),
                theme = jo.getOrDefault("theme", "DARK"),
                column = jo.getOrDefault("column", 4),
                forced = jo.getOrDefault("forced", true),
                watchedTours = jo.getOrDefault("watched_tours", "")
                    .let { if (it.isEmpty()) emptyList() else it.split(";") },
                boardingSeen = jo.getOrDefault("boarding_seen", false)

            )
            return appearanceDto.toAppearance()
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }
    // Blank input or unparsable JSON falls back to the default appearance
    return AppearanceDto(
        version = "V2",
        theme = "DARK",
        column = 4,
        forced = true,
        watchedTours = emptyList(),
        boardingSeen = false

    ).toAppearance()
}
