/*
 * Runs the launch screen: it drops a repeated launcher start, picks a color scheme and theme,
 * shows a splash image with an optional loading row, and then hands control to SplashViewModel.
 * onCreate sets up the destination and error collectors first. On Android 13 and later it may ask
 * for a permission first; either way the next step is proceedAfterCheck, which checks Play
 * services. A failed check finishes the activity; otherwise viewModel.startAppFlow gets the launch
 * intent. The view model answers through its flows: a destination class goes to launchActivity,
 * which forwards this intent's extras and closes the splash, and a true error event finishes it.
 */
package ir.welvotra.android.ui.splash

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.DatabaseSpec
import app.ConfigAnnotation
import app.config5.ConfigStore
import app.distribution.DistributionChecks
import app.distribution.PermissionHelper
import app.distribution.ServiceStatus
import app.resources3.ColorRes
import app.resources3.DrawableIds
import app.resources3.StringResourceIds
import app.splash.SplashScreenState
import app.splash.SplashViewModel
import app.util.DateUtils
import app.util.HolidayRanges
import app.util2.cancelNotification
import applock.AppLockRequired
import applock.AppLockExempt
import session2.ActivityAnnotation
import ui.theme.ApTheme
import ui.theme.ThemeController
import ui.theme.fontFamily
import ir.welvotra.android.core.i18n.LocalizedActivity
import ir.welvotra.android.core.notification.domain.marker.DisallowShowNotificationMarker
import ir.welvotra.android.core.security.core.ApNet
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AppLockRequired
@DisallowShowNotificationMarker
@AppLockExempt
@ConfigAnnotation
@ActivityAnnotation
class SplashActivity : BaseSplashActivity() {

    @Inject
    lateinit var themeManager: ThemeController

    @Inject
    lateinit var appearanceService: ConfigStore

    @Inject
    lateinit var appConfig: DatabaseSpec

    private val viewModel: SplashViewModel by viewModels()

