package shared.app.core.mvp.raja;

import com.cyvirel.app.mvp.raja.RajaDataManager;
import com.cyvirel.app.mvp.raja.RajaLockFoodModel;
import com.cyvirel.app.mvp.raja.RajaLockTarrifModel;

import ir.welvotra.android.core.legacy.network.NetworkManager;

/** The passenger page's presenter: prices a leg, and holds the network the name inquiry goes through. */
public class RajaEnterInfoPresenterImpl extends RajaEnterInfoPresenter {

    public final NetworkManager webService = RajaDataManager.getInstance().networkClient;

    @Override
    public String calculatePrice(RajaLockFoodModel food, RajaLockTarrifModel tariff) {
        long price = 0;
        if (tariff != null) {
            price += parse(tariff.getPrice());
        }
        if (food != null) {
            price += parse(food.price);
        }
        return String.valueOf(price);
    }

    private static long parse(String amount) {
        if (amount == null) {
            return 0;
        }
        String digits = amount.replaceAll("\\D+", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
