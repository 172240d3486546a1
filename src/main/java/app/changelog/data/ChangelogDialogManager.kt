/*
 * Decides whether a changelog dialog is due by comparing the stored last-shown version name with
 * the app's current version name, and serves the changelog and its slides through the SyncSource
 * contract. Both isActive and refresh are gated on shouldShowChangelogDialog. If no version is
 * stored yet, that check stores the current one and reports false. refresh logs analytics, loads
 * the changelog, looks up slide ids for the stored version and then records the current version.
 * fetchItems loads slide packs for the requested ids.
 */
package app.changelog.data

import android.content.Context
import app.changelog4.RemoteDataSource
import app.changelog5.toChangelog
import app.changelog5.toSlides
import app.changelog4.ChangelogPack
import app.changelog4.ChangelogSlidePack
import app.text.VersionUtils
import changelog.analytics.ChangelogAnalytics
import di.module.SettingsStore
import ir.welvotra.android.changelog.domain.model.Changelog
import ir.welvotra.android.changelog.domain.model.ChangelogSlideData
import sync.SyncSource

class ChangelogDialogManager (
    val context: Context,
    val preference: SettingsStore,
    val changelogLocalDataSource: RemoteDataSource
) : SyncSource {

    override fun isActive(): Boolean {
        return shouldShowChangelogDialog()
    }

    override suspend fun fetchItems(itemIds: List<*>?): List<ChangelogSlideData>? {
        if (itemIds.isNullOrEmpty())
            return null
        val memoryData = changelogLocalDataSource.saveAll(itemIds) as List<ChangelogSlidePack>
        // Keeps only the slides whose id is among the requested ids; for example, ids ["a","b"]
        // with slides a and c yields [a].
        val filteredSlides = memoryData.toSlides().filter { slide ->
            itemIds.any { it == slide.id }
        }
        return if (filteredSlides.isEmpty()) null else filteredSlides
    }

    override suspend fun refresh(): Changelog? {
        if (!shouldShowChangelogDialog())
            return null
        // Analytics are logged before any data checks, so they fire even when refresh later
        // returns null.
        trackChangelogShown()

        val memoryData = changelogLocalDataSource.fetchAll() as ChangelogPack? ?: return null
        val entity = memoryData.toChangelog() ?: return null
        // Slide ids are looked up under the previously stored version, not the current one.
        val lastVersionItem = getLastChangelogVersion() ?: return null

        val slideIds = changelogLocalDataSource.fetchById(lastVersionItem) as List<String>?
        if(slideIds.isNullOrEmpty())
            return null

        val version = VersionUtils.getVersionName(context)
        // The current version is stored only once every earlier step has succeeded, so any early
        // null return leaves the stored version unchanged and the check passes again next time.
        saveLastChangelogVersion(version)

        entity.slideIds = slideIds

        return entity
    }

    fun getLastChangelogVersion(): String? {
        return preference.getString("last_changelog_dialog")
    }

    fun shouldShowChangelogDialog(): Boolean {
        val currentVersion = VersionUtils.getVersionName(context)
        val lastVersion = getLastChangelogVersion()
        return if (isNullVersion(lastVersion)) {
            // When nothing is stored yet, the current version is stored and no dialog is shown;
            // the !! throws if the version name is null.
            saveLastChangelogVersion(currentVersion!!)
            false
        } else {
            // A dialog is due only when the stored version compares lower than the current one.
            VersionUtils.compareVersions(lastVersion, currentVersion) < 0
        }
    }

    fun isNullVersion(version: String?): Boolean = version == null

    fun trackChangelogShown() {
        val oldVersion = getLastChangelogVersion()
        if (oldVersion != null) {
            ChangelogAnalytics.storeOldVersion(oldVersion)
        }
        ChangelogAnalytics.flushEvents()
        // Sends the "ap" long, which defaults to -1, and the tracker id, which defaults to "",
        // together with the old and current version names.
        ChangelogAnalytics.logAuthUser(
            preference.getLong("ap", -1L),
            preference.getString("webengage_tracker_id", ""),
            getLastChangelogVersion(),
            VersionUtils.getVersionName(context)
        )
    }

    fun saveLastChangelogVersion(version: String) {

        preference.putString2("last_changelog_dialog", version)
    }

}
