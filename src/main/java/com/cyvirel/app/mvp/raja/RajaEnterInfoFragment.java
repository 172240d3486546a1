/*
 * Collects one passenger's details for a trip and turns them into a RajaPersonalInfoModel. A
 * nationality toggle switches between a national-code form (national code, birth date, age tariff)
 * and a passport form (passport, first name, last name). Catering and tariff spinners are filled
 * from the lock response held by the RajaDataManager singleton, and prices come from the
 * presenter's calculatePrice. initViews must run before any other method, because it binds every
 * view field and restores a stored passenger's selections. On submit, a foreign passenger goes
 * straight to the host's PersonInfoListener, while an Iranian passenger first starts a network
 * name lookup.
 */
package com.cyvirel.app.mvp.raja;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.cyvirel.app.App;
import com.cyvirel.app.PersonModel;
import com.cyvirel.app.base.BaseMVPFragment;
import com.cyvirel.app.models.UserNameValidator;
import ir.welvotra.android.frequently.entity.FrequentlyPerson;
import com.cyvirel.app.views.widgets.SegmentedGroup;
import com.cyvirel.app.views.widgets.edittext.ApLabelAutoComplete;
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText;
import com.cyvirel.app.views.widgets.edittext.ApLabelSpinner;
import com.cyvirel.app.views.widgets.edittext.ApLabelTextView;
import com.cyvirel.app.webservices.api.OpCode;
import com.dorlerio.aspardproject.app.R;
import ir.welvotra.android.core.legacy.network.RequestObject;

