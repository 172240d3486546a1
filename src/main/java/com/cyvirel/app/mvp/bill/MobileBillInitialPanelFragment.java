/*
 * Runs the screen where the user types or picks a mobile or landline number, may choose an
 * operator from a horizontal list, and asks for a bill inquiry. It serves as the view for the
 * presenter. The presenter reads the number, selected operator and contact id through its view
 * methods, and calls back to show errors, fill fields or select an operator. onAttach sets the
 * contact picker callback, and onViewReady binds views, click handlers, the operator list and
 * intent handling. Child dialogs get their listeners from an attach listener that is removed in
 * onDestroy.
 */
package com.cyvirel.app.mvp.bill;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentOnAttachListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvirel.app.models.profile.bill.MobilePhoneBillPaymentRequest;
import com.cyvirel.app.views.SlowAnimationLayoutManager;

import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker;
import ir.welvotra.android.core.ui.legacy.widgets.APAutoCompleteTextView;
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.base.LanguageManager;
import app.callback5.ResultCallback;
import app.contacts.ContactPicker;
import app.dialog2.MessageDialog;
import app.distribution.PermissionHelper;
import app.mobileoperator.catalog.MobileOperators;
import app.operator.MobileOperatorRepository;
import operatorlist.OperatorTextWatcher;
import operatorlist.OperatorAdapter;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringResourceIds;
import app.ui.menu.SpacingItemDecoration;
import app.text.StringUtils;
import ui.click.DebouncedClickListener;
import di.module.SettingsStore;
import selvania.FrequentlyPickerDialog;

/**
 * Panel where the user enters a mobile or phone number and its operator
 * to inquire the bill.
 */
