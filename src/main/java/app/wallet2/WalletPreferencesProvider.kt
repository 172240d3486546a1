/*
 * Declares the ServiceLocator service that supplies WalletPreferences with its SettingsStore.
 */
package app.wallet2

import di.module.SettingsStore

interface WalletPreferencesProvider {
    fun getPreferences(): SettingsStore
}
