/*
 * Turns JSON text and Gson-decoded DTOs into the dashboard's domain and UI models. The parse*
 * functions decode a string into DTOs, or sometimes straight into models. They catch any
 * exception, log it, and return null or an empty list instead of throwing. The to* functions then
 * map each DTO to a model. Missing optional text becomes an empty string, and a missing required
 * field makes the mapper return null. The list mappers drop those nulls with mapNotNull. The
 * functions hold no shared state; the last ones map message boxes, profile and score entities into
 * inbox items and header or score states.
 */
package ir.welvotra.android.dashboard.core

import app.lifecycle.Logger2
import app.logging.AppLogger
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import dashboard.model.AllServicesPack
import dashboard.model.Banner
import dashboard.model.BannerPack
import dashboard.model.DashboardSection
import dashboard.model.InboxItem
import dashboard.model.PrivacyRules
import dashboard.model.ProfileState
import dashboard.model.ScoreState
import dashboard.model.ServiceLink
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.core.message.domain.model.MessageBox
import ir.welvotra.android.core.profile.entity.ProfileEntity
import ir.welvotra.android.core.score.entity.ScoreEntity
import ir.welvotra.android.dashboard.data.remote.dto.AllServicesPackDto
import ir.welvotra.android.dashboard.data.remote.dto.BannerDto
import ir.welvotra.android.dashboard.data.remote.dto.BannerPackDto
import ir.welvotra.android.dashboard.data.remote.dto.CategoryDto
import ir.welvotra.android.dashboard.data.remote.dto.CategoryLogoDto
import ir.welvotra.android.dashboard.data.remote.dto.CategoryLogosDto
import ir.welvotra.android.dashboard.data.remote.dto.CategoryServicesPackDto
import ir.welvotra.android.dashboard.data.remote.dto.InboxMessageDto
import ir.welvotra.android.dashboard.data.remote.dto.InviteCodeDto
import ir.welvotra.android.dashboard.data.remote.dto.PrivacyRulesDto
import ir.welvotra.android.dashboard.data.remote.dto.ServiceBadgeDto
import ir.welvotra.android.dashboard.data.remote.dto.ServiceBadgeTextDto
import ir.welvotra.android.dashboard.data.remote.dto.ServiceBorderDto
import ir.welvotra.android.dashboard.data.remote.dto.ServiceDto
import ir.welvotra.android.dashboard.data.remote.dto.ServiceExtraLinkDto
import ir.welvotra.android.dashboard.data.remote.dto.ServiceLookAndFeelDto
import ir.welvotra.android.dashboard.data.remote.dto.ServicePropertyDto
import ir.welvotra.android.dashboard.data.remote.dto.ServiceThemedLogoDto
import ir.welvotra.android.dashboard.data.remote.dto.ServicesPackDto
import ir.welvotra.android.dashboard.data.remote.dto.SortableCategoryPackDto
import ir.welvotra.android.dashboard.data.remote.dto.StaticBannerPackDto
import ir.welvotra.android.dashboard.domain.model.Category
import ir.welvotra.android.dashboard.domain.model.CategoryLogo
import ir.welvotra.android.dashboard.domain.model.CategoryLogos
import ir.welvotra.android.dashboard.domain.model.CategoryServicesPack
import ir.welvotra.android.dashboard.domain.model.InviteCode
import ir.welvotra.android.dashboard.domain.model.Service
import ir.welvotra.android.dashboard.domain.model.ServiceAvailabilityType
import ir.welvotra.android.dashboard.domain.model.ServiceBadge
import ir.welvotra.android.dashboard.domain.model.ServiceBadgeImage
import ir.welvotra.android.dashboard.domain.model.ServiceBadgeText
import ir.welvotra.android.dashboard.domain.model.ServiceBadgeType
import ir.welvotra.android.dashboard.domain.model.ServiceBorder
import ir.welvotra.android.dashboard.domain.model.ServiceLookAndFeel
import ir.welvotra.android.dashboard.domain.model.ServiceProperty
import ir.welvotra.android.dashboard.domain.model.ServiceThemedLogo

