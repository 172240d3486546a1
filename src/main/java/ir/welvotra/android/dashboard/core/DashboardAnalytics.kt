/*
 * Builds analytics events and user properties for the dashboard's update widget, banners,
 * reminders, settings dialogs, search, service opens, location access, charge packages and
 * referrals, and sends them through AnalyticsDispatcher. Most methods fill a Bundle with fixed
 * keys and send it under a fixed event name. Some flows span two calls that share
 * EventAttributeStore: one call stores values under an event name, and a later call reads them
 * back into that event's bundle. Examples are search submit then results, GPS start then set,
 * setting selection then ST_DA, and points click then shown. The later event carries those keys
 * only if the storing call ran first.
 */
package ir.welvotra.android.dashboard.core

import android.net.Uri
import android.os.Bundle

import androidx.core.os.bundleOf

import app.base.getStringForLocale
import app.resources5.StringResources
import app.util.DateFormatter.formatDate
import app.util2.toPersianLetters

import analytics.tracking.AnalyticsDispatcher
import analytics.tracking.EventAttributeStore

import ip.restriction.ApiVersion
import ip.restriction.ThemeMode

import dashboard.model.Banner
import dashboard.model.BannerItem
import dashboard.model.WrappedDynamicBanner
import dashboard.model.ServiceTag
import dashboard.model.SettingEntry
import dashboard.model.isBanner

import ir.welvotra.android.analytics.model.AnalyticEventType
import ir.welvotra.android.analytics.model.AnalyticMethodType
import ir.welvotra.android.analytics.model.AnalyticServiceType
import ir.welvotra.android.core.inbox.domain.model.Widget
import ir.welvotra.android.dashboard.domain.model.Service
import ir.welvotra.android.dashboard.domain.model.ServiceBadge
import ir.welvotra.android.dashboard.domain.model.ServiceBadgeType

import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.jvm.functions.Function1

/**
 * The home, settings and services screens' analytics events.
 */
internal object DashboardAnalytics {

    // ── Update widget ──

    fun trackUpdateWidgetShown(analyticUpdateEventParams: AnalyticUpdateEventParams) {
        // The three update-widget events send the same five keys and differ only in event name, so
        // a new key added to buildAppUpdateBundle reaches all three.
        AnalyticsDispatcher.trackEvent("APPHP_UW_Shown", buildAppUpdateBundle(
            analyticUpdateEventParams.destinationVersionCode,
            analyticUpdateEventParams.destinationVersionName,
            analyticUpdateEventParams.userVersionCode,
            analyticUpdateEventParams.userVersionName,
            analyticUpdateEventParams.distribution
        ))
    }

    fun trackUpdateWidgetClosed(analyticUpdateEventParams: AnalyticUpdateEventParams) {
        // Same bundle as the shown event; only the event name APPHP_UW_Close differs.
        AnalyticsDispatcher.trackEvent("APPHP_UW_Close", buildAppUpdateBundle(
            analyticUpdateEventParams.destinationVersionCode,
            analyticUpdateEventParams.destinationVersionName,
            analyticUpdateEventParams.userVersionCode,
            analyticUpdateEventParams.userVersionName,
            analyticUpdateEventParams.distribution
        ))
    }

    fun trackUpdateWidgetActionClicked(analyticUpdateEventParams: AnalyticUpdateEventParams) {
        // Same bundle as the shown event; only the event name APPHP_UW_C2A differs.
        AnalyticsDispatcher.trackEvent("APPHP_UW_C2A", buildAppUpdateBundle(
            analyticUpdateEventParams.destinationVersionCode,
            analyticUpdateEventParams.destinationVersionName,
            analyticUpdateEventParams.userVersionCode,
            analyticUpdateEventParams.userVersionName,
            analyticUpdateEventParams.distribution
        ))
    }

    /**
     * Sends the raw version codes and names as given and turns the numeric distribution into a
     * MarketingDistribution name.
     */
    private fun buildAppUpdateBundle(
        destinationVersionCode: Int,
        destinationVersionName: String,
        userVersionCode: Int,
        userVersionName: String,
        distribution: Int
    ): Bundle {
        // The mapping is a closed table: any code not listed, such as 0 or a negative value,
        // reports as DIRECT, so a new store needs its own branch here.
        val marketingDistribution = when (distribution) {
            31 -> MarketingDistribution.GOOGLE_PLAY
            32 -> MarketingDistribution.CAFE_BAZAR
            40 -> MarketingDistribution.HUAWEI
            50 -> MarketingDistribution.CHARKHOONE
            33 -> MarketingDistribution.MYKET
            else -> MarketingDistribution.DIRECT
        }
        // The Distribution key gets the enum constant's name (for example "HUAWEI" for 40), not
        // the number passed in.
        return Bundle().apply {
            putInt("Destination Version Code", destinationVersionCode)
            putString("Destination Version String", destinationVersionName)
            putInt("User Version Code", userVersionCode)
            putString("User Version String", userVersionName)
            putString("Distribution", marketingDistribution.name)
        }
    }

    // ── Generic event ──

    fun trackEvent(eventName: String) = AnalyticsDispatcher.trackEvent(eventName)

    /**
     * Recorded as a screen view rather than an event, so it goes through trackScreen with no
     * bundle.
     */
    fun trackHomeScreenShown() = AnalyticsDispatcher.trackScreen("SN_DASHBOARD_HOME_FRAGMENT")

    /**
     * Sent with an empty bundle and tagged with both PRODUCT and INTERNAL event types.
     */
    fun trackWelcomeShown() =
        AnalyticsDispatcher.trackEvent("PS_CP_WL", Bundle(), AnalyticEventType.PRODUCT, AnalyticEventType.INTERNAL)

    fun trackSettingsUpdated() =
        AnalyticsDispatcher.trackEvent("SET_PS_UP", Bundle(), AnalyticEventType.PRODUCT, AnalyticEventType.INTERNAL)

    /**
     * The result string is passed through unchanged under the single key Result.
     */
    fun trackSettingsAlertResult(result: String) =
        AnalyticsDispatcher.trackEvent("SET_PS_BA", bundleOf("Result" to result), AnalyticEventType.PRODUCT, AnalyticEventType.INTERNAL)

    fun trackSettingsChanged() =
        AnalyticsDispatcher.trackEvent("SET_PS_CP", Bundle(), AnalyticEventType.PRODUCT, AnalyticEventType.INTERNAL)

