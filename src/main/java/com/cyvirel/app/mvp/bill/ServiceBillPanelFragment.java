/*
 * Panel where the user enters a bill id and a payment id and submits them through
 * ServiceBillPresenter. onViewReady binds the inputs, sets up bill autocomplete and reads an
 * optional source_type extra from the host intent. It keeps the add-to-bill-list checkbox visible
 * only while the presenter reports a new valid bill. Send calls validateAndPay with the stored
 * source type, the presenter answers through the ServiceBillView methods, and showEasyToUseDialog
 * picks between submitMobileBillPayment and goToPayment from a stored preference.
 */
package com.cyvirel.app.mvp.bill;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import app.base.LanguageManager;
import app.dialog2.MessageDialog;
import app.frequently.FrequentlyCommonDao;
import app.logging.AppLogger;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringResourceIds;
import callback.SelectionCallback;

import com.cyvirel.app.views.widgets.edittext.NumericApLabelAutoComplete;
import com.cyvirel.app.views.widgets.edittext.NumericApLabelEditText;

import di.module.SettingsStore;

import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker;
import ir.welvotra.android.core.message.domain.model.SourceType;
import ir.welvotra.android.frequently.entity.FrequentlyCommon;

@CustomerSupportMarker("f35")
public class ServiceBillPanelFragment extends BaseServiceBillPanelFragment implements ServiceBillView {

    /**
     * Handed to ServiceBillPresenter in createPresenter together with listener and dialogHelper.
     */
    public LanguageManager presenterFactory;

    public FrequentlyCommonDao dialogHelper;

    /**
     * Supplies mobile_bill_dialog_state, read in showEasyToUseDialog.
     */
    public SettingsStore preferences;

    public NumericApLabelAutoComplete billIdInput;
    public NumericApLabelEditText paymentIdInput;
    /**
     * Passed only when createPresenter runs, so a later setListener does not change what the
     * presenter was given.
     */
    public MobileBillPaymentCallback listener = null;
    public CheckBox addToBillListCheckBox;
    /**
     * Defaults to USER; a source_type extra in the host intent replaces it, and onSendClicked
     * passes it to validateAndPay.
     */
    public SourceType sourceType = SourceType.USER;

    /**
     * Stored by ordinal under mobile_bill_dialog_state, so reordering the constants changes what
     * saved values mean. ALWAYS_ASK shows the dialog, IGNORE goes straight to payment and CONFIRM
     * submits the mobile bill payment without asking.
     */
    public enum MobileBillDialogState {
        ALWAYS_ASK,
        CONFIRM,
        IGNORE
    }

    private void bindViews(View rootView) {
        billIdInput = rootView.findViewById(ResourceIds.edt_bill_id);
        paymentIdInput = rootView.findViewById(ResourceIds.edt_payment_id);
        addToBillListCheckBox = rootView.findViewById(ResourceIds.chkAddToBillList);
    }

    private void setupSendButton(View rootView) {
        View sendButton = rootView.findViewById(ResourceIds.btn_send_data);
        sendButton.setOnClickListener(v -> onSendClicked());
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds.fragment_service_bill_panel;
    }

