package shared.app.core.mvp.raja;

import com.cyvirel.app.mvp.raja.RajaLockFoodModel;
import com.cyvirel.app.mvp.raja.RajaLockTarrifModel;

import app.core.main.mvp.BasePresenter;

/** Presenter of the older train passenger page. */
public abstract class RajaEnterInfoPresenter extends BasePresenter<RajaEnterInfoView> {

    /** One leg's ticket price for the passenger: the fare of the chosen tariff plus the chosen meal, as digits. */
    public abstract String calculatePrice(RajaLockFoodModel food, RajaLockTarrifModel tariff);
}
