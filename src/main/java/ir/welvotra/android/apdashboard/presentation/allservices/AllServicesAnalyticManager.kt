/*
 * Sends analytics events for the all-services screen: opening or closing it, search queries,
 * search outcomes and shortcut clicks. logSearch caches the query in AnalyticParamCache;
 * logSearchResult takes it out and logs a success event; clearSearch discards it. So a success
 * event fires only after logSearch, and at most once per cached query.
 */
package ir.welvotra.android.apdashboard.presentation.allservices

import android.os.Bundle

import analytics.AnalyticsLogger

import analyticcache.AnalyticParamCache

import ir.welvotra.android.apdashboard.domain.model.ServiceData

import textutils.TextNormalizer

object AllServicesAnalyticManager {

    enum class ViewAction {
        OPEN, CLOSE
    }

    fun logOpenClose(isOpen: Boolean) {
        val params = Bundle().apply {
            val v = if (isOpen) ViewAction.OPEN else ViewAction.CLOSE
            putString("OpenCloseAction", v.name)
        }
        AnalyticsLogger.getInstance().logEvent("ND_CSBA", params)
    }

    fun logSearch(query: String) {
        val params = Bundle().apply {
            // Keep the query so a later service selection can report it as a successful search
            AnalyticParamCache.put("ND_SDSS", "Content", query)
            putString("Content", query)
            // The search event itself always reports false; success is sent separately under
            // ND_SDSS once a service is chosen.
            putBoolean("IsSearchSucceed", false)
        }
        AnalyticsLogger.getInstance().logEvent("ND_SD", params)
    }

    fun clearSearch() {
        AnalyticParamCache.remove("ND_SDSS", "Content")
    }

    fun logSearchResult(item: ServiceData?): Unit? {
        val params = Bundle()
        // Removing consumes the query, so a second selection logs nothing; with nothing cached
        // this returns null.
        val text = AnalyticParamCache.remove("ND_SDSS", "Content") as String?
        return text?.let {
            if (it.isNotBlank()) {
                params.putString("Content", it)
                params.putBoolean("IsSearchSucceed", true)
                // For example "  Bill " becomes "bill" before normalization.
                val tag = TextNormalizer.normalize(it.trim().lowercase())
                // The first tag containing the query, ignoring case, is reported; with no match or
                // a null item, MatchedKeyword is left out but the event still logs.
                item?.searchTags?.find { s -> s.contains(tag, ignoreCase = true) }?.apply {
                    params.putString("MatchedKeyword", this)
                }
                AnalyticsLogger.getInstance().logEvent("ND_SDSS", params)
            }
        }
    }

    fun logShortcutClick(tag: AllServicesFragment.Tag?) {
        val params = Bundle().apply {
            // A null tag still logs ND_CSS, with an empty bundle.
            tag?.apply {
                putString("ShortcutId", tag.id.toString())
                putString("ShortcutName", tag.name)
            }
        }
        AnalyticsLogger.getInstance().logEvent("ND_CSS", params)
    }
}
