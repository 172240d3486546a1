package do_;

import android.content.Intent;

import app.core.main.mvp.BasePresenter;

/**
 * What the first travel insurance page asks of its presenter: start the purchase from the intent,
 * load the form's options, and look the traveller up to go on to the plans.
 */
public abstract class TravelPresenter extends BasePresenter<TravelView> {
    public abstract void init(Intent intent);

    public abstract void loadInitialData();

    public abstract void submit();
}
