package app.mobileoperator.mapper

import app.logging.AppLogger
import app.mobileoperator.catalog.MobileOperators
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.mobileoperator.data.datasource.dto.MobileOperatorDto
import ir.welvotra.android.mobileoperator.data.datasource.dto.MobileOperatorResponseDto
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator

internal fun MobileOperatorDto.toDomain(): MobileOperator? = when (code) {
    1 -> MobileOperators.hamrahAval.copy(position = order ?: MobileOperators.hamrahAval.position, icon = iconUrl, prefixes = prefixes ?: MobileOperators.hamrahAval.prefixes)
    2 -> MobileOperators.irancell.copy(position = order ?: MobileOperators.irancell.position, icon = iconUrl, prefixes = prefixes ?: MobileOperators.irancell.prefixes)
    3 -> MobileOperators.talia.copy(position = order ?: MobileOperators.talia.position, icon = iconUrl, prefixes = prefixes ?: MobileOperators.talia.prefixes)
    4 -> MobileOperators.rightel.copy(position = order ?: MobileOperators.rightel.position, icon = iconUrl, prefixes = prefixes ?: MobileOperators.rightel.prefixes)
    5 -> MobileOperators.aptel.copy(position = order ?: MobileOperators.aptel.position, icon = iconUrl, prefixes = prefixes ?: MobileOperators.aptel.prefixes)
    8 -> MobileOperators.shatel.copy(position = order ?: MobileOperators.shatel.position, icon = iconUrl, prefixes = prefixes ?: MobileOperators.shatel.prefixes)
    else -> null
}

internal fun List<MobileOperatorDto>.toDomainList(): List<MobileOperator> =
    mapNotNull { dto -> dto.toDomain() }

/**
 * Returns null when parsing fails or the response has no operators list. An empty list means the
 * list was empty or no entry had a known code.
 */
internal fun String.parseOperators(): List<MobileOperator>? {
    return parseResponse()?.operators?.toDomainList()
}

internal fun String.parseResponse(): MobileOperatorResponseDto? {
    return try {
        Json.fromJsonString(this, MobileOperatorResponseDto::class.java) as MobileOperatorResponseDto?
    } catch (ex: Exception) {
        AppLogger.logException(ex)
        null
    } ?: return null
}
