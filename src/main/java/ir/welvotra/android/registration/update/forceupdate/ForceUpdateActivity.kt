/*
 * Hosts the force-update screen. It renders the view model's state in Compose, passes the intent's
 * "data" extra to the view model, and finishes when the view model emits Close. On creation it
 * starts the injected Playback instance, sets the content, submits the payload and then starts
 * collecting events. onNewIntent submits the payload again for each new intent. If the intent has
 * no such extra, the activity finishes right away.
 */
package ir.welvotra.android.registration.update.forceupdate

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import app.ui.extensions.ThemeUtils
import app.forceupdate.ForceUpdateScreen
import ir.welvotra.android.core.i18n.LocalizedActivity
import ir.welvotra.android.core.notification.domain.marker.DisallowShowNotificationMarker
import ir.welvotra.android.core.security.core.ApNet
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.message4.MessageDispatcher
import app.security.Playback
import ui.theme.ApTheme

@AndroidEntryPoint
@DisallowShowNotificationMarker
class ForceUpdateActivity : BaseForceUpdateActivity() {

    private val viewModel: Dispatcher2 by viewModels()

    @Inject
    lateinit var messageService: MessageDispatcher

    @Inject
    lateinit var deviceAnalyzer: Playback

    override fun getStatusBarConfig(): StatusBarConfig =
        StatusBarConfig(
            lightIcon = false,
            color = ThemeUtils.themeColor(this)
        )

    private fun handleIntent() {
        with(intent) {
            // A missing intent, missing extras or missing "data" string takes the elvis branch and
            // finishes the activity without sending an event.
            this?.extras?.getString("data")?.let {
                viewModel.onEvent(ApiError.Process(it, this@ForceUpdateActivity))
            } ?: finish()
        }
    }

    private fun observeEvents() {
        lifecycleScope.launch {
            // Collection runs only while STARTED and restarts on each return. Because the channel
            // is rendezvous, a Close sent while stopped waits until collection resumes.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    when (event) {
                        is AnalyticsLogger.Close -> {
                            finish()
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ApNet.calc3()
        deviceAnalyzer.start()

        setContent {
            val state by viewModel.state.collectAsState()
            ApTheme {
                ForceUpdateScreen(
                    state = state
                )
            }
        }

        // Running this before observeEvents is harmless: the Close send suspends until the
        // collector is running, so the event is not lost.
        handleIntent()

        observeEvents()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes handleIntent read the new extras.
        setIntent(intent)
        handleIntent()
    }
}
