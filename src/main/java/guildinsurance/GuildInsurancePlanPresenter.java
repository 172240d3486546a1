package guildinsurance;

import android.content.Intent;

import app.core.main.mvp.BasePresenter;

/**
 * What the guild insurance plan page asks of its presenter: take the purchase from the intent,
 * list the plans, and go on with the chosen one.
 */
public abstract class GuildInsurancePlanPresenter extends BasePresenter<GuildInsurancePlanView> {
    public abstract void initPlans(Intent intent);

    public abstract void loadPlans();

    public abstract void onNextStep();
}
