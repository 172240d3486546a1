/*
 * Non-cancelable dialog that shows the last successful and last failed login times. The times are
 * passed in as arguments so they survive recreation. One button just closes the dialog; the other
 * forwards to the listener before closing. The listener is set from outside through setListener
 * and may be null.
 */
package applock

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.resources14.MessageDialog
import app.ui.extensions.setClickAction
import java.util.Calendar
import java.util.Locale

class LoginRecordsDialog : MessageDialog() {

    /**
     * One Calendar in the default time zone, reused by every formatTime call.
     */
    private val calendar = Calendar.getInstance()
    private var lastSuccessfulLogin = 0L
    private var lastErroneousLogin = 0L
    private var listener: OnRecordsActionListener? = null

    interface OnRecordsActionListener {
        fun onGoToRecords()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, StyleResources.DarkTheme_Dialog)
        // Back press and outside touch do not close the dialog; only the two buttons do.
        isCancelable = false
        arguments?.apply {
            lastSuccessfulLogin = getLong(ARG_LAST_SUCCESSFUL_LOGIN)
            // getLong yields 0 for a missing key, which formats as the epoch in the local time
            // zone.
            lastErroneousLogin = getLong(ARG_LAST_ERROR_NEOUS_LOGIN)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(LayoutIds.dialog_login_records, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        view.findViewById<Button>(ViewIds.btn_got_it)
            .setClickAction(::onGotItClicked)
        view.findViewById<Button>(ViewIds.btn_go_to_records)
            .setClickAction(::onGoToRecordsClicked)
        view.findViewById<TextView>(ViewIds.tv_last_successful_login)
            .text = formatTime(lastSuccessfulLogin)
        view.findViewById<TextView>(ViewIds.tv_last_errorneous_login)
            .text = formatTime(lastErroneousLogin)
        dialog?.window?.attributes?.windowAnimations = StyleResources.DialogScale
    }

    private fun onGotItClicked(view: View) {
        // dismissAllowingStateLoss does not throw if the state was already saved.
        dismissAllowingStateLoss()
    }

    private fun onGoToRecordsClicked(view: View) {
        // With no listener set, this button only dismisses.
        listener?.onGoToRecords()
        dismissAllowingStateLoss()
    }

    fun setListener(listener: OnRecordsActionListener?) {
        this.listener = listener
    }

    private fun formatTime(timestamp: Long): String {
        // timestamp is in seconds
        calendar.timeInMillis = timestamp * 1000
        // For example, 90061 seconds becomes 90061000 ms, which in UTC formats as 02-01-1970
        // 01:01:01: day first, with MONTH shifted from zero-based. Locale.US keeps the digits
        // ASCII whatever the device language.
        return String.format(
            Locale.US,
            "%02d-%02d-%04d %02d:%02d:%02d",
            calendar[Calendar.DAY_OF_MONTH],
            calendar[Calendar.MONTH] + 1,
            calendar[Calendar.YEAR],
            calendar[Calendar.HOUR_OF_DAY],
            calendar[Calendar.MINUTE],
            calendar[Calendar.SECOND]
        )
    }

    companion object {
        private const val ARG_LAST_SUCCESSFUL_LOGIN = "arg_last_successful_login"
        private const val ARG_LAST_ERROR_NEOUS_LOGIN = "arg_last_erroneous_login"

        fun newInstance(lastSuccessfulLogin: Long, lastErroneousLogin: Long): LoginRecordsDialog {
            return LoginRecordsDialog().apply {
                arguments = Bundle().apply {
                    putLong(ARG_LAST_SUCCESSFUL_LOGIN, lastSuccessfulLogin)
                    putLong(ARG_LAST_ERROR_NEOUS_LOGIN, lastErroneousLogin)
                }
            }
        }
    }
}
