/*
 * Hosts the registration flow, tying a shared view model's state to this activity's lifecycle.
 * Saved state is handed to the model before the layout is set. A real finish disposes of the
 * model, while a configuration change keeps it alive and skips saving its state. An analytics
 * event is logged on every start.
 */
package ir.welvotra.android.registration

import android.os.Bundle
import app.registration.analytics.RegistrationAnalytics
import app.registration4.RegistrationViewModel2
import app.resources6.RegistrationLayouts
import app.ui.extensions.ThemeUtils
import ir.welvotra.android.core.i18n.LocalizedActivity.StatusBarConfig
import ir.welvotra.android.core.notification.domain.marker.DisallowShowNotificationMarker
import ir.welvotra.android.core.security.core.ApNet

@DisallowShowNotificationMarker
class RegistrationActivity : BaseRegistrationActivity() {

	/**
	 * This must be assigned before onCreate runs with saved state, otherwise the restore call
	 * throws.
	 */
	lateinit var repository: RegistrationViewModel2

	override fun getStatusBarConfig(): StatusBarConfig? {
		return StatusBarConfig(false, ThemeUtils.themeColor(this))
	}


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		savedInstanceState?.let {
			repository.onRestoreInstanceState(it)
		}
		ApNet.calc3()
		setContentView(RegistrationLayouts.activity_registration)
	}



	override fun onDestroy() {
		super.onDestroy()

		if(!isChangingConfigurations){
			// The model is disposed only on a real destroy, so it survives rotation and similar
			// recreations.
			repository.dispose()
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {

		if(!isChangingConfigurations){
			// State is saved only when the activity is not being recreated for a configuration
			// change, since in that case the model itself is kept.
			repository.onSaveInstanceState(outState)
		}
		super.onSaveInstanceState(outState)
	}

    override fun onStart() {
        super.onStart()
        RegistrationAnalytics.logSnRegistration()
    }

}
