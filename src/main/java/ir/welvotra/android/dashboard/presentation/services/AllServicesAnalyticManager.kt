/*
 * Sends analytics events for the all-services screen through `AnalyticsTracker`. A search query is
 * kept in `AnalyticsParamStore` under `ND_SDSS`/`Content` by `trackSearch`. `trackMatchedKeyword`
 * reads it back when a service is chosen, and `clearSearch` drops it. Because of this shared key,
 * a successful-search event can only be sent after `trackSearch` has stored a query.
 */
package ir.welvotra.android.dashboard.presentation.services

import android.os.Bundle
import bm.KeyboardCharacters
import dd.AnalyticsParamStore
import dd.AnalyticsTracker
import ir.welvotra.android.dashboard.domain.model.ServiceData

object AllServicesAnalyticManager {

    enum class ViewAction {
        OPEN, CLOSE
    }

    fun trackOpenClose(isOpen: Boolean) {
        val args = Bundle()
        args.putString("OpenCloseAction", if (isOpen) ViewAction.OPEN.name else ViewAction.CLOSE.name)
        AnalyticsTracker.track(
            "ND_CSBA",
            args
        )
    }

    fun trackSearch(query: String) {
        val args = Bundle()
        AnalyticsParamStore.put(
            "ND_SDSS",
            "Content",
            query
        )
        args.putString("Content", query)
        // The search is reported as unsuccessful at first; success is sent separately by
        // `trackMatchedKeyword`.
        args.putBoolean("IsSearchSucceed", false)
        AnalyticsTracker.track(
            "ND_SD",
            args
        )
    }

    // Reports the stored search query together with the first keyword of the chosen service that matches it
    fun trackMatchedKeyword(serviceData: ServiceData?): Unit? {
        val args = Bundle()
        val s = AnalyticsParamStore.remove(
            "ND_SDSS",
            "Content"
        ) as String?

        return s?.let {
            // A null value returns null and a blank one returns Unit; in both cases no event is
            // sent.
            if (it.isNotBlank()) {

                args.putString("Content", it)
                args.putBoolean("IsSearchSucceed", true)

                // For example, " Bill " becomes "bill" before normalizing. It then matches a
                // keyword such as "Bill payment" regardless of case, and the first matching
                // keyword wins.
                val keyboardCharacter = KeyboardCharacters
                    .normalize(it.trim().lowercase())

                val matchKeyword =
                    serviceData?.keywords?.firstOrNull {
                        it.contains(keyboardCharacter, ignoreCase = true)
                    }

                // `MatchedKeyword` is left out when serviceData is null, it has no keywords or
                // none of them match.
                matchKeyword?.let {
                    args.putString("MatchedKeyword", matchKeyword)
                }

                AnalyticsTracker.track(
                    "ND_SDSS",
                    args
                )

            }
        }
    }

    fun trackShortcutClick(tag: AllServicesFragment.ShortcutItem?) {
        val args = Bundle()
        // A null tag still sends `ND_CSS`, but with an empty bundle.
        tag?.let {
            args.putString("ShortcutId", tag.id.toString())
            args.putString("ShortcutName", tag.name)
        }
        AnalyticsTracker.track(
            "ND_CSS",
            args
        )
    }

    fun clearSearch() {
        AnalyticsParamStore.remove(
            "ND_SDSS",
            "Content"
        )
    }
}
