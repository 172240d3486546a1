/*
 * Maps a push payload into an ActionModel. It reads "typ" at the top level and ids, name and URL
 * from the nested "data" map. Payloads missing the fields their command type needs are rejected
 * with null. The leftover data entries are packed into a JSON extras string.
 */
package app.push.mapper

import app.base.LanguageManager
import app.base.isPersian
import app.lifecycle.Logger2
import app.maps.MapRepository
import ir.welvotra.android.core.json.Json
import message.ActionModel
import java.io.Serializable

class PushPayloadMapper(
    val languageManager: LanguageManager,
) : MapRepository {
    /**
     * Maps a push payload to an action model, or returns null when required fields are missing.
     *
     * @param payload the push notification data
     */
    override suspend fun saveAll(payload: Map<*, *>): ActionModel? {
        val cmdType: Int? = payload["typ"]?.toString()?.toIntOrNull()

        val dataMap = payload["data"] as? Map<*, *> ?: return null

        val menuId: Int? = dataMap["mid"]?.toString()?.toIntOrNull()
        val drawerId: Int? = dataMap["did"]?.toString()?.toIntOrNull()
        val actionId: Int? = dataMap["aid"]?.toString()?.toIntOrNull()
        val acnm: String? = dataMap["acnm"]?.toString()
        val extraUrl: String? = dataMap["eu"]?.toString()
        // The Persian language setting picks "nm"; any other language picks "nmEn"; a missing
        // value becomes "".
        val name: String = if (languageManager.isPersian()) dataMap["nm"]?.toString() ?: ""
        else dataMap["nmEn"]?.toString() ?: ""

        if (cmdType == null) {
            return null
        }

        // Type 2 needs at least one of mid, did or aid; types 1 and 4 need mid or a non-empty
        // acnm; type 6 needs mid; type 7 needs a non-empty eu. Other types pass unchecked.
        if (cmdType == 2 && (menuId == null && drawerId == null && actionId == null)) {
            return null
        }

        if ((cmdType == 4 || cmdType == 1) && menuId == null && acnm.isNullOrEmpty()) {
            return null
        }

        if (cmdType == 6 && menuId == null) {
            return null
        }

        if (cmdType == 7 && extraUrl.isNullOrEmpty()) {
            return null
        }

        val actionKeys = getPushActionKeys(cmdType)
        val extra = LinkedHashMap<String, Serializable>()

        dataMap.forEach { entry ->
            try {
                val key = entry.key?.toString() ?: return@forEach
                // A "urls" value is split on commas, so "a,b" becomes ["a","b"]; a value without a
                // comma becomes a one-element array.
                if (key == "urls"){
                    if (entry.value != null && entry.value.toString().contains(","))
                        extra[key] = entry.value.toString().split(",").toTypedArray()
                    else
                        extra[key] = arrayOf(entry.value?.toString())
                } else {
                    // Keys already carried as ActionModel fields are left out of extras; for type
                    // 3, nm and nmEn stay in extras.
                    if (!actionKeys.contains(key)) {
                        // A null value makes this cast throw; the catch logs it and drops only
                        // that entry.
                        extra[key] = entry.value?.toString() as Serializable
                    }
                }
            } catch (ex: Exception) {
                Logger2.logException(ex)
            }
        }

        return ActionModel(cmdType, menuId, drawerId, actionId, name, Json.mapToJson(extra), null, null)
    }

    fun getPushActionKeys(cmdType: Int): List<String> {
        return if (cmdType == 3) {
            listOf("typ", "mid", "did", "aid")
        } else {
            listOf("typ", "mid", "did", "aid", "nm", "nmEn")
        }
    }

}
