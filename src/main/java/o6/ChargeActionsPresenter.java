package o6;

import android.content.Context;
import android.content.Intent;

import com.cyvirel.app.models.common.MobileChargeType;

/** What the older top-up amount page asks of its presenter. */
public interface ChargeActionsPresenter {
    void attachView(Context context, ChargeView view);

    void detachView();

    ChargeView getView();

    /** The page is ready: the charge request it was opened with is read from the intent. */
    void init(Intent intent);

    void onChargeTypeSelected(MobileChargeType chargeType);

    void sendCharge();
}
