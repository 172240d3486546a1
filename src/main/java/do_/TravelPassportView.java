package do_;

import java.util.Date;

import app.core.main.mvp.MvpView;

/**
 * The travel insurance passport page as its presenter drives it: the chosen tariff, the Latin
 * names, the Gregorian birth date and the passport number, with an error for each field.
 */
public interface TravelPassportView extends MvpView {
    void showTariffInfo(CharSequence info);

    void showLatinNameError(String error);

    void showLatinLastNameError(String error);

    void showBirthDateError(String error);

    void showPassportIdError(String error);

    Date getBirthDate();

    void showBirthDate(Date date);

    String getLatinName();

    String getLatinLastName();

    String getPassportId();
}
