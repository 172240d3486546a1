package guildinsurance;

import android.content.Intent;

import app.core.main.mvp.BasePresenter;

/**
 * What the guild insurance person page asks of its presenter: take the purchase from the intent,
 * offer the ownership types, and look the insured person up to go on to the plans.
 */
public abstract class GuildInsurancePersonPresenter extends BasePresenter<GuildInsurancePersonView> {
    public abstract void initPerson(Intent intent);

    public abstract void loadPersonData();

    public abstract void submitPerson();
}
