package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentContainerView
import com.dorlerio.aspardproject.app.R

/** View binding of activity_international_flight: the international flight screen's navigation host. */
class ActivityBinding private constructor(val root: View, val mainNavHost: FragmentContainerView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityBinding {
            val root = inflater.inflate(R.layout.activity_international_flight, null, false)
            return ActivityBinding(root, root.findViewById(R.id.main_nav_host))
        }
    }
}
