package com.cyvirel.app.mvp.busticket

import ir.welvotra.android.core.dispatcher.domain.model.SourceType

/**
 * Where the older bus flow was started from (a user's tap, a push, a link); the bus screens set it
 * and reset it to USER as they close.
 */
class SourceTypeHolder {
    var sourceType: SourceType = SourceType.USER

    companion object {
        @JvmStatic
        val instance = SourceTypeHolder()
    }
}
