package title

import androidx.fragment.app.Fragment

/**
 * Gives the title a screen shows for one of its fragments; null when it has none to give.
 */
interface TitleResolver {
    fun resolveTitle(fragment: Fragment): String?
}
