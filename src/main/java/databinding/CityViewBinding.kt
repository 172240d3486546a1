package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import com.dorlerio.aspardproject.app.R

/** View binding of city_view: the origin and destination boxes of the city picker and its swap button. */
class CityViewBinding private constructor(private val rootView: View) : ViewBinding {
    val originSelectLayout: FrameLayout = rootView.findViewById(R.id.originSelectLayout)
    val destSelectLayout: FrameLayout = rootView.findViewById(R.id.destSelectLayout)
    val swapLayout: FrameLayout = rootView.findViewById(R.id.swapLayout)
    val originFirstText: TextView = rootView.findViewById(R.id.originFirstText)
    val originSecondText: TextView = rootView.findViewById(R.id.originSecondText)
    val destFirstText: TextView = rootView.findViewById(R.id.destFirstText)
    val destSecondText: TextView = rootView.findViewById(R.id.destSecondText)
    val originFixHint: TextView = rootView.findViewById(R.id.originFixHint)
    val destFixHint: TextView = rootView.findViewById(R.id.destFixHint)
    val blackCircle: AppCompatImageView = rootView.findViewById(R.id.blackCircle)
    val swapIcon: AppCompatImageView = rootView.findViewById(R.id.swapIcon)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CityViewBinding {
            val view = inflater.inflate(R.layout.city_view, parent, false)
            if (attachToParent) parent?.addView(view)
            return CityViewBinding(view)
        }
    }
}
