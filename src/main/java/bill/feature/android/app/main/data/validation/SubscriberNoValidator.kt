package bill.feature.android.app.main.data.validation

import tr.com.telriro.android.bill.data.entity.SubscriberNoEntity

/**
 * A company's rules for a subscriber number: its "min" and "max" validations bound the number's
 * length (a rule that is absent leaves that side open).
 */
object SubscriberNoValidator {

    @JvmStatic
    fun getMin(subscriberNo: SubscriberNoEntity): Int? =
        subscriberNo.validations?.firstOrNull { it.type.equals("min", ignoreCase = true) }?.value

    @JvmStatic
    fun getMax(subscriberNo: SubscriberNoEntity): Int? =
        subscriberNo.validations?.firstOrNull { it.type.equals("max", ignoreCase = true) }?.value

    /** True when the number's length lies within the company's bounds. */
    @JvmStatic
    fun validate(subscriberNo: SubscriberNoEntity, value: String): Boolean {
        val length = value.trim().length
        val min = getMin(subscriberNo)
        val max = getMax(subscriberNo)
        return length > 0 && (min == null || length >= min) && (max == null || length <= max)
    }
}
