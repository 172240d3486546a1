package voiputils

import android.os.Bundle
import androidx.core.os.BundleCompat
import ir.welvotra.android.voip.domain.model.IncomingVoipCall

/**
 * An incoming call in a bundle, as the ringing service, its notification's actions and the call
 * screens hand it on ("voip_incoming_call_data").
 */
object IncomingCallBundler {

    private const val KEY = "incoming_call"

    fun toBundle(call: IncomingVoipCall): Bundle {
        val bundle = Bundle()
        bundle.putParcelable(KEY, call)
        return bundle
    }

    /** Null when the bundle holds no incoming call. */
    fun fromBundle(bundle: Bundle): IncomingVoipCall? {
        bundle.classLoader = IncomingVoipCall::class.java.classLoader
        return BundleCompat.getParcelable(bundle, KEY, IncomingVoipCall::class.java)
    }
}
