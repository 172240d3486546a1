package do_;

import com.cyvirel.app.models.profile.insurance.travel.TravelCountry;
import com.cyvirel.app.models.profile.insurance.travel.TravelDuration;
import com.cyvirel.app.models.profile.insurance.travel.TravelVisaType;

import java.util.Date;
import java.util.List;

import app.core.main.mvp.MvpView;

/**
 * The first travel insurance page as its presenter drives it: the form's options (durations, visa
 * types, countries), the traveller's national id, birth date, country, duration and visa type, and
 * the errors.
 */
public interface TravelView extends MvpView {
    void showDurations(List<TravelDuration> travelDurations);

    void showVisaTypes(List<TravelVisaType> visaTypes);

    void showError(String message);

    void showErrorDialog(String message);

    Date getBirthDate();

    void setBirthDate(Date date);

    void clearBirthDate();

    TravelCountry getSelectedTraveler();

    void onCountrySelected(TravelCountry traveler);

    void showNationalIdError(String error);

    void showBirthDateError(String error);

    void showCountryError(String error);

    List<TravelCountry> getCountries();

    void setTravelers(List<TravelCountry> travelers);

    TravelDuration getDuration();

    String getNationalId();

    TravelVisaType getVisaType();
}
