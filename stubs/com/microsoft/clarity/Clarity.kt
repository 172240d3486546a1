// Stand-in for Microsoft Clarity's Android SDK (com.microsoft.clarity:clarity), which no registry
// here serves. Only the members the app calls; no session is recorded or sent: it keeps the
// project id, the custom user id and whether recording is paused.
package com.microsoft.clarity

import android.content.Context
import com.microsoft.clarity.models.LogLevel

class ClarityConfig @JvmOverloads constructor(
    val projectId: String,
    val userId: String? = null,
    val logLevel: LogLevel = LogLevel.None
)

object Clarity {

    @Volatile
    var config: ClarityConfig? = null
        private set

    @Volatile
    var customUserId: String? = null
        private set

    @Volatile
    var paused: Boolean = false
        private set

    @JvmStatic
    fun initialize(context: Context, config: ClarityConfig): Boolean {
        this.config = config
        return true
    }

    @JvmStatic
    fun setCustomUserId(customUserId: String): Boolean {
        if (customUserId.isBlank()) return false
        this.customUserId = customUserId
        return true
    }

    @JvmStatic
    fun pause(): Boolean {
        paused = true
        return true
    }

    @JvmStatic
    fun resume(): Boolean {
        paused = false
        return true
    }
}
