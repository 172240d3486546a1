/*
 * Runs the QR payment screen: a header for the chosen card and a two-page pager with two tabs, a
 * sliding indicator and interpolated tab colors. bindViews picks the card, using the
 * activity-scoped ObmemexWipeViewModel's card first, binds the header and builds the pager.
 * onLayoutComplete then starts collecting the view model's loading, error and message flows and
 * observes the card list. A loaded list opens a CardSelectionBottomSheet, which pauses the first
 * page's scanner until a card is chosen or the sheet is cancelled. Dialogs and sheets shown on
 * childFragmentManager get their callbacks from a FragmentOnAttachListener, and dialog button
 * presses are routed by tag in onActionSelected.
 */
package ir.welvotra.android.obmemex.presentation.main.qr

import app.emv.AnalyticsEvents
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.CardTabsBinding
import app.dialog2.MessageDialog
import app.lifecycle3.EventObserver
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.setVisibleOrGone
import ir.welvotra.android.obmemex.domain.model.ObmemexCard
import ir.welvotra.android.obmemex.presentation.ObmemexActivity
import ir.welvotra.android.obmemex.presentation.model.ObmemexSyncDataModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.obmemex.ui.ObmemexCardViewModel
import app.obmemex.ui.ObmemexQrScannerFragment
import app.obmemex.ui.ObmemexCardView
import app.obmemex.ui.SyncPagerAdapter
import app.resources.AttributeIds
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.ViewIds
import app.obmemex.ObmemexWipeViewModel

/**
 * Acts as the MessageDialog.ActionListener for every dialog shown on its childFragmentManager, and
 * serves the selected card to callers through ObmemexCardView.getCard.
 */
