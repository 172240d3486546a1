/*
 * Runs the pattern-lock login screen: the fragment forwards each drawn pattern and lifecycle
 * signals to a PatternLoginViewModel and turns the view model's LiveData events into UI changes,
 * navigation or finishing the activity. onViewCreated builds the view model from the mandatory
 * argument wrapper, binds the views, registers the pattern listener and observers, then calls
 * load(). Error events show a message and schedule a delayed clear, which the resetPending flag
 * cancels if the user starts a new pattern first. The shared view model receives argument data,
 * input and state clearing, and fingerprint dispatch.
 */
package ir.welvotra.android.core.otp.credential.login.pattern

import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.dorlerio.aspardproject.app.R
import extensions.ViewUtils
import ir.welvotra.android.core.otp.BaseFragment
import ir.welvotra.android.core.otp.NavigationUtils
import ir.welvotra.android.core.otp.common.ArgumentBundles
import ir.welvotra.android.core.otp.security.FingerprintHelper
import com.andrognito.patternlockview.PatternLockView
import com.andrognito.patternlockview.listener.PatternLockViewListener
import ir.welvotra.android.core.otp.models.Page
import ir.welvotra.android.core.ui.dialog.AnnounceDialog

/**
 * Acts as the pattern view's listener, so onStarted, onComplete and onCleared arrive here and are
 * passed to the view model.
 */
class PatternFragment : BaseFragment(R.layout.otp_fragment_pattern), PatternLockViewListener, AnnounceDialog.ActionListener {

    /**
     * Assigned in onViewCreated, so any call to it before then throws.
     */
    lateinit var viewModel: PatternLoginViewModel
    private lateinit var tvMessage: TextView
    private lateinit var tvError: TextView
    private lateinit var vPattern: PatternLockView
    private lateinit var btnFingerprint: View

    /**
     * Set to true right after an error clear is scheduled and set back to false by onStarted, so a
     * delayed clear only runs if no new pattern was begun.
     */
    private var resetPending = false
    /**
     * Read from the "islockscreen" argument, false when absent, and passed to the view model
     * factory.
     */
    private var isLockScreen = false

    private fun setupHeader(view: View) {
        view.findViewById<TextView>(R.id.tv_title).setText(R.string.enter_pattern)

        val ibInfo = view.findViewById<View>(R.id.ib_info)
        ViewUtils.show(ibInfo)
        ViewUtils.setOnClick(ibInfo) {
            // the info button has no action
        }

        val ibBack = view.findViewById<ImageButton>(R.id.ib_back)
        // Back is delegated to the host activity and does nothing once the fragment is detached.
        ViewUtils.setOnClick(ibBack) { activity?.onBackPressed() }
    }

    private fun setupFingerprint() {
        // Registers this fragment for pattern callbacks; must run after bindViews because vPattern
        // is lateinit.
        vPattern.addPatternLockListener(this)
        ViewUtils.setOnClick(btnFingerprint) {
            // Skipped when no context is attached.
            context?.let { FingerprintHelper.startFingerprintAuth(it) }
        }
    }

    private fun bindMessage() {
        // The "message" argument is optional; a missing value leaves the text empty.
        tvMessage.text = arguments?.getString("message")
    }

    private fun bindViews(view: View) {
        tvMessage = view.findViewById(R.id.tv_message)
        tvError = view.findViewById(R.id.tv_error)
        vPattern = view.findViewById(R.id.pattern_lock_view)
        btnFingerprint = view.findViewById(R.id.btn_fingerprint)
    }

    // shows the pattern in the error mode and clears it after the delay unless a new one was started
    private fun scheduleReset(delayMillis: Long) {
        vPattern.setViewMode(2)
        // The posted check runs later on the main thread, after the caller has set resetPending to
        // true; if onStarted ran in between, the pattern stays drawn.
        Handler().postDelayed({
            if (resetPending) vPattern.clearPattern()
        }, delayMillis)
    }

    override fun onStarted() {
        resetPending = false
    }

    override fun onComplete(pattern: List<PatternLockView.Dot>) {
        // Validation result comes back through the success, error or attempts events observed
        // below.
        viewModel.validatePattern(pattern)
    }

    override fun onCleared() {
        viewModel.onPatternCleared()
    }

    override fun onProgress(progressPattern: List<PatternLockView.Dot>?) {
        // no op
    }

