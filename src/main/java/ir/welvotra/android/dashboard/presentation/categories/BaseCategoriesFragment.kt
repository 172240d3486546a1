package ir.welvotra.android.dashboard.presentation.categories

import android.view.View
import androidx.annotation.LayoutRes
import app.support.CustomerSupportBaseFragment

/**
 * The base of the categories page (CategoriesFragment): the support fragment (its members and the
 * page's own from the fragment component on first attach) under the step names the page uses: its
 * toolbar ([setupToolbar]) and views ([onViewCreated]) once the view is made, then its state
 * ([observeState]) and [onContentReady]; with [handlesBack] back presses go to [onBackPressed],
 * which returns true when the page dealt with the press.
 */
abstract class BaseCategoriesFragment(
    @LayoutRes layoutId: Int,
    handlesBack: Boolean
) : CustomerSupportBaseFragment(layoutId, handlesBack, false) {

    override fun inject() {
        val first = !injected
        super.inject()
        if (first) (provideValue() as CategoriesFragmentInjector).injectCategoriesFragment(this as CategoriesFragment)
    }

    abstract fun setupToolbar(view: View)

    open fun onViewCreated(view: View) {}

    abstract fun observeState()

    abstract fun onContentReady()

    abstract fun onBackPressed(): Boolean

    override fun setupViews(view: View) = setupToolbar(view)

    override fun onViewReady(view: View) {
        onViewCreated(view)
        observeState()
    }

    override fun onLayoutComplete() = onContentReady()

    // The back callback stays registered while the page handles the presses itself.
    override fun shouldFinishOnBack(): Boolean = !onBackPressed()
}

/** Implemented by the fragment component: fills the categories page's members. */
interface CategoriesFragmentInjector {
    fun injectCategoriesFragment(fragment: CategoriesFragment)
}
