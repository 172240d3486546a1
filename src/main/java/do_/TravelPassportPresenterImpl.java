package do_;

import android.content.Intent;

import com.cyvirel.app.models.profile.insurance.travel.TravelReport;
import com.cyvirel.app.models.profile.insurance.travel.TravelRequest;
import com.cyvirel.app.mvp.insurance.travel.TravelConfirmActivity;
import com.dorlerio.aspardproject.app.R;

import java.util.Date;

import ir.welvotra.android.core.json.Json;

/**
 * The travel insurance purchase the earlier pages built (TravelRequest, in the intent as
 * putIntoIntent writes it) with its chosen tariff: the page shows the tariff and starts on the
 * birth date given on the first page; on submit the Latin names, the Gregorian birth date and the
 * passport number (in the form the inquiry's passport pattern gives, when it gives one) are kept
 * on the request, which goes on to the summary page.
 */
public class TravelPassportPresenterImpl extends TravelPassportPresenter {
    private static final String LATIN_NAME = "[A-Za-z][A-Za-z '\\-]*";

    public TravelRequest request;

    @Override
    public void init(Intent intent) {
        request = (TravelRequest) Json.fromJsonString(intent.getStringExtra("profile_data"), TravelRequest.class);
        getView().showTariffInfo(new TravelReport(getContext(), request).getTariffInfo());
        Long birthDate = request.getGregBirthDate() != null ? request.getGregBirthDate() : request.getBirthDate();
        if (birthDate != null) {
            getView().showBirthDate(new Date(birthDate));
        }
    }

    @Override
    public void submit() {
        String name = getView().getLatinName().trim();
        String lastName = getView().getLatinLastName().trim();
        String passportId = getView().getPassportId().trim();
        Date birthDate = getView().getBirthDate();

        if (name.isEmpty()) {
            getView().showLatinNameError(getContext().getString(R.string.error_empty_latin_name));
            return;
        }
        if (!name.matches(LATIN_NAME)) {
            getView().showLatinNameError(getContext().getString(R.string.error_not_latin_name));
            return;
        }
        if (lastName.isEmpty()) {
            getView().showLatinLastNameError(getContext().getString(R.string.error_empty_latin_last_name));
            return;
        }
        if (!lastName.matches(LATIN_NAME)) {
            getView().showLatinLastNameError(getContext().getString(R.string.error_not_latin_name));
            return;
        }
        if (birthDate == null) {
            getView().showBirthDateError(getContext().getString(R.string.error_empty_greg_birth_date));
            return;
        }
        if (passportId.isEmpty()) {
            getView().showPassportIdError(getContext().getString(R.string.error_empty_passport_id));
            return;
        }
        String pattern = request.getPassportRegex();
        if (pattern != null && !pattern.isEmpty() && !passportId.matches(pattern)) {
            getView().showPassportIdError(getContext().getString(R.string.error_invalid_passport_id));
            return;
        }

        request.setFirstNameEn(name);
        request.setLastNameEn(lastName);
        request.setGregBirthDate(birthDate.getTime());
        request.setPassportId(passportId);
        Intent intent = new Intent(getContext(), TravelConfirmActivity.class);
        request.putIntoIntent(intent);
        getContext().startActivity(intent);
    }
}
