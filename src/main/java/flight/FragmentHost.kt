package flight

import com.cyvirel.app.base.BaseMVPFragment

/** A screen of the older international purchase that shows its pages one over another. */
interface FragmentHost {
    fun showFragment(fragment: BaseMVPFragment<*>)
}
