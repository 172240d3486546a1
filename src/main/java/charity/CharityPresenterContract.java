package charity;

import android.content.Intent;

import app.core.main.mvp.BasePresenter;
import ir.welvotra.android.core.message.domain.model.SourceType;

/** What the older donation page asks of its presenter. */
public abstract class CharityPresenterContract extends BasePresenter<CharityView> {
    /** The page opened: a donation request in the intent preselects its charity and amount. */
    public abstract void handleIntent(Intent intent);

    /** Loads the charities; fromCache reuses the ones this run loaded before, else asks the server. */
    public abstract void loadCharities(boolean fromCache);

    public abstract void submit(SourceType sourceType);
}
