package guildinsurance;

import com.cyvirel.app.dialogs.insurance.CoverageDetailDialog;
import com.cyvirel.app.mvp.insurance.guild.GuildInsurancePlanAdapter;

import app.core.main.mvp.MvpView;

/**
 * The guild insurance plan page as its presenter drives it: the plan list and a plan's coverage
 * details.
 */
public interface GuildInsurancePlanView extends MvpView {
    void setPlanAdapter(GuildInsurancePlanAdapter planAdapter);

    void showPlanCoverageDialog(CoverageDetailDialog dialog);
}
