package shared.app.android.registration.navigation

/** The registration manager the app registered, if any. */
class RegistrationManagerProvider private constructor() {
    companion object {
        private var manager: RegistrationManager? = null

        fun get(): RegistrationManager? = manager

        fun set(registrationManager: RegistrationManager?) {
            manager = registrationManager
        }
    }
}
