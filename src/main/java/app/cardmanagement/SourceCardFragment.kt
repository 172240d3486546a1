/*
 * Source-card page. It lists the user's cards from CardDao in CardSourceAdapter and lets the user
 * sync cards through CardManager or start enrolment through CardRegistrationPresenter. Card
 * selections, progress, errors and result dialogs go to the host activity through CardListView.
 * bindViews creates the main-thread handler, the presenter and the adapter, so until then those
 * stay null and calls on them are skipped. onResume asks the presenter about a pending deeplink
 * and onDestroy shuts the presenter down, while sync results arrive in cardOperationListener,
 * which posts to the main thread before touching the UI.
 */
package app.cardmanagement

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.getLocalizedString
import app.dialog2.MessageDialog
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResourceIds
import app.text.StringUtils
import app.ui.extensions.setSafeClickListener
import com.cyvirel.app.activities.card.CardFragmentBase
import com.cyvirel.app.mvp.card.CardRegistrationPresenter
import ir.welvotra.android.appayment.card.CardCallback
import ir.welvotra.android.appayment.card.CardDao
import ir.welvotra.android.appayment.card.CardManager
import ir.welvotra.android.appayment.core.entity.UserCard
import ir.welvotra.android.frequently.FrequentlyInputType

class SourceCardFragment : CardFragmentBase(LayoutIds.fragment_source_card_management, false, false) {

    /**
     * Must be assigned before syncCards runs.
     */
    lateinit var cardManager: CardManager
    /**
     * Main-looper handler created in bindViews. Sync callbacks post through it, and while it is
     * null their UI work is dropped.
     */
    private var mainHandler: Handler? = null

    private var adapter: CardSourceAdapter? = null

    /**
     * Card registration presenter, created in bindViews and shut down in onDestroy.
     */
    private var cardLogger: CardRegistrationPresenter? = null

    private var sourceRecyclerView: RecyclerView? = null
    private var syncCardsLayout: LinearLayout? = null
    private var addToHubLayout: LinearLayout? = null
    private var emptyLayout: LinearLayout? = null
    /**
     * Must be assigned before bindViews, because setupAdapter reads every card from it.
     */
    lateinit var cardRepository: CardDao

    private var activityCallback: CardListView? = null

    override fun onResume() {
        super.onResume()

        // Skipped until bindViews has created the presenter. A loaded card reloads the list;
        // confirmation needs no action on this page.
        cardLogger?.checkPendingDeeplink(object : CardRegistrationPresenter.CardActionListener {
            override fun onCardLoaded(userCard: UserCard) {
                refreshAdapter()
            }

            override fun onCardConfirmed() {

            }

        }, "source_card_management_page")
    }

    /**
     * Replaces any earlier adapter. The listener switches between the list and the empty layout,
     * and onListLoading is the callback that shows the list.
     */
    fun setupAdapter() {
        val cards = cardRepository.all

        adapter =
            CardSourceAdapter(
                ctx = requireContext(),
                items = cards,
                listener = object : CardSourceAdapter.Listener {
                    override fun onCardSelected(item: UserCard?) {
                        activityCallback?.onItemAction(
                            FrequentlyInputType.CARD.id,
                            item
                        )
                    }

                    override fun onListEmpty() {
                        sourceRecyclerView?.visibility = View.GONE
                        emptyLayout?.visibility = View.VISIBLE
                    }

                    override fun onListLoading() {
                        emptyLayout?.visibility = View.GONE
                        sourceRecyclerView?.visibility = View.VISIBLE

                    }
                })

        sourceRecyclerView?.layoutManager = LinearLayoutManager(requireContext())

        sourceRecyclerView?.adapter = adapter
    }

    /**
     * Passes the enrolment link template and this page's tag to the presenter. Does nothing before
     * the presenter exists.
     */
    fun openHubPage() {
        cardLogger?.startEnrolment(
            "aps://www.cardhub.example/?typ=2&aid=13&out=3&tran_id={}&keyId={}",
            "source_card_management_page",
            null
        )
    }


