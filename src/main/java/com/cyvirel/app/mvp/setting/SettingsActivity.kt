/*
 * Shows the settings screen. Before applying the theme it picks a color scheme, unless the caller
 * says one is already set. Back closes the screen when no fragments are stacked, and layout
 * direction and screen state are reapplied on restore and resume.
 */
package com.cyvirel.app.mvp.setting

import android.os.Bundle
import android.view.View
import designconfig.DesignConfig
import com.dorlerio.aspardproject.app.R
import ui.theme.ThemeController
import javax.inject.Inject

class SettingsActivity : BaseSettingsActivity() {

    @Inject
    lateinit var themeManager: ThemeController

    @Inject
    lateinit var designConfig: DesignConfig

    override fun handleBack() {
        // With fragments on the back stack, the base class handles the press; otherwise the screen
        // closes.
        if (supportFragmentManager.backStackEntryCount != 0) {
            super.handleBack()
        } else {
            finishScreen()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        // When the caller has not set the theme, V2 designs use scheme 1 for DARK mode and 0
        // otherwise, and other versions always get 1. The extra is then removed, so this intent
        // object no longer carries it.
        val hasSetTheme = intent?.getBooleanExtra("hasSetTheme", false) ?: false
        intent?.removeExtra("hasSetTheme")
        if (!hasSetTheme) {
            if (designConfig.getDesignVersion() == "V2") {
                themeManager.setColorScheme(if (designConfig.getThemeMode() == "DARK") 1 else 0)
            } else {
                themeManager.setColorScheme(1)
            }
        }
        themeManager.setTheme(this, -1)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        window.decorView.layoutDirection = if (getLanguageManager().isRtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
    }

    override fun onResume() {
        super.onResume()
        updateScreenState(true)
    }

    companion object
}
