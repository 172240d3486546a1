package co;

import android.content.Intent;

import app.core.main.mvp.BasePresenter;

/**
 * What the guild insurance type page asks of its presenter: start the purchase from the intent,
 * load the guilds, and go on with the chosen one.
 */
public abstract class GuildTypePresenter extends BasePresenter<GuildTypeView> {
    public abstract void init(Intent intent);

    public abstract void loadGuilds();

    public abstract void goNext();
}
