/*
 * Collects a plate, a plan type, a mobile number and a date, and submits them to the presenter to
 * buy a traffic plan. initViews wires the widgets, a plate may be pre-filled from the intent, and
 * the presenter is then started so it can fill the plan spinner and description through the view
 * callbacks. The form's state lives in selectedPlate, selectedDate and ownerName, which dialogs,
 * the contacts result and the clear buttons update. The buy button runs validateInputs, then
 * passes the plan model at the spinner's position to purchase. The picker's latest date and
 * validateDate's limit both come from the presenter's getMaxDays.
 */
package com.cyvirel.app.mvp.car.traffic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.persiandate.timedate.DateFormat;
import com.cyvirel.app.activities.common.PhoneContactActivity;
import com.cyvirel.app.dialogs.insurance.thirdparty.CarPlateDialog;
import com.cyvirel.app.models.profile.insurance.Plate;
import com.cyvirel.app.utils.CalendarDateUtils;
import com.cyvirel.app.views.widgets.edittext.ApLabelSpinner;
import com.cyvirel.app.views.widgets.edittext.ApLabelTextView;
import com.dorlerio.aspardproject.views.APAutoCompleteTextView;

import dj.DateFormatter;

import app.base.LanguageExtensionsKt;
import app.callback5.SemiSpinnerCallback;
import app.ui.yearpicker.DateFilter;
import textwatcher.SimpleTextWatcher;
import w5.FrequentlyItemListener;
import w5.FrequentlyMobileBinder;

import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;
import ir.welvotra.android.core.ui.widgets.Guide;
import ir.welvotra.android.core.ui.widgets.GuideDialog;
import ir.welvotra.android.frequently.entity.FrequentlyMobile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

import com.cyvirel.app.App;

import mj.PlateAddDescriptionListener;
import shared.android.ui.util.KeyboardUtils;

import dialogs.AlertDialogFragment;

import app.resources3.DrawableIds;
import com.dorlerio.aspardproject.app.R;

import rn.TrafficPlanPresenter;
import rn.TrafficPlanPresenterImpl;
import rn.TrafficPlanView;

