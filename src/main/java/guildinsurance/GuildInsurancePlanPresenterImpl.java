package guildinsurance;

import android.content.Intent;

import com.cyvirel.app.dialogs.insurance.CoverageDetailDialog;
import com.cyvirel.app.models.profile.insurance.fire.CoverageItem;
import com.cyvirel.app.models.profile.insurance.fire.Guild;
import com.cyvirel.app.models.profile.insurance.fire.GuildInsuranceData;
import com.cyvirel.app.models.profile.insurance.fire.GuildInsurancePlan;
import com.cyvirel.app.models.profile.insurance.fire.GuildInsuranceRequest;
import com.cyvirel.app.mvp.insurance.guild.GuildInsuranceInvoiceActivity;
import com.cyvirel.app.mvp.insurance.guild.GuildInsurancePlanAdapter;

import java.util.ArrayList;
import java.util.List;

import ir.welvotra.android.core.json.Json;

/**
 * The guild insurance purchase the earlier pages built (GuildInsuranceRequest, in the intent as
 * putIntoIntent writes it) holds the inquiry's data: its plans of the chosen guild (a plan names
 * its guild by id) are listed under the total coverage's name, a plan's coverages are shown on
 * demand, and going on sets the chosen plan on the request and hands it to the invoice page.
 */
public class GuildInsurancePlanPresenterImpl extends GuildInsurancePlanPresenter
        implements GuildInsurancePlanAdapter.MoreDetailsListener {
    public GuildInsuranceRequest request;
    public GuildInsurancePlanAdapter adapter;

    @Override
    public void initPlans(Intent intent) {
        request = (GuildInsuranceRequest) Json.fromJsonString(intent.getStringExtra("profile_data"),
                GuildInsuranceRequest.class);
    }

    @Override
    public void loadPlans() {
        GuildInsuranceData data = request.getInsuranceData();
        Guild guild = request.getSelectedGuild();
        List<GuildInsurancePlan> plans = new ArrayList<>();
        if (data != null && data.plans != null) {
            for (GuildInsurancePlan plan : data.plans) {
                if (guild == null || guild.id == null || String.valueOf(guild.id).equals(plan.guildId)) {
                    plans.add(plan);
                }
            }
        }
        adapter = new GuildInsurancePlanAdapter(getContext(), data != null ? data.totalCoverageName() : "", plans);
        adapter.setListener(this);
        getView().setPlanAdapter(adapter);
    }

    @Override
    public void onMoreDetailsClicked(GuildInsurancePlan plan) {
        ArrayList<CoverageDetailDialog.CoverageDetailRow> rows = new ArrayList<>();
        for (CoverageItem coverage : request.getInsuranceData().coverages(plan)) {
            rows.add(new CoverageDetailDialog.CoverageDetailRow(coverage.description, coverage.amount));
        }
        getView().showPlanCoverageDialog(CoverageDetailDialog.newInstance(plan.name, rows));
    }

    @Override
    public void onNextStep() {
        if (adapter == null || adapter.getItems().isEmpty()) {
            return;
        }
        request.setSelectedPlan(adapter.getSelectedItem());
        Intent intent = new Intent(getContext(), GuildInsuranceInvoiceActivity.class);
        request.putIntoIntent(intent);
        getContext().startActivity(intent);
    }
}
