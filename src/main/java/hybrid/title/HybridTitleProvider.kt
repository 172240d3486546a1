/*
 * Supplies a fragment's title from the activityName of a HybridFragment, and returns null for any
 * other fragment.
 */
package hybrid.title

import androidx.fragment.app.Fragment
import com.cyvirel.app.hybrid.HybridFragment
import title.TitleResolver

class HybridTitleProvider : TitleResolver {

    override fun resolveTitle(fragment: Fragment): String? {
        return if (fragment is HybridFragment) {
            fragment.activityName
        } else {
            null
        }
    }
}
