/*
 * Activity that shows the update-registration layout and ties the lifecycle of an UpdateCallback
 * repository to its own.
 */
package ir.welvotra.android.registration.update

import android.os.Bundle
import app.resources6.RegistrationLayouts
import app.ui.extensions.ThemeUtils
import app.update2.UpdateCallback
import ir.welvotra.android.core.i18n.LocalizedActivity

class UpdateRegistrationActivity : UpdateRegistrationBaseActivity() {

    /**
     * lateinit, so it must be assigned before onDestroy or onSaveInstanceState runs, or those
     * calls throw UninitializedPropertyAccessException.
     */
    lateinit var repository: UpdateCallback

    override fun getStatusBarConfig(): LocalizedActivity.StatusBarConfig {
        return LocalizedActivity.StatusBarConfig(false, ThemeUtils.getColor(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(RegistrationLayouts.activity_update_registration)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes only on a real finish; during a rotation or other configuration change the
        // repository is kept.
        if (!isChangingConfigurations) {
            repository.dispose()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The repository writes into outState before super runs, and skips this entirely during a
        // configuration change.
        if (!isChangingConfigurations) {
            repository.onSaveInstanceState(outState)
        }
        super.onSaveInstanceState(outState)
    }
}
