/*
 * Sends the service event named "ss": sendEvent turns ids, names, method, referrer, card design
 * and skin, service type and badge fields into a Bundle, tracks it, and then stamps the
 * servicelastseen user property with the current time. The method and referrer are stashed
 * beforehand in EventAttributeStore under the "ss" scope by storeMethod or storeWebViewMethod, and
 * sendNativeEvent and sendActionEvent read them back, so a store must come before the send for its
 * values to appear. ActionModel extensions turn an action's numeric type into a service type and a
 * display name, and getMenuItem turns a sidebar position into an id and a title resource.
 */
package app.analytics2

import android.os.Bundle
import analytics.tracking.AnalyticsDispatcher
import analytics.tracking.EventAttributeStore
import app.base.getStringForLocale
import app.resources3.StringResourceIds
import app.util.DateUtils
import ir.welvotra.android.analytics.model.AnalyticMethodType
import ir.welvotra.android.analytics.model.AnalyticServiceType
import ir.welvotra.android.core.json.Json
import message.ActionModel

object AnalyticsHelper {

    // Maps the action's type code to its analytics service type
    fun ActionModel.toServiceType(): AnalyticServiceType? {
        // Types 0 to 6 each map to one service type; any other code returns null, so sendEvent
        // leaves TypeName and TypeCode out.
        return when (type) {
            0 -> AnalyticServiceType.CATEGORY
            1 -> AnalyticServiceType.OLD_HYBRID
            2 -> AnalyticServiceType.NATIVE
            3 -> AnalyticServiceType.OBNETO_STAND_ALON
            4 -> AnalyticServiceType.HYBRID
            5 -> AnalyticServiceType.OBNETO
            6 -> AnalyticServiceType.IN_APP_BROWSER
            else -> null
        }
    }

    fun ActionModel.getActionName(): String {
        return try {
            // Types 1 and 4 cast the acnm entry of the parsed extraData to String, so a null map
            // or missing key throws and the catch below yields an empty name; type 6 falls back to
            // an empty string on its own.
            val result = when (type) {
                0, 2, 3, 5 -> title.orEmpty()
                1, 4 -> Json.parseMap(extraData)?.get("acnm") as String
                6 -> Json.parseMap(extraData)?.get("in_app_url")?.toString() ?: ""
                else -> ""
            }
            result
        } catch (ex: Exception) {
            ""
        }
    }

    // Maps a sidebar item position to its menu id and title resource
    fun getMenuItem(menuId: Int): Pair<Int?, Int?> {
        // Positions 2 and 3 have no entry and return (null, null); for example, position 0 gives
        // id -16 with the transactions list title.
        return when (menuId) {
            0 -> Pair(-16, StringResourceIds.ap_sidebar_transactions_list)
            1 -> Pair(-17, StringResourceIds.ap_sidebar_message_box)
            4 -> Pair(-20, StringResourceIds.ap_sidebar_card_management)
            5 -> Pair(122, StringResourceIds.ap_sidebar_passengers_management)
            6 -> Pair(-22, StringResourceIds.ap_sidebar_settings)
            7 -> Pair(-23, StringResourceIds.ap_general_info)
            8 -> Pair(-24, StringResourceIds.ap_sidebar_aboutUs)
            9 -> Pair(-25, StringResourceIds.ap_general_support)
            10 -> Pair(-26, StringResourceIds.ap_sidebar_logout)
            else -> Pair(null, null)
        }
    }

    fun registerTags() {
        // Reads the four attribute keys that the send methods use from the "ss" scope and discards
        // the results.
        EventAttributeStore.getAttribute("ss", "Method")
        EventAttributeStore.getAttribute("ss", "Referrer")
        EventAttributeStore.getAttribute("ss", "ServiceBadgeType")
        EventAttributeStore.getAttribute("ss", "ServiceBadgeText")
    }

    fun logMethod(method: AnalyticMethodType) {
        storeMethod(method)
    }

