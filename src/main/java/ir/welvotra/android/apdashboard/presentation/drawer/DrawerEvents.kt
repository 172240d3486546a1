package ir.welvotra.android.apdashboard.presentation.drawer

import android.content.Context
import ir.welvotra.android.analytics.model.AnalyticMethodType
import ir.welvotra.android.analytics.model.AnalyticServiceType
import ir.welvotra.android.apdashboard.domain.model.LookAndFeelVersion
import ir.welvotra.android.dashboard.core.DashboardAnalytics

/** The drawer's analytics events, sent as the app's dashboard sends them. */
object DrawerEvents {

    fun onItemClicked(context: Context, title: String, id: Int) {
        DashboardAnalytics.trackServiceOpenedSimple(
            serviceId = id,
            serviceName = title,
            method = AnalyticMethodType.DRAWER_SIDEBAR,
            referrer = "SidebarItem",
            serviceType = AnalyticServiceType.NATIVE,
            isNew = false
        )
    }

    fun onThemeChanged(isDarkMode: Boolean) = DashboardAnalytics.trackDarkModeToggled(isDarkMode)

    /** The user went back to the old design (changed setting 0: the design). */
    fun onOldDesignSelected() =
        DashboardAnalytics.trackDesignSwitched(LookAndFeelVersion.V1.name, "", 0, null, 0)
}
