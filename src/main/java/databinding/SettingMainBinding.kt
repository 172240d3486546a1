package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dorlerio.aspardproject.app.R

/** View binding of fragment_setting_main: the settings toolbar and the list of setting rows. */
class SettingMainBinding private constructor(private val rootView: View) : ViewBinding {
    val settingToolbar: Toolbar = rootView.findViewById(R.id.settingToolbar)
    val rvSetting: RecyclerView = rootView.findViewById(R.id.rvSetting)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SettingMainBinding {
            val view = inflater.inflate(R.layout.fragment_setting_main, parent, false)
            if (attachToParent) parent?.addView(view)
            return SettingMainBinding(view)
        }
    }
}
