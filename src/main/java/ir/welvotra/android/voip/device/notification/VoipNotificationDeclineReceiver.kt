package ir.welvotra.android.voip.device.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import voiputils.VoipNotificationUtils

class VoipNotificationDeclineReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {

        if (intent == null) {
            return
        }

        // Only DECLINE_CALL is handled. It is re-sent as DECLINE_BUTTON_CLICK with the same call
        // bundle under the same key, and a null bundle is forwarded as is.
        if (intent.action == "ir.welvotra.android.voip.DECLINE_CALL") {
            val bundle = intent.extras?.getBundle("voip_incoming_call_data")
            if (context != null) {
                // Send DECLINE button click event
                VoipNotificationUtils.sendBroadcast(
                    context,
                    "ir.welvotra.android.voip.DECLINE_BUTTON_CLICK",
                    bundleOf("voip_incoming_call_data" to bundle)
                )
            }
        }
    }
}
