/*
 * Withdraws wallet balance to a bank card. The injected WalletWithdrawPresenter supplies texts,
 * limits and the saved card, and it talks back through the WalletCardActionView methods this
 * activity implements. onCreate binds views, loads presenter data, applies the saved card, and
 * reads the title, return bundle and source type from the launching intent. Texts and listeners
 * are set only in renderContent, which runs when refreshView is called. Cards come back from
 * CardItemPickerActivity through alviBexLauncher, and a request to add a card opens
 * WalletWithdrawCardActivationActivity. selectedCard is shared by setCard, the card-number watcher
 * and getUserCard.
 */
package com.cyvirel.app.mvp.wallet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.BundleCompat
import androidx.annotation.Keep as Keep2
import app.resources3.AnimRes
import app.resources3.DrawableIds
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.strings.StringResources
import app.base.isPersian
import app.di.PaymentApplication
import app.dialog2.MessageDialog
import app.logging.AppLogger
import app.text.PersianTextUtils.insertEvery4
import ui.click.DebouncedClickListener
import app.ui.extensions.hideKeyboard
import app.ui.extensions.hideSoftKeyboard
import app.ui.extensions.overridePushRightTransition
import app.util2.digitsOnly
import com.cyvirel.app.mvp.card.CardItemPickerActivity
import ir.welvotra.android.appayment.card.CardNumberWatcher
import ir.welvotra.android.appayment.core.entity.UserCard
import ir.welvotra.android.appayment.core.model.Bank
import ir.welvotra.android.core.currency.CurrencyLabelEditText
import ir.welvotra.android.core.message.domain.model.SourceType
import ir.welvotra.android.core.ui.legacy.widgets.APCardAutoCompleteTextView
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton
import javax.inject.Inject

/**
 * Keep2 is the androidx Keep annotation under another name, so code shrinking keeps this class and
 * its name.
 */
@Keep2
class WalletWithdrawActivity : WalletWithdrawBase(), WalletCardActionView {

    @Inject
    lateinit var walletWithdrawPresenter: WalletWithdrawPresenter

    /**
     * Returns the lateinit field, so calling it before injection throws
     * UninitializedPropertyAccessException.
     */
    override fun createPresenter(): AbstractWalletPresenter = walletWithdrawPresenter

    /**
     * Registered as a property initializer, so registration happens at construction, before the
     * activity is started, as the result API requires.
     */
    private val alviBexLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val data: Intent? = result.data
        val resultCode: Int = result.resultCode

