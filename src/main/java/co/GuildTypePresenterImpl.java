package co;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cyvirel.app.App;
import com.cyvirel.app.adapters.insurance.GuildAdapter;
import com.cyvirel.app.models.profile.insurance.fire.Guild;
import com.cyvirel.app.models.profile.insurance.fire.GuildInsuranceData;
import com.cyvirel.app.models.profile.insurance.fire.GuildInsuranceRequest;
import com.cyvirel.app.mvp.insurance.guild.GuildInsurancePersonActivity;

import java.util.ArrayList;

import app.core.binding.Binder;
import app.service.Service2;
import app.service.SyncDataError;
import app.service.SyncDataRequest;
import app.service.SyncDataResult;
import ir.welvotra.android.core.sync.domain.model.RequestMode;

/**
 * Starts the guild fire insurance purchase (GuildInsuranceRequest) for the insurance string the
 * insurance list opened (string_code), loads the guild insurance data (guilds, ownerships, plans,
 * coverages) from its sync into the request, lists the guilds, and hands the purchase with the
 * chosen guild to the person page.
 */
public class GuildTypePresenterImpl extends GuildTypePresenter {
    public GuildInsuranceRequest request;
    public GuildAdapter adapter;

    @Override
    public void init(Intent intent) {
        request = new GuildInsuranceRequest();
        request.stringCode = intent.getLongExtra("string_code", 14);
    }

    @Override
    public void loadGuilds() {
        App.getComponent().getSyncManager().bind(new SyncDataRequest(Service2.GuildInsurance.INSTANCE, RequestMode.DEFAULT),
                new Binder() {
                    @Override
                    public void bind(SyncDataResult result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        GuildInsuranceData data = TextUtils.isEmpty(result.getData()) ? null
                                : new Gson().fromJson(result.getData(), GuildInsuranceData.class);
                        request.setInsuranceData(data);
                        adapter = new GuildAdapter(getContext(), data != null && data.guilds != null ? data.guilds
                                : new ArrayList<Guild>());
                        getView().showGuilds(adapter);
                    }

                    @Override
                    public void unbind(SyncDataError error) {
                        if (isViewAttached()) {
                            getView().showError(error == null ? null : error.getMessage());
                        }
                    }
                });
    }

    @Override
    public void goNext() {
        if (adapter == null || adapter.getItems().isEmpty()) {
            return;
        }
        request.setSelectedGuild(adapter.getSelectedItem());
        Intent intent = new Intent(getContext(), GuildInsurancePersonActivity.class);
        request.putIntoIntent(intent);
        getContext().startActivity(intent);
    }
}
