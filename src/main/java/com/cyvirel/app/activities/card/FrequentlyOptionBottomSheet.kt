/*
 * Shows a sheet of actions for one saved item: a UserCard (type CARD, reported to analytics as a
 * source card), a FrequentlyDestCard (type DEST_CARD), or another frequently used entry such as a
 * mobile, phone, merchant, bill or person. newInstance packs the item, its type id and a
 * pin-switch flag into arguments, onCreate reads them back, and onViewCreated binds the views and
 * wires each row to a handler chosen by type id. bindEditMode swaps the action rows for a name
 * editor, whose save button writes back through cardRepository for CARD items and through
 * saveFrequentItem for the others. Removal goes through cardManager for CARD items and through
 * deleteInput for the others, and destination-card writes trigger a backup through a listener set
 * on destCardRepo. Each outcome is reported to the host through FrequentlyOptionListener and to
 * TransferAnalytics, and lastActionCode keeps the latest action so that onDestroy can log
 * "nothing" when it is still 0.
 */
package com.cyvirel.app.activities.card

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.BundleCompat
import androidx.lifecycle.Lifecycle
import app.api.ResultListener
import app.api.JsonConverters
import app.api.ServiceFactory
import app.api.buildApiRequest
import app.backup.NoOpListener
import app.backup.BackupRestoreManager
import com.cyvirel.app.activities.card.model.ShareDestCardRequestJsonExtraData
import com.cyvirel.app.activities.card.model.ShareDestCardRequestType
import com.cyvirel.app.activities.card.model.ShareDestCardResponseJsonExtraData
import com.cyvirel.app.mvp.transfer.DestinationCardOptionAction
import com.cyvirel.app.mvp.transfer.SourceCardOptionAction
import com.cyvirel.app.mvp.transfer.TransferAnalytics
import app.dialog2.MessageDialog
import app.ui.extensions.gone
import app.ui.extensions.hideSoftKeyboard
import app.ui.extensions.setClickAction
import app.ui.extensions.setVisibleOrGone
import app.ui.extensions.show
import app.ui.extensions.showSoftKeyboard
import app.cardmanagement.InjectableFragment
import ir.welvotra.android.api.AppApiService
import ir.welvotra.android.appayment.card.CardCallback
import ir.welvotra.android.appayment.card.CardManager
import ir.welvotra.android.appayment.card.CardDao as CardRepository
import ir.welvotra.android.appayment.core.entity.UserCard
import ir.welvotra.android.core.backuprestore.model.BackupEnumType
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton
import ir.welvotra.android.core.ui.widgets.NewAppEditText
import ir.welvotra.android.frequently.FrequentlyInput
import ir.welvotra.android.frequently.FrequentlyInputType
import ir.welvotra.android.frequently.entity.FrequentlyCommon
import ir.welvotra.android.frequently.entity.FrequentlyDestCard
import ir.welvotra.android.frequently.entity.FrequentlyMerchant
import ir.welvotra.android.frequently.entity.FrequentlyMobile
import ir.welvotra.android.frequently.entity.FrequentlyPerson
import ir.welvotra.android.frequently.entity.FrequentlyPhone
import javax.inject.Inject
import app.base.getFormattedString
import app.base.isPersian
import com.cyvirel.app.App
import app.logging.AppLogger
import reflection.ClassResolver
import api.request.ApiError
import api.request.ApiResponse
import api.request.RequestData
import api.request.RequestType
import events.ChangeListener as FrequentlyListener
import app.frequently.FrequentlyCommonDao as FrequentlyCommonRepo
import app.frequently.FrequentlyDestCardDao as FrequentlyDestCardRepo
import app.frequently.FrequentlyMerchantDao as FrequentlyMerchantRepo
import app.frequently.FrequentlyMobileDao as FrequentlyMobileRepo
import app.frequently.FrequentlyPersonDao as FrequentlyPersonRepo
import app.frequently.FrequentlyPhoneDao as FrequentlyPhoneRepo
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResourceIds
import app.resources3.ThemeStyles
import app.text.StringUtils
import app.barcode.ShareHelper
import app.barcode.ToastUtils

/**
 * Bottom sheet for managing frequently used items (cards, phones, mobiles, etc.).
 *
 * The same visual layout is reused for different item types.
 * Depending on [typeId] and arguments, fields and available actions
 * (edit, remove, share, mark as default, etc.) are dynamically shown or hidden.
 */
class FrequentlyOptionBottomSheet : InjectableFragment() {

    /**
     * View references assigned in onViewCreated; reading any of them earlier throws
     * UninitializedPropertyAccessException, and showLoading reads vLoading, so it needs the view
     * to exist.
     */
    private lateinit var tvShareCard: AppCompatTextView
    private lateinit var tvRemoveCard: AppCompatTextView
    private lateinit var tvCopyCardNumber: AppCompatTextView
    private lateinit var tvEditCard: AppCompatTextView
    private lateinit var tvTitle: AppCompatTextView
    private lateinit var tvValue: AppCompatTextView
    private lateinit var tvKeyName: AppCompatTextView
    private lateinit var llEditName: LinearLayout
    private lateinit var llShareCardField: LinearLayout
    private lateinit var llEditCardField: LinearLayout
    private lateinit var llRemoveCardField: LinearLayout
    private lateinit var llTransactionList: LinearLayout
    private lateinit var llCopyCardNumber: LinearLayout
    private lateinit var switchDefault: SwitchCompat
    private lateinit var switchMostUsedPin: SwitchCompat
    private lateinit var edtMaterialName: NewAppEditText
    private lateinit var vTitleSplitter: View
    private lateinit var vLoading: View
    private lateinit var btnSave: APStickyBottomButton
    private lateinit var btnClose: AppCompatImageButton

