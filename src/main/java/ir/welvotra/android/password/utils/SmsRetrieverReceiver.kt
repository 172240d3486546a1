/*
 * Gets a verification code out of an SMS delivered by the Play Services SMS Retriever and passes
 * it to an optional listener. Only broadcasts with the SMS_RETRIEVED action and a SUCCESS status
 * are handled. Any other status, such as a timeout, is ignored. Errors while reading the message
 * are logged, and no code is delivered.
 */
package ir.welvotra.android.password.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import logging.logException
import smslistener.SmsCodeListener
import java.util.regex.Pattern

class SmsRetrieverReceiver(val listener: SmsCodeListener? = null): BroadcastReceiver() {


    override fun onReceive(context: Context, intent: Intent) {

        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            val status = extras!!.get(SmsRetriever.EXTRA_STATUS) as Status

            when (status.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    // Get SMS message contents
                    try {
                        val message = extras.get(SmsRetriever.EXTRA_SMS_MESSAGE) as? String?
                        if (!message.isNullOrEmpty() && message.length > 0) {

                            val pattern = Pattern.compile("\\d+")
                            // This removes the last 11 characters, the length of the app hash that
                            // the SMS Retriever puts at the end of the message, so digits in the
                            // hash are not matched. A message shorter than 11 characters makes
                            // substring throw, and the catch below logs it.
                            val str = message.substring(0, message.length - 11)

                            val matcher = pattern.matcher(str)
                            // Only the first run of digits is passed on. For "Code 4821 ok"
                            // followed by the hash, the trimmed text yields "4821".
                            if (matcher.find()) {
                                    listener?.onCodeReceived(matcher.group(0))
                            }
                        }
                    } catch (e: Exception) {
                        logException(e)
                    }
                }
            }
        }
    }

}
