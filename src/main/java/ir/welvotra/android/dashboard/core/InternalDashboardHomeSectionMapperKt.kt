/*
 * Turns the dashboard's server JSON into domain section models. A JSON string is parsed into a
 * list of section DTOs, and each DTO's type string selects a typed converter for its raw data
 * element. Each converter reads the element into a DTO, checks its required fields and fills
 * defaults for the optional ones. A failed parse or a missing required field yields null, and that
 * section is dropped. Parse exceptions are logged and swallowed, so one bad section never fails
 * the whole list, and the update section is always placed first.
 */
package ir.welvotra.android.dashboard.core

import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import dashboard.model.AllServicesIcon
import dashboard.model.ApShopPack
import dashboard.model.BannerIdPack
import dashboard.model.CategoriesData
import dashboard.model.CreditData
import dashboard.model.DashboardSection
import dashboard.model.DynamicBannerPack
import dashboard.model.IconListPack
import dashboard.model.StaticBannerPack
import dashboard.model.TopIconsPack
import ir.welvotra.android.core.ads.domain.model.LinkType
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.dashboard.data.remote.dto.AllServicesIconDto
import ir.welvotra.android.dashboard.data.remote.dto.ApShopDto
import ir.welvotra.android.dashboard.data.remote.dto.ApShopLinkDto
import ir.welvotra.android.dashboard.data.remote.dto.ApShopPackDto
import ir.welvotra.android.dashboard.data.remote.dto.BannerIdDto
import ir.welvotra.android.dashboard.data.remote.dto.CategoryPackDto
import ir.welvotra.android.dashboard.data.remote.dto.CreditDto
import ir.welvotra.android.dashboard.data.remote.dto.DashboardSectionDto
import ir.welvotra.android.dashboard.data.remote.dto.DynamicBannerPackDto
import ir.welvotra.android.dashboard.data.remote.dto.IconListPackDto
import ir.welvotra.android.dashboard.data.remote.dto.RecentTransactionsPackDto
import ir.welvotra.android.dashboard.data.remote.dto.ReminderWidgetPackDto
import ir.welvotra.android.dashboard.data.remote.dto.StaticBannerPackDto
import ir.welvotra.android.dashboard.data.remote.dto.TopIconsPackDto
import ir.welvotra.android.dashboard.domain.model.ApShop
import ir.welvotra.android.dashboard.domain.model.ApShopLinkData
import ir.welvotra.android.dashboard.domain.model.DashboardSectionType
import app.logging.AppLogger

/**
 * A missing element, a missing flag or any parse exception all count as disabled, and exceptions
 * are logged rather than rethrown.
 */
internal fun isRecentTransactionsEnabled(element: JsonElement): Boolean {
    return try {
        (Json.fromJsonElement(element, RecentTransactionsPackDto::class.java) as RecentTransactionsPackDto?)?.enabled ?: false
    } catch (e: Exception) {
        AppLogger.logException(e)
        false
    }
}

/**
 * Same fallback as the recent-transactions check, but this DTO names its flag enable rather than
 * enabled.
 */
internal fun isReminderWidgetEnabled(element: JsonElement): Boolean {
    return try {
        (Json.fromJsonElement(element, ReminderWidgetPackDto::class.java) as ReminderWidgetPackDto?)?.enable ?: false
    } catch (e: Exception) {
        AppLogger.logException(e)
        false
    }
}

/**
 * Exact, case-sensitive match on the server's type string; some names differ from the enum, e.g.
 * "WIDGET" gives REMINDER_WIDGET and "RECENT_TX" gives RECENT_TRANSACTIONS. Any unknown or
 * lowercase string gives null, so that section is skipped.
 */
internal fun String.toDashboardSectionType() = when (this) {
    "BANNER" -> DashboardSectionType.BANNER
    "CREDIT" -> DashboardSectionType.CREDIT
    "CATEGORIES" -> DashboardSectionType.CATEGORIES
    "WEBENGAGE_BANNER" -> DashboardSectionType.WE_BANNER
    "ICON_LIST" -> DashboardSectionType.ICON_LIST
    "DYNAMIC_BANNER" -> DashboardSectionType.DYNAMIC_BANNER
    "AP_SHOP" -> DashboardSectionType.AP_SHOP
    "TOP_ICONS" -> DashboardSectionType.TOP_ICONS
    "RECENT_TX" -> DashboardSectionType.RECENT_TRANSACTIONS
    "SYNC_BANNER" -> DashboardSectionType.SYNC_BANNER
    "WIDGET" -> DashboardSectionType.REMINDER_WIDGET
    "UPDATE" -> DashboardSectionType.UPDATE
    else -> null
}

/**
 * Only the themed logo is required: if it is absent or its conversion gives null, the elvis return
 * makes the whole icon null, and the caller then leaves allServicesIcon null.
 */
