package guildinsurance;

import com.cyvirel.app.dialogs.insurance.CoverageDetailDialog;

import app.core.main.mvp.MvpView;

/**
 * The guild insurance invoice page as its presenter drives it: the insurance and insured person's
 * texts, and the plan's coverage details.
 */
public interface GuildInsuranceInvoiceView extends MvpView {
    void showInvoiceInfo(String insuranceInfo, String personInfo);

    void showCoverageDetailDialog(CoverageDetailDialog dialog);
}
