/*
 * Exposes the obmemex settings to the UI. Validation and the two reads pass straight through to
 * the injected validator and suppliers. The two setters store the value through their use cases
 * and then report it to analytics. reportCards loads the card list on the injected dispatcher
 * inside viewModelScope, so clearing the ViewModel cancels that work.
 */
package app.hilt

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.getStringForLocale
import app.emv.AnalyticsEvents
import app.lifecycle3.OneShotEvent
import ir.welvotra.android.obmemex.domain.model.ObmemexCard
import java.util.Locale
import obmemex.usecase.BooleanRetryable
import obmemex.usecase.LoadedSupplier
import obmemex.usecase.EnabledFlagSupplier
import obmemex.usecase.SetOnlyInAppWorkUseCase
import obmemex.usecase.EnabledConsumer
import obmemex.viewmodel.ObmemexValidator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class ObmemexViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val setObmemexOnlyInAppWorkUseCase: SetOnlyInAppWorkUseCase,
    private val isObmemexOnlyInAppWorkUseCase: LoadedSupplier,
    private val setObmemexServiceEnabledUseCase: EnabledConsumer,
    private val isObmemexServiceEnabledUseCase: EnabledFlagSupplier,
    private val getObmemexCardListUseCase: BooleanRetryable,
    private val obmemexValidator: ObmemexValidator
) : ViewModel() {

    private val mutableOnlyInApp: MutableLiveData<OneShotEvent<String>> = MutableLiveData()
    val onlyInApp: LiveData<OneShotEvent<String>> = mutableOnlyInApp

    private val mutableServiceEnabled: MutableLiveData<OneShotEvent<Boolean>> = MutableLiveData()
    val serviceEnabled: LiveData<OneShotEvent<Boolean>> = mutableServiceEnabled

    fun validateObmemex(context: Context): Boolean {
        return obmemexValidator.validate(context)
    }

    fun isOnlyInAppWork(): Boolean {
        return isObmemexOnlyInAppWorkUseCase()
    }

    fun isServiceEnabled(): Boolean {
        return isObmemexServiceEnabledUseCase()
    }

    // Sends the ids and English bank names of the stored cards to analytics
    fun reportCards(isEnabled: Boolean) {
        // Runs on the injected dispatcher; the function returns at once and nothing is reported
        // back to the caller.
        viewModelScope.launch(dispatcher) {
            // The retry result is cast to a Result of a nullable card list; a failure or a null
            // list ends the coroutine without any analytics call.
            val result = getObmemexCardListUseCase.retry(true) as Result<List<ObmemexCard>?>

            if (result.isSuccess) {
                var cards: List<ObmemexCard> = result.getOrNull() ?: return@launch

                // Each value is followed by a comma, so two cards with bank ids 12 and 7 give ids
                // "12,7,", and an empty list gives empty strings with a count of 0.
                var ids = ""
                var bankNames = ""
                var counts = cards.size

                cards.forEach {
                    ids = "$ids${it.bankId},"
                    bankNames = "$bankNames${getStringForLocale(it.bankNameResId, Locale.ENGLISH)},"
                }

                AnalyticsEvents.logClearDataEvent(
                    isEnabled,
                    bankNames,
                    ids,
                    counts
                )

            }
        }
    }

    fun setOnlyInAppWork(onlyInApp: Boolean) {
        setObmemexOnlyInAppWorkUseCase.invoke(onlyInApp)

        // The choice is logged as 2 for in-app only and 1 otherwise, after the use case has stored
        // it.
        AnalyticsEvents.logManageAccountSelected(if (onlyInApp) 2 else 1)
    }

    fun setServiceEnabled(serviceEnabled: Boolean) {
        setObmemexServiceEnabledUseCase.setEnabled(serviceEnabled)

        // The first argument is the inverse of the new state, so enabling logs (false, 1) and
        // disabling logs (true, 0).
        AnalyticsEvents.logObmemexToggle(!serviceEnabled, if (serviceEnabled) 1 else 0)
    }

}