/**
 * Adds the services of every TopIconsSection first, then the icons of every IconListSection, so
 * the result is grouped by kind, not by section order. For example, [IconList A, TopIcons B]
 * yields B's services followed by A's icons. Other section kinds add nothing, and the element type
 * is Any because the two groups hold different types.
 */
internal fun List<DashboardSection>.flattenSectionServices(): List<Any> {
    return buildList {
        filterIsInstance<DashboardSection.TopIconsSection>()
            .forEach { section -> addAll(section.data.services) }

        filterIsInstance<DashboardSection.IconListSection>()
            .forEach { section -> addAll(section.data.icons) }
    }
}

/**
 * Absent URLs become empty strings, so the model never holds null links.
 */
internal fun PrivacyRulesDto.toPrivacyRules(): PrivacyRules {
    return PrivacyRules(
        faRuleUrl = faRuleUrl.orEmpty(),
        enRuleUrl = enRuleUrl.orEmpty()
    )
}

/**
 * A decode exception is logged and turned into null; a null decode result also passes through as
 * null.
 */
internal fun String.parsePrivacyRules(): PrivacyRulesDto? {
    return try {
        (Json.fromJsonString(this, PrivacyRulesDto::class.java) as PrivacyRulesDto?)
    } catch (t: Exception) {
        AppLogger.logException(t)
        null
    }
}

internal fun JsonElement.toServiceExtraLink(): ServiceLink? {
    return try {
        (Json.fromJsonElement(this, ServiceExtraLinkDto::class.java) as ServiceExtraLinkDto?)?.let {
            ServiceLink(
                deeplink = it.deeplink.orEmpty(),
                linkText = it.linkText.orEmpty()
            )
        }
    } catch (t: Exception) {
        AppLogger.logException(t)
        null
    }
}

internal fun ServiceDto.toService(): Service? {
    // extraData is re-serialized to text, and an absent value is serialized from an empty
    // JsonObject. This runs before the required-field checks below.
    val raw = Json.jsonElementToString(extraData ?: JsonObject())
    // id, op and menuId are required: the elvis return exits the whole function with null, so list
    // mappers drop the service. Nested values (logos, property, badge, look-and-feel) that are
    // absent or fail their own checks stay null and do not reject the service. Null search tags
    // are removed.
    return Service(
        extraData = raw,
        id = this.id ?: return null,
        logos = this.logos?.toThemedLogo(),
        animLogos = this.animLogos?.toThemedLogo(),
        name = this.name.orEmpty(),
        op = this.op ?: return null,
        menuId = this.menuId ?: return null,
        searchTags = this.searchTags.orEmpty().filterNotNull(),
        color = this.color,
        property = this.property?.toProperty(),
        badge = this.badge?.toBadge(),
        lookAndFeel = this.lookAndFeel?.toLookAndFeel()
    )
}

/**
 * Keeps input order and drops rejected services; three DTOs where the second lacks menuId give a
 * two-item list.
 */
internal fun List<ServiceDto>.toServices(): List<Service> {
    return mapNotNull { it.toService() }
}

/**
 * Any decode failure is logged and returns null.
 */
internal fun String.parseServicesPack(): ServicesPackDto? {
    return try {
        (Json.fromJsonString(this, ServicesPackDto::class.java) as ServicesPackDto?)
    } catch (t: Exception) {
        AppLogger.logException(t)
        null
    }
}

/**
 * Blank input returns an empty list without calling Gson. A decoded null list becomes empty and
 * invalid services are filtered out. A failure also returns an empty list, so the result cannot
 * tell a parse error from having no services.
 */
internal fun String.parseServices(): List<Service> {
    if (this.isBlank()) return emptyList()

    return try {
        // The anonymous TypeToken subclass keeps the generic List<ServiceDto> type, which a plain
        // class literal would erase.
        val type = object : TypeToken<List<ServiceDto>>() {}.type
        val dtos = (Json.fromJsonType(this, type) as List<ServiceDto>?).orEmpty()
        dtos.toServices()
    } catch (t: Exception) {
        Logger2.logException(t)
        emptyList()
    }
}

