package core.android.library.base.ui

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Base of the other flavour's pages (bill, flight, registration): a page of one layout owned by a
 * host activity of type [T]. Once the view is made it binds its views, sets up its toolbar, its
 * listeners and then its observers; the pages name these steps differently, so each name is a
 * step here. With [handlesBack] a back press while the page is shown goes to [navigateBack].
 */
open class FragmentOwner<T : FragmentActivity> @JvmOverloads constructor(
    @LayoutRes layoutId: Int,
    private val handlesBack: Boolean = false
) : Fragment(layoutId) {

    /** The activity that hosts this page. */
    @Suppress("UNCHECKED_CAST")
    val hostActivity: T
        get() = requireActivity() as T

    private var backCallback: OnBackPressedCallback? = null

    fun getOwnerActivity(): T = hostActivity

    fun getTypedActivity(): T = hostActivity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        initViews(view)
        setupToolbar(view)
        setupListeners()
        setListeners()
        bindClickListeners()
        setupClickListeners()
        observers()
        subscribeObservers()
        setupObservers()
        observeViewModel()
        observeData()
        if (handlesBack) {
            backCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBack()
                }
            }.also { requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, it) }
        }
    }

    open fun bindViews(view: View) {}

    open fun initViews(view: View) {}

    open fun setupToolbar(view: View) {}

    open fun setupListeners() {}

    open fun setListeners() {}

    open fun bindClickListeners() {}

    open fun setupClickListeners() {}

    open fun observers() {}

    open fun subscribeObservers() {}

    open fun setupObservers() {}

    open fun observeViewModel() {}

    open fun observeData() {}

    /** Leaves the page as a back press would without the page's own handling. */
    open fun navigateBack() {
        backCallback?.isEnabled = false
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /** Goes up in the page's navigation graph. */
    open fun navigateUp() {
        view?.let { androidx.navigation.Navigation.findNavController(it).navigateUp() }
    }

    open fun closeScreen() {
        activity?.finish()
    }

    open fun clearViewCache() {}

    open fun clearFindViewCache() {}

    open fun clearFindViewByIdCache() {}
}
