/*
 * Shows the user's stored cards as a stacked RecyclerView. The stack switches between collapsed
 * and expanded modes, and that mode lives in a view model scoped to the parent fragment. The
 * screen also has an empty view, an intro panel and an AP card promotion banner. bindViews sets up
 * the binding, adapter and gesture handling and asks for the cards; onLayoutComplete then
 * subscribes to the view model's LiveData and flows, whose events fill the list, toggle loading,
 * show dialogs and cache card backgrounds. Child dialogs and sheets report back through a
 * FragmentOnAttachListener that routes their buttons to the delete, rename and re-login handlers.
 * onResume and onPause return the stack to collapsed and hide the intro.
 */
package app.obmemex.cardlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView

import app.emv.AnalyticsEvents
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import app.ui.binding.CardActivationBinding
import app.dialog2.MessageDialog
import app.lifecycle3.EventObserver
import app.ui.extensions.gone
import app.ui.extensions.isVisible
import app.ui.extensions.navigateToDestinationSafely
import app.ui.extensions.setBottomMargin
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.setVisibleOrGone
import app.ui.extensions.setVisibleOrInvisible
import app.ui.extensions.show
import app.ui.extensions.startActivityWithOptions
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.obmemex.domain.model.ObmemexCard
import ir.welvotra.android.obmemex.domain.model.ObmemexHelpHybridParam
import ir.welvotra.android.obmemex.presentation.ObmemexActivity
import ir.welvotra.android.obmemex.presentation.main.cardlist.ObmemexCardListBaseFragment
import ir.welvotra.android.obmemex.presentation.main.cardlist.ToggleStackLayoutManager
import ir.welvotra.android.obmemex.presentation.model.ObmemexCardListMode
import app.qrcard.FillCardsData
import app.qrcard.ObmemexCardInfo
import app.obmemex.ObmemexMainView
import app.obmemex.ObmemexWipeViewModel
import reflection.ClassResolver
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.ViewIds
import ui.theme.ThemeController
import app.base.getStringForLocale

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements MessageDialog.ActionListener so that message dialogs shown on childFragmentManager
 * report their button presses to onActionSelected.
 */
