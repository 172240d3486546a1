package voiputils

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.WindowManager
import androidx.core.view.WindowInsetsControllerCompat
import app.operator.MobileOperatorRepository

/**
 * Window and small view helpers of the voice-call screens.
 */
object VoipWindowUtils {

    /**
     * Shows the call screen over the lock screen with the screen on, and picks light or dark
     * status and navigation bar icons.
     */
    fun setupWindow(activity: Activity, isWhiteStatusBar: Boolean, isWhiteNavigationBar: Boolean) {
        activity.window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        val controller = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
        controller.isAppearanceLightStatusBars = isWhiteStatusBar
        controller.isAppearanceLightNavigationBars = isWhiteNavigationBar
    }

    /** The text drawn in one colour (the notification's action titles). */
    fun styledText(text: String, color: Int): CharSequence {
        val styled = SpannableString(text)
        styled.setSpan(ForegroundColorSpan(color), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return styled
    }

    /** The round grey behind a participant without a picture. */
    fun placeholderDrawable(): Drawable = ColorDrawable(0xFF9E9E9E.toInt())

    /** Runs the block on the main thread after the delay in milliseconds. */
    fun runWithDelay(delayMillis: Long, block: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed(block, delayMillis)
    }

    /** A mobile number in the 09xxxxxxxxx form: +98 and 0098 become 0, spaces and dashes go. */
    fun normalizeNumber(number: String): String {
        val digits = number.filter { it.isDigit() || it == '+' }
        return when {
            digits.startsWith("+98") -> "0" + digits.substring(3)
            digits.startsWith("0098") -> "0" + digits.substring(4)
            digits.startsWith("98") && digits.length == 12 -> "0" + digits.substring(2)
            digits.startsWith("9") && digits.length == 10 -> "0$digits"
            else -> digits
        }
    }

    /** A number a call can go to: a mobile number (09 and nine digits) of an operator the app knows. */
    fun isValidDestinationMobileNumber(operators: MobileOperatorRepository, number: String): Boolean =
        number.matches(Regex("09\\d{9}")) && operators.findByCode(number) != null
}
