// Stand-in for the WebEngage Android SDK's logger (see WebEngage.kt): writes to the Android log.
package com.webengage.sdk.android

import android.util.Log

object Logger {
    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
