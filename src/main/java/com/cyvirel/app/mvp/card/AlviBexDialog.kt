/*
 * Shows a full-screen card picker dialog that lists the user's cards through AlviBexAdapter and
 * reports the user's choice to an AlviBexListener. newInstance stores the BIN lists and two flags
 * in the arguments, onCreate reads them back, and onViewCreated binds the views and wires the
 * input, buttons, adapter, toolbar and pull-to-refresh. When isAllShaparakBins is set, the dialog
 * hides the card input and offers only an add-card button. Otherwise the typed number both filters
 * the list and can be validated and confirmed. Pull-to-refresh syncs cards through CardManager,
 * and CardRefreshListener then hides the loading view and, on success, reloads the adapter.
 */
package com.cyvirel.app.mvp.card

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.barcode.ToastUtils
import app.alvibex.CardItemPickerHiltFragment
import app.ralrivan.AlviBexItem
import app.cardtransfer.SourceCardAnalyticInfo
import app.resources3.DrawableIds
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResourceIds
import app.resources3.ThemeStyles
import support.BaseSupportActivity
import ui.click.DebouncedClickListener
import app.ui.extensions.gone
import app.ui.extensions.hideSoftKeyboard
import app.ui.extensions.setVisibleOrGone
import app.ui.extensions.show
import app.util2.digitsOnly
import com.airbnb.lottie.LottieAnimationView
import com.cyvirel.app.mvp.transfer.SourceCardSelectedType
import di.module.SettingsStore
import ir.welvotra.android.appayment.card.CardCallback
import ir.welvotra.android.appayment.card.CardDao
import ir.welvotra.android.appayment.card.CardManager
import ir.welvotra.android.appayment.card.CardNumberWatcher
import ir.welvotra.android.appayment.core.entity.UserCard
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import ir.welvotra.android.core.ui.loading.LoadingView
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton
import ir.welvotra.android.core.ui.widgets.NewAppCardEditText
import validation.CardInfoResult
import validation.CardInfoService
import ui.theme.ThemeController

@CustomerSupportMarker("f2")
class AlviBexDialog : CardItemPickerHiltFragment() {

    companion object {
        /**
         * Stores the settings in the arguments Bundle so onCreate can read them back. The listener
         * is not part of the arguments and is set through setListener on each instance.
         */
        @JvmStatic
        fun newInstance(
            filterBinList: List<String>?,
            hubBinList: List<String>?,
            isAllShaparakBins: Boolean,
            hideThreeDots: Boolean
        ): AlviBexDialog {
            val fragment = AlviBexDialog()
            fragment.arguments = Bundle().apply {
                // A null list is stored as an empty ArrayList, so the key is always present;
                // onCreate turns an empty list back into null.
                putStringArrayList(
                    "filter_bin_list",
                    filterBinList?.let { ArrayList(it) } ?: ArrayList()
                )
                putStringArrayList(
                    "hub_bin_list",
                    hubBinList?.let { ArrayList(it) } ?: ArrayList()
                )
                putBoolean("is_all_shaparak_bins", isAllShaparakBins)
                putBoolean("hide_three_dots", hideThreeDots)
            }
            return fragment
        }
    }

    /**
     * These must be assigned before use, or reading them throws. cardRepository is passed to the
     * adapter in onViewCreated, preference and themeManager are read when the empty state changes,
     * and cardManager is used on refresh.
     */
    lateinit var preference: SettingsStore
    lateinit var cardRepository: CardDao
    lateinit var cardManager: CardManager
    lateinit var themeManager: ThemeController

    /**
     * Null means no list was given or the given list was empty; the adapter receives it as it is.
     */
    private var hubBinList: List<String>? = null
    private var filterBinList: List<String>? = null
    private var isAllShaparakBins: Boolean = false
    private var hideThreeDots: Boolean = false
    /**
     * Stays null until setListener is called, and every use goes through a safe call. Without a
     * listener, a pick from the list neither reports nor dismisses, while confirm and add-card
     * still close the dialog.
     */
    private var listener: AlviBexListener? = null

