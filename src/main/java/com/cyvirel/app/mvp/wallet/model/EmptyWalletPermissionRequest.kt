/*
 * Request extra-data type with no fields of its own beyond BaseRequestExtraData.
 */
package com.cyvirel.app.mvp.wallet.model

import androidx.compose.runtime.internal.StabilityInferred
import ir.welvotra.android.core.legacy.network.BaseRequestExtraData

@StabilityInferred(parameters = 0)
class EmptyWalletPermissionRequest : BaseRequestExtraData()
