/*
 * Parses a JSON array string into intro DTOs and maps each DTO to a domain VelvaTroItem. Mapping
 * is all-or-nothing: any missing required field gives a null item, whether it is in a slide, the
 * deeplink action or the done action. An unknown media type does the same. Parse errors are logged
 * and return null.
 */
package ir.welvotra.android.velvatro.data.mapper

import com.google.gson.reflect.TypeToken
import velvatro.VelvaTroDeeplinkActionDto as DeeplinkActionDto
import velvatro.VelvaTroDoneActionDto as DoneActionDto
import velvatro.VelvaTroResponseDto as IntroResponseDto
import velvatro.VelvaTroSlideDto as IntroSlideDto
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.velvatro.domain.model.VelvaTroDeeplinkActionItem
import ir.welvotra.android.velvatro.domain.model.VelvaTroDoneActionItem
import ir.welvotra.android.velvatro.domain.model.VelvaTroItem
import ir.welvotra.android.velvatro.domain.model.VelvaTroSlideItem
import ir.welvotra.android.velvatro.domain.model.VelvaTroSlideMediaType
import app.logging.AppLogger

/**
 * Returns null on malformed JSON. The TypeToken keeps the List element type, which erasure would
 * otherwise lose.
 */
fun String.parseVelvaTroItems(): List<IntroResponseDto>? {
    return try {
        val token = object : TypeToken<List<IntroResponseDto>>() {}
        Json.fromJson(this, token.type)
    } catch (ex: Exception) {
        AppLogger.logException(ex)
        null
    }
}

/**
 * Only webLink is optional and defaults to an empty string. Every other missing field abandons the
 * whole item through return null.
 */
fun IntroResponseDto.toVelvaTroItem(): VelvaTroItem? {
    return VelvaTroItem(
        id = this.id ?: return null,
        title = this.title ?: return null,
        webLink = this.webLink ?: "",
        slides = this.slides?.toSlideItems() ?: return null,
        deeplinkAction = this.deeplinkAction?.toDeeplinkActionItem() ?: return null,
        doneAction = this.doneAction?.toDoneActionItem() ?: return null
    )
}

/**
 * One invalid slide nulls the whole list and so the item. For example, three slides where the
 * second lacks a title give null, not two slides. An empty list stays empty.
 */
private fun List<IntroSlideDto>.toSlideItems(): List<VelvaTroSlideItem>? {
    val items = ArrayList<VelvaTroSlideItem>(size)
    forEach {
        val item = it.toSlideItem() ?: return null
        items.add(item)
    }
    return items
}

private fun IntroSlideDto.toSlideItem(): VelvaTroSlideItem? {
    // The id is nullable in the model but still required here.
    return VelvaTroSlideItem(
        id = this.id ?: return null,
        mediaType = type?.toMediaType() ?: return null,
        title = title ?: return null,
        description = description ?: return null,
        mediaData = data ?: return null
    )
}

private fun DeeplinkActionDto.toDeeplinkActionItem(): VelvaTroDeeplinkActionItem? {
    return VelvaTroDeeplinkActionItem(
        deeplink = deeplink ?: return null,
        description = description ?: return null,
        icon = icon ?: return null,
        label = label ?: return null,
        title = title ?: return null
    )
}

private fun DoneActionDto.toDoneActionItem(): VelvaTroDoneActionItem? {
    return VelvaTroDoneActionItem(
        title = title ?: return null,
    )
}

/**
 * The match is exact and case-sensitive, so "image" gives null and rejects the slide.
 */
private fun String.toMediaType(): VelvaTroSlideMediaType? {
    return when (this) {
        "TEXT" -> VelvaTroSlideMediaType.TEXT
        "IMAGE" -> VelvaTroSlideMediaType.IMAGE
        "VIDEO" -> VelvaTroSlideMediaType.VIDEO
        else -> null
    }
}