    /**
     * parcelableItem is the raw argument, and input is the same object cast in onViewCreated;
     * after a pin toggle input is replaced by a fresh copy from destCardRepo, so parcelableItem
     * can then hold an older state than input.
     */
    private var parcelableItem: Parcelable? = null
    private lateinit var input: FrequentlyInput
    /**
     * Read only in the DEST_CARD branch, where it decides whether the pin switch is shown at all.
     */
    private var mostUsedDestSwitchVisible: Boolean = false
    /**
     * Bundle.getInt returns 0 for a missing key, so this is null only when the fragment has no
     * arguments; the handlers compare it with FrequentlyInputType ids and use !! where it must be
     * set.
     */
    private var typeId: Int? = null

    /** Code of the last performed user action for analytics; 0 while nothing was done. */
    private var lastActionCode: Int = 0

    /**
     * Host callback set through setListener; every notification uses ?., so nothing is reported
     * while it is null.
     */
    private var frequentlyOptionListener: FrequentlyOptionListener? = null

    @Inject
    lateinit var cardManager: CardManager

    @Inject
    lateinit var appNavigation: ClassResolver

    @Inject
    lateinit var doctorNetwork: ServiceFactory

    @Inject
    lateinit var cardRepository: CardRepository

    @Inject
    lateinit var destCardRepo: FrequentlyDestCardRepo

    @Inject
    lateinit var frequentlyMobileRepo: FrequentlyMobileRepo

    @Inject
    lateinit var frequentlyPhoneRepo: FrequentlyPhoneRepo

    @Inject
    lateinit var frequentlyMerchantRepo: FrequentlyMerchantRepo

    @Inject
    lateinit var frequentlyCommonRepo: FrequentlyCommonRepo

    @Inject
    lateinit var frequentlyPersonRepo: FrequentlyPersonRepo

    @Inject
    lateinit var backupRestoreManager: BackupRestoreManager

    /**
     * Created on first use, which in this class is only shareDestCard.
     */
    private val apiService: AppApiService by lazy {
        doctorNetwork.create(AppApiService::class.java)
    }

    /**
     * Applies the sheet style and restores the state packed by newInstance; the arguments bundle
     * is kept across fragment re-creation, so these values come back after a configuration change
     * as well.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, ThemeStyles.BottomSheetDialogStyleSolvedKeyboard)
        arguments?.let {
            parcelableItem = BundleCompat.getParcelable(
                it, KEY_PARCELABLE_ITEM, Parcelable::class.java
            )
            typeId = it.getInt(KEY_FREQUENTLY_TYPE_ID)
            mostUsedDestSwitchVisible = it.getBoolean(KEY_MOST_USED_DEST_SWITCH_VISIBLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            LayoutIds.fragment_option_bottom_sheet,
            container,
            false
        )
    }

    /**
     * Logs a NOTHING result when no handler set lastActionCode; CARD items go to the source-card
     * event, and every other type, not just DEST_CARD, goes to the destination-card event.
     */
    override fun onDestroy() {
        if (lastActionCode == 0) {
            if (typeId == FrequentlyInputType.CARD.id) {
                TransferAnalytics.logSourceCardOptionResult(SourceCardOptionAction.NOTHING.code)
            } else {
                TransferAnalytics.logCardOptionResult(DestinationCardOptionAction.NOTHING.code)
            }
        }

        super.onDestroy()
    }

