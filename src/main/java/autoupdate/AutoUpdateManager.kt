package autoupdate

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.core.fetch.UpdateNoticeRepository
import app.lifecycle2.ApiResult
import app.text.VersionUtils
import com.cyvirel.app.App
import com.cyvirel.app.managers.AutoUpdate
import ir.welvotra.android.core.update.data.dto.UpdateNoticeDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The older screens' update check: the update page's info (the synced UpdateStatus, 210.1.1: link,
 * version and change log) as an AutoUpdate, and whether a version is newer than the installed one.
 */
object AutoUpdateManager {

    /**
     * Loads the update info in the screen's lifecycle scope and hands it to onUpdate on the main
     * thread. A failed load calls nothing. showProgress and force are the callers' options of the
     * update dialog; the about page passes false for both and this load has no dialog.
     */
    fun fetchUpdate(context: Context, showProgress: Boolean, force: Boolean, onUpdate: (AutoUpdate) -> Unit) {
        val owner = context as? LifecycleOwner ?: return
        owner.lifecycleScope.launch {
            loadUpdate()?.let(onUpdate)
        }
    }

    /** The update info, or null when the sync fails or its page can't be read. */
    suspend fun loadUpdate(): AutoUpdate? {
        val result = withContext(Dispatchers.IO) {
            try {
                UpdateNoticeRepository(App.getComponent().getSyncManager()).load()
            } catch (e: Exception) {
                ApiResult.Failure(Unit)
            }
        }
        if (result !is ApiResult.Success<*>) return null
        val notice = result.value as UpdateNoticeDto
        return AutoUpdate(null, notice.url, notice.version, null, null, null, null, null, null, null, null,
            notice.changeLog, null, null, null)
    }

    /** True when version is later than the installed version (the app config's). */
    fun isNewVersion(context: Context, version: String?): Boolean {
        if (version.isNullOrEmpty()) return false
        return VersionUtils.compareVersions(App.getComponent().getAppConfig().version, version) < 0
    }
}
