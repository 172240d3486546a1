/*
 * Contract for anything that supplies a SettingsStore through getItemState().
 */
package app.ralrivan

import di.module.SettingsStore

interface CardItemProvider {
    fun getItemState(): SettingsStore
}
