/*
 * Handles SMS Retriever broadcasts. On a successful status it takes the message text, searches all
 * of it except the tail for the first run of digits, and passes that run to the optional listener.
 * Any exception during extraction is caught and printed.
 */
package tr.com.telriro.android.registration

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.Status
import app.callback.MessageSink
import java.util.regex.Pattern

internal class SmsRetrieverReceiver(private val listener: MessageSink? = null) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {

        if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED" == intent.action) {
            val extras = intent.extras
            val status = extras?.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS") as Status
            // 0 matches CommonStatusCodes.SUCCESS; any other status is ignored.
            if (status.statusCode == 0) {
                try {
                    val message = extras?.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE") as? String
                    if (message != null && message.isNotEmpty()) {
                        // Only the first digit run is used: if the kept part is "Your code is
                        // 4821, valid 5 min", the listener gets "4821", not "5".
                        val pattern = Pattern.compile("\\d+")
                        // The trailing 11 characters are left out of the code search
                        val m = pattern.matcher(message.substring(0, message.length - 11))
                        if (m.find()) {
                            listener?.onMessage(m.group(0))
                        }
                    }
                } catch (e: Exception) {
                    // Errors are only printed, and the listener is never told about them.
                    e.printStackTrace()
                }
            }
        }
    }
}
