/*
 * Keeps the current appearance settings as a JSON string in the settings store, with a parsed copy
 * in memory, and keeps them in step with a remote source. Every read and write goes through one
 * read-write lock, and each write clears the in-memory copy so the next read parses the stored
 * JSON again. start merges caller changes into the stored appearance and pushes the result to the
 * remote side in the background. stop pulls the server's version, stores it and stamps the last
 * call time, with an atomic flag that keeps two pulls from overlapping.
 */
package app.config3

import app.analytics.AnalyticsTracker
import app.appearance.AppearanceRepository
import app.config4.ServiceController
import app.lifecycle.Logger2
import app.lifecycle2.ApiResult
import app.logging.AppLogger
import appconfig.parseAppearance
import appconfig.toDto
import appconfig.toJson
import di.module.SettingsStore
import ip.restriction.ApiVersion
import ip.restriction.ThemeMode
import ir.welvotra.android.analytics.model.AnalyticMethodType
import ir.welvotra.android.core.config.domain.model.Appearance
import ir.welvotra.android.core.config.impl.data.remote.dto.AppearanceDto
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class AppearanceRepositoryImpl(
    private val preference: SettingsStore,
    private val configRemoteDataSource: AppearanceRepository,
    private val coroutineScope: CoroutineScope,
) : ServiceController {

    /**
     * True while a pull in stop is in flight; the compare-and-set at its start raises it, and both
     * the failure and the success branch clear it.
     */
    private val fetching = AtomicBoolean(false)
    /**
     * Parsed appearance, or null when it must be rebuilt from the stored JSON; saveAppearance
     * resets it on every write.
     */
    private val cachedAppearance = AtomicReference<Appearance?>()


    /**
     * Guards the stored JSON and the cache together. Because the lock is reentrant, code holding
     * the write lock can call getAppearance and saveAppearance, which take the read or write lock
     * again.
     */
    private val lock = ReentrantReadWriteLock()


    override fun isReady(): Boolean {
            // Readiness depends only on a positive long under the "ap" key; a missing key reads as
            // 0, so the repository counts as not ready.
            return preference.getLong("ap", 0) > 0
        }

    override fun isPaused(): Boolean = lock.read {
            preference.contains("current_appearance")
        }

    override suspend fun start(
        version: ApiVersion?,
        theme: ThemeMode?,
        column: Int?,
        boardingSeen: Boolean?,
        watchedTours: List<*>?,
    ) {
        // Read, merge and save happen under one write lock, so no other writer can change the
        // stored appearance in between; the remote push below runs outside the lock.
        val dto = lock.write {
            Logger2.debug("Config-TAG", "Launching Update appearance ...")
            val appearance = getAppearance()
            // Each null argument keeps the stored value, and forced is never changed here. For
            // example, column = 3 with every other argument null saves the stored appearance with
            // only its column set to 3. Tour entries are turned into strings with toString.
            val newDto = Appearance(
                version ?: appearance.version,
                theme ?: appearance.theme,
                column ?: appearance.column,
                appearance.forced,
                boardingSeen ?: appearance.boardingSeen,
                watchedTours?.map { it.toString() } ?: appearance.watchedTours,
            )
            saveAppearance(newDto.toDto())
            return@write newDto
        }

        // The push runs in the injected scope, so start returns before the remote call finishes
        // and never sees its outcome.
        coroutineScope.launch {
            configRemoteDataSource.saveAppearance(dto)
        }


    }


    override suspend fun stop() {
        // A second call while a pull is in flight returns at once and does nothing.
        if (!fetching.compareAndSet(false, true)) {
            return
        }
        Logger2.debug("Config-TAG", "Launching Fetch appearance ...")
        val appearance: Appearance = getAppearance()
        when (val result = configRemoteDataSource.updateAppearance2(appearance) as ApiResult<*>) {
            is ApiResult.Failure<*> -> {
                Logger2.debug("Config-TAG", "Error in fetch appearance: ${result.error}")
                // Clearing the flag lets a later call retry.
                fetching.set(false)
            }

            is ApiResult.Success<*> -> {
                Logger2.debug("Config-TAG", result.value.toString())
                try {
                    // The server DTO and the last-call time are written in one write-locked step,
                    // so a reader never sees one without the other.
                    lock.write {
                        saveAppearance(result.value as AppearanceDto)
                        preference.putLong(
                            "appearance_last_call_time",
                            System.currentTimeMillis()
                        )

                    }
                } catch (e: Exception) {
                    Logger2.logException(e)
                    AppLogger.logException(e)
                }

                fetching.set(false)
                AnalyticsTracker.logNewDesign(
                    AnalyticMethodType.SERVER_SIDE_CONFIG,
                    (result.value as AppearanceDto).column,
                    (result.value as AppearanceDto).theme
                )
            }
        }

    }

    override fun isRunning(): Boolean = fetching.get()

    /**
     * Defaults to two days (172,800,000 ms) until ConfigUpdaterImpl stores
     * appearance_call_interval.
     */
    override fun getDuration(): Long = preference.getLong("appearance_call_interval", TimeUnit.DAYS.toMillis(2))

    override fun getPosition(): Long = preference.getLong("appearance_last_call_time", 0L)

    override fun getAppearance(): Appearance = lock.read {
            // On a cache miss the stored JSON is parsed, using an empty string when nothing is
            // stored, and the result is kept for later reads until the next save.
            cachedAppearance.get() ?: let {
                val parseAppearance = preference.getString("current_appearance", "").parseAppearance()
                cachedAppearance.set(parseAppearance)
                return@read parseAppearance
            }
        }

    override fun applyConfig(appearance: JSONObject) {
        lock.write {
            val appearanceDto = getAppearance()
            // diff yields null when the incoming JSON brings nothing to store; only a non-null
            // result is saved, which also clears the cache.
            AppearanceDto.diff(appearance, appearanceDto)?.let {
                saveAppearance(it)
            }
        }
    }


    private fun saveAppearance(dto: AppearanceDto) {
        lock.write {

            // Clearing the cache before writing means the next getAppearance parses the new JSON
            // instead of returning the old copy.
            cachedAppearance.set(null)
            val json = dto.toJson()
            preference.putString("current_appearance", json)
        }
    }


}