internal fun AllServicesIconDto.toAllServicesIcon(): AllServicesIcon? {
    return AllServicesIcon(
        enabled = enabled,
        logo = logo,
        name = name,
        syncId = syncId,
        serviceThemedLogo = themedLogo?.toThemedLogo() ?: return null
    )
}

/**
 * Link data, id and a non-empty name are required, and failing any of them drops the shop; logos
 * and badge may stay null, and desc falls back to an empty string.
 */
internal fun ApShopDto.toApShop(): ApShop? {
    return ApShop(
        linkData = extraData?.toApShopLinkData() ?: return null,
        id = id ?: return null,
        logos = logos?.toThemedLogo(),
        name = if (name.isNullOrEmpty()) return null else name,
        desc = desc.orEmpty(),
        badge = badge?.toBadge()
    )
}

/**
 * An unrecognised or missing link type makes the result null even when a link is present, while a
 * missing link alone only becomes an empty string.
 */
internal fun JsonElement.toApShopLinkData(): ApShopLinkData? {
    return try {
        (Json.fromJsonElement(this, ApShopLinkDto::class.java) as ApShopLinkDto?)?.let {
            ApShopLinkData(
                link = it.link.orEmpty(),
                type = it.type?.toLinkType() ?: return null
            )
        }
    } catch (e: Exception) {
        AppLogger.logException(e)
        null
    }
}

/**
 * Declared on a nullable receiver, so a null type falls into the else branch and gives null.
 */
internal fun String?.toLinkType(): LinkType? = when (this) {
    "APPLICATION" -> LinkType.APPLICATION
    "INTERNAL_BROWSER" -> LinkType.INTERNAL_BROWSER
    "EXTERNAL_BROWSER" -> LinkType.EXTERNAL_BROWSER
    else -> null
}

/**
 * Invalid shops are filtered out one by one, so the result may be shorter than the input or empty.
 */
internal fun List<ApShopDto>.mapApShops(): List<ApShop> = mapNotNull { it.toApShop() }

/**
 * Only placementId is required. When absent, fallback banners default to an empty list, autoplay
 * to false and playInterval to 5000; adsTimeout is passed through unchanged, even if null.
 */
internal fun JsonElement.toDynamicBannerPack(): DynamicBannerPack? {
    return try {
        (Json.fromJsonElement(this, DynamicBannerPackDto::class.java) as DynamicBannerPackDto?)?.let {
            DynamicBannerPack(
                placementId = it.placementId ?: return null,
                adsTimeout = it.adsTimeout,
                fallbackBanners = it.fallbackBanners?.toBanners() ?: emptyList(),
                autoplay = it.autoplay ?: false,
                playInterval = it.playInterval ?: 5000
            )
        }
    } catch (e: Exception) {
        AppLogger.logException(e)
        null
    }
}

/**
 * Has no required field, so any element that parses gives a pack, possibly with an empty banner
 * list.
 */
internal fun JsonElement.toStaticBannerPack(): StaticBannerPack? {
    return try {
        (Json.fromJsonElement(this, StaticBannerPackDto::class.java) as StaticBannerPackDto?)?.let {
            StaticBannerPack(
                banners = it.banners?.toBanners() ?: emptyList()
            )
        }
    } catch (e: Exception) {
        AppLogger.logException(e)
        null
    }
}

/**
 * The id is required; a missing id gives null, which drops the banner section.
 */
internal fun JsonElement.toBannerIdPack(): BannerIdPack? {
    return try {
        (Json.fromJsonElement(this, BannerIdDto::class.java) as BannerIdDto?)?.let {
            BannerIdPack(it.id ?: return null)
        }
    } catch (e: Exception) {
        AppLogger.logException(e)
        null
    }
}

/**
 * Icons are required. Title, deeplink text and deeplink default to empty strings and background
 * defaults to false.
 */
internal fun JsonElement.toIconListPack(): IconListPack? {
    return try {
        (Json.fromJsonElement(this, IconListPackDto::class.java) as IconListPackDto?)?.let {
            IconListPack(
                icons = it.icons?.toServices() ?: return null,
                title = it.title.orEmpty(),
                background = it.background ?: false,
                deeplinkText = it.deeplinkText.orEmpty(),
                deeplink = it.deeplink.orEmpty()
            )
        }
    } catch (e: Exception) {
        AppLogger.logException(e)
        null
    }
}

/**
 * The categories list is required; a pack without it gives null.
 */
internal fun JsonElement.toCategories(): CategoriesData? {
    return try {
        (Json.fromJsonElement(this, CategoryPackDto::class.java) as CategoryPackDto?)?.let {
            CategoriesData(
                categories = it.categories?.toCategories() ?: return null,
            )
        }
    } catch (e: Exception) {
        AppLogger.logException(e)
        null
    }
}

/**
 * Both services are optional, so a successfully parsed element always gives CreditData, even when
 * both services are null.
 */
