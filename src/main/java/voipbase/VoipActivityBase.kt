package voipbase

import android.os.Bundle
import ir.welvotra.android.core.i18n.LocalizedActivity

/**
 * Base of the voice calls' screens: shown in the app's language, their members set by the
 * activity component before [onCreateActivity], where each screen builds its page.
 */
abstract class VoipActivityBase : LocalizedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        (generatedComponent() as VoipActivityInjector).inject(this)
        super.onCreate(savedInstanceState)
        onCreateActivity(savedInstanceState)
    }

    open fun onCreateActivity(savedInstanceState: Bundle?) {
    }
}
