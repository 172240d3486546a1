/*
 * Shows a forced-update message carried as JSON in the launching intent's "data" extra, then
 * closes itself. Both onCreate and onNewIntent route to loadUpdateFromIntent, which parses the
 * extra into ForceUpdate, passes its message to messageService on the IO dispatcher, and finishes
 * back on Main. A missing extra, a null parse result, a null message or a thrown exception ends
 * the activity at once.
 */
package ir.welvotra.android.registration.update

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.logging.AppLogger
import ir.welvotra.android.core.i18n.LocalizedActivity
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.core.message.domain.model.SourceType
import ir.welvotra.android.core.notification.domain.marker.DisallowShowNotificationMarker
import ir.welvotra.android.core.security.core.ApNet
import ir.welvotra.android.registration.domain.model.ForceUpdate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mi.DeviceAnalyzer
import ng.MessageService
import wj.LocaleHelper
import yq.AppResources

@DisallowShowNotificationMarker
class ForceUpdateActivity : UpdateBaseActivity() {

    /**
     * Both lateinit fields must be assigned before onCreate runs, or the first access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var messageService: MessageService
    lateinit var deviceAnalyzer: DeviceAnalyzer

    override fun createLocaleConfig(): LocalizedActivity.LocaleConfig {
        // Layout direction stays left-to-right whatever locale LocaleHelper returns.
        return LocalizedActivity.LocaleConfig(
            isRtl = false,
            locale = LocaleHelper.getLocale(this)
        )
    }

    fun loadUpdateFromIntent() {
        val data = intent?.extras?.getString("data")
        if (data == null) {
            finish()
            return
        }

        try {
            val forceUpdate = Json.fromJson(data, ForceUpdate::class.java)
            // A null result and a null message are both treated as nothing to show.
            if (forceUpdate == null || forceUpdate.message == null) {
                finish()
                return
            }

            lifecycleScope.launch(context = Dispatchers.IO) {

                messageService.showMessage(
                    message = forceUpdate.message!!,
                    context = this@ForceUpdateActivity,
                    srcReg = SourceType.USER,
                    forceDeviceLocale = true
                )

                // The message is shown off the main thread, and finish is switched back to Main
                // only after showMessage returns.
                withContext(Dispatchers.Main) {
                    finish()
                }
            }

        } catch (e: Exception) {
            // Parse failures are logged, then the activity closes instead of staying open empty.
            AppLogger.logException(e)
            finish()
        }
    }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)

        ApNet.calc3()
        deviceAnalyzer.analyze()

        setContentView(AppResources.activity_force_update)
        loadUpdateFromIntent()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes loadUpdateFromIntent read the new extras, not the ones
        // from the first launch.
        setIntent(intent)
        loadUpdateFromIntent()
    }

}
