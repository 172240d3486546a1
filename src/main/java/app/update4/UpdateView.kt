package app.update4

import app.resources14.Reporter

/**
 * The screen AppUpdatePresenter reports to: it shows the update notice (changelog, store url and
 * the new version).
 */
interface UpdateView : Reporter {
    fun showUpdateNotice(changelog: String, url: String, version: String)
}