    override fun onCancelled() {
        // no op
    }

    override fun onAction(announceDialog: AnnounceDialog, action: Int): Boolean {
        return false
    }

    override fun onStart() {
        super.onStart()
        // The view model runs between onStart and onStop; start comes after super and stop before
        // super, so it is active only while the fragment is started.
        viewModel.start()
    }

    override fun onStop() {
        viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fails fast with IllegalArgumentException when arguments are null or carry no wrapper.
        val argumentWrapper = arguments?.let { ArgumentBundles.getArgumentWrapper(it) }
            ?: throw IllegalArgumentException("ArgumentWrapper is mandatory")

        isLockScreen = arguments?.getBoolean("islockscreen")
            ?: false

        // Throws if the fragment is not attached to a context.
        val application = context!!.applicationContext as Application

        // The factory is used only when this fragment has no view model yet, so a recreated view
        // reuses the existing instance.
        viewModel = ViewModelProvider(this,
            PatternViewModelFactory(application, otpRepository(), otpCache(), argumentWrapper, isLockScreen)).get(PatternLoginViewModel::class.java)

        setupHeader(view)
        // Views are bound before bindMessage, setupFingerprint and the observers, which all touch
        // the lateinit fields.
        bindViews(view)
        bindMessage()
        setupFingerprint()
        observeViewModel()

        // Observers are attached before load() runs.
        viewModel.load()
    }

