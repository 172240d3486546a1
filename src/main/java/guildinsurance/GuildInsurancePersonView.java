package guildinsurance;

import com.cyvirel.app.mvp.insurance.guild.OwnershipAdapter;

import java.util.Date;

import app.core.main.mvp.MvpView;

/**
 * The guild insurance person page as its presenter drives it: the insured's national code, birth
 * date, postal code and ownership, and the errors of each.
 */
public interface GuildInsurancePersonView extends MvpView {
    void setOwnershipAdapter(OwnershipAdapter ownershipAdapter);

    String getNationalCode();

    Date getBirthDate();

    void clearBirthDate();

    void setBirthDate(Date birthDate);

    String getPostalCode();

    int getOwnershipPosition();

    void showNationalCodeError(String message);

    void showBirthDateError(String message);

    void showPostalCodeError(String message);
}
