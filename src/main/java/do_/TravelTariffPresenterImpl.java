package do_;

import android.content.Intent;

import com.cyvirel.app.models.profile.insurance.travel.TravelRequest;
import com.cyvirel.app.mvp.insurance.travel.TariffAdapter;
import com.cyvirel.app.mvp.insurance.travel.TravelPassportActivity;

import ir.welvotra.android.core.json.Json;

/**
 * The travel insurance purchase the earlier pages built (TravelRequest, in the intent as
 * putIntoIntent writes it) holds the tariffs the inquiry offered: they are listed, and going on
 * sets the chosen one (and so the amount) on the request and hands it to the passport page.
 */
public class TravelTariffPresenterImpl extends TravelTariffPresenter {
    public TravelRequest request;
    public TariffAdapter adapter;

    @Override
    public void init(Intent intent) {
        request = (TravelRequest) Json.fromJsonString(intent.getStringExtra("profile_data"), TravelRequest.class);
    }

    @Override
    public void loadTariffs() {
        adapter = new TariffAdapter(getContext(), request.getTariffs());
        getView().showTariffs(adapter);
    }

    @Override
    public void goNext() {
        if (adapter == null || adapter.getItems().isEmpty()) {
            return;
        }
        request.setSelectedTariff(adapter.getSelectedItem());
        Intent intent = new Intent(getContext(), TravelPassportActivity.class);
        request.putIntoIntent(intent);
        getContext().startActivity(intent);
    }
}
