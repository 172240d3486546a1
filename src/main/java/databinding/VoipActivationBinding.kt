package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dorlerio.aspardproject.app.R
import androidx.appcompat.widget.Toolbar

/** View binding of fragment_voip_activation: the voice calls' activation page. */
class VoipActivationBinding private constructor(private val rootView: View) : ViewBinding {
    val cardHeaderGeneral: Toolbar = rootView.findViewById(R.id.card_header_general)
    val llPermission: View = rootView.findViewById(R.id.ll_permission)
    val btnPermission: View = rootView.findViewById(R.id.btn_permission)
    val imgDoneIcon: View = rootView.findViewById(R.id.img_done_icon)
    val llActiveShowNotif: View = rootView.findViewById(R.id.ll_active_show_notif)
    val progressActivation: View = rootView.findViewById(R.id.progress_activation)
    val btnVoipSettings: View = rootView.findViewById(R.id.btn_voip_settings)
    val tvNotActiveVoip: View = rootView.findViewById(R.id.tv_not_active_voip)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VoipActivationBinding {
            val root = inflater.inflate(R.layout.fragment_voip_activation, parent, false)
            if (attachToParent) parent?.addView(root)
            return VoipActivationBinding(root)
        }
    }
}