/**
 * Returns null on failure, while a valid empty JSON array gives an empty list.
 */
internal fun String.parseSortableCategoryPacks(): List<SortableCategoryPackDto>? {
    return try {
        val type = object : TypeToken<List<SortableCategoryPackDto>>() {}.type
        (Json.fromJsonType(this, type) as List<SortableCategoryPackDto>?)
    } catch (t: Exception) {
        AppLogger.logException(t)
        null
    }
}

internal fun ServiceBadgeDto.toBadge(): ServiceBadge? {
    // The match ignores case, so "Image", "IMAGE" and "image" all map to IMAGE. A null or unknown
    // type rejects the whole badge.
    val type = when (this.type?.lowercase()) {
        ServiceBadgeType.IMAGE.name.lowercase() -> ServiceBadgeType.IMAGE
        ServiceBadgeType.TEXT.name.lowercase() -> ServiceBadgeType.TEXT
        else -> return null
    }

    // imageInfo is built every time, even for TEXT badges, with an empty url when none is given;
    // textInfo stays null when absent or incomplete.
    return ServiceBadge(
        type = type,
        textInfo = this.textInfo?.toBadgeText(),
        imageInfo = ServiceBadgeImage(url = this.imageInfo?.url.orEmpty())
    )
}

/**
 * All three fields are required; if any is null, the whole text info is null.
 */
internal fun ServiceBadgeTextDto.toBadgeText(): ServiceBadgeText? {
    return ServiceBadgeText(
        value = value ?: return null,
        foreColor = foreColor ?: return null,
        backColor = backColor ?: return null
    )
}

/**
 * Only isEnabled is required. type falls back to UNKNOWN, and cause and minSupportVersion pass
 * through even when null.
 */
internal fun ServicePropertyDto.toProperty(): ServiceProperty? {
    return ServiceProperty(
        isEnabled = isEnabled ?: return null,
        type = type.toAvailabilityType(),
        cause = cause,
        minSupportVersion = minSupportVersion
    )
}

internal fun ServiceLookAndFeelDto.toLookAndFeel(): ServiceLookAndFeel? {
    // A look-and-feel exists only with a border; without one the whole value is null.
    val border = this.border?.toBorder() ?: return null
    return ServiceLookAndFeel(border = border)
}

/**
 * angle defaults to 45 when absent, null color entries are dropped, and an absent color list
 * becomes empty.
 */
internal fun ServiceBorderDto.toBorder(): ServiceBorder {
    return ServiceBorder(
        angle = this.angle ?: 45,
        colors = this.colors.orEmpty().filterNotNull()
    )
}

internal fun String?.toAvailabilityType(): ServiceAvailabilityType {
    // Compares against every entry name, ignoring case. A null receiver equals no name, so null
    // and unmatched strings both give UNKNOWN.
    return ServiceAvailabilityType.entries.find { this.equals(it.name, ignoreCase = true) }
        ?: ServiceAvailabilityType.UNKNOWN
}

internal fun ServiceThemedLogoDto.toThemedLogo(): ServiceThemedLogo {
    return ServiceThemedLogo(
        darkLogo = darkLogo.orEmpty(),
        lightLogo = lightLogo.orEmpty()
    )
}

/**
 * A null pack, a null banner list or an exception all give an empty list.
 */
internal fun String.parseStaticBanners(): List<BannerDto> {
    return try {
        (Json.fromJsonString(this, StaticBannerPackDto::class.java) as StaticBannerPackDto?)?.banners.orEmpty()
    } catch (t: Exception) {
        AppLogger.logException(t)
        emptyList()
    }
}

/**
 * id is required; a banner without one is dropped by toBanners.
 */
