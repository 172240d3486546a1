/*
 * Drives the SMS code screen. On creation it shows a one-second loading state, marks the SMS as
 * sent and starts a countdown lasting the bank's code duration. Entered codes are checked through
 * a sender built for the bank's provider, and the result picks the next page from the bank's flow
 * type. Every output is a LiveData holding a Resource wrapper. The timer callbacks,
 * requestToSendSms and the lifecycle hooks share timeLeftMillis, lastTickTime and smsSent, so the
 * countdown can be cancelled in onStop and rebuilt in onStart.
 */
package ir.welvotra.android.core.otp.register.sms

import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.otp.common.ArgumentWrapper
import ir.welvotra.android.core.otp.common.NavigationEvent
import ir.welvotra.android.core.otp.common.Resource
import ir.welvotra.android.core.otp.cache.OtpCache as UserPasswordKeeper
import ir.welvotra.android.core.otp.common.OtpRepository
import ir.welvotra.android.core.otp.sender.OtpResult
import ir.welvotra.android.core.otp.sender.OtpSenderFactory
import ir.welvotra.android.core.otp.models.Bank
import ir.welvotra.android.core.otp.models.Page
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SmsViewModel(
    private val app: Application,
    private val userPasswordKeeper: UserPasswordKeeper,
    private val otpRepository: OtpRepository,
    private val argumentWrapper: ArgumentWrapper
) : AndroidViewModel(app), LifecycleObserver {

    private val timerExpiredLive = MutableLiveData<Resource<Boolean>>()
    val timerExpired: LiveData<Resource<Boolean>> = timerExpiredLive

    private val timerTicksLive = MutableLiveData<Resource<Long>>()
    val timerTicks: LiveData<Resource<Long>> = timerTicksLive

    private val loadingLive = MutableLiveData<Resource<Boolean>>()
    val loading: LiveData<Resource<Boolean>> = loadingLive

    private val progressLive = MutableLiveData<Resource<Boolean>>()
    val progress: LiveData<Resource<Boolean>> = progressLive

    private val timerRunningLive = MutableLiveData<Resource<Boolean>>()
    val timerRunning: LiveData<Resource<Boolean>> = timerRunningLive

    private val smsSentLive = MutableLiveData<Resource<Boolean>>()
    val smsSentState: LiveData<Resource<Boolean>> = smsSentLive

    private val errorLive = MutableLiveData<Resource<String>>()
    val error: LiveData<Resource<String>> = errorLive

    private val activationErrorLive = MutableLiveData<Resource<String>>()
    val activationError: LiveData<Resource<String>> = activationErrorLive

    private val activationSuccessLive = MutableLiveData<Resource<Boolean>>()
    val activationSuccess: LiveData<Resource<Boolean>> = activationSuccessLive

    private val verifyingLive = MutableLiveData<Resource<Boolean>>()
    val verifying: LiveData<Resource<Boolean>> = verifyingLive

    private val navigationLive = MutableLiveData<Resource<NavigationEvent>>()
    val navigation: LiveData<Resource<NavigationEvent>> = navigationLive

    private val fallbackLive = MutableLiveData<Resource<ArgumentWrapper>>()
    val fallback: LiveData<Resource<ArgumentWrapper>> = fallbackLive

    /**
     * The non-null assertion makes construction throw when the wrapper carries no bank, so every
     * later step can rely on bank being present.
     */
    private val bank: Bank = argumentWrapper.bank!!
    private var countDownTimer: CountDownTimer? = null

    private var smsSent: Boolean = false
    /**
     * Together with lastTickTime this lets onStart work out, from wall-clock time, how much of the
     * countdown passed while the screen was stopped.
     */
    private var timeLeftMillis: Long = 0
    private var lastTickTime: Long = 0

    /**
     * The send starts as soon as the ViewModel exists, before anything observes it, and LiveData
     * hands its latest value to observers that attach later.
     */
    init {
        requestToSendSms()
    }

    /**
     * Only cancels any previous timer and builds a new one with one-second ticks. Nothing starts
     * it here, so every caller follows up with countDownTimer?.start().
     */
    private fun startTimer(time: Long) {
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(time, 1000) {
            override fun onFinish() {
                timerExpiredLive.postValue(Resource(true))
            }

            // Stores the wall-clock time and the remaining millis of each tick. For example, a
            // tick at 10,000 with 45,000 left is what onStart resumes from.
            override fun onTick(millisUntilFinished: Long) {
                lastTickTime = System.currentTimeMillis();
                timeLeftMillis = millisUntilFinished
                timerTicksLive.postValue(Resource(millisUntilFinished))
            }
        }
    }

    /**
     * Short codes stop here, and the error message comes from isCodeLengthValid. Otherwise
     * verifying and loading are raised, verification runs on Dispatchers.Default, and the flags
     * are lowered on Main before the result is acted on.
     */
    fun checkActivationCode(verificationCode: String) {
        if (!isCodeLengthValid(verificationCode)) return
        verifyingLive.postValue(Resource(true))
        loadingLive.postValue(Resource(true))

        viewModelScope.launch(Dispatchers.Default) {
            val otpSender = OtpSenderFactory.create(
                bank.provider,
                otpRepository,
                userPasswordKeeper,
                app
            )
            val result = otpSender.verify(
                verificationCode,
                bank
            )

            withContext(Dispatchers.Main) {
                loadingLive.postValue(Resource(false))
                verifyingLive.postValue(Resource(false))

                // A result other than these three only clears the flags and posts nothing else.
                if (result == OtpResult.Verified) {
                    navigateToNextStep()
                } else if (result == OtpResult.Invalid) {
                    activationErrorLive.postValue(
                        Resource(app.getString(R.string.otp_error_activation_code))
                    )
                } else if (result == OtpResult.Activated) {
                    activationSuccessLive.postValue(Resource(true))
                }
            }
        }
    }

    /**
     * A bank-selection flow goes back to the bank list. Any other flow emits the wrapper on
     * fallback for the observer to handle.
     */
    fun openNextPage() {
        if (argumentWrapper.isBankSelection()) {
            navigationLive.postValue(
                Resource(
                    NavigationEvent(
                        argumentWrapper,
                        Page.Banks
                    )
                )
            )
        } else {
            fallbackLive.postValue(Resource(argumentWrapper))
        }
    }

    /**
     * Runs the same path as the initial send, so the countdown restarts from the bank's full code
     * duration.
     */
    fun resendSms() {
        requestToSendSms()
    }

    private fun navigateToNextStep() {
        // the next page depends on the bank's flow type
        when (bank.flowType) {
            Bank.FlowType.Neshaan -> navigationLive.postValue(
                Resource(
                    NavigationEvent(
                        argumentWrapper,
                        Page.QR
                    )
                )
            )
            // For card-based banks the bank-selection case goes to card selection, and every other
            // case goes to the two-part token page.
            Bank.FlowType.CardBase -> {
                if (argumentWrapper.isBankSelection())
                    navigationLive.postValue(
                        Resource(
                            NavigationEvent(
                                argumentWrapper,
                                Page.SelectCard
                            )
                        )
                    )
                else
                    navigationLive.postValue(
                        Resource(
                            NavigationEvent(
                                argumentWrapper,
                                Page.TwoPartToken
                            )
                        )
                    )
            }
            // Flow types not listed fall to the empty else branch, so a verified code posts no
            // navigation for them.
            Bank.FlowType.CustomerBase -> navigationLive.postValue(
                Resource(
                    NavigationEvent(
                        argumentWrapper,
                        Page.Token
                    )
                )
            )
            else -> {

            }
        }
    }

    private fun requestToSendSms() {
        viewModelScope.launch(Dispatchers.Default) {
            // The duration is in seconds, so 120 becomes 120,000 millis. This resets any time left
            // over from an earlier send.
            timeLeftMillis = (bank.codeDuration * 1000).toLong()
            loadingLive.postValue(Resource(true))
            timerRunningLive.postValue(Resource(false))
            // Keeps loading visible for one second before the sent state and the timer appear.
            delay(1000)
            loadingLive.postValue(Resource(false))
            progressLive.postValue(Resource(true))
            // Set before the timer exists, so an onStart arriving in this window already treats
            // the SMS as sent.
            smsSent = true
            // CountDownTimer delivers its callbacks through a Handler tied to the creating
            // thread's Looper, so it is built on Main here.
            withContext(Dispatchers.Main) {
                startTimer(timeLeftMillis)
            }
            countDownTimer?.start()
            timerRunningLive.postValue(Resource(true))
        }
    }

    /**
     * Only codes shorter than bank.codeLength fail here, and longer codes pass. The error text
     * gets the required length as its format argument.
     */
    private fun isCodeLengthValid(verificationCode: String): Boolean {
        if (verificationCode.length < bank.codeLength) {
            errorLive.postValue(
                Resource(
                    app.getString(
                        R.string.otp_gss_verification_code_must_have_6_digits,
                        bank.codeLength
                    )
                )
            )
            return false
        }
        return true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Before the first send there is no timer to restore, so nothing happens.
        if (smsSent) {
            // if the ticks exceeded from remaining time singe last tick,
            // the token expired message should be displayed
            if ((lastTickTime + timeLeftMillis) > System.currentTimeMillis()) {
                // the remaining time is more than from last tick, the timer should continue
                timeLeftMillis =
                    (lastTickTime + timeLeftMillis) - System.currentTimeMillis()
                // Example: last tick at 10,000 with 45,000 left and now 30,000 gives 55,000 >
                // 30,000, so the timer restarts with 25,000 millis.
                startTimer(timeLeftMillis)
                countDownTimer?.start()
                timerRunningLive.postValue(Resource(true))
            } else {
                // the remaining time from last tick is less than current millis,
                // the code is expired
                timerExpiredLive.postValue(Resource(true))
            }
        }
    }

    /**
     * Drops the timer but keeps lastTickTime and timeLeftMillis, so onStart can compute how long
     * the screen was away.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