internal fun JsonElement.toCreditData(): CreditData? {
    return try {
        (Json.fromJsonElement(this, CreditDto::class.java) as CreditDto?)?.let {
            CreditData(
                primaryService = it.first?.toService(),
                secondaryService = it.second?.toService(),
            )
        }
    } catch (e: Exception) {
        AppLogger.logException(e)
        null
    }
}

/**
 * Services are required, while the all-services icon may be null, either because it is absent or
 * because its themed logo is missing.
 */
internal fun JsonElement.toTopIconsPack(): TopIconsPack? {
    return try {
        (Json.fromJsonElement(this, TopIconsPackDto::class.java) as TopIconsPackDto?)?.let {
            TopIconsPack(
                allServicesIcon = it.allServiceIcon?.toAllServicesIcon(),
                services = it.icons?.toServices() ?: return null
            )
        }
    } catch (e: Exception) {
        AppLogger.logException(e)
        null
    }
}

/**
 * The shops list must be present, but it may end up empty after invalid shops are filtered out.
 */
internal fun JsonElement.toApShopPack(): ApShopPack? {
    return try {
        return (Json.fromJsonElement(this, ApShopPackDto::class.java) as ApShopPackDto?)?.let {
            ApShopPack(
                shops = it.shops?.mapApShops() ?: return null,
                title = it.title.orEmpty(),
                deeplinkText = it.deeplinkText.orEmpty(),
                deeplink = it.deeplink.orEmpty()
            )
        }
    } catch (e: Exception) {
        AppLogger.logException(e)
        null
    }
}

/**
 * Returns null when the type is unknown, when data is missing, or when the chosen converter
 * rejects the data. The when is an expression over the enum with no else branch, so adding a
 * section type will not compile until a branch is added here.
 */
internal fun DashboardSectionDto.toDashboardSection(): DashboardSection? {
    val type = type?.toDashboardSectionType() ?: return null
    val jsonData = data ?: return null
    return when (type) {
        // The update section is not built from server data; it is always prepended instead.
        DashboardSectionType.UPDATE -> null
        // Each branch wraps a successful pack in its section class, and the elvis return turns a
        // null pack into a null section.
        DashboardSectionType.BANNER -> jsonData.toBannerIdPack()?.let {
            DashboardSection.StaticBannerSection(it)
        } ?: return null

        DashboardSectionType.CREDIT -> jsonData.toCreditData()?.let {
            DashboardSection.CreditSection(it)
        } ?: return null

        DashboardSectionType.CATEGORIES -> jsonData.toCategories()?.let {
            DashboardSection.CategoriesSection(it)
        } ?: return null

        DashboardSectionType.WE_BANNER -> jsonData.toStaticBannerPack()?.let {
            DashboardSection.WebengageBannerSection(it)
        } ?: return null

        DashboardSectionType.ICON_LIST -> jsonData.toIconListPack()?.let {
            DashboardSection.IconListSection(it)
        } ?: return null

        DashboardSectionType.DYNAMIC_BANNER -> jsonData.toDynamicBannerPack()?.let {
            DashboardSection.DynamicBannerSection(it)
        } ?: return null

        DashboardSectionType.AP_SHOP -> jsonData.toApShopPack()?.let {
            DashboardSection.ApShopSection(it)
        } ?: return null

        DashboardSectionType.TOP_ICONS -> jsonData.toTopIconsPack()?.let {
            DashboardSection.TopIconsSection(it)
        } ?: return null

        DashboardSectionType.SYNC_BANNER -> jsonData.toStaticBannerPack()?.let {
            DashboardSection.SyncBannerSection(it)
        } ?: return null

        // The reminder and recent-transactions sections carry no data; the same object is returned
        // only while its enabled flag parses as true.
        DashboardSectionType.REMINDER_WIDGET -> DashboardSection.ReminderWidgetSection.takeIf {
            isReminderWidgetEnabled(jsonData)
        } ?: return null

        DashboardSectionType.RECENT_TRANSACTIONS -> DashboardSection.RecentTransactionsSection.takeIf {
            isRecentTransactionsEnabled(jsonData)
        } ?: return null
    }
}


/**
 * The anonymous TypeToken subclass keeps the List<DashboardSectionDto> element type at runtime for
 * Gson; malformed JSON is logged and gives null.
 */
internal fun String.parseDashboardSections(): List<DashboardSectionDto>? {
    return try {
        val type = object : TypeToken<List<DashboardSectionDto>>() {}.type
        (Json.fromJsonType(this, type) as List<DashboardSectionDto>?)
    } catch (e: Exception) {
        AppLogger.logException(e)
        null
    }
}

/**
 * A null input gives null, and an empty list gives just [UpdateSection]. Example: three DTOs, one
 * with an unknown type, give [UpdateSection, section1, section3].
 */
internal fun List<DashboardSectionDto>?.mapDashboardSections(): List<DashboardSection>? {
    if (this == null) return null
    // The update section always comes first, ahead of the mapped server sections.
    return mapNotNull { it.toDashboardSection() }
        .let {
            listOf(DashboardSection.UpdateSection) +
                    it
        }
}
