/*
 * Hosts the OTP flow. It reads its parameters from the launching intent, builds a MainViewModel
 * through a factory, and turns the view model's LiveData events into navigation, loading changes,
 * an error dialog and a final result. Each result event puts a status and card details into an
 * Intent, sets result code 1 and finishes the activity. Touch events and navigation changes are
 * reported back to the view model. Two delayed runnables on one Handler switch the lock screen on
 * and off.
 */
package ir.welvotra.android.core.otp.activity

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment

import ir.welvotra.android.core.otp.models.Mode
import ir.welvotra.android.core.otp.models.OtpStatus
import ir.welvotra.android.core.otp.models.OtpType
import ir.welvotra.android.core.otp.models.Page
import ir.welvotra.android.core.ui.dialog.AnnounceDialog

import androidx.appcompat.app.AppCompatActivity as BaseActivity
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.otp.cache.OtpCache
import ir.welvotra.android.core.otp.common.ArgumentWrapper
import ir.welvotra.android.core.otp.common.NavigationEvent
import ir.welvotra.android.core.otp.common.OtpRepository
import ir.welvotra.android.core.otp.common.Resource
import ir.welvotra.android.core.otp.common.addArgs
import ir.welvotra.android.core.otp.factory.ViewModelFactoryImp
import extensions.ViewUtils

import org.koin.android.ext.android.inject

