/*
 * Turns dashboard sections into banner lists stored in a shared MutableStateFlow<HomeUiState>, and
 * turns banner view, slide, timer and click events into ad reports, analytics calls and navigation
 * actions. processBanners drives loading. Each section is keyed into bannersWrapperMap by the
 * placement id for dynamic packs, or by the numeric id as text for static and WebEngage slots, and
 * a key that is already present is not fetched again. Network and cache work runs under
 * withContext on the injected dispatcher. State writes go through flow.update, so each copy starts
 * from the latest value.
 */
package ads.banner

import app.ads.AdsApi
import app.ads.banner.DynamicBanner
import app.base.LanguageManager
import app.dashboard4.IntSuspendAction
import app.dashboard4.IntSuspendLoader
import app.dashboard6.HomeUiState
import app.lifecycle2.ApiResult
import dashboard.model.Banner
import dashboard.model.BannerPack
import dashboard.model.DashboardSection
import dashboard.model.DynamicBannerPack
import dashboard.model.WrappedDynamicBanner
import dashboard.model.isBanner
import ir.welvotra.android.core.ads.domain.model.AdsReportMethod
import ir.welvotra.android.core.ads.domain.model.LinkType
import ir.welvotra.android.analytics.model.AnalyticMethodType
import ir.welvotra.android.dashboard.core.DashboardAnalytics
import ir.welvotra.android.dashboard.presentation.home.HomeAction
import ir.welvotra.android.dashboard.presentation.home.HomeEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own; every result is written into the flow passed to processBanners or
 * sent through the channel passed to handleBannerClick.
 */
