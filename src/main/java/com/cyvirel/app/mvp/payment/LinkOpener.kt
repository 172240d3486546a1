/*
 * Dispatches links through MessageDispatcher on a scope the caller supplies. openLink launches
 * each dispatch as its own coroutine, and cancelScope cancels that whole scope.
 */
package com.cyvirel.app.mvp.payment

import android.app.Activity
import ir.welvotra.android.core.message.domain.model.SourceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.lifecycle.Logger2
import app.message4.MessageDispatcher

class LinkOpener(
    private val messageService: MessageDispatcher,
    private val coroutineScope: CoroutineScope,

    ) {
    fun cancelScope() {
        try {
            // cancel throws when the scope has no Job, so the exception is logged rather than
            // passed on.
            coroutineScope.cancel()
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    fun openLink(
        link: String,
        activity: Activity,
        source: SourceType,
        isInstalled: Boolean,
    ) {
        // Once the scope is cancelled, launch no longer runs its body, so later links are dropped.
        coroutineScope.launch {
            messageService.dispatch(link, activity, source, isInstalled)
        }
    }
}
