package reverification

import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.resources14.BaseDialogFragment
import app.viewmodel.ViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import ir.welvotra.android.registration.reverification.fragments.RegistrationBaseFragment
import app.componentmanager.FragmentComponentHolder

/**
 * Base of the re-verification screen's view-based pages (RegistrationBaseFragment): the page's
 * component from its host activity's (FragmentComponentHolder), injected once on attach, the view
 * models from that component, and the page's steps in the order the view is set up: views bound,
 * toolbar set up, listeners set, then observers; [handleBackPress] returns true when the page
 * consumed the back press.
 */
abstract class AddCardBinding(
    layoutId: Int,
    enableDoubleBackTap: Boolean,
    fullScreen: Boolean
) : BaseDialogFragment(layoutId, enableDoubleBackTap, fullScreen), GeneratedComponentManager<Any> {

    @Volatile
    private var componentManager: FragmentComponentHolder? = null

    private var injected = false

    override fun generatedComponent(): Any {
        val manager = componentManager ?: synchronized(this) {
            componentManager ?: FragmentComponentHolder(this).also { componentManager = it }
        }
        return manager.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as ReVerificationFragmentInjector).injectPage(this as RegistrationBaseFragment)
        }
    }

    open fun setupToolbar(view: View) {}

    open fun setupListeners() {}

    open fun setupObservers() {}

    open fun handleBackPress(): Boolean = false

    override fun setupViews(view: View) = setupToolbar(view)

    override fun onFirstShown() = setupListeners()

    override fun onLayoutComplete() = setupObservers()

    override fun shouldFinishOnBack(): Boolean = !handleBackPress()
}
