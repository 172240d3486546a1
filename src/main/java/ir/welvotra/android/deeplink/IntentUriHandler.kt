/*
 * Routes an incoming link intent to a screen after startup checks. onCreate and onNewIntent call
 * applyThemeAndProcess, which migrates data, may apply the theme, and waits for the health
 * listener before calling processIntent. processIntent checks stored flags. It then sends uniqr
 * links to fetchDeepLinkData, which asks the server to resolve the content into a deep link, and
 * sends links on an allowed host straight to handleDeepLink. handleDeepLink classifies the link
 * through the message service and either opens the message screen or lets the service dispatch it,
 * and each branch finishes this activity. Failures show a dialog whose retry re-runs processIntent
 * with the same saved state.
 */
package ir.welvotra.android.deeplink

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.analytics2.AnalyticsHelper
import api.request.ApiError
import api.request.ApiResponse
import api.request.RequestType
import api.request.isApiResponse
import app.api.ServiceFactory as DoctorNetwork
import app.api.JsonConverters
import app.api.buildApiRequest as apiParams
import ui.theme.ThemeController as ThemeManager
import app.config5.ConfigStore as AppearanceService
import app.ads.AdsApi as AdsService
import app.message4.MessageDispatcher as MessageService
import session.SessionSource as AppHealthService
import app.event2.EventSender as EventService
import cache.CacheConfigFactory
import sync.state.DataWiper
import sync.state.SyncState
import app.migration.MigrationManager
import reflection.ClassResolver as AppNavigation
import app.dialog2.MessageDialog
import app.base.getStringForLocale
import app.resources3.ArrayRes
import app.resources3.LayoutIds
import app.resources3.StringResourceIds
import analytics.tracking.AnalyticsDispatcher as AppOpenReporter
import app.util2.NetworkUtils
import ir.welvotra.android.analytics.model.AnalyticMethodType
import ir.welvotra.android.api.AppApiService
import ir.welvotra.android.core.message.domain.model.MessageCategory
import ir.welvotra.android.core.message.domain.model.MessageFormat
import ir.welvotra.android.core.message.domain.model.SourceType
import ir.welvotra.android.core.notification.domain.marker.DisallowShowNotificationMarker
import com.cyvirel.app.models.barcode.InquiryBarcodeApiExtraData
import com.cyvirel.app.models.barcode.InquiryBarcodeResponseExtraData
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import session2.ActivityAnnotation
import app.ConfigAnnotation

@DisallowShowNotificationMarker
@ActivityAnnotation
@ConfigAnnotation
class IntentUriHandler : IntentUriHandlerBase(), DialogInterface.OnDismissListener {

    /**
     * Each lateinit field here is read once processing starts, and reading one before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    lateinit var healthService: AppHealthService

    lateinit var appearanceService: AppearanceService

    lateinit var adsService: AdsService

    lateinit var messageService: MessageService

    lateinit var dataWiper: DataWiper

    lateinit var migrationManager: MigrationManager

    lateinit var eventService: EventService

    /**
     * The click report is launched here, not in lifecycleScope, so it does not depend on this
     * activity's lifecycle scope.
     */
    lateinit var eventCoroutineScope: CoroutineScope

    /**
     * Used for the server call, link classification and ad cache clearing, while
     * applyThemeAndProcess uses Dispatchers.IO directly.
     */
    lateinit var dispatcherIO: CoroutineDispatcher

    lateinit var doctorNetwork: DoctorNetwork

    private fun showDialog(dialog: MessageDialog?) {
        // Does nothing for a null dialog or once finish has been called, so a late result shows no
        // dialog on a closing screen.
        if (dialog != null && !isFinishing) {
            dialog.show(supportFragmentManager, "announce-dialog")
        }
    }

