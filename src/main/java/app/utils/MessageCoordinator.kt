/*
 * Runs a message check on the supplied coroutine scope and reports its Boolean result to an
 * optional callback on the main thread. If the key, activity or type is null, the check is skipped
 * and false is reported at once.
 */
package app.utils

import android.app.Activity
import app.lifecycle.Logger2
import app.message4.MessageDispatcher
import ir.welvotra.android.core.message.domain.model.SourceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MessageCoordinator (private val messageService: MessageDispatcher, private val coroutineScope: CoroutineScope) {

    /**
     * A check still running when the scope is cancelled may never reach its callback; any
     * exception from cancelling is logged, not rethrown.
     */
    fun cancelScope() {
        try{
            coroutineScope.cancel()
        }catch (ex: Exception){
            Logger2.logException(ex)
        }
    }

    fun checkMessageStatus(stringKey: String?, activity: Activity?, messageType: SourceType?, done: ((Boolean) -> Unit)?) {
        if (stringKey != null && activity != null && messageType != null) {
            coroutineScope.launch {
                val result = messageService.dispatch(stringKey, activity, messageType, true)
                done?.let {
                    withContext(Dispatchers.Main) {
                        done.invoke(result as Boolean)
                    }
                }
            }
        } else {
            done?.invoke(false)
        }
    }
}
