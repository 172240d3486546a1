/*
 * Runs an update check in the given coroutine scope and shows an update notice on the attached
 * view. `checkUpdate` tries each path in order and stops at the first that applies. First comes
 * `updateService`'s step pair, then `confirm(false)`, whose success leads to the dialog. Last come
 * `autoUpdateService`'s steps, called as `finishStep` then `startStep`.
 */
package app.update4

import androidx.fragment.app.FragmentActivity
import app.autoupdate.UpdateNotice
import app.base.LanguageManager
import app.lifecycle2.ApiResult
import app.resources11.Presenter
import appupdate.AuthFlow
import appupdate.FragmentStep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class AppUpdatePresenter(
    private val updateService: AuthFlow,
    private val autoUpdateService: FragmentStep,
    private val scope: CoroutineScope,
    languageManager: LanguageManager
) : Presenter(languageManager) {

    fun startUpdate(version: String) {
        updateService.showMessage(version)
    }

    private suspend fun showUpdateDialog(data: UpdateNotice) {
        // With no changelog, no dialog is shown.
        val changelog = data.changeLog ?: return

        // The view is touched only on the main thread, and only while it is still attached after
        // the background call.
        withContext(Dispatchers.Main) {
            if (isViewAttached) {
                (view as? UpdateView)?.showUpdateNotice(changelog, data.url, data.version)
            }
        }
    }

    fun checkUpdate(activity: FragmentActivity) {
        scope.launch {
            if (updateService.startStep(activity) == true) {
                updateService.finishStep(activity)
                return@launch
            }

            val updateCheckResult = updateService.confirm(false)
            // Any other result falls through to the `autoUpdateService` path.
            if (updateCheckResult is ApiResult.Success<*>) {
                showUpdateDialog(updateCheckResult.value as UpdateNotice)
                return@launch
            }

            if (autoUpdateService.finishStep(activity) == true) {
                autoUpdateService.startStep(activity)
            }
        }
    }
}