    fun storeMethod(method: AnalyticMethodType, data: String? = null) {
        analytics.tracking.EventAttributeStore.setAttribute("ss", "Method", method)
        // A null data leaves the earlier referrer in place, so it can carry over into the next
        // send.
        if (data != null)
            analytics.tracking.EventAttributeStore.setAttribute("ss", "Referrer", data)
    }

    fun storeWebViewMethod(type: String?) {
        storeMethod(AnalyticMethodType.WEB_VIEW, type)
    }

    fun sendNativeEvent(menuId: Int, cardDesignId: Int, cardSkinId: String?) {
        // A null title, as for positions 2 and 3, is sent as an empty name, which sendEvent then
        // leaves out.
        val (nativeMenuId, nativeMenuTitle) = getMenuItem(menuId)

        val method = EventAttributeStore.getAttribute("ss", "Method") as AnalyticMethodType?
        val refer = EventAttributeStore.getAttribute("ss", "Referrer") as String?

        sendEvent(
            nativeMenuId,
            if (nativeMenuTitle != null) getStringForLocale(nativeMenuTitle) else "",
            method,
            refer,
            cardDesignId,
            cardSkinId,
            AnalyticServiceType.NATIVE
        )
    }

    fun sendActionEvent(action: ActionModel, cardDesignId: Int, cardSkinId: String?) {
        // Actions that carry a drawer id send no event at all.
        if (action.drawerId != null)
            return

        val method = EventAttributeStore.getAttribute("ss", "Method") as AnalyticMethodType?
        val refer = EventAttributeStore.getAttribute("ss", "Referrer") as String?

        val badgeType = EventAttributeStore.getAttribute("ss", "ServiceBadgeType") as String?

        val badgeText = EventAttributeStore.getAttribute("ss", "ServiceBadgeText") as String?

        sendEvent(
            action.menuId,
            action.getActionName(),
            method,
            refer,
            cardDesignId,
            cardSkinId,
            action.toServiceType(),
            badgeType,
            badgeText,
        )
    }

    fun sendServiceEvent(
        id: Int?,
        name: String?,
        method: AnalyticMethodType?,
        refer: String?,
        cardDesignId: Int?,
        cardSkinId: String?,
        serviceType: AnalyticServiceType?
    ) {
        sendEvent(
            id,
            name,
            method,
            refer,
            cardDesignId,
            cardSkinId,
            serviceType,
        )
    }

    fun sendEvent(
        id: Int?,
        name: String? = null,
        method: AnalyticMethodType? = null,
        refer: String? = null,
        cardDesignId: Int?,
        cardSkinId: String?,
        serviceType: AnalyticServiceType? = null,
        badgeType: String? = null,
        badgeText: String? = null,
    ) {
        val b = Bundle()
        // The id goes out twice as a string, so 122 becomes Categoryid "122" and ServiceID "122".
        id?.let {
            b.putString("Categoryid", it.toString())
            b.putString("ServiceID", it.toString())
        }
        // Blank names, such as the empty string getActionName returns on failure, add neither name
        // key.
        if (name != null && name.isNotBlank()) {
            b.putString("Categoryname", name)
            b.putString("ServiceName", name)
        }
        cardDesignId?.let { b.putInt("DesignTheme", it) }
        cardSkinId?.let { b.putString("DesignType", it) }
        method?.let { b.putString("Method", it.productName) }
        refer?.let { b.putString("Referrer", it) }
        serviceType?.let {
            b.putString("TypeName", it.typeName)
            b.putString("TypeCode", it.typeCode)
        }
        badgeType?.let { b.putString("ServiceBadgeType", it) }
        badgeText?.let { b.putString("ServiceBadgeText", it) }
        AnalyticsDispatcher.trackEvent("ss", b)

        registerTags()

        AnalyticsDispatcher.setUserProperty(
            "servicelastseen",
            DateUtils.parseNow()
        )
    }
}