class BannerLoader(
    private val getBannersUseCase: IntSuspendAction,
    private val getCachedBannersUseCase: IntSuspendLoader,
    private val languageManager: LanguageManager,
    private val adsService: AdsApi,
    private val dispatcher: CoroutineDispatcher,
) {

    /**
     * Plain Banner items are tracked as shown right away. A dynamic banner is tracked only if its
     * sendView flag is set and only after the ad service accepts the view; the slider flag travels
     * on as the manually argument.
     */
    suspend fun onBannerTapped(event: HomeEvent.BannerViewEvent) {
        val item = event.banner
        if (item.isBanner()) {
            DashboardAnalytics.trackBannerShown(item as Banner, event.index, event.slider)
        }
        if (item is WrappedDynamicBanner) {
            val banner = item.dynamicBanner
            if (banner.sendView) {
                reportBannerDisplayed(banner, event.index, event.slider)
            }
        }
    }

    fun reportBannerEvent(
        event: HomeEvent.BannerEvent
    ) {
        // The same currentBannerPosition fills both slideNumber and destinationSlide, and
        // isSliderEnabled is fixed to true. For example, a move from slide 2 to 3 reports
        // slideNumber 3, origin 2 and destination 3.
        DashboardAnalytics.trackBannerSlide(
            banner = event.banner,
            slideNumber = event.currentBannerPosition,
            isSliderEnabled = true,
            originSlide = event.lastBannerPosition,
            destinationSlide = event.currentBannerPosition,
            isRtl = event.rtl
        )
        DashboardAnalytics.trackBannerEvent()

    }


    /**
     * Only dynamic banners produce a load report, with the timer's duration forwarded as-is; other
     * banner types are ignored.
     */
    suspend fun onBannerShown(
        event: HomeEvent.BannerTimerEvent
    ) {
        val data = event.banner
        if (data is WrappedDynamicBanner) {

            reportAdLoad(
                data.dynamicBanner,
                event.duration
            )

        }
    }


    suspend fun handleBannerClick(
        event: HomeEvent.BannerClickEvent,
        channel: Channel<HomeAction>
    ) {
        val item = event.banner
        // Read once, so both tracking branches report the same language.
        val language = languageManager.currentLanguage
        if (item is WrappedDynamicBanner) {
            val banner = item.dynamicBanner
            // Navigation is sent before the click report, so the action reaches the channel
            // without waiting on the ad service call.
            sendNavigationEvent(banner.deepLink, banner.linkType, channel)
            requestBannerAd(banner, event.bannerIndex)
            if (banner.linkType == LinkType.APPLICATION) {
                DashboardAnalytics.trackServiceOpenedWithBadge(AnalyticMethodType.BANNER, banner.bannerId)
            }
            DashboardAnalytics.trackBannerSelected(
                banner.bannerId,
                banner.deepLink.trim(),
                language
            )
        }

        // Static banners always navigate through HandleMessage whatever their link, and they pass
        // the event's WebEngage flag to analytics.
        if (item is Banner) {
            DashboardAnalytics.trackServiceOpenedWithBadge(AnalyticMethodType.BANNER, item.id.toString())
            DashboardAnalytics.trackBannerSelected(item.id.toString(), item.deepLink.trim(), language, event.isWebengageBanner)
            channel.send(HomeAction.HandleMessage(item.deepLink.trim()))
        }

        // Runs for every item, including items that match neither branch above.
        DashboardAnalytics.trackBannerClick(item, event.bannerIndex, event.slider)

    }

    suspend fun processBanners(
        flow : MutableStateFlow<HomeUiState>,
        sections: List< DashboardSection>
    ) {
        sections.forEach { section ->

            when (section) {
                is DashboardSection.DynamicBannerSection -> {

                    val pack = section.data
                    val token =  pack.placementId
                    val first = pack.fallbackBanners.firstOrNull()
                    // With no fallback banner the ratio defaults to width "3" and height "1". A
                    // first fallback of 16 by 9 would store "16" to "9" under the placement id.
                    val width = first?.width ?: "3"
                    val height = first?.height ?: "1"
                    // The ratio is written on every call, even when the banners for this token are
                    // already loaded.
                    flow.update {
                        it.copy(
                            bannerScreenRatioMap = it.bannerScreenRatioMap + (token to  (width to height))
                        )
                    }

                    // Because existing keys are skipped, repeated processBanners calls do not
                    // refetch. To force a reload, the key must first be removed from
                    // bannersWrapperMap.
                    if (flow.value.bannersWrapperMap.containsKey(token).not())
                        storeBanners(flow,token, pack)
                }

                is DashboardSection.StaticBannerSection -> {
                    val bannerId = section.data.id

                    // Static sections are keyed by their id as text; for example, id 42 becomes
                    // "42", which matches the key loadBanners writes.
                    if (flow.value.bannersWrapperMap.containsKey(bannerId.toString()).not())
                        loadBanners(flow,bannerId)
                }

                // The WebEngage banner slot uses the fixed id -11
                is DashboardSection.WebengageBannerSection -> {
                    if (flow.value.bannersWrapperMap.containsKey((-11).toString()).not())
                        loadBanners(flow,-11)
                }

            }


        }


    }

    private suspend fun storeBanners(
        flow : MutableStateFlow<HomeUiState>,
        token: String,
        pack: DynamicBannerPack
    ) {
        withContext(dispatcher) {
            @Suppress("UNCHECKED_CAST")
            when (val result =
                adsService.getBanners(pack.placementId, pack.adsTimeout, emptyList<Any>()) as ApiResult<List<DynamicBanner>>) {
                is ApiResult.Success -> {
                    val rawBanners: List<DynamicBanner> = result.value

                    val first = rawBanners.map {
                        WrappedDynamicBanner(
                            dynamicBanner = it,
                            autoplay = pack.autoplay,
                            playInterval = pack.playInterval
                        )
                    }

                    // A successful but empty response also falls back, so this branch stores an
                    // empty list only when fallbackBanners is itself empty.
                    val wrapped =
                        if (first.isEmpty()) pack.fallbackBanners else first

                    flow.update {
                        it.copy(bannersWrapperMap = it.bannersWrapperMap + (token to wrapped))
                    }

                }

                is ApiResult.Failure<*> -> {
                    // On failure the fallback list is stored, which also marks the token as
                    // present, so later processBanners calls will not retry it.
                    flow.update {
                        it.copy(
                            bannersWrapperMap = it.bannersWrapperMap + (token to pack.fallbackBanners)
                        )
                    }
                }
            }
        }
    }

    private suspend fun loadBanners(flow : MutableStateFlow<HomeUiState>,id: Int) {
        // The cached copy is written first and then replaced under the same key by the network
        // result. If the network call fails, any cached list stays in place. If both steps fail,
        // nothing is written and the next processBanners call tries again.
        fetchCachedBanners(flow,id)
        withContext(dispatcher) {
            (getBannersUseCase.run(id) as ApiResult<BannerPack>).let { result ->
            when (result) {
                is ApiResult.Success -> {

                    flow.update {
                        it.copy(bannersWrapperMap = it.bannersWrapperMap + (id.toString() to result.value.banners))
                    }
                }

                is ApiResult.Failure<*> -> {
                }
            }
        }
    }
    }

    private suspend fun fetchCachedBanners(flow : MutableStateFlow<HomeUiState>, id: Int) {
        return withContext(dispatcher) {
            // Only the WebEngage slot has a cached copy
            if(id != -11)
                return@withContext

            val param = getCachedBannersUseCase.load(id) as ApiResult<BannerPack>

            param.let { result ->
                when (result) {
                    is ApiResult.Success -> {

                        flow.update {
                            it.copy(bannersWrapperMap = it.bannersWrapperMap + (id.toString() to result.value.banners))
                        }
                    }

                    is ApiResult.Failure<*> -> {

                    }
                }
            }
        }
    }

    /**
     * Passes the banner's placement and banner ids along with the duration from the timer event;
     * the last argument is null.
     */
    private suspend fun reportAdLoad(dynamicBanner: DynamicBanner, duration: Long) {
        withContext(dispatcher) {
            adsService.report(
                AdsReportMethod.CND_LOAD,
                dynamicBanner.placementId,
                duration,
                dynamicBanner.bannerId,
                null
            )
        }
    }



    private suspend fun reportBannerDisplayed(
        dynamicBanner: DynamicBanner,
        index: Int,
        manually: Boolean
    ) {
        withContext(dispatcher) {
            val isSent = adsService.sendBannerViewed(
                dynamicBanner.placementId,
                dynamicBanner.bannerId,
                dynamicBanner.uniqueId,
                index,
                dynamicBanner.responseTime
            )

            // Compared with true, so any result other than true skips tracking.
            if (isSent == true) {

                // trackBannerShown receives a wrapped banner, so one is built here with autoplay
                // off and a zero play interval.
                DashboardAnalytics.trackBannerShown(
                    WrappedDynamicBanner(
                        dynamicBanner = dynamicBanner,
                        autoplay = false,
                        playInterval = 0
                    ), index, manually
                )

            }

        }
    }

    private suspend fun requestBannerAd(
        dynamicBanner: DynamicBanner,
        index: Int
    ) {
        withContext(dispatcher) {

             // Reports the click with the same identifiers the view report uses, plus the banner's
             // slot index.
             adsService.sendBannerClicked(
                 dynamicBanner.placementId,
                 dynamicBanner.bannerId,
                 dynamicBanner.uniqueId,
                 index,
                 dynamicBanner.responseTime,
             )

        }
    }

    private suspend fun sendNavigationEvent(
        deepLink: String,
        linkType: LinkType,
        channel: Channel<HomeAction>
    ) {
        // Trimming here keeps surrounding whitespace out of every navigation action.
        val cleanedLink = deepLink.trim()
        // Each LinkType maps to exactly one action. APPLICATION links use HandleMessage, the same
        // action used for static banners.
        when (linkType) {
            LinkType.APPLICATION -> {
                channel.send(HomeAction.HandleMessage(cleanedLink))
            }

            LinkType.INTERNAL_BROWSER -> {
                channel.send(HomeAction.OpenInternalBrowser(cleanedLink))
            }

            LinkType.EXTERNAL_BROWSER -> {
                channel.send(HomeAction.OpenExternalBrowser(cleanedLink))
            }
        }
    }


}
