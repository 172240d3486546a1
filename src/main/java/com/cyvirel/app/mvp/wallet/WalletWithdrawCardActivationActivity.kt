/*
 * Activates a card for cash-out. Its injected WalletWithdrawCardPresenter reads the launching
 * intent in onNewIntent and supplies the banner, button and top texts. Cards are picked in an
 * AlviBexDialog that is shown without a listener; a FragmentOnAttachListener, added before
 * super.onCreate, gives every attached dialog an AlviBexCallback. The callback routes picked or
 * typed cards into showSelectedCard, which records selectedCard and passes its bankId to the
 * presenter. Back navigation depends on presenter.isEnabled and on the intent's flags.
 */
package com.cyvirel.app.mvp.wallet

import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResourceIds
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentOnAttachListener
import app.barcode.ImageLoader
import app.ralrivan.AlviBexItem
import app.cardtransfer.SourceCardAnalyticInfo
import app.dialog2.MessageDialog
import app.logging.AppLogger
import app.text.PersianTextUtils.insertEvery4
import ui.click.DebouncedClickListener
import app.ui.extensions.hideKeyboard
import app.ui.extensions.hideSoftKeyboard
import app.ui.extensions.setSafeClickListener
import app.util2.digitsOnly
import com.cyvirel.app.mvp.card.AlviBexDialog
import com.cyvirel.app.mvp.micropayment.MyQrAndMicroPaymentReceivesActivity
import ir.welvotra.android.appayment.core.entity.UserCard
import ir.welvotra.android.core.message.domain.model.SourceType
import ir.welvotra.android.core.ui.legacy.widgets.APCardAutoCompleteTextView
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton
import javax.inject.Inject

