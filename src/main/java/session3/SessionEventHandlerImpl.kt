/*
 * Routes each SyncState to a routine that syncs, wipes or locks local app data. Clearing cancels
 * scheduler id 8567, clears web view data, reinitializes the database with false, clears the cache
 * loader, deletes cache and data files, resets the text filter and clears the item repository on a
 * coroutine. Locking cancels 8568, calls hasKey on a fixed list of keys, clears the profile store,
 * reinitializes the database with true and resets the filter. Each dependency is fetched from its
 * provider at the moment it is used.
 */
package session3

import android.content.Context
import android.content.Intent
import app.command.TimerScheduler
import app.core.cache.CacheLoader
import app.data.items.ItemRepository
import app.lifecycle.Logger2
import app.pending.ClearableStore
import app.text2.TextFilter
import com.cyvirel.app.EasyPaymentApp
import di.module.AppDatabaseHelper
import di.module.SettingsStore
import ir.welvotra.android.registration.RegistrationActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import provider.PreferencesProvider
import sync.state.DataWiper
import sync.state.SyncState
import sync2.SyncRequests
import webview.WebViewHelper

class SessionEventHandlerImpl(
    private val easyPaymentApp: EasyPaymentApp,
    private val preference: PreferencesProvider<SettingsStore>,
    private val databaseHelper: PreferencesProvider<AppDatabaseHelper>,
    private val syncService: PreferencesProvider<ItemRepository>,
    private val cipherService: PreferencesProvider<TextFilter>,
    private val commandService: PreferencesProvider<TimerScheduler>,
    private val scoreRepository: PreferencesProvider<CacheLoader>,
    private val profileRepository: PreferencesProvider<ClearableStore>,
    private val databaseCoroutineScope: PreferencesProvider<CoroutineScope>
) : DataWiper {
    /**
     * Complete clears first and then opens registration, but the repository wipe inside the clear
     * is launched asynchronously, so it may still be running when the activity opens.
     */
    override fun handleMode(mode: SyncState) {
        when (mode) {
            SyncState.Sync -> syncProfile()
            SyncState.Data -> clearSession()
            SyncState.Secure -> lockSession()
            SyncState.Complete -> {
                clearSession()
                openRegistration(easyPaymentApp.applicationContext)
            }
        }
    }

    private fun clearSession() {
        val commandManager = commandService.get()
        commandManager.cancel(8567)
        val preference = preference.get()
        preference?.isEmpty() // SettingsStore names its clear-everything isEmpty()
        WebViewHelper.clearData(easyPaymentApp.applicationContext)
        // The exception is logged and swallowed so that a failing database initialize does not
        // stop the cache, file and filter cleanup below.
        try {
            databaseHelper.get()?.initialize(false)
        } catch (e: Exception) {
            Logger2.logException(e)
        }
        scoreRepository.get()?.clearCache()
        clearCacheDir(easyPaymentApp.applicationContext)
        // Walks the parent of the cache directory. "cache" is excluded there because clearCacheDir
        // above has already emptied it while keeping image_cache.
        deleteStaleFiles(easyPaymentApp.applicationContext.cacheDir?.parent)
        cipherService.get()?.reset()
        try {
            // launch returns at once, so clearAll runs after clearSession returns. The try covers
            // only getting the scope and starting the coroutine.
            databaseCoroutineScope.get().launch {
                syncService.get().clearAll()
            }
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    private fun openRegistration(context: Context) {
        context.startActivity(
            Intent(context, RegistrationActivity::class.java).apply {
                // NEW_TASK is required because an application context, not an activity, starts the
                // activity. CLEAR_TASK drops the existing back stack so the new screen becomes the
                // task's root.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        )
    }

    // Empties the cache directory, keeping only the image cache.
    private fun clearCacheDir(context: Context) {
        val cacheDir = context.cacheDir
        val cacheFileDir = File(cacheDir?.path ?: return)
        if (cacheFileDir.exists()) {
            cacheFileDir.list()?.forEach {
                // Every other entry, file or directory, is removed with its contents. For example,
                // cache/tmp is deleted but cache/image_cache is kept whole.
                if (it != null && it != "image_cache") {
                    File(cacheFileDir, it).deleteRecursively()
                }
            }
        }
    }

    // Deletes files under rootDir recursively, skipping lib, databases, cache, store and shared_prefs.
    private fun deleteStaleFiles(rootDir: String?) {
        rootDir?.let {
            val parentDir = File(it)
            if (parentDir.exists()) {
                parentDir.list()?.forEach {
                    // The exclusions apply at every depth, because directories are recursed into
                    // rather than deleted. For example, files/x.txt is removed, but files/ itself
                    // and any nested folder named cache or lib stay in place.
                    if (it != null && it != "lib" && it != "databases" && it != "cache" && it != "store" && it != "shared_prefs") {
                        File(parentDir, it).run {
                            if (isDirectory)
                                deleteStaleFiles(path)
                            else
                                deleteRecursively()

                        }
                    }
                }
            }
        }
    }

    private fun lockSession() {
        val commandManager = commandService.get()
        commandManager.cancel(8568)
        // Each hasKey call fetches the store again and is skipped when the provider yields null.
        preference.get()?.hasKey("ap")
        preference.get()?.hasKey("mo")
        preference.get()?.hasKey("adId")
        preference.get()?.hasKey("auth_act")
        preference.get()?.hasKey("auth_rft")
        preference.get()?.hasKey("auth_emt")
        preference.get()?.hasKey("auth_lig")
        preference.get()?.hasKey("auth_ent")
        preference.get()?.hasKey("auth_ext")
        profileRepository.get()?.clear()
        preference.get()?.hasKey("pf_exist")
        preference.get()?.hasKey("pf_title")
        preference.get()?.hasKey("pf_subtitle")
        preference.get()?.hasKey("password_token")
        preference.get()?.hasKey("password_for_biometric")
        preference.get()?.hasKey("need_verification")
        preference.get()?.hasKey("need_relogin")
        preference.get()?.hasKey("token_hs")
        try {
            // Uses the same logged-and-swallowed handling as clearSession, but passes true.
            databaseHelper.get()?.initialize(true)
        } catch (e: Exception) {
            Logger2.logException(e)
        }
        cipherService.get()?.reset()
        // Runs last, after the filter reset, even if database initialization threw.
        preference.get()?.matchesBoolean("sec_wipe", true)
    }

    private fun syncProfile() {
        try {
            // Runs the sync steps later on the database scope, with the item repository as their
            // argument. Only errors from getting the scope or launching are caught here.
            databaseCoroutineScope.get().launch {
                syncService.get().run {
                    SyncRequests.runSyncSteps(this)
                }
            }
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }
}
