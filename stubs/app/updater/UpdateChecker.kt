// Stand-in for the app-store (Bazaar) updater SDK's update check, which no registry here serves:
// every check answers "no update available".
package app.updater

import update.mapping.RecordTransactionAction

object UpdateChecker {
    fun check(record: RecordTransactionAction, listener: UpdateListener) {
        listener.onResult(UpdateResult.NoUpdate)
    }
}

interface UpdateListener {
    fun onResult(result: UpdateResult)
}

sealed class UpdateResult {
    class Available(val latestVersionCode: Long) : UpdateResult()
    object NoUpdate : UpdateResult()
    class Error(val cause: Throwable?) : UpdateResult()
}
