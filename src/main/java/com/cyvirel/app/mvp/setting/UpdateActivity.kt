/*
 * Runs the app update screen as the view half of an MVP pair with UpdatePresenter. onCreate
 * inflates the layout, binds every widget into the lateinit fields and only then asks the
 * presenter for update info, because the presenter answers by calling this class's view methods,
 * which would throw on unbound fields. Taps on download, stop and the auto-download switch go to
 * the presenter, and so do activity results and granted permissions. The presenter drives what is
 * shown by toggling buttons, the progress group, the changelog and the success image.
 */
package com.cyvirel.app.mvp.setting

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import dagger.hilt.android.AndroidEntryPoint as TrackedScreen
import base.BaseMvpActivity
import app.dialog2.MessageDialog
import listener.ClickListener
import app.distribution.PermissionHelper
import com.dorlerio.aspardproject.app.R.layout as LayoutIds
import app.resources21.StringIds
import com.dorlerio.aspardproject.app.R.id as ViewIds
import toast.ToastUtils

/**
 * TrackedScreen is an import alias for Hilt's AndroidEntryPoint, so this marks the activity for
 * Hilt injection.
 */
@TrackedScreen
class UpdateActivity : BaseMvpActivity<UpdatePresenter>(), UpdateView {

    /**
     * All lateinit view fields are assigned only in bindViews. Reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAutoDownloadContainer: ConstraintLayout
    lateinit var mAutoDownload: SwitchCompat
    lateinit var mDownload: AppCompatButton
    lateinit var mStop: AppCompatButton
    lateinit var mSuccessImage: AppCompatImageView
    lateinit var mAppVersion: TextView
    lateinit var mFileStatus: TextView
    lateinit var mProgressBar: ProgressBar
    lateinit var mDownloadGroup: Group
    lateinit var mDescription: TextView
    lateinit var mDescDivider: View
    lateinit var mDescTitle: TextView
    /**
     * Registered in a property initializer so registration happens before the activity reaches
     * STARTED, as the Activity Result API requires. The result code and data Intent are handed to
     * the presenter unchanged.
     */
    val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        presenter.handleActivityResult(this, result.resultCode, result.data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_update)
        setupToolbar(ViewIds.toolbar)
        title = getString(StringIds.ap_update_title)
        bindViews()
        presenter.fetchUpdateInfo(this)
    }

    override fun setAppVersionText(text: String) {
        mAppVersion.text = text
    }

    override fun showFileStatus(text: String) {
        mFileStatus.text = text
    }

    /**
     * INVISIBLE rather than GONE keeps each button's layout space, so swapping between download
     * and stop does not shift the other views.
     */
    override fun showStopButton() {
        mDownload.visibility = View.INVISIBLE
        mStop.visibility = View.VISIBLE
    }

    override fun showDownloadButton() {
        mStop.visibility = View.INVISIBLE
        mDownload.visibility = View.VISIBLE
    }

    override fun setProgressIndeterminate(enable: Boolean) {
        mProgressBar.isIndeterminate = enable
    }

    /**
     * Ignored entirely while the download group is hidden. Example: with the bar indeterminate,
     * progress 40 makes it determinate and shows 40. Progress 100 fails the first test and matches
     * the second, so the bar stays or becomes indeterminate. Any value from 100 up switches a
     * determinate bar back to indeterminate.
     */
    override fun updateProgress(progress: Long) {
        if (mDownloadGroup.visibility == View.VISIBLE) {
            if (mProgressBar.isIndeterminate && progress != 100L) {
                setProgressIndeterminate(false)
            } else if (progress >= 100L) {
                setProgressIndeterminate(true)
            }

            mProgressBar.progress = progress.toInt()
        }
    }

    override fun hideChangeLog() {
        mDescDivider.visibility = View.GONE
        mDescTitle.visibility = View.GONE
        mDescription.visibility = View.GONE
    }

    override fun showInstallSuccess() {
        mDownload.visibility = View.INVISIBLE
        mStop.visibility = View.INVISIBLE
        mSuccessImage.visibility = View.VISIBLE
    }

    override fun showInstallError() {
        ToastUtils.showToast(this, "Error on installation")
    }

    /**
     * Retry calls fetchUpdateInfo again, which can lead back here on repeated failure; cancel
     * closes the screen.
     */
    override fun showFetchError() {
        // dialog type 4, title left at its default
        MessageDialog.newInstance(4,
            message = getString(StringIds.ap_general_error_fetching_data),
            action1 = getString(StringIds.ap_general_retry),
            action2 = getString(StringIds.ap_general_cancel)).apply {
            setAction1Callback {
                presenter.fetchUpdateInfo(this@UpdateActivity)
            }

            setAction2Callback {
                finish()
            }
        }.show(supportFragmentManager, "")
    }

    override fun setDownloadText(text: String) {
        mDownload.text = text
    }

    override fun launchIntent(intent: Intent) {
        activityLauncher.launch(intent)
    }

    override fun showAutoDownloadContainer() {
        mAutoDownloadContainer.visibility = View.VISIBLE
    }

    override fun setAutoDownloadChecked(enable: Boolean) {
        mAutoDownload.isChecked = enable
    }

    override fun hideDownloadProgress() {
        mDownloadGroup.visibility = View.GONE
    }

    override fun showDownloadProgress() {
        mDownloadGroup.visibility = View.VISIBLE
    }

    /**
     * Unlike showStopButton and showDownloadButton, this shows both buttons at once and removes
     * the success image.
     */
    override fun showDownloadButtons() {
        mSuccessImage.visibility = View.GONE
        mDownload.visibility = View.VISIBLE
        mStop.visibility = View.VISIBLE
    }

    override fun showChangeLog(changeLog: String) {
        mDescDivider.visibility = View.VISIBLE
        mDescTitle.visibility = View.VISIBLE
        mDescription.visibility = View.VISIBLE
        mDescription.text = changeLog
    }

    // The storage permission the presenter asked for comes back here; its answer goes to onPermissionsResult.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are converted only when both arrays are non-empty and the same length. An
        // interrupted request delivers empty arrays and is dropped here, so onPermissionsResult
        // never sees an empty map from this path.
        if (permissions.isNotEmpty() && grantResults.size == permissions.size) {
            onPermissionsResult(permissions.indices.associate { permissions[it] to (grantResults[it] == PackageManager.PERMISSION_GRANTED) })
        }
    }

    override fun onPermissionsResult(permissions: Map<String, Boolean>) {
        // Only the first entry's grant decides the outcome; first() would throw on an empty map.
        val isGranted = permissions.values.first()
        if (isGranted) {
            // 3 is the permission request code checked by the helper
            if (PermissionHelper.hasPermission(this, 3)) {
                presenter.onPermissionGranted(this)
            }
        } else {
            showPermissionDeniedDialog(permissions.keys.toTypedArray())
        }
    }

    /**
     * Returns false without showing anything for null or empty input, or when the system says a
     * rationale should be shown for the first permission. Otherwise it offers a dialog whose first
     * action opens the app's settings page. It returns true only if showing that dialog did not
     * throw.
     */
    private fun showPermissionDeniedDialog(permissions: Array<String>?): Boolean {
        if (permissions == null) return false
        if (permissions.isEmpty()) return false
        if (shouldShowRequestPermissionRationale(permissions[0]))
            return false
        // dialog type 9; remaining options left at their defaults
        val deniedDialog = MessageDialog.newInstance(9,
            title = getString(StringIds.ap_general_attention),
            message = getString(StringIds.ap_general_permission_deny_body),
            action1 = getString(StringIds.ap_general_setting),
            action2 = getString(StringIds.ap_general_cancel)).apply {
            setAction1Callback {
                PermissionHelper.openAppSettings(this@UpdateActivity)
            }
        }
        // Set to null when show throws, so the return value records whether the dialog was
        // actually shown.
        var versionMoreDialog: MessageDialog? = deniedDialog
        try {
            deniedDialog.show(supportFragmentManager, "")
        } catch (e: Exception) {
            versionMoreDialog = null
        }
        return versionMoreDialog != null
    }

    private fun bindViews() {
        mDownload = findViewById(ViewIds.updatePageBtnDownload)
        mStop = findViewById(ViewIds.updatePageBtnStopDownload)
        mSuccessImage = findViewById(ViewIds.updatePageSuccessImage)
        mAppVersion = findViewById(ViewIds.updatePageAppVersion)
        mFileStatus = findViewById(ViewIds.updatePageAppSize)
        mProgressBar = findViewById(ViewIds.updatePageProgressBar)
        mDownloadGroup = findViewById(ViewIds.updatePageDownloadGroup)
        mDescDivider = findViewById(ViewIds.updatePageDivider)
        mDescTitle = findViewById(ViewIds.updatePageDescTitle)
        mDescription = findViewById(ViewIds.updatePageDescription)
        mAutoDownload = findViewById(ViewIds.updatePageAutoDownloadSwitch)
        mAutoDownloadContainer = findViewById(ViewIds.updatePageAutoDownloadContainer)

        // Both buttons forward to the presenter with this activity as the view, leaving the
        // presenter to decide the next state.
        mDownload.setOnClickListener(object : ClickListener {
            override fun onSingleClick(view: View) {
                presenter.onDownloadClicked(this@UpdateActivity)
            }
        })
        mStop.setOnClickListener(object : ClickListener {
            override fun onSingleClick(view: View) {
                presenter.onStopClicked(this@UpdateActivity)
            }
        })
        // This listener also fires when setAutoDownloadChecked changes the switch from code. A
        // presenter-driven update that flips the state therefore also reaches setAutoDownload.
        mAutoDownload.setOnCheckedChangeListener { _, isChecked ->
            presenter.setAutoDownload(isChecked)
        }
    }

    /**
     * Creates a fresh presenter with no arguments; it receives this activity through each call
     * that passes this@UpdateActivity or this.
     */
    override fun createPresenter(): UpdatePresenter {
        return UpdatePresenter()
    }
}