    /**
     * True reports "OPEN" and false reports "CLOSE"; there is no third state.
     */
    fun trackOpenCloseAction(isOpenIconAction: Boolean) =
        AnalyticsDispatcher.trackEvent("ND_CSBA", Bundle().apply { putString("OpenCloseAction", if (isOpenIconAction) "OPEN" else "CLOSE") })

    // ── Services ──
    fun trackServiceOpened(
        serviceId: Int?, serviceName: String?,
        method: AnalyticMethodType,
        referrer: String?, serviceType: AnalyticServiceType,
        designTheme: Int, designType: String?,
    ) {
        // The service id and name are each written under two keys (Categoryid/ServiceID and
        // Categoryname/ServiceName). The id is sent as a string, not an int. Null id, name,
        // designType or referrer leave their keys out, while DesignTheme, TypeName, TypeCode and
        // Method are always present.
        val bundle = Bundle().apply {
            putInt("DesignTheme", designTheme)
            designType?.let { putString("DesignType", it) }
            serviceId?.let {
                putString("Categoryid", it.toString())
                putString("ServiceID", it.toString())
            }
            serviceName?.let {
                putString("Categoryname", it)
                putString("ServiceName", it)
            }
            putString("TypeName", serviceType.typeName)
            putString("TypeCode", serviceType.typeCode)
            putString("Method", method.productName)
            referrer?.let { putString("Referrer", it) }
        }
        AnalyticsDispatcher.trackEvent("ss", bundle)
        // Runs after the ss event is sent and only reads the ss attributes that
        // trackServiceOpenedWithBadge stores; the bundle above is built only from this method's
        // arguments.
        clearServiceAttributes()
    }

    /**
     * The isNew flag is reused as the DesignTheme number (1 for new, 0 otherwise), and DesignType
     * is fixed to ApiVersion.Version2's value.
     */
    fun trackServiceOpenedSimple(
        serviceId: Int?, serviceName: String?,
        method: AnalyticMethodType,
        referrer: String?, serviceType: AnalyticServiceType,
        isNew: Boolean,
    ) = trackServiceOpened(serviceId, serviceName, method, referrer, serviceType, if (isNew) 1 else 0, ApiVersion.Version2.value)

    fun trackBotBannerShown() = AnalyticsDispatcher.trackEvent("dashboard_bot_banner")

    /**
     * Only the product name of the place is sent, under Method.
     */
    fun trackSideBarOpened(place: AnalyticMethodType) =
        AnalyticsDispatcher.trackEvent("ND_SB", Bundle().apply { putString("Method", place.productName) })

    fun trackViewMoreServices(place: AnalyticMethodType) =
        AnalyticsDispatcher.trackEvent("ND_VMS", Bundle().apply { putString("Method", place.productName) })

    fun trackBannerEvent() = AnalyticsDispatcher.trackEvent("ND_B")

    /**
     * Tagged only as a PRODUCT event, unlike the banner events that also carry INTERNAL. The id
     * stays an int in the bundle.
     */
    fun trackShopClicked(id: Int, shopName: String) =
        AnalyticsDispatcher.trackEvent("DSHOP_IC", bundleOf("Id" to id, "Name" to shopName), AnalyticEventType.PRODUCT)

    // ── Banner + Slide ──

    fun trackBannerSlide(
        banner: BannerItem, slideNumber: Int, isSliderEnabled: Boolean,
        originSlide: Int, destinationSlide: Int, isRtl: Boolean,
    ) {
        // Direction is "LR" when an RTL slider moves to a lower index or an LTR slider moves to a
        // higher one; everything else, including equal indexes, reports "RL". For example, with
        // isRtl false, origin 2 and destination 3 gives "LR", and with isRtl true the same move
        // gives "RL".
        val bundle = buildBannerBundle(banner, slideNumber, isSliderEnabled).apply {
            putInt("Origin Slide", originSlide)
            putInt("Destination Slide", destinationSlide)
            val direction = if (
                isRtl && originSlide > destinationSlide || (!isRtl && destinationSlide > originSlide)
            ) "LR" else "RL"
            putString("Slide Direction", direction)
        }
        // The same bundle object is reused for the second event.
        AnalyticsDispatcher.trackEvent("Banner_Change-slide", bundle, AnalyticEventType.PRODUCT, AnalyticEventType.INTERNAL)
        // These two keys are added only after Banner_Change-slide is sent, so HPB_Slide carries
        // them plus every earlier key.
        bundle.putString("DesignType", ApiVersion.Version2.value)
        bundle.putString("Banner_Status", if (banner.isBanner()) "Static" else "Dynamic")
        AnalyticsDispatcher.trackEvent("HPB_Slide", bundle, AnalyticEventType.PRODUCT, AnalyticEventType.INTERNAL)
    }

    /**
     * The same two-event pattern as the slide: Banner_show first, then the same bundle with
     * DesignType and Banner_Status added is sent as HPB_Show.
     */
    fun trackBannerShown(banner: BannerItem, position: Int, sliderEnabled: Boolean) {
        val bundle = buildBannerBundle(banner, position, sliderEnabled)
        AnalyticsDispatcher.trackEvent("Banner_show", bundle, AnalyticEventType.PRODUCT, AnalyticEventType.INTERNAL)
        bundle.putString("DesignType", ApiVersion.Version2.value)
        bundle.putString("Banner_Status", if (banner.isBanner()) "Static" else "Dynamic")
        AnalyticsDispatcher.trackEvent("HPB_Show", bundle, AnalyticEventType.PRODUCT, AnalyticEventType.INTERNAL)
    }

    /**
     * The same two-event pattern for clicks: Banner_Click, then HPB_Click with the two extra keys.
     */
    fun trackBannerClick(banner: BannerItem, position: Int, sliderEnabled: Boolean) {
        val bundle = buildBannerBundle(banner, position, sliderEnabled)
        AnalyticsDispatcher.trackEvent("Banner_Click", bundle, AnalyticEventType.PRODUCT, AnalyticEventType.INTERNAL)
        bundle.putString("DesignType", ApiVersion.Version2.value)
        bundle.putString("Banner_Status", if (banner.isBanner()) "Static" else "Dynamic")
        AnalyticsDispatcher.trackEvent("HPB_Click", bundle, AnalyticEventType.PRODUCT, AnalyticEventType.INTERNAL)
    }

