/*
 * Runs the screen where the user enters or picks a mobile number and its operator before buying a
 * charge, acting as the view for ChargeInitiatePresenter. onCreate binds views and builds a
 * horizontal operator list from operatorRepository. It then attaches number-field listeners: an
 * OperatorTextWatcher holding a callback that highlights an operator by code, a frequent-number
 * binder, and a watcher that clears owner on every edit. owner and sourceType are shared state
 * that the presenter reads through getOwner and submitNumber. The presenter is initialised with
 * the intent and sourceType at the end of onCreate and refreshed on every resume.
 */
package com.cyvirel.app.mvp.charge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvirel.app.activities.common.PhoneContactActivity;
import com.cyvirel.app.views.SlowAnimationLayoutManager;
import com.dorlerio.aspardproject.views.APAutoCompleteTextView;

import dialogs.AlertDialogFragment;

import app.mobileoperator.catalog.MobileOperators;

import com.cyvirel.app.App;
import app.base.LanguageExtensionsKt;

import extensions.ViewUtils;

import ir.welvotra.android.core.message.domain.model.SourceType;
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;
import ir.welvotra.android.frequently.entity.FrequentlyMobile;
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator;

import javax.inject.Inject;

import app.operator.MobileOperatorRepository;

import app.analytics2.AnalyticsEvents;

import analytics.tracking.AnalyticsDispatcher;

import o6.ChargeInitiatePresenter;
import o6.ChargeInitiateView;
import o6.OperatorAdapter;
import o6.OperatorTextWatcher;

import p4.SpaceItemDecoration;


import app.logging.AppLogger;
import rf.Injectable;

import w5.FrequentlyItemListener;
import w5.FrequentlyMobileBinder;
import w5.TextChangeWatcher;

import com.dorlerio.aspardproject.app.R;

import zk.Callback;

@Injectable
public class PurchaseChargeInitiateActivity extends BaseChargeInitiateActivity implements ChargeInitiateView {
    public SlowAnimationLayoutManager layoutManager;
    public OperatorAdapter operatorAdapter;
    public ViewGroup operatorGroup;
    public APAutoCompleteTextView mobileNumberField;
    public APStickyBottomButton nextButton;
    public RecyclerView operatorRecyclerView;
    public ImageView mobileIcon;
    /**
     * Display name for the current number, taken from a picked contact or frequent entry. Any edit
     * of the field resets it to null.
     */
    public String owner;
    /**
     * Defaults to USER unless the intent carries a readable source_type extra.
     */
    public SourceType sourceType = SourceType.USER;

    @Inject
    public ChargeInitiatePresenter presenter;
    @Inject
    public MobileOperatorRepository operatorRepository;

    private void bindViews() {
        mobileNumberField = findViewById(R.id.mobile_number_field);
        operatorGroup = findViewById(R.id.lyt_operator_group);
        nextButton = findViewById(R.id.btn_next);
        operatorRecyclerView = findViewById(R.id.lyt_operator_recyclerView);
        mobileIcon = findViewById(R.id.mobile_icon);
    }

    private void bindClickListeners() {
        findViewById(R.id.contacts_icon).setOnClickListener(view -> openContactPicker());
        findViewById(R.id.btn_next).setOnClickListener(view -> onNextClicked());
    }

