package core

import app.base.LanguageManager
import com.cyvirel.app.App

/**
 * The older screens' way to the app's context-wide state from code that holds no context: the
 * app's language manager.
 */
class AppContextProvider private constructor() {

    fun lang(): LanguageManager = App.lang()

    companion object {
        private val instance = AppContextProvider()

        @JvmStatic
        fun getInstance(): AppContextProvider = instance
    }
}
