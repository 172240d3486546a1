/*
 * Runs the re-verification screen. On creation it calls ApNet.calc3, starts deviceAnalyzer and
 * then sets the re-verification layout. On destruction it calls onBack on the repository and
 * ignores any exception. Both lateinit fields must be assigned before onCreate runs; reading an
 * unassigned one throws UninitializedPropertyAccessException.
 */
package ir.welvotra.android.registration.reverification

import android.os.Bundle

import app.resources6.RegistrationLayouts

import app.reverification.ReverificationContract

import app.security.Playback

import app.ui.extensions.ThemeUtils

import ir.welvotra.android.core.i18n.LocalizedActivity
import ir.welvotra.android.core.notification.domain.marker.DisallowShowNotificationMarker
import ir.welvotra.android.core.security.core.ApNet

@DisallowShowNotificationMarker
internal class ReVerificationActivity : ReVerificationBaseActivity() {

    lateinit var reVerificationRepository: ReverificationContract
    lateinit var deviceAnalyzer: Playback

    override fun getStatusBarConfig(): LocalizedActivity.StatusBarConfig {
        return LocalizedActivity.StatusBarConfig(false, ThemeUtils.navigationBarColor(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The base activity's setup runs before the calls below.
        super.onCreate(savedInstanceState)
        ApNet.calc3()
        deviceAnalyzer.start()

        setContentView(RegistrationLayouts.activity_reverification)
    }

    override fun onDestroy() {
        super.onDestroy()
        // failures while notifying the repository are ignored
        try {
            reVerificationRepository.onBack()
        } catch (ex: Exception) {
        }
    }
}
