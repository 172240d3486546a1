package do_;

import android.content.Intent;

import app.core.main.mvp.BasePresenter;

/**
 * What the travel insurance plan page asks of its presenter: take the purchase from the intent,
 * show its tariffs, and go on with the chosen one.
 */
public abstract class TravelTariffPresenter extends BasePresenter<TravelTariffView> {
    public abstract void init(Intent intent);

    public abstract void loadTariffs();

    public abstract void goNext();
}
