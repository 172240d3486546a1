package tr.com.telriro.android.flight.data.entity

/** The bags one trip group of a ticket allows: [key] names the group, [allowance] is shown to the user. */
data class Bag(val key: String? = null, val allowance: String? = null)
