package shared.app.core.mvp.raja;

import android.app.Activity;

import com.cyvirel.app.PersonModel;

import errors.ErrorInfo;
import ir.welvotra.android.core.json.Json;
import ir.welvotra.android.core.legacy.network.ApiResponse;
import ir.welvotra.android.core.legacy.network.NetworkCallback;

/**
 * The name inquiry's answer (op 165) for an Iranian passenger: the progress goes; the person found
 * is handed to the page, which passes the passenger on with the names; a refusal is shown.
 */
public class NameLookupCallback extends NetworkCallback {
    private final RajaEnterInfoPresenterImpl presenter;

    public NameLookupCallback(RajaEnterInfoPresenterImpl presenter, Activity activity) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        if (presenter.isViewAttached()) {
            presenter.view.hideProgressDialog();
        }
    }

    @Override
    public void onResponse(String displayMessage, ApiResponse response) {
        PersonModel person = null;
        if (response != null && response.response != null && response.response.getErrorJson() != null) {
            person = Json.fromJson(response.response.getErrorJson().toString(), PersonModel.class);
        }
        if (!presenter.isViewAttached()) {
            return;
        }
        if (person == null) {
            presenter.view.showErrorMessage(displayMessage);
        } else {
            presenter.view.onPersonPicked(person);
        }
    }

    @Override
    public void onFailure(String errorMessage, String displayMessage, ApiResponse response, ErrorInfo errorInfo) {
        if (presenter.isViewAttached()) {
            presenter.view.hideProgressDialog();
            presenter.view.showErrorMessage(displayMessage != null ? displayMessage : errorMessage);
        }
    }
}
