/*
 * Converts banner DTOs into DynamicBanner models. Every DTO lacking a required field, or naming an
 * unknown link type, is dropped rather than failing the list. Each kept banner carries the
 * response's time and an id from the caller's generator.
 */
package banner

import app.ads.banner.DynamicBanner
import ir.welvotra.android.core.ads.data.datasource.remote.dto.DynamicBannerDto
import ir.welvotra.android.core.ads.data.datasource.remote.dto.DynamicBannerResponse
import ir.welvotra.android.core.ads.domain.model.LinkType

/**
 * Matching is exact and case-sensitive, so "application" yields null.
 */
private fun parseLinkType(value: String?): LinkType? {
    return when(value) {
        "EXTERNAL_BROWSER" -> LinkType.EXTERNAL_BROWSER
        "INTERNAL_BROWSER" -> LinkType.INTERNAL_BROWSER
        "APPLICATION" -> LinkType.APPLICATION
        else -> null
    }
}

private fun DynamicBannerDto.toDynamicBanner(
    responseTime: Long,
    uniqueId: Long
): DynamicBanner? {
    val id = id ?: return null
    val placeId = placeId ?: return null
    // url becomes the light image and deepLink the dark image; either being null drops the banner.
    val lightImage = url ?: return null
    val darkImage = deepLink ?: return null

    // Missing dimensions default to a 3 by 1 shape.
    val imageWidth = width ?: 3
    val imageHeight = height ?: 1

    // Null or empty linkType defaults to EXTERNAL_BROWSER, but a non-empty unrecognised value
    // drops the banner.
    val parsedLinkType: LinkType = if (!linkType.isNullOrEmpty()) {
        parseLinkType(linkType) ?: return null
    } else {
        LinkType.EXTERNAL_BROWSER
    }

    val shouldTrackView = sendView ?: false

    return DynamicBanner(
        id,
        placeId,
        lightImage,
        darkImage,
        imageWidth,
        imageHeight,
        parsedLinkType,
        shouldTrackView,
        responseTime,
        uniqueId
    )
}

fun DynamicBannerResponse.mapResponse(uniqueIdGenerator: () -> Long): List<DynamicBanner> {
    return this.banners.mapDtoList(this.responseTime, uniqueIdGenerator)
}

fun List<DynamicBannerDto>.mapDtoList(
    responseTime: Long,
    uniqueIdGenerator: () -> Long
): List<DynamicBanner> {
    // The generator runs as an argument before the DTO is checked, so dropped DTOs still consume
    // ids, leaving gaps.
    return mapNotNull { dto ->
        dto.toDynamicBanner(responseTime, uniqueIdGenerator())
    }
}
