/*
 * Shows a payment receipt and an optional image banner beneath it. onCreate applies the theme,
 * builds the toolbar and buttons, and registers both observers before asking the view model to
 * parse the intent extras and load banners. Receipt fields arrive as an event through LiveData,
 * while banners arrive as a list through a flow that is collected only while the screen is
 * started, and only the first banner in that list is drawn. A successful image load makes the
 * banner clickable and routes the click by its link type. A failed load hides the banner and
 * reports how long the attempt took.
 */
package ir.welvotra.android.obmemex.presentation.receipt

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.emv.AnalyticsEvents
import androidx.annotation.Keep
import app.ads.banner.DynamicBanner
import app.browser.BrowserLauncher
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import app.ui.binding.ActivityObmemexReceiptBinding
import app.lifecycle3.EventObserver
import app.ui.extensions.gone
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.show
import app.ui.extensions.startActivityWithOptions
import app.util2.loadImage
import ir.welvotra.android.core.ads.domain.model.LinkType
import ir.welvotra.android.core.message.domain.model.SourceType
import javax.inject.Inject
import drabetix.ObmemexBannerViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import app.locator.DependencyLocator
import app.logging.AppLogger
import app.message4.MessageDispatcher
import app.wallet3.OtpTimerStore
import reflection.ClassResolver
import app.lifecycle.Logger2
import app.resources.DrawableIds
import app.resources.StringResources
import ui.theme.ThemeController

/**
 * Obmemex Payment Receipt Activity
 * Displays the payment result and a dynamic banner.
 */
@Keep
class ObmemexReceiptActivity : HiltReceiptActivity() {

    /**
     * Used by openDeepLink to route banner links of application type.
     */
    @Inject lateinit var messageService: MessageDispatcher
    /**
     * Handed to the locator when the OTP intent is prepared in openOtp.
     */
    @Inject lateinit var otpTimerPrefRepo: OtpTimerStore

    private val viewModel: ObmemexBannerViewModel by viewModels()
    private lateinit var binding: ActivityObmemexReceiptBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before the binding is inflated, so the layout is created after the theme call.
        themeManager.setTheme(this, -1)
        binding = ActivityObmemexReceiptBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The arrow follows layout direction: a left arrow for left-to-right languages and a right
        // arrow otherwise.
        binding.toolbar.setNavigationIcon(
            ContextCompat.getDrawable(
                this,
                if (languageManager.isLtr) DrawableIds.ic_toolbar_arrow_left
                else DrawableIds.ic_toolbar_arrow_right
            )
        )
        binding.toolbar.title = getString(StringResources.ap_obmemex_receipt_toolbar_title)
        setSupportActionBar(binding.toolbar)
        // Toolbar navigation opens home through openHome rather than simply finishing this screen.
        binding.toolbar.setNavigationOnClickListener { openHome() }

        setupClickListeners()
        observeViewModel()