    fun handleDeepLink(deepLink: String, sourceType: SourceType, isQrSource: Boolean) {
        eventCoroutineScope.launch {
            try {
                Uri.parse(deepLink).apply {
                    // Only links with a tid query parameter are reported, and any parse or send
                    // failure is swallowed below.
                    getQueryParameter("tid")?.let { tid ->
                        eventService.send(tid, mapOf("ev" to "clicked"), CacheConfigFactory.createDefault(0L, 0, 0L, false, 15, null), null)
                    }
                }
            } catch (e: Exception) {
                // Click reporting failures must not affect link handling
            }
        }
        lifecycleScope.launch(dispatcherIO) {
            val category = messageService.sendDeeplink(deepLink)
            val format = messageService.cancel(deepLink)
            // A QR source counts as short even when the format is not SHORT_LINK, because
            // fetchDeepLinkData always passes true.
            val isShort = format === MessageFormat.SHORT_LINK || isQrSource
            when (category) {
                // Browser and in-app links are not dispatched here, and the link and short flag
                // travel as extras to the message screen.
                MessageCategory.BROWSER, MessageCategory.IN_APP -> launchMessageActivity(
                    deepLink,
                    isShort
                )

                MessageCategory.BACKGROUND_TASK -> {
                    // The dispatch result is ignored here, and the message screen opens without
                    // extras either way.
                    messageService.dispatch(deepLink, this@IntentUriHandler, sourceType, isShort)
                    launchMessageActivity()
                }

                else -> {
                    // A true result means the service handled the link, so only this activity
                    // closes, while false falls back to the message screen.
                    val isDispatched =
                        messageService.dispatch(deepLink, this@IntentUriHandler, sourceType, isShort) as Boolean
                    if (!isDispatched) {
                        launchMessageActivity()
                    } else {
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Called from lifecycleScope in processIntent, and after withContext returns, hideProgress and
     * the dialog run back on the caller's context.
     */
    suspend fun fetchDeepLinkData(content: String, savedInstanceState: Bundle?) {
        val service = doctorNetwork.create(AppApiService::class.java)
        val request = apiParams {
            opcode = RequestType.InquiryQr
            requestBody = InquiryBarcodeApiExtraData(0, content)
        }
        setSyncEnabled(true)

        val response = withContext(dispatcherIO) { service.async(request) }

        hideProgress()
        // A null response falls to the error branch, because the check compares the nullable
        // result to true.
        if (response?.isApiResponse() == true) {
            // Both branches stop if finishing was requested while the request ran, so no link
            // handling or dialog follows a close.
            if (isFinishRequested) return
            // The payload is read from the errorJson field of a successful response, and a null
            // result or null deepLink ends the method with no further action.
            val data = JsonConverters.fromJson(
                (response as ApiResponse).errorJson,
                InquiryBarcodeResponseExtraData::class.java
            )
            data?.deepLink?.let { it ->
                val uri: Uri = Uri.parse(it)
                // A link without utm_source is recorded with an empty string.
                var source = uri.getQueryParameter("utm_source")
                if (source == null) {
                    source = ""
                }
                AnalyticsHelper.storeMethod(AnalyticMethodType.DEEPLINK, source)
                handleDeepLink(it, SourceType.UNIQR_DEEP_LINK, true)
            }
        } else {
            if (isFinishRequested) return
            val general = getString(StringResourceIds.ap_general_error_retrieve_server_data)
            val error = response as? ApiError
            var text: String? = error?.message
            // Falls back to the general message when the response is not an ApiError or its
            // message is null or empty.
            if (text?.isNotEmpty() != true) {
                text = general
            }

            val dialog = MessageDialog.build(
                2,
                getStringForLocale(StringResourceIds.ap_general_error),
                text,
                getString(StringResourceIds.ap_general_retry),
                getString(StringResourceIds.ap_general_close)
            )
            // Retry reuses the original saved state, so the app-open report repeats only if that
            // state was null.
            dialog.setAction1ViewCallback { _, _ -> processIntent(savedInstanceState) }
            dialog.setAction2Callback { finish() }
            showDialog(dialog)
        }
    }

    /**
     * With no arguments, the message screen starts with no extras. The flags clear the existing
     * task so the new activity becomes its root, and this activity finishes right after.
     */
    fun launchMessageActivity(extraMessage: String? = null, fair: Boolean? = null) {
        val intent = Intent(this, appNavigation.resolveClass(-1001))
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        if (extraMessage != null) {
            intent.putExtra("extra_message_data", extraMessage)
        }
        if (fair != null) {
            intent.putExtra("extra_message_fair", fair)
        }
        startActivity(intent)
        finish()
    }

    fun applyThemeAndProcess(savedInstanceState: Bundle?, updateTheme: Boolean) {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // Migration finishes before any theme change or link processing.
                if (migrationManager.needsMigration()) {
                    migrationManager.migrate()
                }
            }
            if (updateTheme) {
                // isOptionD selects color scheme 1, and otherwise 0.
                val f =
                    if (appearanceService.flags.isOptionD) 1 else 0
                themeManager.setColorScheme(f)
                themeManager.setTheme(this@IntentUriHandler, -1)
            }
            // Processing waits for this callback: a healthy result runs processIntent, and an
            // unhealthy one finishes without handling the link.
            healthService.setListener { isHealthy ->
                if (isHealthy) {
                    processIntent(savedInstanceState)
                } else {
                    finish()
                }
            }
        }
    }

    fun isAllowedHost(data: Uri): Boolean {
        // The URI host is lowercased with Locale.US, but list entries are compared as stored. With
        // the entry example.com, example.com matches exactly, m.example.com matches by the dot
        // suffix and badexample.com does not. An entry such as .example.com matches subdomains but
        // not example.com itself, and a URI without a host returns false.
        val list = resources.getStringArray(ArrayRes.ap_deep_link_end_host_name)
        val dataHost = data.host?.lowercase(Locale.US) ?: return false
        for (host in list) {
            if (dataHost == host ||
                (host.startsWith(".") && dataHost.endsWith(host)) ||
                dataHost.endsWith(".$host")
            ) {
                return true
            }
        }
        return false
    }

    fun processIntent(savedInstanceState: Bundle?) {
        // The checks run in order, and the first one that fires ends processing. The app open is
        // reported only for a fresh start, then a zero or missing ap value, the verification flag
        // and the wipe flag are checked.
        if (savedInstanceState == null) {
            AppOpenReporter.reportAppOpen(this)
        }
        if (analytics.getLong("ap", 0L) == 0L) {
            startActivity(Intent(this, appNavigation.resolveClass(-1006)))
            finish()
            return
        }
        if (analytics.getBoolean("need_verification", false)) {
            startActivity(Intent(this, appNavigation.resolveClass(-1004)))
            finish()
            return
        }
        if (analytics.getBoolean("need_wipe", false)) {
            dataWiper.wipe(SyncState.Complete)
            finish()
            return
        }
        // Ad cache clearing runs in the background and is not awaited before routing.
        lifecycleScope.launch(dispatcherIO) {
            adsService.clearCache()
        }
        val intent = getIntent()
        // With no intent or no data URI, the method returns without opening another screen.
        if (intent != null) {
            val uri = intent.data
            if (uri != null) {
                // The scheme is lowercased before a case-sensitive compare, so UNIQR and uniqr
                // both match, and a null scheme does not.
                if ("uniqr".equals(uri.scheme?.lowercase(Locale.US), ignoreCase = false)) {
                    if (NetworkUtils.isNetworkConnected(this)) {
                        lifecycleScope.launch {
                            // The scheme-specific part, everything after uniqr:, is the content
                            // sent for inquiry.
                            fetchDeepLinkData(uri.schemeSpecificPart, savedInstanceState)
                        }
                        return
                    }
                    // Without a network, the user gets the same retry and close choices as after a
                    // failed server call, but with the connection message.
                    val dialog = MessageDialog.build(
                        2,
                        getStringForLocale(StringResourceIds.ap_general_error),
                        getString(StringResourceIds.ap_general_error_check_internet_connection),
                        getString(StringResourceIds.ap_general_retry),
                        getString(StringResourceIds.ap_general_close)
                    )
                    dialog.setAction1ViewCallback { _, _ -> processIntent(savedInstanceState) }
                    dialog.setAction2Callback { finish() }
                    showDialog(dialog)
                    return
                }
                val isDeepLinkHost = isAllowedHost(uri)
                // Links on other hosts are not handled, and the message screen opens without
                // extras.
                if (!isDeepLinkHost) {
                    launchMessageActivity()
                    return
                } else {
                    val str = uri.getQueryParameter("utm_source")
                    AnalyticsHelper.storeMethod(AnalyticMethodType.DEEPLINK, str ?: "")
                    handleDeepLink(uri.toString(), SourceType.DEEP_LINK, false)
                    return
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.intent_uri_handler)
        setSyncEnabled(true)
        applyThemeAndProcess(savedInstanceState, true)
    }

    /**
     * Any dismissal that reaches this listener closes the activity.
     */
    override fun onDismiss(dialogInterface: DialogInterface) {
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // processIntent reads getIntent, so without setIntent the earlier link would be handled
        // again. The theme is not reapplied on this path.
        setIntent(intent)
        setSyncEnabled(true)
        // A non-null state keeps processIntent from reporting the open, which is reported below.
        applyThemeAndProcess(Bundle(), false)
        AppOpenReporter.reportAppOpen(intent = intent)
    }

    companion object
}
