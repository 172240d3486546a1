/*
 * Hosts the settings screen. On create it applies the theme and inflates activity_setting, and
 * after state restore it sets the window's layout direction from the language manager's RTL flag.
 */
package ir.welvotra.android.dashboard.presentation.setting

import android.os.Bundle
import android.view.View

import androidx.annotation.Keep
import javax.inject.Inject
import com.dorlerio.aspardproject.app.R
import ui.theme.ThemeController

@Keep
class SettingActivity : SettingActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The theme must be set before setContentView, or the inflated views would not pick it up.
        themeManager.setTheme(this, -1)
        setContentView(R.layout.activity_setting)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // This runs only when saved state is restored, so a fresh launch keeps the default
        // direction.
        window.decorView.layoutDirection = if (languageManager.isRtl)
            View.LAYOUT_DIRECTION_RTL
        else
            View.LAYOUT_DIRECTION_LTR
    }
}
