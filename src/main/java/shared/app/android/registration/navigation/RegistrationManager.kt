package shared.app.android.registration.navigation

import androidx.fragment.app.FragmentManager

/** Shows the registration flow on a screen's fragment manager. */
interface RegistrationManager {
    fun show(fragmentManager: FragmentManager)
}
