package ir.welvotra.android.appayment.card

import android.content.Context
import callback.Command
import app.locator.ServiceLocator
import di.module.SettingsStore

class ShaparakBinsUpdater(private val context: Context) : Command {

    interface CardBinsDependencies {
        fun getPreferences(): SettingsStore
        fun getCardManager(): CardManager2
    }

    override fun run() {
        val module = ServiceLocator.get(context, CardBinsDependencies::class.java)
        val pref = module.getPreferences()
        val cardManagerConfig = module.getCardManager()

        // The flag is cleared before the refresh starts, so a later run does not refresh
        // again until the flag is set.
        if (pref.getBoolean("prefShaparakHubBinsChanged", false)) {
            pref.putBoolean2("prefShaparakHubBinsChanged", false)
            cardManagerConfig.setBinsChanged(true)
            cardManagerConfig.refreshBins(context, null)
        }
    }

}
