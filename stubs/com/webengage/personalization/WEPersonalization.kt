// Stand-in for the WebEngage personalization SDK (com.webengage:android-personalization), which
// no registry here serves. Keeps the placeholder callbacks the app registers; with no campaign
// server, no campaign is ever delivered to them.
package com.webengage.personalization

import app.callback2.ResultCallback

class WEPersonalization private constructor() {

    @Volatile
    var initialized: Boolean = false
        private set

    private val placeholderCallbacks = java.util.concurrent.ConcurrentHashMap<String, ResultCallback>()

    fun init() {
        initialized = true
    }

    fun registerWEPlaceholderCallback(targetViewId: String, callback: ResultCallback) {
        placeholderCallbacks[targetViewId] = callback
    }

    fun unregisterWEPlaceholderCallback(targetViewId: String) {
        placeholderCallbacks.remove(targetViewId)
    }

    fun hasPlaceholderCallback(targetViewId: String): Boolean = placeholderCallbacks.containsKey(targetViewId)

    companion object {
        private val instance = WEPersonalization()

        @JvmStatic
        fun get(): WEPersonalization = instance
    }
}
