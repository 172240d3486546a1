/*
 * Hosts one fullscreen dialog built from parcelable params in the launching intent, and closes
 * once that dialog is confirmed. onCreate reads the params and finishes at once if they are
 * missing. Otherwise it registers an attach listener so the dialog gets this activity as its
 * confirm listener, then shows it. On confirm the activity finishes and hands the tag and data to
 * an activity-scoped view model, while back presses are swallowed.
 */
package ir.welvotra.android.core.dialog.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentOnAttachListener
import app.dialog3.LayoutIds
import app.dialog4.FullscreenDialogViewModel
import app.ui.extensions.ThemeUtils
import ir.welvotra.android.core.i18n.LocalizedActivity
import ir.welvotra.android.core.ui.dialog.AppFullscreenDialog
import javax.inject.Inject
import ui.theme.ThemeController

class ApplicationDialogActivity : DialogBaseActivity(), AppFullscreenDialog.ConfirmListener {

    override fun getStatusBarConfig(): LocalizedActivity.StatusBarConfig {
        return LocalizedActivity.StatusBarConfig(
            lightIcon = themeManager.isDarkTheme(),
            color = ThemeUtils.statusBarColor(this)
        )
    }

    @Inject
    lateinit var themeManager: ThemeController

    private val viewModel: FullscreenDialogViewModel by viewModels()

    // Hands this activity to every fullscreen dialog attached to the fragment manager
    private val fragmentAttachListener = FragmentOnAttachListener { _, fragment ->
        if (fragment is AppFullscreenDialog) {
            fragment.setConfirmListener(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_application_dialog)
        // This enabled callback consumes every back press, so back neither dismisses the dialog
        // nor finishes the activity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = handleBack()
        })

        val params = intent?.extras?.let {
            BundleCompat.getParcelable(
                it,
                "dialog_request_params",
                AppFullscreenDialog.AppFullscreenDialogParams::class.java
            )
        }
        if (params == null) {
            finish()
        } else {
            // The listener must be registered before show, or the dialog attaches without a
            // confirm listener and onConfirm is never reached.
            supportFragmentManager.addFragmentOnAttachListener(fragmentAttachListener)
            AppFullscreenDialog.newInstance(params.title, params.message, params.tag, params.data)
                .show(supportFragmentManager, "")
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Unregistering drops the fragment manager's reference to a listener that captures this
        // activity.
        supportFragmentManager.removeFragmentOnAttachListener(fragmentAttachListener)
    }

    fun handleBack() {
        // intentionally does nothing
    }

    override fun onConfirm(tag: String, data: Parcelable?) {
        // finish only marks the activity for closing, so the view model is still usable on the
        // next line.
        finish()
        viewModel.dispatchAndClear(tag, data)
    }
}
