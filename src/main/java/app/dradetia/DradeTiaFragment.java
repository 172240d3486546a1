/*
 * Collects a mobile number and an optional operator for an internet package purchase, sends a
 * package inquiry, and opens the next screen based on the result. onCreateView binds the views,
 * sets up the horizontal operator list and its callback, then calls initRequest, which rebuilds
 * the Package3GRequest from the arguments and may prefill or auto-submit. The number can come from
 * typing, the stored own number, a contact, or the frequent-number dialog. submitInquiry validates
 * the number and enqueues the call. Its handlers fill the shared request, then either ask for a
 * SIM type through SimPickerDialog or go straight to openPurchaseScreen, which passes the request
 * on in an intent.
 */
package app.dradetia;

import app.api.BaseRequestInterceptor;
import app.api.ExtendedApiRequestConfigBuilder;
import app.api.JsonConverters;
import app.api.ServiceFactory;
import app.base.LanguageManager;
import app.callback5.ResultCallback;
import app.contacts.ContactPicker;
import di.module.SettingsStore;
import app.dialog2.MessageDialog;
import app.distribution.PermissionHelper;
import selvania.FrequentlyPickerDialog;
import app.logging.AppLogger;
import app.mobileoperator.catalog.MobileOperators;
import app.operator.MobileOperatorRepository;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringResourceIds;
import app.text.StringUtils;
import app.transactions.RequestParser;
import ui.click.DebouncedClickListener;
import app.ui.extensions.ViewExtensionsKt;
import app.ui.menu.SpacingItemDecoration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.tracking.EventAttributeStore;
import analytics3.AnalyticsEvents;

import api.request.ApiError;
import api.request.ApiResponse;
import api.request.RequestType;

import com.cyvirel.app.activities.internet.DradeTiaPackageActivity;
import com.cyvirel.app.activities.internet.PurchaseInternetActivity;
import com.cyvirel.app.activities.legacy.PaymentActivity;
import com.cyvirel.app.models.profile.internet.Package3GRequest;
import com.cyvirel.app.views.SlowAnimationLayoutManager;

import ir.welvotra.android.api.AppApiService;
import ir.welvotra.android.appayment.core.base.AbsRequest;
import ir.welvotra.android.core.message.domain.model.SourceType;
import ir.welvotra.android.core.ui.legacy.widgets.APAutoCompleteTextView;
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;
import ir.welvotra.android.galrador.domain.model.Package3gInquiryResult;
import ir.welvotra.android.galrador.domain.model.Package3gProduct;
import ir.welvotra.android.galrador.domain.model.SimType;
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator;

import java.util.List;

import simpicker.SimPickerDialog;
import operatorlist.OperatorAdapter;
import operatorlist.OperatorTextWatcher;

/**
 * Acts as its own click listener, SIM selection listener and message-dialog action listener. The
 * fields below are public so that DradeTiaInjector and FrequentlyListener can set or read them
 * directly.
 */
public class DradeTiaFragment extends BaseFragment implements View.OnClickListener, SimPickerDialog.SimSelectionListener, MessageDialog.ActionListener {

    public APAutoCompleteTextView phoneInput;

    public ImageView myNumberButton;

    public ImageView contactsButton;

    public ViewGroup operatorGroup;

    public OperatorAdapter operatorAdapter;

    public APStickyBottomButton nextButton;

    /**
     * Selects an operator row from a MobileOperator passed as Object. It is assigned in
     * onCreateView, so initRequest and FrequentlyListener must not use it before that.
     */
    public ResultCallback operatorCallback;

    public RecyclerView operatorRecycler;
    /**
     * Created in onCreateView and passed, together with the recycler, to every selectPosition
     * call.
     */
    public SlowAnimationLayoutManager operatorLayoutManager;

    /**
     * Defaults to USER. initRequest replaces it with the host PurchaseInternetActivity's value and
     * copies it into the request.
     */
    public SourceType sourceType = SourceType.USER;
    /**
     * Holds a contact name or a frequent-entry owner name, not a number. The inquiry response
     * handler stores it as the request's owner name.
     */
    public String selectedNumber;
    /**
     * Shared state for the whole flow. loadRequest replaces it, the inquiry response and the SIM
     * choice fill it, and it is put into the next screen's intent.
     */
    public Package3GRequest request;
    public SettingsStore preferences;
    public MobileOperatorRepository operators;
    public LanguageManager encryptor;