    /**
     * The position is written as SlideNum only when the slider is enabled. In single mode the
     * position argument is ignored.
     */
    private fun buildBannerBundle(b: BannerItem, position: Int, sliderEnabled: Boolean): Bundle {
        return Bundle().apply {
            putString("PageAlias", "Homepage")
            // A BannerItem of neither type gets only PageAlias and the scroll keys. Only the dynamic
            // branch sends a link type and PositionID.
            when (b) {
                is Banner -> {
                    // Static banners send the numeric id as a string and mark their source as
                    // Sync.
                    putString("BannerID", b.id.toString())
                    putString("BannerLink", b.deepLink)
                    putString("BannerSource", "Sync")
                }

                is WrappedDynamicBanner -> {
                    // Dynamic banners carry their own string id and placement and mark their
                    // source as AdsService.
                    val banner = b.dynamicBanner
                    putString("BannerID", banner.bannerId)
                    putString("BannerLink", banner.deepLink)
                    putString("Banner_LinkType", banner.linkType.name)
                    putString("PositionID", banner.placementId)
                    putString("BannerSource", "AdsService")
                }
            }

            // ScrollType tells the two layouts apart, so a receiver can expect SlideNum only when
            // it reads "Slider".
            if (sliderEnabled) {
                putString("ScrollType", "Slider")
                putInt("SlideNum", position)
            } else {
                putString("ScrollType", "Single")
            }
        }
    }

    // ── Side menu settings ──

    fun trackDesignSwitched(
        selectedDesign: String,
        selectedTheme: String,
        columnCount: Int,
        analyticButtonText: String?,
        changedSetting: Int,
    ) {
        // Only the setting named by changedSetting is sent: 0 sends DesignType, 1 sends
        // ColumnCount and 2 sends DesignTheme. For example, changedSetting 1 with columnCount 3
        // sends only ColumnCount=3 plus buttonText if one is given. Any other value sends at most
        // buttonText.
        val bundle = Bundle().apply {
            when (changedSetting) {
                0 -> {
                    putString("DesignType", selectedDesign)
                }

                2 -> {
                    // DesignTheme is 1 only when selectedTheme equals ThemeMode.Dark's value; any
                    // other string, including Light, gives 0.
                    putInt(
                        "DesignTheme",
                        if (selectedTheme == ThemeMode.Dark.value) 1 else 0
                    )
                }

                1 -> {
                    putInt("ColumnCount", columnCount)
                }
            }

            analyticButtonText?.let {
                putString("buttonText", it)
            }
        }
        AnalyticsDispatcher.trackEvent("ND_SWB", bundle)
    }

    /**
     * The property is true only for a layout of exactly 4; every other count sets it to false.
     */
    fun trackIconLayoutSet(layout: Int) =
        AnalyticsDispatcher.setUserProperty("4Icon", layout == 4)

    /**
     * Sends the toggle event and also updates the DarkMode user property, while trackDarkModeFlag
     * below updates only the property.
     */
    fun trackDarkModeToggled(isDarkMode: Boolean) {
        AnalyticsDispatcher.trackEvent("ND_DM", bundleOf("State" to if (isDarkMode) "Activate" else "Deactivate"))
        AnalyticsDispatcher.setUserProperty("DarkMode", isDarkMode)
    }

    fun trackDarkModeFlag(isDarkMode: Boolean) =
        AnalyticsDispatcher.setUserProperty("DarkMode", isDarkMode)

    /**
     * The cancel label becomes SubActionName and the language-dialog title becomes
     * SubActionDescription, and the value is REJECT_BY_USER with DefaultValueIsChanged false.
     */
    fun trackLanguageSelectionCancelled() {
        val pageName = getStringForLocale(StringResources.ap_general_cancel)
        val section = getStringForLocale(StringResources.ap_new_settings_language_select)
        trackSelectionRejected(pageName, section)
    }

    fun trackLanguageSelected(langChangedTo: Int?, currentSelectedLang: Int) {
        // A null choice sends nothing. Index 0 is labelled with the Persian item text and any
        // other index with the English one. For example, choosing 1 while 0 is current sends the
        // English label with DefaultValueIsChanged true.
        langChangedTo?.let {
            val pageName = getStringForLocale(StringResources.ap_general_confirm)
            val section = getStringForLocale(StringResources.ap_new_settings_language_select)
            val description = if (it == 0) getStringForLocale(StringResources.ap_new_settings_cell_lang_dialog_item_persian) else getStringForLocale(
                StringResources.ap_new_settings_cell_lang_dialog_item_english
            )
            trackSettingActionConfirmed(pageName, section, description, it != currentSelectedLang)
        }
    }

    fun trackThemeSelectionCancelled() {
        val pageName = getStringForLocale(StringResources.ap_general_cancel)
        val section = getStringForLocale(StringResources.ap_new_settings_theme_select)
        trackSelectionRejected(pageName, section)
    }

    fun trackThemeSelected(themeChangedTo: Int?, currentSelectedTheme: Int) {
        // A null choice sends nothing; index 0 reports ThemeMode.Dark's value and any other index
        // reports Light's. The changed flag compares the chosen index with the current one.
        themeChangedTo?.let {
            val pageName = getStringForLocale(StringResources.ap_general_confirm)
            val section = getStringForLocale(StringResources.ap_new_settings_theme_select)
            val description = if (it == 0) ThemeMode.Dark.value else ThemeMode.Light.value
            trackSettingActionConfirmed(pageName, section, description, it != currentSelectedTheme)
        }
    }

    fun trackDesignSelectionCancelled() {
        val pageName = getStringForLocale(StringResources.ap_general_cancel)
        val section = getStringForLocale(StringResources.ap_new_settings_design_select)
        trackSelectionRejected(pageName, section)
    }

    /**
     * The value string is sent as given. isChanged becomes DefaultValueIsChanged, and the confirm
     * label and design-dialog title fill the name and description.
     */
    fun trackDesignSelectionConfirmed(
        subActionValue: String,
        isChanged: Boolean,
    ) {
        val subActionName = getStringForLocale(StringResources.ap_general_confirm)
        val subActionDescription = getStringForLocale(StringResources.ap_new_settings_design_select)
        trackSettingActionConfirmed(
            subActionName,
            subActionDescription,
            subActionValue,
            isChanged
        )
    }

    fun trackColumnSelectionCancelled() {
        val subActionName = getStringForLocale(StringResources.ap_general_cancel)
        val subActionDescription = getStringForLocale(StringResources.ap_new_settings_columns_select)
        trackSelectionRejected(subActionName, subActionDescription)
    }

