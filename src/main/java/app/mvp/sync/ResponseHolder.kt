package app.mvp.sync

import di.module.SettingsStore

/**
 * Entry point that the app component implements: hands out the settings store the micro-payment
 * analytics read through ServiceLocator.
 */
interface ResponseHolder {
    val response: SettingsStore
}