    public ContactPicker contactPicker;
    public ServiceFactory apiClient;

    /**
     * Registered as a field initializer, so it exists before the fragment is created, as
     * activity-result launchers require. On grant it opens the contact picker. On denial it shows
     * a settings prompt only when permission id 2 is reported as permanently denied; otherwise it
     * does nothing.
     */
    public final ActivityResultLauncher<String> contactPermissionLauncher = PermissionHelper.registerPermissionLauncherForFragment(
            this, isGranted -> {
                if (isGranted) {
                    contactPicker.launchPicker();
                } else if (getActivity() != null && PermissionHelper.isPermanentlyDenied(getActivity(), 2)) {
                    // The tag given here is what onActionSelected matches in order to open app
                    // settings.
                    MessageDialog.newTwoActions(9, getString(StringResourceIds.ap_general_attention),
                            getString(StringResourceIds.ap_general_permission_deny_body), getString(StringResourceIds.ap_general_setting),
                            getString(StringResourceIds.ap_general_cancel))
                            .show(getChildFragmentManager(), "TAG_WARNING_DIALOG_GET_CONTACT_PERMISSION");
                }
            });

    /**
     * Wires callbacks into dialogs attached to the child fragment manager. MessageDialog actions
     * return to onActionSelected, and FrequentlyPickerDialog selections go to a new
     * FrequentlyListener. Dialogs shown on other managers, such as the failure dialogs in
     * submitInquiry, are not wired here.
     */
    public final FragmentOnAttachListener attachListener = (FragmentManager fragmentManager, Fragment fragment) -> {
        if (fragment instanceof MessageDialog) {
            MessageDialog dialog = ((MessageDialog) fragment);
            dialog.setActionListener(this);
        } else if (fragment instanceof FrequentlyPickerDialog) {
            FrequentlyPickerDialog dialog = ((FrequentlyPickerDialog) fragment);
            dialog.setListener(new FrequentlyListener(this));
        }
    };

