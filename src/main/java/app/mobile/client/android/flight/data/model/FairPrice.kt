package app.mobile.client.android.flight.data.model

import tr.com.telriro.android.flight.data.entity.Bag
import tr.com.telriro.android.flight.data.entity.FairPriceDetails

/**
 * The fare of a chosen ticket: what each age group pays, the bags each trip group allows, the
 * ticket's total and the amount left to pay.
 */
data class FairPrice(
    val adultFare: FairPriceDetails? = null,
    val childFare: FairPriceDetails? = null,
    val infantFare: FairPriceDetails? = null,
    val bags: List<Bag>? = null,
    val totalAmount: Long? = null,
    val paymentAmount: Long? = null
)
