/*
 * Reads the bundled sync configuration into config entities, splitting each dotted type into three
 * parts, and formats service versions back into that dotted form.
 */
package sync2

import android.content.Context
import app.base.LanguageManager
import app.base.isPersian
import app.lifecycle.Logger2
import app.resources4.ResourceKeys
import app.service.Service2
import app.service.SyncDataRequest
import ir.welvotra.android.core.sync.data.local.entity.SyncEntity
import ir.welvotra.android.core.sync.data.local.entity.UpdateType
import sync.config.SyncConfigEntity
import java.io.Reader
import org.json.JSONObject

// Splits a dotted type into three parts; fewer than three parts yields null.
fun parseVersionTriple(type: String): Triple<String, String, String>? {
    return try {
        val (v1, v2, v3) = Regex("\\.").split(type, 3)
        Triple(v1 ?: "0", v2 ?: "0", v3 ?: "0")
    } catch (e: Exception) {
        Logger2.logException(e)
        null
    }
}

internal fun loadSyncList(
    context: Context,
    languageManager: LanguageManager,
): List<SyncConfigEntity> {
    val result = mutableListOf<SyncConfigEntity>()
    // Each entry keeps only the text for the current language: data_fa when Persian, data_en
    // otherwise.
    val langSuffix = if (languageManager.isPersian()) "data_fa" else "data_en"

    val jsonString = context.resources.openRawResource(ResourceKeys.default_sync)
        .bufferedReader().use(Reader::readText)
    val dataArray = JSONObject(jsonString).getJSONArray("data")

    for (i in 0 until dataArray.length()) {
        val item = dataArray.getJSONObject(i)
        val versionString = item.getString("type")
        // Entries whose type has fewer than three dotted parts are skipped; a missing version,
        // update_type, mandatory or language key makes the org.json getters throw instead.
        val version = parseVersionTriple(versionString) ?: continue

        result += SyncConfigEntity(
            fullType = versionString,
            type = version.first,
            subType = version.second,
            varType = version.third,
            version = item.getString("version"),
            updateType = item.getInt("update_type"),
            mandatory = item.getBoolean("mandatory"),
            data = item.getString(langSuffix),
        )
    }
    return result
}

internal val SyncEntity.isPreUpdate: Boolean
    get() = updatePolicy == UpdateType.PRE_UPDATE.typeId

internal val SyncDataRequest.formatRequestVersion: String
    get() = zendeVik.formatVersion

/**
 * Type "1", subType "2" and varType "3" give "1.2.3", the form that parseVersionTriple splits.
 */
internal val Service2.formatVersion: String
    get() = "${type}.${subType}.${varType}"
