/*
 * Static helpers that build Android Bundles of event parameters and pass them to
 * AnalyticsDispatcher under fixed event names, or set user properties on it. Network logging
 * gathers Wi-Fi, mobile data and roaming flags from NetworkUtils and the active NetworkInfo from
 * ConnectivityManager, packs them with buildNetworkBundle and tracks one event; logSessionStart
 * runs it after syncing user profiles. Banner click and show events share buildBannerBundle and
 * are tagged as product and internal event types. No state is kept between calls: every method
 * builds a fresh Bundle, and those marked @JvmStatic can be called as static methods from Java.
 */
package app.analytics2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import analytics.tracking.AnalyticsDispatcher
import app.util2.NetworkUtils
import ir.welvotra.android.analytics.model.AnalyticEventType
import ip.restriction.ApiVersion
import banner.Banner
import java.util.Date

abstract class AnalyticsEvents {
    companion object {

        fun buildNetworkBundle(
            context: Context,
            wifiConnected: Boolean,
            dataConnected: Boolean,
            roamingConnected: Boolean,
            activeNetworkInfo: NetworkInfo?
        ): Bundle {
            val b = Bundle()
            b.putBoolean("WIFI_IS_CONNECTED", wifiConnected)
            b.putBoolean("DATA_IS_CONNECTED", dataConnected)
            b.putBoolean("ROAMING_IS_CONNECTED", roamingConnected)
            // DATE_TIME holds the moment the bundle is built, stored as a serializable Date.
            b.putSerializable("DATE_TIME", Date())
            // With no active network, only the three booleans and the date are sent, and every
            // network detail key is skipped.
            activeNetworkInfo?.let {
                val info = it.extraInfo
                // EXTRA_INFO is written only when extraInfo is non-null; on Wi-Fi it becomes the
                // SSID from WifiManager, and only if this network reports connected, otherwise the
                // raw extraInfo string is used.
                if (info != null) {
                    if (NetworkUtils.isWifiConnected(context)) {
                        if (it.isConnected) {
                            b.putString(
                                "EXTRA_INFO",
                                (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo.ssid
                            )
                        }
                    } else {
                        b.putString("EXTRA_INFO", info)
                    }
                }
                b.putString("CONNECTION_STATE", it.detailedState.toString())

                it.typeName?.let {
                    b.putString("NETWORK_TYPE", it)
                }
                // A null or blank subtype name leaves SUB_NETWORK_TYPE out of the bundle.
                if (it.subtypeName != null && it.subtypeName.isNotBlank())
                    b.putString("SUB_NETWORK_TYPE", it.subtypeName)
            }
            return b
        }

        /**
         * Builds the parameters shared by banner click and show events; only the id and link vary,
         * and the other four values are fixed.
         */
        fun buildBannerBundle(banner: Banner): Bundle {
            val b = Bundle()
            b.putString("BannerID", banner.id.toString())
            b.putString("BannerLink", banner.link)
            b.putString("BannerSource", "Sync")
            b.putString("ScrollType", "Single")
            b.putString("DesignType", ApiVersion.Version1.value)
            b.putString("Banner_Status", "Static")
            return b
        }

        fun logNetworkState(context: Context) {
            // A failing system-service lookup is treated as no active network, so the event is
            // still sent with the boolean flags.
            val activeNetwork: NetworkInfo? = try {
                (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
            } catch (ex: Exception) {
                null
            }

            val wifiConnected = NetworkUtils.isWifiConnected(context)
            val dataIsConnected = NetworkUtils.isMobileDataAvailable(context)
            val roamingIsConnected = NetworkUtils.isRoaming(context)
            val b = buildNetworkBundle(
                context,
                wifiConnected,
                dataIsConnected,
                roamingIsConnected,
                activeNetwork
            )
            AnalyticsDispatcher.trackEvent("ICS_OA", b)
        }

        @JvmStatic
        fun logBannerClick(banner: Banner) {
            val b = buildBannerBundle(banner)
            AnalyticsDispatcher.trackEvent(
                "HPB_Click",
                b,
                AnalyticEventType.PRODUCT,
                AnalyticEventType.INTERNAL
            )
        }

        @JvmStatic
        fun logBannerShow(banner: Banner) {
            val b = buildBannerBundle(banner)
            AnalyticsDispatcher.trackEvent(
                "HPB_Show",
                b,
                AnalyticEventType.PRODUCT,
                AnalyticEventType.INTERNAL
            )
        }

        /**
         * Null arguments are left out of the bundle, and the event is sent even when both are
         * null.
         */
        fun logAppInfo(distributionCode: String?, version: String?) {
            val b = Bundle()
            distributionCode?.let { b.putString("DistributionCode", it) }
            version?.let { b.putString("Version", it) }
            AnalyticsDispatcher.trackEvent("Ai", b)
        }

        @JvmStatic
        fun logSessionStart(context: Context) {
            AnalyticsDispatcher.syncUserProfiles()
            logNetworkState(context)
        }

        @JvmStatic
        fun logBackgroundMode() {
            AnalyticsDispatcher.trackEvent("BM", Bundle())
        }

        @JvmStatic
        fun logHomeShown() {
            AnalyticsDispatcher.trackScreen("SN_Home")

            // Records home as the last seen service under the servicelastseenname user property.
            putServiceLastSeen("servicelastseenname", "home")
        }

        fun logUserSurvey(id: Int?) {
            // Only the exact id 6609 sends the event; a null or any other id sends nothing.
            if (id != null && id == 6609)
                AnalyticsDispatcher.trackEvent("U_S", Bundle())
        }

        @JvmStatic
        fun logSplash(duration: Int) {
            val b = Bundle()
            // The duration is stored under the key ID.
            b.putInt("ID", duration)
            AnalyticsDispatcher.trackEvent("SP", b)
        }

        @JvmStatic
        fun logRepeatableTransactions(size: Int?, lastDate: Date?) {
            // Any exception while building or tracking is caught and dropped, so callers never see
            // a failure from this call.
            try {
                val b = Bundle()
                size?.let { b.putInt("NumberOfRepeatableTransactions", it) }
                lastDate?.let { b.putSerializable("LastTransactionDate", it) }
                AnalyticsDispatcher.trackEvent("M_SRME", b)
            } catch (ex: Exception) {
            }
        }

        /**
         * A sub menu opened from an action; a null menu id sends the event without "ID".
         */
        @JvmStatic
        fun logMenuOpened(menuId: Int?) {
            val b = Bundle()
            menuId?.let { b.putInt("ID", it) }
            AnalyticsDispatcher.trackEvent("M_SM", b)
        }

        @JvmStatic
        fun logSwipe() {
            AnalyticsDispatcher.trackEvent("M_SWIP", Bundle())
        }

        @JvmStatic
        fun logSettingsShown() {
            AnalyticsDispatcher.trackEvent("ST_S", Bundle())
        }

        @JvmStatic
        fun logTransferCheck() {
            AnalyticsDispatcher.trackEvent("TF_CT", Bundle())
        }

        @JvmStatic
        fun putServiceLastSeen(serviceNameKey: String, serviceName: String?) {
            // A null name sets nothing, leaving whatever value the property had before.
            if (serviceName != null)
                AnalyticsDispatcher.setUserProperty(serviceNameKey, serviceName)
        }

        @JvmStatic
        fun putOperator(operator: Int) {
            AnalyticsDispatcher.setUserProperty("operator", operator)
        }
    }
}