internal fun BannerDto.toBanner(): Banner? {
    return Banner(
        id = id ?: return null,
        logo = logo.orEmpty(),
        deepLink = deepLink.orEmpty(),
        width = width,
        height = height
    )
}

internal fun List<BannerDto>.toBanners(): List<Banner> {
    return mapNotNull { it.toBanner() }
}

/**
 * Decodes and maps in one step, while parseBannerPackDto below stops at the DTO. Failures are
 * logged and give null.
 */
internal fun String.parseBannerPack(): BannerPack? {
    return try {
        (Json.fromJsonString(this, BannerPackDto::class.java) as BannerPackDto?)?.toBannerPack()
    } catch (t: Exception) {
        AppLogger.logException(t)
        null
    }
}

internal fun String.parseBannerPackDto(): BannerPackDto? {
    return try {
        (Json.fromJsonString(this, BannerPackDto::class.java) as BannerPackDto?)
    } catch (t: Exception) {
        AppLogger.logException(t)
        null
    }
}

/**
 * isSlide defaults to false, and banners without an id are removed.
 */
internal fun BannerPackDto.toBannerPack(): BannerPack {
    return BannerPack(
        isSlide = isSlide ?: false,
        banners = banners?.toBanners().orEmpty()
    )
}

/**
 * Missing strings become empty and hideLink defaults to false. extraData becomes the optional
 * link, which is null when absent or not decodable.
 */
internal fun AllServicesPackDto.toAllServicesPack(): AllServicesPack {
    return AllServicesPack(
        name = name.orEmpty(),
        color = color.orEmpty(),
        logo = logo.orEmpty(),
        services = services?.toServices().orEmpty(),
        syncId = syncId.orEmpty(),
        serviceLink = extraData?.toServiceExtraLink(),
        hideLink = hideLink ?: false,
    )
}

/**
 * Returns null on failure instead of an empty list.
 */
internal fun String.parseAllServicesPacks(): List<AllServicesPackDto>? {
    return try {
        val type = object : TypeToken<List<AllServicesPackDto>>() {}.type
        (Json.fromJsonType(this, type) as List<AllServicesPackDto>?)
    } catch (t: Exception) {
        AppLogger.logException(t)
        null
    }
}

/**
 * Only code gets a default; description and shareContent may stay null.
 */
internal fun InviteCodeDto.toInviteCode(): InviteCode {
    return InviteCode(
        code = code.orEmpty(),
        description = description,
        shareContent = shareContent,
    )
}

/**
 * The exception is logged through both AppLogger and Logger2 before returning null.
 */
internal fun String.parseInviteCode(): InviteCodeDto? {
    return try {
        (Json.fromJsonString(this, InviteCodeDto::class.java) as InviteCodeDto?)
    } catch (t: Exception) {
        AppLogger.logException(t)
        Logger2.logException(t)
        null
    }
}

/**
 * id and syncId are required; color, logo and name default to empty strings.
 */
internal fun CategoryDto.toCategory(): Category? {
    return Category(
        id = id ?: return null,
        color = color ?: "",
        logo = logo ?: "",
        syncId = syncId ?: return null,
        name = name ?: "",
        categoryLogos = categoryLogosDto?.toCategoryLogos()
    )
}

internal fun List<CategoryDto>.toCategories(): List<Category> {
    return mapNotNull { it.toCategory() }
}

/**
 * Each direction is mapped on its own and stays null when absent.
 */
internal fun CategoryLogosDto.toCategoryLogos(): CategoryLogos {
    return CategoryLogos(
        rtl = rtl?.toCategoryLogo(),
        ltr = ltr?.toCategoryLogo()
    )
}

internal fun CategoryLogoDto.toCategoryLogo(): CategoryLogo {
    return CategoryLogo(
        default = default.orEmpty(),
        inner = inner.orEmpty(),
        single = single.orEmpty(),
    )
}

