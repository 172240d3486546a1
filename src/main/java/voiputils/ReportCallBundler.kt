package voiputils

import android.os.Bundle
import androidx.core.os.BundleCompat
import ir.welvotra.android.voip.domain.model.ReportVoipCall
import ir.welvotra.android.voip.domain.model.VoipContact

/**
 * A call's report (rejected, not answered ...) in a bundle ("voip_report_call_data").
 */
object ReportCallBundler {

    private const val KEY = "report_call"

    fun toBundle(call: ReportVoipCall): Bundle {
        val bundle = Bundle()
        bundle.putParcelable(KEY, call)
        return bundle
    }

    /** Null when the bundle holds no report. */
    fun fromBundle(bundle: Bundle): ReportVoipCall? {
        bundle.classLoader = ReportVoipCall::class.java.classLoader
        return BundleCompat.getParcelable(bundle, KEY, ReportVoipCall::class.java)
    }

    /** The reported call's other party, to call back. */
    fun toOutgoingCall(call: ReportVoipCall): VoipContact =
        VoipContact(call.callerName, call.callerId, call.callerThumbnail)
}
