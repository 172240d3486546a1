/*
 * Holds state for a banner screen: it turns a payment-result bundle into a one-shot LiveData event
 * plus an analytics log, and publishes a fetched banner list through a SharedFlow. It also
 * forwards per-banner reports to AdsApi. Every public method launches a coroutine in
 * viewModelScope on the injected dispatcher, so calls return immediately and work stops when the
 * ViewModel is cleared. The only shared state is the two observable streams.
 */
package drabetix

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.AdsApi
import app.ads.banner.DynamicBanner
import app.emv.AnalyticsEvents
import app.error.ErrorResult
import app.lifecycle.Logger2
import app.lifecycle2.ApiResult
import app.lifecycle3.OneShotEvent
import ir.welvotra.android.core.ads.domain.model.AdsReportMethod
import ir.welvotra.android.obmemex.presentation.model.ObmemexResult
import obmemex.usecase.LoadedSupplier
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ObmemexBannerViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val adsService: AdsApi,
    private val isObmemexOnlyInAppWorkUseCase: LoadedSupplier
) : ViewModel() {
    /**
     * Uses postValue rather than setValue because it is written from a coroutine on the injected
     * dispatcher, which need not be the main thread.
     */
    private val mutableResult = MutableLiveData<OneShotEvent<ObmemexResult>>()

    val result: LiveData<OneShotEvent<ObmemexResult>> = mutableResult

    /**
     * No replay is configured, so a banner list emitted while nothing collects `flow` is dropped;
     * collectors must subscribe before loadObmemexBanner runs.
     */
    private var mutableFlow = MutableSharedFlow<List<DynamicBanner>>()
    val flow: SharedFlow<List<DynamicBanner>> = mutableFlow.asSharedFlow()

    /**
     * Nothing is posted or logged if arguments is null, if the message key is absent, or if the
     * parcelable reads back as null. The Job is returned so callers can join or cancel it.
     */
    fun handlePaymentResult(arguments: Bundle?): Job = viewModelScope.launch(dispatcher) {
        arguments?.let { args ->
            if (args.containsKey("EXTRA_OBMEMEX_PAYMENT_RESULT_MESSAGE")) {
                val obmemexMessage = BundleCompat.getParcelable(args,
                    "EXTRA_OBMEMEX_PAYMENT_RESULT_MESSAGE",
                    ObmemexResult::class.java
                )
                // A missing flag counts as false.
                val fromNotification = args.getBoolean("EXTRA_OBMEMEX_RESULT_FROM_NOTIFICATION", false)
                obmemexMessage?.let {
                    mutableResult.postValue(OneShotEvent(it))
                    // channel code: 2 when Obmemex works only in-app, otherwise 1
                    AnalyticsEvents.logRegisterSuccess(
                        fromNotification,
                        if (!isObmemexOnlyInAppWorkUseCase()) 1
                        else 2
                    )
                }
            }
        }
    }

    fun loadObmemexBanner() {
        viewModelScope.launch(dispatcher) {
            val result = adsService.getBanners("5", 30_000L, emptyList<Any>())
            when (result) {
                is ApiResult.Success<*> -> {
                    Logger2.debug("obmemex", "getObmemexBanner success")
                    // The cast is unchecked, so element types are not verified here; a wrong
                    // element type fails only when a collector reads an item.
                    @Suppress("UNCHECKED_CAST")
                    mutableFlow.emit(result.value as List<DynamicBanner>)
                }

                is ApiResult.Failure<*> -> {
                    // Assumes every Failure carries an ErrorResult. A null info or message is
                    // logged as "null", and nothing is emitted, so collectors see no update on
                    // failure.
                    val errorResult = result.value as ErrorResult
                    Logger2.debug("obmemex", "getObmemexBanner failed : ${errorResult.info?.message}")
                }
            }
        }
    }

    /**
     * Fire-and-forget: passes the banner's placement, banner and unique ids and response time to
     * sendBannerViewed, with null in the fourth slot, and ignores the result.
     */
    fun checkBannerEligibility(dynamicBanner: DynamicBanner) {
        viewModelScope.launch(dispatcher) {
            adsService.sendBannerViewed(
                dynamicBanner.placementId,
                dynamicBanner.bannerId,
                dynamicBanner.uniqueId,
                null,
                dynamicBanner.responseTime
            )
        }
    }

    /**
     * Passes the same banner fields as checkBannerEligibility, but to sendBannerClicked, and also
     * ignores the result.
     */
    fun reportBannerImpression(dynamicBanner: DynamicBanner) {
        viewModelScope.launch(dispatcher) {
            adsService.sendBannerClicked(
                dynamicBanner.placementId,
                dynamicBanner.bannerId,
                dynamicBanner.uniqueId,
                null,
                dynamicBanner.responseTime
            )
        }
    }

    /**
     * The caller-measured duration is forwarded unchanged under CND_LOAD.
     */
    fun reportBannerLoad(dynamicBanner: DynamicBanner, duration: Long) {
        viewModelScope.launch(dispatcher) {
            adsService.report(
                AdsReportMethod.CND_LOAD,
                dynamicBanner.placementId,
                duration,
                dynamicBanner.bannerId,
                null
            )
        }
    }
}
