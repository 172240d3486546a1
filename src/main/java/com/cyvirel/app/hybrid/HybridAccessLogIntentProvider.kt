/*
 * Supplies an intent that opens the hybrid screen for sp_accesslogs with help id 0.
 */
package com.cyvirel.app.hybrid

import android.content.Context
import android.content.Intent
import app.intent2.IntentProvider

class HybridAccessLogIntentProvider(private val context: Context) : IntentProvider {
    override fun getIntent(): Intent {
        return HybridFragment.HybridArgsBuilder()
            .setHelpId(0)
            .setActivityName("sp_accesslogs")
            .createIntent(context).apply {
                // Assigning flags overwrites any set earlier, and NEW_TASK lets a non-activity
                // context start the intent.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
    }
}
