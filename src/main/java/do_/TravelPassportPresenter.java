package do_;

import android.content.Intent;

import app.core.main.mvp.BasePresenter;

/**
 * What the travel insurance passport page asks of its presenter: take the purchase from the
 * intent and check and keep the passport details on submit.
 */
public abstract class TravelPassportPresenter extends BasePresenter<TravelPassportView> {
    public abstract void init(Intent intent);

    public abstract void submit();
}
