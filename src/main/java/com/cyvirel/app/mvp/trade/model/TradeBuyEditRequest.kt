/*
 * Sealed request base shared by the buy and edit order requests.
 */
package com.cyvirel.app.mvp.trade.model

import com.dorlerio.aspardproject.data.IRequestExtraData

sealed class TradeBuyEditRequest : IRequestExtraData
