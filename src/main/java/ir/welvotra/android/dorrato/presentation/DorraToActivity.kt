/*
 * Hosts the charge screen. On creation it applies a theme and inflates the charge layout, then
 * reports the mobile number screen and the last seen service name to analytics.
 */
package ir.welvotra.android.dorrato.presentation

import android.os.Bundle
import analytics.charge.ChargeAnalytics
import com.dorlerio.aspardproject.app.R
import javax.inject.Inject
import ui.theme.ThemeController
import dagger.hilt.android.AndroidEntryPoint as d

@d
class DorraToActivity : BaseHiltActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeManager.setTheme(this, -3)
        setContentView(R.layout.activity_sim_charge)
        ChargeAnalytics.sendMobileNumberScreen()
        val businessTitle = getString(R.string.ap_sim_charge_business_title)
        // The value is the localized business title, so it differs with the app's language.
        ChargeAnalytics.setUserProperty("servicelastseenname", businessTitle)
        ChargeAnalytics.logMobileNumberScreen()
    }

    companion object
}
