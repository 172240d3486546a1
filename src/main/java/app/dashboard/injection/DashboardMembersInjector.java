/*
 * Declares one call that fills the injectable members of a given DashboardActivity.
 */
package app.dashboard.injection;

import ir.welvotra.android.dashboard.presentation.DashboardActivity;

public interface DashboardMembersInjector {
    void injectMembers(DashboardActivity instance);
}
