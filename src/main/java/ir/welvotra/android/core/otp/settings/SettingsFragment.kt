/*
 * Runs the OTP settings screen, where the user toggles fingerprint login, opens the
 * authentication-type choice and checks the device date and time. onViewCreated builds the view
 * model from the argument wrapper, then binds views, wires listeners and subscribes to LiveData,
 * in that order. onStart reruns the view model refresh and the date/time hint on every return to
 * the screen. Observers turn view-model events into visibility, switch state, toasts and
 * navigation, and switch changes are written to the OTP repository or start fingerprint
 * enrollment.
 */
package ir.welvotra.android.core.otp.settings

import android.annotation.SuppressLint
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.dorlerio.aspardproject.app.R.anim as AnimRes
import com.dorlerio.aspardproject.app.R.id as IdRes
import com.dorlerio.aspardproject.app.R.layout as LayoutRes
import com.dorlerio.aspardproject.app.R.string as StringRes
import extensions.setVisible
import ir.welvotra.android.core.otp.BaseFragment
import ir.welvotra.android.core.otp.NavigationUtils as NavigationHelper
import ir.welvotra.android.core.otp.common.ArgumentBundles
import ir.welvotra.android.core.otp.common.addArgs
import ir.welvotra.android.core.otp.security.FingerprintHelper
import ir.welvotra.android.core.ui.extensions.hide
import ir.welvotra.android.core.ui.extensions.onClick
import ir.welvotra.android.core.ui.extensions.show
import ir.welvotra.android.core.otp.models.Page

class SettingsFragment : BaseFragment(LayoutRes.otp_fragment_settings) {

    /**
     * Assigned in onViewCreated, so onStart and onClear rely on the view having been created
     * first.
     */
    lateinit var viewModel: SettingsViewModel

    lateinit var btnChangeAuthenticationType: View
    lateinit var lytFingerprint: View
    lateinit var swFingerprint: SwitchCompat
    lateinit var tvNoFingerprintEnrolledError: TextView
    lateinit var tvDateTimeDescription: TextView
    lateinit var btnDateTime: View

    fun onClear() {
        viewModel.clear()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so state changed in system screens, such as a newly enrolled
        // fingerprint, is picked up on return.
        viewModel.refresh()
        // Rechecked here because openDateSettings leaves the app, and the user may have switched
        // automatic time on before coming back.
        updateDateTimeDescription()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the fragment has no arguments or they yield no wrapper, since the view model
        // factory cannot be built without it.
        val wrapper = arguments?.let { ArgumentBundles.getArgumentWrapper(it) }
            ?: throw IllegalArgumentException("ArgumentWrapper must be non null")

        val factory = SettingsViewModelFactory(
            app = context!!.applicationContext as Application,
            repository = otpRepository(),
            settings = otpRepository(),
            argument = wrapper
        )
        viewModel = ViewModelProvider(this, factory)[SettingsViewModel::class.java]

        setupToolbar(view)
        // Must run before setupListeners and observeViewModel, which read these lateinit views and
        // would throw if they were unassigned.
        bindViews(view)
        setupListeners()
        observeViewModel()
    }

    private fun bindViews(view: View) {
        btnChangeAuthenticationType = view.findViewById(IdRes.btn_change_authentication_type)
        lytFingerprint = view.findViewById(IdRes.lyt_fingerprint)
        swFingerprint = view.findViewById(IdRes.sw_fingerprint)
        tvNoFingerprintEnrolledError = view.findViewById(IdRes.tv_no_fingerprint_enrolled)
        tvDateTimeDescription = view.findViewById(IdRes.tv_date_time_description)
        btnDateTime = view.findViewById(IdRes.lyt_time)
    }

    private fun updateDateTimeDescription() {
        tvDateTimeDescription.setVisible(isAutoTimeEnabled().not())
    }

    private fun openDateSettings() {
        val intent = Intent(Settings.ACTION_DATE_SETTINGS)
        startActivity(intent)
    }

    @SuppressLint("InlinedApi")
    private fun isAutoTimeEnabled(): Boolean {
        // Automatic time counts as on only when the global setting equals 1; any other value
        // counts as off.
        return Settings.Global.getInt(context?.contentResolver, Settings.Global.AUTO_TIME) == 1
    }