    /**
     * Same shape as the design confirmation, with the column dialog's title as the description.
     */
    fun trackColumnSelectionConfirmed(
        subActionValue: String,
        isChanged: Boolean,
    ) {
        val subActionName = getStringForLocale(StringResources.ap_general_confirm)
        val subActionDescription = getStringForLocale(StringResources.ap_new_settings_columns_select)
        trackSettingActionConfirmed(
            subActionName,
            subActionDescription,
            subActionValue,
            isChanged
        )
    }

    /**
     * Sends an ST_DA event with only ActionValue set, plus whatever ItemTitle and ActionName the
     * store holds.
     */
    fun trackActionToggled(enabled: Boolean) = trackSettingItemChanged(
        actionValue = if (enabled) "Enable" else "Disable"
    )

    /**
     * Enabled maps to the UpdateItemName "Enable" and disabled to "Disable", alongside the given
     * result.
     */
    fun trackUpdateToggled(enabled: Boolean, actionResult: AnalyticDashboardActionResult) = trackFrequentItemChanged(
        if (enabled) "Enable" else "Disable", actionResult
    )

    /**
     * Omits UpdateItemName because the action value defaults to an empty string.
     */
    fun trackUpdateResult(actionResult: AnalyticDashboardActionResult) = trackFrequentItemChanged(result = actionResult)

    /**
     * Index is passed zero-based and buildReminderBundle turns it into a one-based reminder_index.
     */
    fun trackReminderShown(reminder: Widget, index: Int, totalWidgets: Int) {
        AnalyticsDispatcher.trackEvent(
            "reminder_widget_viewed",
            buildReminderBundle(
                id = reminder.id,
                index = index,
                count = totalWidgets,
                expireAt = reminder.expireAt,
                description = reminder.description,
                cta = reminder.action
            )
        )
    }

    fun trackReminderSwiped(reminder: Widget, prevIndex: Int, nextIndex: Int, isRtl: Boolean, totalWidgets: Int) {
        // "Right" means an RTL carousel moved to a lower index or an LTR one moved to a higher
        // index. Any other case, including no index change, reports "Left".
        val direction = if (
            isRtl && nextIndex < prevIndex ||
            (!isRtl && nextIndex > prevIndex)
        ) "Right" else "Left"

        AnalyticsDispatcher.trackEvent(
            "reminder_widget_swiped",
            buildReminderBundle(
                id = reminder.id,
                index = nextIndex,
                count = totalWidgets,
                expireAt = reminder.expireAt,
                description = reminder.description,
                cta = reminder.action
            ).apply {
                // from_index and to_index are one-based, so moving from index 0 to 1 sends 1 and
                // 2. reminder_index in the base bundle is built from nextIndex.
                putString("swipe_direction", direction)
                putInt("from_index", prevIndex + 1)
                putInt("to_index", nextIndex + 1)
            }
        )
    }

    fun trackReminderClicked(reminder: Widget, index: Int, totalWidgets: Int) {
        // Adds the widget's cta field as reminder_link; cta_text in the base bundle comes from the
        // separate action field.
        AnalyticsDispatcher.trackEvent(
            "reminder_widget_clicked",
            buildReminderBundle(
                id = reminder.id,
                index = index,
                count = totalWidgets,
                expireAt = reminder.expireAt,
                description = reminder.description,
                cta = reminder.action
            ).apply { putString("reminder_link", reminder.cta) }
        )
    }

    fun trackReminderDismissed(reminder: Widget, index: Int, totalWidgets: Int) {
        AnalyticsDispatcher.trackEvent(
            "reminder_widget_dismissed",
            buildReminderBundle(
                id = reminder.id,
                index = index,
                count = totalWidgets,
                expireAt = reminder.expireAt,
                description = reminder.description,
                cta = reminder.action
            )
        )
    }

    /**
     * Dates are formatted with Locale.US so the digits stay the same whatever the app's locale.
     */
    private fun buildReminderBundle(
        id: String?,
        index: Int,
        count: Int,
        expireAt: Long,
        description: String?,
        cta: String?,
    ): Bundle {
        val locale = Locale.US
        val dueDate = formatDate(locale = locale, millis = expireAt)
        // Called without millis, this timestamp comes from formatDate's own default rather than
        // expireAt.
        val timestamp = formatDate(locale = locale)
        // toDays truncates toward zero. An expiry 36 hours ahead gives 1, one 12 hours ago gives
        // 0, and one 36 hours ago gives -1.
        val daysRemaining = TimeUnit.MILLISECONDS.toDays(expireAt - System.currentTimeMillis())
        // A null id becomes the text "rmd_null" through string templating. A null cta is sent as
        // an empty string, while a null description is put into the bundle as is.
        return bundleOf(
            "reminder_id" to "rmd_$id",
            "reminder_index" to index + 1,
            "active_reminders_count" to count,
            "reminder_due_date" to dueDate,
            "reminder_days_remaining" to daysRemaining,
            "message_text" to description,
            "cta_text" to (cta ?: ""),
            "screen_name" to "home",
            "timestamp" to timestamp
        )
    }

    /**
     * The error text is passed as the item name, so it lands in SubActionDescription with the
     * confirm label and an ERROR result.
     */
    fun trackErrorMessageShown(errorMessages: String) {
        val subActionName = getStringForLocale(StringResources.ap_general_confirm)
        trackErrorDialogShown(subActionName, errorMessages)
    }

    /**
     * Reported through trackActionResult, so besides the ERROR result this event also carries
     * ActionValue "Disable".
     */
    fun trackRetryDialogShown() {
        val subActionName = getStringForLocale(StringResources.ap_general_retry)
        val subActionDescription = getStringForLocale(StringResources.ap_new_settings_alert_clear_cards_expire_date_error_text)
        trackErrorAction(subActionName, subActionDescription)
    }

    /**
     * Sends REJECT_BY_USER with ActionValue "Disable" under the cancel label and the clear-cards
     * prompt text.
     */
    fun trackClearCardsDialogShown() {
        val subActionName = getStringForLocale(StringResources.ap_general_cancel)
        val subActionDescription = getStringForLocale(StringResources.ap_new_settings_alert_clear_cards_expire_date_text)
        trackClearCardsRejected(subActionName, subActionDescription)
    }

