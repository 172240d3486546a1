/*
 * Inherits everything from NestedApiExtraData, so its JSON holds orgop plus the wrapped payload's
 * keys.
 */
package ir.welvotra.android.appayment.core.model

import ir.welvotra.android.core.network.api.ApiExtraData

class ApsanCreditRequestExtraData(
    originalOpCode: Int,
    wrapped: ApiExtraData?
) : NestedApiExtraData(originalOpCode, wrapped) {
}
