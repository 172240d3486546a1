/*
 * A payment request with nothing beyond what BaseRequestExtraData itself declares.
 */
package com.cyvirel.app.mvp.payment.model

import androidx.compose.runtime.internal.StabilityInferred
import ir.welvotra.android.core.legacy.network.BaseRequestExtraData

@StabilityInferred(parameters = 1)
class PaymentEmptyRequest : BaseRequestExtraData()
