/*
 * Lists the insurance plans for the string chosen on the previous screen and forwards the selected
 * plan to the customer inquiry screen. The string id, code and title arrive as intent extras,
 * label the screen and are passed on unchanged; the id also goes to the list adapter as text.
 * InsurancePlanManager holds the selection. List taps reach it through onItemClick, and it is
 * given planSelectedCallback, which opens the coverage details for a plan. The adapter enables the
 * next button through enableNextCallback.
 */
package com.cyvirel.app.activities.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvirel.app.dialogs.insurance.CoverageDetailDialog;
import com.cyvirel.app.models.insurance.InsurancePlan;
import com.cyvirel.app.models.insurance.InsuranceSubPlan;

import insurance.InsurancePlanListAdapter;
import insurance.InsurancePlanManager;

import ir.welvotra.android.appayment.core.base.SourceType;
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;
import ir.welvotra.android.core.ui.widgets.Guide;
import ir.welvotra.android.core.ui.widgets.GuideDialog;

import java.util.ArrayList;
import java.util.Map;

import base.BaseActivity;

import com.dorlerio.aspardproject.app.R;

import analytics.AnalyticsTracker;

import java.util.function.Function;

import app.logging.AppLogger;
import listeners.ClickListenerFactory;

public class SelectInsurancePlanActivity
    extends BaseActivity
    implements View.OnClickListener, AdapterView.OnItemClickListener {

  /**
   * The second help page is left out only for string id 10; any other id, including the default 0
   * when the extra is missing, shows both pages.
   */
  @Override public void showHelp() {
    ArrayList<Guide> data = new ArrayList<>();
    data.add(new Guide(getString(R.string.HELP_TITLE_INSURANCE_PLAN_1),
        getString(R.string.HELP_BODY_INSURANCE_PLAN_1), R.drawable.icon3));
    if (stringId != 10) {
      data.add(new Guide(getString(R.string.HELP_TITLE_INSURANCE_PLAN_2),
          getString(R.string.HELP_BODY_INSURANCE_PLAN_2), R.drawable.icon3));
    }
    GuideDialog.newInstance(data).show(getSupportFragmentManager(), "");
  }

    /**
     * Copied from the intent in onCreateContent; the id and code default to 0 when the extras are
     * absent, and the title may be null.
     */
    public long stringId;
    public long stringCode;
    public String stringTitle;
    public ListView listView;
    public TextView titleView;
    public APStickyBottomButton nextButton;
    public InsurancePlanManager planManager;

    /**
     * Handed to the plan manager so that a plan it passes in opens the coverage dialog; returning
     * null satisfies the Void result type.
     */
    public final Function<InsurancePlan, Void> planSelectedCallback =
        new Function<InsurancePlan, Void>() {
          @Override public Void apply(InsurancePlan plan) {
            showCoverageDetails(plan);
            return null;
          }
        };

    /**
     * Passed to the adapter, which is the only code shown that enables the next button after
     * onCreateContent disables it.
     */
    public final Function<Void, Void> enableNextCallback = new Function<Void, Void>() {
      @Override public Void apply(Void v) {
        nextButton.setEnabled(true);
        return null;
      }
    };

    /**
     * Collects the selected plan and the string details as extras for
     * InsuranceCustomerInquiryActivity. plan_id is sent as a String (a plan id of 7 becomes "7")
     * while string_id stays a long, so the receiver must read each one with the matching type. If
     * getSelectedPlan yields null, the getPlanId call throws and the catch only logs it.
     */
    public final void openCustomerInquiry() {
      try {

        InsurancePlan plan = planManager.getSelectedPlan();

        Intent intent = new Intent(this, InsuranceCustomerInquiryActivity.class);
        intent.putExtra("string_id", stringId);
        intent.putExtra("string_code", stringCode);
        intent.putExtra("string_title", stringTitle);
        intent.putExtra("plan_id", plan.getPlanId() + "");
        intent.putExtra("plan_title", plan.getName());
        intent.putExtra("amount", plan.getPrice());
        intent.putExtra("insurancePlan", plan);
        startActivity(intent);
      } catch (Exception ex) {
        AppLogger.logException(ex);
        ex.printStackTrace();
      }
    }

    /**
     * Shows a dialog only for plans with at least two sub-plans; a null plan, or a plan with one
     * sub-plan or none, returns without any feedback. Each sub-plan becomes one row, titled with
     * its title and showing the amount mapped to its id in getAmountsByPlanId. Example: sub-plans
     * with ids 1, 2 and 3 give three rows, and an id missing from the map gives a row with a null
     * amount.
     */
    public final void showCoverageDetails(InsurancePlan plan) {
        if (plan == null || plan.getSubPlans() == null || plan.getSubPlans().size() <= 1)
            return;
        ArrayList<CoverageDetailDialog.CoverageDetailRow> rows = new ArrayList<>();
        Map<Long, String> help = plan.getAmountsByPlanId();
        ArrayList<InsuranceSubPlan> plans = plan.getSubPlans();
        if (plans != null) {
            for (InsuranceSubPlan p : plans) {
                rows.add(new CoverageDetailDialog.CoverageDetailRow(p.title, help.get(p.id)));
            }
        }

        CoverageDetailDialog.newInstance(plan.getName(), rows).show(getSupportFragmentManager(), "details");
    }

    @Override public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        // Reuses the insurance string layout, so the label, list and button ids looked up below
        // are the ones that layout defines.
        setContentView(R.layout.activity_insurance_string);
        initToolbar(R.id.toolbar_default);
        setTitle(R.string.title_insurance_plan_activity);

        stringId = getIntent().getLongExtra("string_id", 0);
        stringTitle = getIntent().getStringExtra("string_title");
        stringCode = getIntent().getLongExtra("string_code", 0);
        titleView = (TextView) findViewById(R.id.lbl_select_insurance_type);
        // Keeps the layout's default label when no title was passed or the title is empty.
        if (stringTitle != null && !stringTitle.isEmpty()) {
          titleView.setText(stringTitle);
        }

        listView = (ListView) findViewById(R.id.list_insurance);
        listView.setOnItemClickListener(this);
        nextButton = (APStickyBottomButton) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(ClickListenerFactory.create(this));
        nextButton.setEnabled(false);
        planManager =
            new InsurancePlanManager(this, new ArrayList<>(), planSelectedCallback,
                null, null);
        InsurancePlanListAdapter adapter =
            new InsurancePlanListAdapter(this, planManager, String.valueOf(stringId),
                enableNextCallback);
        listView.setAdapter(adapter);
    }

    /**
     * Resets the analytics source type, which the previous screen may have changed, back to USER
     * when this screen finishes.
     */
    @Override
    public void onFinish() {
        AnalyticsTracker.INSTANCE.setSourceType(SourceType.USER);
        super.onFinish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_next) {
            openCustomerInquiry();
        }
    }

    /**
     * Forwards the tapped row position to the plan manager, which keeps track of the selection;
     * the null check covers a manager that has not been built yet.
     */
    @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
      if (planManager != null) {
        planManager.onItemSelected(i);
      }
    }
}
