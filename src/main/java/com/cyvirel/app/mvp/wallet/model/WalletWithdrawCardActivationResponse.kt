/*
 * Field-free response type for withdrawal card activation; passes null to AbsResponse.
 */
package com.cyvirel.app.mvp.wallet.model

import ir.welvotra.android.appayment.core.base.AbsResponse

class WalletWithdrawCardActivationResponse protected constructor() : AbsResponse(null)
