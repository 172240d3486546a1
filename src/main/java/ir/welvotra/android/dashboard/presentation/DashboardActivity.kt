/*
 * Hosts the dashboard and manages the all-services fragment in its container. onCreate pushes the
 * stored dark or light choice into the theme manager before inflating the layout. showFragment and
 * handleBack share the tag "tag_all_services", both do nothing once the fragment manager has saved
 * state, and both log exceptions rather than rethrow them. A replacement made with a sync id is
 * put on the back stack, so handleBack pops it; one made without a sync id is removed by tag
 * instead.
 */
package ir.welvotra.android.dashboard.presentation

import android.os.Bundle
import android.view.View
import ui.theme2.AccentColor
import app.allservices.AllServicesFragment2 as AllServicesFragment
import app.config5.ConfigStore
import app.ui.extensions.resolveColor
import ir.welvotra.android.core.i18n.LocalizedActivity
import app.logging.AppLogger
import com.dorlerio.aspardproject.app.R.anim as AnimRes
import app.resources5.LayoutRes
import app.resources5.ThemeAttributeIds
import app.resources5.ViewIds
import ui.theme.ThemeController

class DashboardActivity : DashboardActivityBase() {

    /**
     * Must be assigned before onCreate runs, since applyAppearance reads it there; reading it
     * earlier throws.
     */
    lateinit var appearanceService: ConfigStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme must be set before setContentView so the inflated views pick up its
        // attributes.
        applyAppearance()
        setContentView(LayoutRes.activity_dashboard)
    }

    override fun onResume() {
        super.onResume()
        AccentColor.INSTANCE.resetColor()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Reapplies the layout direction from the language manager after restoration,
        // right-to-left when isRtl is true.
        window.decorView.layoutDirection =
            if (languageManager.isRtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
    }

    override fun getStatusBarConfig(): LocalizedActivity.StatusBarConfig {
        return LocalizedActivity.StatusBarConfig(
            lightIcon = themeManager.isDarkTheme(),
            color = resolveColor(ThemeAttributeIds.windowBackground),
        )
    }

    fun handleBack() {
        try {
            // Fragment transactions committed after state is saved would throw, so the whole step
            // is skipped.
            if (!supportFragmentManager.isStateSaved) {

                if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStack()
                } else {
                    // With an empty back stack the fragment was added without one, so it is
                    // removed by tag using pop animations; if no fragment has the tag, nothing
                    // happens.
                    supportFragmentManager.findFragmentByTag("tag_all_services")?.also {
                        supportFragmentManager
                            .beginTransaction()
                            .setCustomAnimations(
                                AnimRes.slide_pop_enter,
                                AnimRes.slide_pop_exit,
                                0,
                                0
                            )
                            .remove(it)
                            .commit()
                    }
                }

            }
        } catch (e: java.lang.Exception) {
            AppLogger.logException(e)
        }
    }

    fun applyAppearance() {
        val isDark = appearanceService.getFlags().isOptionD
        // The theme manager takes the scheme as 1 for dark and 0 for light
        val scheme = if (isDark) {
            1
        } else {
            0
        }
        themeManager.setColorScheme(scheme)
        themeManager.setTheme(this, -1)
    }

    fun showFragment(syncId: String? = null, searchIsOpen: Boolean? = null) {
        try {
            if (supportFragmentManager.isStateSaved) {
                return
            }
            val transaction = supportFragmentManager.beginTransaction()
            // Only back-stacked replacements get a pop-exit animation, which plays when handleBack
            // pops them.
            if (syncId != null) transaction.setCustomAnimations(
                AnimRes.slide_enter,
                AnimRes.slide_exit,
                0,
                AnimRes.slide_pop_exit
            )
            else transaction.setCustomAnimations(AnimRes.slide_enter, AnimRes.slide_exit, 0, 0)
            transaction.replace(
                ViewIds.fragment_container,
                AllServicesFragment.newInstance(syncId, searchIsOpen),
                "tag_all_services"
            )
            if (syncId != null) transaction.addToBackStack(null)
            transaction.commit()
        } catch (e: Exception) {
            AppLogger.logException(e)
        }

    }

    companion object
}
