package com.cyvirel.app.fragments.internet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyvirel.app.activities.internet.DradeTiaPackageActivity;
import com.cyvirel.app.activities.internet.PurchaseInternetActivity;
import com.cyvirel.app.dialogs.common.AnnounceDialog;
import com.cyvirel.app.dialogs.internet.SimTypeDialog;
import com.cyvirel.app.fragments.NAPFragment;
import com.cyvirel.app.models._3g.Package3gProduct;
import com.cyvirel.app.models._3g.SimType;
import com.cyvirel.app.models.common.MobileOperator;
import com.cyvirel.app.models.profile.base.AbsRequest;
import com.cyvirel.app.models.profile.base.IRequest;
import com.cyvirel.app.models.profile.internet.Package3GRequest;
import com.cyvirel.app.mvp.payment.PaymentActivity;
import com.cyvirel.app.views.SlowAnimationLayoutManager;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.TranRequestObject;
import com.dorlerio.aspardproject.views.APAutoCompleteTextView;

import modules.app.core.views.ItemSpacingDecoration;
import modules.app.core.ui.internet.Purchase3GOperatorView;
import modules.app.core.ui.internet.BusFilterPresenter;
import modules.app.core.ui.internet.Purchase3GInquiryCallback;
import app.logging.AppLogger;
import modules.app.core.utils.FontManager;
import modules.app.core.components.lists.ChoiceListAdapter;
import modules.app.core.components.lists.MobileOperatorAdapter;
import modules.app.core.settings.views.BusFilterView;
import modules.app.core.settings.EmptyViewInitializer;
import modules.app.core.listeners.click.ButtonClickHandler;
import modules.kit.core.keyboard.KeyboardUtils;
import external.support.text.format.util.ImageHelper;

import java.util.List;

/**
 * Screen for entering a mobile number and, when the "show_mobile_operator" setting is on, choosing
 * an operator before the 3G package inquiry starts.
 */
public class DradeTiaFragment extends NAPFragment implements View.OnClickListener, SimTypeDialog.OnSimTypeSelectedListener {
    public APAutoCompleteTextView phoneNumberInput;
    public ImageView myNumberButton;
    public ImageView contactsButton;
    public String ownerName;

    public RecyclerView operatorList;
    public SlowAnimationLayoutManager layoutManager;
    public MobileOperatorAdapter operatorAdapter;
    public BusFilterView<MobileOperator> operatorSelector;
    public Package3GRequest request;

    public ViewGroup operatorGroup;

    public IRequest.SourceType sourceType = IRequest.SourceType.USER;

    public static RecyclerView getOperatorList(DradeTiaFragment fragment) {
        return fragment.operatorList;
    }

    public static MobileOperatorAdapter getOperatorAdapter(DradeTiaFragment fragment) {
        return fragment.operatorAdapter;
    }

    public static String getOwnerName(DradeTiaFragment fragment) {
        return fragment.ownerName;
    }

    public static BusFilterView getOperatorSelector(DradeTiaFragment fragment) {
        return fragment.operatorSelector;
    }

    public static void notifyLoadingFinished(DradeTiaFragment fragment) {
        fragment.stopLoading();
    }

    public static Package3GRequest getRequest(DradeTiaFragment fragment) {
        return fragment.request;
    }

    public static void nextStep(DradeTiaFragment fragment) {
        fragment.performNextStep();
    }

    public static APAutoCompleteTextView getPhoneNumberInput(DradeTiaFragment fragment) {
        return fragment.phoneNumberInput;
    }

    public static String setOwnerName(DradeTiaFragment fragment, String ownerName) {
        fragment.ownerName = ownerName;
        return ownerName;
    }

    /**
     * Does nothing when the fragment is not added, so no dialog is shown from a detached fragment.
     * Every list element must be a SimType, or copying into the SimType array throws
     * ArrayStoreException.
     */
    public static void showSimTypeDialog(DradeTiaFragment fragment, List list) {
        if (fragment.isAdded()) {
            SimType[] types = (SimType[]) list.toArray(new SimType[list.size()]);
            SimTypeDialog dialog = new SimTypeDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelableArray("sim_types", types);
            dialog.setArguments(bundle);
            // The target fragment gives the dialog a route back to this fragment, which implements
            // OnSimTypeSelectedListener.
            dialog.setTargetFragment(fragment, 0);
            dialog.show(fragment.getFragmentManager(), "");
        }
    }