class WalletWithdrawCardActivationActivity : WalletWithdrawCardActivationBase(),
    WalletCardView, View.OnClickListener {

    @Inject
    lateinit var walletWithdrawCardActivationPresenter: WalletWithdrawCardPresenter

    /**
     * AlviBexDialog is created in openAlviBex without a listener. Every attaching instance
     * gets its callback here instead.
     */
    private val walletFragmentAttachListener = FragmentOnAttachListener { _, fragment ->
        if (fragment is AlviBexDialog) {
            fragment.setListener(AlviBexCallback(this))
        }
    }

    companion object

    private var selectedCard: UserCard? = null

    override fun getUserCard(): UserCard? = selectedCard

    private var bannerView: AppCompatImageView? = null
    private var activateButton: APStickyBottomButton? = null
    private var topTextView: AppCompatTextView? = null
    private var cardInputView: APCardAutoCompleteTextView? = null
    private var bankLogoView: ImageView? = null

    private var sourceType: SourceType = SourceType.USER

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate, which attaches the AlviBexDialog restored after a
        // recreation, so that one gets a callback too.
        supportFragmentManager.addFragmentOnAttachListener(walletFragmentAttachListener)
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.activity_wallet_withdraw_card_activation)
        setUpSupportToolbar()

        title = getString(StringResourceIds.ap_wallet_withdraw_card_activation_page_title)

        // The presenter gets the launch intent before bindViews asks it for the banner and texts.
        walletWithdrawCardActivationPresenter.onNewIntent(intent)
        bindViews()

        try {
            if (intent.extras != null && intent.hasExtra("source_type")) {
                // A missing value, or one of another type, makes the cast throw; the exception is
                // logged and sourceType stays USER.
                sourceType = intent.getSerializableExtra("source_type") as SourceType
            }
        } catch (exp: Exception) {
            AppLogger.logException(exp)
        }

        WalletAnalytics.logCardWalletStart()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Removing the listener stops the fragment manager from holding a lambda that refers to
        // this activity after destroy.
        supportFragmentManager.removeFragmentOnAttachListener(walletFragmentAttachListener)
    }

    override fun handleBackPressed() {
        // When the presenter is not enabled, back never uses the default path and picks a target
        // instead. The receives tab wins if the flag is set. Next comes a task-root restart for a
        // source type other than USER. Otherwise it returns to WalletActivity and finishes.
        if (walletWithdrawCardActivationPresenter.isEnabled()) {
            super.handleBackPressed()
        } else {
            if (intent.hasExtra("comeFromMyReceivesPage")) {
                val resultIntent = Intent(this, MyQrAndMicroPaymentReceivesActivity::class.java)
                resultIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                resultIntent.putExtra("keySelectMyReceivesTab", true)
                startActivity(resultIntent)
            } else if (sourceType.sourceTypeIsNotUser()) {
                restartTaskRoot()
            } else {
                val resultIntent = Intent(this, WalletActivity::class.java)
                resultIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(resultIntent)
                finish()
            }
        }
    }


    private fun bindViews() {
        bannerView = findViewById(ResourceIds.ivBanner)
        activateButton = findViewById(ResourceIds.btnCashoutCardActivation)
        topTextView = findViewById(ResourceIds.tvTopText)
        cardInputView = findViewById(ResourceIds.edtCardInput)
        bankLogoView = findViewById(ResourceIds.imgBankLogo)


        val presenter = walletWithdrawCardActivationPresenter
        // getTitle is used as the banner image URL; a null value hides the banner.
        val url = presenter.getTitle()
        if (url != null) {
            ImageLoader.getInstance().loadUrl(this, url, bannerView)
        } else {
            bannerView?.visibility = View.GONE
        }
        // With null, the presenter gives the texts shown before any card is picked; showCardDetail
        // replaces them later.
        activateButton?.setText(presenter.formatAmount(null))
        topTextView?.text = presenter.formatFee(null)

        // Wraps this activity so that debounced clicks reach onClick, which dispatches by view id.
        activateButton?.setOnClickListener(DebouncedClickListener.wrap(this))

        cardInputView?.isClickable = true
        setSafeClickListener(cardInputView) {
            openAlviBex()
        }
    }

    override fun bindData(messageDialog: MessageDialog) {
        if (!isFinishing) {
            messageDialog.show(supportFragmentManager, "announce-dialog")
        }
    }

    override fun showMessage(msg: String?) {
        cardInputView?.requestFocus()
        cardInputView?.error = msg
        hideKeyboard(this)
    }

    override fun createPresenter(): WalletBasePresenter = walletWithdrawCardActivationPresenter

    override fun getCardNumber(): String? = cardInputView?.text.toString().digitsOnly()

    override fun showDone() {
        finish()
    }

    override fun showCardDetail(buttonText: String, topText: String) {
        activateButton?.setText(buttonText)
        topTextView?.text = topText
    }

    private fun openAlviBex() {
        // No listener is passed here; walletFragmentAttachListener attaches AlviBexCallback when
        // the dialog is added.
        val alviBexDialog = AlviBexDialog.newInstance(null, null, false, true)

        alviBexDialog.show(supportFragmentManager, alviBexDialog.tag)
    }

    fun showSelectedCard(entity: UserCard) {
        selectedCard = entity

        if (entity.cardNo.length >= 16) {
            cardInputView?.setText(insertEvery4(entity.cardNo, "-"))
        } else {
            cardInputView?.setText(entity.maskedCardNo)
        }
        cardInputView.hideSoftKeyboard()

        // The bankId goes to the presenter, which may pass new texts back through showCardDetail.
        walletWithdrawCardActivationPresenter.setAmount(entity.bankId)
    }

    override fun onClick(v: View?) {
        // Only the activation button triggers showSettings; any other view or a null view is
        // ignored.
        if (v != null && v.id == ResourceIds.btnCashoutCardActivation) {
            walletWithdrawCardActivationPresenter.showSettings()
        }
    }


    /**
     * A new instance is created for each dialog attach. It holds a strong reference to the
     * activity it forwards to.
     */
    class AlviBexCallback(
        private val activity: WalletWithdrawCardActivationActivity
    ) : AlviBexDialog.AlviBexListener {

        override fun onCardPicked(
            alviBexItem: AlviBexItem,
            analyticInfo: SourceCardAnalyticInfo
        ) {
            // userCard is the picked card.
            activity.showSelectedCard(alviBexItem.userCard)
        }

        /**
         * Selection without a pick is ignored; only onCardPicked and onCardNumberChanged update
         * the screen.
         */
        override fun onCardSelected(userCard: UserCard) {}

        override fun onCardNumberChanged(cardNum: String) {
            // A typed number becomes a UserCard built from its digits alone. showSelectedCard then
            // shows it with dashes if it has 16 or more characters, and as maskedCardNo otherwise.
            val card = UserCard.fromCardNo(cardNum.digitsOnly())
            activity.showSelectedCard(card)
        }

        /**
         * A dismiss request needs no action here.
         */
        override fun onDismissRequested() {}
    }

}
