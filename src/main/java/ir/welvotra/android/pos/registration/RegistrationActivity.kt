package ir.welvotra.android.pos.registration

import android.os.Bundle
import android.view.Window
import posregistration.BaseActivity
import posregistration.RegistrationLayoutIds

class RegistrationActivity : BaseActivity() {

    override fun onCreateActivity(savedInstanceState: Bundle?) {
        // A window feature has to be requested before any content is added, so this runs before
        // super and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreateActivity(savedInstanceState)
        setContentView(RegistrationLayoutIds.pos_registration_activity)
    }
}
