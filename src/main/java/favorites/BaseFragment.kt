package favorites

import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import app.support.CustomerSupportBaseFragment
import ir.welvotra.android.dashboard.presentation.favorites.FavoritesFragment
import support.BaseSupportActivity

/**
 * The base of the dashboard's favourites page (FavoritesFragment): the support fragment (members
 * from the fragment component on first attach, the support toolbar) under the step names the page
 * uses: initViews(view), bindListeners(), observeFlows(), and onBackPressed() for the back key.
 */
abstract class BaseFragment(
    @LayoutRes layoutId: Int,
    withBackPressCallback: Boolean
) : CustomerSupportBaseFragment(layoutId, withBackPressCallback, false) {

    /** The support members first, then the page's own (theme, subscription) from the fragment component. */
    override fun inject() {
        val first = !injected
        super.inject()
        if (first) (provideValue() as FavoritesInjector).injectFavoritesFragment(this as FavoritesFragment)
    }

    open fun initViews(view: View) {}

    open fun bindListeners() {}

    open fun observeFlows() {}

    open fun onBackPressed() {}

    override fun bindViews(view: View) = initViews(view)

    override fun setupViews(view: View) = bindListeners()

    override fun onViewReady(view: View) = observeFlows()

    override fun shouldFinishOnBack(): Boolean {
        onBackPressed()
        return true
    }

    /** The page's support toolbar: its title, the host's menu and the back arrow calling [onBack]. */
    fun toolbar(
        view: View,
        toolbarViewId: Int,
        @StringRes title: Int,
        dispatcher: BaseSupportActivity?,
        onBack: () -> Unit
    ): Toolbar = setupApToolbar(view, toolbarViewId, title, dispatcher, onBack)
}

/** Implemented by the fragment component: fills the favourites page's members. */
internal interface FavoritesInjector {
    fun injectFavoritesFragment(fragment: FavoritesFragment)
}
