/*
 * Serves changelog data from three raw JSON resources read through localized resources,
 * implementing RemoteDataSource without any network access. fetchAll parses the changelog pack,
 * fetchById returns the text lines for a version, and saveAll ignores its argument and returns the
 * parsed slide list. Every method catches any exception: fetchAll logs it and returns null,
 * fetchById returns null without logging, and saveAll logs it and returns an empty list.
 */
package ir.welvotra.android.changelog.data.local

import app.base.LocalizedContextWrapper
import app.changelog4.ChangelogPack
import app.changelog4.ChangelogSlidePack
import app.changelog4.RemoteDataSource
import app.logging.AppLogger
import app.res2.RawRes
import app.text.VersionUtils
import app.util2.readRawResourceText
import com.google.gson.reflect.TypeToken
import ir.welvotra.android.core.json.Json

class DefaultChangelogLocalDataSource(private val localizedContext: LocalizedContextWrapper) : RemoteDataSource {

    override suspend fun fetchAll(): ChangelogPack? {
        return try {
            val changelog = localizedContext.resources.readRawResourceText(RawRes.changelog_bottom_sheet_data)
            Json.fromJsonType(changelog, ChangelogPack::class.java) as ChangelogPack?
        } catch (e: Exception) {
            AppLogger.logException(e)
            null
        }
    }

    override suspend fun fetchById(id: String): List<String>? {
        return try {
            val changelog = localizedContext.resources.readRawResourceText(RawRes.changelog_version_data)
            val map = Json.parseMap(changelog) ?: return null
            // When the exact version key is absent, VersionUtils.findNewerVersion is asked to pick
            // one of the map's keys. A result that is not a key gives a null value and so a null
            // return.
            val realId = if (map.contains(id)) id else VersionUtils.findNewerVersion(id, ArrayList(map.keys as Set<String>))
            val value = map[realId]
            // Any value that is not a list gives null; the list's elements are cast to String
            // without being checked.
            if (value is List<*>) {
                value as List<String>
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun saveAll(changelog: List<*>?): List<ChangelogSlidePack>? {
        return try {
            val fileData = localizedContext.resources.readRawResourceText(RawRes.changelog_silde_data)
            val typeToken = object : TypeToken<List<ChangelogSlidePack>>() {}
            // The !! turns a null parse into an exception, which the catch below converts to an
            // empty list.
            Json.fromJsonType(fileData, typeToken.type)!! as List<ChangelogSlidePack>
        } catch (e: Exception) {
            AppLogger.logException(e)
            emptyList()
        }
    }
}
