package transition

import android.app.Activity
import com.dorlerio.aspardproject.app.R

/** The screen transitions of the older pages. */
object TransitionUtils {

    /** Going back: the page leaves to the left, as APBaseActivity.finish animates it. */
    @JvmStatic
    fun applyBackTransition(activity: Activity) {
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
    }
}
