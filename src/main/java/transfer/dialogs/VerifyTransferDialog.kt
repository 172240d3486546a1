/*
 * Code-entry dialog for verifying a transfer. Accept hands the typed code to the submit callback
 * once it passes the length check. Each show() starts a countdown of the length set by setTimeout,
 * printing mm:ss and keeping retry disabled until it ends. Retry swaps its button for a loading
 * bar and calls the retry callback, and showRetry restores the button. Dismissing cancels the
 * countdown so its callbacks stop updating the views.
 */
package transfer.dialogs

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import app.resources3.ColorRes
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResourceIds
import ir.welvotra.android.core.ui.legacy.widgets.APEditText
import java.util.concurrent.TimeUnit

class VerifyTransferDialog private constructor(context: Context) : BaseDialog(context) {

    private val codeInput: APEditText
    private val timerView: AppCompatTextView
    private val cancelButton: AppCompatTextView
    private val acceptButton: AppCompatTextView
    private val retryButton: AppCompatTextView
    private val loadingBar: ContentLoadingProgressBar
    override val layoutRes: Int
        get() = LayoutIds.dialog_verify_transfer

    private var retryAction: (() -> Unit)? = null
    private var codeSubmitAction: ((code: String) -> Unit)? = null

    private var countDownTimer: CountDownTimer? = null
    /**
     * Zero until setTimeout is called; show() starts the timer with whatever value is here, and a
     * zero countdown finishes at once and enables retry.
     */
    private var timeoutSeconds: Long = 0

    init {
        setCancelable(false)
        codeInput = view.findViewById<APEditText>(ResourceIds.verifyTransferDialogInputCode)
        timerView = view.findViewById(ResourceIds.verifyTransferDialogTimer)
        retryButton = view.findViewById(ResourceIds.verifyTransferDialogRetry)
        cancelButton = view.findViewById(ResourceIds.verifyTransferDialogCancel)
        acceptButton = view.findViewById(ResourceIds.verifyTransferDialogAccept)
        loadingBar = view.findViewById(ResourceIds.verifyTransferDialogLoading)

        // Asks for the keyboard when the dialog window appears, so the code field is ready for
        // typing.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        acceptButton.setOnClickListener { view ->
            run {
                val input = codeInput.text.toString()
                // Valid means at least four characters; an empty field and a too-short one get
                // different error messages.
                if (isValidCode(input)) {
                    dismiss()
                    codeSubmitAction?.let { it(codeInput.text.toString()) }
                } else if (input.isEmpty()) {
                    codeInput.error = context.getString(StringResourceIds.ap_general_is_empty)
                } else {
                    codeInput.error = context.getString(StringResourceIds.ap_general_error_short_input)
                }
            }
        }
        retryButton.setOnClickListener { view ->
            run {
                // The retry button stays hidden behind the loading bar until showRetry is called.
                retryButton.visibility = View.INVISIBLE
                loadingBar.visibility = View.VISIBLE
                setRetryEnabled(false)
                retryAction?.let { it() }
            }
        }
        cancelButton.setOnClickListener { view ->
            run {
                dismiss()
                cancelAction?.let { it() }
            }
        }
    }

    /**
     * The timer is cancelled before the window goes away, so onTick and onFinish stop writing to
     * its views.
     */
    override fun dismiss() {
        countDownTimer?.cancel()
        super.dismiss()
    }

    override fun show() {
        super.show()
        startTimer()
    }

    /**
     * Reverses the retry click: loading bar hidden, retry visible and enabled, even if a countdown
     * is still running.
     */
    fun showRetry() {
        loadingBar.visibility = View.INVISIBLE
        retryButton.visibility = View.VISIBLE
        setRetryEnabled(true)
    }

    private fun isValidCode(text: String): Boolean {
        return text.isNotEmpty() && text.length >= 4
    }

    private fun setRetryEnabled(isEnabled: Boolean) {
        retryButton.isEnabled = isEnabled
        if (isEnabled) {
            retryButton.setTextColor(Color.BLACK)
        } else {
            retryButton.setTextColor(ContextCompat.getColor(context, ColorRes.gray))
        }
    }

    /**
     * Any running countdown is cancelled first, so calling this again restarts from timeoutSeconds
     * instead of running two timers. Example: 90 seconds becomes 90,000 ms with one-second ticks,
     * and 90,000 ms left prints 01:30.
     */
    fun startTimer() {
        countDownTimer?.cancel()
        setRetryEnabled(false)
        val countdownMilliSeconds = timeoutSeconds * 1000
        countDownTimer = object : CountDownTimer(countdownMilliSeconds, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                timerView.text = java.lang.String.format(
                    "%02d:%02d",
                    minutesPart(millisUntilFinished),
                    secondsPart(millisUntilFinished)
                )
            }

            override fun onFinish() {
                setRetryEnabled(true)
                timerView.text = java.lang.String.format("%02d:%02d", 0, 0)
            }
        }
        countDownTimer!!.start()
    }

    /**
     * Minutes within the current hour: 3,900,000 ms is 65 minutes minus 60 for the whole hour,
     * giving 5.
     */
    private fun minutesPart(milliSeconds: Long): Long {
        return (TimeUnit.MILLISECONDS.toMinutes(milliSeconds)
                - TimeUnit.HOURS.toMinutes(
            TimeUnit.MILLISECONDS.toHours(
                milliSeconds
            )
        ))
    }

    /**
     * Seconds within the current minute: 125,000 ms is 125 seconds minus 120, giving 5; with
     * minutesPart the display reads 02:05.
     */
    private fun secondsPart(milliSeconds: Long): Long {
        return (TimeUnit.MILLISECONDS.toSeconds(milliSeconds)
                - TimeUnit.MINUTES.toSeconds(
            TimeUnit.MILLISECONDS.toMinutes(
                milliSeconds
            )
        ))
    }

    override fun self(): VerifyTransferDialog {
        return this
    }

    /**
     * With start false only the duration is stored for the next show(); with start true any
     * running countdown is replaced at once.
     */
    fun setTimeout(seconds: Long, start: Boolean): VerifyTransferDialog {
        this.timeoutSeconds = seconds
        if (start) {
            if (countDownTimer != null) countDownTimer!!.cancel()
            startTimer()
        }
        return this
    }
    fun setRetryAction(event: (() -> Unit)?): VerifyTransferDialog {
        this.retryAction = event
        return this
    }
    fun setCodeSubmitAction(event: ((code: String) -> Unit)?): VerifyTransferDialog {
        this.codeSubmitAction = event
        return this
    }

    companion object Factory {
        fun create(ctx: Context): VerifyTransferDialog {
            return VerifyTransferDialog(ctx)
        }
    }
}