    /**
     * Uses the dialog-result path, so SubActionValue is SUCCESS and no ActionValue is set.
     */
    fun trackClearCardsSuccess() {
        val subActionName = getStringForLocale(StringResources.ap_general_confirm)
        val subActionDescription = getStringForLocale(StringResources.ap_new_settings_alert_clear_cards_expire_date_success_text)
        trackSuccessDialogShown(subActionName, subActionDescription)
    }

    /**
     * Takes the same path as the prompt-cancel event above, but with the error text as the
     * description.
     */
    fun trackClearCardsFailed() {
        val subActionName = getStringForLocale(StringResources.ap_general_cancel)
        val subActionDescription = getStringForLocale(StringResources.ap_new_settings_alert_clear_cards_expire_date_error_text)
        trackClearCardsRejected(subActionName, subActionDescription)
    }

    /**
     * Goes through trackSuccessAction, so the SubActionValue sent is SUCCESS with ActionValue
     * "Disable".
     */
    fun trackUnknownErrorShown() {
        val subActionName = getStringForLocale(StringResources.ap_general_confirm)
        val subActionDescription = getStringForLocale(StringResources.ap_new_settings_alert_clear_cards_expire_date_unknown_text)
        trackSuccessAction(subActionName, subActionDescription)
    }

    /**
     * The given message is sent as SubActionDescription with a SUCCESS result.
     */
    fun trackSuccessMessageShown(successMessage: String) {
        val subActionName = getStringForLocale(StringResources.ap_general_confirm)
        trackSuccessDialogShown(subActionName, successMessage)
    }

    fun trackColumnCountChanged(columnCount: Int) {
        // Two events go out for one change: the raw count under ND_CC, then an on/off state under
        // ap_more_services_toggled.
        AnalyticsDispatcher.trackEvent("ND_CC", bundleOf("ColumnCount" to columnCount))

        // Only a count of exactly 4 maps to "on"; 3, 5 or any other value maps to "off".
        val moreServicesState = if (columnCount == 4) "on" else "off"
        AnalyticsDispatcher.trackEvent(
            "ap_more_services_toggled",
            bundleOf(
                "new_state" to moreServicesState,
                "screen_name" to "home",
                "source_screen" to "side_menu"
            )
        )
    }

    // ── Setting items ──

    fun trackSettingItemSelected(settingItem: SettingEntry, actionType: String) {
        // The ItemTitle and ActionName stored here under ST_DA are read back by
        // trackSettingItemChanged, so later ST_DA events from dialogs carry the last selected
        // item. A blank title skips both the bundle key and the stored attribute.
        var action = actionType
        val bundle = Bundle().apply {
            val itemTitle = getStringForLocale(settingItem.value)
            if (itemTitle.isNotBlank()) {
                putString("ItemTitle", itemTitle)
                // also save
                EventAttributeStore.setAttribute(
                    "ST_DA",
                    "ItemTitle", itemTitle
                )
            }
            // The literal action "Button" is replaced by the entry's fallback label, or by the
            // empty-string resource when there is no fallback. The replaced value is what gets
            // both stored and sent.
            if (action == "Button") {
                action = getStringForLocale(
                    settingItem.fallbackValue ?: StringResources.ap_general_empty_zero_length_string
                )
            }
            // also save
            EventAttributeStore.setAttribute(
                "ST_DA",
                "ActionName", action
            )
            putString("ActionName", action)
        }
        AnalyticsDispatcher.trackEvent("ST_SI", bundle)
    }

    private fun trackSettingActionConfirmed(
        pageNameTitle: String,
        sideBarItemName: String,
        actionValue: Any?,
        changedValue: Boolean,
    ) {
        // Boolean values become Enable/Disable and strings pass through; null or any other type
        // reports "Disable".
        val value = when (actionValue) {
            is Boolean -> {
                if (actionValue) "Enable" else "Disable"
            }

            is String -> actionValue
            else -> "Disable"
        }
        trackSettingItemChanged(
            sideBarItemName = sideBarItemName,
            pageNameTitle = pageNameTitle,
            subActionValue = value,
            isChanged = changedValue
        )
    }

    /**
     * updateName defaults to empty, and an empty name leaves UpdateItemName out of the FI_CI
     * bundle.
     */
    fun trackUpdateEvent(
        updateName: String = "",
        actionResult: AnalyticDashboardActionResult,
    ) = trackFrequentItemChanged(updateName, actionResult)

    /**
     * Sets ActionValue to "Disable" along with the result name, while trackDialogResult below
     * sends the result without any ActionValue.
     */
    private fun trackActionResult(
        pageNameTitle: String,
        sideBarItemName: String,
        result: AnalyticDashboardActionResult,
    ) = trackSettingItemChanged(
        actionValue = "Disable",
        sideBarItemName = sideBarItemName,
        pageNameTitle = pageNameTitle,
        subActionValue = result.name
    )

    /**
     * Differs from trackSelectionRejected by adding ActionValue "Disable" and leaving
     * DefaultValueIsChanged out.
     */
    private fun trackClearCardsRejected(pageNameTitle: String, sideBarItemName: String) =
        trackSettingItemChanged(
            actionValue = "Disable",
            sideBarItemName = sideBarItemName,
            pageNameTitle = pageNameTitle,
            subActionValue = "REJECT_BY_USER"
        )

    /**
     * isChanged is passed as false, so a user's rejection still sends DefaultValueIsChanged=false.
     */
    private fun trackSelectionRejected(pageNameTitle: String, sideBarItemName: String) =
        trackSettingItemChanged(
            sideBarItemName = sideBarItemName,
            pageNameTitle = pageNameTitle,
            subActionValue = "REJECT_BY_USER",
            isChanged = false
        )

    private fun trackDialogResult(
        pageNameTitle: String,
        sideBarItemName: String,
        result: AnalyticDashboardActionResult,
    ) = trackSettingItemChanged(
        sideBarItemName = sideBarItemName,
        pageNameTitle = pageNameTitle,
        subActionValue = result.name
    )

    private fun trackErrorDialogShown(pageNameTitle: String, sideBarItemName: String) =
        trackDialogResult(pageNameTitle, sideBarItemName, AnalyticDashboardActionResult.ERROR)

    private fun trackErrorAction(pageNameTitle: String, sideBarItemName: String) =
        trackActionResult(pageNameTitle, sideBarItemName, AnalyticDashboardActionResult.ERROR)