class MainOtpActivity : BaseActivity(),
    AnnounceDialog.ActionListener {

    /**
     * Assigned in onCreate before anything is observed, because every handler and
     * dispatchTouchEvent use it.
     */
    lateinit var viewModel: MainViewModel

    private lateinit var progressLayout: View

    private val cacheDependency: OtpCache by inject()
    private val otpRepository: OtpRepository by inject()

    private val handler = Handler()

    /**
     * These only flip the view model's lock-screen flag. scheduleShow and scheduleHide decide when
     * they run.
     */
    private val hideRunnable = Runnable { hideLoading() }
    private val showRunnable = Runnable { showLoading() }

    private lateinit var navController: NavController

    private fun onSyncError(e: Resource<String>?) {
        // Null events, or events with null content, are ignored, so nothing is shown.
        val message = e?.getContent() ?: return
        showErrorDialog(message)
    }

    private fun onWrongArgument(e: Resource<Boolean>?) {
        val status = e?.getContent() ?: return
        // A false status is ignored. Only true ends the activity with the WRONGARGUMENT status.
        if (status) {
            val data = Intent()
            data.putExtra("result_key_status", OtpStatus.WRONGARGUMENT.value)

            setResult(1, data)
            finish()
        }
    }

    private fun onLoadingChanged(e: Resource<Boolean>?) {
        val loading = e?.getContent() ?: return
        ViewUtils.setVisible(progressLayout, loading)
    }

    /**
     * Any visible progress overlay is hidden on every destination change, before the view model is
     * told about the new destination.
     */
    private fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        ViewUtils.hide(progressLayout)
        viewModel.onDestinationChanged(destination)
    }

    private fun showLoading() {
        viewModel.showLockScreen(true)
    }

    private fun hideLoading() {
        viewModel.showLockScreen(false)
    }

    private fun onNavigate(e: Resource<NavigationEvent>?) {
        val data = e?.getContent() ?: return

        val args = Bundle()
        args.addArgs(data.arguments)

        // The pattern and password pages are shared by two entry modes. The lock-screen variants
        // also hide the keyboard and set islockscreen to true. Pages not listed here cause no
        // navigation.
        when (data.page) {
            Page.Onboarding -> navController.navigate(
                R.id.action_emptyFragment_to_onBoardingFragment,
                args
            )
            Page.ChooseAuth -> navController.navigate(
                R.id.chooseAuthenticationTypeBottomSheet,
                args
            )
            Page.Banks -> navController.navigate(R.id.banksFragment,
                args)
            Page.TakePattern -> {
                args.putBoolean("islockscreen", false)
                args.putString(
                    "message",
                    getString(R.string.lock_pattern_enter_your_pattern)
                )
                navController.navigate(R.id.patternFragment, args)
            }
            Page.TakePassword -> {
                args.putBoolean("islockscreen", false)
                args.putString(
                    "message",
                    getString(R.string.lock_password_enter_your_password)
                )
                navController.navigate(R.id.passwordFragment, args)
            }
            Page.LockScreenPattern -> {
                ViewUtils.hideKeyboard(window?.decorView?.findViewById(android.R.id.content))

                args.putBoolean("islockscreen", true)
                args.putString(
                    "message",
                    getString(R.string.lock_pattern_enter_your_pattern)
                )
                navController.navigate(R.id.patternFragment, args)
            }
            Page.LockScreenPassword -> {
                ViewUtils.hideKeyboard(window?.decorView?.findViewById(android.R.id.content))

                args.putBoolean("islockscreen", true)
                args.putString(
                    "message",
                    getString(R.string.lock_password_enter_your_password)
                )
                navController.navigate(R.id.passwordFragment, args)
            }
            Page.SmsVerification -> navController.navigate(
                R.id.smsCodeVerificationFragment,
                args
            )
            else -> Unit
        }
    }

    private fun onHideDelayChanged(e: Resource<Long>?) {
        val delay = e?.getContent() ?: return

        scheduleHide(delay)
    }

    private fun onShowDelayChanged(e: Resource<Long>?) {
        val delay = e?.getContent() ?: return

        scheduleShow(delay)
    }

    /**
     * The cancel, unsupported, success and unregistered handlers all send back bin, last4 and the
     * OTP type id. Only success adds the OTP itself. Unregistered leaves out the flow type id. A
     * null bank or otpType puts a null extra under that key.
     */
    private fun onCanceled(e: Resource<ArgumentWrapper>?) {
        val data = e?.getContent() ?: return
        val res = Intent()
        res.putExtra("result_key_status", OtpStatus.CANCELED.value)
        res.putExtra("result_key_bin", data.bin)
        res.putExtra("result_key_last4", data.last4)
        res.putExtra("result_key_flow_type", data.bank?.flowType?.id)
        res.putExtra("result_key_otp_type", data.otpType?.id)

        setResult(1, res)
        finish()
    }

    private fun onUnsupported(e: Resource<ArgumentWrapper>?) {
        val data = e?.getContent() ?: return

        val res = Intent()
        res.putExtra("result_key_status", OtpStatus.UNSUPPORTED.value)
        res.putExtra("result_key_bin", data.bin)
        res.putExtra("result_key_last4", data.last4)
        res.putExtra("result_key_flow_type", data.bank?.flowType?.id)
        res.putExtra("result_key_otp_type", data.otpType?.id)

        setResult(1, res)
        finish()
    }

    private fun onSuccess(e: Resource<ArgumentWrapper>?) {
        val data = e?.getContent() ?: return

        val res = Intent()
        res.putExtra("result_key_status", OtpStatus.SUCCESS.value)
        res.putExtra("result_key_bin", data.bin)
        res.putExtra("result_key_last4", data.last4)
        res.putExtra("result_key_flow_type", data.bank?.flowType?.id)
        res.putExtra("result_key_otp_type", data.otpType?.id)
        res.putExtra("result_key_otp", data.otp)

        setResult(1, res)
        finish()
    }

    private fun onUnregistered(e: Resource<ArgumentWrapper>?) {
        val data = e?.getContent() ?: return

        val res = Intent()
        res.putExtra("result_key_status", OtpStatus.UNREGISTERED.value)
        res.putExtra("result_key_bin", data.bin)
        res.putExtra("result_key_last4", data.last4)
        res.putExtra("result_key_otp_type", data.otpType?.id)

        setResult(1, res)
        finish()
    }

    private fun showErrorDialog(message: String) {
        val title = getString(R.string.otp_error_dialog_title_error)
        val btn1 = getString(R.string.otp_action_try_again)
        val btn2 = getString(R.string.otp_cancel)

        // The dialog is shown with a fixed tag so that onAction can recognise it, since that
        // callback only acts on this tag.
        val dialog = AnnounceDialog.Companion().create(title, message, btn1, btn2, null, {}, null, null, null, null)
        dialog.show(this.supportFragmentManager, TAG_SYNC_ERROR_DIALOG)
    }

    /// Schedule a `show`
    /// @param delay second
    private fun scheduleShow(delay: Long) {
        // Removing the pending runnable first means only the latest delay counts. For example, a
        // value of 5 followed by 3 shows the lock screen 3 s after the second event, not after 5
        // s.
        handler.removeCallbacks(showRunnable)
        // The delay arrives in seconds and is converted to milliseconds, so 5 becomes 5000 ms.
        handler.postDelayed(showRunnable, delay * 1000)
    }

    /// Schedule a `hide`
    /// @param delay second
    private fun scheduleHide(delay: Long) {
        handler.removeCallbacks(hideRunnable)
        handler.postDelayed(hideRunnable, delay * 1000)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every touch is reported to the view model before normal dispatch, and the touch is still
        // delivered.
        viewModel.onUserInteraction()
        return super.dispatchTouchEvent(ev)
    }

    override fun onAction(dialog: AnnounceDialog, selection: Int): Boolean {
        // Buttons from any other dialog are ignored. The method always returns false.
        if (TAG_SYNC_ERROR_DIALOG == dialog.tag) {
            if (R.id.btn_dialog_action_1 == selection) {
                viewModel.requestSync()
            } else if (R.id.btn_dialog_action_2 == selection) {
                finish()
            }
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored instance is not reused. The activity finishes and starts a fresh copy with
        // the original intent extras, so the flow always begins from the launch parameters.
        if (savedInstanceState != null) {
            val intent = Intent(this, MainOtpActivity::class.java)
            intent.putExtras(getIntent())
            finish()
            startActivity(intent)
            return
        }
        // FLAG_SECURE blocks screenshots and hides the window contents in the recent-apps preview
        // while OTP screens are shown.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(R.layout.otp_activity_main_otp)
        progressLayout = findViewById<View>(R.id.lyt_progress)
        val mode = intent?.getSerializableExtra("param_mode") as? Mode
        val type = intent?.getSerializableExtra("param_type") as? OtpType
        val bin = intent?.getStringExtra("param_bin")
        val last4 = intent?.getStringExtra("param_last4")
        // Login is forced by default, both when the extra is missing and when there is no intent.
        val forceLogin = intent?.getBooleanExtra("param_force_login", true) ?: true

        val app = applicationContext as Application
        val viewModelFactory = ViewModelFactoryImp(
            app,
            type,
            bin, last4,
            forceLogin,
            otpRepository,
            cacheDependency,
            mode
        )

        val viewModel = ViewModelProvider(this, viewModelFactory)
            .get(MainViewModel::class.java)
        this.viewModel = viewModel
        // The view model is also registered as a lifecycle observer of this activity, so it
        // receives lifecycle callbacks.
        lifecycle.addObserver(viewModel)
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

        // The listener is added before the LiveData is observed, so destination updates reach the
        // view model from the first navigation.
        navController.addOnDestinationChangedListener {
                controller, destination, arguments ->
            onDestinationChanged(controller, destination, arguments)
        }
        observeViewModel()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results are passed on only to the child fragments of the first top-level
        // fragment. With no fragments, nothing is forwarded.
        val fragmentList: MutableList<Fragment> = supportFragmentManager.fragments
        if (fragmentList.isNotEmpty()) {
            val fragment = fragmentList[0]
            val childFragments = fragment.childFragmentManager.fragments
            for (child in childFragments) {
                child.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    /**
     * Each LiveData is observed with the activity as lifecycle owner, so callbacks only arrive
     * while it is started and stop when it is destroyed. remainingSecondsLive schedules hiding the
     * lock screen, resendTimeLive schedules showing it, and the four argument streams each end the
     * activity with a different status.
     */
    private fun observeViewModel() = with(viewModel) {
        invalidInputLive.observe(this@MainOtpActivity, {
            onWrongArgument(it)
        })
        loadingLive.observe(this@MainOtpActivity, {
            onLoadingChanged(it)
        })
        navigationLive.observe(this@MainOtpActivity, {
            onNavigate(it)
        })
        remainingSecondsLive.observe(this@MainOtpActivity, {
            onHideDelayChanged(it)
        })
        resendTimeLive.observe(this@MainOtpActivity, {
            onShowDelayChanged(it)
        })
        argumentDataLive.observe(this@MainOtpActivity, {
            onCanceled(it)
        })
        bankOtpLive.observe(this@MainOtpActivity, {
            onUnsupported(it)
        })
        trackedOtpLive.observe(this@MainOtpActivity, {
            onSuccess(it)
        })
        serviceOtpLive.observe(this@MainOtpActivity, {
            onUnregistered(it)
        })
        errorMessageLive.observe(this@MainOtpActivity, {
            onSyncError(it)
        })
    }

    companion object {
        /**
         * This tag links showErrorDialog to the check in onAction.
         */
        private const val TAG_SYNC_ERROR_DIALOG = "tag_sync_error_dialog"
    }
}
