package do_;

import android.content.Intent;

import app.core.main.mvp.BasePresenter;

/**
 * What the travel insurance summary page asks of its presenter: take the purchase from the
 * intent, show its summary, and go on to pay.
 */
public abstract class TravelConfirmPresenter extends BasePresenter<TravelConfirmView> {
    public abstract void init(Intent intent);

    public abstract void loadSummary();

    public abstract void pay();
}
