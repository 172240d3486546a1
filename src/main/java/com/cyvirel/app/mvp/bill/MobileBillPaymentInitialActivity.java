/*
 * Screen where the user enters a mobile number for a bill inquiry, by typing it, taking the saved
 * number, picking a contact or choosing a frequent entry. Two text watchers react to each change.
 * One picks the operator it detects from the number, and the other clears the contact owner and
 * fades the operator strip in or out depending on whether the number looks valid. The presenter
 * runs the inquiry by reading getMobileNumber, getSelectedOperator and getSelectedContactId. It
 * reports back through setPhoneNumber, setSelectedOperator and the error methods. operatorState
 * holds the strip's target state so that each fade starts only on a real change.
 */
package com.cyvirel.app.mvp.bill;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvirel.app.activities.common.PhoneContactActivity;
import com.cyvirel.app.dialogs.common.AnnounceDialog;
import com.cyvirel.app.views.SlowAnimationLayoutManager;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.HelpItem;
import com.dorlerio.aspardproject.dialogs.HelpDialog;

import ir.welvotra.android.core.message.domain.model.SourceType;
import ir.welvotra.android.core.ui.legacy.widgets.APAutoCompleteTextView;
import ir.welvotra.android.frequently.FrequentlyInput;
import ir.welvotra.android.frequently.entity.FrequentlyMobile;
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator;

import app.base.LanguageExtensionsKt;
import app.logging.AppLogger;
import app.mobileoperator.catalog.MobileOperators;
import app.operator.MobileOperatorRepository;
import app.text.StringUtils;
import app.ui.menu.SpacingItemDecoration;
import f.i.a.g.BaseActivity;
import lib.app.core.helper.listener.OperatorListener;
import lib.app.core.widget.animation.AnimationEndListener;
import modules.app.core.util.FontManager;
import operatorlist.OperatorAdapter;
import operatorlist.OperatorTextWatcher;
import selvania.FrequentlyPickerDialog;
import textwatcher.SimpleTextWatcher;

import java.util.ArrayList;

public class MobileBillPaymentInitialActivity extends BaseActivity<MobileBillInitialPanelPresenter> implements MobileBillInitialView {
    /**
     * These four fields are not assigned in this class. operatorRepository must be set before
     * onCreate builds the adapter, and the other three before createPresenter runs.
     */
    public app.api.ServiceFactory serviceFactory;
    public di.module.SettingsStore preferences;
    public MobileOperatorRepository operatorRepository;
    public app.base.LanguageManager languageManager;

    //region Variables

    public enum OperatorState {
        VISIBLE,
        INVISIBLE
    }

    public APAutoCompleteTextView mobileNumberField;
    public ViewGroup operatorGroup;
    /**
     * Holds the state the strip is moving toward, not what is on screen at that moment, since a
     * fade may still be running. onCreate overrides this initial value with INVISIBLE.
     */
    public OperatorState operatorState = OperatorState.VISIBLE;

    public RecyclerView operatorRecyclerView;
    public SlowAnimationLayoutManager operatorLayoutManager;
    public AlphaAnimation hideAnimation;
    public AlphaAnimation showAnimation;
    public OperatorAdapter operatorAdapter;
    /**
     * Name of the contact the number came from. Any text change sets it back to null, so it must
     * be assigned after the setText that fills the number.
     */
    public String owner;

    public SourceType sourceType = SourceType.USER;
    public OperatorListener<MobileOperator> operatorListener = new OperatorListener<MobileOperator>() {

        @Override
        public void onOperatorSelected(MobileOperator operator) {
            // Selects and scrolls to the operator's position in the list. notifyDataSetChanged
            // then redraws every item, so the old highlight is cleared.
            operatorAdapter.selectPosition(operatorRecyclerView, operatorLayoutManager,
                    operator.getPosition());
            operatorAdapter.notifyDataSetChanged();
        }
    };
    //endregion

    public final void bindViews() {
        mobileNumberField = findViewById(R.id.mobile_number_field);
        operatorGroup = findViewById(R.id.lyt_operator_group);
        operatorRecyclerView = findViewById(R.id.lyt_operator_recyclerView);
    }

