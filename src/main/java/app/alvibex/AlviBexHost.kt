/*
 * Declares a host that exposes a SettingsStore under the name cardStore.
 */
package app.alvibex

import di.module.SettingsStore

interface AlviBexHost {
    val cardStore: SettingsStore
}
