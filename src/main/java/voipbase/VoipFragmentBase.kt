package voipbase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.viewmodel.ViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the voice calls' pages: inflates [fragmentResId], hands the view to the page's hooks in
 * order (views, listeners, observers) and the back press to [onBackPressed]. Their view models come
 * from the host screen's component. A modal page closes its screen on back; another goes back a page.
 */
abstract class VoipFragmentBase(
    private val fragmentResId: Int,
    private val isModal: Boolean,
) : Fragment() {

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        ((requireActivity() as GeneratedComponentManager<*>).generatedComponent() as VoipFragmentInjector).inject(this)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.getActivityFactory(requireActivity(), super.defaultViewModelProviderFactory)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(fragmentResId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        initUi(view)
        onViewCreated(view)
        initViews()
        initAdapters()
        setupListeners()
        setListeners(view)
        setupClickListeners()
        observers()
        observeData()
        observeFlows()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        })
    }

    open fun bindViews(layout: View) {}

    open fun initUi(view: View) {}

    open fun onViewCreated(view: View) {}

    open fun initViews() {}

    open fun initAdapters() {}

    open fun setupListeners() {}

    open fun setListeners(view: View) {}

    open fun setupClickListeners() {}

    open fun observers() {}

    open fun observeData() {}

    open fun observeFlows() {}

    open fun onBackPressed() {
        closeScreen()
    }

    open fun closeScreen() {
        if (isModal || !findNavController().popBackStack()) {
            requireActivity().finish()
        }
    }
}
