package ir.payment.android.homepage

/**
 * What the older home (ParentHomeActivity) was started with: whether it came from a notification
 * ("notif"), the notification's call id ("call_id") and "gp" (true unless the intent says otherwise).
 */
data class HomeArgs(
    val fromNotification: Boolean,
    val callId: String?,
    val gp: Boolean
)
