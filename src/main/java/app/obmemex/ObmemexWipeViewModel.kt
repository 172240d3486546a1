/*
 * Drives token login and the wipe of stored card data for this feature. loginWithStoredToken reads
 * the stored token, Base64-decodes it and passes the bytes to processChunk, reducing the result to
 * Result<Unit>. wipeAll runs the wipe use cases one after another on the injected dispatcher, then
 * calls back on the main thread. syncEvents lets one side signal another without holding a
 * reference. The public card and sync fields are plain holders that the shown methods never read.
 */
package app.obmemex

import android.content.Context
import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.crypto.SecureCodec
import app.resources.BiometricCipherStore
import ir.welvotra.android.obmemex.domain.model.ObmemexCard
import ir.welvotra.android.obmemex.presentation.model.ObmemexSyncDataModel
import obmemex.usecase.ByteChunkProcessor
import obmemex.usecase.FlagSetter
import obmemex.usecase.FlagSuspendB
import obmemex.usecase.FlagWriteGateway2
import obmemex.usecase.SuspendCleanup
import obmemex.usecase.SuspendReset
import obmemex.viewmodel.ObmemexValidator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ObmemexWipeViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val authTokenSecurity: BiometricCipherStore,
    private val obmemexValidator: ObmemexValidator,
    private val loginByTokenSdkUseCase: ByteChunkProcessor,
    private val wipeSdkUseCase: FlagSuspendB,
    private val clearAllObmemexCardsUseCase: SuspendCleanup,
    private val clearAllObmemexTransactionsUseCase: SuspendReset,
    private val setOnboardingShowedUseCase: FlagWriteGateway2,
    private val setApCardPromotionShowedUseCase: FlagSetter,
) : ViewModel() {

    var cardDetails: SecureCodec.Entry? = null
    var syncKey: String? = null
    var cardStatus: SecureCodec.Envelope? = null
    var syncData: ObmemexSyncDataModel? = null
    var card: ObmemexCard? = null

    /**
     * With one extra slot and DROP_OLDEST, tryEmit never fails. An emission made while nothing
     * collects is lost, because there is no replay.
     */
    private val syncEventSource = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val syncEvents: SharedFlow<Unit> = syncEventSource.asSharedFlow()

    fun decryptToken(token: String) = authTokenSecurity.encryptAndStore(token)

    fun isObmemexValid(context: Context) = obmemexValidator.isValid(context)

    /**
     * A failure from the token store passes through unchanged. A token that is not valid Base64
     * makes Base64.decode throw IllegalArgumentException instead of returning a failure.
     */
    fun loginWithStoredToken(): Result<Unit> {
        return authTokenSecurity.providePasswordFromUse2()
            .fold(
                onSuccess = { authToken ->
                    val decodedBytes = Base64.decode(authToken, Base64.NO_WRAP)
                    (loginByTokenSdkUseCase.processChunk(decodedBytes, 4) as Result<*>).map { }
                },
                onFailure = { Result.failure(it) },
            )
    }

    fun emitSyncEvent() {
        syncEventSource.tryEmit(Unit)
    }

    /**
     * onBeforeWipe runs synchronously before the coroutine starts. If any step throws or the scope
     * is cancelled, onWipeFinished is never called. Passing false for clearTransactions keeps the
     * transactions and the onboarding flag, while the promotion flag is always reset.
     */
    fun wipeAll(
        onBeforeWipe: () -> Unit,
        onWipeFinished: () -> Unit,
        clearTransactions: Boolean = true,
    ) {
        onBeforeWipe()
        viewModelScope.launch(dispatcher) {
            wipeSdkUseCase.suspendFlagB(true)
            clearAllObmemexCardsUseCase.cleanup()
            if (clearTransactions) {
                clearAllObmemexTransactionsUseCase.reset()
                setOnboardingShowedUseCase.updateFlag(false)
            }
            setApCardPromotionShowedUseCase.setFlag(false)
            withContext(Dispatchers.Main) {
                onWipeFinished()
            }
        }
    }
}
