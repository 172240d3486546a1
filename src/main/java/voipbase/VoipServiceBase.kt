package voipbase

import android.app.Service
import app.componentmanager.ServiceComponentHolder

/**
 * Base of the voice calls' services (the ringing and the ongoing-call notification): the service
 * component sets their members before onCreate goes on, as in the app's other injected services.
 */
abstract class VoipServiceBase : Service() {

    override fun onCreate() {
        (ServiceComponentHolder(this).generatedComponent() as VoipServiceInjector).inject(this)
        super.onCreate()
    }
}
