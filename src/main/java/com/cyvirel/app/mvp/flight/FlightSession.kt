package com.cyvirel.app.mvp.flight

/**
 * The older flight search form's session: whether the form still shows its default (untouched)
 * values, and the back end's server data of the search, sent along in the list page's log.
 */
class FlightSession private constructor() {
    private var isDefault = false
    private var serverData: String = ""

    fun markDefault() {
        isDefault = true
    }

    fun markChanged() {
        isDefault = false
    }

    fun isDefault(): Boolean = isDefault

    fun serverData(): String = serverData

    fun updateServerData(data: String?) {
        serverData = data ?: ""
    }

    companion object {
        private val instance = FlightSession()

        @JvmStatic
        fun getInstance(): FlightSession = instance
    }
}