    /**
     * Receives the result of syncCards from CardManager.
     */
    private val cardOperationListener = object : CardCallback {
        override fun onError(errorMessage: String?) {
            @Suppress("NAME_SHADOWING")
            var errorMessage = errorMessage
            // A blank message falls back to the generic sync error only while the fragment is
            // attached, because getString needs a context. Otherwise the message stays blank.
            if (StringUtils.isEmpty(errorMessage) && isAdded)
                errorMessage = getString(StringResourceIds.error_message_sync_cards)
            val finalErrorMessage = errorMessage

            mainHandler?.post {
                // Loading is cleared before the attached check, so it is turned off even when the
                // fragment is gone; only the dialog is skipped.
                activityCallback?.setLoading(false)
                if (!isAdded) return@post
                activityCallback?.handleResponse(
                    MessageDialog.DialogFactory.build(
                        2,
                        getLocalizedString(StringResourceIds.ap_general_error),
                        finalErrorMessage,
                        getLocalizedString(StringResourceIds.ap_general_confirm)
                    )
                )
            }
        }

        override fun onSuccess() {
            mainHandler?.post {
                // The list is reloaded and loading is cleared before the attached check; only the
                // success dialog depends on attachment.
                refreshAdapter()

                activityCallback?.setLoading(false)

                if (!isAdded) return@post
                activityCallback?.handleResponse(
                    MessageDialog.DialogFactory.build(
                        1,
                        getLocalizedString(StringResourceIds.ap_general_success_title),
                        getString(StringResourceIds.operation_successfully_done),
                        getLocalizedString(StringResourceIds.ap_general_confirm)
                    )
                )
            }
        }
    }

    fun syncCards() {
        // Loading is turned on here and turned off by either callback of cardOperationListener.
        activityCallback?.setLoading(true)
        cardManager.syncCards(requireContext(), cardOperationListener)
    }

    private fun onSyncClicked(view: View) {
        syncCards()
    }

    private fun onAddToHubClicked(view: View) {
        openHubPage()
    }

    /**
     * Reloads the list, then scrolls to the first card.
     */
    fun resetList() {
        refreshAdapter()
        sourceRecyclerView?.smoothScrollToPosition(0)
    }

    fun refreshAdapter() {
        adapter?.updateItems(cardRepository.all)
    }

    private fun bindClickListeners() {
        syncCardsLayout?.setSafeClickListener { onSyncClicked(it) }
        addToHubLayout?.setSafeClickListener { onAddToHubClicked(it) }
    }

    override fun bindViews(view: View) {
        // Created before anything that posts through it, so sync results reach the UI once views
        // are bound.
        mainHandler = Handler(Looper.getMainLooper())

        sourceRecyclerView = view.findViewById(ResourceIds.rv_source_cards)
        syncCardsLayout = view.findViewById(ResourceIds.ll_sync_cards)
        addToHubLayout = view.findViewById(ResourceIds.ll_add_to_shaparak_hub)
        emptyLayout = view.findViewById(ResourceIds.ll_empty_view)

        cardLogger = CardRegistrationPresenter(
            "CardLogInSourceCardManagement",
            requireContext(),
            object : CardRegistrationPresenter.CardRegistrationView {
                override fun showDialog(dialog: MessageDialog) {
                    activityCallback?.handleResponse(dialog)
                }

                override fun showError(error: String?) {
                    activityCallback?.showError(error)
                }

                override fun hideProgress() {
                    activityCallback?.setLoading(false)
                }

                override fun showProgress() {
                    activityCallback?.setLoading(true)
                }
            }
        )

        // Click listeners and the adapter are set up only after every view and the presenter
        // exist.
        bindClickListeners()
        setupAdapter()

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity must implement CardListView, otherwise attaching fails with a
        // ClassCastException.
        try {
            activityCallback =
                activity as CardListView
        } catch (castException: ClassCastException) {
            throw ClassCastException("$activity must implement ICommunicationWithActivity")
        }
    }

    override fun onDestroy() {
        // The presenter is shut down before the base class's onDestroy runs.
        cardLogger?.shutdown()

        super.onDestroy()
    }

    companion object {
        fun create(): SourceCardFragment {
            return SourceCardFragment()
        }
    }
}
