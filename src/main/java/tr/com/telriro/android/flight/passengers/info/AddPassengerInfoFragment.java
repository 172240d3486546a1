/*
 * Edits one passenger's details for a flight booking, reading from and writing into a Passenger
 * held by AddPassengerInfoViewModel. On view creation the view model either loads a passenger
 * passed in the arguments or starts a new one, and passengerData observers then push that
 * passenger into the inputs through bindPassenger. Each text watcher, date callback, country
 * callback and gender choice writes straight into the Passenger object and asks the view model to
 * recompute whether saving is allowed. Confirm hands the passenger to savePassenger, and the view
 * model answers through observed data: field errors, a dialog message, a loading flag or a finish
 * event that leaves the screen. The view model's isDomestic flag doubles as the gender popup's
 * open state, so showing, hiding and back handling must keep it in step.
 */
package tr.com.telriro.android.flight.passengers.info;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.fragment.NavHostFragment;
import app.lifecycle3.EventObserver;
import core.android.library.base.ui.FragmentOwner;
import extensions.ViewUtils;

import feature.flight.android.app.main.DatePickerFragment;
import com.dorlerio.aspardproject.app.R;
import flight.android.sdk.core.base.data.model.message.Message;
import feature.flight.android.app.main.passengers.country.CountryListFragment;
import feature.flight.android.app.main.popup.GenderPopupWindow;

import ir.welvotra.android.core.ui.dialog.AppDialog;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import tr.com.telriro.android.flight.SpFlightActivity;
import tr.com.telriro.android.flight.data.entity.ErrorMessage;
import tr.com.telriro.android.flight.data.entity.ErrorName;
import tr.com.telriro.android.flight.data.entity.GenderType;
import tr.com.telriro.android.flight.data.entity.Passenger;
import tr.com.telriro.android.flight.passengers.countriesdata.CountryData;
import tr.com.telriro.android.flight.widgets.FloatingLabelView;

public final class AddPassengerInfoFragment extends FragmentOwner<SpFlightActivity> implements AppDialog.ClickHandler, DatePickerFragment.DatePickerListener, CountryListFragment.CountryPickerListener {

    /**
     * Built on the first getViewModel call, so nothing may call getViewModel before the host
     * activity is available.
     */
    public final Lazy viewModelLazy;
    public GenderPopupWindow genderPopup;
    public AppCompatImageView flagImage;
    public TextView countryName;
    public FloatingLabelView genderTypeLabel;
    public FloatingLabelView birthDayLabel;
    public ViewGroup countryButton;
    public TextInputLayout firstNameIL;
    public EditText firstNameET;
    public TextInputLayout surNameIL;
    public EditText surNameET;
    public TextInputLayout phoneIL;
    public EditText phoneET;
    public TextInputLayout mailIL;
    public EditText mailET;
    public TextInputLayout idNumberIL;
    public EditText idNumberET;
    public TextInputLayout hesCodeIL;
    public EditText hesCodeET;
    public TextInputLayout passportNumberIL;
    public EditText passportNumberET;
    public FloatingLabelView passportExpLabel;
    public ViewGroup loadingView;
    public AppCompatButton confirmButton;
    public ScrollView scrollView;

    /**
     * Cleared in clearFindViewByIdCache, which onDestroyView calls after the view is torn down.
     */
    public HashMap _$_findViewCache;

    public AddPassengerInfoFragment() {
        super(R.layout.sp_flight_passenger_info_fragment, false);
        // The view model is scoped to this fragment and built with the host activity's factory
        // (see ViewModelInitializer).
        this.viewModelLazy = LazyKt.lazy(new ViewModelInitializer());
    }

    public final AddPassengerInfoViewModel getViewModel() {
        return (AddPassengerInfoViewModel) viewModelLazy.getValue();
    }

