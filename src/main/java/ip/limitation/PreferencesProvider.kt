/*
 * Supplies the SettingsStore that IpLimitationDialog obtains through the service locator.
 */
package ip.limitation

import di.module.SettingsStore

interface PreferencesProvider {
    fun getPreferences(): SettingsStore
}
