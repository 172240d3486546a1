/*
 * Shows a full-screen dialog where the user picks a destination card, either by typing a card
 * number and confirming it or by tapping an entry in a list that DestinationCardAdapter fills.
 * Toolbar search text goes into a StateFlow, is debounced and de-duplicated, and then drives the
 * adapter's letter and number filters, while the card-number field feeds only the number filter.
 * Results reach the host through the Listener passed to setAlviBexListener, and choosing a card or
 * confirming a valid number dismisses the dialog. A boolean preference decides whether
 * swipe-to-refresh is offered and which empty state is drawn, and the refresh flow calls
 * readRestoredFlag after a successful refresh.
 */
package app.alvibex

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.backup2.DataSource2
import app.barcode.ToastUtils
import app.cardtransfer.DestinationCardAnalyticInfo
import app.frequently.FrequentlyDestCardDao
import app.lifecycle2.ApiResult
import app.resources3.DrawableIds
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResourceIds
import app.resources3.ThemeStyles
import app.resources5.StringResources
import support.BaseSupportActivity
import app.util2.digitsOnly
import app.util2.removeZwnj
import app.util2.toPersianLetters
import com.airbnb.lottie.LottieAnimationView
import com.cyvirel.app.mvp.transfer.DestinationCardSelectedType
import di.module.SettingsStore
import ir.welvotra.android.appayment.card.CardNumberWatcher
import ir.welvotra.android.appayment.core.entity.UserCard
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import ir.welvotra.android.core.ui.loading.LoadingView
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton
import ir.welvotra.android.core.ui.widgets.NewAppCardEditText
import ir.welvotra.android.frequently.FrequentlyInput
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import validation.CardInfoResult
import validation.CardInfoService
import ui.click.DebouncedClickListener
import ui.theme.ThemeController
import app.ui.extensions.gone
import app.ui.extensions.hideSoftKeyboard
import app.ui.extensions.setVisibleOrGone
import app.ui.extensions.setupSearchMenuItem
import app.ui.extensions.show

@CustomerSupportMarker("f3")
class DestinationAlviBexFragment : AlviBexHiltFragment() {

    /**
     * Callbacks to the host. onFrequentlyInputSelected fires from an item's option menu and leaves
     * the dialog open, while the other two are followed by dismissal.
     */
    interface Listener {

        fun onFrequentlyInputSelected(frequentlyInput: FrequentlyInput)

        fun onCardNumberConfirmed(cardNumber: String)

        fun onCardSelected(
            userCard: UserCard,
            analyticInfo: DestinationCardAnalyticInfo,
        )
    }

    /**
     * Holds the restored-once flag that isAppDataRestoredOnce reads and readRestoredFlag queries.
     */
    @Inject
    lateinit var preference: SettingsStore

    @Inject
    lateinit var themeManager: ThemeController

    /**
     * Only handed to the adapter; this class never queries it.
     */
    @Inject
    lateinit var frequentlyDestCardRepo: FrequentlyDestCardDao

    /**
     * Used only by onRefreshRequested to reload data.
     */
    @Inject
    lateinit var backupRestoreService: DataSource2