    //region process events
    public final void updateOperatorVisibility() {
        // Valid number: fade the strip in over 500 ms. Invalid: fade it out over 500 ms and then
        // set it GONE. Nothing starts when operatorState already matches.
        if (isValidMobileNumber(mobileNumberField.getText().toString())) {
            //apply to animation from invisible to visible
            operatorGroup.clearAnimation();
            if (operatorState != OperatorState.VISIBLE) {
                operatorState = OperatorState.VISIBLE;

                // Detaching the hide listener stops a fade-out that ends later from setting the
                // strip GONE under the new fade-in.
                if (hideAnimation != null) {
                    hideAnimation.setAnimationListener(null);
                }

                setOperatorGroupVisibility(View.VISIBLE);
                showAnimation = new AlphaAnimation(0F, 1F);
                showAnimation.setDuration(500);
                showAnimation.setInterpolator(new DecelerateInterpolator());
                showAnimation.setAnimationListener(new AnimationEndListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        setOperatorGroupVisibility(View.VISIBLE);
                        operatorGroup.clearAnimation();
                    }
                });

                operatorGroup.startAnimation(showAnimation);
            }
        } else {
            if (operatorState != OperatorState.INVISIBLE) {
                operatorState = OperatorState.INVISIBLE;//apply to animation from visible to invisible

                // Same reason in reverse: a fade-in ending late must not touch the strip once it
                // is fading out.
                if (showAnimation != null) {
                    showAnimation.setAnimationListener(null);
                }

                // The strip stays VISIBLE so the fade-out can be seen. It becomes GONE only in
                // onAnimationEnd.
                setOperatorGroupVisibility(View.VISIBLE);
                hideAnimation = new AlphaAnimation(1F, 0F);
                hideAnimation.setDuration(500);
                hideAnimation.setAnimationListener(new AnimationEndListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        setOperatorGroupVisibility(View.GONE);
                        operatorGroup.clearAnimation();
                    }
                });

                operatorGroup.startAnimation(hideAnimation);

            }
        }
    }

    public final void setOperatorGroupVisibility(int visibility) {
        operatorGroup.setVisibility(visibility);
    }

    /**
     * Sets the state and visibility at once, with no animation. onResume and the error dialog's
     * confirm use it.
     */
    public final void applyOperatorState(boolean visible) {
        operatorState = visible ? OperatorState.VISIBLE : OperatorState.INVISIBLE;
        if (visible) {
            setOperatorGroupVisibility(View.VISIBLE);
        } else {
            setOperatorGroupVisibility(View.GONE);
        }
    }

    public final boolean isValidMobileNumber(String mobileNumber) {
        // Only the "09" prefix is checked: "09123" passes and "9123" fails. Length beyond two is
        // not checked, so "09" alone counts as valid.
        return !StringUtils.isEmpty(mobileNumber) && mobileNumber.length() >= 2 && mobileNumber.startsWith("09");
    }

    public void openContactPicker() {
        Intent phoneContactIntent = new Intent(this, PhoneContactActivity.class);
        // Request code 123 is matched in onActivityResult to recognise the contact picker's reply.
        startActivityForResult(phoneContactIntent, 123);
    }

    @Override
    public String getSelectedContactId() {
        return owner;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only a successful reply to request 123 is read. The number and owner come from the
            // MOBILE_NUMBER and OWNER extras.
            if (requestCode == 123) {

                String number = data.getExtras().getString("MOBILE_NUMBER");
                String owner = data.getExtras().getString("OWNER");
                mobileNumberField.setText(number);
                // Must follow setText, because the watcher clears owner on every text change.
                this.owner = owner;
            }
        }
    }

    public void fillSavedMobileNumber() {
        // Reads the number stored under key "mo". setText fires both watchers, so the operator and
        // the strip update and owner is cleared.
        String savedMobileNumber = preferences.getString("mo");
        mobileNumberField.setText(savedMobileNumber);
    }

    public void submitInquiry() {
        // The presenter reads the number, the operator and the owner back through this view's
        // getters.
        getPresenter().requestInquiry();
    }

    public final void setupClickListeners() {
        findViewById(R.id.mobile_icon).setOnClickListener((view) -> fillSavedMobileNumber());
        findViewById(R.id.contacts_icon).setOnClickListener((view) -> openContactPicker());
        findViewById(R.id.btn_inquiry).setOnClickListener((view) -> submitInquiry());
    }

    //endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_bill_initiate);
        bindViews();
        setupClickListeners();
        initToolbar(R.id.toolbar_default);
        setTitle(R.string.title_phone_mobile_bill_payment);
        FontManager.applyFont(findViewById(R.id.lyt_root));

        // Horizontal list of operators. The adapter is built from operatorRepository, so its
        // positions match the repository's order, which getSelectedOperator depends on.
        operatorLayoutManager = new SlowAnimationLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        operatorRecyclerView.setLayoutManager(operatorLayoutManager);
        operatorRecyclerView.setHasFixedSize(true);
        operatorRecyclerView.addItemDecoration(new SpacingItemDecoration(0));
        operatorAdapter = new OperatorAdapter(this, operatorRepository);
        operatorRecyclerView.setAdapter(operatorAdapter);


        // The strip starts hidden, and the state is set to match so that the first valid number
        // fades it in.
        operatorState = OperatorState.INVISIBLE;
        setOperatorGroupVisibility(View.GONE);


        // A tap on the number opens the frequent numbers; a picked one fills the number, its owner and
        // its operator.
        mobileNumberField.setOnClickListener(v -> {
            FrequentlyPickerDialog dialog = FrequentlyPickerDialog.createMobile(false);
            dialog.setListener(new FrequentlyPickerDialog.SelectionListener() {
                @Override
                public void onSelected(String value) {
                    mobileNumberField.setText(value);
                }

                @Override
                public void onDismissed() {
                }

                @Override
                public void onItemSelected(FrequentlyInput input, int i, boolean b) {
                    // Relies on the mobile picker returning FrequentlyMobile items; any other
                    // input type would throw here.
                    FrequentlyMobile item = (FrequentlyMobile) input;
                    MobileOperator operator = operatorRepository.findById(item.getOperatorCode());
                    // none means no operator was recognised from the number, so the current
                    // selection is left unchanged.
                    if (operator != MobileOperators.none) {
                        operatorListener.onOperatorSelected(operator);
                    }
                    // The operator is set before the text, so the OperatorTextWatcher run by this
                    // setText may then replace it with the one it detects. The owner is assigned
                    // after setText because that call clears it.
                    mobileNumberField.setText(item.getMobileNo());
                    owner = item.getMobileOwnerName(LanguageExtensionsKt.isPersian(languageManager));
                }

                @Override
                public void onItemAction(FrequentlyInput input) {
                }
            });
            dialog.show(getSupportFragmentManager(), dialog.getTag());
        });

        // Watchers run in the order they are added, so the detected operator is applied before the
        // owner is cleared and the strip is updated.
        mobileNumberField.addTextChangedListener(new OperatorTextWatcher(data -> operatorListener.onOperatorSelected((MobileOperator) data)));
        mobileNumberField.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged() {
                // This also runs for setText calls made by code, which is why every caller sets
                // owner again afterward.
                owner = null;
                updateOperatorVisibility();
            }
        });

        // source_type is optional. A failed read, such as a value of another type failing the
        // cast, is logged and sourceType stays USER.
        try {
            if (getIntent().getExtras() != null && getIntent().hasExtra("source_type")) {
                sourceType = (SourceType) getIntent().getExtras().getSerializable("source_type");
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        // Called after the views and adapter exist, because the presenter may call setPhoneNumber
        // or setSelectedOperator from the intent.
        getPresenter().onIntentReceived(getIntent());

        // Logs the mobile bill event on every onCreate, including when the activity is recreated.
        BillTracker.INSTANCE.getEvents().logMobileBillSelected();
    }

    @Override
    public void onResume() {
        super.onResume();
        //initial validation of mobile number field to apply operator state
        if (isValidMobileNumber(mobileNumberField.getText().toString())) {
            // For a number that is already valid, the strip is shown or hidden right away,
            // following the show_mobile_operator setting with false as the default.
            applyOperatorState(preferences.getBoolean("show_mobile_operator", false));
        }


    }


    @Override
    public void showOperatorNotSelectedError() {
        // Reported when an inquiry needs an operator and none is selected.
        AnnounceDialog.Builder b = AnnounceDialog.newBuilder();
        b.setType(AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR);
        b.setMessage(getString(R.string.error_mobile_operator_not_selected));
        b.show(getSupportFragmentManager(), "");
    }

    @Override
    public MobileBillInitialPanelPresenter createPresenter() {
        return new MobileBillInitialPanelPresenter(serviceFactory, preferences, languageManager);
    }

    @Override
    public MobileOperator getSelectedOperator() {
        // When show_mobile_operator is off, the result is always none, whatever the adapter has
        // selected.
        if (preferences.getBoolean("show_mobile_operator", false)) {
            if (operatorAdapter.getSelectedPosition() < 0) {
                return MobileOperators.none;
            } else {
                // The adapter position indexes the repository's operators, so adapter order must
                // follow the repository's order. A negative position means nothing is selected.
                return (MobileOperator) operatorRepository.getAll().get(operatorAdapter.getSelectedPosition());
            }
        } else {
            return MobileOperators.none;
        }

    }

    @Override
    public String getMobileNumber() {
        return mobileNumberField.getText().toString();
    }

    @Override
    public void setPhoneNumber(String mobileNumber) {
        mobileNumberField.setText(mobileNumber);
    }

    @Override
    public void showInquiryError(String message, boolean showOperator) {
        AnnounceDialog.Builder builder = AnnounceDialog.newBuilder();
        builder.setType(AnnounceDialog.AnnounceDialogType.TRANSACTION_ERROR);
        builder.setMessage(message);
        // On confirm, the strip follows the presenter's showOperator, but only if the number still
        // looks valid.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isValidMobileNumber(mobileNumberField.getText().toString())) {
                    applyOperatorState(showOperator);
                }
            }
        };
        builder.setConfirmListener(onClickListener);
        builder.show(getSupportFragmentManager(), "");
    }

    @Override
    public void showFieldError(String message, boolean showOperator) {
        // The field gets focus first so that its error message is shown.
        mobileNumberField.requestFocus();
        mobileNumberField.setError(message);
    }

    @Override
    public void setSelectedOperator(MobileOperator operator) {
        // Takes the same path as a user's pick, so the list selection and scroll stay consistent.
        operatorListener.onOperatorSelected(operator);
    }


    public void showHelp() {
        //setup help dialog
        ArrayList<HelpItem> items = new ArrayList<>();
        items.add(new HelpItem(getString(R.string.LI_HELP_MOBILBILLINQ1_TITLE), getString(R.string.LI_HELP_MOBILBILLINQ1_BODY), R.drawable.mobilebill_help));
        items.add(new HelpItem(getString(R.string.LI_HELP_CHARGEINQUERY3_TITLE), getString(R.string.LI_HELP_CHARGEINQUERY3_BODY), R.drawable.contacts_icon));
        items.add(new HelpItem(getString(R.string.LI_HELP_CHARGEINQUERY4_TITLE), getString(R.string.LI_HELP_CHARGEINQUERY4_BODY), R.drawable.mymob_icon));
        items.add(new HelpItem(getString(R.string.LI_HELP_CHARGEINQUERY5_TITLE), getString(R.string.LI_HELP_CHARGEINQUERY5_BODY), R.drawable.delete_help));
        items.add(new HelpItem(getString(R.string.LI_HELP_CHARGEINQUERY2_TITLE), getString(R.string.LI_HELP_CHARGEINQUERY2_BODY), R.drawable.description_help));
        new HelpDialog(this, items).show();
    }

}