    /**
     * Hides the overlay and sends onLoadingHidden, so a host that got onLoadingShown from
     * shareDestCard, which dismisses while its request is still running, also gets the matching
     * hide.
     */
    override fun onDismiss(dialog: DialogInterface) {
        showLoading(false)
        super.onDismiss(dialog)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts non-cancelable, but showLoading sets isCancelable to the opposite of its flag, so
        // the first hide makes the sheet cancelable.
        isCancelable = false
        // Precondition: the item passed to newInstance must be a FrequentlyInput, and for CARD it
        // must also be a UserCard, because later casts fail otherwise.
        input = parcelableItem as FrequentlyInput

        llShareCardField = view.findViewById(ResourceIds.ll_share_card)
        llEditCardField = view.findViewById(ResourceIds.ll_edit_card_field)
        llRemoveCardField = view.findViewById(ResourceIds.ll_remove_card_field)
        llTransactionList = view.findViewById(ResourceIds.ll_transaction_list_field)
        llCopyCardNumber = view.findViewById(ResourceIds.ll_copy_card_number_field)
        llEditName = view.findViewById(ResourceIds.ll_edit_name)
        tvRemoveCard = view.findViewById(ResourceIds.tv_remove_card)
        tvCopyCardNumber = view.findViewById(ResourceIds.tv_copy_card_number)
        tvShareCard = view.findViewById(ResourceIds.tv_share_card)
        tvEditCard = view.findViewById(ResourceIds.tv_edit_card)
        tvValue = view.findViewById(ResourceIds.tv_value)
        tvKeyName = view.findViewById(ResourceIds.tv_key)
        tvTitle = view.findViewById(ResourceIds.tv_title)
        switchDefault = view.findViewById(ResourceIds.switch_default)
        switchMostUsedPin = view.findViewById(ResourceIds.switch_pin)
        edtMaterialName = view.findViewById(ResourceIds.tv_material_name)
        vTitleSplitter = view.findViewById(ResourceIds.v_title_splitter)
        vLoading = view.findViewById(ResourceIds.v_loading)
        btnSave = view.findViewById(ResourceIds.btn_save)
        btnClose = view.findViewById(ResourceIds.btn_close)

        // Each open or close event from destCardRepo starts a destination-card backup;
        // saveFrequentItem and deleteInput register the same listener again right before they
        // write.
        destCardRepo.setListener(object : FrequentlyListener {
            override fun onOpen() {
                backupDestinationCard()
            }

            override fun onClose() {
                backupDestinationCard()
            }
        })

        // Set edit click listener
        llEditCardField.setClickAction {
            // Edit mode is shown in place within this sheet; the new name is stored only when
            // btnSave is pressed.
            if (typeId != null && parcelableItem != null) {
                bindEditMode(typeId!!, parcelableItem as FrequentlyInput)
            }
        }

        // Set remove click listener
        llRemoveCardField.setClickAction {
            // Removal always asks for confirmation first, and confirmRemove picks the dialog and
            // the delete path by type.
            if (typeId != null && parcelableItem != null) {
                confirmRemove(typeId!!, parcelableItem!!)
            }
        }

        // Opens the transaction history filtered to this card.
        llTransactionList.setClickAction {
            if (typeId != null && parcelableItem != null) {
                openTransactionList(typeId!!, parcelableItem!!)
            }
        }

        // Stores the edited name. CARD items are written through cardRepository, and every other
        // type goes through saveFrequentItem, which throws for types it has no case for.
        btnSave.setClickAction {
            if (typeId != FrequentlyInputType.CARD.id) {
                // The same text is stored under both values of the boolean flag, which is the flag
                // getName receives from isPersian in bindEditMode, so the name reads the same
                // whichever language is active.
                input.setName(edtMaterialName.text, true)
                input.setName(edtMaterialName.text, false)
                saveFrequentItem(input, FrequentlyInputType.getInstance(typeId!!))
            } else {
                val userCard = input as UserCard
                // The stored card is read again by cardId rather than written from the argument
                // copy, so the update goes to the row that is persisted now.
                val storedCard = cardRepository.findCardById(userCard.cardId) as UserCard?
                if (storedCard == null) {
                    // The card is gone from storage: the host is still sent onItemUpdated with the
                    // unchanged input so it can refresh, and the sheet closes without saving.
                    ToastUtils.showErrorToast(
                        activity,
                        activity?.getString(StringResourceIds.ap_general_error_1002)
                    )
                    frequentlyOptionListener?.onItemUpdated(typeId!!, input)
                    AppLogger.logWarning("Error in OptionBottomSheetFragment edit card name")
                    dismissAllowingStateLoss()
                    return@setClickAction
                }
                // Both titles get the same text, matching the two setName calls used for the other
                // types.
                storedCard.setTitleFa(edtMaterialName.text)
                storedCard.setTitleEn(edtMaterialName.text)
                cardRepository.update(storedCard)
            }

            // Only the two card types send an edit-success event; other types are saved without
            // analytics.
            if (typeId == FrequentlyInputType.CARD.id) {
                lastActionCode = SourceCardOptionAction.EDITED.code
                TransferAnalytics.logSourceCardOptionResult(lastActionCode, isEditSuccessful = true)
            } else if (typeId == FrequentlyInputType.DEST_CARD.id) {
                lastActionCode = DestinationCardOptionAction.EDITED.code
                TransferAnalytics.logCardOptionResult(lastActionCode, isEditSuccessful = true)
            }

            // The host is notified before the keyboard is hidden and the sheet is dismissed.
            frequentlyOptionListener?.onItemUpdated(typeId!!, input)
            edtMaterialName.getInnerInput().hideSoftKeyboard()
            dismiss()
        }

        // Closing from here sets no lastActionCode, so onDestroy still logs NOTHING if no other
        // action ran.
        btnClose.setClickAction {
            edtMaterialName.getInnerInput().hideSoftKeyboard()
            dismiss()
        }

        // The initial state is set before any checked-change listener is attached, so showing the
        // current value does not trigger a save.
        switchDefault.isChecked = input.isDefault

        // Other types leave the transaction row at the layout's own visibility.
        if (typeId == FrequentlyInputType.CARD.id || typeId == FrequentlyInputType.DEST_CARD.id) {
            llTransactionList.visibility = View.VISIBLE
        }
        // Destination cards get share, copy and optional pin actions instead of the default
        // switch.
        if (typeId == FrequentlyInputType.DEST_CARD.id) {
            llShareCardField.show()
            switchDefault.gone()

            val item = input as FrequentlyDestCard
            llShareCardField.setClickAction {
                shareDestCard(item)
            }

            llCopyCardNumber.show()
            llCopyCardNumber.setClickAction {
                if (typeId != null && parcelableItem != null) {
                    copyCardNumber(item)
                }
            }

            // The label and the raw card number are joined with a single space.
            tvCopyCardNumber.text = "${getString(StringResourceIds.option_bottom_sheet_copy_card_number)} ${item.value}"

            // The pin switch shows as on when pinTime is above 0, which is how a pinned card is
            // recognised here.
            if (mostUsedDestSwitchVisible) {
                switchMostUsedPin.show()
                switchMostUsedPin.isChecked = item.pinTime > 0

                // Each toggle writes straight to destCardRepo, sends a toast and analytics, then
                // notifies the host.
                switchMostUsedPin.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        // At most five destination cards can be pinned
                        if (destCardRepo.countPinned() < 5) {
                            // With 4 cards pinned, countPinned() returns 4 and this card is
                            // marked; with 5 pinned, the else branch shows the limit error and
                            // turns the switch back off.
                            destCardRepo.markUsed(item.id)
                            ToastUtils.showSuccessToast(
                                context,
                                context?.getString(StringResourceIds.dest_card_pinned_message_text)
                            )
                            lastActionCode = DestinationCardOptionAction.PINNED.code
                            TransferAnalytics.logCardOptionResult(lastActionCode, isPinnedSuccessful = true)
                        } else {
                            ToastUtils.showErrorToast(
                                context,
                                context?.getString(StringResourceIds.dest_pin_limit_text)
                            )
                            // A change made while the listener runs does not call it again.
                            switchMostUsedPin.isChecked = false
                            // A refused pin is logged with the same PINNED code, told apart only
                            // by isPinnedSuccessful = false.
                            lastActionCode = DestinationCardOptionAction.PINNED.code
                            TransferAnalytics.logCardOptionResult(lastActionCode, isPinnedSuccessful = false)
                        }
                    } else {
                        // Unpinning has no limit check and always reports success.
                        destCardRepo.resetUsage(item.id)
                        ToastUtils.showSuccessToast(
                            context,
                            context?.getString(StringResourceIds.dest_card_remove_pin_message_text)
                        )
                        lastActionCode = DestinationCardOptionAction.REMOVED_PIN.code
                        TransferAnalytics.logCardOptionResult(lastActionCode)
                    }

                    // Runs after every branch, including a refused pin; input is then reloaded so
                    // that later actions use the stored pinTime, and it keeps the old object if
                    // findById returns null.
                    frequentlyOptionListener?.onItemChanged(typeId!!, input)
                    destCardRepo.findById(item.id)?.let {
                        input = it
                    }
                }
            }
        } else {
            // Every type other than DEST_CARD, CARD included, gets the default switch in place of
            // the pin and copy rows.
            switchDefault.show()
            switchMostUsedPin.gone()
            llCopyCardNumber.gone()

            // DEST_CARD never reaches this listener, so the non-CARD branch only sees mobile,
            // phone, merchant, bill, person and any other type saveFrequentItem rejects.
            switchDefault.setOnCheckedChangeListener { _, isChecked ->
                if (typeId != FrequentlyInputType.CARD.id) {
                    input.setDefault(isChecked)
                    saveFrequentItem(input, FrequentlyInputType.getInstance(typeId!!))
                } else {
                    val userCard = input as UserCard
                    val storedCard = cardRepository.findCardById(userCard.cardId) as UserCard?
                    if (storedCard == null) {
                        ToastUtils.showErrorToast(
                            activity,
                            activity?.getString(StringResourceIds.ap_general_error_1002)
                        )
                        AppLogger.logWarning("Error in OptionBottomSheetFragment change default card")
                        frequentlyOptionListener?.onItemUpdated(typeId!!, input)
                        dismissAllowingStateLoss()
                        return@setOnCheckedChangeListener
                    }
                    // The stored card's default flag is changed through the repository, and input
                    // is updated too so the object sent to onItemChanged shows the new state.
                    cardRepository.setDefaultCard(storedCard, isChecked)
                    input.setDefault(isChecked)
                }

                // Both directions show a toast, but only CARD items record a lastActionCode and an
                // analytics event.
                if (isChecked) {
                    ToastUtils.showSuccessToast(
                        context,
                        context?.getString(StringResourceIds.card_default_message_text)
                    )
                    if (typeId == FrequentlyInputType.CARD.id) {
                        TransferAnalytics.logSourceCardOptionResult(SourceCardOptionAction.SET_DEFAULT.code)
                        lastActionCode = SourceCardOptionAction.SET_DEFAULT.code
                    }
                } else {
                    ToastUtils.showSuccessToast(
                        context,
                        context?.getString(StringResourceIds.card_remove_default_message_text)
                    )
                    if (typeId == FrequentlyInputType.CARD.id) {
                        TransferAnalytics.logSourceCardOptionResult(SourceCardOptionAction.REMOVED_DEFAULT.code)
                        lastActionCode = SourceCardOptionAction.REMOVED_DEFAULT.code
                    }
                }

                frequentlyOptionListener?.onItemChanged(typeId!!, input)
            }
        }
    }

    /**
     * Backs up all destination cards with a NoOpListener, so the result of the backup is not
     * handled here.
     */
    private fun backupDestinationCard() {
        backupRestoreManager.backup(BackupEnumType.DESTINATION_CARD, NoOpListener())
    }

    /**
     * Puts the raw card number on the system clipboard under the label "DestCardNum", confirms
     * with a short toast and logs COPY_CARD_NUMBER.
     */
    private fun copyCardNumber(frequentlyDestCard: FrequentlyDestCard) {
        (requireContext().getSystemService(
            Context.CLIPBOARD_SERVICE
        ) as ClipboardManager).setPrimaryClip(
            ClipData.newPlainText("DestCardNum", frequentlyDestCard.value)
        )

        Toast.makeText(
            requireContext(),
            requireContext().getString(StringResourceIds.message_saved_to_clipboard),
            Toast.LENGTH_SHORT
        ).show()

        lastActionCode = DestinationCardOptionAction.COPY_CARD_NUMBER.code

        TransferAnalytics.logCardOptionResult(DestinationCardOptionAction.COPY_CARD_NUMBER.code)
    }


    /**
     * Asks the server for share text for this card number. The request is only queued here, and
     * the sheet is dismissed straight after, so both callbacks may run once the sheet is gone,
     * which is why each one checks context before using it.
     */
    private fun shareDestCard(frequentlyDestCard: FrequentlyDestCard) {
        val data = ShareDestCardRequestJsonExtraData(
            frequentlyDestCard.value,
            ShareDestCardRequestType.CARD_TO_CARD.code,
            "ap_share_dest_card"
        )
        val request = buildApiRequest {
            opcode = RequestType.ShareCardAndMoneyRequest
            requestBody = data
        }

        // onResultEvent is empty; results arrive through onViewEvent and onErrorEvent.
        apiService.call(request).enqueue(object : ResultListener {

            override fun onResultEvent(requestData: RequestData) {}

            // The dialog is given to the host through onShowDialog and not shown by this fragment,
            // whose own dialog may already be closed.
            override fun onViewEvent(error: ApiError?) {
                typeId?.let { showLoading(false, it) } //Reset Loading

                context?.let {
                    var message = it
                        .getString(StringResourceIds.ap_general_error_retrieve_server_data)

                    // The generic retrieve-error text is used unless the error carries a non-blank
                    // message; for example, a null error keeps the generic text.
                    if (!error?.message.isNullOrBlank()) {
                        message = error?.message ?: ""
                    }
                    frequentlyOptionListener?.onShowDialog(
                        MessageDialog.build(
                            type = 2,
                            title = getFormattedString(StringResourceIds.ap_general_error),
                            message = message,
                            action1 = getFormattedString(StringResourceIds.ap_general_confirm),
                        )
                    )
                }
            }

            // Parses response.errorJson as ShareDestCardResponseJsonExtraData and shares its
            // shareDescription through the system share flow.
            override fun onErrorEvent(response: ApiResponse) {
                typeId?.let { showLoading(false, it) } //Reset Loading
                context?.let {
                    val jsonModel = JsonConverters.fromJson(
                        response.errorJson,
                        ShareDestCardResponseJsonExtraData::class.java
                    )

                    // isNullOrBlank is also true when jsonModel is null, so the else branch only
                    // runs with a non-null model, and the !! below cannot fail.
                    if (jsonModel?.shareDescription.isNullOrBlank()) {
                        ToastUtils.showErrorToast(
                            it, it.getString(StringResourceIds.ap_general_error_retrieve_server_data)
                        )
                    } else {
                        ShareHelper.shareTextFromContext(it, jsonModel!!.shareDescription)
                    }
                }
            }
        })

        // Loading is shown after the request is queued, and dismiss() below then hides it again
        // through onDismiss.
        typeId?.let {
            showLoading(true, it)
        }

        edtMaterialName.getInnerInput().hideSoftKeyboard()

        // SHARED is logged when the request is sent, before any result is known.
        lastActionCode = DestinationCardOptionAction.SHARED.code
        TransferAnalytics.logCardOptionResult(lastActionCode)

        dismiss()
    }

    /**
     * Dispatches a save to the repository for the given type. The defaults, no reuse of old values
     * and an instant backup, are the values every call in this class uses, and CARD has no case
     * here because its callers write CARD items through cardRepository.
     */
    private fun saveFrequentItem(
        input: FrequentlyInput,
        dataType: FrequentlyInputType,
        useOldValueIfExists: Boolean = false,
        instantBackup: Boolean = true,
    ) {
        when (dataType) {
            FrequentlyInputType.MOBILE ->
                frequentlyMobileRepo.save(input as FrequentlyMobile, useOldValueIfExists)

            FrequentlyInputType.PHONE ->
                frequentlyPhoneRepo.savePhone(input as FrequentlyPhone, useOldValueIfExists)

            FrequentlyInputType.MERCHANT ->
                frequentlyMerchantRepo.saveMerchant(
                    input as FrequentlyMerchant, useOldValueIfExists, instantBackup
                )

            FrequentlyInputType.BILL ->
                frequentlyCommonRepo.saveCommon(
                    dataType.id,
                    input as FrequentlyCommon,
                    useOldValueIfExists,
                    instantBackup
                )

            // The backup listener is registered again before the write so that the open and close
            // events from this save start a backup.
            FrequentlyInputType.DEST_CARD -> {
                destCardRepo.setListener(object : FrequentlyListener {
                    override fun onOpen() {
                        backupDestinationCard()
                    }

                    override fun onClose() {
                        backupDestinationCard()
                    }
                })
                destCardRepo.saveCard(input as FrequentlyDestCard, useOldValueIfExists)
            }

            FrequentlyInputType.PERSON ->
                frequentlyPersonRepo.save(
                    input as FrequentlyPerson, useOldValueIfExists, instantBackup
                )

            else -> throw RuntimeException("not implement yet!")
        }
    }

    /**
     * Mirrors saveFrequentItem for deletes; merchants are marked as removed instead of deleted,
     * and unhandled types throw.
     */
    private fun deleteInput(input: FrequentlyInput, dataType: FrequentlyInputType) {
        when (dataType) {
            FrequentlyInputType.MOBILE -> frequentlyMobileRepo.remove(input as FrequentlyMobile)
            FrequentlyInputType.PHONE -> frequentlyPhoneRepo.deletePhone(input as FrequentlyPhone)
            FrequentlyInputType.MERCHANT -> frequentlyMerchantRepo.markRemoved(input as FrequentlyMerchant)
            FrequentlyInputType.BILL -> frequentlyCommonRepo.removeCommon(input as FrequentlyCommon)
            FrequentlyInputType.DEST_CARD -> {
                destCardRepo.setListener(object : FrequentlyListener {
                    override fun onOpen() {
                        backupDestinationCard()
                    }

                    override fun onClose() {
                        backupDestinationCard()
                    }
                })
                destCardRepo.deleteCard(input as FrequentlyDestCard)
            }

            FrequentlyInputType.PERSON -> frequentlyPersonRepo.remove(input as FrequentlyPerson)
            else -> throw RuntimeException("not implement yet!")
        }
    }

    /**
     * Any exception, including an unknown type id or an unhandled type, is logged and not
     * rethrown, so the confirm callbacks in confirmRemove go on to notify the host and dismiss.
     */
    private fun deleteFrequentlyInput(typeId: Int, frequentlyInput: FrequentlyInput) {
        try {
            val dataType = FrequentlyInputType.getInstance(typeId)
            deleteInput(frequentlyInput, dataType)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Builds the confirmation dialog and its confirm action for the item's type, then shows it as
     * a child dialog. Only the CARD branch can stop early, when the card may not be removed.
     */
    private fun confirmRemove(
        typeId: Int,
        parcelableItem: Parcelable,
    ) {
        val dialog: MessageDialog
        val func: (Int?, View?) -> Unit

        if (typeId == FrequentlyInputType.CARD.id) {
            val userCard: UserCard = parcelableItem as UserCard

            // Non-removable cards get an information dialog only; no lastActionCode is set, so
            // onDestroy may still log NOTHING.
            if (!userCard.isRemovable) {
                val removeNotAllowedDialog = MessageDialog.build(
                    type = 2,
                    title = getFormattedString(StringResourceIds.ap_general_error),
                    message = getFormattedString(StringResourceIds.error_card_not_removable),
                    action1 = getFormattedString(StringResourceIds.ap_general_confirm)
                )

                removeNotAllowedDialog.show(childFragmentManager, "")

                return
            }

            // Cashoutable cards get a different warning text; the confirm and cancel labels are
            // the same as for other items.
            dialog = MessageDialog.build(
                type = 4,
                message = if (userCard.isChashoutable)
                    getString(StringResourceIds.card_management_cashoutable_remove_message)
                else
                    getString(StringResourceIds.card_delete_confirm),
                action1 = getString(StringResourceIds.ap_general_confirm),
                action2 = getString(StringResourceIds.ap_general_cancel)
            )

            // DELETED is logged as soon as the dialog appears, before the user confirms;
            // removeCard logs it again with isDeleteSuccessful = true.
            lastActionCode = SourceCardOptionAction.DELETED.code

            TransferAnalytics.logSourceCardOptionResult(lastActionCode)
            // The dialog is closed first, then removeCard runs, and removeCard dismisses the sheet
            // itself once cardManager succeeds.
            func = { _, _ ->
                dialog.dismiss()
                removeCard(userCard, typeId, parcelableItem)
            }
        } else if (typeId == FrequentlyInputType.DEST_CARD.id) {

            // As with CARD, DELETED is logged when the dialog opens and again with the success
            // flag inside the confirm action.
            lastActionCode = DestinationCardOptionAction.DELETED.code
            TransferAnalytics.logCardOptionResult(lastActionCode)

            dialog = MessageDialog.build(
                type = 4,
                message = getString(StringResourceIds.card_delete_confirm),
                action1 = getString(StringResourceIds.ap_general_confirm),
                action2 = getString(StringResourceIds.ap_general_cancel)
            )

            // The destination card is deleted locally and the host is notified at once; unlike
            // CARD there is no server call or loading state.
            func = { _, _ ->
                deleteFrequentlyInput(typeId, parcelableItem as FrequentlyInput)
                frequentlyOptionListener?.onItemRemoved(typeId, parcelableItem)
                edtMaterialName.getInnerInput().hideSoftKeyboard()
                lastActionCode = DestinationCardOptionAction.DELETED.code
                TransferAnalytics.logCardOptionResult(lastActionCode, isDeleteSuccessful = true)
                dialog.dismiss()
                dismiss()
            }
        } else {
            dialog = MessageDialog.build(
                type = 4,
                message = getString(StringResourceIds.are_you_sure_to_remove),
                action1 = getString(StringResourceIds.ap_general_confirm),
                action2 = getString(StringResourceIds.ap_general_cancel)
            )

            // Other types are deleted the same way but send no analytics.
            func = { _, _ ->
                deleteFrequentlyInput(typeId, parcelableItem as FrequentlyInput)
                frequentlyOptionListener?.onItemRemoved(typeId, parcelableItem)
                edtMaterialName.getInnerInput().hideSoftKeyboard()
                dialog.dismiss()
                dismiss()
            }
        }

        // Only action1 has a callback; cancel relies on the dialog's own behaviour.
        dialog.setAction1ViewCallback(func)
        dialog.show(childFragmentManager, "")
    }

    /**
     * Starts the activity class returned by appNavigation with the transaction filter extras for
     * the card. Other types start the same activity with no filter extras, because neither branch
     * adds any.
     */
    private fun openTransactionList(typeId: Int, parcelableItem: Parcelable) {
        val intent = Intent(activity, appNavigation.resolveClass(-1003))
        if (typeId == FrequentlyInputType.CARD.id) {
            val card = parcelableItem as UserCard
            intent.putExtra("keyFilterTransactionsOpCode", RequestType.CardTransfer.code)
            intent.putExtra("keyFilterTransactionsSourceCardLast4Number", card.lastFour)
            // bankId is converted to Long to match the extra the receiving screen reads as a long.
            intent.putExtra("keyFilterTransactionsSourceCardBankId", card.bankId.toLong())

            lastActionCode = SourceCardOptionAction.TRANSACTION_LIST.code
            TransferAnalytics.logSourceCardOptionResult(SourceCardOptionAction.TRANSACTION_LIST.code)
        } else if (typeId == FrequentlyInputType.DEST_CARD.id) {
            intent.putExtra("keyFilterTransactionsOpCode", RequestType.CardTransfer.code)
            intent.putExtra(
                "keyFilterTransactionsDestCardNumber",
                input.value
            )
            lastActionCode = DestinationCardOptionAction.TRANSACTION_LIST.code
            TransferAnalytics.logCardOptionResult(DestinationCardOptionAction.TRANSACTION_LIST.code)
        }
        // startActivity is called while the sheet stays open; this method does not dismiss it.
        startActivity(intent)
    }

    /**
     * Asks cardManager to remove the card and reacts to the result. When cardId is empty nothing
     * is sent, and the sheet stays open with no loading shown.
     */
    private fun removeCard(card: UserCard, typeId: Int, parcelable: Parcelable) {
        if (!StringUtils.isEmpty(card.cardId)) {
            showLoading(true, typeId)
            cardManager.removeCard(
                requireContext(),
                card,
                object : CardCallback {
                    override fun onSuccess() {
                        // The callback can arrive after the fragment has been removed, and
                        // touching views or childFragmentManager then would fail.
                        if (!isAlive) {
                            return
                        }
                        // The host is notified before loading is hidden, and
                        // dismissAllowingStateLoss lets the sheet close even when its state has
                        // already been saved.
                        frequentlyOptionListener?.onItemRemoved(typeId, parcelable)
                        edtMaterialName.getInnerInput().hideSoftKeyboard()
                        showLoading(false, typeId)
                        dismissAllowingStateLoss()
                    }

                    // The error string is ignored; the user gets a generic server-error dialog
                    // offering a retry.
                    override fun onError(error: String?) {
                        if (!isAlive) {
                            return
                        }

                        val dialog = MessageDialog.build(
                            type = 4,
                            message = getString(StringResourceIds.ap_register_server_error_desc),
                            action1 = getString(StringResourceIds.ap_general_retry),
                            action2 = getString(StringResourceIds.ap_general_cancel)
                        )

                        // Retry calls removeCard again with the same arguments, which shows
                        // loading again and logs DELETED again.
                        dialog.setAction1ViewCallback { _, _ ->
                            removeCard(card, typeId, parcelable)
                        }

                        dialog.show(childFragmentManager, "")
                        showLoading(false, typeId)
                    }
                }
            )
        }

        // Runs right after the request is started, or straight away when cardId is empty, so it
        // does not wait for the result.
        lastActionCode = SourceCardOptionAction.DELETED.code

        TransferAnalytics.logSourceCardOptionResult(lastActionCode, isDeleteSuccessful = true)
    }

    /**
     * True only while the fragment is attached, still has a view, and its lifecycle is not
     * DESTROYED.
     */
    private val isAlive: Boolean
        get() = isAdded && view != null && lifecycle.currentState != Lifecycle.State.DESTROYED

    /**
     * Should be called right after newInstance; the listener is not kept in arguments, so a
     * re-created fragment has none until it is set again.
     */
    fun setListener(theListener: FrequentlyOptionListener) {
        frequentlyOptionListener = theListener
    }


    /**
     * Turns the sheet into a name editor by hiding every action row and showing the title and
     * input. The value and key labels are filled for card and mobile types, and hidden for the
     * rest.
     */
    private fun bindEditMode(typeId: Int, input: FrequentlyInput) {
        llEditName.show()
        tvTitle.show()
        vTitleSplitter.show()
        llShareCardField.gone()
        llEditCardField.gone()
        llRemoveCardField.gone()
        switchDefault.gone()
        switchMostUsedPin.gone()
        llCopyCardNumber.gone()
        llTransactionList.gone()
        if (typeId == FrequentlyInputType.CARD.id) {
            val item = (input as UserCard)
            tvValue.text = item.formattedCardNo
            edtMaterialName.setHint(getString(StringResourceIds.card_name))
            edtMaterialName.setStartLogoImage(item.logoResource)
            tvTitle.text = getString(StringResourceIds.edit_card_name)
            tvKeyName.text = getString(StringResourceIds.ap_payment_card_number)
        } else if (typeId == FrequentlyInputType.DEST_CARD.id) {
            val item = (input as FrequentlyDestCard)
            // A UserCard is built from the destination number only to get its formatted number and
            // bank logo; it is not stored.
            val destCard = UserCard.fromCardNo(item.value)
            destCard.setApCard(item.isApCard)
            tvValue.text = destCard.formattedCardNo
            edtMaterialName.setHint(getString(StringResourceIds.card_name))
            edtMaterialName.setStartLogoImage(destCard.logoResource)
            tvTitle.text = getString(StringResourceIds.edit_card_name)
            tvKeyName.text = getString(StringResourceIds.ap_payment_card_number)
        } else {
            // Mobile entries show their number; the other non-card types show only the name field.
            if (typeId == FrequentlyInputType.MOBILE.id) {
                edtMaterialName.setHint(getString(StringResourceIds.alias_name))
                tvValue.text = input.value
                tvTitle.text = getString(StringResourceIds.ap_general_edit)
                tvKeyName.text = getString(StringResourceIds.ap_general_mobile_number)
            } else {
                edtMaterialName.setHint(getString(StringResourceIds.alias_name))
                tvTitle.text = getString(StringResourceIds.ap_general_edit)
                tvKeyName.gone()
                tvValue.gone()
            }
        }

        // Fills the field with the name for the current app language, or an empty string when that
        // name is null.
        edtMaterialName.text = input.getName(
            App.getLanguageManager().isPersian()
        ).orEmpty()
        // The cursor is moved to the end of the current name and the keyboard is opened.
        edtMaterialName.getInnerInput().setSelection(edtMaterialName.getInnerInput().length())
        edtMaterialName.getInnerInput().showSoftKeyboard()

        // Entering edit mode is logged as EDITED without a success flag; btnSave logs it again
        // with isEditSuccessful = true.
        if (typeId == FrequentlyInputType.CARD.id) {
            lastActionCode = SourceCardOptionAction.EDITED.code
            TransferAnalytics.logSourceCardOptionResult(lastActionCode)
        } else if (typeId == FrequentlyInputType.DEST_CARD.id) {
            lastActionCode = DestinationCardOptionAction.EDITED.code
            TransferAnalytics.logCardOptionResult(lastActionCode)
        }
    }

    /**
     * Shows or hides the overlay, makes the sheet non-cancelable while it is visible, and tells
     * the host. typeId defaults to the fragment's own value, or 0 when that is null.
     */
    private fun showLoading(show: Boolean, typeId: Int = this.typeId ?: 0) {
        vLoading.setVisibleOrGone(show)
        isCancelable = !show
        if (show) {
            frequentlyOptionListener?.onLoadingShown(typeId)
        } else {
            frequentlyOptionListener?.onLoadingHidden(typeId)
        }
    }

    /**
     * Host callbacks sent by this sheet: removal after a delete, loading shown or hidden, a
     * changed default or pin state, a dialog to show for a failed share, and an updated name.
     */
    interface FrequentlyOptionListener {
        fun onItemRemoved(typeId: Int, data: Parcelable?)
        fun onLoadingHidden(typeId: Int)
        fun onLoadingShown(typeId: Int)
        fun onItemChanged(typeId: Int, data: Parcelable?)
        fun onShowDialog(dialog: MessageDialog)
        fun onItemUpdated(typeId: Int, data: Parcelable?)
    }

    /**
     * Argument keys shared by newInstance and onCreate.
     */
    companion object {
        private const val KEY_PARCELABLE_ITEM = "key_parcelable_item"
        private const val KEY_FREQUENTLY_TYPE_ID = "key_frequently_type_id"
        private const val KEY_MOST_USED_DEST_SWITCH_VISIBLE = "key_most_used_dest_switch_visible"

        /**
         * The only way this class puts the item, its type and the pin flag into arguments;
         * onCreate reads them back, and onViewCreated casts the item to FrequentlyInput.
         */
        @JvmStatic
        fun newInstance(
            typeId: Int,
            parcelableItem: Parcelable,
            mostUsedDestSwitchVisible: Boolean = false
        ): FrequentlyOptionBottomSheet {
            val frequentlyOptionBottomSheet = FrequentlyOptionBottomSheet()

            val bundle = Bundle()
            bundle.putParcelable(KEY_PARCELABLE_ITEM, parcelableItem)
            bundle.putInt(KEY_FREQUENTLY_TYPE_ID, typeId)
            bundle.putBoolean(KEY_MOST_USED_DEST_SWITCH_VISIBLE, mostUsedDestSwitchVisible)

            frequentlyOptionBottomSheet.arguments = bundle
            return frequentlyOptionBottomSheet
        }
    }
}
