/*
 * Drives the one-time-code screen. The user's code goes through submitOtp into a ValidationRequest
 * for the shared EidViewModel, and handleVerifyState reacts to validationLiveData by navigating,
 * finishing the activity or showing an error. A resend path runs through viewModel.sendOtp and
 * sendOtpState, handled by handleResendState. A 90-second resend countdown is derived from
 * viewModel.otpSentAt, so it is rebuilt from the clock in onResume and cancelled in onPause and
 * onDestroyView. The companion handlers take the fragment as an argument and reach its private
 * viewModel and views through it.
 */
package com.melvomex.eid.ui

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.dorlerio.aspardproject.app.R
import com.melvomex.eid.base.BaseFragment
import com.melvomex.eid.common.Resource
import com.melvomex.eid.model.ValidationV2Response
import com.melvomex.eid.model.User
import com.melvomex.eid.model.ValidationRequest

import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit

class VerifyOtpFragment : BaseFragment() {

    /**
     * Scoped to the activity, so otpSentAt, lastOtpRequest and both LiveData streams are shared
     * with other fragments of the same activity and outlive this view.
     */
    private val viewModel by activityViewModels<EidViewModel>()
    /**
     * Kept so a new countdown can cancel the running one; null until updateCountdown first starts
     * a timer.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Reloaded inside submitOtp before each request, so it reflects whatever was last saved,
     * including a UUID generated there.
     */
    private val user = User()