    private fun setupToolbar(view: View) {
        view.findViewById<TextView>(IdRes.tv_title)
            .setText(StringRes.otp_settings)

        view.findViewById<View>(IdRes.ib_back).onClick {
            activity?.onBackPressed()
        }
    }

    private fun setupListeners() {
        btnChangeAuthenticationType.onClick {
            viewModel.onAuthTypeClick()
        }

        lytFingerprint.onClick {
            // The switch is disabled only while the no-enrollment error is shown, per the
            // noEnrolledError observer, so a tap shakes that error text instead of toggling.
            if (swFingerprint.isEnabled.not()) {
                val anim = AnimationUtils.loadAnimation(context, AnimRes.otp_shake)
                tvNoFingerprintEnrolledError.startAnimation(anim)
            } else {
                // Toggling in code fires the switch's change listener, so row taps and direct
                // switch taps share one path.
                swFingerprint.isChecked = swFingerprint.isChecked.not()
            }
        }

        // While fingerprint login is off, turning the switch on starts enrollment instead
        swFingerprint.setOnCheckedChangeListener { _, isChecked ->
            if (otpRepository().isFingerprintEnabled()) {
                // Once fingerprint login is on, both checking and unchecking are saved directly.
                otpRepository().setFingerprintEnabled(isChecked)
            } else if (isChecked) {
                // Resetting to false re-enters this listener with isChecked false, where neither
                // branch runs, so the call does not loop.
                swFingerprint.isChecked = false
                viewModel.resetFingerprint()
                context?.let { FingerprintHelper.showEnrollPrompt(it) }
            }
        }

        btnDateTime.onClick {
            if (isAutoTimeEnabled()) {
                val message = getString(StringRes.otp_ur_device_date_time_is_correct)
                Toast.makeText(it.context, message, Toast.LENGTH_SHORT).show()
            } else {
                openDateSettings()
            }
        }
    }

    private fun observeViewModel() {
        // When this reports true, both the row and the error are hidden, whatever
        // fingerprintEnabled shows.
        viewModel.fingerprintEnrolled.observe(viewLifecycleOwner) {
            val b = it?.data
            if (b == true) {
                lytFingerprint.hide()
                tvNoFingerprintEnrolledError.hide()
            }
        }

        viewModel.fingerprintEnabled.observe(viewLifecycleOwner) {
            val b = it?.data
            if (b == true) {
                lytFingerprint.show()
            }
        }

        viewModel.switchState.observe(viewLifecycleOwner) {
            val b = it?.data
            if (b != null) {
                // Setting the state fires the change listener, which saves it to the repository
                // when fingerprint login is already on.
                swFingerprint.isChecked = b
            }
        }

        viewModel.noEnrolledError.observe(viewLifecycleOwner) {
            val b = it?.data
            if (b != null) {
                tvNoFingerprintEnrolledError.setVisible(b)
                // Keeps the error text and the switch in opposite states: error visible means
                // switch disabled.
                swFingerprint.isEnabled = b.not()
            }
        }

        viewModel.fingerprintAdded.observe(viewLifecycleOwner) {
            val b = it?.data
            if (b == true) {
                val message = getString(StringRes.otp_ur_fingerprint_successfuly_added)
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                // This also goes through the switch's change listener, so the repository's
                // fingerprint flag decides what happens next.
                swFingerprint.isChecked = true
            }
        }

        viewModel.fingerprintError.observe(viewLifecycleOwner) {
            val b = it?.data
            if (b == true) {
                val message = getString(StringRes.otp_error_in_fingerprint_recognition)
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            }
        }

        viewModel.navigation.observe(viewLifecycleOwner) {
            val event = it?.data
            if (event != null) {
                val bundle = Bundle().apply { addArgs(event.arguments) }
                // If the view is already gone, the navigation calls below do nothing.
                val navController = view?.findNavController()

                when (event.page) {
                    Page.ChooseAuth -> {
                        navController?.navigate(IdRes.chooseAuthenticationTypeBottomSheet, bundle)
                    }

                    Page.Otps -> {
                        // Returns to an existing otps entry instead of stacking a second copy; the
                        // bundle is not passed on this path.
                        if (NavigationHelper.isInBackStack(this, IdRes.otpsFragment)) {
                            navController?.popBackStack(IdRes.otpsFragment, false)
                        } else {
                            navController?.navigate(IdRes.otpsFragment, bundle)
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}
