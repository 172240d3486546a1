package voiputils

import ir.welvotra.android.voip.domain.model.IncomingVoipCall

/** True once the server time (seconds) has passed the call's expiry (seconds). */
fun isCallExpired(call: IncomingVoipCall, serverTimeSeconds: Long): Boolean = serverTimeSeconds > call.expireAt
