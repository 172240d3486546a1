package guildinsurance;

import android.content.Intent;

import app.core.main.mvp.BasePresenter;

/**
 * What the guild insurance invoice page asks of its presenter: take the purchase from the intent,
 * show it, show the plan's coverages, and go on to pay.
 */
public abstract class GuildInsuranceInvoicePresenter extends BasePresenter<GuildInsuranceInvoiceView> {
    public abstract void initInvoice(Intent intent);

    public abstract void loadInvoice();

    public abstract void showMoreDetail();

    public abstract void confirm();
}