@Suppress("unused")
class ObmemexCardListFragment :
    ObmemexCardListBaseFragment(LayoutIds.fragment_obmemex_card_list, false, false), MessageDialog.ActionListener {

    /**
     * Null before bindViews and again after onDestroyView. Every access goes through a safe call,
     * so a callback that arrives while no view exists changes nothing on screen.
     */
    internal var binding: CardActivationBinding? = null

    /**
     * Scoped to the hosting activity, so syncData and card set here can be read by the add-card
     * and QR-pay destinations reached through navigation.
     */
    internal val cardSyncViewModel by activityViewModels<ObmemexWipeViewModel>()

    /**
     * The owner lambda makes the parent fragment the store owner. The list mode, cards and flags
     * therefore outlive this fragment's view, and the first access needs a parent fragment.
     */
    val cardListViewModel by viewModels<ObmemexCardListViewModel>({ requireParentFragment() })

    /**
     * Created in bindViews; until then, submitCards and cacheCardBackground calls made through the
     * safe call are dropped.
     */
    internal var cardListAdapter: CardListAdapter? = null

    /**
     * lateinit: must be assigned before bindViews runs, because the empty-view drawable is chosen
     * from it there.
     */
    lateinit var themeManager: ThemeController

    /**
     * lateinit: read only in openHelp, where it turns ObmemexHelpCode into the class that the help
     * intent targets.
     */
    lateinit var navigation: ClassResolver

    // Wires up the callbacks of child dialogs and sheets as they attach.
    private val childAttachListener = FragmentOnAttachListener { fm, child ->
        onChildFragmentAttached(fm, child)
    }

    /* ------------------------------------------------------------------- */
    /*  ---------------------  View lifecycle helpers  -------------------- */
    /* ------------------------------------------------------------------- */

    override fun bindViews(view: View) {
        binding = CardActivationBinding.bind(view)
        // Picks the empty-state drawable by the current theme; only the image changes, not the
        // text.
        if (themeManager.isDarkTheme()) {
            binding?.ivEmptyView?.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), DrawableIds.obmemex_empty_view_card_list_light)
            )
        } else {
            binding?.ivEmptyView?.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), DrawableIds.obmemex_empty_view_card_list_dark)
            )
        }
        // The handler names do not match the buttons: btnActivate and btnAddCardForEmptyView both
        // end in openAddCard, and btnIntroClose opens help before hiding the intro.
        binding?.btnActivate.setSafeClickListener(::onHelpClicked)
        binding?.btnAddCardForEmptyView.setSafeClickListener(::onPromoteClicked)
        binding?.btnAddCard.setSafeClickListener(::onAddCardFromIntroClicked)
        binding?.btnIntroClose.setSafeClickListener(::onGetStartedClicked)
        binding?.ivIntroClose.setSafeClickListener(::onSkipIntroClicked)
        binding?.btnObmemexHelp.setSafeClickListener(::onHelpFromIntroClicked)
        binding?.rvSelectCardList?.let { rv ->
            rv.layoutManager = ToggleStackLayoutManager(requireContext())
            // Read once, when the adapter is created. A later change to QR availability reaches
            // the adapter only when the views are bound again.
            val isQrEnabled = getSyncHost()?.getSyncData()?.isQrFeatureEnabled == true
            // Each adapter event is routed back to a handler in this fragment.
            // notifyAndCollapseCards receives the adapter's expanded flag and passes it to
            // onStackExpandedChanged along with the list.
            cardListAdapter = CardListAdapter(
                onCardClick = ::onCardTapped,
                onCardAction = ::onCardLongTapped,
                getCardBackground = ::onCardImageSaved,
                onPayByQrClick = ::onCardQrPay,
                onSukFinishedClick = ::onCardAddAlias,
                payByQrEnabled = isQrEnabled,
                notifyAndCollapseCards = { isExpanded ->
                    onStackExpandedChanged(rv, isExpanded)
                }
            ).also { adapter -> rv.adapter = adapter }
        }
        val detector = GestureDetector(context, ToggleSwipeListener(50, 100, this))
        // The detector sees events through the item touch listener without consuming them, because
        // TouchInterceptor never claims interception.
        binding?.rvSelectCardList?.addOnItemTouchListener(TouchInterceptor(detector))
        // Cards are requested on every view creation; the result arrives later through cardList,
        // which is observed in onLayoutComplete.
        cardListViewModel.loadCards(true)
        binding?.tvDefaultCard?.text =
            SpannableString(getString(StringResources.ap_obmemex_promote_ap_card_text)).apply {
                // The underline covers the whole string, from 0 to length.
                setSpan(UnderlineSpan(), 0, length, 0)
            }
        binding?.clApcard.setSafeClickListener(::onAddCardClicked)
        binding?.ivApcardClose.setSafeClickListener(::onApcardCloseClicked)
    }

    override fun onLayoutComplete() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view's lifecycle scope, so it ends with the view that started it.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectSyncEvents(this@ObmemexCardListFragment)
            }
        }
        // Launched in the fragment's own scope, but the collection is tied to the view lifecycle's
        // STARTED state through repeatOnLifecycle.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectCardState(this@ObmemexCardListFragment)
            }
        }
        // All five LiveData sources are observed with the view lifecycle owner, so their observers
        // are removed when the view is destroyed.
        cardListViewModel.loading.observe(
            viewLifecycleOwner,
            EventObserver { visible -> onLoadingChanged(visible) })
        cardListViewModel.cardList.observe(
            viewLifecycleOwner,
            EventObserver { cards -> onCardsLoaded(cards) })
        // A null error text becomes an empty string, so a dialog is still shown, just with an
        // empty message.
        cardListViewModel.error.observe(
            viewLifecycleOwner,
            EventObserver { fatalError -> onErrorMessage(fatalError.orEmpty()) })
        cardListViewModel.backgrounds.observe(
            viewLifecycleOwner,
            EventObserver { ok -> onCardUpdated(ok) })
        // The event carries a block to run; onVerifyRequired decides whether it runs now or after
        // a re-login.
        cardListViewModel.updates.observe(
            viewLifecycleOwner,
            EventObserver { onSuccess -> onVerifyRequired(onSuccess) })
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectCardUpdates(this@ObmemexCardListFragment)
            }
        }
    }

    /* ------------------------------------------------------------------- */
    /*  ----------------------  UI helper methods  ------------------------ */
    /* ------------------------------------------------------------------- */

    private fun onLoadingChanged(visible: Boolean) {
        binding?.loadingView?.setVisibleOrGone(visible)
    }

    private fun onCardsLoaded(data: FillCardsData) {
        // The list is submitted before any visibility change, so an empty list also clears the
        // adapter.
        cardListAdapter?.submitCards(data.list, data.notifyAndCollapseCards)
        if (data.list.isEmpty()) {
            binding?.clEmptyView.show()
            binding?.clPage1.gone()
        } else {
            binding?.clEmptyView.gone()
            binding?.clPage1.show()
            // The three manage controls show only when there are two or more cards and the mode is
            // COLLAPSED. INVISIBLE keeps their layout space, where GONE would not.
            binding?.btnManageCards.setVisibleOrInvisible(
                data.list.size > 1 && cardListViewModel.listMode.value == ObmemexCardListMode.COLLAPSED
            )
            binding?.tvManageCards.setVisibleOrInvisible(
                data.list.size > 1 && cardListViewModel.listMode.value == ObmemexCardListMode.COLLAPSED
            )
            binding?.vCardListGradient.setVisibleOrInvisible(
                data.list.size > 1 && cardListViewModel.listMode.value == ObmemexCardListMode.COLLAPSED
            )
            if (data.list.size > 1) {
                // The label counts every card except the top one: with 4 cards the argument is
                // "3".
                binding?.tvManageCards?.text = getString(
                    StringResources.ap_obmemex_main_manage_cards_label_text,
                    (data.list.size - 1).toString()
                )
                binding?.btnManageCards.setSafeClickListener(::onManageCardsClicked)
                // The manage button sits below the stacked cards, at most three of them visible.
                val itemHeight = dpToPx(65f)
                // Example at density 2: one item is 65dp, which is 130px, and the extra 8dp is
                // 16px. With 5 cards, min(4, 3) is 3, so 3 × 130 + 16 = 406px. With 2 cards, 1 ×
                // 130 + 16 = 146px.
                val bottomMargin = minOf(data.list.size - 1, 3) * itemHeight + dpToPx(8f)
                binding?.btnManageCards?.setBottomMargin(bottomMargin)
            }
            // The intro appears each time a non-empty list arrives while the promotion flag is
            // unset. Showing it also calls enableService.
            if (!cardListViewModel.isApPromotionShowed) {
                showIntro(true)
            }
        }
    }

    private fun onManageCardsClicked(view: View) {
        // Only the view model's mode changes here; nothing in this method touches the views
        // directly.
        cardListViewModel.setListMode(ObmemexCardListMode.EXPANDED)
    }

    private fun onErrorMessage(message: String) {
        showSimpleDialog(message)
    }

    private fun onCardUpdated(update: Pair<String, ObmemexCardInfo?>) {
        // The pair's first value is the key passed to the adapter; the second may be null and is
        // passed on as it is.
        cardListAdapter?.cacheCardBackground(update.first, update.second)
    }

    private fun onVerifyRequired(successBlock: () -> Unit) {
        // loginWithStoredToken is called synchronously, and the block runs right away on success.
        // On failure, the dialog tag shown here is the one that onActionSelected maps to
        // onVerificationSucceeded.
        if (cardSyncViewModel.loginWithStoredToken().isSuccess) {
            successBlock()
        } else {
            showSimpleDialog(
                message = getString(StringResources.ap_obmemex_re_login_and_re_encrypt_message),
                title = getString(StringResources.ap_obmemex_verification_title),
                dialogType = 9,
                tag = "TAG_RE_LOGIN_AND_RE_ENCRYPT_MESSAGE"
            )
        }
    }

    private fun onAddCardClicked(view: View) {
        // The number comes from the tag set in setApCardNumber. If the banner was never shown it
        // is null, and a null string goes into the bundle.
        val apCardNumber = binding?.tvDefaultCard?.tag?.toString()
        // Sync data is stored in the activity-scoped view model before navigating, so the add-card
        // screen can find it there.
        cardSyncViewModel.syncData = getSyncHost()?.getSyncData()
        navigateToDestinationSafely(
            ViewIds.action_obmemexMainFragment_to_obmemexAddCardFragment,
            Bundle().apply { putString("EXTRA_AP_CARD_NUMBER", apCardNumber) }
        )
        // Both the add path and the close path hide the banner and call markIntroShown, which the
        // isIntroShowed check in setApCardNumber is paired with.
        binding?.clApcard.gone()
        cardListViewModel.markIntroShown()
    }

    private fun onApcardCloseClicked(view: View) {
        binding?.clApcard.gone()
        cardListViewModel.markIntroShown()
    }

    private fun onGetStartedClicked(view: View) {
        // Help is opened first and the intro then fades out; hiding the intro also clears the
        // host's loading state.
        openHelp()
        showIntro(false)
    }

    private fun onHelpFromIntroClicked(view: View) {
        openHelp()
    }

    /**
     * The result is truncated toward zero, for example 65dp at density 2.625 is 170.625 and
     * becomes 170.
     */
    fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        ).toInt()
    }

    private fun onStackExpandedChanged(rvSelectCardList: RecyclerView?, isExpanded: Boolean) {
        // An expanded adapter state asks the view model to collapse. Otherwise every item is
        // rebound and the stack is laid out again.
        if (isExpanded) {
            cardListViewModel.setListMode(ObmemexCardListMode.COLLAPSED)
        } else {
            rvSelectCardList?.adapter?.notifyDataSetChanged()
            binding?.rvSelectCardList?.layoutManager?.requestLayout()
        }
    }

    /**
     * Declared inside the fragment, so it can only be called here. A null receiver returns without
     * animating.
     */
    fun AppCompatImageView?.shakeImage(scope: CoroutineScope) {
        val imageView = this ?: return

        // Rotates between -10 and +10 degrees around the view's centre. Each pass lasts 100ms, and
        // repeatCount 5 with REVERSE gives six passes, about 600ms.
        val shakeAnimation = RotateAnimation(
            -10f, 10f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 100
            repeatCount = 5
            repeatMode = RotateAnimation.REVERSE
            interpolator = LinearInterpolator()
        }
        launchShakeAnimation(scope, imageView, shakeAnimation)
    }

    // Shakes the image every three seconds for as long as the AP card banner is visible.
    private fun launchShakeAnimation(
        scope: CoroutineScope,
        imageView: AppCompatImageView,
        shakeAnimation: RotateAnimation
    ) {
        scope.launch {
            // Each round launches a new coroutine that waits, checks the banner and schedules the
            // next round. The chain ends once the banner is not visible or the scope is cancelled.
            // The same RotateAnimation object is restarted every round.
            delay(3000)

            if (binding?.clApcard.isVisible) {
                imageView.startAnimation(shakeAnimation)
                launchShakeAnimation(scope, imageView, shakeAnimation)
            }
        }
    }

    private fun onHelpClicked(view: View) {
        openAddCard()
    }

    private fun onPromoteClicked(view: View) {
        openAddCard()
    }

    private fun onAddCardFromIntroClicked(view: View) {
        // Marks the promotion as shown and refreshes the activation panel; the intro views stay on
        // screen.
        cardListViewModel.markApPromotionShown()
        updateActionsState()
    }

    private fun onSkipIntroClicked(view: View) {
        showIntro(false)
    }

    /**
     * A [RecyclerView.OnItemTouchListener] that captures all touch events and routes them to the
     * provided [GestureDetector], allowing custom gesture handling on the RecyclerView.
     */
    private class TouchInterceptor(private val detector: GestureDetector) :
        RecyclerView.OnItemTouchListener {
        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            detector.onTouchEvent(e)
        }

        /**
         * Returning false leaves scrolling and item clicks to the RecyclerView while the detector
         * still receives each event that reaches this method.
         */
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            detector.onTouchEvent(e)
            return false
        }

        /**
         * Empty, so a child's request to disallow interception has no effect on this listener.
         */
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }

    private fun onCardTapped(card: ObmemexCard) {
        // Any mode other than these two leads to no action.
        when (cardListViewModel.listMode.value) {
            ObmemexCardListMode.EXPANDED -> {
                cardListViewModel.setDefaultCard(card)
            }

            ObmemexCardListMode.COLLAPSED -> {
                // A missing adapter counts as zero cards, so tapping the only card in collapsed
                // mode does nothing.
                val itemCount = cardListAdapter?.itemCount ?: 0
                if (itemCount > 1) {
                    cardListViewModel.setListMode(ObmemexCardListMode.EXPANDED)
                }
            }
        }
    }

    private fun onCardLongTapped(card: ObmemexCard) {
        showCardOptionsDialog(card)
    }

    private fun onCardImageSaved(imageFileName: String?, maskedPan: String?) {
        // Returns without loading if either value is null; requireContext throws if the fragment
        // is detached.
        cardListViewModel.loadCardBackground(imageFileName ?: return, maskedPan ?: return, requireContext())
    }

    private fun onCardQrPay(card: ObmemexCard) {
        // Stores a copy of the card in the activity-scoped view model. The bundle carries the sync
        // data, which may be null when there is no ObmemexMainView parent.
        cardSyncViewModel.card = card.copy()
        navigateToDestinationSafely(
            ViewIds.action_obmemexMainFragment_to_obmemexQrPayFragment,
            Bundle().apply { putParcelable("TAG_OBMEMEX_SYNC_MODEL", getSyncHost()?.getSyncData()) }
        )
        // Logged after the navigation call whatever that call did.
        AnalyticsEvents.logQrPayClick()
    }

    private fun onCardAddAlias(card: ObmemexCard) {
        getSyncHost()?.showCard(card)
    }

    /* ------------------------------------------------------------------- */
    /*  ------------------  Buttons / dialogs helpers --------------------  */
    /* ------------------------------------------------------------------- */

    /**
     * Displays a simple dialog with caller-provided [title], [message], and close button label.
     */
    fun showSimpleDialog(
        message: String,
        title: String = getString(StringResources.ap_general_error),
        dialogType: Int = 2,
        tag: String? = null,
        buttonText: String = getString(StringResources.ap_general_confirm)
    ) {
        // The tag is what onActionSelected matches on. With the default null tag, the dialog's
        // buttons reach no branch there.
        MessageDialog.DialogFactory.build(
            type = dialogType,
            title = title,
            message = message,
            action1 = buttonText,
        ).show(childFragmentManager, tag)
    }

    fun updateActionsState() {
        val isActivated: Boolean = cardListViewModel.isServiceEnabled
        // When the service is not enabled, the semi-transparent activation panel is shown and the
        // AP banner is hidden.
        if (isActivated) {
            binding?.clActivate.gone()
        } else {
            binding?.clActivate.show()
            binding?.clActivate?.alpha = 0.9f
            binding?.clApcard.gone()
        }
        // isEnabled is set on the two containers only; their child views keep their own enabled
        // state.
        binding?.clEmptyView?.isEnabled = isActivated
        binding?.clPage1?.isEnabled = isActivated
    }

    fun setApCardNumber(apCardNumber: String) {
        try {
            // Shows the banner only while the intro flag is unset, and keeps the card number in
            // the text view's tag for onAddCardClicked. The shake loop uses the fragment's
            // lifecycleScope, so it keeps going until the banner is hidden or the fragment is
            // destroyed.
            if (!cardListViewModel.isIntroShowed) {
                binding?.tvDefaultCard?.tag = apCardNumber
                binding?.clApcard?.show()
                binding?.ivIntro?.shakeImage(lifecycleScope)
            }
        } catch (e: Exception) {
        }
    }

    /* ------------------------------------------------------------------- */
    /*  -----------------------  Verifications  ------------------------   */
    /* ------------------------------------------------------------------- */

    private fun onVerificationSucceeded() {
        (activity as ObmemexActivity).bindPasswordCallbacks(
            onResult = ::onActivityVerificationResult,
            onLoading = ::onActivityLoading
        )
    }

    /**
     * Displays the overall result of a verification attempt, showing either a success dialog
     * or an error message.
     */
    private fun onActivityVerificationResult(isSuccess: Boolean, ex: String?) {
        // On success, ex is treated as the token given to decryptToken; a null ex shows nothing.
        // On failure, ex is shown as the message under the default error title.
        if (isSuccess) {
            ex?.let {
                if (cardSyncViewModel.decryptToken(ex).isSuccess) {
                    showSimpleDialog(
                        message = getString(StringResources.ap_obmemex_verification_success_message),
                        title = getString(StringResources.ap_obmemex_verification_title),
                        dialogType = 1
                    )
                } else {
                    // onActionSelected has no branch for this tag, so pressing the button triggers
                    // nothing further here.
                    showSimpleDialog(
                        message = getString(StringResources.ap_obmemex_verification_failed_message),
                        tag = "TAG_VERIFICATION_FAILED",
                        buttonText = getString(StringResources.ap_general_close)
                    )
                }
            }
        } else {
            ex?.let { showSimpleDialog(it) }
        }
    }

    private fun onActivityLoading(isLoading: Boolean) {
        // Same indicator as onLoadingChanged, driven by the activity's password flow.
        binding?.loadingView.setVisibleOrGone(isLoading)
    }

    /* ------------------------------------------------------------------- */
    /*  -------------------------  Misc helpers  ------------------------ */
    /* ------------------------------------------------------------------- */

    /**
     * Displays a [MessageDialog] using the standard confirmation/cancel layout, passing optional
     * [data] along with the dialog.
     */
    private fun showConfirmDialog(
        message: String,
        title: String = getString(StringResources.ap_general_attention),
        dialogType: Int = 3,
        confirmBtnText: String = getString(StringResources.ap_general_confirm),
        cancelBtnText: String = getString(StringResources.ap_general_cancel),
        tag: String? = null,
        data: Bundle? = null
    ) {
        // argsData is the bundle that onActionSelected reads back through getSavedData.
        MessageDialog.DialogFactory.build(
            type = dialogType,
            title = title,
            message = message,
            action1 = confirmBtnText,
            action2 = cancelBtnText,
            argsData = data
        ).show(childFragmentManager, tag)
    }

    /**
     * Null when the parent is not a ObmemexMainView; every caller uses a safe call, so the sync
     * data passed on may be null.
     */
    fun getSyncHost(): ObmemexMainView? = parentFragment as? ObmemexMainView?
    /* ------------------------------------------------------------------- */
    /*  -------------------------  Animations -------------------------   */
    /* ------------------------------------------------------------------- */

    fun fadeOutView(view: View) {
        // The view becomes gone only after the 300ms fade ends; its alpha is then restored to 1.
        view.animate()
            .alpha(0f)
            .setDuration(300)
            .withEndAction {
                // Runs only when the 300ms fade finishes; resetting alpha lets a later show()
                // display the view fully opaque.
                view.gone()
                view.alpha = 1f
            }
    }

    /**
     * Opens the add-card form, ensuring the Obmemex sync model is captured before navigating.
     */
    fun openAddCard() {
        cardSyncViewModel.syncData = getSyncHost()?.getSyncData()
        // Navigates without arguments, so the destination gets sync data only through the shared
        // view model.
        navigateToDestinationSafely(
            destinationId = ViewIds.action_obmemexMainFragment_to_obmemexAddCardFragment
        )
        AnalyticsEvents.logAccountButtonClick()
    }

    fun collapseStackIfExpanded(): Boolean {

        // Returns true when there is nothing to collapse, including when the fragment has no view.
        // It returns false only when it has just collapsed an expanded stack.
        if (!isAdded || view == null) return true
        val isStackExpanded = cardListViewModel.listMode.value == ObmemexCardListMode.EXPANDED
        if (isStackExpanded) {
            binding?.clEmptyView.gone()
            binding?.clPage1.show()
            cardListViewModel.setListMode(ObmemexCardListMode.COLLAPSED)
            return false
        }
        return true
    }

    fun showEditAliasDialog(card: ObmemexCard) {
        // Using the class's simple name as the tag lets the lookup refuse a second sheet while one
        // is already attached.
        val tag = CardNameSheet::class.java.simpleName
        if (childFragmentManager.findFragmentByTag(tag) != null) return

        // The sheet's confirm callback is not set here; onChildFragmentAttached sets it when the
        // sheet attaches.
        CardNameSheet.create(card).apply {
            isCancelable = true
        }.show(childFragmentManager, tag)
    }

    fun showCardOptionsDialog(card: ObmemexCard) {
        val tag = CardOptionsSheet::class.java.simpleName

        // Same single-instance guard as showEditAliasDialog, keyed on this sheet's class name.
        if (childFragmentManager.findFragmentByTag(tag) != null) return
        CardOptionsSheet.create(card).apply {
            isCancelable = true
        }.show(childFragmentManager, tag)
    }

    /**
     * Hooks this fragment into message dialogs and card sheets as they attach.
     */
    private fun onChildFragmentAttached(fm: FragmentManager, child: Fragment) {
        when (child) {
            is MessageDialog -> {
                // Dialogs get their listener on every attach, so button presses reach
                // onActionSelected without the dialog holding a direct reference.
                child.setActionListener(this)
            }

            is CardOptionsSheet -> {
                // The primary action leads to a delete confirmation; the secondary action opens
                // the alias editor.
                child.setOnPrimaryAction { card -> onDeleteCardRequested(card) }
                child.setOnSecondaryAction { card -> onEditCardRequested(card) }
            }

            is CardNameSheet -> {
                child.setOnConfirm { card, newAlias -> onAliasConfirmed(card, newAlias) }
            }

            else -> Unit
        }
    }

    /**
     * Handles a card deletion request from the options sheet by showing a confirmation
     * [MessageDialog] that carries [selectedCard].
     */
    private fun onDeleteCardRequested(selectedCard: ObmemexCard) {
        // The tag and the bundle key must match the strings that onActionSelected checks, or the
        // confirmation does nothing.
        showConfirmDialog(
            message = getString(StringResources.ap_obmemex_delete_card_body_text),
            title = getString(StringResources.action_remove),
            dialogType = 9,
            tag = "tagOnDeleteMessage",
            data = Bundle().apply {
                putParcelable("keyDialogDataDelete", selectedCard)
            }
        )
    }

    private fun onEditCardRequested(selectedCard: ObmemexCard) {
        showEditAliasDialog(selectedCard)
    }

    /**
     * Handles persistence of a newly-edited alias by invoking [cardListViewModel.updateCardAlias].
     */
    private fun onAliasConfirmed(obmemexCard: ObmemexCard, newAlias: String) {
        // The callback receives whether anything changed, and only a change triggers a reload.
        cardListViewModel.updateCardAlias(obmemexCard.id, newAlias, ::onAliasUpdated)
    }

    /**
     * Called with the result of `cardListViewModel.updateCardAlias`. Reloads the list when changes were saved.
     */
    private fun onAliasUpdated(hasChanged: Boolean) {
        if (hasChanged) {
            // Called without the argument that bindViews passes.
            cardListViewModel.loadCards()
        }
    }

    private fun openHelp() {
        // The target class comes from the navigation resolver, keyed on ObmemexHelpCode.
        val intent = Intent(context, navigation.resolveClass(ObmemexHelpCode))
        // The help parameters are sent as one JSON string under the "add" extra.
        val additionalUrlData: String =
            Json.serializableToJson(
                ObmemexHelpHybridParam(
                    page = "obmemex",
                    from = "btn",
                    obmemexType = "both".takeIf {
                        // The help page gets "both" when isObmemexValid passes, otherwise
                        // "onlyQr", the same check that picks the intro text and GIF.
                        cardSyncViewModel.isObmemexValid(requireContext())
                    } ?: "onlyQr"
                )
            )
        intent.putExtras(
            bundleOf(
                "help_id" to 0,
                "page_title" to "",
                "activity" to "ap_payment_static_pages",
                "add" to additionalUrlData,
                "hostType" to 1,
                "zoom" to false
            )
        )
        // Called on the activity through a safe call, so nothing starts while the fragment is
        // detached.
        activity?.startActivityWithOptions(intent)
    }

    companion object {
        private const val ObmemexHelpCode: Int = -1018

        /** Factory method used to obtain a new [ObmemexCardListFragment] instance. */
        fun newInstance() = ObmemexCardListFragment()
    }

    /* ------------------------------------------------------------------- */
    /*  ---------------------------  Methods  --------------------------- */
    /* ------------------------------------------------------------------- */

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering in onAttach comes before child fragments are restored, so dialogs and sheets
        // recreated after a configuration change are wired up again.
        childFragmentManager.addFragmentOnAttachListener(childAttachListener)
    }

    override fun onDestroyView() {
        // The binding is cleared before super, so handlers running after this point find no views.
        binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Removes the listener added in onAttach so the child manager stops calling into this
        // fragment.
        childFragmentManager.removeFragmentOnAttachListener(childAttachListener)
    }

    /* ------------------------------------------------------------------- */
    /*  -----------------------  MessageDialog  ------------------------  */
    /* ------------------------------------------------------------------- */

    override fun onActionSelected(dialog: MessageDialog, actionId: Int): Boolean {
        // dialogAction1Btn is the confirm button in both showSimpleDialog and showConfirmDialog.
        if (actionId == ViewIds.dialogAction1Btn) {
            when (dialog.tag) {
                "TAG_RE_LOGIN_AND_RE_ENCRYPT_MESSAGE" -> {
                    onVerificationSucceeded()
                }

                "tagOnDeleteMessage" -> {
                    // The saved data is the bundle passed as argsData; anything that is not a
                    // Bundle is ignored.
                    val savedData = dialog.getSavedData()
                    (savedData as? Bundle)?.let { data ->
                        val card = BundleCompat.getParcelable(
                            data, "keyDialogDataDelete",
                            ObmemexCard::class.java
                        )
                        // The count is read before removeCard, and a missing adapter counts as 1.
                        // Deleting with 3 cards logs 2; with no adapter it logs 0.
                        val currentCardCount = (cardListAdapter?.itemCount) ?: 1
                        card?.let {
                            cardListViewModel.removeCard(card)
                            // The bank name is resolved in English for analytics, and bankId is
                            // converted to Int.
                            AnalyticsEvents.logCardDeleted(
                                method = getStringForLocale(card.bankNameResId, Locale.ENGLISH),
                                cardIndex = card.bankId.toInt(),
                                currentCardCount = currentCardCount - 1
                            )
                        }
                    }
                }
            }
        } else if (actionId == ViewIds.dialogAction2Btn &&
            dialog.tag == "tagOnDeleteMessage"
        ) {
            // Cancel dismisses only the delete dialog; other dialogs' second button does nothing
            // here.
            dialog.dismiss()
        }
        // Returns true for every action, handled or not.
        return true
    }

    /* ------------------------------------------------------------------- */
    /*  ----------------------  ActivationFlow  ------------------------  */
    /* ------------------------------------------------------------------- */

    fun showIntro(intro: Boolean) {
        if (intro) {
            binding?.clIntro.show()
            binding?.tvIntro.show()
            binding?.ivIntroClose.show()
            binding?.ivIntro.show()
            // The same isObmemexValid check picks both the text and the GIF here, and the help
            // type in openHelp.
            if (cardSyncViewModel.isObmemexValid(requireContext())) {
                binding?.tvIntro?.text = getString(StringResources.ap_obmemex_card_list_intro_body)
                binding?.ivIntro?.let {
                    // The memory cache is disabled for the GIF, so each showing loads it again.
                    it.context.imageLoader.enqueue(
                        ImageRequest.Builder(it.context)
                            .data(DrawableIds.intro_nfc_qr_gif)
                            .target(it)
                            .memoryCachePolicy(CachePolicy.DISABLED)
                            .build()
                    )
                }
            } else {
                binding?.tvIntro?.text = getString(StringResources.ap_obmemex_card_list_intro_body_QR)
                binding?.ivIntro?.let {
                    it.context.imageLoader.enqueue(
                        ImageRequest.Builder(it.context)
                            .data(DrawableIds.intro_only_qr_gif)
                            .target(it)
                            .memoryCachePolicy(CachePolicy.DISABLED)
                            .build()
                    )
                }
            }
            binding?.btnIntroClose.show()
            // The host shows loading while the intro is visible, and enableService is called every
            // time the intro is shown.
            getSyncHost()?.setLoading(true)
            cardListViewModel.enableService()
        } else {
            // Each view fades on its own and becomes GONE after 300ms; the host's loading is
            // cleared at once.
            binding?.clIntro?.let {
                fadeOutView(it)
            }
            binding?.tvIntro?.let {
                fadeOutView(it)
            }
            binding?.ivIntroClose?.let {
                fadeOutView(it)
            }
            binding?.ivIntro?.let {
                fadeOutView(it)
            }
            binding?.btnIntroClose?.let { fadeOutView(it) }
            getSyncHost()?.setLoading(false)
        }
    }

    override fun onPause() {
        // Hiding the intro on pause also resets the host's loading state.
        if (binding?.clIntro.isVisible) {
            showIntro(false)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Repeats the collapse steps of collapseStackIfExpanded, then refreshes the activation
        // panel from isServiceEnabled.
        if (cardListViewModel.listMode.value == ObmemexCardListMode.EXPANDED) {
            binding?.clEmptyView.gone()
            binding?.clPage1.show()
            cardListViewModel.setListMode(ObmemexCardListMode.COLLAPSED)
        }
        updateActionsState()
    }
}
