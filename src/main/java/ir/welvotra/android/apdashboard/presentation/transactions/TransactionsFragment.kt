/*
 * Shows a list of transactions fed by flows from TransactionsViewModel, with a filter sheet, a
 * toolbar count badge and per-transaction actions. onCreate applies any filter carried in the
 * activity extras. setupViews builds the views, a banner view and the adapter. observeViewModel
 * then collects the flows while the fragment is started. Tapping an item stores it as
 * viewModel.selectedTransaction, binds it into the banner and opens an options sheet, and the
 * integer results delivered through observeResult drive delete, share or save. onDestroyView
 * resets the filter and drops the banner so the next view gets a fresh one.
 */
package ir.welvotra.android.apdashboard.presentation.transactions

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.base.LanguageManager
import app.base.getLocalizedString
import cu.ShareManager
import dagger.hilt.android.AndroidEntryPoint
import e10.ScreenshotUtils
import ey.AppConfig
import ey.BankRepository
import ir.welvotra.android.apdashboard.presentation.transactions.filter.model.TransactionFilterModel
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import lu.BaseFragment
import lu.TransactionAdapter
import mu.TransactionFilterFragment
import app.dialog2.MessageDialog as AlertDialogFragment
import app.ui.extensions.gone
import o00.hide
import o00.navigate
import o00.observeResult
import o00.setLoading
import app.ui.extensions.setSafeClickListener
import o00.setupFilterListener
import app.ui.extensions.show
import com.dorlerio.aspardproject.app.R
import ui.theme.ThemeController as ThemeManager
import v00.BannerFactory
import v00.BannerView