    companion object {

        private const val KEY_ARG_DEST_CARD_NUMBER = "key_dest_card_number"
        private const val KEY_PREF_IS_APP_DATA_RESTORED_ONCE = "KEY_PREF_IS_APP_DATA_RESTORED_ONCE"

        @JvmStatic
        fun createInstance(): DestinationAlviBexFragment {
            return DestinationAlviBexFragment()
        }

        /**
         * A null or empty number leaves the key out of the bundle, so onCreate reads null and the
         * field is not prefilled; arguments are always set, even when empty.
         */
        @JvmStatic
        fun createWithCardNumber(
            destCardNumber: String?,
        ): DestinationAlviBexFragment {
            val fragment = DestinationAlviBexFragment()
            val args = Bundle()
            if (!destCardNumber.isNullOrEmpty()) {
                args.putString(
                    KEY_ARG_DEST_CARD_NUMBER,
                    destCardNumber
                )
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Both start empty, so the first emitted query "" equals lastQuery and the adapter filter is
     * left alone; only the visibility of the input row and button is applied.
     */
    private val searchQuery = MutableStateFlow("")
    private var lastQuery = ""

    /**
     * Read from arguments in onCreate and used once in onViewCreated to prefill the card field.
     */
    private var destCardNumber: String? = null
    private var listener: Listener? = null
    /**
     * Created near the end of onViewCreated; the earlier watchers use safe calls, so edits that
     * arrive before it exists change nothing.
     */
    private var adapter: DestinationCardAdapter? = null

    private var loadingView: LoadingView? = null
    private var recyclerView: RecyclerView? = null
    private var confirmButton: APStickyBottomButton? = null
    private var cardNoEditText: NewAppCardEditText? = null
    private var cardInputLayout: LinearLayout? = null

    private var swipeRefresh: SwipeRefreshLayout? = null

    private var emptyLayout: ConstraintLayout? = null
    private var emptyAnimationView: LottieAnimationView? = null
    private var emptyImageView: AppCompatImageView? = null
    private var emptyTextView: AppCompatTextView? = null

    /**
     * Kept so handleBack can collapse an open search before closing the dialog.
     */
    private var searchMenuItem: MenuItem? = null

    override fun getTheme(): Int {
        return ThemeStyles.FullScreenDialogWithStatusBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            destCardNumber = it.getString(
                KEY_ARG_DEST_CARD_NUMBER,
                null
            )
        }
    }

    /**
     * The dialog's own back dispatcher sends system back presses to handleBack, the same path the
     * toolbar's back action uses.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AppCompatDialog(
            requireContext(),
            theme
        ).apply {
            onBackPressedDispatcher.addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        handleBack()
                    }
                }
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(
            LayoutIds.fragment_destination_card_picker,
            container,
            false
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = setupApToolbar(
            view = view,
            toolbarId = ResourceIds.destinationAlviBexToolbar,
            title = StringResources.card_picker_dest_card_toolbar_title,
            activity = activity as? BaseSupportActivity,
            onBackPressed = { handleBack() }
        )

        // Removes the toolbar's help entry when it exists and refreshes the activity menu so it is
        // no longer shown.
        toolbar.menu?.findItem(com.dorlerio.aspardproject.app.R.id.menu_help)?.let { menuItem ->
            toolbar.menu.removeItem(com.dorlerio.aspardproject.app.R.id.menu_help)
            activity?.invalidateOptionsMenu()
        }

        searchMenuItem = toolbar.menu?.setupSearchMenuItem(
            context = requireContext(),
            hintRes = StringResourceIds.dest_card_search_hint,
            watcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Text is normalised with toPersianLetters and removeZwnj before it is
                    // published, so the adapter filters on the normalised form rather than on the
                    // raw keystrokes.
                    searchQuery.value = s.toString().toPersianLetters().removeZwnj()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }
            },
            toolbar = toolbar
        )
        activity?.invalidateOptionsMenu()

        confirmButton = view.findViewById(ResourceIds.btn_confirm)
        cardInputLayout = view.findViewById(ResourceIds.ll_card_no)
        recyclerView = view.findViewById(ResourceIds.rv_item_list)

        cardNoEditText = view.findViewById(ResourceIds.et_card_no)
        cardNoEditText?.setHint(getString(StringResourceIds.ap_card_transfer_destination_card_label))

        loadingView = view.findViewById(ResourceIds.loading_view)
        swipeRefresh = view.findViewById(ResourceIds.swipe_refresh)

        emptyLayout = view.findViewById(ResourceIds.cl_empty_view)
        emptyAnimationView = view.findViewById(ResourceIds.lottie_empty_view)
        emptyImageView = view.findViewById(ResourceIds.iv_empty_view)
        emptyTextView = view.findViewById(ResourceIds.tv_empty_view)

        view.findViewById<View>(ResourceIds.img_help)?.visibility = View.GONE
        confirmButton?.setText(StringResourceIds.ap_general_confirm)
        cardNoEditText?.show()
        confirmButton?.show()

        // Collection runs only while the view is STARTED and restarts on each start; the StateFlow
        // then re-emits its current value, so visibility is reapplied while the lastQuery check
        // skips filtering again.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // debounce(300) waits for a 300 ms pause, so typing "ab" quickly yields one
                // emission "ab"; distinctUntilChanged then drops a repeat of the same value.
                searchQuery
                    .debounce(300)
                    .distinctUntilChanged()
                    .collect(object : FlowCollector<String> {

                        override suspend fun emit(value: String) {
                            handleQuery(value)
                        }

                        private fun handleQuery(query: String) {
                            // A non-blank search hides the manual card input and the confirm
                            // button; clearing the search brings both back.
                            cardInputLayout?.setVisibleOrGone(query.isBlank())
                            confirmButton.setVisibleOrGone(query.isBlank())
                            // Skips rebuilding the filter when the query matches the last one
                            // already applied, for example after a lifecycle restart.
                            if (query == lastQuery) return
                            adapter?.apply {
                                // The same query is set as both the letter and the number filter,
                                // so entries can match either way.
                                this.setSearchLetters(query)
                                this.setSearchNumbers(query)
                                applyFilter()
                            }
                            lastQuery = query
                        }
                    })
            }
        }

        confirmButton?.setOnClickListener(
            ui.click.DebouncedClickListener.wrap { v ->
                onConfirmClicked(v)
            }
        )
        // All callbacks given to CardNumberWatcher are empty; onBankIdChanged returns on null and
        // otherwise passes the value to onLongValue, which does nothing.
        cardNoEditText?.getInnerInput()?.addTextChangedListener(
            CardNumberWatcher(
                cardNoEditText?.getInnerInput(),
                cardNoEditText?.getStartLogoImage(),
                object : CardNumberWatcher.CardNumberListener {
                    override fun onCardNumberChanged(text: String?) {
                    }

                    override fun onBankIdChanged(value: Long?) {
                        onLongValue(value ?: return)
                    }

                    public fun onLongValue(value: Long) {
                        // Do Nothing ...
                    }

                    override fun onCardNumberIncomplete() {
                    }
                }
            )
        )
        // Every edit pushes the entered number without separators into the adapter's number
        // filter, using "" when it is null, and refilters the list as the user types.
        cardNoEditText?.getInnerInput()?.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    adapter?.apply {
                        val query = cardNoEditText?.getEnteredCardNoWithoutSplitter()
                        setSearchNumbers(
                            text = query.orEmpty()
                        )
                    }
                    adapter?.applyFilter()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }
            }
        )
        // The adapter reports taps, option-menu choices and its empty state back into this
        // fragment through these lambdas.
        adapter = DestinationCardAdapter(
            ctx = requireContext(),
            onItemClicked = { userCard, viewPosition, analyticInfo, isPinned ->
                onCardSelected(
                    userCard = userCard,
                    viewPosition = viewPosition,
                    analyticInfo = analyticInfo,
                    isPinned = isPinned
                )
            },
            onOptionMenuClicked = { frequentlyInput ->
                onFrequentlySelected(frequentlyInput)
            },
            onLoadCards = { emptyState ->
                onEmptyStateChanged(emptyState)
            },
            frequentlyDestCardRepo = frequentlyDestCardRepo
        )
        val llLayoutManager = LinearLayoutManager(activity)
        llLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView?.layoutManager = llLayoutManager
        recyclerView?.adapter = adapter
        // Focus goes to the card field before any prefill, so the user can start typing right
        // away.
        cardNoEditText?.requestInputFocus()
        destCardNumber?.let {
            cardNoEditText?.text = it
        }
        // Refresh is offered only while the restored-once flag is false or unset; the listener is
        // attached only in that case, and a successful refresh disables it again.
        swipeRefresh?.isEnabled = !isAppDataRestoredOnce()
        if (!isAppDataRestoredOnce()) {
            swipeRefresh?.setOnRefreshListener {
                onRefreshRequested()
            }
        }
    }

    /**
     * Skips showing when the manager has already saved its state, so a late call does nothing and
     * the dialog does not appear.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    private fun closePicker() {
        dismiss()
    }

    /**
     * Handles back presses from both system and UI.
     */
    private fun handleBack() {
        // An expanded search is collapsed first and the method returns, so one back press closes
        // the search and a second one dismisses the dialog.
        searchMenuItem?.takeIf { it.isActionViewExpanded }?.also {
            searchMenuItem?.collapseActionView()
            return
        }
        closePicker()
    }

    /**
     * Nothing happens unless validation passes; on success the field text, or "" if it is null,
     * goes to the listener, and the dialog closes even when no listener is set.
     */
    private fun onConfirmClicked(view: View) {
        if (validateCardNumber()) {
            listener?.onCardNumberConfirmed(
                cardNumber = (cardNoEditText?.text.orEmpty())
            )
            closePicker()
        }
    }

    /**
     * Wraps the selection type, pin state and list position (as rowNumber) into
     * DestinationCardAnalyticInfo; without a listener the tap is ignored and the dialog stays
     * open.
     */
    private fun onCardSelected(
        userCard: UserCard,
        viewPosition: Int,
        analyticInfo: DestinationCardSelectedType,
        isPinned: Boolean,
    ) {
        listener?.let {
            it.onCardSelected(
                userCard = userCard,
                analyticInfo = DestinationCardAnalyticInfo(
                    selectedType = analyticInfo,
                    isPinned = isPinned,
                    rowNumber = viewPosition,
                )
            )
            closePicker()
        }
    }

    private fun onFrequentlySelected(frequentlyInput: FrequentlyInput) {
        listener?.onFrequentlyInputSelected(frequentlyInput)
    }

    /**
     * An emptyState of 0 means the list is empty and shows the empty layout. With the flag set, a
     * static image is shown, its drawable chosen by high-contrast mode; otherwise the animation
     * and a different message are shown. For a non-zero state with the flag unset,
     * readRestoredFlag is called and its result discarded.
     */
    private fun onEmptyStateChanged(emptyState: Int) {
        emptyLayout.setVisibleOrGone(emptyState == 0)
        if (emptyState == 0) {
            if (isAppDataRestoredOnce()) {
                emptyTextView?.setText(getString(StringResourceIds.ap_usefull_input_empty_description))
                emptyImageView.show()
                emptyImageView?.setImageResource(
                    if (themeManager.isHighContrast()) {
                        DrawableIds.trans_empty_state_dark
                    } else {
                        DrawableIds.trans_empty_state_light
                    }
                )
                emptyAnimationView.gone()
            } else {
                emptyTextView?.setText(getString(StringResourceIds.ap_source_card_picker_empty_view_text))
                emptyImageView.gone()
                emptyAnimationView.show()
            }
        } else {
            if (!isAppDataRestoredOnce()) {
                readRestoredFlag()
            }
        }
    }

    /**
     * Clears the field and keyboard and stops the swipe spinner at once, showing the loading view
     * instead. On success it shows a toast, calls readRestoredFlag, hides loading, disables swipe
     * and forces an adapter reload; on failure it only shows a toast and hides loading, so swipe
     * stays available for another try.
     */
    private fun onRefreshRequested() {
        cardNoEditText?.text = ""
        cardNoEditText?.hideSoftKeyboard()
        swipeRefresh?.isRefreshing = false
        showLoading()
        lifecycleScope.launch {
            val event = backupRestoreService.refreshData()
            when (event) {
                is ApiResult.Success<*> -> {
                    ToastUtils.showShortToast(
                        requireContext(),
                        getString(StringResourceIds.ap_source_card_picker_refresh_success_text)
                    )
                    readRestoredFlag()
                    hideLoading()
                    swipeRefresh?.isEnabled = false
                    adapter?.applyFilter(true)
                }
                is ApiResult.Failure<*> -> {
                    ToastUtils.showShortToast(
                        requireContext(),
                        getString(StringResourceIds.ap_source_card_picker_refresh_failed_text)
                    )
                    hideLoading()
                }
            }
        }
    }

    /**
     * Builds a validator with one rule made from the field's digits; if the rule fails, the
     * callback shows the error, and the method returns the result of validate().
     */
    private fun validateCardNumber(): Boolean {
        return CardInfoService.newValidator().addRule(
            CardInfoService.createCommand(
                UserCard.fromCardNo(cardNoEditText?.text?.digitsOnly())
            )
        ) { result ->
            showValidationError(result)
        }
            .validate()
    }

    private fun showValidationError(result: CardInfoResult) {
        showCardError(result.getMessage(requireContext()))
    }

    /**
     * Focus moves to the card field even when the message is null; the error text is set only when
     * there is one.
     */
    private fun showCardError(errMessage: String?) {
        cardNoEditText?.requestFocus()
        errMessage?.let { message ->
            cardNoEditText?.setError(message)
        }
    }

    /**
     * Queries the preference for the restored-once key against true; callers here ignore the
     * returned value.
     */
    private fun readRestoredFlag(): Boolean {
        return preference.matchesBoolean(
            KEY_PREF_IS_APP_DATA_RESTORED_ONCE,
            true
        )
    }

    /**
     * Defaults to false when nothing is stored yet, which keeps swipe-to-refresh on and selects
     * the animated empty state.
     */
    private fun isAppDataRestoredOnce(): Boolean {
        return preference.getBoolean(
            KEY_PREF_IS_APP_DATA_RESTORED_ONCE,
            false
        )
    }

    public fun setAlviBexListener(alviBexListener: Listener) {
        this.listener = alviBexListener
    }

    /**
     * Forces the same full reload used after a successful refresh.
     */
    public fun reloadAdapter() {
        adapter?.applyFilter(true)
    }

    /**
     * Reloads the list, then scrolls smoothly back to the first row.
     */
    public fun scrollListToTop() {
        adapter?.applyFilter(true)
        recyclerView?.smoothScrollToPosition(0)
    }

    /**
     * Before onViewCreated has run, loadingView is null, so this and hideLoading do nothing.
     */
    public fun showLoading() {
        loadingView?.show()
    }

    public fun hideLoading() {
        loadingView?.gone()
    }
}