        // Both requests report back through the observers registered just above.
        viewModel.handlePaymentResult(intent.extras)
        viewModel.loadObmemexBanner()
    }

    private fun setupClickListeners() {
        binding.btnReturn.setSafeClickListener { openHome() }
        binding.btnCardBalance.setSafeClickListener { openOtp() }
    }

    private fun observeViewModel() {
        // The title and bank name keep their layout defaults when the event's title is null or
        // empty or when bankNameResId is 0. The other fields are always overwritten.
        viewModel.result.observe(this, EventObserver { result ->
            if (!result.title.isNullOrEmpty()) {
                binding.tvReceiptTitle.text = result.title
            }
            binding.tvAmountValue.text = result.amount
            binding.tvDateValue.text = result.date
            binding.tvSourceCardValue.text = result.maskedPan
            // The icon id is passed straight to getDrawable with no zero check, unlike the bank
            // name below.
            binding.ivBank.setImageDrawable(
                ContextCompat.getDrawable(this, result.bankIconResId)
            )
            if (result.bankNameResId != 0) {
                binding.tvBankName.text = getString(result.bankNameResId)
            }
        })

        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return. collectLatest cancels a
            // running block when a newer list arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.flow.collectLatest {
                    Logger2.debug("obmemex", "collectLatest called")
                    // An empty list leaves the banner untouched. For a list of three banners, only
                    // index 0 is loaded.
                    if (it.isEmpty()) return@collectLatest
                    loadBannerImage(it[0])
                }
            }
        }
    }

    fun loadBannerImage(dynamicBanner: DynamicBanner) {
        Logger2.debug("obmemex", "coil start ${dynamicBanner.imageUrl}")
        // Only the error path reads this start time, to measure elapsed load time.
        val start = System.currentTimeMillis()

        // The view is made visible before loading starts, and only the error callback hides it
        // again.
        binding.ivBanner.show()
        binding.ivBanner.loadImage(dynamicBanner.imageUrl, null, true, true,
            object : ImageRequest.Listener {

                override fun onCancel(request: ImageRequest) {
                    super.onCancel(request)
                    Logger2.debug("obmemex", "coil cancel")
                }

                override fun onSuccess(
                    request: ImageRequest,
                    result: SuccessResult
                ) {
                    Logger2.debug("obmemex", "coil success")

                    // The eligibility check runs only for banners flagged with sendView.
                    if (dynamicBanner.sendView) {
                        viewModel.checkBannerEligibility(dynamicBanner)
                    }
                    // The click listener is installed only after a successful load, so a banner
                    // that failed to load never becomes clickable.
                    binding.ivBanner.setSafeClickListener {

                        // An impression is reported on every click, even when the link is blank
                        // and no navigation follows.
                        viewModel.reportBannerImpression(dynamicBanner)

                        if (dynamicBanner.deepLink.isNotBlank()) {
                            when (dynamicBanner.linkType) {
                                LinkType.APPLICATION -> {
                                    openDeepLink(dynamicBanner.deepLink)
                                }

                                LinkType.INTERNAL_BROWSER -> {
                                    // The in-app browser's dark mode follows the theme manager's
                                    // high-contrast flag.
                                    BrowserLauncher.BrowserLauncherBuilder(this@ObmemexReceiptActivity)
                                        .setUrl(dynamicBanner.deepLink)
                                        .setDarkTheme(themeManager.isHighContrast)
                                        .build()
                                        .openUrl()
                                }

                                LinkType.EXTERNAL_BROWSER -> {
                                    openExternalLink(dynamicBanner.deepLink)
                                }

                            }
                        }
                        AnalyticsEvents.logRegisterAccountCancel()
                    }
                    AnalyticsEvents.logRegisterAccountSkip()
                }


                override fun onError(
                    request: ImageRequest,
                    result: ErrorResult
                ) {
                    Logger2.debug("obmemex", "coil")
                    Logger2.debug("obmemex", "coil error: ${result.throwable.message}")

                    // This is the elapsed time in milliseconds. For example, a start of 1000 and
                    // an error at 1450 report 450.
                    val end = System.currentTimeMillis() - start
                    binding.ivBanner.gone()
                    viewModel.reportBannerLoad(dynamicBanner, end)
                }
            }
        )
    }

    fun openOtp() {
        // The target class comes from appNavigation, and the locator prepares the intent with the
        // timer store before it is started.
        val otpIntent = Intent(this, appNavigation.resolveClass(-1000))
        DependencyLocator.provider.prepare(otpIntent, otpTimerPrefRepo, null)
        startActivity(otpIntent)
    }

    fun openHome() {
        startActivityWithOptions(
            Intent(this, appNavigation.resolveClass(-1036)).apply {
                // With CLEAR_TOP, any activities above an existing instance of the target are
                // removed from the task.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            },
            overridePushRight = true
        )
    }

    private fun openDeepLink(deepLink: String) {
        // Launched in lifecycleScope, so a dispatch still running is cancelled when the activity
        // is destroyed.
        lifecycleScope.launch {
            messageService.dispatch(
                deepLink,
                this@ObmemexReceiptActivity,
                SourceType.DEEP_LINK,
                true
            )
        }
    }

    fun openExternalLink(link: String) {
        // startActivity throws when no installed app can handle the URI. The exception is logged
        // instead of crashing the screen.
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        } catch (e: java.lang.Exception) {
            AppLogger.logException(e)
        }
    }
}
