package voiputils

import android.os.Bundle
import androidx.core.os.BundleCompat
import ir.welvotra.android.voip.domain.model.VoipContact

/**
 * The contact an outgoing call goes to, in a bundle ("voip_outgoing_call_data").
 */
object ReportCallMapper {

    private const val KEY = "outgoing_contact"

    fun toBundle(contact: VoipContact): Bundle {
        val bundle = Bundle()
        bundle.putParcelable(KEY, contact)
        return bundle
    }

    /** Null when the bundle holds no contact. */
    fun toContact(bundle: Bundle): VoipContact? {
        bundle.classLoader = VoipContact::class.java.classLoader
        return BundleCompat.getParcelable(bundle, KEY, VoipContact::class.java)
    }
}