    /**
     * Builds an Intent only to reuse loadRequest's parsing on the fragment arguments. It needs
     * phoneInput, preferences and operatorCallback in place, which is why onCreateView calls it
     * after setting them up.
     */
    public final void initRequest() {
        Intent intent = new Intent();
        if (getArguments() != null) {
            intent.putExtras(getArguments());
        }

        loadRequest(intent);

        // Any exception while reading the host's sourceType is logged and ignored, and the flow
        // continues with the current value.
        try {
            if (getActivity() instanceof PurchaseInternetActivity) {
                PurchaseInternetActivity pia = ((PurchaseInternetActivity) getActivity());
                sourceType = pia.sourceType;
            }

            request.setSourceType(sourceType);
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        // For non-user sources, the starting activity's intent decides whether to prefill, and
        // only section 1 prefills. A deep-link depth of 2 or more also submits the inquiry at
        // once: depth 2 shows the number and sends the inquiry, while depth 1 only shows the
        // number.
        if (sourceType.sourceTypeIsNotUser()) {
            // Section 1 is assumed when the starting intent carries none
            int section = 1;
            Intent startedIntent = getActivity().getIntent();

            boolean hasProfileExtras = AbsRequest.hasProfileExtras(startedIntent);

            if (hasProfileExtras) {
                try {
                    if (startedIntent.getExtras() != null && startedIntent.hasExtra("section")) {
                        // A non-Integer value makes the cast throw, and a null value makes the
                        // unboxing throw. Either exception is logged and section stays 1.
                        section = (Integer) startedIntent.getExtras().getSerializable("section");
                    }
                } catch (Exception ex) {
                    AppLogger.logException(ex);
                }
            }

            if (section == 1) {

                if (request.getDeepLinkDepth() >= 2) {
                    showRequestData();
                    submitInquiry();
                } else {
                    showRequestData();
                }
            }
        }

        // Notification-started requests prefill the number and select the operator only when the
        // operator list is enabled. They auto-submit only when the carried products have a
        // selected SIM type of 0.
        if (request != null && request.getSourceType() == SourceType.NOTIFICATION) {
            phoneInput.setText(request.getMobileNumber());
            if (preferences.getBoolean("show_mobile_operator", false))
                operatorCallback.call(request.getMobileOperator());

            if (request.getProducts() != null && request.getProducts().getSelectedSimType() == 0) {
                submitInquiry();
            }
        }
    }

    /**
     * Requests permission id 2 first when it is missing. The launcher's callback then opens the
     * picker on grant.
     */
    public final void pickContact() {
        if (hasContactPermission()) {
            contactPicker.launchPicker();
        } else {
            contactPermissionLauncher.launch(PermissionHelper.permissionName(2));
        }
    }

    /**
     * Returns false when no activity is attached, so pickContact falls back to the permission
     * request.
     */
    public final Boolean hasContactPermission() {
        if (getActivity() == null) {
            return false;
        } else {
            return PermissionHelper.hasPermission(getActivity(), 2);
        }
    }

    /**
     * Fills in the number stored under preference key mo and records 0 as the analytics row
     * number. The contact path records -2 and key presses record -1.
     */
    public final void selectMyNumber() {
        phoneInput.setError(null);
        phoneInput.setText(preferences.getString("mo"));

        EventAttributeStore.INSTANCE.setAttribute("MI_BI", "SelectedRowNumber", 0);
    }

    /**
     * Chooses the next screen. It uses PaymentActivity when a notification request already has a
     * product, or when its package code matches one of the loaded products; otherwise it uses
     * DradeTiaPackageActivity. It does nothing once the fragment is detached.
     */
    public final void openPurchaseScreen() {
        if (!isAdded()) {
            return;
        }

        Intent intent;

        if (request.getSourceType() == SourceType.NOTIFICATION) {
            if (request.getSelectedProduct() != null) {
                intent = new Intent(getActivity(), PaymentActivity.class);
            } else if (request.getNotificationPackageCode() != null && request.getNotificationPackageCode() > 0) {
                Package3gProduct selectedProduct = null;
                if (request.getProducts() != null && request.getProducts().getProducts() != null) {
                    for (Package3gProduct product : request.getProducts().getProducts()) {
                        // Matches by string: package code 12 becomes "12" and selects the product
                        // whose code is "12". The first match wins.
                        if (StringUtils.equalsNullSafe(product.getCode(), request.getNotificationPackageCode() + "")) {
                            selectedProduct = product;
                            break;
                        }
                    }
                }

                if (selectedProduct != null) {
                    request.setSelectedProduct(selectedProduct);
                    intent = new Intent(getActivity(), PaymentActivity.class);
                } else {
                    intent = new Intent(getActivity(), DradeTiaPackageActivity.class);
                }
            } else {
                intent = new Intent(getActivity(), DradeTiaPackageActivity.class);
            }
        } else {
            intent = new Intent(getActivity(), DradeTiaPackageActivity.class);
        }
        // The chosen screen receives the request through the intent, including any product set
        // above.
        request.putIntoIntent(intent);
        Activity parent = getActivity();
        if (parent != null) {
            parent.startActivity(intent);
        }
    }

    /**
     * Always leaves request non-null. A new empty Package3GRequest is used when the intent has no
     * profile extras or when it parses to another request type.
     */
    public final Package3GRequest loadRequest(Intent intent) {
        if (AbsRequest.hasProfileExtras(intent)) {
            if (RequestParser.parseRequestFromIntent(intent) instanceof Package3GRequest) {
                request = (Package3GRequest) RequestParser.parseRequestFromIntent(intent);
            } else {
                request = new Package3GRequest();
            }
        } else {
            request = new Package3GRequest();
        }

        return request;
    }

    /**
     * Leaves the operator list untouched when the request carries MobileOperators.none.
     */
    public final void showRequestData() {
        phoneInput.setText(request.getMobileNumber());

        if (request.getMobileOperator() != MobileOperators.none) {
            updateOperatorList(request.getMobileOperator());
        }
    }

    public void setOperatorGroupVisible(boolean visible) {
        operatorGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Ignored when the fragment is detached. The picker reports back through its target fragment,
     * which lands in onSimSelected.
     */
    public final void showSimPicker(List<SimType> simTypes) {
        if (!isAdded()) {
            return;
        }

        SimPickerDialog simPickerDialog = SimPickerDialog.newInstance(simTypes.toArray(new SimType[simTypes.size()]));

        simPickerDialog.setTargetFragment(this, 0);
        simPickerDialog.show(getFragmentManager(), "");
    }

    /**
     * Selects the row at the operator's position. Does nothing before the adapter exists.
     */
    public void updateOperatorList(MobileOperator mobileOperator) {
        if (operatorAdapter != null) {
            operatorAdapter.selectPosition(operatorRecycler, operatorLayoutManager, mobileOperator.getPosition());
            operatorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Always consumes the action, and untagged dialogs return early. Only the first button of the
     * contact-permission warning does anything: it opens app settings.
     */
    @Override
    public boolean onActionSelected(MessageDialog messageDialog, int btnActionId) {
        if (messageDialog.getTag() == null) {
            return true;
        }

        if (btnActionId == ResourceIds.dialogAction1Btn && messageDialog.getTag().equals("TAG_WARNING_DIALOG_GET_CONTACT_PERMISSION")) {

            if (getActivity() != null)
                PermissionHelper.openAppSettings(getActivity());
        }

        return true;
    }

    /**
     * contactPicker must be injected before this runs, since its listener is set here. The
     * picker's result fills in the number, keeps the contact name in selectedNumber and records -2
     * as the analytics row number.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        contactPicker.setListener((name, number) -> {
            phoneInput.setText(number);
            selectedNumber = name;

            EventAttributeStore.INSTANCE.setAttribute("MI_BI", "SelectedRowNumber", -2);
        });
    }

    /**
     * Dispatches by view id. Each button is wrapped with DebouncedClickListener in onCreateView.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceIds.img_my_number) {
            selectMyNumber();
        } else if (view.getId() == ResourceIds.img_contacts) {
            pickContact();
        } else if (view.getId() == ResourceIds.btn_next) {
            submitInquiry();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View myView = inflater.inflate(LayoutIds.fragment_purchase_3g, container, false);

        // Added before any child dialog can be shown, and removed in onDestroy.
        getChildFragmentManager().addFragmentOnAttachListener(attachListener);

        bindViews(myView);

        // Visibility follows the show_mobile_operator setting, which also decides whether
        // getSelectedOperator can return anything other than none.
        setOperatorGroupVisible(preferences.getBoolean("show_mobile_operator", false));


        operatorLayoutManager = new SlowAnimationLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        operatorRecycler.setLayoutManager(operatorLayoutManager);
        operatorRecycler.addItemDecoration(new SpacingItemDecoration(0));
        operatorRecycler.setHasFixedSize(true);
        operatorAdapter = new OperatorAdapter(requireActivity(), operators);
        operatorRecycler.setAdapter(operatorAdapter);

        // The Object passed in must be a MobileOperator, or the cast throws.
        operatorCallback = (object -> {
            MobileOperator mobileOperator = (MobileOperator) object;
            operatorAdapter.selectPosition(operatorRecycler, operatorLayoutManager, mobileOperator.getPosition());
            operatorAdapter.notifyDataSetChanged();
        });

        // Runs after the views, adapter and operatorCallback exist, because it may prefill the
        // number, select an operator and submit.
        initRequest();

        // Any key press marks the number as typed (row number -1). Returning false lets the key
        // reach the field.
        phoneInput.setOnKeyListener((v, keyCode, event) -> {
            EventAttributeStore.INSTANCE.setAttribute("MI_BI", "SelectedRowNumber", -1);
            return false;
        });

        // The watcher gets the same callback that is used elsewhere to select operator rows.
        phoneInput.addTextChangedListener(new OperatorTextWatcher(operatorCallback));

        phoneInput.setClickable(true);
        // Tapping the field opens the frequent-number dialog on the child manager, so
        // attachListener connects FrequentlyListener to it.
        phoneInput.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                FrequentlyPickerDialog frequentlyPickerDialog = FrequentlyPickerDialog.createMobile(false);
                frequentlyPickerDialog.show(getChildFragmentManager(), frequentlyPickerDialog.getTag());
            }
        });

        myNumberButton.setOnClickListener(DebouncedClickListener.wrap(this));
        contactsButton.setOnClickListener(DebouncedClickListener.wrap(this));
        nextButton.setOnClickListener(DebouncedClickListener.wrap(this));

        return myView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getChildFragmentManager().removeFragmentOnAttachListener(attachListener);
    }

    /**
     * Re-reads the setting on every resume, so a change made while the fragment was paused shows
     * on return.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (preferences.getBoolean("show_mobile_operator", false)) {
            operatorGroup.setVisibility(View.VISIBLE);
        } else {
            operatorGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Completes the SIM-choice branch of the inquiry response: stores the chosen SIM id, logs a
     * successful recharge and moves on.
     */
    @Override
    public void onSimSelected(SimType sim) {
        request.setSimId(sim.getId());

        AnalyticsEvents.logRecharge(phoneInput.getText().toString(), getSelectedOperator().getCode(), true, sim.getId(), preferences);

        openPurchaseScreen();
    }

    /**
     * Returns none when the operator list is off or no row is selected (negative position).
     * Otherwise it relies on adapter positions matching the order of operators.getAll().
     */
    public MobileOperator getSelectedOperator() {
        if (!preferences.getBoolean("show_mobile_operator", false)) {
            return MobileOperators.none;
        }

        if (operatorAdapter.getSelectedPosition() >= 0) {
            return operators.getAll().get(operatorAdapter.getSelectedPosition());
        }

        return MobileOperators.none;
    }

    public void showOperatorNotSelectedError() {
        MessageDialog dialog = MessageDialog.newOneAction(2, getString(StringResourceIds.ap_general_error),
                getString(StringResourceIds.ap_general_error_mobile_operator_not_selected), getString(StringResourceIds.ap_general_confirm));
        dialog.show(getChildFragmentManager(), "");
    }

    /**
     * Checks the field in order: empty, under 11 characters, not starting with 09, operator
     * required but missing. It shows the first failure and stops. For example, 0912345678 has 10
     * characters and fails the length check, while an 11-character number starting with 09 passes.
     * The call is asynchronous, so the lines after enqueue run at once.
     */
    public void submitInquiry() {
        phoneInput.setError(null);

        final String mobileNumber = phoneInput.getText().toString();
        if (TextUtils.isEmpty(mobileNumber)) {
            phoneInput.requestFocus();
            phoneInput.setError(getString(StringResourceIds.ap_general_is_empty));
            return;
        }

        if (mobileNumber.length() < 11) {
            phoneInput.requestFocus();
            phoneInput.setError(getString(StringResourceIds.ap_general_error_short_input));
            return;
        }

        if (!mobileNumber.startsWith("09")) {
            phoneInput.requestFocus();
            phoneInput.setError(getString(StringResourceIds.ap_general_error_mobile_must_start_with_09));
            return;
        }

        if (preferences.getBoolean("show_mobile_operator", false) && getSelectedOperator() == MobileOperators.none) {
            showOperatorNotSelectedError();
            return;
        }

        // Both response handlers hide this loading state unless the screen has closed.
        showLoading();

        AppApiService service = apiClient.create(AppApiService.class);
        ExtendedApiRequestConfigBuilder builder = new ExtendedApiRequestConfigBuilder();
        builder.setOpcode(RequestType.Inquiry3GPackage.INSTANCE);
        // The tags carry the number and the operator code, which is none's code when the list is
        // off.
        builder.setTags(new String[]{mobileNumber, String.valueOf(getSelectedOperator().getCode())});
        service.call(builder.build()).enqueue(new BaseRequestInterceptor() {

            // Failure path: shows the error's message (null when there is no error) and logs an
            // unsuccessful recharge with SIM id 0.
            @Override
            public void onViewEvent(ApiError error) {
                // Skips all view work once the screen is closed, since the response can arrive
                // after the user has left.
                if (isScreenClosed()) {
                    return;
                }

                hideLoading();
                setOperatorGroupVisible(preferences.getBoolean("show_mobile_operator", false));

                String message = null;
                if (error != null) {
                    message = error.getMessage();
                }

                MessageDialog dialog = MessageDialog.newOneAction(2, getString(StringResourceIds.ap_general_failed_title),
                        message, getString(StringResourceIds.ap_general_confirm));
                dialog.show(getActivity().getSupportFragmentManager(), "");

                AnalyticsEvents.logRecharge(mobileNumber, getSelectedOperator().getCode(), false, 0, preferences);
            }

            // Reads the inquiry result from the response's error JSON. The number, owner name and
            // operator are stored in the request before parsing, so they are set even when no
            // packages come back.
            @Override
            public void onErrorEvent(ApiResponse response) {
                if (isScreenClosed()) {
                    return;
                }

                hideLoading();

                request.setMobileNumber(mobileNumber);
                request.setOwnerName(selectedNumber);
                request.setMobileOperator(getSelectedOperator());

                Package3gInquiryResult inquiryResult = JsonConverters.fromJson(response.getErrorJson(), Package3gInquiryResult.class);
                // A missing result or an empty product list clears the number and shows the server
                // description, falling back to a local no-package message.
                if (inquiryResult == null || inquiryResult.getProducts() == null || inquiryResult.getProducts().getProducts() == null
                        || inquiryResult.getProducts().getProducts().isEmpty()) {
                    phoneInput.setText("");
                    MessageDialog dialog = MessageDialog.newOneAction(4, null,
                            (response.getDescription() == null ? getString(StringResourceIds.error_no_package_found_fa) : response.getDescription()),
                            getString(StringResourceIds.ap_general_confirm));
                    dialog.show(getActivity().getSupportFragmentManager(), "");
                } else {
                    request.setAmountDescription(inquiryResult.getAdditionalInfo());
                    request.setServerData(inquiryResult.getSummaryDescription());
                    request.setProducts(inquiryResult.getProducts());
                    // A selected SIM type of 0 shows the picker, but only when SIM types are
                    // supplied, and onSimSelected continues the flow. Any other value is used
                    // directly as the SIM id.
                    if (inquiryResult.getProducts().getSelectedSimType() == 0) {
                        if (inquiryResult.getProducts().getSimTypes() != null) {
                            showSimPicker(inquiryResult.getProducts().getSimTypes());
                        }
                    } else {
                        request.setSimId(inquiryResult.getProducts().getSelectedSimType());

                        AnalyticsEvents.logRecharge(mobileNumber, getSelectedOperator().getCode(), true,
                                inquiryResult.getProducts().getSelectedSimType(), preferences);
                        openPurchaseScreen();
                    }
                }
            }
        });

        // Runs right after enqueuing, before any response arrives.
        ViewExtensionsKt.hideSoftKeyboard(phoneInput);

        // Reads back the row number recorded by the input paths (0, -1 or -2), using -1 when none
        // was set. The last argument is the first four characters, for example "0935" for
        // 09350000000; the length check above ensures there are at least four.
        Integer selectedRowNumber = (Integer) EventAttributeStore.INSTANCE.getAttribute("MI_BI", "SelectedRowNumber");
        selectedRowNumber = selectedRowNumber == null ? -1 : selectedRowNumber;
        AnalyticsEvents.logInquiry(mobileNumber, getSelectedOperator().getCode(), selectedRowNumber, mobileNumber.substring(0, 4));
    }

    /**
     * Registers the contact picker with this fragment and looks up the views. onCreateView calls
     * it before anything touches these fields.
     */
    public final void bindViews(View myView) {
        contactPicker.registerForFragment(this);

        phoneInput = myView.findViewById(ResourceIds.edt_phone_number);
        myNumberButton = myView.findViewById(ResourceIds.img_my_number);
        contactsButton = myView.findViewById(ResourceIds.img_contacts);
        operatorGroup = myView.findViewById(ResourceIds.lyt_operator_group);
        operatorRecycler = myView.findViewById(ResourceIds.lyt_operator_recyclerView);
        nextButton = myView.findViewById(ResourceIds.btn_next);
    }
}