    private fun trackSuccessAction(pageNameTitle: String, sideBarItemName: String) =
        trackActionResult(pageNameTitle, sideBarItemName, AnalyticDashboardActionResult.SUCCESS)

    private fun trackSuccessDialogShown(pageNameTitle: String, sideBarItemName: String) =
        trackDialogResult(pageNameTitle, sideBarItemName, AnalyticDashboardActionResult.SUCCESS)

    /**
     * Every string argument defaults to empty, and blank values are left out of the bundle.
     * pageNameTitle is sent as SubActionName and sideBarItemName as SubActionDescription, so the
     * labels swap roles from their parameter names.
     */
    private fun trackSettingItemChanged(
        actionDescription: String = "", actionValue: String = "",
        sideBarItemName: String = "", pageNameTitle: String = "", subActionValue: String = "",
        isChanged: Boolean? = null,
    ) {
        val bundle = Bundle().apply {
            if (actionDescription.isNotBlank()) {
                putString("ActionDescription", actionDescription)
            }
            if (actionValue.isNotBlank()) {
                putString("ActionValue", actionValue)
            }
            // Null means the key is left out entirely; false is still sent.
            isChanged?.let { putBoolean("DefaultValueIsChanged", it) }
            if (sideBarItemName.isNotBlank()) {
                putString("SubActionDescription", sideBarItemName)
            }
            if (pageNameTitle.isNotBlank()) {
                putString("SubActionName", pageNameTitle)
            }
            if (subActionValue.isNotBlank()) {
                putString("SubActionValue", subActionValue)
            }
            (EventAttributeStore.getAttribute(
                "ST_DA",
                "ItemTitle"
            ) as String?)?.let {
                // These come from trackSettingItemSelected's stored values; without an earlier
                // selection the two keys are absent.
                putString("ItemTitle", it)
            }
            (EventAttributeStore.getAttribute(
                "ST_DA",
                "ActionName"
            ) as String?)?.let {
                putString("ActionName", it)
            }
        }
        AnalyticsDispatcher.trackEvent("ST_DA", bundle)
    }

    // ── Frequent items ──

    private fun trackFrequentItemChanged(
        actionValue: String = "",
        result: AnalyticDashboardActionResult,
    ) {
        // ActionResult is always present. The other four item keys come only from attributes
        // stored under FI_CI, which this object never writes.
        val bundle = Bundle().apply {
            putString("ActionResult", result.name)
            // Uses isNotEmpty, unlike the isNotBlank checks elsewhere, so a whitespace-only name
            // is still sent.
            if (actionValue.isNotEmpty()) {
                putString("UpdateItemName", actionValue)
            }
            (EventAttributeStore.getAttribute(
                "FI_CI",
                "FrequentlyITEMType"
            ) as String?)?.let {
                putString("FrequentlyITEMType", it)
            }
            (EventAttributeStore.getAttribute(
                "FI_CI",
                "ItemName"
            ) as String?)?.let {
                putString("ItemName", it)
            }
            (EventAttributeStore.getAttribute(
                "FI_CI",
                "ItemValue"
            ) as String?)?.let {
                putString("ItemValue", it)
            }
            (EventAttributeStore.getAttribute(
                "FI_CI",
                "ActionName"
            ) as String?)?.let {
                putString("ActionName", it)
            }
        }
        AnalyticsDispatcher.trackEvent("FI_CI", bundle)
    }

    // ── Search ──

    fun trackSearchSubmitted(query: String) {
        // The query is stored so trackSearchResults can report it when a result is opened, and it
        // is sent here marked as not yet successful.
        EventAttributeStore.setAttribute(
            "ND_SDSS",
            "Content",
            query
        )
        AnalyticsDispatcher.trackEvent(
            "ND_SD",
            bundleOf(
                "Content" to query,
                "IsSearchSucceed" to false
            )
        )
    }

    fun clearSearchQuery() {
        // Only reads the stored ND_SDSS content; nothing is written back.
        EventAttributeStore.getAttribute(
            "ND_SDSS",
            "Content"
        )
    }

    fun trackSearchResults(service: Service) {
        // When no query was stored, or it is blank, the ND_SDSS event still goes out with an empty
        // bundle.
        val bundle = Bundle().apply {
            val query = EventAttributeStore.getAttribute(
                "ND_SDSS",
                "Content"
            ) as String?
            query?.let {
                if (it.isNotBlank()) {
                    putString("Content", it)
                    putBoolean("IsSearchSucceed", true)
                    // Normalisation is used only for matching; the Content key keeps the stored
                    // query as typed.
                    val queryNormalized = it.trim().lowercase().toPersianLetters()
                    // Picks the first tag that contains the normalised query, ignoring case. For
                    // example, "  Bill " becomes "bill", which matches a tag "Bill Payment". With
                    // no match, MatchedKeyword is left out.
                    val searchKey = service.searchTags.firstOrNull { tag ->
                        tag.contains(queryNormalized, true)
                    }
                    searchKey?.let { key ->
                        putString("MatchedKeyword", key)
                    }
                }
            }
        }
        AnalyticsDispatcher.trackEvent("ND_SDSS", bundle)
    }

    fun trackServiceBottomSheetButton(
        bottomSheetTitle: String,
        buttonText: String,
        serviceAvailabilityType: String,
        destinationHybridActivityName: String,
        destinationHybridTitle: String,
    ) {
        val bundle = Bundle().apply {
            putString("Title", bottomSheetTitle)
            // A button text that is empty or only spaces reports as "CloseIcon", so a dismiss by
            // the close icon is told apart from a labelled button.
            val mButtonText = buttonText.trim()
            putString("ButtonText", mButtonText.ifEmpty { "CloseIcon" })
            putString("ServiceAvailabilityType", serviceAvailabilityType)

            // Empty destination fields are left out, so a receiver should treat missing keys as
            // having no hybrid destination.
            if (destinationHybridActivityName.isNotEmpty()) {
                putString("DestinationHybridActivityName", destinationHybridActivityName)
            }
            if (destinationHybridTitle.isNotEmpty()) {
                putString("DestinationHybridTitle", destinationHybridTitle)
            }
        }
        AnalyticsDispatcher.trackEvent("ND_SS_SBB", bundle)
    }

