/*
 * Handles SMS Retriever broadcasts. On a successful status it takes the message text, drops its
 * last 11 characters and passes the first run of digits to the optional listener. Errors while
 * extracting the code are logged and not rethrown.
 */
package ir.welvotra.android.registration.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.callback.MessageSink
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.util.regex.Pattern
import app.logging.AppLogger

class SmsRetrieverReceiver(val listener: MessageSink? = null) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val bundle = intent.extras
            // Requires extras holding a Status under EXTRA_STATUS. This read sits outside the try,
            // so its exceptions are not logged.
            val status = bundle!![SmsRetriever.EXTRA_STATUS] as Status
            // Only SUCCESS is handled; any other status code, such as a timeout, is ignored.
            when (status.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    try {
                        var otp: String? = null
                        val obj = bundle[SmsRetriever.EXTRA_SMS_MESSAGE]

                        if (obj is String)
                            otp = obj

                        if (otp != null && otp.isNotEmpty()) {
                            val pattern = Pattern.compile("\\d+")

                            // drop the trailing 11-character app hash before searching for the code
                            val temp = otp.substring(0, otp.length - 11)

                            val matcher = pattern.matcher(temp)

                            // Only the first digit run is kept. For example, "Code 1234, valid 5
                            // min" plus an 11-character hash gives "1234". A message shorter than
                            // 11 characters makes the substring throw, and the catch logs it.
                            if (matcher.find()) {
                                val code = matcher.group(0)
                                listener?.onMessage(code)
                            }
                        }
                    } catch (ex: Exception) {
                        AppLogger.logException(ex)
                    }

                }
            }
        }
    }
}
