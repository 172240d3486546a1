package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.dorlerio.aspardproject.app.R
import com.google.android.material.textfield.TextInputLayout

/** View binding of widget_if_logo: the international flight's airline logos and the "+N" count. */
class WidgetIfLogoBinding private constructor(private val rootView: View) : ViewBinding {
    val imgUrl1: ImageView = rootView.findViewById(R.id.imgUrl1)
    val imgUrl2: ImageView = rootView.findViewById(R.id.imgUrl2)
    val imgUrl3: ImageView = rootView.findViewById(R.id.imgUrl3)
    val txtLogoCount: TextView = rootView.findViewById(R.id.txtLogoCount)
    val countLayout: View = rootView.findViewById(R.id.countLayout)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) =
            WidgetIfLogoBinding(inflateInto(inflater, R.layout.widget_if_logo, parent, attachToParent))
    }
}

/** View binding of widget_change_date: the date bar's arrows, title and date. */
class WidgetChangeDateBinding private constructor(private val rootView: View) : ViewBinding {
    val imgNext: ImageView = rootView.findViewById(R.id.imgNext)
    val imgPrev: ImageView = rootView.findViewById(R.id.imgPrev)
    val txtTitle: TextView = rootView.findViewById(R.id.txtTitle)
    val txtDate: TextView = rootView.findViewById(R.id.txtDate)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) =
            WidgetChangeDateBinding(inflateInto(inflater, R.layout.widget_change_date, parent, attachToParent))
    }
}

/** View binding of input_view: the passenger form's text field with its clear and edit icons. */
class InputViewBinding private constructor(private val rootView: View) : ViewBinding {
    val clearButton: ImageView = rootView.findViewById(R.id.clearButton)
    val editButton: ImageView = rootView.findViewById(R.id.editButton)
    val inLayout: TextInputLayout = rootView.findViewById(R.id.inLayout)
    val etLayout: EditText = rootView.findViewById(R.id.etLayout)
    val view: View = rootView.findViewById(R.id.view)
    val txtWarning: TextView = rootView.findViewById(R.id.txtWarning)
    val inputLayout: ConstraintLayout = rootView.findViewById(R.id.inputLayout)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) =
            InputViewBinding(inflateInto(inflater, R.layout.input_view, parent, attachToParent))
    }
}

/** The layout's own root: attached to the parent, the inflater hands back the parent instead. */
private fun inflateInto(inflater: LayoutInflater, layout: Int, parent: ViewGroup, attachToParent: Boolean): View {
    val root = inflater.inflate(layout, parent, false)
    if (attachToParent) parent.addView(root)
    return root
}
