package core.app.shared.mvp.directdebit;

import android.app.Activity;

import app.core.main.mvp.BasePresenter;

/** Loads what the contract details page shows besides the contract itself: its transactions. */
public abstract class DirectDebitContractDetailsPresenter extends BasePresenter<DirectDebitContractDetailsView> {
    public abstract void attachActivity(Activity activity);

    public abstract void loadDetails(String contractNumber, Activity activity);
}
