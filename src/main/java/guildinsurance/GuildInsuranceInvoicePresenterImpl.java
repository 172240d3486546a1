package guildinsurance;

import android.content.Intent;

import com.cyvirel.app.activities.legacy.PaymentActivity;
import com.cyvirel.app.dialogs.insurance.CoverageDetailDialog;
import com.cyvirel.app.models.profile.insurance.fire.CoverageItem;
import com.cyvirel.app.models.profile.insurance.fire.GuildInsuranceRequest;
import com.cyvirel.app.models.profile.insurance.fire.GuildInsuranceResponse;
import com.dorlerio.aspardproject.app.R;

import java.util.ArrayList;

import ir.welvotra.android.core.json.Json;

/**
 * The guild insurance purchase the earlier pages built (GuildInsuranceRequest, in the intent as
 * putIntoIntent writes it): its guild, plan and price and the insured person are shown, the plan's
 * coverages on demand, and confirming hands the request to the payment page.
 */
public class GuildInsuranceInvoicePresenterImpl extends GuildInsuranceInvoicePresenter {
    public GuildInsuranceRequest request;

    @Override
    public void initInvoice(Intent intent) {
        request = (GuildInsuranceRequest) Json.fromJsonString(intent.getStringExtra("profile_data"),
                GuildInsuranceRequest.class);
    }

    @Override
    public void loadInvoice() {
        String insuranceInfo = getContext().getString(R.string.guild_insurance_invoice_info,
                request.getSelectedGuild().shortDescription,
                request.getSelectedPlan().name,
                request.getSelectedPlan().price());
        GuildInsuranceResponse.FireInsuranceInquiryResponseExtraData.PersonInfo person = request.getPersonInfo();
        String personInfo = getContext().getString(R.string.guild_insurance_invoice_person,
                person != null ? person.firstName : "",
                person != null ? person.lastName : "",
                request.getNationalId(),
                request.getDisplayBirthDate(),
                request.getPostalCode());
        getView().showInvoiceInfo(insuranceInfo, personInfo);
    }

    @Override
    public void showMoreDetail() {
        ArrayList<CoverageDetailDialog.CoverageDetailRow> rows = new ArrayList<>();
        if (request.getInsuranceData() != null) {
            for (CoverageItem coverage : request.getInsuranceData().coverages(request.getSelectedPlan())) {
                rows.add(new CoverageDetailDialog.CoverageDetailRow(coverage.description, coverage.amount));
            }
        }
        getView().showCoverageDetailDialog(CoverageDetailDialog.newInstance(request.getSelectedPlan().name, rows));
    }

    @Override
    public void confirm() {
        Intent intent = new Intent(getContext(), PaymentActivity.class);
        request.putIntoIntent(intent);
        getContext().startActivity(intent);
    }
}
