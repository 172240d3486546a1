package insurance;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cyvirel.app.App;
import com.cyvirel.app.models.insurance.InsurancePlan;
import com.cyvirel.app.models.insurance.InsuranceString;
import com.dorlerio.aspardproject.app.R;

import java.util.function.Function;

import app.core.binding.Binder;
import app.logging.AppLogger;
import app.service.Service2;
import app.service.SyncDataError;
import app.service.SyncDataRequest;
import app.service.SyncDataResult;
import ir.welvotra.android.core.currency.CurrencyUtils;
import ir.welvotra.android.core.sync.domain.model.RequestMode;

/**
 * The plan page's rows: the plans of one insurance string, read from the insurance strings' sync
 * (a list of InsuranceString, each with its plans) into the plan manager. A row shows the plan's
 * name, its base coverage (sub-plan 999) and amount, and its price, checked when it is the chosen
 * plan; a choice lets the page go on.
 */
public class InsurancePlanListAdapter extends BaseAdapter {
    public final Context context;
    public final InsurancePlanManager manager;
    public final String stringId;
    public final Function<Void, Void> enableNextCallback;

    public InsurancePlanListAdapter(Context context, InsurancePlanManager manager, String stringId,
                                    Function<Void, Void> enableNextCallback) {
        this.context = context;
        this.manager = manager;
        this.stringId = stringId;
        this.enableNextCallback = enableNextCallback;
        manager.changeListener = () -> {
            notifyDataSetChanged();
            if (manager.getSelectedPlan() != null && enableNextCallback != null) {
                enableNextCallback.apply(null);
            }
        };
        App.getComponent().getSyncManager().bind(new SyncDataRequest(Service2.InsuranceStrings.INSTANCE,
                RequestMode.DEFAULT), new Binder() {
            @Override
            public void bind(SyncDataResult result) {
                showPlans(result.getData());
            }

            @Override
            public void unbind(SyncDataError error) {
                AppLogger.logException(new IllegalStateException(error == null ? "no insurance strings" : error.getMessage()));
            }
        });
    }

    /** Puts the plans of this adapter's string, out of the sync's strings, into the manager. */
    public void showPlans(String data) {
        try {
            InsuranceString[] strings = TextUtils.isEmpty(data) ? new InsuranceString[0]
                    : new Gson().fromJson(data, InsuranceString[].class);
            for (InsuranceString string : strings) {
                if (String.valueOf(string.getId()).equals(stringId)) {
                    manager.setPlans(string.getPlans());
                    return;
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        manager.setPlans(null);
    }

    @Override
    public int getCount() {
        return manager.getPlans().size();
    }

    @Override
    public InsurancePlan getItem(int position) {
        return manager.getPlans().get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getPlanId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_insurance_plan, parent, false);
        InsurancePlan plan = getItem(position);
        ((TextView) row.findViewById(R.id.txt_insurance_title)).setText(plan.getName());
        String baseName = plan.getBaseName();
        String baseAmount = plan.getAmountsByPlanId().get(999L);
        ((TextView) row.findViewById(R.id.txt_coverage_title)).setText(baseName == null ? "" : baseName);
        ((TextView) row.findViewById(R.id.txt_coverage_amount)).setText(baseName == null || baseAmount == null ? ""
                : CurrencyUtils.formatRialText(context, baseAmount));
        ((TextView) row.findViewById(R.id.txt_insurance_amount)).setText(CurrencyUtils.formatRialText(context, plan.getPrice()));
        // The coverages open on choosing the plan; the row's "more details" is only shown when the
        // plan has more than one of them.
        row.findViewById(R.id.lyt_more_detail).setVisibility(plan.getSubPlans() != null && plan.getSubPlans().size() > 1
                ? View.VISIBLE : View.GONE);
        ((CheckBox) row.findViewById(R.id.chk_item)).setChecked(manager.isSelected(position));
        return row;
    }
}