@AndroidEntryPoint
class ObmemexQrPayFragment :
    HiltQrPayFragment(LayoutIds.fragment_obmemex_qr_pay, true, false), MessageDialog.ActionListener, ObmemexCardView {
    /**
     * Fragment-scoped; it keeps selectedCard and selectedTabIndex across a recreated view, so
     * bindViews can restore both.
     */
    private val qrViewModel by viewModels<ObmemexCardViewModel>()
    /**
     * Activity-scoped, so its card and token decryption are shared with other fragments of the
     * same activity.
     */
    private val verificationViewModel by activityViewModels<ObmemexWipeViewModel>()
    /**
     * Set in bindViews; all view access goes through safe calls, so calls made before binding do
     * nothing.
     */
    private var binding: CardTabsBinding? = null
    /**
     * Stays null if bindViews returns early, which turns setFirstTabEnabled into a no-op.
     */
    var pager: ViewPager2? = null

    override fun getCard(): ObmemexCard? = qrViewModel.selectedCard

    /**
     * Held in a field so the same instance added in onAttach can be removed in onDetach.
     */
    private val onAttachListener = FragmentOnAttachListener { fragmentManager, fragment ->
        onChildFragmentAttached(fragmentManager, fragment)
    }

    /**
     * Dialog tags that onActionSelected matches to decide what each button does.
     */
    companion object {
        private const val TAG_PAGE_INIT_ERROR = "TAG_PAGE_INIT_ERROR"
        private const val TAG_VERIFICATION_FAILED = "TAG_VERIFICATION_FAILED"
        private const val TAG_RE_LOGIN_AND_RE_ENCRYPT_MESSAGE = "TAG_RE_LOGIN_AND_RE_ENCRYPT_MESSAGE"
    }

    override fun bindViews(view: View) {
        binding = CardTabsBinding.bind_(view)
        setupApToolbar(
            view,
            ViewIds.toolbar,
            StringResources.ap_obmemex_qr_page_title,
            activity as? ObmemexActivity,
            { activity?.onBackPressedDispatcher?.onBackPressed() },
        )
        // A card held by the activity-scoped ObmemexWipeViewModel takes priority over whatever
        // this fragment's view model had selected.
        val verifiedCard = verificationViewModel.card
        // A card from ObmemexWipeViewModel replaces any card this fragment's view model already
        // had selected.
        if (verifiedCard != null) {
            qrViewModel.selectedCard = verifiedCard
        }
        // With no card the page cannot work: the error dialog's confirm button leads to
        // shouldFinishOnBack, and the pager is never set up.
        if (qrViewModel.selectedCard == null) {
            showMessageDialog(
                message = getString(StringResources.ap_general_error_processing_data),
                title = getString(StringResources.ap_general_error),
                tag = TAG_PAGE_INIT_ERROR,
            )
            return
        }
        qrViewModel.selectedCard?.let { bindSelectedCard(it) }
        val arguments = arguments
        val syncModel =
            arguments?.let { BundleCompat.getParcelable(it, "TAG_OBMEMEX_SYNC_MODEL", ObmemexSyncDataModel::class.java) }
        val scanId = arguments?.getString("scanId")
        // Tapping the card header reloads the cards; the result arrives through cardsLiveData and
        // opens the selection sheet in onCardsLoaded.
        binding?.clCardBg.setSafeClickListener { qrViewModel.loadCards() }
        // Reopens the tab last recorded by onPageSelected.
        pager = setupPager(syncModel, scanId, qrViewModel.selectedTabIndex)
    }

    override fun onLayoutComplete() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels handling of a previous value when a new one arrives; a
                // null from consume() leaves the loading view unchanged.
                qrViewModel.loadingStateFlow.collectLatest { isLoading ->
                    isLoading.consume()?.let { loading ->
                        binding?.loadingView.setVisibleOrGone(loading)
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                qrViewModel.errorFlow.collectLatest { message ->
                    showMessageDialog(message)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The "tagLockNotDefined" tag links this dialog to onActionSelected: confirm calls
                // closeNotice and dismisses, cancel finishes the activity.
                qrViewModel.messageFlow.collectLatest { message ->
                    showAlertDialog(
                        message = message,
                        confirmBtnText = getString(StringResources.ap_general_confirm),
                        cancelBtnText = getString(StringResources.ap_general_close),
                        tag = "tagLockNotDefined",
                    )
                }
            }
        }
        qrViewModel.cardsLiveData.observe(viewLifecycleOwner, EventObserver(::onCardsLoaded))
    }

    /**
     * Also reached from the page-init error dialog; always pops the navigation back stack and
     * reports the back press as handled.
     */
    override fun shouldFinishOnBack(): Boolean {
        AnalyticsEvents.logQrClosed()
        findNavController().popBackStack()
        return true
    }

    override fun setLoading(show: Boolean) {
        binding?.loadingView.setVisibleOrGone(show)
    }

    /**
     * Only the lock dialog has a second-button action. TAG_VERIFICATION_FAILED has no branch, and
     * every press returns true.
     */
    override fun onActionSelected(dialog: MessageDialog, actionId: Int): Boolean {
        if (actionId == ViewIds.dialogAction1Btn) {
            when (dialog.tag) {
                TAG_RE_LOGIN_AND_RE_ENCRYPT_MESSAGE -> {
                    registerAuthCallbacks()
                }

                "tagLockNotDefined" -> {
                    qrViewModel.closeNotice(requireContext())
                    dialog.dismiss()
                }

                TAG_PAGE_INIT_ERROR -> {
                    shouldFinishOnBack()
                }
            }
        } else if (actionId == ViewIds.dialogAction2Btn) {
            when (dialog.tag) {
                "tagLockNotDefined" -> {
                    activity?.finish()
                }
            }
        }

        return true
    }

    /**
     * Example: with the pager on page 1, both enabling and disabling are ignored, so the scanner
     * is never restarted by the card sheet's callbacks.
     */
    fun setFirstTabEnabled(enabled: Boolean) {
        val currentItem = pager?.currentItem
        if (currentItem == 0) {
            // This only acts when the first page is the current item. On any other page the call
            // does nothing. The pager's own scanner page is used, not a new one from the adapter.
            val tabFragment = childFragmentManager.fragments
                .filterIsInstance<ObmemexQrScannerFragment>().firstOrNull()
            if (enabled) {
                tabFragment?.startScanning()
            } else {
                tabFragment?.stopScanning()
            }
        }
    }

    /**
     * Writes the card back to the view model first, so getCard and later loads see the same
     * selection.
     */
    fun bindSelectedCard(selectedCard: ObmemexCard) {
        qrViewModel.selectedCard = selectedCard
        binding?.tvCardNumber?.text = selectedCard.maskedPan
        binding?.tvCardTitle?.text = getString(selectedCard.bankNameResId)
        binding?.ivBank?.setImageResource(selectedCard.bankIconResId)
    }

    fun setupPager(
        model: ObmemexSyncDataModel?,
        scanId: String?,
        defaultTabIndex: Int,
    ): ViewPager2? {
        val scanTab = binding?.tvTabScanQr
        val generateTab = binding?.tvTabGenerateQr
        val pager = binding?.vPager
        val indicator = binding?.tabIndicator
        // The adapter uses childFragmentManager, so its pages pass through onChildFragmentAttached
        // like dialogs do.
        pager?.adapter = SyncPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, model, scanId)
        pager?.isUserInputEnabled = true
        // Tab left coordinates are only valid after layout, so initTabs waits for a posted run;
        // generateTab is asserted non-null there.
        scanTab?.post {
            initTabs(scanTab = scanTab, generateTab = generateTab!!, pager = pager, defaultTabIndex, indicator)
        }
        return pager
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered before any child can attach, so dialogs restored by the child manager also
        // get their listeners.
        childFragmentManager.addFragmentOnAttachListener(onAttachListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AnalyticsEvents.logQrScreenShown()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(onAttachListener)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; a message from it reaches messageFlow and shows the lock dialog.
        qrViewModel.checkDeviceLock(requireContext())
    }

    /**
     * Defaults to an error title, dialog type 2 and a confirm button; a null tag matches no branch
     * in onActionSelected.
     */
    fun showMessageDialog(
        message: String,
        title: String = getString(StringResources.ap_general_error),
        dialogType: Int = 2,
        tag: String? = null,
        buttonText: String = getString(StringResources.ap_general_confirm),
    ) {
        val dlg = MessageDialog.build(
            type = dialogType,
            title = title,
            message = message,
            action1 = buttonText,
        ).apply { isCancelable = true }
        dlg.show(childFragmentManager, tag)
    }

    /**
     * Two-button variant: action1 and action2 map to dialogAction1Btn and dialogAction2Btn in
     * onActionSelected.
     */
    private fun showAlertDialog(
        message: String,
        title: String = getString(StringResources.ap_general_attention),
        dialogType: Int = 3,
        confirmBtnText: String = getString(StringResources.ap_general_confirm),
        cancelBtnText: String = getString(StringResources.ap_general_cancel),
        tag: String? = null,
    ) {
        val dlg = MessageDialog.build(
            type = dialogType,
            title = title,
            message = message,
            action1 = confirmBtnText,
            action2 = cancelBtnText
        )
        dlg.show(childFragmentManager, tag)
    }

    /**
     * resolveAttribute follows references, so data holds the final color value of the theme
     * attribute.
     */
    @ColorInt
    fun getThemeColor(@AttrRes attr: Int): Int = TypedValue().also { tv ->
        requireContext().theme.resolveAttribute(attr, tv, true)
    }.data

    /**
     * Wires this fragment into each dialog and card sheet as it attaches; other children get
     * nothing.
     */
    private fun onChildFragmentAttached(fragmentManager: FragmentManager, fragment: Fragment) {
        when (fragment) {
            is MessageDialog -> fragment.setActionListener(this)
            is CardSelectionBottomSheet -> {
                fragment.setOnCardSelected(::onCardSelected)
                fragment.setOnUserCanceled(::onCardDialogDismissed)
            }
        }
    }

    private fun onCardSelected(selectedCard: ObmemexCard) {
        bindSelectedCard(selectedCard)
        setFirstTabEnabled(true)
    }

    private fun onCardDialogDismissed() {
        setFirstTabEnabled(true)
    }

    private fun onCardsLoaded(data: List<ObmemexCard>) {
        val tag: String = CardSelectionBottomSheet::class.java.simpleName
        // A sheet already showing under the same tag stops a second one from opening on repeated
        // loads.
        if (childFragmentManager.findFragmentByTag(tag) != null) return
        CardSelectionBottomSheet.newInstance(ArrayList(data), getCard()?.id).apply {
            isCancelable = true
            show(this@ObmemexQrPayFragment.childFragmentManager, tag)
        }
        // The scanner pauses while the sheet is open; onCardSelected or onCardDialogDismissed
        // turns it back on.
        setFirstTabEnabled(false)
    }

    /**
     * Requires the host activity to be ObmemexActivity; its password flow reports back through
     * handleVerification and setLoadingVisible.
     */
    private fun registerAuthCallbacks() {
        (activity as ObmemexActivity).bindPasswordCallbacks(
            onResult = { success, data -> handleVerification(success, data) },
            onLoading = { setLoadingVisible(it) },
        )
    }

    /**
     * Success with data tries to decrypt the token and shows a success or failure dialog; a
     * failure with data shows that data as the message; null data shows nothing in both cases.
     */
    private fun handleVerification(success: Boolean, data: String?) {
        if (success) {
            if (data != null) {
                val result = verificationViewModel.decryptToken(data)
                if (result.isSuccess) {
                    showMessageDialog(
                        message = getString(StringResources.ap_obmemex_verification_success_message),
                        title = getString(StringResources.ap_obmemex_verification_title),
                        dialogType = 1
                    )
                } else {
                    showMessageDialog(
                        message = getString(StringResources.ap_obmemex_verification_failed_message),
                        tag = TAG_VERIFICATION_FAILED,
                        buttonText = getString(StringResources.ap_general_close)
                    )
                }
            }
        } else {
            if (data != null) {
                showMessageDialog(data)
            }
        }
    }

    private fun setLoadingVisible(show: Boolean) {
        binding?.loadingView.setVisibleOrGone(show)
    }

    private fun initTabs(
        scanTab: AppCompatTextView,
        generateTab: AppCompatTextView,
        pager: ViewPager2?,
        defaultTabIndex: Int,
        indicator: View?,
    ) {
        // Both left coordinates are read once, after layout, and reused for every scroll callback.
        val scanLeft = scanTab.left.toFloat()
        val genLeft = generateTab.left.toFloat()
        pager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                positionIndicator(scanLeft, genLeft, indicator, position, positionOffset)
                updateTabColors(scanTab, generateTab, position, positionOffset)
            }

            override fun onPageSelected(position: Int) {
                // Records the page so setupPager can restore it when the view is rebuilt.
                qrViewModel.selectedTabIndex = position
                AnalyticsEvents.logQrTabChanged(position)
            }
        })

        scanTab.setSafeClickListener { selectFirstTab(pager) }
        generateTab.setSafeClickListener { selectSecondTab(pager) }

        // Places the indicator and colors at the restored tab with no offset before any scroll
        // event arrives.
        positionIndicator(scanLeft, genLeft, indicator, defaultTabIndex, 0f)
        updateTabColors(scanTab, generateTab, defaultTabIndex, 0f)
    }

    private fun selectFirstTab(pager: ViewPager2?) {
        pager?.setCurrentItem(0)
    }

    private fun selectSecondTab(pager: ViewPager2?) {
        pager?.setCurrentItem(1)
    }

    // Slides the indicator between the two tab positions following the pager scroll.
    private fun positionIndicator(
        startLeft: Float,
        endLeft: Float,
        indicator: View?,
        position: Int,
        offset: Float,
    ) {
        // Example: scanLeft 0, genLeft 200, position 0 with offset 0.5 gives x = 100; position 1
        // with offset 0 gives 200.
        val translationX = startLeft + (endLeft - startLeft) * (position + offset)
        indicator?.x = translationX
    }

    private fun updateTabColors(scanTab: AppCompatTextView, generateTab: AppCompatTextView, position: Int, offset: Float) {
        // Both colors are resolved again on every scroll frame.
        val colorRed = getThemeColor(com.dorlerio.aspardproject.app.R.attr.pairRed)
        val colorT2 = getThemeColor(com.dorlerio.aspardproject.app.R.attr.pairT2)
        val scanColor: Int
        val generateColor: Int
        // At position 0 with offset 0.25 the scan tab is a quarter of the way from pairRed to
        // pairT2, and the generate tab a quarter of the way back. Positions other than 0 and 1
        // leave both colors unchanged.
        if (position == 0) {
            scanColor = evaluateArgb(colorRed, colorT2, offset)
            generateColor = evaluateArgb(colorT2, colorRed, offset)
            scanTab.setTextColor(scanColor)
            generateTab.setTextColor(generateColor)
        } else if (position == 1) {
            scanColor = evaluateArgb(colorT2, colorRed, offset)
            generateColor = evaluateArgb(colorRed, colorT2, offset)
            scanTab.setTextColor(scanColor)
            generateTab.setTextColor(generateColor)
        }
    }

    /**
     * ArgbEvaluator.evaluate returns Object, so the boxed color is cast to Int.
     */
    private fun evaluateArgb(startValue: Int, endValue: Int, fraction: Float): Int =
        ArgbEvaluator().evaluate(fraction, startValue, endValue) as Int

}