    @Override
    public void showOperators(MobileOperator mobileOperator) {
        // Calls that arrive before onCreate creates the adapter are skipped.
        if (operatorAdapter != null) {
            operatorAdapter.updateOperators(operatorRecyclerView, layoutManager,
                    mobileOperator.getCode());

            operatorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public MobileOperator getSelectedOperator() {
        // The adapter position is used directly as an index into operatorRepository.getAll(), so
        // both must list operators in the same order. A negative position yields
        // MobileOperators.none.
        if (operatorAdapter.getSelectedPosition() >= 0) {
            return operatorRepository.getAll().get(operatorAdapter.getSelectedPosition());
        } else {
            return MobileOperators.none;
        }
    }

    @Override
    public void setOperatorVisible(boolean visible) {
        if (visible) operatorRecyclerView.setVisibility(View.VISIBLE);
        else operatorRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public ChargeInitiatePresenter getPresenter() {
        return presenter;
    }

    /**
     * The picked number and owner come back through contactPickerLauncher.
     */
    public void openContactPicker() {
        contactPickerLauncher.launch(new Intent(PurchaseChargeInitiateActivity.this, PhoneContactActivity.class));
    }

    public void onNextClicked() {
        ViewUtils.hideKeyboard(mobileNumberField);
        // The current sourceType goes with the submission.
        getAttachedPresenter().submitNumber(PurchaseChargeInitiateActivity.this, sourceType);
    }

    @Override
    public void showErrorDialog(String message) {
        AlertDialogFragment.newInstance(
                2,
                getString(R.string.ap_general_failed_title),
                message,
                getString(R.string.ap_general_confirm)).show(getSupportFragmentManager(), "");
    }

    @Override
    public String getOwner() {
        return owner;
    }

    @Override
    public void setMobileNumber(String mobileNumber) {
        mobileNumberField.setText(mobileNumber);
    }

    @Override
    public String getMobileNumber() {
        return mobileNumberField.getText().toString();
    }

    /**
     * Registered as a field initializer so it exists before the activity starts, as
     * registerForActivityResult requires.
     */
    public final ActivityResultLauncher<Intent> contactPickerLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        Intent data = result.getData();
                        // A cancelled pick or a result without extras leaves the number and owner
                        // unchanged.
                        if (result.getResultCode() == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                            String number = data.getExtras().getString("MOBILE_NUMBER");
                            String ownerp = data.getExtras().getString("OWNER");
                            // The number must be set before owner, because setting the text fires
                            // the watcher that clears owner; the reverse order would drop the
                            // contact's name.
                            setMobileNumber(number);
                            owner = ownerp;
                        }
                    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_charge_initiate);

        setupToolbar();
        setTitle(getString(R.string.ap_sim_charge_business_title));

        // An empty title extra keeps the default title.
        if (getIntent().hasExtra("key_page_title") && !getIntent()
                .getStringExtra("key_page_title").isEmpty()) {
            setTitle(getIntent().getStringExtra("key_page_title"));
        }

        bindViews();
        bindClickListeners();


        layoutManager = new SlowAnimationLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        operatorRecyclerView.setLayoutManager(layoutManager);
        operatorRecyclerView.addItemDecoration(new SpaceItemDecoration(0));
        // The adapter is built from the same repository that getSelectedOperator indexes into.
        operatorAdapter = new OperatorAdapter(this, operatorRepository);
        operatorRecyclerView.setAdapter(operatorAdapter);

        // Does the same as showOperators but without the null check, since the adapter already
        // exists when this runs.
        Callback<MobileOperator> operatorCallback = (MobileOperator mobileOperator) -> {
            operatorAdapter.updateOperators(operatorRecyclerView, layoutManager,
                    mobileOperator.getCode());

            operatorAdapter.notifyDataSetChanged();
        };

        mobileNumberField.addTextChangedListener(new OperatorTextWatcher(operatorCallback));

        FrequentlyMobileBinder.bind(mobileNumberField, nextButton, new FrequentlyItemListener() {
            public void onMobileSelected(FrequentlyMobile frequently) {
                // Picks the Persian or English display name according to the app's current
                // language.
                owner = LanguageExtensionsKt.isPersian(App.getLanguageManager()) ? frequently.getDisplayNameFa() : frequently.getDisplayNameEn();
                MobileOperator operator = operatorRepository.findById(frequently.getOperatorCode());
                // An unknown operator code resolves to MobileOperators.none, and the current
                // highlight is then left as it is.
                if (operator != MobileOperators.none)
                    operatorCallback.call(operator);
            }

            @Override
            public void onItemSelected(Object item) {
                onMobileSelected((FrequentlyMobile) item);
            }

            @Override
            public void onItemCleared() {
                // Clearing the frequent selection also forgets its name.
                owner = null;
            }
        });

        mobileNumberField.addTextChangedListener(new TextChangeWatcher() {
            @Override
            public void onChanged() {
                // Any text change, including programmatic setText from the contact result or the
                // mobile icon, resets owner to null.
                owner = null;
            }
        });

        mobileIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Fills in the number stored under "mo"; the edit watcher then clears owner.
                mobileNumberField.setText(preferences.getString("mo"));
            }
        });

        // A missing extra leaves sourceType at USER. A wrongly typed value makes the cast throw;
        // the exception is logged and USER is kept.
        try {
            if (getIntent().getExtras() != null && getIntent().hasExtra("source_type")) {
                sourceType = (SourceType) getIntent().getExtras().getSerializable("source_type");
            }
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }

        // Runs after sourceType is resolved so the presenter receives the final value.
        getAttachedPresenter().init(getIntent(), sourceType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, including the return from the contact picker.
        getAttachedPresenter().refresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsDispatcher.INSTANCE.trackScreen("SN_MC_MNS");
        AnalyticsEvents.putServiceLastSeen("servicelastseenname",
                getString(R.string.ap_sim_charge_business_title));
    }

    @Override
    public void showOperatorNotSelectedError() {
        AlertDialogFragment.newInstance(
                2,
                getString(R.string.ap_general_error),
                getString(R.string.ap_general_error_mobile_operator_not_selected),
                getString(R.string.ap_general_confirm)).show(getSupportFragmentManager(), "");
    }

    @Override
    public void setMobileNumberError(String error, boolean focus) {
        mobileNumberField.setError(error);
        // Focus moves to the field only when the caller asks for it.
        if (focus) {
            mobileNumberField.requestFocus();
        }
    }
}