    @Override
    public void setupListeners() {
        super.setupListeners();

        ViewUtils.setOnClick(genderTypeLabel, new GenderLabelClickHandler());

        ViewUtils.setOnClick(birthDayLabel, new BirthDayClickHandler());

        ViewUtils.setOnClick(passportExpLabel, new PassportExpClickHandler());

        ViewUtils.setOnClick(confirmButton, new ConfirmClickHandler());

        ViewUtils.setOnClick(countryButton, new CountryClickHandler());

        // Every watcher below follows the same steps: clear that field's error, copy the text into
        // the current Passenger in place, then let the view model recompute the save state. If
        // passengerData holds null, the text is dropped but the save state is still recomputed.
        firstNameET.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                AddPassengerInfoFragment.this.firstNameIL.setErrorEnabled(false);
                // The passenger is changed in place and no new value is posted, so this write does
                // not trigger bindPassenger again.
                Passenger passenger = (Passenger) AddPassengerInfoFragment.this.getViewModel().getPassengerData().getValue();
                if (passenger != null) {
                    passenger.setFirstName(String.valueOf(editable));
                }

                AddPassengerInfoFragment.this.getViewModel().updateSaveEnabled();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });

        surNameET.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                AddPassengerInfoFragment.this.surNameIL.setErrorEnabled(false);
                Passenger passenger = (Passenger) AddPassengerInfoFragment.this.getViewModel().getPassengerData().getValue();
                if (passenger != null) {
                    passenger.setLastName(String.valueOf(editable));
                }
                AddPassengerInfoFragment.this.getViewModel().updateSaveEnabled();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });

        phoneET.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                AddPassengerInfoFragment.this.phoneIL.setErrorEnabled(false);
                Passenger passenger = (Passenger) AddPassengerInfoFragment.this.getViewModel().getPassengerData().getValue();
                if (passenger != null) {
                    passenger.setPhoneNumber(String.valueOf(editable));
                }
                AddPassengerInfoFragment.this.getViewModel().updateSaveEnabled();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });

        mailET.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                AddPassengerInfoFragment.this.mailIL.setErrorEnabled(false);
                Passenger passenger = (Passenger) AddPassengerInfoFragment.this.getViewModel().getPassengerData().getValue();
                if (passenger != null) {
                    passenger.setMail(String.valueOf(editable));
                }
                AddPassengerInfoFragment.this.getViewModel().updateSaveEnabled();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });

        idNumberET.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                AddPassengerInfoFragment.this.idNumberIL.setErrorEnabled(false);
                Passenger passenger = (Passenger) AddPassengerInfoFragment.this.getViewModel().getPassengerData().getValue();
                if (passenger != null) {
                    passenger.setTurkishIdNumber(String.valueOf(editable));
                }
                AddPassengerInfoFragment.this.getViewModel().updateSaveEnabled();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });

        hesCodeET.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                AddPassengerInfoFragment.this.hesCodeIL.setErrorEnabled(false);
                Passenger passenger = (Passenger) AddPassengerInfoFragment.this.getViewModel().getPassengerData().getValue();
                if (passenger != null) {
                    passenger.setHesCode(String.valueOf(editable));
                }
                AddPassengerInfoFragment.this.getViewModel().updateSaveEnabled();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });

        passportNumberET.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                AddPassengerInfoFragment.this.passportNumberIL.setErrorEnabled(false);
                Passenger passenger = (Passenger) AddPassengerInfoFragment.this.getViewModel().getPassengerData().getValue();
                if (passenger != null) {
                    passenger.setPassportNumber(String.valueOf(editable));
                }
                AddPassengerInfoFragment.this.getViewModel().updateSaveEnabled();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });

    }

    @Override
    public void setupObservers() {
        super.setupObservers();


        // Observers are bound to the view's lifecycle, so they stop when the view is destroyed and
        // are added again by the next setupObservers.
        getViewModel().getPassengerData().observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object value) {
                Passenger passenger = (Passenger) value;
                // bindPassenger calls setText on each EditText, which fires the watchers above, so
                // binding also clears field errors and writes the same values back.
                AddPassengerInfoFragment.this.bindPassenger(passenger);
            }
        });

        getViewModel().isSaveEnabledData().observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object value) {
                boolean isEnabled = (Boolean) value;
                // Keeps the confirm button in step with the view model's validation result, which
                // every input change recomputes.
                AddPassengerInfoFragment.access$getConfirmButton$p(AddPassengerInfoFragment.this).setEnabled(isEnabled);
            }
        });

        getViewModel().getErrorMessageData().observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object value) {
                ErrorMessage message = (ErrorMessage) value;
                AddPassengerInfoFragment.this.showFieldError(message);
            }
        });

        getViewModel().isLoadingData().observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object value) {
                boolean isLoading = (Boolean) value;
                ViewUtils.setVisible(AddPassengerInfoFragment.access$getLoadingView$p(AddPassengerInfoFragment.this), Boolean.valueOf(isLoading));
            }
        });


        getViewModel().getHesStatusData().observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object value) {
                int status = ((Number) value).intValue();
                // The HES code and ID number fields are shown only for status 100

                ViewUtils.setVisible(AddPassengerInfoFragment.access$getHesCodeIL$p(AddPassengerInfoFragment.this), Boolean.valueOf(status == 100));

                ViewUtils.setVisible(AddPassengerInfoFragment.access$getHesCodeET$p(AddPassengerInfoFragment.this), Boolean.valueOf(status == 100));

                ViewUtils.setVisible(AddPassengerInfoFragment.access$getIdNumberIL$p(AddPassengerInfoFragment.this), Boolean.valueOf(status == 100));

                ViewUtils.setVisible(AddPassengerInfoFragment.access$getIdNumberET$p(AddPassengerInfoFragment.this), Boolean.valueOf(status == 100));

            }
        });

        getViewModel().getErrorTextData().observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object value) {
                Message message = (Message) value;
                // A Message whose text is null falls back to the generic unknown-error string.
                AddPassengerInfoFragment.this.showErrorDialog(message.getMessage() != null ? message.getMessage() : AddPassengerInfoFragment.this.getString(R.string.sp_general_unknown_error));
            }
        });

        // When the finish event carries a non-null Bundle, PassengerArgsObserver leaves the screen
        // through onBackPressed.
        getViewModel().getFinishResultData().observe(this.getViewLifecycleOwner(), new EventObserver(new PassengerArgsObserver()));
    }

    /**
     * isDomestic is true while the gender popup is open. In that case back only closes the popup
     * and resets the flag; otherwise it navigates up. Both the toolbar back button and the finish
     * event arrive here.
     */
    public void onBackPressed() {
        if (!getViewModel().isDomestic()) {
            NavHostFragment.findNavController(this).navigateUp();
        } else {
            hideGenderPopup();
        }
    }

    /**
     * Expects genderPopup to exist, which onViewCreated ensures. Resetting the flag lets the next
     * back press navigate instead of only closing the popup.
     */
    public final void hideGenderPopup() {
        genderPopup.dismiss();

        getViewModel().setDomestic(false);
    }

    /**
     * The listener is added before layout, and ConfirmButtonAnimator waits until the button has a
     * real size before it runs.
     */
    public final void animateConfirmButton() {
        View view = confirmButton;
        ViewTreeObserver.OnGlobalLayoutListener animateLayoutChangeListener = new ConfirmButtonAnimator(view, this);
        view.getViewTreeObserver().addOnGlobalLayoutListener(animateLayoutChangeListener);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        super.onAttachFragment(childFragment);
        // Child dialogs are opened on getChildFragmentManager, so they pass through here,
        // including ones the system restores after recreation. Each one gets this fragment as its
        // callback target.
        if (childFragment instanceof AppDialog) {
            ((AppDialog) childFragment).setClickHandler(this);
        } else if (childFragment instanceof DatePickerFragment) {
            ((DatePickerFragment) childFragment).setListener(this);
        } else if (childFragment instanceof CountryListFragment) {
            ((CountryListFragment) childFragment).setListener(this);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.getHostActivity().getTypefaceManager().applyTypeface(view, this.getHostActivity().getTypefaceManager().getCurrentTypeface());
        // The view model observes the fragment's lifecycle from here on.
        this.getLifecycle().addObserver(this.getViewModel());
        Bundle arguments = this.getArguments();
        // Update mode with a missing passenger calls neither editPassenger nor startNewPassenger,
        // so the view model keeps whatever state it already has.
        if (arguments != null && arguments.getBoolean("arg_is_update_mode")) {
            arguments = this.getArguments();
            if (arguments != null) {
                Passenger passenger = (Passenger) arguments.getParcelable("arg_update_passenger");
                if (passenger != null) {
                    this.getViewModel().editPassenger(passenger);
                }
            }
        } else {
            this.getViewModel().startNewPassenger();
        }

        // Created before anything can show or dismiss it, including hideGenderPopup in
        // onDestroyView.
        this.genderPopup = new GenderPopupWindow(this.getHostActivity());
        // When the animation ends, ConfirmButtonAnimator calls setInternational(true), which is
        // the flag checked here.
        if (!this.getViewModel().isInternational()) {
            this.animateConfirmButton();
        }


    }


    /**
     * Each cast must match the widget type in sp_flight_passenger_info_fragment, or a
     * ClassCastException is thrown at bind time.
     */
    @Override
    public void bindViews(View view) {
        View found = view.findViewById(R.id.fl_genderType);
        this.genderTypeLabel = (FloatingLabelView) found;
        found = view.findViewById(R.id.tv_countryName);
        this.countryName = (TextView) found;
        found = view.findViewById(R.id.fl_BirthDay);
        this.birthDayLabel = (FloatingLabelView) found;
        found = view.findViewById(R.id.add_country);
        this.countryButton = (ViewGroup) found;
        found = view.findViewById(R.id.brn_confirm);
        this.confirmButton = (AppCompatButton) found;
        found = view.findViewById(R.id.passport_info_title);
        TextView passportTitle = (TextView) found;
        found = view.findViewById(R.id.iv_flag);
        this.flagImage = (AppCompatImageView) found;
        found = view.findViewById(R.id.scrollView);
        this.scrollView = (ScrollView) found;
        found = view.findViewById(R.id.in_firstName);
        this.firstNameIL = (TextInputLayout) found;
        found = view.findViewById(R.id.et_firstName);
        this.firstNameET = (EditText) found;
        found = view.findViewById(R.id.in_lastName);
        this.surNameIL = (TextInputLayout) found;
        found = view.findViewById(R.id.et_lastName);
        this.surNameET = (EditText) found;
        found = view.findViewById(R.id.in_phoneNumber);
        this.phoneIL = (TextInputLayout) found;
        found = view.findViewById(R.id.et_phoneNumber);
        this.phoneET = (EditText) found;
        found = view.findViewById(R.id.in_email);
        this.mailIL = (TextInputLayout) found;
        found = view.findViewById(R.id.et_email);
        this.mailET = (EditText) found;
        found = view.findViewById(R.id.in_idNumber);
        this.idNumberIL = (TextInputLayout) found;
        found = view.findViewById(R.id.et_idNumber);
        this.idNumberET = (EditText) found;
        found = view.findViewById(R.id.in_hesCode);
        this.hesCodeIL = (TextInputLayout) found;
        found = view.findViewById(R.id.et_hesCode);
        this.hesCodeET = (EditText) found;
        found = view.findViewById(R.id.in_passportNumber);
        this.passportNumberIL = (TextInputLayout) found;
        found = view.findViewById(R.id.et_passportNumber);
        this.passportNumberET = (EditText) found;
        found = view.findViewById(R.id.fl_passportExp);
        this.passportExpLabel = (FloatingLabelView) found;
        found = view.findViewById(R.id.lyt_progress);
        this.loadingView = (ViewGroup) found;
    }

    @Override
    public void setupToolbar(View view) {
        // The title is always the update-passenger string, whether the screen is editing or adding
        // a passenger.
        View titleView = view.findViewById(R.id.tv_title);
        ((TextView) titleView).setText(this.getString(R.string.sp_flight_update_passenger));
        // Back goes through onBackPressed, so an open gender popup is closed before any
        // navigation.
        ViewUtils.setOnClick(view.findViewById(R.id.ib_back), new BackClickHandler());
        ViewUtils.hide(view.findViewById(R.id.ib_info));
    }

    /**
     * getBottom is measured in v's parent coordinates, so a view whose bottom edge is at 480 px
     * scrolls to y = 480. ScrollView clamps the target to its scrollable range.
     */
    public final void scrollToView(View v) {
        ScrollView scroll = scrollView;
        scroll.smoothScrollTo(0, v.getBottom());
    }

    /**
     * These static accessors let the inner handler and observer classes, and
     * ConfirmButtonAnimator, reach this fragment's members.
     */
    public static final void access$bindPassenger(AddPassengerInfoFragment fragment, Passenger passenger) {
        fragment.bindPassenger(passenger);
    }

    public static final void access$setGenderPopupVisible(AddPassengerInfoFragment fragment, boolean visible) {
        fragment.toggleGenderPopup(visible);
    }

    public static final void access$showFieldError(AddPassengerInfoFragment fragment, ErrorMessage error) {
        fragment.showFieldError(error);
    }

    public static final void access$hideGenderPopup(AddPassengerInfoFragment fragment) {
        fragment.hideGenderPopup();
    }

    /**
     * ConfirmButtonAnimator reads the confirm button and scroll view through these accessors.
     */
    public static final AppCompatButton access$getConfirmButton$p(AddPassengerInfoFragment fragment) {
        return fragment.confirmButton;
    }

    public static final ViewGroup access$getLoadingView$p(AddPassengerInfoFragment fragment) {
        return fragment.loadingView;
    }

    public static final TextInputLayout access$getHesCodeIL$p(AddPassengerInfoFragment fragment) {
        return fragment.hesCodeIL;
    }

    public static final EditText access$getHesCodeET$p(AddPassengerInfoFragment fragment) {
        return fragment.hesCodeET;
    }

    public static final TextInputLayout access$getIdNumberIL$p(AddPassengerInfoFragment fragment) {
        return fragment.idNumberIL;
    }

    public static final EditText access$getIdNumberET$p(AddPassengerInfoFragment fragment) {
        return fragment.idNumberET;
    }

    public static final TextInputLayout access$getFirstNameIL$p(AddPassengerInfoFragment fragment) {
        return fragment.firstNameIL;
    }

    public static final TextInputLayout access$getSurNameIL$p(AddPassengerInfoFragment fragment) {
        return fragment.surNameIL;
    }

    public static final TextInputLayout access$getPhoneIL$p(AddPassengerInfoFragment fragment) {
        return fragment.phoneIL;
    }

    public static final TextInputLayout access$getMailIL$p(AddPassengerInfoFragment fragment) {
        return fragment.mailIL;
    }

    public static final TextInputLayout access$getPassportNumberIL$p(AddPassengerInfoFragment fragment) {
        return fragment.passportNumberIL;
    }

    public static final ScrollView access$getScrollView$p(AddPassengerInfoFragment fragment) {
        return fragment.scrollView;
    }

    public static final FloatingLabelView access$getGenderTypeLabel$p(AddPassengerInfoFragment fragment) {
        return fragment.genderTypeLabel;
    }

    /**
     * The argument is the current isDomestic value passed in by GenderLabelClickHandler. False
     * opens the popup below the gender label and sets the flag; true closes it. A click therefore
     * toggles the popup.
     */
    public final void toggleGenderPopup(boolean isDomestic) {
        if (!isDomestic) {
            getViewModel().setDomestic(true);
            GenderPopupWindow popup = genderPopup;
            FloatingLabelView anchor = genderTypeLabel;
            popup.showAsDropDown(anchor);
            // A new listener replaces the previous one each time the popup opens.
            popup.setOnGenderSelectedListener(new GenderPopupWindow.Callbacks.GenderSelectedListener() {
                @Override
                public void onGenderSelected(GenderType item) {
                    // Closing first resets isDomestic, so the next label click opens the popup
                    // again.
                    AddPassengerInfoFragment.access$hideGenderPopup(AddPassengerInfoFragment.this);
                    FloatingLabelView label = AddPassengerInfoFragment.access$getGenderTypeLabel$p(AddPassengerInfoFragment.this);
                    String title = AddPassengerInfoFragment.this.getString(R.string.sp_passenger_gender_title);
                    // The label shows the enum constant's name, and the choice is stored in the
                    // passenger.
                    label.setTitleAndValue(title, item.name());
                    Passenger passenger = (Passenger) AddPassengerInfoFragment.this.getViewModel().getPassengerData().getValue();
                    if (passenger != null) {
                        passenger.setGender(item);
                    }

                }
            });
        } else {
            AddPassengerInfoFragment.access$hideGenderPopup(this);
        }

    }

    /**
     * Text fields show the message inline and scroll the form. Choices made through pickers or
     * popups (date, nationality, gender, passport image, expiry date) have no inline error slot,
     * so they get a dialog. Any other type does nothing.
     */
    public final void showFieldError(ErrorMessage error) {
        ErrorName type = error.getType();
        switch (type) {
            case FirstName:
                firstNameIL.setErrorEnabled(true);
                firstNameIL.setError(error.getMessage());
                // Name errors scroll to the bottom of the country row.
                this.scrollToView(countryButton);
                break;
            case SurName:
                surNameIL.setErrorEnabled(true);
                surNameIL.setError(error.getMessage());
                this.scrollToView(countryButton);
                break;
            case Mail:
                mailIL.setErrorEnabled(true);
                mailIL.setError(error.getMessage());
                // These cases pass the scroll view itself, so the target is its own bottom edge in
                // its parent's coordinates.
                this.scrollToView(scrollView);
                break;
            case PhoneNumber:
                phoneIL.setErrorEnabled(true);
                phoneIL.setError(error.getMessage());
                this.scrollToView(scrollView);
                break;
            case HESCODE:
                hesCodeIL.setErrorEnabled(true);
                hesCodeIL.setError(error.getMessage());
                this.scrollToView(scrollView);
                break;
            case TurkishIDNumber:
                idNumberIL.setErrorEnabled(true);
                idNumberIL.setError(error.getMessage());
                this.scrollToView(scrollView);
                break;
            case PassportNumber:
                passportNumberIL.setErrorEnabled(true);
                passportNumberIL.setError(error.getMessage());
                this.scrollToView(scrollView);
                break;
            case BirthOfDate:
            case Nationality:
            case Gender:
            case PassportImage:
            case PassportExpireDate:
                this.showErrorDialog(error.getMessage());
                break;
            default:
                break;
        }
    }

    public final void showErrorDialog(String message) {
        String title = this.getString(R.string.sp_general_error);
        // Only a single OK button is given. Clicks reach onButtonClick because onAttachFragment
        // sets this fragment as the dialog's click handler.
        AppDialog errorDialog = AppDialog.Companion.newInstance(title, message, this.getString(R.string.sp_general_ok), null, null, null, AppDialog.IconType.Error, null, null);
        FragmentManager fragmentManager = this.getChildFragmentManager();
        // Shown on the child manager so onAttachFragment can hook it up; the empty tag is only a
        // fragment tag.
        errorDialog.show(fragmentManager, "");
    }

    /**
     * A null passenger, or any null field, shows empty text instead of failing. The gender label
     * uses GenderType.getValue here.
     */
    public final void bindPassenger(Passenger passenger) {
        String title = this.getString(R.string.sp_passenger_gender_title);
        GenderType gender = passenger != null ? passenger.getGender() : null;
        String value = gender != null ? gender.getValue() : null;
        if (value == null) {
            value = "";
        }
        genderTypeLabel.setTitleAndValue(title, value);

        title = this.getString(R.string.sp_flight_date_of_birth);
        value = passenger != null ? passenger.getBirthOfDate() : null;
        if (value == null) {
            value = "";
        }
        birthDayLabel.setTitleAndValue(title, value);

        value = passenger != null ? passenger.getFirstName() : null;
        if (value == null) {
            value = "";
        }
        firstNameET.setText(value);

        value = passenger != null ? passenger.getLastName() : null;
        if (value == null) {
            value = "";
        }
        surNameET.setText(value);

        value = passenger != null ? passenger.getPhoneNumber() : null;
        if (value == null) {
            value = "";
        }
        phoneET.setText(value);

        value = passenger != null ? passenger.getMail() : null;
        if (value == null) {
            value = "";
        }
        mailET.setText(value);

        value = passenger != null ? passenger.getTurkishIdNumber() : null;
        if (value == null) {
            value = "";
        }
        idNumberET.setText(value);

        value = passenger != null ? passenger.getHesCode() : null;
        if (value == null) {
            value = "";
        }
        hesCodeET.setText(value);

        value = passenger != null ? passenger.getPassportNumber() : null;
        if (value == null) {
            value = "";
        }
        passportNumberET.setText(value);

        title = this.getString(R.string.sp_flight_passport_exp);
        value = passenger != null ? passenger.getPassportExpireDate() : null;
        if (value == null) {
            value = "";
        }
        passportExpLabel.setTitleAndValue(title, value);

        // The passenger's own country is shown only when both nationality and country are set.
        // Otherwise the view model's selected country is shown and copied into the passenger
        // through applyCountryToPassenger.
        String nationality = passenger != null ? passenger.getNationality() : null;
        if (nationality != null && passenger.getCountry() != null) {
            CountryData country = passenger.getCountry();
            // Resource id 0 is passed when there is no country.
            flagImage.setImageResource(country != null ? country.getFlag() : 0);
            country = passenger.getCountry();
            value = country != null ? country.getEnglishName() : null;
            if (value == null) {
                value = "";
            }
            countryName.setText(value);
        } else {
            CountryData selected = (CountryData) getViewModel().getSelectedCountryData().getValue();
            flagImage.setImageResource(selected != null ? selected.getFlag() : 0);
            selected = (CountryData) getViewModel().getSelectedCountryData().getValue();
            value = selected != null ? selected.getEnglishName() : null;
            if (value == null) {
                value = "";
            }
            countryName.setText(value);
            getViewModel().applyCountryToPassenger();
        }
    }

    @Override
    public void onCountrySelected(CountryData data) {
        flagImage.setImageResource(data.getFlag());
        countryName.setText(data.getEnglishName());
        // The choice goes into the view model, and the save state is recomputed because
        // nationality affects validation.
        getViewModel().setCountry(data);
        getViewModel().updateSaveEnabled();
    }

    /**
     * type matches the value the click handlers pass to DatePickerFragment.newInstance: 0 means
     * birth date, and any other value means passport expiry, which the passport handler sends as
     * 1.
     */
    @Override
    public void onDateSelected(String date, int type) {
        String title;
        if (type == 0) {
            title = this.getString(R.string.sp_flight_date_of_birth);
            birthDayLabel.setTitleAndValue(title, date);
            Passenger p = (Passenger) this.getViewModel().getPassengerData().getValue();
            if (p != null) {
                p.setBirthOfDate(date);
            }
        } else {
            title = this.getString(R.string.sp_flight_passport_exp);
            passportExpLabel.setTitleAndValue(title, date);
            Passenger p = (Passenger) this.getViewModel().getPassengerData().getValue();
            if (p != null) {
                p.setPassportExpireDate(date);
            }
        }

        this.getViewModel().updateSaveEnabled();
    }

    @Override
    public boolean onButtonClick(AppDialog dialog, int which) {
        // Returns false for every button and does no extra handling.
        return false;
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * The popup is dismissed while its anchor label still exists. This also resets isDomestic, so
     * a recreated view does not start in the popup-open state.
     */
    @Override
    public void onDestroyView() {
        this.hideGenderPopup();
        super.onDestroyView();
        this.clearFindViewByIdCache();
    }

    static {
        // Builds a Companion instance when the class loads; the instance is not stored.
        new AddPassengerInfoFragment.Companion(null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private final class GenderLabelClickHandler extends Lambda implements Function1 {
        public GenderLabelClickHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            invoke((FloatingLabelView) value);
            return Unit.INSTANCE;
        }


        public final void invoke(FloatingLabelView it) {
            // Passes the current popup state, so toggleGenderPopup opens a closed popup and closes
            // an open one.
            AddPassengerInfoFragment.access$setGenderPopupVisible(AddPassengerInfoFragment.this, AddPassengerInfoFragment.this.getViewModel().isDomestic());
        }
    }

    private final class BirthDayClickHandler extends Lambda implements Function1 {
        public BirthDayClickHandler() {
            super(1);
        }


        @Override
        public Object invoke(Object value) {
            invoke((FloatingLabelView) value);
            return Unit.INSTANCE;
        }

        public final void invoke(FloatingLabelView it) {
            DatePickerFragment.Companion companion = DatePickerFragment.Companion;
            Passenger passenger = (Passenger) AddPassengerInfoFragment.this.getViewModel().getPassengerData().getValue();
            // The picker opens at the stored birth date in milliseconds; with no passenger it gets
            // null.
            DialogFragment dialog = companion.newInstance(0, passenger != null ? Long.valueOf(passenger.getBirthOfDateMillis()) : null);
            FragmentManager fragmentManager = AddPassengerInfoFragment.this.getChildFragmentManager();
            dialog.show(fragmentManager, null);
        }
    }

    private final class PassportExpClickHandler extends Lambda implements Function1 {
        public PassportExpClickHandler() {
            super(1);
        }


        @Override
        public Object invoke(Object value) {
            invoke((FloatingLabelView) value);
            return Unit.INSTANCE;
        }

        public final void invoke(FloatingLabelView it) {
            // The expiry picker gets no starting date, only type 1.
            DialogFragment dialog = DatePickerFragment.Companion.newInstance(1);
            FragmentManager fragmentManager = AddPassengerInfoFragment.this.getChildFragmentManager();
            dialog.show(fragmentManager, null);
        }
    }

    private final class ConfirmClickHandler extends Lambda implements Function1 {
        public ConfirmClickHandler() {
            super(1);
        }


        @Override
        public Object invoke(Object value) {
            invoke((AppCompatButton) value);
            return Unit.INSTANCE;
        }

        public final void invoke(AppCompatButton it) {
            // The keyboard is hidden before the save starts. The outcome comes back through the
            // observed error, loading and finish data.
            ViewUtils.hideKeyboard(AddPassengerInfoFragment.access$getConfirmButton$p(AddPassengerInfoFragment.this));
            AddPassengerInfoFragment.this.getViewModel().savePassenger(AddPassengerInfoFragment.this.getHostActivity().getLocalizedContext());
        }
    }

    private final class CountryClickHandler extends Lambda implements Function1 {
        public CountryClickHandler() {
            super(1);
        }


        @Override
        public Object invoke(Object value) {
            invoke((ViewGroup) value);
            return Unit.INSTANCE;
        }

        public final void invoke(ViewGroup it) {
            CountryListFragment countryListFragment = new CountryListFragment();
            Bundle bundle = new Bundle();
            // An explicit null country code is passed to the country list.
            bundle.putString("arg_country_code", null);
            countryListFragment.setArguments(bundle);
            FragmentManager fragmentManager = AddPassengerInfoFragment.this.getChildFragmentManager();
            countryListFragment.show(fragmentManager, null);
        }
    }

    private final class BackClickHandler extends Lambda implements Function1 {
        public BackClickHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            invoke((View) value);
            return Unit.INSTANCE;
        }

        public final void invoke(View it) {
            AddPassengerInfoFragment.this.onBackPressed();
        }

    }

    private final class PassengerArgsObserver extends Lambda implements Function1 {
        public PassengerArgsObserver() {
            super(1);
        }


        @Override
        public Object invoke(Object value) {
            invoke((Bundle) value);
            return Unit.INSTANCE;
        }

        public final void invoke(Bundle bundle) {
            // Only a non-null Bundle leaves the screen; a null one does nothing.
            if (bundle != null) {
                AddPassengerInfoFragment.this.onBackPressed();
            }

        }
    }

    private final class ViewModelInitializer extends Lambda<AddPassengerInfoViewModel> implements Function0<AddPassengerInfoViewModel> {
        public ViewModelInitializer() {
            super(0);
        }

        @Override
        public final AddPassengerInfoViewModel invoke() {
            // Passing this fragment as the ViewModelProvider owner keeps the same view model
            // across view recreation for as long as the fragment lives.
            ViewModel viewModel = new ViewModelProvider(AddPassengerInfoFragment.this, AddPassengerInfoFragment.this.getHostActivity().getViewModelFactory()).get(AddPassengerInfoViewModel.class);
            return (AddPassengerInfoViewModel) viewModel;
        }
    }
}