    private fun clearServiceAttributes() {
        // These reads do not change the values; the shown code sets ss attributes only in
        // trackServiceOpenedWithBadge.
        EventAttributeStore.getAttribute(
            "ss",
            "Method"
        )
        EventAttributeStore.getAttribute(
            "ss",
            "Referrer"
        )
        EventAttributeStore.getAttribute(
            "ss",
            "ServiceBadgeType"
        )
        EventAttributeStore.getAttribute(
            "ss",
            "ServiceBadgeText"
        )
    }

    /**
     * Only stores values under the ss event name and sends nothing itself.
     */
    fun trackServiceOpenedWithBadge(method: AnalyticMethodType, referrer: String = "", badge: ServiceBadge? = null) {
        EventAttributeStore.setAttribute(
            "ss",
            "Method",
            method
        )
        // A blank referrer is not stored, so any earlier stored value is left as it was.
        if (referrer.isNotBlank()) {
            EventAttributeStore.setAttribute(
                "ss",
                "Referrer",
                referrer
            )
        }
        if (badge != null) {
            EventAttributeStore.setAttribute(
                "ss",
                "ServiceBadgeType",
                badge.type.name
            )
            // The badge text is stored only for TEXT badges that carry textInfo; other badge types
            // store just their type name.
            if (badge.type == ServiceBadgeType.TEXT) {
                badge.textInfo?.let {
                    EventAttributeStore.setAttribute(
                        "ss",
                        "ServiceBadgeText",
                        it.value
                    )
                }
            }
        }
    }

    // ── Location access ──

    fun getRunningReason(isLastAccess: Boolean) = if (isLastAccess) {
        "Account Config"
    } else {
        "Force Flag"
    }

    /**
     * Stores both values that trackLocationAccessSet later reads. true gives "Account
     * Config"/"Last Access" and false gives "Force Flag"/"Bottom Sheet".
     */
    private fun trackRunningReasonSet(isLastAccess: Boolean) {
        EventAttributeStore.setAttribute("GPS_access_set",
            "Running Reason",
            getRunningReason(isLastAccess)
        )
        EventAttributeStore.setAttribute("GPS_access_set",
            "Access Origin",
            if (isLastAccess) "Last Access" else "Bottom Sheet"
        )
    }

    fun trackLocationAccessStarted(isLastAccess: Boolean) {
        // Must run before trackLocationAccessSet for that event to carry Running Reason and Access
        // Origin.
        trackRunningReasonSet(isLastAccess)
        val bundle = Bundle()
        bundle.putString(
            "Running Reason",
            getRunningReason(isLastAccess)
        )
        AnalyticsDispatcher.trackEvent("GPS_access_start", bundle, AnalyticEventType.PRODUCT)
    }

    /**
     * Unlike the start event, this sends a fixed "Force Flag" whatever started the request.
     */
    fun trackLocationAccessAccepted() {
        val bundle = Bundle()
        bundle.putString(
            "Running Reason",
            "Force Flag"
        )
        AnalyticsDispatcher.trackEvent("GPS_access_accept", bundle, AnalyticEventType.PRODUCT)
    }

    /**
     * Also sends a fixed "Force Flag", just like the accept event.
     */
    fun trackLocationAccessRejected() {
        val bundle = Bundle()
        bundle.putString(
            "Running Reason",
            "Force Flag"
        )
        AnalyticsDispatcher.trackEvent("GPS_access_reject", bundle, AnalyticEventType.PRODUCT)
    }

    /**
     * Both keys come only from what trackLocationAccessStarted stored; without that call the event
     * is sent with an empty bundle.
     */
    fun trackLocationAccessSet() {
        val bundle = Bundle()
        (EventAttributeStore.getAttribute(
            "GPS_access_set",
            "Running Reason"
        ) as String?)?.let {
            bundle.putString("Running Reason", it)
        }
        (EventAttributeStore.getAttribute(
            "GPS_access_set",
            "Access Origin"
        ) as String?)?.let {
            bundle.putString(
                "Access Origin",
                it
            )
        }
        AnalyticsDispatcher.trackEvent("GPS_access_set", bundle, AnalyticEventType.PRODUCT)
    }

    /**
     * The tag id is stringified, while its name is passed as is.
     */
    fun trackShortcutCreated(tag: ServiceTag) {
        AnalyticsDispatcher.trackEvent("ND_CSS", bundleOf(
            "ShortcutId" to tag.id.toString(),
            "ShortcutName" to tag.name
        ))
    }

    // ── Error/result flows ──

    fun trackErrorShown() {
        // ErrorText is read only from the store under PR_RIS, which this object never writes, so
        // the event can go out empty.
        val bundle = Bundle()
        (EventAttributeStore.getAttribute(
            "PR_RIS",
            "ErrorText"
        ) as String?)?.let {
            bundle.putString("ErrorText", it)
        }
        AnalyticsDispatcher.trackEvent("PR_RIS", bundle)
    }

    /**
     * The deeplink comes from the argument, while ButtonText comes only from the PR_TBS store.
     */
    fun trackButtonShown(deeplink: String) {
        val bundle = Bundle()
        if (deeplink.isNotEmpty()) {
            bundle.putString("ButtonDeeplink", deeplink)
        }
        (EventAttributeStore.getAttribute(
            "PR_TBS",
            "ButtonText"
        ) as String?)?.let {
            bundle.putString("ButtonText", it)
        }
        AnalyticsDispatcher.trackEvent("PR_TBS", bundle)
    }

    // ── Mobile/Charge packages ──

    fun trackMobileChargePackages(
        amount: Long,
        isMobile: Boolean,
        chargeType: String,
        operatorId: Int,
    ) {
        // An amount of -1 is left out instead of being sent, and a blank chargeType is dropped.
        val bundle = bundleOf(
            "IsMobile" to isMobile,
            "FinalOperatorId" to operatorId
        )
        if (amount != -1L) {
            bundle.putLong("Amount", amount)
        }
        if (chargeType.isNotBlank()) {
            bundle.putString("ChargeType", chargeType)
        }
        AnalyticsDispatcher.trackEvent("MC_HRPS", bundle, AnalyticEventType.PRODUCT)
    }