    /**
     * These views are looked up in onViewCreated and are null before it, which is why every use
     * goes through a safe call.
     */
    private var confirmButton: APStickyBottomButton? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: AlviBexAdapter? = null
    private var cardNoInput: NewAppCardEditText? = null
    private var addNewCardButton: Button? = null
    private var loadingView: LoadingView? = null
    private var swipeRefresh: SwipeRefreshLayout? = null

    private var emptyView: ConstraintLayout? = null
    private var emptyAnimation: LottieAnimationView? = null
    private var emptyImage: AppCompatImageView? = null
    private var emptyText: AppCompatTextView? = null

    interface AlviBexListener {
        fun onCardNumberChanged(cardNo: String)
        fun onCardSelected(userCard: UserCard)
        fun onDismissRequested()
        fun onCardPicked(item: AlviBexItem, info: SourceCardAnalyticInfo)
    }

    fun setListener(listener: AlviBexListener) {
        this.listener = listener
    }

    /**
     * Uses the full-screen dialog style that keeps the status bar.
     */
    override fun getTheme(): Int = ThemeStyles.FullScreenDialogWithStatusBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Example: newInstance(null, listOf("123456"), false, true) leaves filterBinList null,
        // hubBinList holding one entry and hideThreeDots true. A missing boolean key reads as
        // false.
        arguments?.let { args ->
            hubBinList = args.getStringArrayList("hub_bin_list")?.takeIf { it.isNotEmpty() }
            filterBinList = args.getStringArrayList("filter_bin_list")?.takeIf { it.isNotEmpty() }
            isAllShaparakBins = args.getBoolean("is_all_shaparak_bins")
            hideThreeDots = args.getBoolean("hide_three_dots")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        return inflater.inflate(LayoutIds.fragment_card_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        confirmButton = view.findViewById(ResourceIds.btn_confirm)
        recyclerView = view.findViewById(ResourceIds.rv_item_list)
        cardNoInput = view.findViewById(ResourceIds.et_card_no)
        addNewCardButton = view.findViewById(ResourceIds.btn_add_new_card)
        loadingView = view.findViewById(ResourceIds.loading_view)
        swipeRefresh = view.findViewById(ResourceIds.swipe_refresh)
        emptyView = view.findViewById(ResourceIds.cl_empty_view)
        emptyAnimation = view.findViewById(ResourceIds.lottie_empty_view)
        emptyImage = view.findViewById(ResourceIds.iv_empty_view)
        emptyText = view.findViewById(ResourceIds.tv_empty_view)

        confirmButton?.setText(StringResourceIds.ap_general_confirm)

        // On every edit, the digits without splitters become the adapter's search text and the
        // items are reloaded. An empty input clears the filter text.
        cardNoInput?.getInnerInput()?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                adapter?.setSearchText(cardNoInput?.getEnteredCardNoWithoutSplitter().orEmpty())
                adapter?.refreshItems()
            }
        })

        // In the first mode there is no typed entry and the only action is the add-card button. In
        // the second, the user types a number and confirms it.
        if (isAllShaparakBins) {
            cardNoInput?.gone()
            confirmButton?.gone()
            addNewCardButton?.show()
            addNewCardButton?.setOnClickListener(
                DebouncedClickListener.wrap(::onAddCardClicked)
            )
        } else {
            cardNoInput?.show()
            cardNoInput?.requestInputFocus()
            confirmButton?.show()
            addNewCardButton?.gone()
            confirmButton?.setOnClickListener(
                DebouncedClickListener.wrap(::onConfirmClicked)
            )
            // This watcher is registered after the search watcher, so TextView notifies the search
            // watcher first on each edit. The EmptyInputListener it receives ignores every
            // callback.
            cardNoInput?.getInnerInput()?.addTextChangedListener(
                CardNumberWatcher(
                    cardNoInput?.getInnerInput(),
                    cardNoInput?.getStartLogoImage(),
                    EmptyInputListener()
                )
            )
        }

        val requireContext = requireContext()
        val adapterListener = object : AlviBexAdapter.Listener {
            // isSearched chooses the analytic type, and index is passed through unchanged. The
            // dialog dismisses only inside the listener block, so with no listener a tap does
            // nothing.
            override fun onCardSelected(item: AlviBexItem, index: Int, isSearched: Boolean) {
                this@AlviBexDialog.listener?.let { listener ->
                    listener.onCardPicked(
                        item,
                        SourceCardAnalyticInfo(
                            if (isSearched) SourceCardSelectedType.SEARCHED
                            else SourceCardSelectedType.SELECTED_FROM_LIST,
                            index
                        )
                    )
                    dismissAndHideKeyboard()
                }
            }

            // Unlike a pick, a card action keeps the dialog open and only hides the keyboard
            // before passing the card on.
            override fun onCardAction(userCard: UserCard) {
                cardNoInput?.hideSoftKeyboard()
                this@AlviBexDialog.listener?.onCardSelected(userCard)
            }
        }
        // The adapter reports its item count through this lambda, which forwards both values to
        // onEmptyStateChanged.
        val emptyStateChange: (Int, Int) -> Unit = { count, sourceCards ->
            onEmptyStateChanged(count, sourceCards)
        }
        adapter = AlviBexAdapter(
            requireContext,
            adapterListener,
            filterBinList,
            hubBinList,
            isAllShaparakBins,
            cardRepository,
            hideThreeDots,
            emptyStateChange
        )
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter

        // If the toolbar's menu holds an item with id 11, it is removed, and the activity's
        // options menu is invalidated so the change is redrawn.
        setupApToolbar(
            view,
            ResourceIds.alviBexToolbar,
            StringResourceIds.ap_payment_select_card_title,
            activity as? BaseSupportActivity,
            ::onToolbarNavigate
        ).let { toolbarFragment ->
            if (toolbarFragment.menu?.findItem(11) != null) {
                toolbarFragment.menu?.removeItem(11)
                activity?.invalidateOptionsMenu()
            }
        }

        swipeRefresh?.setOnRefreshListener {
            onRefreshRequested()
        }
    }

    /**
     * Adds no card itself; it asks the host through onDismissRequested and then closes the dialog.
     */
    private fun onAddCardClicked(view: View?) {
        listener?.onDismissRequested()
        dismissAndHideKeyboard()
    }

    /**
     * If validation fails, the rule callback has already shown the error on the input and the
     * dialog stays open. On success, the listener gets the input text as displayed, while
     * validation used only its digits.
     */
    private fun onConfirmClicked(view: View?) {
        if (validateAndSubmitCard()) {
            listener?.onCardNumberChanged(cardNoInput?.text.orEmpty())
            dismissAndHideKeyboard()
        }
    }

    /**
     * Example: itemCount 0 after a recorded sync shows the empty description and a static image
     * chosen by contrast mode. itemCount 0 before any recorded sync shows the picker text with the
     * animation instead. A non-empty list before any recorded sync calls isCardSyncSuccessOnce.
     */
    private fun onEmptyStateChanged(itemCount: Int, sourceCards: Int) {
        emptyView.setVisibleOrGone(itemCount == 0)
        if (itemCount == 0) {
            if (hasCardSyncSucceededOnce()) {
                emptyText?.text =
                    getString(StringResourceIds.ap_usefull_input_empty_description)
                emptyImage.show()
                emptyImage?.setImageResource(
                    if (themeManager.isHighContrast()) {
                        DrawableIds.trans_empty_state_dark
                    } else {
                        DrawableIds.trans_empty_state_light
                    }
                )
                emptyAnimation.gone()
            } else {
                emptyText?.text =
                    getString(StringResourceIds.ap_source_card_picker_empty_view_text)
                emptyImage.gone()
                emptyAnimation.show()
            }
        } else if (!hasCardSyncSucceededOnce()) {
            isCardSyncSuccessOnce()
        }
    }

    /**
     * Calls matchesBoolean on the sync key with true; both callers discard the returned Boolean.
     */
    private fun isCardSyncSuccessOnce(): Boolean {
        return preference
            .matchesBoolean("KEY_PREF_IS_CARD_SYNC_SUCCESS_ONCE", true)
    }

    /**
     * Defaults to false when the key has never been stored, so the animation branch of the empty
     * state is used until the flag reads true.
     */
    private fun hasCardSyncSucceededOnce(): Boolean {
        return preference
            .getBoolean("KEY_PREF_IS_CARD_SYNC_SUCCESS_ONCE", false)
    }

    private fun onToolbarNavigate() = dismissAndHideKeyboard()

    /**
     * Clearing the text fires the search watcher, so the adapter's filter is reset before the sync
     * starts. The swipe spinner stops at once, and loadingView stands in until CardRefreshListener
     * hides it.
     */
    private fun onRefreshRequested() {
        cardNoInput?.text = ""
        cardNoInput?.hideSoftKeyboard()
        swipeRefresh?.isRefreshing = false
        showLoadingView()
        // The callback holds a reference to this dialog and checks isAdded before touching its
        // views.
        cardManager.syncCards(
            requireContext(),
            CardRefreshListener(this)
        )
    }

    /**
     * The typed text is reduced to digits before UserCard.fromCardNo. validate returns false when
     * the rule fails, and the failure callback then shows the rule's message, asserting a non-null
     * result with !!.
     */
    fun validateAndSubmitCard(): Boolean {
        val cardNo: String? = cardNoInput?.text?.digitsOnly()
        val userCard = UserCard.fromCardNo(cardNo)
        return CardInfoService.newValidator()
            .addRule(CardInfoService.createCommand(userCard)) { result: CardInfoResult? ->
                showCardInfoError(result!!)
            }
            .validate()
    }

    private fun showCardInfoError(result: CardInfoResult) {
        showCardError(result.getMessage(requireContext()))
    }

    /**
     * Focus moves to the input even when the message is null; only a non-null message is set as
     * the error.
     */
    private fun showCardError(errMessage: String?) {
        cardNoInput?.requestFocus()
        if (errMessage != null) {
            cardNoInput?.setError(errMessage)
        }
    }

    /**
     * Reloads the items first, then smooth-scrolls the list back to position 0.
     */
    fun scrollToTop() {
        refreshAdapter()
        recyclerView?.smoothScrollToPosition(0)
    }

    /**
     * DialogFragment.show commits a fragment transaction, which throws once the manager has saved
     * its state. In that case this call is dropped and the dialog does not appear.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    fun dismissAndHideKeyboard() {
        cardNoInput?.hideSoftKeyboard()
        dismiss()
    }

    fun refreshAdapter() {
        adapter?.refreshItems()
    }

    fun showLoadingView() {
        loadingView?.show()
    }

    fun hideLoadingView() {
        loadingView?.gone()
    }

    /**
     * Both callbacks call requireContext and getString on the dialog, so they return early when it
     * is no longer attached when the sync finishes.
     */
    private class CardRefreshListener(
        private val dialog: AlviBexDialog
    ) : CardCallback {
        /**
         * The flag call runs before the isAdded check, so it also happens when the dialog was
         * closed during the sync. Success reloads the adapter, while onError only hides the
         * loading view.
         */
        override fun onSuccess() {
            dialog.isCardSyncSuccessOnce()
            if (!dialog.isAdded) return
            val message =
                dialog.getString(StringResourceIds.ap_source_card_picker_refresh_success_text)
            ToastUtils.showShortToast(dialog.requireContext(), message)
            dialog.hideLoadingView()
            dialog.adapter?.refreshItems()
        }

        override fun onError(message: String?) {
            if (!dialog.isAdded) return
            ToastUtils.showShortToast(
                dialog.requireContext(),
                dialog.getString(StringResourceIds.ap_source_card_picker_refresh_failed_text)
            )
            dialog.hideLoadingView()
        }
    }

    /**
     * Gives CardNumberWatcher a listener; each callback here ends without effect.
     */
    class EmptyInputListener : CardNumberWatcher.CardNumberListener {
        override fun onCardNumberChanged(cardNo: String?) = Unit

        fun onCardIdReceived(cardId: Long) = Unit

        override fun onCardNumberIncomplete() = Unit

        override fun onBankIdChanged(cardId: Long?) {
            // A null bank id returns before onCardIdReceived is called, and that method does
            // nothing either way.
            onCardIdReceived(cardId ?: return)
        }
    }
}
