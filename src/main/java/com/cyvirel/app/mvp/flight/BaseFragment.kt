package com.cyvirel.app.mvp.flight

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base of the older flight search form: the page's members are injected on its first attach, its
 * layout is inflated from layoutResId, its presenter made once (createPresenter) on first use, and
 * onInitView runs once the view is made; its menu carries the customer-support items. Loading is
 * shown on the host page.
 */
abstract class BaseFragment<P> : Fragment() {

    private var presenter: P? = null
    private var injected = false

    abstract val layoutResId: Int

    abstract fun createPresenter(): P

    fun presenter(): P = presenter ?: createPresenter().also { presenter = it }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            // The host is no Hilt entry point: the page's component is made from the app's, for the host.
            val activities = (com.cyvirel.app.EasyPaymentApp.getInstance().generatedComponent() as app.di.AppComponent)
                .activityComponent(requireActivity())
            ((activities as app.di.ActivityComponentImpl).fragmentComponent(this) as? FlightSearchInjector)?.inject(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutResId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInitView(view, savedInstanceState)
    }

    /** The customer-support items (question, info) of the app's support pages, beside the page's own. */
    override fun onCreateOptionsMenu(menu: android.view.Menu, inflater: android.view.MenuInflater) {
        inflater.inflate(com.dorlerio.aspardproject.app.R.menu.support_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    open fun onInitView(view: View?, savedInstanceState: Bundle?) {
    }

    fun showLoading() {
        (activity as? base.AppBaseActivity)?.showLoading()
    }

    fun hideLoading() {
        (activity as? base.AppBaseActivity)?.hideLoading()
    }
}