import shared.app.core.adapter.spinner.TarrifAdapter;
import shared.client.app.data.directdebit.DirectDebitDataLoader;
import shared.app.core.mvp.raja.AgeSelectedListener;
import shared.app.core.mvp.raja.BirthDateClearListener;
import shared.app.core.mvp.raja.BirthDateSelectedListener;
import shared.app.core.mvp.raja.DatePickerSelectionListener;
import shared.app.core.mvp.raja.DepartCateringSelectedListener;
import shared.app.core.mvp.raja.FoodAdapter;
import shared.app.core.mvp.raja.NameLookupCallback;
import shared.app.core.mvp.raja.NationalCodeWatcher;
import shared.app.core.mvp.raja.NationalityCheckedListener;
import shared.app.core.mvp.raja.RajaEnterInfoPresenter;
import shared.app.core.mvp.raja.RajaEnterInfoPresenterImpl;
import shared.app.core.mvp.raja.RajaEnterInfoView;
import shared.app.core.mvp.raja.RajaInitCallback;
import shared.app.core.mvp.raja.ReturnCateringSelectedListener;
import ir.welvotra.android.core.legacy.network.NetworkCall;
import ir.welvotra.android.core.legacy.network.NetworkManager;
import modules.app.core.util.FontManager;
import shared.app.core.ui.person.PersonPickListener;
import core.app.base.utils.CurrencyFormatter;
import app.utils.DatePickerBuilder;
import com.cyvirel.app.utils.CalendarDateUtils.CalendarStyle;
import shared.app.core.ui.click.ButtonClickHandler;
import com.persiandate.timedate.DateFormat;
import app.base.LanguageExtensionsKt;
import dj.DateFormatter;
import shared.common.util.helper.ReportTextBuilder;
import app.utils.NationalCodeValidator;
import lib.form.field.error.ImageHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class RajaEnterInfoFragment extends BaseMVPFragment<RajaEnterInfoPresenter>
        implements View.OnClickListener, RajaEnterInfoView, PersonPickListener {

    /**
     * Set only in onAttach, and only when the host context implements PersonInfoListener. submit
     * and onPersonPicked(PersonModel) call it without a null check, so the host must implement
     * that interface.
     */
    public PersonInfoListener listener8;

    public SegmentedGroup nationalityGroup;
    public ApLabelAutoComplete nationalCodeInput;
    public ApLabelEditText passportInput;
    public ApLabelSpinner returnCateringSpinner;
    public ApLabelSpinner departCateringSpinner;
    public ApLabelSpinner ageSpinner;
    public ApLabelEditText lastNameInput;
    public ApLabelEditText nameInput;
    public ApLabelTextView birthDateInput;

    public FoodAdapter departFoodAdapter;
    public FoodAdapter returnFoodAdapter;
    public TarrifAdapter tarrifAdapter;

    /**
     * Index of this passenger in RajaDataManager, read from the "pos" key. submit passes it to
     * isDuplicate along with the entered identifier.
     */
    public int position;
    /**
     * Null for a new passenger. initViews loads it when position is below getEnteredCount, and
     * setPersonalInfo can also set it.
     */
    public RajaPersonalInfoModel personalInfo;
    /**
     * initViews assigns these four models when it restores a stored passenger, and updatePrices
     * reads them to compute the displayed prices.
     */
    public RajaLockFoodModel departFoodModel;
    public RajaLockFoodModel returnFoodModel;
    public RajaLockTarrifModel departTarrif;
    public RajaLockTarrifModel returnTarrif;

    public TextView nameInfoText;
    public TextView departTitleText;
    public TextView departPriceText;
    public TextView returnPriceText;
    public View nameInfoLayout;
    public View returnPriceLayout;

    /**
     * Comes from the saved "bithday" millis, from the stored passenger, or from
     * onPersonPicked(Date), and clearBirthDate empties it. onSaveInstanceState writes it back, and
     * buildPersonalInfo, submit and showDatePicker read it.
     */
    public Date birthDate;

    @Override
    public RajaEnterInfoPresenter createPresenter() {
        return new RajaEnterInfoPresenterImpl();
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        // With no data in RajaDataManager the method returns before any view is bound, so every
        // view field stays null.
        if (!RajaDataManager.getInstance().hasData()) {
            return;
        }
        FontManager.applyFont(view);
        // Saved state wins over the arguments. Both carry "pos", but only saved state can carry
        // "bithday", because newInstance writes just the position.
        Bundle bundle = savedInstanceState;
        if (bundle == null) {
            bundle = getArguments();
        }
        if (bundle != null) {
            position = bundle.getInt("pos");

            // A position at or past the entered count is a new passenger, so personalInfo stays as
            // it was (null unless setPersonalInfo ran).
            if (position < RajaDataManager.getInstance().getEnteredCount()) {
                personalInfo = RajaDataManager.getInstance().getPassenger(position);
            }

            if (bundle.containsKey("bithday")) {
                // For a stored passenger, this value is replaced by personalInfo.date a little
                // further down.
                birthDate = new Date(bundle.getLong("bithday"));
            }
        }

        nationalityGroup = (SegmentedGroup) view.findViewById(R.id.sgm_nationality_raja_enter_info);
        nationalCodeInput = (ApLabelAutoComplete) view.findViewById(R.id.et_national_code_raja_enter_info);
        passportInput = (ApLabelEditText) view.findViewById(R.id.et_passport_no_raja_enter_info);
        this.birthDateInput = (ApLabelTextView) view.findViewById(R.id.tv_birth_date_raja_enter_info);
        lastNameInput = (ApLabelEditText) view.findViewById(R.id.et_lastname_raja_enter_info);
        nameInput = (ApLabelEditText) view.findViewById(R.id.et_name_raja_enter_info);
        ageSpinner = (ApLabelSpinner) view.findViewById(R.id.sp_age_raja_enter_info);
        departCateringSpinner = (ApLabelSpinner) view.findViewById(R.id.sp_depart_catering_raja_enter_info);
        returnCateringSpinner = (ApLabelSpinner) view.findViewById(R.id.sp_return_catering_raja_enter_info);
        nameInfoLayout = view.findViewById(R.id.lyt_name_info_raja_enter_info);
        nameInfoText = (TextView) view.findViewById(R.id.tv_name_info_raja_enter_info);
        view.findViewById(R.id.lyt_depart_price_raja_enter_info);
        departPriceText = (TextView) view.findViewById(R.id.tv_depart_price_raja_enter_info);
        departTitleText = (TextView) view.findViewById(R.id.tv_depart_title_price_raja_enter_info);
        returnPriceLayout = view.findViewById(R.id.lyt_return_price_raja_enter_info);
        returnPriceText = (TextView) view.findViewById(R.id.tv_return_price_raja_enter_info);

        // A tap on the birth-date field goes through the ButtonClickHandler wrapper to onClick,
        // which opens the date picker.
        birthDateInput.setOnClickListener(ButtonClickHandler.create(this));

        birthDateInput.setOnSelected(new BirthDateSelectedListener(this));
        birthDateInput.setOnClearCallback(new BirthDateClearListener(this));

        nationalityGroup.setOnCheckedChangeListener(new NationalityCheckedListener(this));

        // hasSelectedDestination means a round trip (buildPersonalInfo calls it roundTrip). A
        // one-way trip hides both the return price and the return catering. A round trip with a
        // null or empty return food list hides only the catering spinner, so returnFoodAdapter
        // stays null exactly when that spinner is hidden.
        if (!RajaDataManager.getInstance().hasSelectedDestination()) {
            returnPriceLayout.setVisibility(View.GONE);
            returnCateringSpinner.setVisibility(View.GONE);
        } else {
            List<RajaLockFoodModel> returnCateringList = RajaDataManager.getInstance().lockResponse.returnInfo.foods;
            if (returnCateringList == null || returnCateringList.size() == 0) {
                returnCateringSpinner.setVisibility(View.GONE);
            } else {
                returnFoodAdapter = new FoodAdapter(getActivity(), returnCateringList);
                returnCateringSpinner.setAdapter(returnFoodAdapter);
            }
        }

        nationalCodeInput.getInnerInput().addTextChangedListener(new NationalCodeWatcher(this));

        // The depart catering spinner follows the same rule: a null or empty list hides it and
        // leaves departFoodAdapter null. Otherwise its label depends on whether the trip is
        // one-way or a round trip.
        final List<RajaLockFoodModel> departFoodMdelList = RajaDataManager.getInstance().lockResponse.departure.foods;
        if (departFoodMdelList == null || departFoodMdelList.size() == 0) {
            departCateringSpinner.setVisibility(View.GONE);
        } else {
            if (!RajaDataManager.getInstance().hasSelectedDestination()) {
                departCateringSpinner.setLabel(getString(R.string.raja_food));
            } else {
                departCateringSpinner.setLabel(getString(R.string.raja_depart_food));
            }
            departFoodAdapter = new FoodAdapter(getActivity(), departFoodMdelList);
            departCateringSpinner.setAdapter(departFoodAdapter);
        }

        // The age spinner always lists the departure tariffs. Return tariffs are matched only by
        // id, through findTarrifIndex.
        final List<RajaLockTarrifModel> tarrifList = RajaDataManager.getInstance().lockResponse.departure.tariffs;
        tarrifAdapter = new TarrifAdapter<>(getActivity(), tarrifList);
        ageSpinner.setAdapter(tarrifAdapter);
        tarrifAdapter.notifyDataSetChanged();

        //check if we have some data to load
        if (personalInfo != null) {
            birthDate = personalInfo.date;

            List<RajaLockTarrifModel> departTarrifList = RajaDataManager.getInstance().lockResponse.departure.tariffs;
            List<RajaLockTarrifModel> returnTarrifList = null;

            if (RajaDataManager.getInstance().hasSelectedDestination()) {
                returnTarrifList = RajaDataManager.getInstance().lockResponse.returnInfo.tariffs;
            }

            // The age spinner and both legs take the stored tariff. A leg without that tariff, or
            // a passenger with none stored, gets no tariff, and the spinner shows its first entry.
            int departTarrifIndex = personalInfo.tranId == null ? -1 : findTarrifIndex(departTarrifList, personalInfo.tranId);
            int returnTarrifIndex = personalInfo.tranId == null ? -1 : findTarrifIndex(returnTarrifList, personalInfo.tranId);
            ageSpinner.getInnerSpinner().setSelection(Math.max(departTarrifIndex, 0));

            // The return list is reached through a null check on returnInfo, so on a one-way trip
            // returnFoodList stays null and no return food is selected.
            List<RajaLockFoodModel> departFoodList = RajaDataManager.getInstance().lockResponse.departure.foods;
            RajaLockReserveInfo returnInfo = RajaDataManager.getInstance().lockResponse.returnInfo;
            List<RajaLockFoodModel> returnFoodList = null;
            if (returnInfo != null)
                returnFoodList = returnInfo.foods;

            RajaLockFoodModel selectedDepartFood = null;
            RajaLockFoodModel selectedReturnFood = null;

            // Default is the first food. The loop keeps the last item whose id matches, so with
            // ids [3, 7, 7] and a stored id 7 the index is 2. personalInfo.departId must be
            // non-null here, because longValue() is called on it.
            if (departFoodList != null && departFoodList.size() > 0) {
                int index = 0;
                selectedDepartFood = departFoodList.get(0);

                for (int i = 0; i < departFoodList.size(); i++) {
                    if (personalInfo.departId.longValue() == departFoodList.get(i).id) {
                        index = i;
                        selectedDepartFood = departFoodList.get(i);
                    }
                }

                departCateringSpinner.getInnerSpinner().setSelection(index);
            }
            // If a stored return food id matches nothing, the spinner goes to index 0 and the
            // first item is used. With no stored id, the first item is both shown and used.
            if (returnFoodList != null && returnFoodList.size() > 0 && personalInfo.returnId != null) {
                int index = 0;
                selectedReturnFood = returnFoodList.get(0);
                for (int i = 0; i < returnFoodList.size(); i++) {
                    if (personalInfo.returnId.longValue() == returnFoodList.get(i).id) {
                        index = i;
                        selectedReturnFood = returnFoodList.get(i);
                    }
                }
                returnCateringSpinner.getInnerSpinner().setSelection(index);
            } else if (returnFoodList != null && returnFoodList.size() > 0) {
                selectedReturnFood = returnFoodList.get(0);
                returnCateringSpinner.getInnerSpinner().setSelection(0);
            }

            // Fills the text fields and the nationality toggle. The food and tariff models are set
            // after this call so that updatePrices sees them.
            fillPersonalInfo();
            this.departFoodModel = selectedDepartFood;
            this.returnFoodModel = selectedReturnFood;
            // In updatePrices a foreigner gets tariff id 1 instead of the stored tariffs.
            this.returnTarrif = returnTarrifIndex >= 0 ? returnTarrifList.get(returnTarrifIndex) : null;
            this.departTarrif = departTarrifIndex >= 0 ? departTarrifList.get(departTarrifIndex) : null;

            updatePrices();
        } else {
            // A new passenger starts with tariff id 1 preselected, and false is passed to
            // updateIranianFormVisibility.
            selectTarrif(1);
            updateIranianFormVisibility(false);
        }

        // These listeners are attached only after the restored selections above have been applied.
        ageSpinner.getInnerSpinner().setOnItemSelectedListener(new AgeSelectedListener(this));
        returnCateringSpinner.getInnerSpinner().setOnItemSelectedListener(new ReturnCateringSelectedListener(this));
        departCateringSpinner.getInnerSpinner().setOnItemSelectedListener(new DepartCateringSelectedListener(this));

        // The loader gets a RajaInitCallback that holds this fragment.
        new DirectDebitDataLoader().load(new RajaInitCallback(this));
    }

    public void setPersonalInfo(RajaPersonalInfoModel personalInfo) {
        this.personalInfo = personalInfo;
    }

    /**
     * Reads the current form into a model. The food spinners index into their adapters' items, and
     * that only works because a spinner is visible only when initViews gave it an adapter.
     */
    public final RajaPersonalInfoModel buildPersonalInfo() {
        boolean roundTrip = RajaDataManager.getInstance().hasSelectedDestination();

        // First and last names are kept only for foreigners. For the Iranian choice they are null,
        // and onPersonPicked(PersonModel) fills them in afterwards.
        String name = nationalityGroup.getCheckedRadioButtonId() == R.id.sgm_nationality_foreigners_raja_enter_info ?
                nameInput.getText().toString() : null;
        String lastName = nationalityGroup.getCheckedRadioButtonId() == R.id.sgm_nationality_foreigners_raja_enter_info ?
                lastNameInput.getText().toString() : null;

        String birthDateStr = DateFormatter.format(birthDate, true);

        // The identifier is the national code when the Iranian button is checked, and the passport
        // number in every other case.
        String identifier = nationalityGroup.getCheckedRadioButtonId() == R.id.sgm_nationality_iranian_raja_enter_info ?
                nationalCodeInput.getText().toString() : passportInput.getText().toString();

        boolean isIranian = nationalityGroup.getCheckedRadioButtonId() == R.id.sgm_nationality_iranian_raja_enter_info;
        Date birthDate = this.birthDate;
        Long departFoodId = null;
        // A hidden catering spinner gives a null food id.
        if (departCateringSpinner.getVisibility() == View.VISIBLE) {
            departFoodId = departFoodAdapter.items.get(departCateringSpinner.getInnerSpinner().getSelectedItemPosition()).id;
        }

        Long returnFoodId = null;
        if (returnCateringSpinner.getVisibility() == View.VISIBLE) {
            returnFoodId = returnFoodAdapter.items.get(returnCateringSpinner.getInnerSpinner().getSelectedItemPosition()).id;
        }
        // Foreigners always get tariff id 1. Iranians get the tariff at the age spinner's selected
        // position.
        Long tarrifId = 1L;
        if (nationalityGroup.getCheckedRadioButtonId() == R.id.sgm_nationality_iranian_raja_enter_info) {
            RajaLockTarrifModel model = (RajaLockTarrifModel) tarrifAdapter.getItem(ageSpinner.getInnerSpinner().getSelectedItemPosition());
            tarrifId = model.tariffId;
        }

        // The prices are taken from the displayed text by removing every run of non-digits. For
        // example, "1,250,000 Rial" becomes "1250000". The return price stays null on a one-way
        // trip.
        String departPrice = departPriceText.getText().toString().replaceAll("\\D+", "");
        String returnPrice = null;
        if (roundTrip) {
            returnPrice = returnPriceText.getText().toString().replaceAll("\\D+", "");
        }

        return new RajaPersonalInfoModel(name, lastName, birthDateStr, identifier, isIranian,
                birthDate, departFoodId, returnFoodId, tarrifId, departPrice, returnPrice);
    }

    /**
     * Does nothing when no passenger is stored. Checking a nationality button selects which set of
     * fields is filled.
     */
    public void fillPersonalInfo() {
        if (personalInfo == null) {
            return;
        }

        if (personalInfo.isIranian) { //Iranian
            nationalityGroup.check(R.id.sgm_nationality_iranian_raja_enter_info);
            nationalCodeInput.getInnerInput().setText(personalInfo.idNumber);
            birthDateInput.getInnerInput().setText(personalInfo.birthDate);
            nameInfoText.setText(personalInfo.getDisplayName());
            birthDate = personalInfo.date;

            // The name-info row appears only when the stored display name is non-empty.
            if (personalInfo.getDisplayName().length() > 0 && personalInfo.isIranian) {
                nameInfoLayout.setVisibility(View.VISIBLE);
                nameInfoText.setText(personalInfo.getDisplayName());
            } else {
                nameInfoLayout.setVisibility(View.GONE);
            }
        } else {
            nationalityGroup.check(R.id.sgm_nationality_foreigners_raja_enter_info);
            passportInput.getInnerInput().setText(personalInfo.idNumber);
            lastNameInput.getInnerInput().setText(personalInfo.lastName);
            nameInput.getInnerInput().setText(personalInfo.firstName);
        }
    }

    /**
     * Each failing check sets an error and requests focus, so focus ends on the last check that
     * fails. In the foreign branch, with every field empty, the checks for last name, then name,
     * then passport all fail, and focus ends on the passport field.
     */
    public void submit() {
        boolean readyToSubmit = true;
        if (nationalityGroup.getCheckedRadioButtonId() == R.id.sgm_nationality_foreigners_raja_enter_info) {
            if (passportInput.getText().toString().trim().length() > 0) {
                if (RajaDataManager.getInstance().isDuplicate(passportInput.getText().toString().trim(), position)) {
                    readyToSubmit = false;
                    passportInput.getInnerInput().setError(getString(R.string.err_raja_duplicate_info));
                    passportInput.getInnerInput().requestFocus();
                }
            }

            if (lastNameInput.getText().toString().trim().length() == 0) {
                readyToSubmit = false;
                lastNameInput.getInnerInput().setError(getString(R.string.error_empty_input));
                lastNameInput.getInnerInput().requestFocus();
            }
            if (nameInput.getText().toString().trim().length() == 0) {
                readyToSubmit = false;
                nameInput.getInnerInput().setError(getString(R.string.error_empty_input));
                nameInput.getInnerInput().requestFocus();
            }
            if (passportInput.getText().toString().trim().length() == 0) {
                readyToSubmit = false;
                passportInput.getInnerInput().setError(getString(R.string.error_empty_input));
                passportInput.getInnerInput().requestFocus();
            }
            // A foreign passenger is handed to the host at once, with no network call.
            if (readyToSubmit) {
                listener8.onPersonalInfoReady(buildPersonalInfo());
            }
        } else {
            // A non-empty national code is first checked against the other passengers' identifiers
            // through isDuplicate.
            if (nationalCodeInput.getText().toString().trim().length() > 0) {
                if (RajaDataManager.getInstance().isDuplicate(nationalCodeInput.getText().toString().trim(), position)) {
                    readyToSubmit = false;
                    nationalCodeInput.getInnerInput().setError(getString(R.string.err_raja_duplicate_info));
                    nationalCodeInput.getInnerInput().requestFocus();
                }
            }

            if (birthDateInput.getText().toString().trim().length() == 0) {
                readyToSubmit = false;
                birthDateInput.getInnerInput().setError(getString(R.string.error_empty_input));
                ImageHelper.focus(birthDateInput, this);
            }
            // The checksum validator runs only on exactly 10 characters. Shorter input gets the
            // short-input error below instead.
            if (nationalCodeInput.getText().toString().trim().length() == 10) {
                if (!NationalCodeValidator.isValidNationalCode(nationalCodeInput.getText().toString().trim())) {
                    readyToSubmit = false;
                    nationalCodeInput.getInnerInput().setError(getString(R.string.error_invalid_national_code));
                    nationalCodeInput.getInnerInput().requestFocus();
                }
            }
            if (nationalCodeInput.getText().toString().trim().length() == 0) {
                readyToSubmit = false;
                nationalCodeInput.getInnerInput().setError(getString(R.string.error_empty_input));
                nationalCodeInput.getInnerInput().requestFocus();
            } else if (nationalCodeInput.getText().toString().trim().length() < 10) {
                readyToSubmit = false;
                nationalCodeInput.getInnerInput().setError(getString(R.string.error_short_input));
                nationalCodeInput.getInnerInput().requestFocus();
            }
            // An Iranian passenger is not handed to listener8 here. Instead, the national code and
            // birth date are sent under the name-lookup op code, and the result goes to
            // NameLookupCallback. The casts require the presenter built by createPresenter and a
            // webService that is a NetworkManager.
            if (readyToSubmit) {
                RajaEnterInfoPresenter presenter = getPresenter();
                FragmentActivity activity = getActivity();
                String nationalCode = nationalCodeInput.getText().toString();
                Date birthDate = this.birthDate;
                RajaEnterInfoPresenterImpl presenterImpl = (RajaEnterInfoPresenterImpl) presenter;
                presenterImpl.view.showProgressDialog();
                RequestObject request = new RequestObject<>();
                request.setOpCode(OpCode.GET_NAME_BY_POSTAL_CODE_BIRTH_DATE.getCode());
                request.setExtraData(UserNameValidator.create(nationalCode, birthDate));
                NetworkCall apiRequest = ((NetworkManager) presenterImpl.webService).createCall(activity, request);
                apiRequest.setCallback(new NameLookupCallback(presenterImpl, activity));
                apiRequest.execute();
            }
        }
    }

    /**
     * Computes both leg prices from the stored food and tariff models. For a foreigner, the tariff
     * with id 1 replaces the stored one on each leg where id 1 is found; a leg without id 1 keeps
     * its stored tariff.
     */
    public final void updatePrices() {
        boolean iranian = nationalityGroup.getCheckedRadioButtonId() == R.id.sgm_nationality_iranian_raja_enter_info;

        RajaLockTarrifModel departTarrifModel = departTarrif;
        RajaLockTarrifModel returnTarrifModel = returnTarrif;

        if (!iranian) {
            //for adult reset tarrif
            final List<RajaLockTarrifModel> departTarrifList = RajaDataManager.getInstance().lockResponse.departure.tariffs;
            int index = findTarrifIndex(departTarrifList, 1L);
            if (index >= 0) {
                departTarrifModel = departTarrifList.get(index);
            }

            RajaLockReserveInfo returnInfo = RajaDataManager.getInstance().lockResponse.returnInfo;
            if (returnInfo != null) {
                index = findTarrifIndex(returnInfo.tariffs, 1L);

                if (index >= 0) {
                    returnTarrifModel = returnInfo.tariffs.get(index);
                }
            }
        }

        // The title starts as the generic ticket price. On a round trip it is replaced by the
        // depart-price title, and the return price is filled as well.
        departTitleText.setText(getString(R.string.raja_ticket_price));
        departPriceText.setText(CurrencyFormatter.format(getPresenter().
                calculatePrice(departFoodModel, departTarrifModel)));

        if (RajaDataManager.getInstance().hasSelectedDestination()) {
            returnPriceText.setText(CurrencyFormatter.format(getPresenter().
                    calculatePrice(returnFoodModel, returnTarrifModel)));
            departTitleText.setText(getString(R.string.raja_depart_price));
        }
    }

    /**
     * Returns the first index whose tariffId equals id, or -1 for a null list or no match. For
     * example, ids [1, 2, 2] with id 2 give 1.
     */
    public final int findTarrifIndex(List<RajaLockTarrifModel> tarrifs, long id) {
        if (tarrifs == null) {
            return -1;
        }
        for (int i = 0; i < tarrifs.size(); i++) {
            if (tarrifs.get(i).tariffId == id) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Selects the first departure tariff with a matching id. With no match the spinner is left as
     * it was. The departure list must be non-null here, because it has no null check.
     */
    public final void selectTarrif(int id) {
        final List<RajaLockTarrifModel> tarrifList = RajaDataManager.getInstance().lockResponse.departure.tariffs;
        for (int i = 0; i < tarrifList.size(); i++) {
            RajaLockTarrifModel model = tarrifList.get(i);
            if (model.tariffId == id) {
                ageSpinner.getInnerSpinner().setSelection(i);
                break;
            }
        }
    }

    /**
     * Iranian-only fields get VISIBLE and passport-form fields get INVISIBLE, each paired with the
     * flag. setForeignFormVisibility passes the opposite pairs.
     */
    public final void updateIranianFormVisibility(boolean iranian) {
        passportInput.setVisibilityWithAnimation(iranian, View.INVISIBLE);
        nameInput.setVisibilityWithAnimation(iranian, View.INVISIBLE);
        lastNameInput.setVisibilityWithAnimation(iranian, View.INVISIBLE);

        nationalCodeInput.setVisibilityWithAnimation(iranian, View.VISIBLE);
        birthDateInput.setVisibilityWithAnimation(iranian, View.VISIBLE);
        ageSpinner.setVisibilityWithAnimation(iranian, View.VISIBLE);

        // The name-info row is shown only for a stored Iranian passenger with a non-empty display
        // name.
        if (personalInfo != null && personalInfo.getDisplayName().length() > 0 && personalInfo.isIranian) {
            nameInfoLayout.setVisibility(View.VISIBLE);
        } else {
            nameInfoLayout.setVisibility(View.GONE);
        }
    }

    public static void showIranianForm(RajaEnterInfoFragment fragment, boolean iranian) {
        fragment.updateIranianFormVisibility(iranian);
    }

    public static void setForeignFormVisibility(RajaEnterInfoFragment fragment, boolean foreign) {
        fragment.passportInput.setVisibilityWithAnimation(foreign, View.VISIBLE);
        fragment.nameInput.setVisibilityWithAnimation(foreign, View.VISIBLE);
        fragment.lastNameInput.setVisibilityWithAnimation(foreign, View.VISIBLE);

        fragment.nationalCodeInput.setVisibilityWithAnimation(foreign, View.INVISIBLE);
        fragment.birthDateInput.setVisibilityWithAnimation(foreign, View.INVISIBLE);
        fragment.ageSpinner.setVisibilityWithAnimation(foreign, View.INVISIBLE);

        // The foreign form always hides the name-info row.
        fragment.nameInfoLayout.setVisibility(View.GONE);
    }

    /**
     * Removes the error marks that submit may have set on all five inputs.
     */
    public static void clearErrors(RajaEnterInfoFragment fragment) {
        fragment.nationalCodeInput.getInnerInput().setError(null);
        fragment.passportInput.getInnerInput().setError(null);
        fragment.birthDateInput.getInnerInput().setError(null);
        fragment.nameInput.getInnerInput().setError(null);
        fragment.lastNameInput.getInnerInput().setError(null);
    }

    public static void refreshPrices(RajaEnterInfoFragment fragment) {
        fragment.updatePrices();
    }

    @Override
    public void onPersonPicked(Date date) {
        birthDate = date;

        if (birthDate == null) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        updateTarrifByDate(calendar);
    }

    @Override
    public void onFrequentPersonPicked(FrequentlyPerson person) {

    }

    @Override
    public void onPersonPicked(PersonModel person) {
        RajaPersonalInfoModel personalInfo = buildPersonalInfo();
        personalInfo.firstName = person.firstName;
        personalInfo.lastName = person.lastName;
        listener8.onPersonalInfoReady(personalInfo);
    }

    /**
     * The cutoff is the RajaDataManager clock time minus 12 years. A birth strictly after the
     * cutoff selects tariff 2 (child), and any other birth selects tariff 1 (adult). For example,
     * a birth exactly 12 years before the clock time is not after the cutoff, so it gets tariff 1.
     */
    public final void updateTarrifByDate(Calendar calendar) {
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(RajaDataManager.getInstance().clock.getTimeMillis());
        current.add(Calendar.YEAR, -12);

        if (current.before(calendar)) {//child
            selectTarrif(2);
        } else {//adult
            selectTarrif(1);
        }
    }

    public static void applyBirthDate(RajaEnterInfoFragment fragment, Calendar calendar) {
        fragment.updateTarrifByDate(calendar);
    }

    @Override
    public void clearBirthDate() {
        birthDate = null;
    }

    /**
     * listener8 is taken from the host here, so it is null until the fragment is attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PersonInfoListener) {
            listener8 = ((PersonInfoListener) context);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_birth_date_raja_enter_info) {
            showDatePicker();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Uses the same keys that initViews reads. "bithday" is written only when a birth date
        // exists.
        outState.putInt("pos", position);
        if (birthDate != null) {
            outState.putLong("bithday", birthDate.getTime());
        }
    }

    /**
     * The picker allows dates from the built date 130 years back up to the current system time, on
     * a GMT calendar.
     */
    public final void showDatePicker() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        calendar.setTimeInMillis(System.currentTimeMillis());
        // maxDate is taken before the calendar is moved back, so the 20-year step below does not
        // change it.
        Date maxDate = calendar.getTime();
        Date minDate = ReportTextBuilder.buildDate(calendar, Calendar.DAY_OF_MONTH, calendar.get(Calendar.YEAR) - 130,
                calendar.get(Calendar.MONTH));

        // With no birth date yet, the wheel opens 20 years back from today.
        Date selectedDate = birthDate;
        if (birthDate == null) {
            calendar.add(Calendar.YEAR, -20);
            selectedDate = calendar.getTime();
        }
        DatePickerBuilder builder = new DatePickerBuilder(getActivity());
        builder.initialDate = selectedDate;
        builder.minDate = minDate;
        builder.maxDate = maxDate;
        builder.calendarStyle = CalendarStyle.WHEEL;
        builder.dateFormat = LanguageExtensionsKt.isPersian(App.getLanguageManager()) ? DateFormat.PERSIAN : DateFormat.GREGORIAN;
        // The selection listener gets the same calendar, which by then is either at now or 20
        // years back.
        builder.dateFilter = new DatePickerSelectionListener(this, calendar);
        builder.show2();
    }

    public static void requestDatePicker(RajaEnterInfoFragment fragment) {
        fragment.showDatePicker();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_raja_enter_info;
    }

    /**
     * Stores the position under "pos", which initViews reads when there is no saved state.
     */
    public static RajaEnterInfoFragment newInstance(int position) {
        RajaEnterInfoFragment rajaEnterInfoFragment = new RajaEnterInfoFragment();
        Bundle arg = new Bundle();
        arg.putInt("pos", position);
        rajaEnterInfoFragment.setArguments(arg);
        return rajaEnterInfoFragment;
    }

    /**
     * The host must implement this contract to receive a finished passenger model.
     */
    interface PersonInfoListener {
        void onPersonalInfoReady(RajaPersonalInfoModel personalInfoModel);
    }
}
