package tr.com.telriro.android.bill.data.entity

import bill.feature.android.app.main.data.validation.SubscriberNoValidator

/** A subscriber number's input bounds. */
object SubscriberNoExtensions {
    /** The longest number the company takes; 0 when it sets no bound. */
    @JvmStatic
    fun maxLength(subscriberNo: SubscriberNoEntity): Int = SubscriberNoValidator.getMax(subscriberNo) ?: 0
}
