package ir.welvotra.android.apdashboard.presentation.tracking

import ir.welvotra.android.analytics.model.AnalyticMethodType
import ir.welvotra.android.analytics.model.AnalyticServiceType
import ir.welvotra.android.apdashboard.presentation.home.NavigationTab
import ir.welvotra.android.dashboard.core.DashboardAnalytics

/** Reports a tap on a bottom-bar tab as an opened entry with the tab's fixed negative id. */
object NavigationTracker {

    fun trackTab(tab: NavigationTab) {
        DashboardAnalytics.trackServiceOpenedSimple(
            serviceId = tab.id,
            serviceName = tab.tabName,
            method = AnalyticMethodType.HOME_BOTTOM_NAVIGATION,
            referrer = null,
            serviceType = AnalyticServiceType.NATIVE,
            isNew = false
        )
    }
}