    private fun observeViewModel() {
        viewModel.successEvent().observe(viewLifecycleOwner, Observer {
            // Clears shared input and state before leaving, then navigates up from this screen.
            if (it?.data == true) {
                sharedViewModel().clearInput()
                sharedViewModel().clearState()
                view?.let { v -> Navigation.findNavController(v).navigateUp() }
            }
        })

        viewModel.navigationEvent().observe(viewLifecycleOwner, Observer { r ->
            r?.data?.let {
                val bundle = Bundle().apply { ArgumentBundles.putArgumentWrapper(this, it.arguments) }
                // Null when the view is gone, so every navigation call below becomes a no-op.
                val navController = view?.let { v -> Navigation.findNavController(v) }
                when (it.page) {
                    Page.Otps -> {
                        // Otps and Settings pop back to an existing entry (keeping it) to avoid
                        // stacking a second copy, and push a new one with the bundle otherwise.
                        if (NavigationUtils.isInBackStack(this, R.id.otpsFragment)) {
                            navController?.popBackStack(R.id.otpsFragment, false)
                        } else {
                            navController?.navigate(R.id.otpsFragment, bundle)
                        }
                    }
                    Page.Banks -> {
                        // Banks and the two register screens are always pushed fresh with the
                        // bundle; any other page is ignored.
                        navController?.navigate(R.id.banksFragment, bundle)
                    }
                    Page.Settings -> {
                        if (NavigationUtils.isInBackStack(this, R.id.settingsFragment)) {
                            navController?.popBackStack(R.id.settingsFragment, false)
                        } else {
                            navController?.navigate(R.id.settingsFragment, bundle)
                        }
                    }
                    Page.RegisterPassword -> {
                        navController?.navigate(R.id.registerPasswordFragment, bundle)
                    }
                    Page.RegisterPattern -> {
                        navController?.navigate(R.id.registerPatternFragment, bundle)
                    }
                    else -> Unit
                }
            }
        })

        viewModel.finishEvent().observe(viewLifecycleOwner, Observer {
            if (it?.data == true) {
                // Ends the whole host activity, not just this fragment.
                activity?.finish()
            }
        })

        viewModel.argumentsEvent().observe(viewLifecycleOwner, Observer {
            it?.data?.let { arg -> sharedViewModel().setArgumentData(arg) }
        })

        viewModel.fingerprintAuthEvent().observe(viewLifecycleOwner, Observer {
            if (it?.data == true) {
                // Successful fingerprint authentication lets the shared view model continue
                // according to its current mode.
                sharedViewModel().dispatchByMode()
            }
        })

        viewModel.fingerprintHiddenEvent().observe(viewLifecycleOwner, Observer {
            if (it?.data == true) {
                // A true value makes the fingerprint button visible.
                ViewUtils.show(btnFingerprint)
            }
        })

        viewModel.fingerprintErrorEvent().observe(viewLifecycleOwner, Observer {
            if (it?.data == true) {
                Toast.makeText(context, getString(R.string.otp_error_in_fingerprint_recognition),
                    Toast.LENGTH_SHORT).show()
            }
        })

        viewModel.fingerprintInvalidatedEvent().observe(viewLifecycleOwner, Observer {
            if (it?.data == true) {
                // The button is hidden first, then a one-button dialog with fixed text is shown
                // under a fixed tag in the child fragment manager.
                ViewUtils.hide(btnFingerprint)

                AnnounceDialog.Companion().create("\u062a\u0648\u062c\u0647",
                    "\u0627\u062b\u0631 \u0627\u0646\u06af\u0634\u062a \u0634\u0645\u0627 \u067e\u0627\u06a9 \u0634\u062f\u0647 \u0627\u0633\u062a \u0648 \u06cc\u0627 \u0627\u062b\u0631\u0627\u0646\u06af\u0634\u062a \u062c\u062f\u06cc\u062f\u06cc \u0627\u0636\u0627\u0641\u0647 \u06a9\u0631\u062f\u0647\u200c\u0627\u06cc\u062f. \u0628\u0627\u06cc\u062f \u0627\u0632 \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0645\u062c\u062f\u062f\u0627 \u0627\u062b\u0631 \u0627\u0646\u06af\u0634\u062a \u062e\u0648\u062f \u0631\u0627 \u062b\u0628\u062a \u0646\u0645\u0627\u06cc\u06cc\u062f",
                    "\u062a\u0627\u06cc\u06cc\u062f", null, null, {}, null, null, null, null).show(childFragmentManager, "tag_dialog_invalidated_fingerprint")

            }
        })

        viewModel.fingerprintWipedEvent().observe(viewLifecycleOwner, Observer {
            if (it?.data == true) {
                Toast.makeText(context,
                    getString(R.string.otp_fingerprint_wiped),
                    Toast.LENGTH_LONG).show()
                // Shows a long toast and removes the fingerprint option.
                ViewUtils.hide(btnFingerprint)
            }
        })

        viewModel.patternErrorEvent().observe(viewLifecycleOwner, Observer {
            if (it?.data == true) {
                // Example: the first error only shows the text; a second error while the text is
                // still visible also shakes it.
                if (ViewUtils.isVisible(tvError)) {
                    val animShake = AnimationUtils.loadAnimation(context, R.anim.otp_shake)
                    tvError.startAnimation(animShake)
                }
                ViewUtils.show(tvError)
                tvError.setText(R.string.error_short_pattern)
                // Clears the pattern after 800 ms unless the user starts drawing again.
                scheduleReset(800)
                resetPending = true
            }
        })

        viewModel.wipeNavigationEvent().observe(viewLifecycleOwner, Observer {
            if (it?.data == true) {
                // Uses the activity's nav host rather than this view, so it works whether or not
                // the view is still attached.
                activity?.let { activity ->
                    Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.wipeDataMessageFragment)
                }
            }
        })

        viewModel.attemptsEvent().observe(viewLifecycleOwner, Observer {
            it?.data?.let { attempts ->
                if (ViewUtils.isVisible(tvError)) {
                    val animShake = AnimationUtils.loadAnimation(context, R.anim.otp_shake)
                    tvError.startAnimation(animShake)
                }
                ViewUtils.show(tvError)
                // A fixed message with the remaining attempt count inserted, shown with the same
                // shake and 800 ms reset as the short-pattern error.
                tvError.text =
                    "\u0627\u0644\u06af\u0648 \u0635\u062d\u06cc\u062d \u0646\u06cc\u0633\u062a\u060c \u0641\u0642\u0637 $attempts \u0641\u0631\u0635\u062a \u0628\u0627\u0642\u06cc\u200c\u0645\u0627\u0646\u062f\u0647 \u0648 \u062f\u0631 \u0635\u0648\u0631\u062a \u0627\u062a\u0645\u0627\u0645 \u0641\u0631\u0635\u062a\u0647\u0627 \u0631\u0645\u0632\u0647\u0627\u06cc \u067e\u0648\u06cc\u0627 \u0634\u0645\u0627 \u062d\u0630\u0641 \u062e\u0648\u0627\u0647\u0646\u062f \u0634\u062f."
                scheduleReset(800)
                resetPending = true
            }
        })
    }
}
