/*
 * Menu pager adapter with one page per entry of menuManager.pages(); each page is built by
 * MenuFragmentFactory from the manager's full JSON, its position and this adapter's categoryId,
 * with SourceType.USER as source.
 */
package app.ui.menu

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.menu.MenuFragmentFactory
import com.cyvirel.app.managers.menu.MenuManager
import ir.welvotra.android.core.message.domain.model.SourceType

class MenuFragmentStateAdapter(
    activity: FragmentActivity,
    private val menuManager: MenuManager,
    private val categoryId: Int
) : BaseFragmentStateAdapter(activity) {

    override fun getItemCount(): Int = menuManager.pages().size

    override fun instantiateFragment(position: Int): Fragment {
        return MenuFragmentFactory.newInstance(
            menuManager.getJson(),
            position,
            -1,
            1,
            categoryId,
            SourceType.USER
        )
    }
}
