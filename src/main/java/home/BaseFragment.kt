package home

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes

/**
 * The injected base of the international flight screen's pages, on the travel pages' base
 * (bushome.BaseFragment: view models through the screen's component, the page's steps once its
 * view exists). Members come from the fragment component (InterFlightPageInjector) on first attach.
 * The steps go by this screen's names: initViews(rootView), setupListeners(), observeViewModel();
 * back asks handleBackPress() first. hasToolbar: the page has its own toolbar, so the host's menu
 * items are hidden while it is shown.
 */
abstract class BaseFragment(@LayoutRes fragmentLayout: Int, hasToolbar: Boolean = false) :
    bushome.BaseFragment(fragmentLayout, hasToolbar) {

    private var pageInjected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!pageInjected) {
            pageInjected = true
            (generatedComponent() as InterFlightPageInjector).injectInterFlightPage(this)
        }
    }

    open fun initViews(rootView: View) {}

    open fun setupListeners() {}

    open fun handleBackPress(): Boolean = false

    final override fun onViewCreated(view: View) = initViews(view)

    final override fun bindListeners() = setupListeners()

    final override fun onBackPressed(): Boolean = handleBackPress()
}

/** Implemented by the fragment component: fills the international flight pages' members. */
interface InterFlightPageInjector {
    fun injectInterFlightPage(fragment: BaseFragment)
}
