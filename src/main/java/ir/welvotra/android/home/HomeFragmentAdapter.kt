/*
 * Serves two pager pages: position 0 is a HomeFragment and any other position is a
 * ServicesFragment.
 */
package ir.welvotra.android.home

import androidx.fragment.app.FragmentManager

import com.cyvirel.app.base.BaseMVPFragment
import com.dorlerio.aspardproject.adapters.AdvancedFragmentStatePagerAdapter

import app.core.main.mvp.BasePresenter
import app.core.main.mvp.MvpView

internal class HomeFragmentAdapter(
    fm: FragmentManager
) : AdvancedFragmentStatePagerAdapter(fm){

    /**
     * Builds a new fragment on each call; any position other than 0, even one out of range, yields
     * ServicesFragment.
     */
    override fun getItem(position: Int): BaseMVPFragment<out BasePresenter<out MvpView>> {
        return when(position){
            0 -> HomeFragment.newInstance()
            else -> ServicesFragment.newInstance()
        }
    }

    override fun getCount(): Int = 2

}