        // A cancelled picker, or one that returns no data, leaves the current card unchanged.
        if (data != null && resultCode == Activity.RESULT_OK) {
            // A picked card takes priority: the add-new-card flag is checked only when no card
            // extra is present.
            if (data.hasExtra("KEY_CARD_ITEM_SELECTED")) {
                val extras = data.extras
                if (extras != null) {
                    val card = BundleCompat.getParcelable(extras, "KEY_CARD_ITEM_SELECTED", UserCard::class.java)
                    if (card != null) {
                        setCard(card)
                    }
                }
            } else if (data.hasExtra("KEY_BTN_ADD_NEW_CARD_CLICKED")) {
                // Passing true sends keyHasNoCashoutCard as false to the activation screen.
                openCardActivation(true)
            }
        }
    }

    /**
     * Stays null until a card is applied. It is reset to null by the card watcher once the typed
     * number is incomplete.
     */
    private var selectedCard: UserCard? = null

    var submitButton: APStickyBottomButton? = null
    var upInfoView: AppCompatTextView? = null
    var downInfoView: AppCompatTextView? = null
    var balanceCanWithdrawAmountView: AppCompatTextView? = null
    var amountInput: CurrencyLabelEditText? = null
    var cardInput: APCardAutoCompleteTextView? = null
    var bankLogoView: ImageView? = null
    /**
     * Stores the nested bundle from the return_bundle extra; only its comeFromMyReceivesPage flag
     * is read here.
     */
    private var returnBundle: Bundle? = null
    /**
     * Stays USER unless the intent carries a readable source_type extra; it is forwarded to the
     * activation screen.
     */
    private var sourceType: SourceType = SourceType.USER


    override fun getUserCard(): UserCard? = selectedCard

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_wallet_withdraw)

        // Views are bound before the presenter is used, so any view method it triggers finds them
        // non-null.
        bindViews()
        walletWithdrawPresenter.loadInitInfo()
        // A null saved card leaves the card field empty and selectedCard null.
        applyDefaultCard(walletWithdrawPresenter.getSavedCard())
        setUpSupportToolbar()

        title = getString(StringResources.ap_wallet_withdraw_business_title)
        if (intent.hasExtra("key_page_title")) {
            // A present but empty key_page_title keeps the default business title.
            if (!intent.getStringExtra("key_page_title").isNullOrEmpty()) {
                title = intent.getStringExtra("key_page_title")
            }
        }
        if (intent.hasExtra("return_bundle")) {
            val extras = intent.extras
            if (extras != null) {
                val returnBundle2 = BundleCompat.getParcelable(extras, "return_bundle", Bundle::class.java)
                returnBundle = returnBundle2
                // The flag is copied from the nested bundle onto this activity's own intent, and
                // only when the intent lacks it. After that, isValid and openCardActivation see it
                // through intent.hasExtra.
                if (returnBundle2 != null && !intent.hasExtra("comeFromMyReceivesPage") && returnBundle2.getBoolean(
                        "comeFromMyReceivesPage",
                        false
                    )
                ) {
                    intent.putExtra("comeFromMyReceivesPage", true)
                }
            }
        }
        try {
            if (intent.extras != null && intent.hasExtra("source_type")) {
                // A missing value, or a value of another type, makes the cast throw; the catch
                // logs it and sourceType stays USER.
                val intentSource = intent.getSerializableExtra("source_type") as SourceType
                sourceType = intentSource

            }
        } catch (exp: Exception) {
            AppLogger.logException(exp)
        }

        WalletAnalytics.logWalletChargeStart()
    }

    private fun bindViews() {
        submitButton = findViewById(ResourceIds.btnWalletWithdraw)
        upInfoView = findViewById(ResourceIds.tvWithdrawUpInfo)
        downInfoView = findViewById(ResourceIds.tvWithdrawDownInfo)
        balanceCanWithdrawAmountView = findViewById(ResourceIds.tvBalanceCanWithdrawAmount)
        amountInput = findViewById(ResourceIds.edtWithdrawAmount)
        cardInput = findViewById(ResourceIds.edtWalletWithdrawCards)
        bankLogoView = findViewById(ResourceIds.imgWithdrawBankLogo)
    }

    /**
     * Adds a new CardNumberWatcher and the amount watcher on each call, so each refreshView adds
     * listeners again.
     */
    private fun renderContent() {

        submitButton?.setOnClickListener(
            DebouncedClickListener.wrap { walletWithdrawPresenter.submitWithdraw() }
        )
        upInfoView?.text = walletWithdrawPresenter.getDescription()

        // INFO TEXT
        if (walletWithdrawPresenter.getInfoText() != null) {
            val infoText = walletWithdrawPresenter.getInfoText()!!
            if (infoText.isNotEmpty()) {
                downInfoView?.visibility = View.VISIBLE
                downInfoView?.text = walletWithdrawPresenter.getInfoText()
            } else {
                downInfoView?.visibility = View.GONE
            }
        } else {
            downInfoView?.visibility = View.GONE
        }

        balanceCanWithdrawAmountView?.text = walletWithdrawPresenter.getBalanceText()
        submitButton?.setText(walletWithdrawPresenter.getPageTitle())

        val languageManager = PaymentApplication.getComponent().language
        if (!languageManager.isPersian()) {
            amountInput?.let {
                // If no label size is available, return@let skips the resize. Otherwise a size of
                // 14 becomes 12 for languages other than Persian.
                val textSizeSp = amountInput?.getLabelTextSize() ?: return@let
                amountInput?.setLabelTextSize(textSizeSp - 2)
            }
        }

        cardInput?.isClickable = true
        cardInput?.setOnClickListener(DebouncedClickListener.wrap {
            hideKeyboard(this)
            openAlviBex()
        })

        val fieldWatcher = CardNumberWatcher(
            cardInput, bankLogoView,
            object : CardNumberWatcher.CardNumberListener {
                override fun onBankIdChanged(amount: Long?) {}
                override fun onCardNumberChanged(cardNo: String?) {}

                override fun onCardNumberIncomplete() {
                    // Deleting a digit after picking a card drops the selection, so getUserCard
                    // returns null until a card is applied again.
                    selectedCard = null
                }
            }
        )

        cardInput?.addTextChangedListener(fieldWatcher)
        amountInput?.addTextWatcher(amountWatcher)
    }

    private val amountWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        // The button label is fetched again from getPageTitle on every amount keystroke.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            submitButton?.setText(walletWithdrawPresenter.getPageTitle())
        }
    }

    override fun startIntentForResult(intent: Intent) {
        // Uses request code 0.
        startActivityForResult(intent, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only amountWatcher is removed here; it is a property, so the same instance added in
        // renderContent is removed.
        amountInput?.removeTextWatcher(amountWatcher)
    }


    override fun getAmount(): Long? {
        // Null when the amount view is missing; otherwise the numeric value the currency field
        // reports.
        return amountInput?.getNumericValue()
    }

    override fun showError(msg: String?) {
        amountInput?.setErrorWithFocus(msg)
    }

    fun openCardActivation(hasCashoutCard: Boolean) {

        val intent = Intent(this, WalletWithdrawCardActivationActivity::class.java)
        intent.putExtra("source_type", sourceType)
        intent.putExtra("bannerUrl", walletWithdrawPresenter.getBannerUrl())
        intent.putExtra("keyTopText", walletWithdrawPresenter.getHelpText())
        intent.putExtra(
            "keyWage",
            walletWithdrawPresenter.getWithdrawLimit()
        )
        intent.putExtra(
            "keyHasNoCashoutCard", !hasCashoutCard
        )
        intent.putParcelableArrayListExtra(
            "keyWageBankList",
            walletWithdrawPresenter.getOptions()
        )
        if (this.intent.hasExtra("comeFromMyReceivesPage")) {
            intent.putExtra("comeFromMyReceivesPage", true)
        }
        startActivity(intent)
    }

    override fun isValid(): Boolean {
        // True whenever the extra exists, whatever its value; onCreate may have added it from the
        // return bundle.
        return intent.hasExtra("comeFromMyReceivesPage")
    }

    override fun bindData(messageDialog: MessageDialog) {
        // No dialog is shown once the activity is finishing.
        if (!isFinishing) {
            messageDialog.show(supportFragmentManager, "announce-dialog")
        }
    }

    override fun refreshView() {
        renderContent()
    }

    override fun getNumber(): String? {
        val text = cardInput?.text?.toString()
        // Returns null when the card view is missing; otherwise the view text passed through
        // digitsOnly.
        return text?.digitsOnly()
    }

    override fun showMessage(msg: String?) {
        cardInput?.requestFocus()
        cardInput?.error = msg
        hideKeyboard(this)
    }

    private fun openAlviBex() {
        val alviBexIntent = Intent(this, CardItemPickerActivity::class.java)
        // Asks the picker for CASH_OUT cards with the add-new-card button shown; that button comes
        // back as KEY_BTN_ADD_NEW_CARD_CLICKED.
        alviBexIntent.putExtra("KEY_CARD_TYPE", CardItemPickerActivity.CardType.CASH_OUT.code)
        alviBexIntent.putExtra("KEY_BTN_ADD_NEW_CARD_SHOWED", true)
        alviBexLauncher.launch(alviBexIntent)
        // The transition is applied right after launch, so it animates the picker opening.
        overridePushRightTransition(AnimRes.dialog_activity_anim_in, AnimRes.dialog_activity_anim_out)
    }

    private fun applyDefaultCard(card: UserCard?) {
        card?.let {
            setCard(it)
        }
    }

    private fun setCard(entity: UserCard) {
        selectedCard = entity
        // A 16-character cardNo such as 6037991234567890 goes through insertEvery4 with "-". A
        // shorter one, such as 12 characters, shows maskedCardNo instead.
        if (entity.cardNo.length >= 16) {
            cardInput?.setText(insertEvery4(entity.cardNo, "-"))
        } else {
            cardInput?.setText(entity.maskedCardNo)
        }
        // An AP card always shows the AP logo, ahead of any bank logo. Otherwise a
        // bankLogoResource of 0 or less hides the logo, and a card with no bankId also hides it.
        if (entity.bankId != null) {
            val bankIdNo = entity.bankId
            val bank = Bank.getById(bankIdNo.toLong())
            if (entity.isApCard) {
                bankLogoView?.setImageResource(DrawableIds.ic_ap_logo)
                bankLogoView?.visibility = View.VISIBLE
            } else if (bank.bankLogoResource > 0) {
                bankLogoView?.setImageResource(bank.bankLogoResource)
                bankLogoView?.visibility = View.VISIBLE
            } else {
                bankLogoView?.visibility = View.GONE
            }
        } else {
            bankLogoView?.visibility = View.GONE
        }
        cardInput.hideSoftKeyboard()
    }

    override fun showDone() {
        finish()
    }

    companion object
}
