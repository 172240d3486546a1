package shared.app.core.mvp.raja;

import app.core.main.mvp.MvpView;

/** The older train passenger page, as its presenter and the name inquiry's answer reach it. */
public interface RajaEnterInfoView extends MvpView {
    void showProgressDialog();

    void hideProgressDialog();

    /** The birth date field was cleared. */
    void clearBirthDate();

    /** The name inquiry found the passenger: the page hands the passenger on with the names found. */
    void onPersonPicked(com.cyvirel.app.PersonModel person);
}