    fun trackMobileRechargePackages(
        amount: Long,
        isMobile: Boolean,
        operatorId: Int,
        simType: Int,
        durationMessage: String,
        durationMessageEn: String,
        packageTypeMessage: String,
        packageTypeMessageEn: String,
        volume: String,
        volumeUnit: String,
    ) {
        // OperatorId is used here where the charge variant uses FinalOperatorId. Amount -1,
        // simType -1 and blank messages are all left out.
        val bundle = bundleOf(
            "IsMobile" to isMobile,
            "OperatorId" to operatorId
        )

        if (amount != -1L) {
            bundle.putLong("Amount", amount)
        }
        if (durationMessage.isNotBlank()) {
            bundle.putString("Duration", durationMessage)
        }
        if (packageTypeMessage.isNotBlank()) {
            bundle.putString("PackageType", packageTypeMessage)
        }
        if (simType != -1) {
            bundle.putInt("SimCardType", simType)
        }
        // Volume and unit are joined with no separator, so "5" and "GB" give "5GB". If either is
        // empty the key is dropped.
        if (volume.isNotEmpty() && volumeUnit.isNotEmpty()) {
            bundle.putString(
                "Volume",
                volume + volumeUnit
            )
        }

        // CheckPackage is always sent with blanks replaced by "0". For example, volume "5", unit
        // "GB", an empty English duration and English type "Daily" give "5|GB|0|Daily". It uses
        // the English messages, while Duration and PackageType use the other pair.
        val size = volume.ifBlank { "0" }
        val sizeUnit = volumeUnit.ifBlank { "0" }
        val enType = durationMessageEn.ifBlank { "0" }
        val enUnit = packageTypeMessageEn.ifBlank { "0" }

        bundle.putString(
            "CheckPackage",
            "${size}|$sizeUnit|$enType|$enUnit"
        )

        AnalyticsDispatcher.trackEvent(
            "MI_HRPS",
            bundle,
            AnalyticEventType.PRODUCT
        )
    }

    // ── Home banners and pages ──

    fun trackBannerSelected(
        bannerId: String,
        deeplinkUri: String,
        currentLanguage: String,
        isWebEngageBanner: Boolean = false,
    ) {
        // A parse failure is swallowed and leaves uri null, so Acnm, Type and Mid are then all
        // null.
        var uri: Uri? = null
        try {
            uri = Uri.parse(deeplinkUri)
        } catch (ignored: Exception) {
        }
        // typ and mid must be numeric; a missing or non-numeric value becomes null rather than
        // failing.
        val type = uri?.getQueryParameter("typ")?.toIntOrNull()
        val mid = uri?.getQueryParameter("mid")?.toIntOrNull()

        val acnm = getQueryParam(uri, "acnm", currentLanguage)

        AnalyticsDispatcher.trackEvent(
            "ND_BS",
            bundleOf(
                "Id" to bannerId,
                "isWebengageBanner" to isWebEngageBanner,
                "Acnm" to acnm,
                "Type" to type,
                "Mid" to mid,
            )
        )
    }

    private fun getQueryParam(
        uri: Uri?,
        defaultKey: String,
        language: String,
    ) : String? {
        // Returns the acnm parameter when present. Otherwise it returns nm for language "fa" and
        // nmEn for any other language. For example, "?nm=A&nmEn=B" with "en" gives "B".
        var acnm = uri?.getQueryParameter(defaultKey)
        if (acnm == null) {
            acnm = if (language == "fa") {
                uri?.getQueryParameter("nm")
            } else {
                uri?.getQueryParameter("nmEn")
            }
        }
        return acnm
    }

    fun trackPageShown(bannerIndex: Int) {
        Bundle()
        // bannerIndex is sent unchanged under pageNumber, with no conversion to one-based.
        AnalyticsDispatcher.trackEvent("ND_SHW", bundleOf("pageNumber" to bannerIndex))
    }

    fun trackOperatorSet(operator: Int) =
        AnalyticsDispatcher.setUserProperty("operator", operator)

    fun trackReferralViewed(inviteCode: String) =
        AnalyticsDispatcher.trackEvent("referral_viewed", buildReferralBundle(inviteCode))

    fun trackReferralCodeCopied(inviteCode: String) =
        AnalyticsDispatcher.trackEvent("referral_code_copied", buildReferralBundle(inviteCode))

    fun trackReferralShareClicked(inviteCode: String) =
        AnalyticsDispatcher.trackEvent("referral_share_clicked", buildReferralBundle(inviteCode))

    private fun buildReferralBundle(code: String) = bundleOf(
        "referral_code" to code,
        "screen_name" to "home"
    )

    /**
     * Only stores the balance; trackPointsEntryShown reads it back and sends the event.
     */
    fun trackPointsEntryClicked(score: String) =
        EventAttributeStore.setAttribute("apclub_entry_clicked", "points_balance", score)

    /**
     * Sends under the apclub_entry_clicked name, with the balance from the store or an empty
     * string when none was stored.
     */
    fun trackPointsEntryShown() =
        AnalyticsDispatcher.trackEvent(
            "apclub_entry_clicked",
            bundleOf(
                "points_balance" to (EventAttributeStore.getAttribute("apclub_entry_clicked",
                    "points_balance") as String? ?: ""),
                "screen_name" to "home",
                "source_screen" to "side_menu"
            )
        )

    /**
     * Delegates straight to the dispatcher's flush.
     */
    fun flushEvents() = AnalyticsDispatcher.flushPendingEvents()

    /**
     * Despite the name, this calls endSession on the dispatcher.
     */
    fun dispatchPendingEvents() = AnalyticsDispatcher.endSession()

    /**
     * Passes the id and callback straight to identifyUser; the callback receives whatever nullable
     * string the dispatcher returns.
     */
    fun trackEventCallback(id: String, callback: (String?) -> Unit) =
        AnalyticsDispatcher.identifyUser(id, callback)

    // ── Update widget, under the names the update notice reports with ──

    fun onAnalyticUpdateShown(params: AnalyticUpdateEventParams) = trackUpdateWidgetShown(params)

    /**
     * Alias of trackUpdateWidgetClosed, so both names send the same APPHP_UW_Close event.
     */
    fun onAnalyticUpdateClose(params: AnalyticUpdateEventParams) = trackUpdateWidgetClosed(params)

    /**
     * Alias of trackUpdateWidgetActionClicked, sending APPHP_UW_C2A.
     */
    fun onAnalyticUpdateUpdateClicked(params: AnalyticUpdateEventParams) = trackUpdateWidgetActionClicked(params)

    // ── All-services search, under the names the services screen reports with ──

    fun logSearch(query: String) = trackSearchSubmitted(query)

    /**
     * Reports a search result via ND_SDSS rather than the ss service-opened event, so it needs
     * logSearch to have stored the query first.
     */
    fun logServiceOpened(service: Service) = trackSearchResults(service)
}