@AndroidEntryPoint
@CustomerSupportMarker("f37")
internal class TransactionsFragment :
    BaseFragment(R.layout.fragment_transactions, false),
    TransactionFilterFragment.FilterListener {

    @Inject lateinit var languageManager: LanguageManager
    @Inject lateinit var bankRepository: BankRepository
    @Inject lateinit var themeManager: ThemeManager
    @Inject lateinit var appConfig: AppConfig

    /**
     * Scoped to this fragment rather than its view, so filter and selection survive view
     * recreation until onDestroyView resets the filter.
     */
    private val viewModel: TransactionsViewModel by viewModels()

    /**
     * Nulled in onDestroyView so that the next setupViews builds a new banner and attaches it to
     * the new root view.
     */
    private var bannerView: BannerView? = null
    private var recyclerView: RecyclerView? = null
    private var rootView: ViewGroup? = null
    private var emptyStateView: View? = null
    private var transactionAdapter: TransactionAdapter? = null
    /**
     * Both lateinit views are read by the filter-count collector, so setupViews must assign them
     * before that collector runs, or access throws UninitializedPropertyAccessException.
     */
    private lateinit var toolbarFilterIcon: AppCompatImageView
    private lateinit var toolbarFilterCountBadge: TextView

    override fun initTransactionFilter() {
        setupFilterListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered on the fragment lifecycle on every view creation; LifecycleRegistry ignores
        // an observer that is already added, so repeats do not duplicate callbacks.
        lifecycle.addObserver(viewModel)

        // FLAG_SECURE keeps the window out of screenshots and screen recording; onDestroyView
        // clears it again.
        if (appConfig.isSecure()) {
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }

    override fun setupViews(view: View) {
        recyclerView = view.findViewById(R.id.rcl_transaction)
        rootView = view.findViewById(R.id.transactions_root_view)
        emptyStateView = view.findViewById(R.id.empty_state_transaction)

        toolbarFilterIcon = view.findViewById(R.id.toolbarActionIcon)
        toolbarFilterCountBadge = view.findViewById(R.id.tvFilterCountBadge)

        view.findViewById<View>(R.id.toolbarBackBtn).setSafeClickListener {
            activity?.onBackPressed()
        }

        // When the activity was started with this extra, the filter icon and badge are hidden and
        // no filter sheet can be opened from here.
        val hasOpCode = activity?.intent?.extras?.containsKey("keyFilterTransactionsOpCode") == true
        if (hasOpCode) {
            toolbarFilterIcon.hide()
            toolbarFilterCountBadge.hide()
        } else {
            // Icon and badge open the same sheet, seeded with the current filterModel; its result
            // comes back through onFilterApplied once setupListeners has attached the listener.
            toolbarFilterIcon.setSafeClickListener {
                TransactionFilterFragment
                    .create(model = viewModel.filterModel)
                    .show(childFragmentManager, "")
            }
            toolbarFilterCountBadge.setSafeClickListener {
                TransactionFilterFragment
                    .create(model = viewModel.filterModel)
                    .show(childFragmentManager, "")
            }
        }

        // The banner is created only once per view. Later setupViews calls for the same view reuse
        // the existing one.
        if (bannerView == null) {
            addBannerView()
        }

        // Called on every setupViews, including when the banner already existed.
        bannerView?.setActive(true)

        // Rebuilt on each setupViews with the current theme, and isPersian is true only for the
        // language code "fa". A tap binds the banner with the selected id, or -1L if the selection
        // is null, before navigating. The toggle runs an inquiry only for items whose status() is
        // 2.
        transactionAdapter = TransactionAdapter(
            currentTheme = themeManager.currentTheme(),
            isPersian = languageManager.currentLanguage == "fa",
            bankRepository = bankRepository,
            transactionCallBack = { item ->
                viewModel.selectedTransaction = item
                bannerView?.bindTransaction(
                    transactionId = viewModel.selectedTransaction?.transactionId() ?: -1L,
                    activity = requireActivity()
                )
                navigate(R.id.action_transactionsFragment_to_transactionOptionsBottomSheetFragment)
            },
            toggleCallBack = { item ->
                if (item.status() == 2) viewModel.inquireTransaction(item.id())
            }
        )
        recyclerView?.adapter = transactionAdapter
    }

    override fun observeViewModel() {
        // Each collector runs in the fragment's lifecycleScope and suspends while the fragment is
        // below STARTED.
        lifecycleScope.launchWhenStarted {
            viewModel.filterCountFlow.collectLatest { count ->
                val hasOpCode = activity?.intent?.extras?.containsKey("keyFilterTransactionsOpCode") == true
                // The badge is never touched when the opcode extra is present. Otherwise a count
                // of 3 shows "3", and 0 hides the badge with gone().
                if (!hasOpCode) {
                    if (count > 0) {
                        toolbarFilterCountBadge.show()
                        toolbarFilterCountBadge.text = count.toString()
                    } else {
                        toolbarFilterCountBadge.gone()
                    }
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.transactionsFlow.collectLatest { list ->
                transactionAdapter?.submitList(list)
                // Jumps back to the top after every new list, so a new filter result starts at its
                // first item.
                recyclerView?.scrollToPosition(0)
            }
        }

        lifecycleScope.launchWhenStarted {
            // INVISIBLE rather than gone keeps the empty-state view's layout space reserved.
            viewModel.emptyStateFlow.collectLatest { show ->
                emptyStateView?.visibility = if (show) View.VISIBLE else View.INVISIBLE
            }
        }

        lifecycleScope.launchWhenStarted {
            // Every emitted message opens its own error dialog, of type 2, with one OK button.
            viewModel.messageFlow.collectLatest { msg ->
                AlertDialogFragment
                    .build(
                        alertDialogType = 2,
                        title = getLocalizedString(R.string.error),
                        message = msg,
                        positiveButton = getLocalizedString(R.string.action_ok)
                    )
                    .show(parentFragmentManager, null)
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.loadingFlow.collectLatest { show ->
                setLoading(show)
            }
        }

        // Each result is an Int action code passed to handleToolbarAction.
        observeResult()?.observe(viewLifecycleOwner) { result ->
            handleToolbarAction(result)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, before any view exists, so the first collected list
        // already reflects the filter from the extras.
        viewModel.applyArgumentsFilter(activity?.intent?.extras)
    }

    override fun onDestroyView() {
        // Runs before super, while the view model is still reachable through the fragment.
        viewModel.resetFilter()
        super.onDestroyView()
        bannerView = null
        // Cleared unconditionally, even when appConfig.isSecure() never set it.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    private fun handleToolbarAction(action: Int?) {
        // Toolbar results are ignored unless a transaction is selected. 1 deletes, 2 shares the
        // banner image, 3 shares as text, 4 saves the banner image.
        if (viewModel.selectedTransaction == null) return
        // A null code, or any code other than 1 to 4, does nothing and leaves the selection in
        // place.
        when (action) {
            1 -> showDeleteConfirmation()
            2 -> scheduleShare()
            3 -> viewModel.shareTransactionText(activity)
            4 -> scheduleSave()
        }
    }

    private fun scheduleShare() {
        // post defers the capture until the banner's queued work has run, so the bound transaction
        // can be drawn first. The selection is cleared at once because the capture reads the
        // banner, not the selection.
        bannerView?.post { shareScreenshot(this@TransactionsFragment) }
        viewModel.selectedTransaction = null
    }

    private fun scheduleSave() {
        bannerView?.post { saveScreenshot(this@TransactionsFragment) }
        viewModel.selectedTransaction = null
    }

    private fun showDeleteConfirmation() {
        val dialog = AlertDialogFragment
            .build(
                alertDialogType = 4,
                message = getLocalizedString(R.string.transactions_delete_question),
                positiveButton = getLocalizedString(R.string.yes),
                negativeButton = getLocalizedString(R.string.no)
            )
        // Confirm leaves the selection as it is for deleteTransaction. Only cancel clears it here.
        dialog.onConfirm { _, _ -> viewModel.deleteTransaction() }
        dialog.onCancel { viewModel.selectedTransaction = null }
        dialog.show(parentFragmentManager, null)
    }

    private fun addBannerView() {
        // A detached fragment gets no banner. bannerView stays null, so the next setupViews tries
        // again.
        if (context == null) return

        val creator = BannerFactory.get()
        // If the factory returns no creator, bannerView stays null and every later banner call is
        // skipped through the safe calls.
        bannerView = creator?.create(requireContext())
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        bannerView?.layoutParams = layoutParams
        // Added invisible, so the banner takes part in layout for capture without being shown to
        // the user.
        bannerView?.setVisibility(View.INVISIBLE)
        bannerView?.isFillViewport = true
        bannerView?.let { rootView?.addView(it) }
    }

    companion object {
        /**
         * Takes the fragment as an argument and returns early when it is no longer attached to an
         * activity. A null capture result shares nothing.
         */
        private fun shareScreenshot(fragment: TransactionsFragment) {
            if (fragment.activity == null) return
            ScreenshotUtils.capture(fragment.bannerView, fragment.activity)?.let { bitmap ->
                ShareManager.get().shareBitmap(fragment.requireActivity(), bitmap)
            }
        }

        /**
         * Same guards as shareScreenshot, but the bitmap is saved instead of shared.
         */
        private fun saveScreenshot(fragment: TransactionsFragment) {
            if (fragment.activity == null) return
            ScreenshotUtils.capture(fragment.bannerView, fragment.activity)?.let { bitmap ->
                ShareManager.get().saveBitmap(fragment.requireActivity(), bitmap)
            }
        }
    }

    override fun onFilterApplied(model: TransactionFilterModel?) {
        // A null model from the sheet is ignored and keeps the current filter.
        model?.let { viewModel.applyFilter(it) }
    }

    override fun setupListeners() {
        // Fires for every attached child, including filter sheets restored after recreation, so
        // their results still reach onFilterApplied.
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is TransactionFilterFragment) {
                fragment.setFilterListener(this@TransactionsFragment)
            }
        }
    }
}
