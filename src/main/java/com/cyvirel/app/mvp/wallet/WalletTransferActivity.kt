/*
 * Runs a wallet transfer screen that sends an amount to a mobile number. onCreate binds the views,
 * reads the title, top text and wage list from the intent, wires the listeners, starts collecting
 * contact-picker results and then hands the intent to the presenter. The mobile field is filled
 * from the contact picker, from the frequent-numbers dialog or by typing, and a picked name is
 * kept in the field's tag. The amount comes from typing or from three preset views, and each
 * change rebuilds the transfer button label. The WalletPaymentView overrides expose these inputs
 * and show errors and dialogs, while an attach listener gives dialogs their callbacks.
 */
package com.cyvirel.app.mvp.wallet

import ir.welvotra.android.appayment.core.entity.UserCard
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.annotation.Keep as Keep2
import com.cyvirel.app.views.AutoResizeTextViewRounded
import app.contacts.ContactPicker
import app.dialog2.MessageDialog
import app.ui.extensions.setSafeClickListener
import selvania.FrequentlyPickerDialog
import ir.welvotra.android.core.currency.CurrencyFormatter
import ir.welvotra.android.core.currency.CurrencyLabelEditText
import com.cyvirel.app.mvp.wallet.model.WageModel
import ir.welvotra.android.core.ui.legacy.widgets.APAutoCompleteTextView
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton
import ir.welvotra.android.frequently.FrequentlyInput
import ir.welvotra.android.frequently.entity.FrequentlyMobile
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.base.isPersian
import app.distribution.PermissionHelper
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResourceIds
import di.module.SettingsStore
import ui.theme.ThemeController
import app.resources9.ViewIds

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep2
class WalletTransferActivity : WalletTransferBase(), WalletPaymentView, View.OnClickListener,
    MessageDialog.ActionListener {

    @Inject
    lateinit var settingsStore: SettingsStore

    @Inject
    lateinit var themeController: ThemeController

    @Inject
    lateinit var walletTransferPresenter: WalletTransferPresenter

    @Inject
    lateinit var contactPicker: ContactPicker

    /**
     * The view fields stay null until initViews runs after setContentView, so every use goes
     * through a safe call.
     */
    private var transferButton: APStickyBottomButton? = null

    private var amountThird: AutoResizeTextViewRounded? = null

    private var amountSecond: AutoResizeTextViewRounded? = null

    private var amountFirst: AutoResizeTextViewRounded? = null

    private var upperTextView: TextView? = null
    private var contactsIcon: ImageView? = null
    private var mobileNumberField: APAutoCompleteTextView? = null

    private var amountField: CurrencyLabelEditText? = null

    /**
     * This must be assigned by readIntentExtras before setupViews reads it, or the lateinit access
     * throws.
     */
    private lateinit var upperText: String

    /**
     * This stays null when there are no extras or the key is absent, and it is passed to buildText
     * unchanged.
     */
    private var wageValues: List<WageModel>? = null

    private val amountTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        // The label is rebuilt on every edit, but only wageValues is passed; the changed text
        // itself is not forwarded.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            transferButton?.setText(
                walletTransferPresenter.buildText(wageValues)
            )
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * Returning the injected instance makes the base class's presenter the same object that
     * showName casts.
     */
    override fun createPresenter(): BaseWalletWithdrawPresenter {
        return walletTransferPresenter
    }


    /**
     * findViewById returns null for an id missing from the inflated layout, which leaves that
     * field null.
     */
    private fun initViews() {
        transferButton = findViewById(ResourceIds.btn_transfer)
        amountThird = findViewById(ResourceIds.edt_amount_third)
        amountSecond = findViewById(ResourceIds.edt_amount_second)
        amountFirst = findViewById(ResourceIds.edt_amount_first)
        upperTextView = findViewById(ResourceIds.tvWalletTransferUpperText)
        contactsIcon = findViewById(ResourceIds.contacts_icon)
        mobileNumberField = findViewById(ResourceIds.mobile_number_field)
        amountField = findViewById(ResourceIds.edt_amount)
    }

    private fun readIntentExtras() {
        // upperText starts from the default text, since setupViews reads it even when the screen
        // is started without extras.
        upperText = getString(StringResourceIds.ap_wallet_transfer_top_page_text)
        intent.extras?.let {
            // The default covers a missing key or a null value, and the empty check below covers a
            // value that is present but empty.
            upperText = it.getString(
                "KEY_UPPER_TEXT",
                getString(StringResourceIds.ap_wallet_transfer_top_page_text)
            )

            if (upperText.isEmpty()) {
                upperText = getString(StringResourceIds.ap_wallet_transfer_top_page_text)
            }

            // BundleCompat reads the typed list the same way on every API level, and it yields
            // null when the key is absent.
            wageValues =
                BundleCompat.getParcelableArrayList(it, "KEY_WAGE_VALUE", WageModel::class.java)
        }
    }

    private fun setupViews() {
        contactPicker.registerForActivity(this)

        // All three presets share the activity's onClick, which picks them out by view id.
        amountThird?.setOnClickListener(this)
        amountSecond?.setOnClickListener(this)
        amountFirst?.setOnClickListener(this)

        val currencyFormatter = CurrencyFormatter.getInstance()

        // Each hint is both the label and the value: onClick parses the formatted hint back into
        // the number it puts in the amount field.
        amountFirst?.hint =
            currencyFormatter.formatDigits(getString(StringResourceIds.ap_general_digit_one_million))
        amountSecond?.hint = currencyFormatter.formatDigits(
            getString(StringResourceIds.ap_general_digit_two_million)
        )
        amountThird?.hint = currencyFormatter.formatDigits(
            getString(StringResourceIds.ap_general_digit_five_million)
        )

        upperTextView?.text = upperText

        transferButton?.setText(walletTransferPresenter.buildText(wageValues))

        // On a transfer click the amount is passed to setId, and 0 is used when the field or its
        // value is null.
        setSafeClickListener(transferButton) {
            walletTransferPresenter.setId(amountField?.getNumericValue() ?: 0)
        }

        setSafeClickListener(contactsIcon) {
            // Without the permission the request goes out here, and permissionLauncher gets the
            // result.
            if (hasContactsPermission()) {
                contactPicker.launchPicker()
            } else {
                permissionLauncher.launch(PermissionHelper.getPermissionName(2))
            }
        }

        // For non-Persian languages the label shrinks by 2 from its current size, once per
        // onCreate.
        if (!languageManager.isPersian()) {
            amountField?.let { it.setLabelTextSize(it.getLabelTextSize() - 2) }
        }
        // The watcher added here is removed in onDestroy.
        amountField?.addTextWatcher(amountTextWatcher)
        amountField?.setLabel(getString(StringResourceIds.ap_payment_amount_with_unit_without_space))
        setSafeClickListener(mobileNumberField) {
            val dialog = FrequentlyPickerDialog.createMobile(false)
            dialog.show(supportFragmentManager, dialog.tag)
        }
    }

    private fun observeCardDetails() {
        // repeatOnLifecycle runs the collection only while the screen is at least STARTED, and
        // restarts it after each stop.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                contactPicker.state.collect { event ->
                    val (name, number) = (event.consume() as Pair<String, String>?) ?: return@collect

                    mobileNumberField?.setText(number)
                    // The name goes into the tag so that getCode can return it later.
                    mobileNumberField?.tag = name
                    WalletAnalytics.logCardSelected()
                }
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_wallet_transfer)

        // Dialogs attached from now on get their listeners here, and the listener is removed in
        // onDestroy.
        supportFragmentManager.addFragmentOnAttachListener(walletFragmentAttachListener)
        initViews()
        setUpSupportToolbar()
        title = getString(StringResourceIds.ap_wallet_transfer_business_title)
        // The business title stays unless the extra holds a non-empty string.
        if (intent.hasExtra("key_page_title")) {
            if (intent.getStringExtra("key_page_title").isNullOrEmpty().not()) {
                title = intent.getStringExtra("key_page_title")
            }
        }

        // The order matters: setupViews reads upperText and wageValues, and the presenter gets the
        // intent only after the views are wired.
        readIntentExtras()
        setupViews()
        observeCardDetails()
        walletTransferPresenter.onNewIntent(intent)
        WalletAnalytics.logWalletTransferStart()
    }

    override fun onDestroy() {
        super.onDestroy()
        supportFragmentManager.removeFragmentOnAttachListener(walletFragmentAttachListener)
        amountField?.removeTextWatcher(amountTextWatcher)
    }

    /**
     * This is a property initializer, so it is built when the activity is constructed, before
     * onCreate uses it.
     */
    private val walletFragmentAttachListener =
        FragmentOnAttachListener { _: FragmentManager, fragment: Fragment ->
            if (fragment is MessageDialog) {
                // MessageDialog buttons are routed to onActionSelected.
                fragment.setActionListener(this)
            } else if (fragment is FrequentlyPickerDialog) {
                fragment.setListener(object : FrequentlyPickerDialog.SelectionListener {
                    override fun onSelected(text: String) {
                        // Typed or chosen text replaces the number but leaves the tag as it was.
                        mobileNumberField?.setText(text)
                    }

                    override fun onItemSelected(item: FrequentlyInput, position: Int, done: Boolean) {
                        // The cast throws ClassCastException if the dialog delivers anything other
                        // than a FrequentlyMobile.
                        val freqMobile = item as FrequentlyMobile
                        mobileNumberField?.setText(freqMobile.mobileNo.toString())
                        mobileNumberField?.tag =
                            freqMobile.getName(languageManager.isPersian())
                    }

                    override fun onItemAction(item: FrequentlyInput) {}
                    override fun onDismissed() {}
                })
            }
        }

    // Permission type 2 is the contacts permission.
    private val permissionLauncher = PermissionHelper.registerPermissionLauncher(this) { granted ->
        if (granted) {
            // On a plain denial nothing happens; the settings dialog is shown only for a permanent
            // denial.
            contactPicker.launchPicker()
        } else if (PermissionHelper.isPermanentlyDenied(this, 2)) {
            // onActionSelected checks this dialog tag to know when to open app settings.
            MessageDialog.build(
                type = 9,
                title = getString(StringResourceIds.ap_general_attention),
                message = getString(
                    StringResourceIds.ap_general_permission_deny_body
                ),
                action1 = getString(StringResourceIds.ap_general_setting),
                action2 = getString(StringResourceIds.ap_general_cancel)
            ).show(supportFragmentManager, "TAG_WARNING_DIALOG_GET_CONTACT_PERMISSION")
        }
    }

    fun hasContactsPermission(): Boolean =
        PermissionHelper.hasPermission(this, 2)

    /**
     * The error is set on the mobile field and focus moves to it so the message shows.
     */
    override fun showNumber(message: String?) {
        mobileNumberField?.requestFocus()
        mobileNumberField?.error = message
    }

    /**
     * The base presenter opens the deeplink with this activity as context.
     */
    override fun showName(deeplink: String) {
        (presenter as BaseWalletWithdrawPresenter).openPage(deeplink, this)
    }

    override fun showMessage(dialog: MessageDialog?) {
        // The isFinishing check keeps a dialog from being shown on an activity that is finishing.
        if (!isFinishing) {
            dialog?.show(supportFragmentManager, "announce-dialog")
        }
    }

    /**
     * This returns null until a name has been stored in the tag.
     */
    override fun getCode(): String? {
        return mobileNumberField?.tag?.toString()
    }

    /**
     * If the field is null, Kotlin's toString on null yields the text "null".
     */
    override fun getNumber(): String {
        return mobileNumberField?.text.toString()
    }

    /**
     * This returns null when the field is missing or holds no value.
     */
    override fun getAmount(): Long? {
        return amountField?.getNumericValue()
    }

    override fun showError(message: String?) {
        amountField?.setErrorWithFocus(message)
    }

    /**
     * Both callbacks are left as no-ops on this screen.
     */
    override fun goBack() {}
    override fun clearInput() {}

    /**
     * This only delegates to the superclass.
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
    }


    /**
     * No loading indicator is shown on this screen.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    // The payment flow's dialogs show like the screen's own messages.
    override fun bindData(md: MessageDialog?) {
        showMessage(md)
    }

    // A transfer to a mobile number lists no cards.
    override fun showCards(firstList: MutableList<Any?>?, secondList: MutableList<Any?>?, setAdapter: Boolean) {}
    override fun showCardDetails(userCard: UserCard?) {}

    /**
     * Every action returns true; only action 1 on the contacts-permission dialog does more, by
     * opening app settings.
     */
    override fun onActionSelected(dialog: MessageDialog, actionId: Int): Boolean {
        if (actionId == ViewIds.dialogAction1Btn && dialog.tag == "TAG_WARNING_DIALOG_GET_CONTACT_PERMISSION") {
            PermissionHelper.openAppSettings(this)
        }
        return true
    }

    override fun onClick(v: View?) {
        // The id check limits the cast to the three preset views, and any other view is ignored.
        if (v != null && (v.id == ResourceIds.edt_amount_third || v.id == ResourceIds.edt_amount_second || v.id == ResourceIds.edt_amount_first)) {
            v as AutoResizeTextViewRounded
            val number = CurrencyFormatter.getInstance().parse(v.hint.toString())
            // The amount field takes focus before its value is replaced by the parsed preset.
            amountField?.requestEditFocus()
            amountField?.setNumericValue(number)
        }
    }


    /**
     * The companion object is empty.
     */
    companion object
}
