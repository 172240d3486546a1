package do_;

import android.content.Intent;

import com.cyvirel.app.activities.legacy.PaymentActivity;
import com.cyvirel.app.models.profile.insurance.travel.TravelReport;
import com.cyvirel.app.models.profile.insurance.travel.TravelRequest;

import ir.welvotra.android.core.json.Json;

/**
 * The travel insurance purchase the earlier pages built (TravelRequest, in the intent as
 * putIntoIntent writes it): its summary is the report's texts before purchase (TravelReport), and
 * paying hands the request to the payment page.
 */
public class TravelConfirmPresenterImpl extends TravelConfirmPresenter {
    public TravelRequest request;

    @Override
    public void init(Intent intent) {
        request = (TravelRequest) Json.fromJsonString(intent.getStringExtra("profile_data"), TravelRequest.class);
    }

    @Override
    public void loadSummary() {
        TravelReport report = new TravelReport(getContext(), request);
        getView().showInfo(report.getInsuranceInfo(true), report.getPurchaseInfo(true));
    }

    @Override
    public void pay() {
        Intent intent = new Intent(getContext(), PaymentActivity.class);
        request.putIntoIntent(intent);
        getContext().startActivity(intent);
    }
}