internal fun String.parseCategoryServicesPacks(): List<CategoryServicesPackDto>? {
    return try {
        val type = object : TypeToken<List<CategoryServicesPackDto>>() {}.type
        (Json.fromJsonType(this, type) as List<CategoryServicesPackDto>?)
    } catch (t: Exception) {
        AppLogger.logException(t)
        null
    }
}

/**
 * No field is required here, so toCategoryServicesPacks uses map and keeps every pack. Services
 * that fail their own checks are still dropped.
 */
internal fun CategoryServicesPackDto.toCategoryServicesPack(): CategoryServicesPack {
    return CategoryServicesPack(
        color = color.orEmpty(),
        logo = logo.orEmpty(),
        categoryLogos = categoryLogosDto?.toCategoryLogos(),
        name = name.orEmpty(),
        services = this.services?.toServices().orEmpty(),
    )
}

internal fun List<CategoryServicesPackDto>.toCategoryServicesPacks(): List<CategoryServicesPack> {
    return map { it.toCategoryServicesPack() }
}

/**
 * Each box is decoded on its own and keeps its input order. A box whose decode throws, yields null
 * or has no title is skipped without affecting the others.
 */
internal fun List<MessageBox>.toInboxMessages(): List<InboxItem> {
    return buildList {
        // The label is needed because inside buildList a bare this refers to the list being built.
        this@toInboxMessages.forEach { box ->
            val dto = try {
                (Json.fromJsonElement(box.data, InboxMessageDto::class.java) as InboxMessageDto?)
            } catch (e: Exception) {
                Logger2.logException(e)
                null
            }

            // After this check the compiler smart-casts dto and its title to non-null, so title
            // can be passed directly.
            if (dto?.title != null) {
                add(
                    InboxItem(
                        id = box.id,
                        messageId = box.messageId,
                        isRead = box.isRead,
                        createTime = box.createdAt,
                        title = dto.title,
                        description = dto.body,
                        imageUrl = dto.imageUrl,
                        discount = dto.discount,
                        button = dto.button,
                        action = dto.action.toString(),
                    )
                )
            }
        }
    }
}

// The button header is shown only when there is no title and both button fields are present.
internal fun ProfileEntity?.toProfileState(mobileNumber: String): ProfileState {
    // A missing entity gives HeaderError.
    val entity = this ?: return ProfileState.HeaderError

    // The message header is used if the title is present or either button field is blank. For
    // example, a blank title, buttonText "Open" and a blank deeplinkButton give a message header
    // titled with the mobile number and an empty body.
    if (!entity.title.isNullOrBlank() || entity.buttonText.isNullOrBlank() || entity.deeplinkButton.isNullOrBlank()) {
        val title = if (entity.title.isNullOrBlank()) mobileNumber else entity.title!!
        val body = if (entity.subTitle.isNullOrBlank()) "" else entity.subTitle!!

        return ProfileState.HeaderMessage(
            title = title,
            body = body,
            deepLink = entity.deeplinkProfile.orEmpty()
        )
    } else return ProfileState.HeaderContent(
        title = mobileNumber,
        buttonText = entity.buttonText.orEmpty(),
        deepLinkButton = entity.deeplinkButton.orEmpty(),
        deepLinkClick = entity.deeplinkProfile.orEmpty()
    )
}

/**
 * Only the first score is used. A null entity, a missing or empty list, or a blank value or icon
 * all give ScoreEmpty. Otherwise ScoreFailure carries the value and icon, and the deeplink
 * defaults to an empty string.
 */
internal fun ScoreEntity?.toScoreState(): ScoreState {
    if (this == null) return ScoreState.ScoreEmpty

    val score = this.scores?.firstOrNull() ?: return ScoreState.ScoreEmpty

    val value = score.value
    if (value.isNullOrBlank()) return ScoreState.ScoreEmpty
    val icon = score.icon
    if (icon.isNullOrBlank()) return ScoreState.ScoreEmpty

    return ScoreState.ScoreFailure(
        text = value,
        iconUrl = icon,
        deepLinkIcon = this.deeplink.orEmpty()
    )
}