    @Override
    public void onViewReady(View rootView, Bundle savedInstanceState) {
        // Inputs are bound and send is wired before any listener below touches billIdInput or the
        // checkbox.
        bindViews(rootView);
        // Autocomplete gets both inner inputs; picking a saved entry re-runs the new-valid-bill
        // check, and a cleared selection does nothing.
        setupSendButton(rootView);

        ((ServiceBillPresenter) getPresenter()).setupBillAutoComplete(billIdInput.getInnerInput(), paymentIdInput.getInnerInput(), new SelectionCallback() {
            @Override
            public void onNoSelection() {

            }

            @Override
            public void onSelected(Object item) {
                // The cast requires the autocomplete to hand back FrequentlyCommon items.
                handleSelection((FrequentlyCommon) item);
            }

            public void handleSelection(FrequentlyCommon fc) {
                // Shows the checkbox and copies its state into the presenter only for a new valid
                // bill, otherwise hides it; the check always uses SourceType.USER, whatever
                // sourceType holds.
                if (((ServiceBillPresenter) getPresenter()).isNewValidBill(SourceType.USER)) {
                    getAddToBillCheckBox(ServiceBillPanelFragment.this).setVisibility(View.VISIBLE);
                    ((ServiceBillPresenter) getPresenter()).setSaveToBillList(getAddToBillCheckBox(ServiceBillPanelFragment.this).isChecked());
                } else {
                    getAddToBillCheckBox(ServiceBillPanelFragment.this).setVisibility(View.GONE);
                }
            }
        });

        // A failing or mistyped extra is logged and sourceType stays USER, but a source_type key
        // mapped to null sets sourceType to null.
        try {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                Bundle bundle = activity.getIntent().getExtras();
                if (bundle != null && bundle.containsKey("source_type")) {
                    sourceType = (SourceType) bundle.getSerializable("source_type");
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }


        billIdInput.getInnerInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same check as on selection, run on every bill id change, so the checkbox appears
                // and disappears as the presenter's answer changes.
                if (((ServiceBillPresenter) getPresenter()).isNewValidBill(SourceType.USER)) {
                    getAddToBillCheckBox(ServiceBillPanelFragment.this).setVisibility(View.VISIBLE);
                    ((ServiceBillPresenter) getPresenter()).setSaveToBillList(getAddToBillCheckBox(ServiceBillPanelFragment.this).isChecked());
                } else {
                    getAddToBillCheckBox(ServiceBillPanelFragment.this).setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Keeps the presenter's save flag in step with user toggles; the checks above push the
        // current state whenever the box is shown.
        addToBillListCheckBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                ((ServiceBillPresenter) getPresenter()).setSaveToBillList(isChecked));

        // Runs after every listener is attached, so any bill text set through the view while
        // loading reaches the watcher; with no activity the presenter gets a null intent.
        FragmentActivity activity = getActivity();
        ((ServiceBillPresenter) getPresenter()).loadRequestFromIntent((activity != null) ? activity.getIntent() : null);

        // Runs on every onViewReady, so a recreated view logs again.
        ServiceBillAnalytics.logServiceSelected();
    }

    /**
     * Static accessor the inner listeners use to reach the given fragment's checkbox.
     */
    public static CheckBox getAddToBillCheckBox(ServiceBillPanelFragment serviceBillPanelFragment) {
        return serviceBillPanelFragment.addToBillListCheckBox;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Uses the stored sourceType, which can differ from the USER used for the checkbox check.
     */
    public void onSendClicked() {
        ((ServiceBillPresenter) getPresenter()).validateAndPay(sourceType);
    }

    @Override
    public ServiceBillPresenter createPresenter() {
        return new ServiceBillPresenter(listener, presenterFactory, dialogHelper);
    }

    @Override
    public String getPaymentId() {
        return paymentIdInput.getText().toString();
    }

    @Override
    public String getBillId() {
        return billIdInput.getText().toString();
    }

    @Override
    public void setBillId(String text) {
        this.billIdInput.setText(text);
    }

    /**
     * A null dialog, or a fragment with no activity, is ignored; otherwise the dialog shows on the
     * activity's fragment manager with an empty tag.
     */
    @Override
    public void showDialog(MessageDialog messageDialog) {
        if (messageDialog != null) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                messageDialog.show(activity.getSupportFragmentManager(), "");
            }
        }
    }

    @Override
    public void setPaymentId(String text) {
        paymentIdInput.setText(text);
    }

    public void setListener(MobileBillPaymentCallback listener) {
        this.listener = listener;
    }

    /**
     * Focus moves to the bill id input before its error is set.
     */
    @Override
    public void showBillIdError(String errorMessage) {
        billIdInput.getInnerInput().requestFocus();
        billIdInput.getInnerInput().setError(errorMessage);
    }

    @Override
    public void showPaymentIdError(String errorMessage) {
        paymentIdInput.getInnerInput().requestFocus();
        paymentIdInput.getInnerInput().setError(errorMessage);
    }

    @Override
    public void showEasyToUseDialog(String billName) {

        MobileBillDialogState[] dialogStates = MobileBillDialogState.values();
        // The stored int indexes values(), with ALWAYS_ASK's ordinal 0 as the fallback argument; a
        // stored 2 gives IGNORE and an immediate goToPayment, and a value outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        MobileBillDialogState shouldShowDialog = dialogStates[preferences.getInt("mobile_bill_dialog_state", MobileBillDialogState.ALWAYS_ASK.ordinal())];

        // Confirm submits the mobile bill payment from the host activity and the second action
        // goes to normal payment; nothing here writes mobile_bill_dialog_state, so ALWAYS_ASK
        // keeps asking. The final else branch handles CONFIRM.
        if (shouldShowDialog == MobileBillDialogState.ALWAYS_ASK) {
            MessageDialog messageDialog =
                    MessageDialog.newTwoActions(9,
                            getString(StringResourceIds.ap_general_attention),
                            getString(StringResourceIds.Dlg_Msg_Mobile_bill_isEasyToUse),
                            getString(StringResourceIds.action_confirm_service_bill_dialog),
                            getString(StringResourceIds.action_ignore_service_bill_dialog));
            messageDialog.setAction1ViewCallback((viewId, view) -> {
                ((ServiceBillPresenter) getPresenter()).submitMobileBillPayment(getActivity());
                return null;
            });

            messageDialog.setAction2Callback(() -> {
                ((ServiceBillPresenter) getPresenter()).goToPayment();

                return null;
            });

            // With no activity the dialog is dropped, and neither action runs.
            FragmentActivity activity = getActivity();
            if (activity != null) {
                messageDialog.show(activity.getSupportFragmentManager(), "");
            }
        } else if (shouldShowDialog == MobileBillDialogState.IGNORE) {
            ((ServiceBillPresenter) getPresenter()).goToPayment();
        } else {
            ((ServiceBillPresenter) getPresenter()).submitMobileBillPayment(getActivity());
        }
    }

}