public class TrafficPlanActivity extends BaseTrafficPlanActivity<TrafficPlanPresenter>
        implements TrafficPlanView, View.OnClickListener,
        CarPlateDialog.PlateConfirmListener,
        PlateAddDescriptionListener {
    /**
     * Tag used both to show the plate dialog and to find it again for dismissal in
     * onPlateConfirmed.
     */
    public final String plateDialogTag = "showPlate";
    //ui members
    public APAutoCompleteTextView mobileInput;
    public ApLabelTextView dateInput;
    public ApLabelSpinner planSpinner;
    public ApLabelTextView plateInput;
    public TextView descriptionView;

    //vars
    public Calendar selectedDate;
    public Plate selectedPlate;
    /**
     * Owner name from the contacts result. Any edit to the mobile field resets it to null, so it
     * only survives alongside the number it came with.
     */
    public String ownerName;

    //presenter
    @Inject
    public TrafficPlanPresenterImpl presenter;

    @Override
    public TrafficPlanPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);

        setContentView(R.layout.activity_traffic_plan);

        setTitle(getString(R.string.title_traffic_plan));
        // The default title is replaced only when the intent carries a non-empty page title.
        if (getIntent().hasExtra("key_page_title") && !getIntent().getStringExtra("key_page_title").isEmpty()) {
            setTitle(getIntent().getStringExtra("key_page_title"));
        }

        // Views must exist before bindPlateFromIntent writes to plateInput and before the
        // presenter calls back into the spinner.
        initViews();

        bindPlateFromIntent();

        requirePresenter().start(this);
    }

    public final void bindPlateFromIntent() {
        // A plate passed in the intent (from a bound plate) is filled in.
        if (getIntent().hasExtra("bindPlate")) {
            selectedPlate = getIntent().getParcelableExtra("bindPlate");
            plateInput.setText(selectedPlate.getDisplayText());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the request code onClick uses for the contacts screen.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            // Order matters: setting the number fires the mobile text watcher, which clears
            // ownerName, so the owner is assigned only afterwards.
            setMobileNo(data.getExtras().getString("MOBILE_NUMBER"));
            ownerName = data.getExtras().getString("OWNER");
        }
    }

    public final void initViews() {
        mobileInput = (APAutoCompleteTextView) findViewById(R.id.et_mobile_no_traffic_plan);
        dateInput = (ApLabelTextView) findViewById(R.id.tv_date_picker_traffic_plan);
        planSpinner = (ApLabelSpinner) findViewById(R.id.sp_traffic_code_traffic_plan);
        plateInput = (ApLabelTextView) findViewById(R.id.et_plate_no_traffic_plan);
        descriptionView = (TextView) findViewById(R.id.tv_server_desc_traffic_plan);

        initToolbar(R.id.toolbar_default);

        findViewById(R.id.mobile_icon).setOnClickListener(this);
        findViewById(R.id.contacts_icon).setOnClickListener(this);
        ((APStickyBottomButton) findViewById(R.id.btn_buy_traffic_plan)).setOnClickListener(this);


        plateInput.setOnClickListener(this);
        dateInput.setOnClickListener(this);

        // Tapping the field and its select callback both open the picker.
        dateInput.setOnSelected(new SemiSpinnerCallback() {
            @Override
            public Object apply(Object unused) {
                showDatePicker();
                return null;
            }
        });

        dateInput.setOnClearCallback(new SemiSpinnerCallback() {
            @Override
            public Object apply(Object unused) {
                selectedDate = null;
                dateInput.setText("");
                return null;
            }
        });

        plateInput.setOnSelected(new SemiSpinnerCallback() {
            @Override
            public Object apply(Object unused) {
                showPlateDialog();
                return null;
            }
        });

        plateInput.setOnClearCallback(new SemiSpinnerCallback() {
            @Override
            public Object apply(Object unused) {
                selectedPlate = null;
                plateInput.setText("");
                return null;
            }
        });

        mobileInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged() {
                ownerName = null;
            }
        });

        planSpinner.getInnerSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Nothing to check until plans are loaded and a date has been picked.
                if (planSpinner.getInnerSpinner().getAdapter() == null)
                    return;
                if (selectedDate == null)
                    return;
                Object data = planSpinner.getInnerSpinner().getAdapter().getItem(position);
                // a plan of type 2 keeps the chosen date only if it is a Saturday
                if (data != null && data instanceof TrafficPlanModel) {
                    if (((TrafficPlanModel) data).getType() == 2 && selectedDate.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) {
                        selectedDate = null;
                        dateInput.getInnerInput().setText("");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Both frequent-number listener callbacks are left empty, so picking or clearing a
        // suggestion changes no state here.
        FrequentlyMobileBinder.bind(mobileInput, null,
                new FrequentlyItemListener() {
                    @Override
                    public void onItemCleared() {

                    }

                    @Override
                    public void onItemSelected(Object data) {

                    }
                }
        );
    }

    /**
     * True only when the selected item is a TrafficPlanModel of type 1, which makes validateDate
     * reject today.
     */
    public final boolean isDateRequiredPlan() {
        if (planSpinner.getInnerSpinner().getAdapter() == null)
            return false;
        Object data = planSpinner.getInnerSpinner().getAdapter().getItem(planSpinner.getInnerSpinner().getSelectedItemPosition());
        return data != null && data instanceof TrafficPlanModel && ((TrafficPlanModel) data).getType() == 1;
    }

    /**
     * Checks run in order: plate, plan, mobile, date. The first failure marks its field and
     * returns, so only one error shows at a time.
     */
    public final boolean validateInputs() {
        //plate
        if (selectedPlate == null) {
            plateInput.getInnerInput().setError(getString(R.string.error_empty_input));
            return false;
        }

        //plan
        if (planSpinner.getInnerSpinner().getSelectedItemPosition() == 0) {
            showSelectPlanError();
            return false;
        }

        //mobile
        if (!validateMobile(mobileInput.getText().toString(), mobileInput)) {
            mobileInput.requestFocus();
            return false;
        }

        // date
        if (selectedDate == null) {
            dateInput.getInnerInput().setError(getString(R.string.error_empty_input));
            dateInput.requestFocus();
            return false;
        }

        if (!validateDate(selectedDate.getTimeInMillis()))
            return false;

        return true;
    }


    /**
     * With maxDays 7: yesterday is rejected; today passes unless the plan requires a date, in
     * which case it is rejected; a date 8 days ahead fails the limit check. Each rejection shows a
     * toast and returns false.
     */
    public final boolean validateDate(long dateInMillis) {
        Calendar selectedC = Calendar.getInstance();
        selectedC.setTimeInMillis(dateInMillis);

        Calendar currentC = Calendar.getInstance();
        if (!CalendarDateUtils.isAfterIgnoringTime(selectedC.getTime(), currentC.getTime())) {
            if (isDateRequiredPlan()) {
                Toast.makeText(this, getString(R.string.error_traffic_before_today), Toast.LENGTH_SHORT).show();
                return false;
            }

            // Not after today and not before it means the date is today, which is allowed for
            // plans other than type 1.
            if (CalendarDateUtils.isBeforeIgnoringTime(selectedC.getTime(), currentC.getTime())) {
                Toast.makeText(this, getString(R.string.error_traffic_before_today), Toast.LENGTH_SHORT).show();
                return false;
            } else return true;
        }

        // Upper bound is now plus getMaxDays days, the same bound the picker uses as its latest
        // date.
        currentC.add(Calendar.DAY_OF_YEAR, requirePresenter().getMaxDays());

        if (CalendarDateUtils.isAfter(selectedC.getTime(), currentC.getTime(), false)) {
            Toast.makeText(this, getString(R.string.error_traffic_limit_day), Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * For example, an empty field gives the empty error, "0912345678" (10 characters) gives the
     * short error, and "12345678901" gives the mobile-number error.
     */
    public final boolean validateMobile(String mobileNo, AutoCompleteTextView input) {
        if (TextUtils.isEmpty(mobileNo)) {
            input.setError(getString(R.string.error_empty_input));
            return false;
        } else if (mobileNo.length() < 11) {
            input.setError(getString(R.string.error_short_input));
            return false;
        } else if (!mobileNo.startsWith("09")) {
            input.setError(getString(R.string.mobile_number_error));
            return false;
        } else {
            return true;
        }
    }

    public final void setMobileNo(String intent) {
        mobileInput.setText(intent);
    }

    public final void showSelectPlanError() {
        AlertDialogFragment fragment = AlertDialogFragment.newInstance(2,
                getString(R.string.ap_general_error),
                getString(R.string.select_traffic_plan_error),
                getString(R.string.ap_general_confirm));
        fragment.show(this.getSupportFragmentManager(), "");
    }

    public final void showDatePicker() {
        // Both bounds use the default zone. The lower-bound
        // calendar is later reused to hold the picked date.
        Calendar minSelectableDate = Calendar.getInstance();
        Calendar maxSelectableDate = Calendar.getInstance();
        // Runs again each time the picker opens, so both bounds move with the current day.
        maxSelectableDate.add(Calendar.DAY_OF_YEAR, requirePresenter().getMaxDays());

        final boolean isFarsiLang = LanguageExtensionsKt.isPersian(App.getLanguageManager());
        CalendarDateUtils.CalendarDialogBuilder builder = new CalendarDateUtils.CalendarDialogBuilder(this)
                .setInitialDate(selectedDate == null ? minSelectableDate.getTime() : selectedDate.getTime())
                .setMinDate(minSelectableDate.getTime())
                .setMaxDate(maxSelectableDate.getTime())
                .setStyle(CalendarDateUtils.CalendarStyle.MATERIAL)
                .setDateFormat(isFarsiLang ? DateFormat.PERSIAN : DateFormat.GREGORIAN)
                .setListener(new DateFilter() {
                    @Override
                    public void onDateSet(DialogFragment dialog, long timeInMillis) {
                        // A rejected pick returns before the dismiss, so the dialog stays open and
                        // selectedDate is unchanged.
                        if (!validateDate(timeInMillis))
                            return;

                        // This calendar becomes selectedDate, so its fields, such as the day of
                        // week in the spinner check, are read in the default zone.
                        minSelectableDate.setTimeInMillis(timeInMillis);
                        dialog.dismissAllowingStateLoss();
                        // Each picker opening creates a new calendar, so the stored selection
                        // never shares a Calendar with a later opening.
                        selectedDate = minSelectableDate;
                        dateInput.setText(DateFormatter.format(minSelectableDate.getTime(), isFarsiLang));
                    }
                });

        builder.show();
    }

    public final void showPlateDialog() {
        CarPlateDialog carPlateDialog =
                CarPlateDialog.newInstance(selectedPlate,
                        CarPlateDialog.CarPlateOpenType.CAR_SERVICE.ordinal(),
                        getString(R.string.lbl_enter_plate_no));
        carPlateDialog.show(getSupportFragmentManager(), plateDialogTag);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.contacts_icon) {
            Intent intent = new Intent(this, PhoneContactActivity.class);
            startActivityForResult(intent, 111);
        } else if (view.getId() == R.id.mobile_icon) {
            // Fills the number stored in preferences under "mo" and drops any contact's owner
            // name.
            setMobileNo(preferences.getString("mo"));
            ownerName = null;
        } else if (view.getId() == R.id.et_plate_no_traffic_plan) {
            showPlateDialog();
        } else if (view.getId() == R.id.tv_date_picker_traffic_plan) {
            showDatePicker();
        } else if (view.getId() == R.id.btn_buy_traffic_plan) {
            if (validateInputs()) {
                // validateInputs has ensured a plate, a date and a non-zero plan position before
                // this item is cast and sent to purchase.
                TrafficPlanModel data = (TrafficPlanModel) planSpinner.getInnerSpinner().getAdapter().getItem(planSpinner.getInnerSpinner().getSelectedItemPosition());
                requirePresenter().purchase(this, selectedPlate, data, mobileInput.getText().toString(), ownerName, selectedDate);
            }
        }
    }

    @Override
    public void onPlateConfirmed(Plate plate) {
        plateInput.setText(plate.getDisplayText());
        selectedPlate = plate;

        // The dialog is dismissed here by its tag, allowing state loss in case the state has
        // already been saved.
        Fragment prev = getSupportFragmentManager().findFragmentByTag(plateDialogTag);
        if (prev != null && prev instanceof DialogFragment)
            ((DialogFragment) prev).dismissAllowingStateLoss();

        Handler handler = new Handler(Looper.getMainLooper());
        // The keyboard hide is posted 100 ms later on the main thread, after the dismissal above
        // has been requested.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.INSTANCE.hideKeyboard(TrafficPlanActivity.this);
            }
        }, 100);
    }

    @Override
    public int getSelectedPlanIndex() {
        // Gives the presenter the raw spinner position, where 0 means no plan chosen.
        return planSpinner.getInnerSpinner().getSelectedItemPosition();
    }

    @Override
    public void showPlanTypes(List<TrafficPlanModel> dataItems) {
        // A new adapter replaces the spinner's list each time plans arrive.
        hk.LabelSpinnerAdapter<TrafficPlanModel> adapter = new hk.LabelSpinnerAdapter<>(this, dataItems);
        planSpinner.setAdapter(adapter);
    }

    @Override
    public void showLoadError(String message) {
        AlertDialogFragment fragment =
                AlertDialogFragment.newInstance(2,
                        getString(R.string.ap_general_error),
                        message,
                        getString(R.string.close));
        // The only button closes the screen, since the form cannot be used without its data.
        fragment.setOnConfirmClick((button, id) -> {
            finish();
            return null;
        });
        fragment.show(this.getSupportFragmentManager(), "");
    }

    @Override
    public void showError(String message) {
        AlertDialogFragment fragment =
                AlertDialogFragment.newInstance(2,
                        getString(R.string.ap_general_error),
                        message,
                        getString(R.string.ap_general_confirm));
        fragment.show(this.getSupportFragmentManager(), "");
    }

    @Override
    public void showHelp() {
        ArrayList<Guide> guideItems = new ArrayList<>();
        guideItems.add(
                new Guide(
                        getString(R.string.HELP_TITLE_TRAFFIC_PLAN),
                        getString(R.string.HELP_BODY_TRAFFIC_PLAN),
                        DrawableIds.ic_launcher_icon,
                        null
                )
        );
        GuideDialog fragment = GuideDialog.newInstance(guideItems);
        fragment.show(getSupportFragmentManager(), "");
    }

    @Override
    public void showDescription(String desc) {
        // A null or empty description hides the view instead of leaving an empty gap.
        if (TextUtils.isEmpty(desc)) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setText(desc);
            descriptionView.setVisibility(View.VISIBLE);
        }
    }
}
