package com.cyvirel.app.mvp.setting

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.core.main.mvp.BasePresenter
import app.distribution.PermissionHelper
import app.resources21.StringIds
import autoupdate.AutoUpdateManager
import com.cyvirel.app.App
import com.cyvirel.app.managers.AutoUpdate
import kotlinx.coroutines.launch

/**
 * The older update page: shows the installed version and the update page's info (version, size,
 * change log), downloads the new version's APK with the system's download manager (progress on
 * the page, stop on demand, or by itself when auto-download is on) and opens the installer.
 */
class UpdatePresenter : BasePresenter<UpdateView>() {

    var update: AutoUpdate? = null
    var downloadId: Long = -1L
    val handler = Handler(Looper.getMainLooper())

    fun fetchUpdateInfo(activity: FragmentActivity) {
        val current = App.getComponent().getAppConfig().version
        view?.setAppVersionText(activity.getString(StringIds.ap_general_version) + " " + current)
        view?.hideDownloadProgress()
        view?.showAutoDownloadContainer()
        view?.setAutoDownloadChecked(isAutoDownload())
        activity.lifecycleScope.launch {
            val info = AutoUpdateManager.loadUpdate()
            val page = view ?: return@launch
            if (info == null) {
                page.showFetchError()
                return@launch
            }
            update = info
            val changeLog = info.changeLog
            if (changeLog.isNullOrEmpty()) page.hideChangeLog() else page.showChangeLog(changeLog)
            page.showFileStatus(info.fileSize ?: "")
            if (AutoUpdateManager.isNewVersion(activity, info.version)) {
                page.setDownloadText(activity.getString(StringIds.ap_new_settings_about_update_button, info.version))
                page.showDownloadButton()
                if (isAutoDownload()) onDownloadClicked(activity)
            } else {
                page.showInstallSuccess()
            }
        }
    }

    fun onDownloadClicked(activity: Activity) {
        if (PermissionHelper.hasPermission(activity, PermissionHelper.PRM_WRITE_EXTERNAL)) {
            startDownload(activity)
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                PermissionHelper.PRM_WRITE_EXTERNAL)
        }
    }

    fun onPermissionGranted(activity: Activity) {
        startDownload(activity)
    }

    fun onStopClicked(activity: Activity) {
        if (downloadId != -1L) {
            downloadManager(activity).remove(downloadId)
            downloadId = -1L
        }
        handler.removeCallbacksAndMessages(null)
        view?.hideDownloadProgress()
        view?.showDownloadButton()
    }

    fun setAutoDownload(enabled: Boolean) {
        App.getComponent().getPreferences().putBoolean(AUTO_DOWNLOAD_KEY, enabled)
    }

    /** The installer's answer: RESULT_OK is an installed update. */
    fun handleActivityResult(activity: Activity, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) view?.showInstallSuccess() else view?.showInstallError()
    }

    override fun detachView() {
        handler.removeCallbacksAndMessages(null)
        super.detachView()
    }

    private fun isAutoDownload() = App.getComponent().getPreferences().getBoolean(AUTO_DOWNLOAD_KEY, false)

    private fun downloadManager(context: Context) =
        context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    private fun startDownload(activity: Activity) {
        val url = update?.url ?: return
        if (downloadId != -1L) return
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(activity.getString(StringIds.ap_update_title))
            .setMimeType(APK_TYPE)
            .setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, "update-${update?.version}.apk")
        downloadId = downloadManager(activity).enqueue(request)
        view?.showStopButton()
        view?.showDownloadProgress()
        view?.setProgressIndeterminate(true)
        handler.post(Progress(activity.applicationContext, downloadId))
    }

    /** Reads the download's progress every half second until it ends. */
    inner class Progress(private val context: Context, private val id: Long) : Runnable {
        override fun run() {
            if (id != downloadId) return
            val manager = downloadManager(context)
            manager.query(DownloadManager.Query().setFilterById(id))?.use { cursor ->
                if (!cursor.moveToFirst()) {
                    downloadId = -1L
                    view?.hideDownloadProgress()
                    view?.showDownloadButton()
                    return
                }
                val status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                val done = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                val total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                when (status) {
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        downloadId = -1L
                        view?.updateProgress(100L)
                        view?.showDownloadButtons()
                        val apk = manager.getUriForDownloadedFile(id)
                        if (apk == null) {
                            view?.showInstallError()
                        } else {
                            view?.launchIntent(Intent(Intent.ACTION_VIEW)
                                .setDataAndType(apk, APK_TYPE)
                                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
                        }
                        return
                    }
                    DownloadManager.STATUS_FAILED -> {
                        downloadId = -1L
                        view?.hideDownloadProgress()
                        view?.showDownloadButton()
                        view?.showInstallError()
                        return
                    }
                    else -> if (total > 0) view?.updateProgress(done * 100 / total)
                }
            }
            handler.postDelayed(this, 500)
        }
    }

    companion object {
        const val AUTO_DOWNLOAD_KEY = "auto_update_download"
        const val APK_TYPE = "application/vnd.android.package-archive"
    }
}
