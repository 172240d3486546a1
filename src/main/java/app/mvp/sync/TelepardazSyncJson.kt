/*
 * Parses JSON text into TelepardazSyncData. Any exception is sent to both AppLogger and Logger2,
 * and the function then returns null instead of throwing.
 */
package app.mvp.sync

import app.logging.AppLogger
import app.lifecycle.Logger2
import com.cyvirel.app.mvp.micropayment.TelepardazSyncData
import ir.welvotra.android.core.json.Json

fun parseTelepardazSyncData(text: String): TelepardazSyncData? {
    return try{
        Json.fromJsonString(text, TelepardazSyncData::class.java) as TelepardazSyncData?
    }catch (ex: Exception){
        AppLogger.logException(ex)
        Logger2.logException(ex)
        null
    }
}