@CustomerSupportMarker("f36")
public class MobileBillInitialPanelFragment extends BaseMobileBillInitialPanelFragment
        implements MobileBillInitialView,
                   MobileBillPaymentCallback,
                   MessageDialog.ActionListener {

    /**
     * Returns false while detached, because the check needs an activity. Permission code 2 is the
     * same one pickContact requests.
     */
    private Boolean hasContactPermission() {
        if (getActivity() == null) {
            return false;
        }
        return PermissionHelper.hasPermission(getActivity(), 2);
    }

    /**
     * The public dependencies below are not assigned in this class. They must be set before
     * onAttach, since contactHelper is used there, and before onViewReady uses the rest.
     */
    public MobileOperatorRepository operatorRepository;

    public LanguageManager languageManager;
    public SettingsStore preferences;

    public MobileBillInitialPanelPresenter presenter4;

    public APAutoCompleteTextView mobileNumberField;
    public ViewGroup operatorGroup;
    public RecyclerView operatorRecyclerView;

    public OperatorAdapter operatorAdapter;
    public SlowAnimationLayoutManager layoutManager;
    public String selectedContactId;

    /**
     * Starts as VISIBLE; onViewReady recomputes it from the number field.
     */
    public OperatorState operatorState = OperatorState.VISIBLE;

    public ContactPicker contactHelper;

    public enum OperatorState {
        VISIBLE,
        INVISIBLE
    }

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment starts. On a denial, the settings prompt appears only when the
     * permission counts as permanently denied; otherwise nothing happens.
     */
    public final ActivityResultLauncher<String> contactPermissionLauncher =
        PermissionHelper.registerPermissionLauncherForFragment(this, granted -> {
            if (granted) {
                contactHelper.launchPicker();
            } else {
                if (getActivity() != null && PermissionHelper.isPermanentlyDenied(getActivity(), 2)) {
                    MessageDialog messageDialog = MessageDialog.newTwoActions(
                        9,
                        getString(StringResourceIds.ap_general_attention),
                        getString(StringResourceIds.ap_general_permission_deny_body),
                        getString(StringResourceIds.ap_general_setting),
                        getString(StringResourceIds.ap_general_cancel)
                    );
                    // onActionSelected matches this tag to open app settings, so the two strings
                    // must stay equal.
                    messageDialog.show(getChildFragmentManager(), "TAG_WARNING_DIALOG_GET_CONTACT_PERMISSION");
                }
            }
        });

    /**
     * Listeners are attached when a dialog attaches, not when it is shown, so dialogs that the
     * child fragment manager restores also get them.
     */
    public final FragmentOnAttachListener fragmentAttachListener =
        (fragmentManager, fragment) -> {
            if (fragment instanceof MessageDialog) {
                ((MessageDialog) fragment).setActionListener(this);
            } else if (fragment instanceof FrequentlyPickerDialog) {
                ((FrequentlyPickerDialog) fragment).setListener(new FrequentlyCallback(this));
            }
        };

    /**
     * These static accessors let FrequentlyCallback reach the fragment's fields.
     */
    public static APAutoCompleteTextView getMobileNumberField(MobileBillInitialPanelFragment fragment) {
        return fragment.mobileNumberField;
    }

    public static ResultCallback getOperatorListener(MobileBillInitialPanelFragment fragment) {
        return fragment.operatorSelectedListener;
    }

    public static RecyclerView getOperatorRecyclerView(MobileBillInitialPanelFragment fragment) {
        return fragment.operatorRecyclerView;
    }

    public static void setSelectedContactId(MobileBillInitialPanelFragment fragment, String selectedContactId) {
        fragment.selectedContactId = selectedContactId;
    }

    @Override
    public MobileBillPresenterBase createPresenter() {
        return presenter4;
    }

    private void bindViews(View view) {
        // contactHelper must already be set when this runs.
        contactHelper.registerForFragment(this);
        mobileNumberField = view.findViewById(ResourceIds.mobile_number_field);
        operatorGroup = view.findViewById(ResourceIds.lyt_operator_group);
        operatorRecyclerView = view.findViewById(ResourceIds.lyt_operator_recyclerView);
    }

    @Override
    public String getMobileNumber() {
        return mobileNumberField.getText().toString();
    }

    /**
     * "0912" passes. "021", "9" and an empty string fail.
     */
    public final boolean isValidMobileNumber(String mobileNumber) {
        return !StringUtils.isEmpty(mobileNumber) && mobileNumber.length() >= 2 && mobileNumber.startsWith("09");
    }

    public final void pickContact() {
        if (hasContactPermission()) {
            contactHelper.launchPicker();
        } else {
            contactPermissionLauncher.launch(PermissionHelper.permissionName(2));
        }
    }

    public void onInquiryClick() {
        ((MobileBillPresenterBase) getPresenter()).requestInquiry();
    }

    public void fillPhoneNumber() {
        // Copies the string stored under "mo" into the number field.
        String memberMobile = preferences.getString("mo");
        mobileNumberField.setText(memberMobile);
    }

    public final void bindClickListeners(View view) {
        view.findViewById(ResourceIds.mobile_icon).setOnClickListener(v -> fillPhoneNumber());
        view.findViewById(ResourceIds.contacts_icon).setOnClickListener(v -> pickContact());
        view.findViewById(ResourceIds.btn_inquiry).setOnClickListener(v -> onInquiryClick());
    }

    public final void setOperatorVisibility(int visibility) {
        operatorGroup.setVisibility(visibility);
    }

    @Override
    public void setPhoneNumber(String mobile) {
        mobileNumberField.setText(mobile);
    }

    @Override
    public void setSelectedOperator(MobileOperator operator) {
        operatorSelectedListener.call(operator);
    }

    @Override
    public void onMobileBillRequestReady(MobilePhoneBillPaymentRequest mobileBillRequest) {
        ((MobileBillPresenterBase) getPresenter()).showPaymentRequest(mobileBillRequest);
    }

    @Override
    public MobileOperator getSelectedOperator() {
        // When the operator flag is off, the method returns none whatever the list shows.
        if (!preferences.getBoolean("show_mobile_operator", false)) {
            return MobileOperators.none;
        }
        // Adapter positions follow the order of the repository's getAll, and a negative position
        // means nothing is selected. For example, position 1 returns the second operator from
        // getAll.
        if (operatorAdapter.getSelectedPosition() >= 0) {
            return (MobileOperator) operatorRepository.getAll().get(operatorAdapter.getSelectedPosition());
        }
        return MobileOperators.none;
    }


    @Override
    public void showOperatorNotSelectedError() {
        MessageDialog messageDialog = MessageDialog.newOneAction(2,
                getString(StringResourceIds.ap_general_error),
                getString(StringResourceIds.ap_general_error_mobile_operator_not_selected),
                getString(StringResourceIds.ap_general_confirm));
        messageDialog.show(getChildFragmentManager(), "");
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds.activity_mobile_bill_initiate_panel;
    }

    /**
     * Shared by the text watcher, FrequentlyCallback and setSelectedOperator. It selects the list
     * item at the operator's getPosition and then redraws the whole list.
     */
    public ResultCallback operatorSelectedListener = new ResultCallback() {
        @Override
        public void call(Object data) {
            onOperatorSelected((MobileOperator) data);
        }

        public void onOperatorSelected(MobileOperator mobileOperator) {
            operatorAdapter.selectPosition(operatorRecyclerView, layoutManager, mobileOperator.getPosition());
            operatorAdapter.notifyDataSetChanged();
        }
    };


    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {

        // Registered before any dialog can be shown, so both dialog types receive their listeners.
        getChildFragmentManager().addFragmentOnAttachListener(fragmentAttachListener);

        bindViews(view);
        bindClickListeners(view);

        // Kept in a field because selectPosition needs it to scroll the list.
        layoutManager = new SlowAnimationLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        operatorRecyclerView.setLayoutManager(layoutManager);
        operatorRecyclerView.setHasFixedSize(true);
        operatorRecyclerView.addItemDecoration(new SpacingItemDecoration(0));
        operatorAdapter = new OperatorAdapter(requireActivity(), operatorRepository);
        operatorRecyclerView.setAdapter(operatorAdapter);

        // Added only after operatorAdapter exists, because the listener it calls uses the adapter.
        mobileNumberField.addTextChangedListener(new OperatorTextWatcher(operatorSelectedListener));

        mobileNumberField.setClickable(true);
        // Tapping the field opens the frequent-number picker; fragmentAttachListener supplies its
        // listener.
        mobileNumberField.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                FrequentlyPickerDialog dialog = FrequentlyPickerDialog.createMobile(false);
                dialog.show(getChildFragmentManager(), dialog.getTag());
            }
        });

        ((MobileBillPresenterBase) getPresenter()).onIntentReceived(getActivity().getIntent());

        // Runs after intent handling, so a number filled from the intent decides whether the
        // operator group shows.
        updateOperatorState(isValidMobileNumber(mobileNumberField.getText().toString()));
    }

    @Override
    public boolean onActionSelected(MessageDialog dlg, int action) {
        // Every action is reported as handled; untagged dialogs do nothing more.
        if (dlg.getTag() == null) return true;
        // Only the first action of the permission warning opens app settings.
        if (action == ResourceIds.dialogAction1Btn &&
            dlg.getTag().equals("TAG_WARNING_DIALOG_GET_CONTACT_PERMISSION") &&
            getActivity() != null) {
            PermissionHelper.openAppSettings(getActivity());
        }

        return true;
    }

    @Override
    public String getSelectedContactId() {
        return selectedContactId;
    }

    @Override
    public void showFieldError(String errorMessage, boolean isCriticalError) {
        mobileNumberField.requestFocus();
        mobileNumberField.setError(errorMessage);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Set in onAttach, before the views exist. The callback writes to mobileNumberField, so it
        // must not fire before bindViews has run.
        contactHelper.setListener((contactId, number) -> {
            mobileNumberField.setText(number);
            selectedContactId = contactId;
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewReady.
        getChildFragmentManager().removeFragmentOnAttachListener(fragmentAttachListener);
    }

    @Override
    public void showInquiryError(String message, boolean showMobileOperator) {
        MessageDialog messageDialog = MessageDialog.newOneAction(2,
                getString(StringResourceIds.ap_general_failed_title),
                message,
                getString(StringResourceIds.ap_general_confirm));

        // On confirm, the operator visibility changes only if the field still holds a number
        // starting with "09". Landline input keeps the current state.
        messageDialog.setAction1ViewCallback((Function2<Integer, View, Unit>) (id, view) -> {
            if (isValidMobileNumber(mobileNumberField.getText().toString())) {
                updateOperatorState(showMobileOperator);
            }
            return null;
        });
        messageDialog.show(getChildFragmentManager(), "");
    }

    /**
     * operatorState and the group's visibility are always set together. GONE, not INVISIBLE, also
     * frees the group's space.
     */
    public final void updateOperatorState(boolean isVisible) {
        operatorState = isVisible ? OperatorState.VISIBLE : OperatorState.INVISIBLE;

        if (isVisible) {
            setOperatorVisibility(View.VISIBLE);
        } else {
            setOperatorVisibility(View.GONE);
        }
    }
}
