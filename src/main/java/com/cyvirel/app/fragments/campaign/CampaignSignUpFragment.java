/*
 * Runs a campaign sign-up form split into an information tab and an avatar tab, fills it from the
 * server profile, checks the input and sends a registration request. initViews reads the launch
 * arguments, wires the field callbacks and the file chooser, and then calls loadProfile, whose
 * listener is handed this fragment. State shared across these steps lives in fields: selectedCity,
 * selectedBirthDate, avatarPath and hasAvatar are set by bindProfile, the pickers and
 * onActivityResult, and register reads all of them. register checks the fields in a fixed order
 * and stops at the first failure, switching to the tab that holds the bad field.
 */
package com.cyvirel.app.fragments.campaign;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import calendar.CalendarConverter;
import calendar.PersianDate;
import com.persiandate.timedate.DateFormat;
import dj.DateFormatter;
import app.base.LanguageExtensionsKt;
import com.cyvirel.app.App;
import adapter.CityListAdapter;
import app.logging.AppLogger;
import app.cities.CityCache;
import com.cyvirel.app.dialogs.common.AnnounceDialog;
import app.ui.datepicker.FilterableInputDialog;
import com.cyvirel.app.fragments.ApBaseFragment;
import com.cyvirel.app.managers.DateFormatUtils;
import com.cyvirel.app.managers.picker.ImagePickerHelper;
import com.cyvirel.app.managers.upload.ResumableUploadManager;
import app.shared.core.managers.upload.UploadListener;
import com.cyvirel.app.managers.webservice.BitmapDownloadTask;
import com.cyvirel.app.managers.webservice.WebServiceConstants;
import com.cyvirel.app.models.campaign.UserProfile;
import com.cyvirel.app.models.common.City;
import com.cyvirel.app.models.upload.UploadSession;
import app.utils.DatePickerBuilder;
import app.utils.NationalCodeValidator;
import com.cyvirel.app.utils.CalendarDateUtils.CalendarStyle;
import com.cyvirel.app.utils.FileUtils;
import com.cyvirel.app.utils.MediaType;
import com.cyvirel.app.utils.SharedPreferenceUtil;
import app.text.StringUtils;
import java.util.Optional;
import com.cyvirel.app.views.listeners.FocusChangeListener;
import com.cyvirel.app.views.widgets.SegmentedGroup;
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText;
import com.cyvirel.app.views.widgets.edittext.ApLabelTextView;
import com.cyvirel.app.views.widgets.filechooser.FileChooserView;
import com.cyvirel.app.webservices.api.profile.ApiCall;
import com.cyvirel.app.webservices.api.profile.ProfileRegisterRequest;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.utils.EmailPatterns;
import ir.welvotra.android.core.legacy.network.RequestObject;

