package com.cyvirel.app.mvp.card

import app.di.PaymentApplication
import app.alvibex.AlviBexHost
import app.locator.ServiceLocator

/**
 * Stores the Shaparak card key and the URL used to get it.
 */
abstract class ShaparakPrefs {
    companion object {
        /**
         * The store is resolved on first access, so the application and AlviBexHost must be
         * available by then.
         */
        private val prefs by lazy {
            val application = PaymentApplication.getInstance()
            val container = ServiceLocator.get(application, AlviBexHost::class.java)
            container.cardStore
        }

        fun getShaparakKey(): String? = prefs.getString("prefCardShaparakKey")

        /**
         * The key and its URL live under separate preference names; each setter overwrites its
         * value.
         */
        fun setShaparakKey(key: String) {
            prefs.putString2("prefCardShaparakKey", key)
        }

        fun getGetKeyUrl(): String? = prefs.getString("prefCardShaparakGetKeyUrl")

        fun setGetKeyUrl(key: String) {
            prefs.putString2("prefCardShaparakGetKeyUrl", key)
        }
    }
}