    public void setOperatorGroupVisible(boolean show) {
        operatorGroup.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showOperatorNotSelectedError() {
        AnnounceDialog.Builder builder = AnnounceDialog.builder();
        builder.type = AnnounceDialog.DialogType.GLOBAL_ERROR;
        builder.message = getString(R.string.error_mobile_operator_not_selected);
        builder.show(getChildFragmentManager(), "");
    }

    /**
     * Returns NONE whenever the operator setting is off, whatever the adapter holds.
     */
    public MobileOperator getSelectedOperator() {

        if (!EmptyViewInitializer.getBoolean("show_mobile_operator", false)) {
            return MobileOperator.NONE;
        }
        // The adapter position indexes MobileOperator.values() directly, so the adapter's item
        // order must match the enum's declaration order. A negative position means nothing is
        // selected.
        if (operatorAdapter.selectedPosition >= 0) {
            return MobileOperator.values()[operatorAdapter.selectedPosition];
        }
        return MobileOperator.NONE;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result is applied. It fills the number field and the owner name from the
        // returned extras. Any other result leaves both unchanged.
        if (resultCode == Activity.RESULT_OK) {
            String mobileNumber = data.getExtras().getString("MOBILE_NUMBER");
            String ownerName = data.getExtras().getString("OWNER");
            phoneNumberInput.setText(mobileNumber);
            this.ownerName = ownerName;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_my_number:
                // The error is cleared first so an earlier validation message does not stay on the
                // newly filled number. The stored "mo" value is used, or an empty string if none
                // is stored.
                phoneNumberInput.setError(null);
                phoneNumberInput.setText(EmptyViewInitializer.getString("mo", ""));
                break;
            case R.id.img_contacts:
                if (getListener() != null) {
                    getListener().pickContact(this, 500, phoneNumberInput.getId());
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_purchase_3g, container,
                false);
        FontManager.applyFont(view);
        phoneNumberInput = (APAutoCompleteTextView) view
                .findViewById(R.id.edt_phone_number);
        myNumberButton = (ImageView) view
                .findViewById(R.id.img_my_number);
        contactsButton = (ImageView) view
                .findViewById(R.id.img_contacts);
        operatorGroup = (ViewGroup) view
                .findViewById(R.id.lyt_operator_group);
        operatorList = (RecyclerView) view.findViewById(R.id.lyt_operator_recyclerView);

        // Visibility is set here and again in onResume, so a change to the setting made while the
        // screen was paused shows on return.
        setOperatorGroupVisible(EmptyViewInitializer.getBoolean("show_mobile_operator", false));
        layoutManager = new SlowAnimationLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        operatorList.setLayoutManager(layoutManager);
        operatorList.addItemDecoration(new ItemSpacingDecoration(0));
        operatorList.setHasFixedSize(true);

        operatorAdapter = new MobileOperatorAdapter(getActivity());
        operatorList.setAdapter(operatorAdapter);
        operatorSelector=new Purchase3GOperatorView(this);

        // The arguments are wrapped in an Intent so the AbsRequest intent parsing can read them. A
        // fresh Package3GRequest is used when they hold no request.
        Intent intent = new Intent();
        if(getArguments() != null){
            intent.putExtras(getArguments());
        }

        if(AbsRequest.intentHasRequest(intent)){
            request = (Package3GRequest) AbsRequest.fromIntent(intent);
        } else {
            request = new Package3GRequest();
        }

        // A request from a notification pre-fills the number and, if enabled, the operator. When
        // its products report a current SIM id of 0, validation and the inquiry start at once.
        if(request != null && request.getSourceType() == IRequest.SourceType.NOTIFICATION){
            phoneNumberInput.setText(request.getMobileNumber());
            if(EmptyViewInitializer.getBoolean("show_mobile_operator", false)){
                operatorSelector.select(request.getMobileOperator());
            }
            if( request.getProducts() != null && request.getProducts().getCurrentSimId() == 0){
                validatePhoneNumber();
            }
        }

        // The source type stays USER unless the host is a PurchaseInternetActivity. Any exception
        // is logged so view creation still finishes.
        if(request != null){
            try {
                if(getActivity() instanceof PurchaseInternetActivity) {
                    sourceType = ((PurchaseInternetActivity) getActivity()).u;
                }
                request.setSourceType(sourceType);
            } catch (Exception x){
                AppLogger.logException(x);
            }
        }


        // Both watchers run on every change to the number, in the order they were added.
        phoneNumberInput.addTextChangedListener(new ChoiceListAdapter( operatorSelector));


        phoneNumberInput.addTextChangedListener(new modules.app.core.ui.internet.DradeTiaPhoneTextWatcher(this));

        ImageHelper.setEditorListeners(phoneNumberInput,null,new BusFilterPresenter(this));
        myNumberButton.setOnClickListener(ButtonClickHandler.wrap(this));
        contactsButton.setOnClickListener(ButtonClickHandler.wrap(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (EmptyViewInitializer.getBoolean("show_mobile_operator", false)) {
            operatorGroup.setVisibility(View.VISIBLE);
        } else {
            operatorGroup.setVisibility(View.GONE);
        }
    }

    /**
     * A notification request that already has a selected product goes straight to payment.
     * Otherwise a positive notification package code is compared as text with each product's
     * package code; for example, 12 matches "12". A match is selected and goes to payment. No
     * match, and every non-notification request, opens the package list.
     */
    public final void performNextStep() {
        if (!isAdded()) {
            return;
        }
        Intent intent = null;
        if (request.getSourceType() == IRequest.SourceType.NOTIFICATION) {
            if (request.getSelectedProduct() != null) {
                intent = new Intent(getActivity(), PaymentActivity.class);
            } else if (request.getNotificationPackageCode() != null
                    && request.getNotificationPackageCode() > 0) {

                Package3gProduct selectedProduct = null;
                if (request.getProducts() != null && request.getProducts().getProducts() != null) {
                    for (Package3gProduct product : request.getProducts().getProducts()) {
                        if (ImageHelper.textEquals(product.getPackageCode(),
                                "" + request.getNotificationPackageCode())) {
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
        // The request is written into whichever intent was chosen, so the next screen gets the
        // same state, including a product selected just above.
        request.injectToIntent(intent);
        getActivity().startActivity(intent);
    }

    /**
     * Validates the phone number and, when it is valid, starts the package inquiry.
     */
    public void validatePhoneNumber() {

        // Checks run in order: empty, shorter than 11 characters, then not starting with "09". The
        // first failure focuses the field and shows its error. For example, "0912345678" (10
        // characters) fails as too short, while "09123456789" passes all three.
        phoneNumberInput.setError(null);
        String phoneNumber = phoneNumberInput.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumberInput.requestFocus();
            phoneNumberInput.setError(getString(R.string.error_empty_input));
        } else if (phoneNumber.length() < 11) {
            phoneNumberInput.requestFocus();
            phoneNumberInput.setError(getString(R.string.error_short_input));
        } else if (!phoneNumber.startsWith("09")) {
            phoneNumberInput.requestFocus();
            phoneNumberInput.setError(getString(R.string.mobile_number_error));
        } else {
            // The operator is required only when the operator setting is on.
            if (EmptyViewInitializer.getBoolean("show_mobile_operator", false)) {
                if (getSelectedOperator() == MobileOperator.NONE) {
                    showOperatorNotSelectedError();
                    return;
                }
            }

            // The operator code is sent as a string. When the setting is off, this is the code of
            // MobileOperator.NONE.
            modules.app.core.network.ServerRequestTask validator = new modules.app.core.network.requests.internet.Package3GInquiryTask(
                    getActivity(), new TranRequestObject<>(),
                    phoneNumber, String.valueOf(getSelectedOperator().getCode()));

            validator.setCallback(new Purchase3GInquiryCallback(this, getActivity(), phoneNumber));

            KeyboardUtils.hideKeyboard(getActivity(), phoneNumberInput);

            hideProgressDialog();
            validator.start();
        }
    }

    @Override
    public void onSimTypeSelected(SimType simType) {
        // The SIM id is stored before navigating so the next screen receives it in the request.
        request.setSimId(simType.getSimTypeId());
        performNextStep();
    }
}
