package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dorlerio.aspardproject.app.R

/** View binding of ap_material_check_box: the check box's icon and its text. */
class ApMaterialCheckBoxBinding private constructor(private val rootView: View) : ViewBinding {
    val checkIcon: ImageView = rootView.findViewById(R.id.checkIcon)
    val checkText: TextView = rootView.findViewById(R.id.checkText)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ApMaterialCheckBoxBinding {
            val view = inflater.inflate(R.layout.ap_material_check_box, parent, false)
            if (attachToParent) parent?.addView(view)
            return ApMaterialCheckBoxBinding(view)
        }
    }
}
