package com.cyvirel.app.mvp.setting

import android.content.Intent
import app.core.main.mvp.MvpView

/** The older update page as its presenter drives it. */
interface UpdateView : MvpView {
    fun setAppVersionText(text: String)
    fun showFileStatus(text: String)
    fun showStopButton()
    fun showDownloadButton()
    fun setProgressIndeterminate(enable: Boolean)
    fun updateProgress(progress: Long)
    fun hideChangeLog()
    fun showInstallSuccess()
    fun showInstallError()
    fun showFetchError()
    fun setDownloadText(text: String)
    fun launchIntent(intent: Intent)
    fun showAutoDownloadContainer()
    fun setAutoDownloadChecked(enable: Boolean)
    fun hideDownloadProgress()
    fun showDownloadProgress()
    fun showDownloadButtons()
    fun showChangeLog(changeLog: String)

    /** The answer to the storage permission the download asked for (permission name to granted). */
    fun onPermissionsResult(permissions: Map<String, Boolean>)
}