import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class CampaignSignUpFragment extends ApBaseFragment implements FileChooserView.FileChooserListener {
    /**
     * Set by bindProfile from the city cache. register refuses to submit while it is null and
     * sends its id as text.
     */
    City selectedCity;
    @Bind(R.id.sgm_profile)
    SegmentedGroup sgmProfile;
    @Bind(R.id.lyt_profile_information)
    ViewGroup lytProfileInformation;
    @Bind(R.id.lyt_profile_avatar)
    ViewGroup lytProfileAvatar;
    @Bind(R.id.btn_register)
    Button btnRegister;
    @Bind(R.id.file_chooser)
    FileChooserView fileChooserView;
    @Bind(R.id.txt_lbl_description)
    TextView txtDescription;
    @Bind(R.id.lyt_error_in_avatar)
    ViewGroup lytErrorInAvatar;
    @Bind(R.id.edt_city)
    ApLabelTextView edtCity;
    @Bind(R.id.edt_tel)
    ApLabelEditText edtTel;
    @Bind(R.id.edt_mobile_number)
    ApLabelEditText edtMobileNumber;
    @Bind(R.id.edt_email)
    ApLabelEditText edtEmail;
    @Bind(R.id.edt_birth_date)
    ApLabelTextView edtBirthDate;
    @Bind(R.id.edt_national_id)
    ApLabelEditText edtNationId;
    @Bind(R.id.edt_last_name)
    ApLabelEditText edtLastName;
    @Bind(R.id.edt_name)
    ApLabelEditText edtName;

    /**
     * Mode read from the fragment arguments; a positive value shows the second form description.
     */
    int infoMode;

    /**
     * The selected birthdate
     */
    Date selectedBirthDate;


    /**
     * Created in initViews and used by bindProfile to turn the stored city id into a City;
     * showCityPicker builds its own CityCache instead.
     */
    CityCache cityRepository;
    /**
     * bindProfile does nothing while this is null; loadProfilePicture reads its picture URL.
     */
    UserProfile userProfile;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_campaign_sign_up;
    }

    @Override
    public final void initViews(View view, Bundle savedInstanceState) {
        // Created first, so the cache exists before loadProfile can lead to bindProfile.
        cityRepository = new CityCache(getActivity());

        CampaignLaunchParams launchParams = new CampaignLaunchParams();
        // If reading the arguments throws, the error is logged and infoMode keeps its default of
        // 0, so the layout's own description stays.
        try {
            launchParams.readFrom(getArguments());
            infoMode = launchParams.mode;
        } catch (Exception e) {
            AppLogger.logException(e);
        }


        // Only a positive mode swaps the text; 0 or a negative mode keeps the description from the
        // layout.
        if (infoMode > 0) {
            txtDescription.setText(R.string.lbl_fill_form_2);
        }

        sgmProfile.setOnCheckedChangeListener(new ProfileTabChangeListener(this));


        edtBirthDate.setOnClearCallback(new BirthDateClearCallback(this));
        edtBirthDate.setOnSelected(new BirthDateSelectedListener(this));
        edtBirthDate.setOnFocusChanged(new FocusChangeListener(getActivity()));


        edtCity.setOnSelected(new CitySelectedListener(this));
        edtCity.setOnFocusChanged(new FocusChangeListener(getActivity()));
        edtCity.setOnClearCallback(new CityClearCallback(this));


        // Fills the mobile field from the stored "mo" preference only when the field is blank.
        // With the "" default it stays empty when nothing is stored.
        if (edtMobileNumber.getText().toString().trim().isEmpty()) {
            edtMobileNumber.setText(SharedPreferenceUtil.getStringWithDefault("mo", ""));
        }

        //initialize view
        fileChooserView.setInfoVisibility(View.GONE);
        // The fragment is its own chooser listener, so taps on the chooser reach
        // onChooseFileClick.
        fileChooserView.setListener(this);

        // Called last, so every view and callback above is wired before any profile data comes
        // back.
        loadProfile();
    }

    /**
     * Load profile data from server if the profile is already created this call
     * returns its data for initializing the views.
     */
    final void loadProfile() {

        final RequestObject requestObject = new RequestObject<>();
        final ApiCall call = new ApiCall(getActivity(), requestObject, "0");

        // Progress is shown just before start. If setting the listener or starting throws, it is
        // hidden again so the screen is not left busy.
        try {

            call.setListener(new ProfileLoadCallback(this, getActivity()));

            setProgressVisible(true);
            call.start();
        } catch (Exception e) {
            AppLogger.logException(e);
            setProgressVisible(false);
        }


    }

    @OnClick(R.id.btn_retry)
    void loadProfilePicture() {
        // The task is built with this fragment. The picture is fetched with a POST that has an
        // empty body of WebServiceConstants.MEDIA_TYPE, sent to the profile's picture URL and run
        // on the executor from the app component.
        BitmapDownloadTask<Bitmap> downloadTask = new ProfilePictureDownloadTask(this, getActivity());
        Request request = new Request.Builder()
                .method("POST", RequestBody.create(WebServiceConstants.MEDIA_TYPE, ""))
                .url(userProfile.getPictureUrl()).build();
        downloadTask.executeOnExecutor(App.getComponent().getExecutor(), request);

    }

    /**
     * true checks the information radio and false the avatar radio; register uses this to bring
     * the tab with the failing input into view.
     */
    final void selectProfileTab(boolean info) {
        if (info) {
            sgmProfile.check(R.id.rdi_information);
        } else {
            sgmProfile.check(R.id.rdi_avatar);
        }
    }


    @OnClick(R.id.edt_city)
    void showCityPicker() {
        // The dialog lists every city the cache returns from queryAll, and the choice goes to
        // CityDialogListener; "city" is the fragment tag.
        FilterableInputDialog<CityListAdapter> filterableInputDialog = new FilterableInputDialog<>();
        filterableInputDialog.title = getString(R.string.select_city);
        filterableInputDialog.label = getString(R.string.lbl_select_your_city);
        filterableInputDialog.hint = getString(R.string.city);
        filterableInputDialog.listener = new CityDialogListener(this);
        filterableInputDialog.adapter = new CityListAdapter(getActivity(),
                new CityCache(getActivity()).queryAll());
        filterableInputDialog.show(getActivity().getSupportFragmentManager(), "city");
    }

    @OnClick(R.id.edt_birth_date)
    void showDatePicker() {

        // The calendar works in GMT. The upper bound is now, and the lower bound is the same day
        // and month 150 years earlier.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        cal.setTimeInMillis(System.currentTimeMillis());
        Date maxDate = cal.getTime();
        cal.set(cal.get(Calendar.YEAR) - 150, cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
        Date minDate = cal.getTime();
        Date selectedDate;

        // With no earlier choice the picker opens 25 years before today; otherwise it reopens at
        // the previous birth date.
        if (selectedBirthDate == null) {
            cal.setTimeInMillis(System.currentTimeMillis());
            cal.set(cal.get(Calendar.YEAR) - 25, cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
            selectedDate = cal.getTime();
        } else {
            selectedDate = selectedBirthDate;
        }

        DatePickerBuilder datePicker = new DatePickerBuilder(getActivity());
        datePicker.initialDate = selectedDate;
        datePicker.minDate = minDate;
        datePicker.maxDate = maxDate;
        datePicker.calendarStyle = CalendarStyle.WHEEL;
        // The picker shows Persian dates when the language manager reports Persian, and Gregorian
        // dates otherwise.
        datePicker.dateFormat = LanguageExtensionsKt.isPersian(App.getLanguageManager()) ? DateFormat.PERSIAN : DateFormat.GREGORIAN;
        // cal is handed over in whatever state the steps above left it: 25 years back when nothing
        // was chosen, or at the 150-year lower bound when a date was already chosen.
        datePicker.dateFilter = new BirthDatePickListener(this, cal);
        datePicker.show2();
    }

    @OnClick(R.id.btn_register)
    void register() {
        // All inputs are read up front. birthDay is formatted from selectedBirthDate before any
        // check runs.
        String firstName = edtName.getText().toString();
        String lastName = edtLastName.getText().toString();
        String nationalCode = edtNationId.getText().toString();
        String birthDay = DateFormatUtils.format(selectedBirthDate, true);
        String email = edtEmail.getText().toString();
        String mobileNumber = edtMobileNumber.getText().toString();
        String tel = edtTel.getText().toString();


        // Checks run top to bottom and only the first failure is reported. Field errors switch to
        // the information tab, focus the inner input and set its error text.
        if (firstName.trim().isEmpty()) {
            selectProfileTab(true);
            edtName.getInnerInput().requestFocus();
            edtName.getInnerInput().setError(getString(R.string.error_empty_input));

        } else if (lastName.trim().isEmpty()) {
            selectProfileTab(true);
            edtLastName.getInnerInput().requestFocus();
            edtLastName.getInnerInput().setError(getString(R.string.error_empty_input));

        } else if (selectedCity == null) {
            selectProfileTab(true);
            edtCity.getInnerInput().requestFocus();
            edtCity.getInnerInput().setError(getString(R.string.error_empty_input));

        } else if (nationalCode.trim().isEmpty()) {
            selectProfileTab(true);
            edtNationId.getInnerInput().requestFocus();
            edtNationId.getInnerInput().setError(getString(R.string.error_empty_input));

        } else if (nationalCode.trim().length() < 10) {
            selectProfileTab(true);
            edtNationId.getInnerInput().requestFocus();
            edtNationId.getInnerInput().setError(getString(R.string.error_short_input));

        } else if (!NationalCodeValidator.isValidNationalCode(edtNationId.getText().
                toString().trim())) {
            selectProfileTab(true);
            edtNationId.getInnerInput().requestFocus();
            edtNationId.getInnerInput().setError(getString(R.string.error_invalid_national_code));

        } else if (birthDay.trim().isEmpty()) {
            selectProfileTab(true);
            edtBirthDate.getInnerInput().requestFocus();
            edtBirthDate.getInnerInput().setError(getString(R.string.error_empty_input));

        } else if ((selectedBirthDate == null || selectedBirthDate.after(new Date()))) {
            selectProfileTab(true);
            edtBirthDate.getInnerInput().requestFocus();
            edtBirthDate.getInnerInput().setError(getString(R.string.error_date_can_not_be_after_today));

        } else if (mobileNumber.trim().isEmpty()) {
            selectProfileTab(true);
            edtMobileNumber.getInnerInput().requestFocus();
            edtMobileNumber.getInnerInput().setError(getString(R.string.error_empty_input));

        } else if (mobileNumber.trim().length() != 11) {
            selectProfileTab(true);
            edtMobileNumber.getInnerInput().requestFocus();
            edtMobileNumber.getInnerInput().setError(getString(R.string.error_short_input));

        } else if (!mobileNumber.trim().startsWith("09")) {
            selectProfileTab(true);
            edtMobileNumber.getInnerInput().requestFocus();
            edtMobileNumber.getInnerInput().setError(getString(R.string.mobile_number_error));

        } else if (!email.trim().isEmpty()
                && !EmailPatterns.EMAIL.matcher(email.trim()).matches()) {
            selectProfileTab(true);
            edtEmail.getInnerInput().requestFocus();
            edtEmail.getInnerInput().setError(getString(R.string.error_invalid_email));

        } else if (!hasAvatar
                && StringUtils.isEmpty(avatarPath)) {

            selectProfileTab(false);
            AnnounceDialog.Builder announceDialog = AnnounceDialog.builder();
            announceDialog.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR;
            announceDialog.setMessage(getString(R.string.error_select_avatar_for_upload));
            announceDialog.show(getActivity().getSupportFragmentManager(), "");

        } else if (!hasAvatar && !(!StringUtils.isEmpty(avatarPath)
                && new File(avatarPath).length() < 512 * 1024)) {

            selectProfileTab(false);
            AnnounceDialog.Builder announceDialog = AnnounceDialog.builder();
            announceDialog.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR;
            announceDialog.setMessage(getString(R.string.error_can_not_be_larger_than_n_kb, 512));
            announceDialog.show(getActivity().getSupportFragmentManager(), "");

        } else {
            // if no error occured
            final RequestObject requestObject = new RequestObject<>();
            // The city is sent as the decimal text of its id.
            String cityId = String.valueOf(selectedCity.getId());
            // The request fields are positional: "0" comes first, then the form values in this
            // order.
            final ProfileRegisterRequest call = new ProfileRegisterRequest(getActivity(),
                    requestObject, new String[]{"0", firstName, lastName, nationalCode,
                    birthDay, email, mobileNumber, tel, cityId});


            try {
                // The callback receives the same values that were sent, along with this fragment.
                call.setListener(new RegisterCallback(this, getActivity(), firstName, lastName, nationalCode,
                        birthDay, email, mobileNumber, tel, cityId));

                setProgressVisible(true);
                call.start();
            } catch (Exception e) {
                AppLogger.logException(e);
                setProgressVisible(false);
            }
        }
    }

    /**
     * Path of the avatar selected for upload to server.
     */
    String avatarPath;

    /**
     * Flag that shows if the avatar is already uploaded or not.
     */
    boolean hasAvatar;

    /**
     * The avatar's uploader.
     */
    ResumableUploadManager uploadManager;


    /**
     * Each call returns a new AvatarUploadListener bound to this fragment, so each upload gets its
     * own listener.
     */
    final UploadListener createUploadListener() {
        return new AvatarUploadListener(this);
    }

    /**
     * Fills the form with the loaded profile.
     */
    final void bindProfile() {
        if (userProfile != null) {
            edtName.setText(userProfile.getName());
            edtLastName.setText(userProfile.getFamily());
            edtNationId.setText(userProfile.getNationalCode());
            if (!StringUtils.isEmpty(userProfile.getCity())) {
                // The profile stores the city as numeric id text. An id the cache does not know
                // leaves selectedCity and the city field unchanged.
                City city = cityRepository.findCity(Long.parseLong(userProfile.getCity()));
                if (city != null) {
                    selectedCity = city;
                    edtCity.setText(city.getName());
                }
            }
            String birthDate = userProfile.getBirthDate();
            if (!StringUtils.isEmpty(birthDate)) {
                try {
                    // birth date comes as yyyyMMdd in the Persian calendar
                    int year = Integer.parseInt(birthDate.substring(0, 4));
                    int month = Integer.parseInt(birthDate.substring(4, 6));
                    int day = Integer.parseInt(birthDate.substring(6));
                    // The month is 1-based in the string as in PersianDate. substring(6) takes
                    // everything after the month, so the day is not limited to two digits.
                    PersianDate date = PersianDate.of(year, month, day);
                    // The Persian date becomes a Date for selectedBirthDate, and the field shows
                    // it in Persian or Gregorian form according to the current language.
                    selectedBirthDate = CalendarConverter.getInstance().toDate(date, DateFormat.PERSIAN);
                    edtBirthDate.setText(DateFormatter.format(selectedBirthDate, LanguageExtensionsKt.isPersian(App.getLanguageManager())));
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
            edtEmail.setText(userProfile.getEmail());
            edtMobileNumber.setText(userProfile.getMobileNo());
            // This is the same fallback as in initViews, applied after the profile sets an empty
            // mobile number.
            if (edtMobileNumber.getText().toString().trim().isEmpty()) {
                edtMobileNumber.setText(SharedPreferenceUtil.getStringWithDefault("mo", ""));
            }
            edtTel.setText(userProfile.getTelNo());
            // "E" means no avatar; "N" means an avatar exists but is not downloaded
            hasAvatar = !(StringUtils.isEmpty(userProfile.getPictureUrl())
                    || "E".equals(userProfile.getPictureUrl()));
            if (hasAvatar && !"N".equals(userProfile.getPictureUrl())) {
                loadProfilePicture();
            }
        }
    }

    /**
     * Starts uploading the selected avatar, cancelling any previous upload.
     */
    final void uploadAvatar() {
        // Any upload still running is cancelled before the new one starts; a failure while
        // cancelling is logged and the new upload goes ahead.
        File file = new File(avatarPath);
        UploadSession session = new UploadSession();
        session.filePath = avatarPath;
        try {
            if (uploadManager != null && uploadManager.isUploading()) {
                uploadManager.cancel();
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        // The business data is the file extension, or "" if there is none, followed by the file
        // size in bytes.
        String[] businessData = new String[]{Optional.ofNullable(FileUtils.getExtension(file.getName())).orElse(""),
                String.valueOf(file.length())};
        // A new manager with a new listener is built for every upload, and the field then points
        // at it so the next call can cancel it.
        uploadManager = new ResumableUploadManager(getActivity(), createUploadListener());
        uploadManager.upload(businessData, session);
    }

    /**
     * The success dialog can be dismissed, and its confirm action goes to
     * ProfileUpdatedDialogListener with this fragment.
     */
    final void showProfileUpdatedDialog() {
        AnnounceDialog.Builder announceDialog = AnnounceDialog.builder();
        announceDialog.type = AnnounceDialog.AnnounceDialogType.TRANSACTION_SUCCESS;
        announceDialog.setMessage(getString(R.string.info_profile_updated));
        announceDialog.confirmListener = new ProfileUpdatedDialogListener(this);
        announceDialog.cancelable = true;
        announceDialog.show(getActivity().getSupportFragmentManager(), "");
    }


    // << file chooser listener

    @Override
    public final void onChooseFileClick() {
        // Opens the image picker and hides any earlier avatar error; the result comes back through
        // onActivityResult.
        ImagePickerHelper.openPicker(getActivity(), MediaType.IMAGE);
        lytErrorInAvatar.setVisibility(View.GONE);
    }

    // >> file chooser listener


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. A cancelled pick or a null file leaves avatarPath, the
        // preview and the register button as they were.
        if (resultCode == Activity.RESULT_OK) {
            File out = ImagePickerHelper.getPickedFile(requestCode, resultCode, data, null, getActivity());

            if (out != null) {
                avatarPath = out.getAbsolutePath();
                // An empty path clears the preview and disables register; a real path shows the
                // preview, changes the button text and enables register.
                if (StringUtils.isEmpty(avatarPath)) {
                    fileChooserView.setPreview(null);
                    fileChooserView.setButtonText(getString(R.string.lbl_choose_file));
                    btnRegister.setEnabled(false);
                } else {
                    fileChooserView.setPreview(getActivity(), avatarPath);
                    fileChooserView.setButtonText(getString(R.string.lbl_change_file));
                    btnRegister.setEnabled(true);
                }
            }
        }
    }
}
