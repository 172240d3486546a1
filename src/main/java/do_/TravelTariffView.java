package do_;

import com.cyvirel.app.mvp.insurance.travel.TariffAdapter;

import app.core.main.mvp.MvpView;

/**
 * The travel insurance plan page as its presenter drives it: the tariff list.
 */
public interface TravelTariffView extends MvpView {
    void showTariffs(TariffAdapter adapter);
}