    companion object {
        // Drops whole hours and prints only the minute and second remainders: 75000 ms gives
        // 01:15, and 3725000 ms (1 h 2 min 5 s) gives 02:05. Locale.US keeps ASCII digits whatever
        // the device locale.
        fun formatTime(timeInMillis: Long): String {
            return java.lang.String.format(
                Locale.US,
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(timeInMillis) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(timeInMillis)
                ),
                TimeUnit.MILLISECONDS.toSeconds(timeInMillis) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(timeInMillis)
                )
            )
        }

        private fun handleVerifyState(
            user: User,
            fragment: VerifyOtpFragment,
            resource: Resource<*>
        ) {
            user.load()
            when (resource) {
                is Resource.Success -> {
                    fragment.requireView().findViewById<AppCompatButton>(R.id.btnConfirm).isEnabled =
                        true
                    fragment.requireView().findViewById<EditText>(R.id.gss_eid_edt_otp).isEnabled =
                        true
                    // The data of a Success is cast to ValidationV2Response, so any other payload
                    // type throws here.
                    val extra = (resource.data as ValidationV2Response).extraData
                    // All five extraData checks must be exactly true, and shahkarRequired must
                    // equal false. A null extraData or any false flag sends the user to national
                    // card capture.
                    if (extra?.hasSignaturePhoto == true && extra?.hasIdentityCardPhoto == true && extra?.civilRegistrationInquiry == true && extra?.hasNationalCardPhoto == true && extra?.shahkarInquiry == true && fragment.viewModel.shahkarRequired == false) {
                        // A separately loaded User is raised to level 3 and saved, so the stored
                        // record carries the new level before the screen is left.
                        val user = User()
                        user.load()
                        user.levelEnroll = 3
                        user.save()
                        // These flows return to the caller instead of continuing to the signature step
                        when (fragment.viewModel.enrollmentFlow) {
                            2, 1, 3 -> {
                                sendResultFinish(fragment)
                            }
                            else -> {
                                fragment.findNavController()
                                    .navigate(R.id.gss_eid_signaturefragment)
                                // Resetting to UnState keeps LiveData from replaying this Success
                                // to an observer that attaches later, which would navigate again.
                                fragment.viewModel.validationLiveData.postValue(Resource.UnState)
                            }
                        }
                    } else {
                        fragment.findNavController().navigate(R.id.gss_eid_capturenationalcardfragment)
                        fragment.viewModel.validationLiveData.postValue(Resource.UnState)
                        fragment.requireView().findViewById<TextView>(R.id.btnConfirm)
                            .hideProgress("تایید و ادامه")
                    }
                }

                is Resource.Loading -> {
                    // While validation is in flight, the button and the code field are disabled so
                    // the same code cannot be submitted twice.
                    fragment.requireView().findViewById<AppCompatButton>(R.id.btnConfirm).isEnabled =
                        false
                    fragment.requireView().findViewById<EditText>(R.id.gss_eid_edt_otp).isEnabled =
                        false
                    fragment.requireView().findViewById<TextView>(R.id.btnConfirm)
                        .showProgress { }
                }

                is Resource.Error -> {
                    fragment.requireView().findViewById<AppCompatButton>(R.id.btnConfirm).isEnabled =
                        true
                    fragment.requireView().findViewById<EditText>(R.id.gss_eid_edt_otp).isEnabled =
                        true
                    fragment.requireView().findViewById<TextView>(R.id.btnConfirm)
                        .hideProgress("خطا")
                    // Clearing the error state stops the same toast from reappearing when the view
                    // is recreated and re-observes.
                    fragment.viewModel.validationLiveData.postValue(Resource.UnState)
                    Toast.makeText(
                        fragment.context,
                        resource.message,
                        Toast.LENGTH_LONG
                    ).show()
                }

                else -> Unit
            }
        }

        private fun onConfirmClick(fragment: VerifyOtpFragment, view: View) {
            // Codes shorter than six characters only raise a toast. Six or more go to submitOtp,
            // the same call the text watcher makes.
            if (fragment.requireView().findViewById<EditText>(R.id.gss_eid_edt_otp).text.toString().length < 6) {
                Toast.makeText(
                    fragment.requireContext(),
                    "لطفا کد فعال سازی را وارد نمایید",
                    Toast.LENGTH_SHORT
                ).show()
            } else fragment.submitOtp()
        }

        private fun handleResendState(
            fragment: VerifyOtpFragment,
            resource: Resource<*>
        ) {
            when (resource) {
                is Resource.Success -> {
                    fragment.requireView().findViewById<AppCompatButton>(R.id.btnConfirm).isEnabled =
                        true
                    fragment.requireView().findViewById<TextView>(R.id.btnResend).isEnabled = true
                    // Success is cleared to UnState so a re-observing view does not restart the
                    // countdown a second time.
                    fragment.viewModel.sendOtpState.postValue(Resource.UnState)
                    fragment.requireView().findViewById<TextView>(R.id.btnConfirm)
                        .hideProgress("تایید و ادامه")
                    // A fresh send resets the reference time, so updateCountdown hides resend and
                    // starts a full 90-second timer.
                    fragment.viewModel.otpSentAt = System.currentTimeMillis()
                    fragment.updateCountdown()
                }

                is Resource.Loading -> {
                    fragment.requireView().findViewById<AppCompatButton>(R.id.btnConfirm).isEnabled =
                        false
                    fragment.requireView().findViewById<TextView>(R.id.btnResend).isEnabled = false
                    fragment.requireView().findViewById<TextView>(R.id.btnConfirm)
                        .showProgress { }
                }

                is Resource.Error -> {
                    fragment.requireView().findViewById<AppCompatButton>(R.id.btnConfirm).isEnabled =
                        true
                    fragment.requireView().findViewById<TextView>(R.id.btnResend).isEnabled = true
                    fragment.requireView().findViewById<TextView>(R.id.btnConfirm)
                        .hideProgress("خطا")
                    fragment.viewModel.sendOtpState.postValue(Resource.UnState)
                    Toast.makeText(fragment.context, resource.message, Toast.LENGTH_LONG)
                        .show()
                }

                else -> Unit
            }
        }

        private fun onResendClick(fragment: VerifyOtpFragment, view: View) {
            // Re-sends the request stored in the view model. The !! throws if no earlier send
            // stored lastOtpRequest.
            fragment.viewModel.sendOtp(fragment.viewModel.lastOtpRequest!!)
        }

        private fun sendResultFinish(fragment: VerifyOtpFragment) {
            // RESULT_OK with no data tells the calling activity that the check finished at level
            // 3.
            fragment.activity?.setResult(Activity.RESULT_OK, null)
            fragment.activity?.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the timer from otpSentAt, so time spent paused still counts toward the 90
        // seconds.
        updateCountdown()
    }

    override fun onPause() {
        super.onPause()
        // Stops ticks while the fragment is not resumed; onResume starts a new timer from the
        // clock.
        countDownTimer?.cancel()
    }

    private fun updateCountdown() {
        // Measured against the wall clock, not against any timer state, so the result is the same
        // after pause, resume or view recreation.
        val diff = System.currentTimeMillis() - viewModel.otpSentAt
        // Resend becomes available 90 seconds after the code was sent
        if (diff > 90000L) {
            requireView().findViewById<TextView>(R.id.btnResend).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.txt_countdown_timer).visibility =
                View.GONE
            requireView().findViewById<ProgressBar>(R.id.progress_circular_countDown).visibility =
                View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.btnResend).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.txt_countdown_timer).visibility =
                View.VISIBLE
            requireView().findViewById<ProgressBar>(R.id.progress_circular_countDown).visibility =
                View.VISIBLE
            // Cancelling first keeps two timers from updating the same views when this runs from
            // both onResume and handleResendState.
            countDownTimer?.cancel()
            countDownTimer =
                object : CountDownTimer(90000L - diff, 1000L) {
                    override fun onFinish() {
                        // Safe calls are used because the timer may fire after the view is gone,
                        // where requireView would throw.
                        view?.findViewById<TextView>(R.id.txt_countdown_timer)?.visibility =
                            View.GONE
                        view?.findViewById<ProgressBar>(R.id.progress_circular_countDown)?.visibility =
                            View.GONE
                        view?.findViewById<TextView>(R.id.btnResend)?.visibility =
                            View.VISIBLE
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        view?.findViewById<TextView>(R.id.txt_countdown_timer)?.text =
                            formatTime(millisUntilFinished)
                        view?.findViewById<ProgressBar>(R.id.progress_circular_countDown)?.progress =
                            millisUntilFinished.toInt() / 1000
                    }
                }
            countDownTimer?.start()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.gss_eid_fragment_verify_otp_layout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button must be bound to the progress library before showProgress and hideProgress
        // are called on it in the handlers.
        bindProgressButton(requireView().findViewById<TextView>(R.id.btnConfirm))
        val user = User()
        user.load()

        requireView().findViewById<AppCompatButton>(R.id.btnConfirm).setOnClickListener {
            onConfirmClick(
                this,
                it
            )
        }
        viewModel.validationLiveData.observe(viewLifecycleOwner) { handleVerifyState(user, this, it) }
        // Each new view records the current time as the send moment, so the countdown starts from
        // the full 90 seconds.
        viewModel.otpSentAt = System.currentTimeMillis()
        updateCountdown()
        viewModel.sendOtpState.observe(viewLifecycleOwner) { handleResendState(this, it) }
        requireView().findViewById<TextView>(R.id.btnResend).setOnClickListener {
            onResendClick(
                this,
                it
            )
        }
        requireView().findViewById<EditText>(R.id.gss_eid_edt_otp)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Each edit that leaves six or more characters calls submitOtp, so a full code
                    // is sent without pressing confirm.
                    if (s!!.length >= 6) {
                        submitOtp()
                    }
                }
            })
        // The stored phone number is inserted between two string resources to show where the code
        // was sent.
        requireView().findViewById<TextView>(R.id.gss_eid_textview).text =
            getString(R.string.gss_eid_send_otp_to_number) + user.phoneNumber + getString(
                R.string.gss_eid_send_otp_to_number_insert
            )
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun submitOtp() {
        user.load()
        // A UUID is created and saved only once, so every later validation for this user sends the
        // same identifier.
        if (user.UUID == null) {
            user.UUID = UUID.randomUUID().toString()
            user.save()
        }
        // The !! on phoneNumber requires the stored User to already hold a number; the code is
        // read straight from the input field.
        val request = ValidationRequest(
            platform = "A",
            phoneNumber = user.phoneNumber!!,
            uuid = user.UUID!!,
            otp = requireView().findViewById<EditText>(R.id.gss_eid_edt_otp).text.toString()
        )
        viewModel.verifyOtpAndValidateWithValidationV2(request)
    }
}