    /**
     * Registered as a field initializer, so registration happens before the activity is started,
     * as the Activity Result API requires.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            onPermissionResult(granted)
        }

    override fun getStatusBarConfig(): LocalizedActivity.StatusBarConfig {
        // 0xFFFFFFFF is a Long literal outside Int range, so toInt() keeps its 32-bit pattern as a
        // negative Int.
        return LocalizedActivity.StatusBarConfig(true, 0xFFFFFFFF.toInt())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launcher opened the app again on top of an existing task: keep the running one
        if (!isTaskRoot) {
            val action = intent.action
            // Only a plain launcher start is dropped here; any other intent that reaches a
            // non-root splash still runs the full flow.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action == Intent.ACTION_MAIN) {
                finish()
                return
            }
        }

        // Scheme 1 wins whenever isOptionE is set, even if isOptionD is too. Scheme 0 is chosen
        // only when D is set and E isn't, and with neither flag set it falls back to 1.
        if (appearanceService.flags.isOptionE) themeManager.setColorScheme(1)
        else if (appearanceService.flags.isOptionD) themeManager.setColorScheme(0)
        else themeManager.setColorScheme(1)
        themeManager.setTheme(this, -1)

        // The collectors are attached before any start work begins, so whatever startAppFlow emits
        // later has a listener once the activity reaches STARTED.
        observeFlows()
        ApNet.calc3()
        handleNotification()

        // Content is set before the permission prompt, so the splash stays visible behind the
        // system dialog.
        setContent {
            SplashContent()
        }

        // On API 33+ without the permission, proceedAfterCheck is deferred to the result callback;
        // otherwise it runs now. Only one of the two branches calls it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !PermissionHelper.hasPermission(this, 19)
        ) {
            permissionLauncher.launch(PermissionHelper.permissionName(19))
        } else {
            proceedAfterCheck()
        }
    }

    private fun onPermissionResult(granted: Boolean) {
        // granted is ignored, so a denial continues the launch exactly as a grant does.
        proceedAfterCheck()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destruction, including configuration changes, because the view model from
        // viewModels() outlives this instance.
        viewModel.cancelPendingStart()
    }


    override fun onPause() {
        super.onPause()
        // Runs on each pause, so the count rises once per pause, not once per creation.
        viewModel.incrementRunningCount()
    }

    @Composable
    private fun SplashContent() {
        // collectAsState recomposes the content each time loading emits a new SplashScreenState.
        val state = viewModel.loading.collectAsState()

        ApTheme(darkTheme = themeManager.themeId, language = languageManager.currentLanguage) {
            LoadingContent(state)
        }
    }

    private fun observeFlows() {
        lifecycleScope.launch {
            // repeatOnLifecycle stops collecting below STARTED and restarts on return, so nothing
            // is launched or finished while the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.destination.collect { event ->
                    event.getContentIfNotHandled()?.let { launchActivity(Intent(this@SplashActivity, it)) }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.error.collect { event ->
                    if (event.getContentIfNotHandled() == true) {
                        finish()
                    }
                }
            }
        }
    }

    @Composable
    private fun LoadingContent(state: State<SplashScreenState>) {
        Box(
            modifier = Modifier.fillMaxSize()
                .background(Color.White),
            contentAlignment = Alignment.Center,
        ) {

            // remember keeps the first computed day across recompositions, so crossing midnight
            // while the splash is open doesn't switch the image.
            val currentDayOfYear = remember { DateUtils.getCurrentDayOfYear() }
            if (HolidayRanges.NOW_RUZ_PERSIAN_HOLIDAY_RANGE.contains(currentDayOfYear)) {
                NowRuzSplash()
            } else {
                NormalSplash()
            }
            // The loading row is emitted after the splash image, so it draws above it at the
            // bottom while state.value.loading is true.
            if (state.value.loading) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 50.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(StringResourceIds.ap_register_splash_loading),
                        color = Color(android.graphics.Color.parseColor("#FF202124")),
                        fontFamily = MaterialTheme.fontFamily,
                    )

                    Spacer(Modifier.height(10.dp))

                    CircularProgressIndicator(
                        modifier = Modifier.size(50.dp),
                        color = colorResource(ColorRes.ap_red),
                        strokeWidth = 3.dp
                    )
                }

            }

        }
    }

    //region SHOW SPLASH LOGIC
    @Composable
    fun BoxScope.NormalSplash() {
        // The background fills the box first; the logo is drawn on top of it, 80dp below the top
        // edge.
        Image(
            painter = painterResource(id = DrawableIds.ui_ic_up_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )

        Image(
            painter = painterResource(id = DrawableIds.ic_splash_logo),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = (80).dp)
        )
    }

    @Composable
    fun BoxScope.NowRuzSplash() {
        // Padding comes after fillMaxSize, so the image shrinks inward by 40dp on each side and
        // 60dp at the bottom.
        Image(
            painter = painterResource(id = DrawableIds.ic_splash_logo_nowruz),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center)
                .padding(start = 40.dp, end = 40.dp, bottom = 60.dp)
        )
    }
    //endregion

    //region CHECK SERVICE AVAILABILITY
    private fun proceedAfterCheck() {
        // The Play services query runs on IO; startAppFlow is switched back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            // A failing check closes the splash without ever calling startAppFlow.
            if (!isGoogleServicesOk()) {
                finish()
                return@launch
            }

            withContext(Dispatchers.Main) {
                viewModel.startAppFlow(intent)
            }
        }
    }

    private fun isGoogleServicesOk(): Boolean {
        val availability = GoogleApiAvailability.getInstance()
        val resultCode = availability.isGooglePlayServicesAvailable(this.applicationContext)

        // The terms short-circuit in order. For example, a code other than SUCCESS still passes if
        // isDifferentDistribution returns false for appConfig.timeout and expectedStatus, or if
        // the error is user-resolvable. Only a non-resolvable error together with a differing
        // distribution gives false.
        return resultCode == ConnectionResult.SUCCESS ||
                !DistributionChecks.isDifferentDistribution(
                    appConfig.timeout,
                    ServiceStatus.expectedStatus
                ) ||
                availability.isUserResolvableError(resultCode)
    }
    //endregion


    //region FINISH AND CLEANUP FUNCTIONS
    // Forwards this activity's extras and launched-from-history flag, then closes the splash
    private fun launchActivity(intent: Intent) {
        // getIntent() is this activity's own intent, since the parameter shadows intent. Null
        // extras are skipped.
        getIntent().extras?.let { intent.putExtras(it) }
        if ((getIntent().flags and 0x00100000) != 0) intent.addFlags(0x00100000)
        // The target is started before this activity finishes.
        startActivity(intent)
        finish()
    }

    private fun handleNotification() {
        // Bundle.getInt returns 0 for a missing key, so any extras bundle leads to a
        // cancelNotification call, with 0 when no id was stored.
        intent?.extras?.let { cancelNotification(it.getInt("notification-object-id")) }
    }
    //endregion
}
