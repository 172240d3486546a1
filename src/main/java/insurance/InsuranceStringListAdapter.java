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
import com.cyvirel.app.models.insurance.InsuranceString;
import com.dorlerio.aspardproject.app.R;

import java.util.Arrays;

import app.core.binding.Binder;
import app.logging.AppLogger;
import app.service.Service2;
import app.service.SyncDataError;
import app.service.SyncDataRequest;
import app.service.SyncDataResult;
import functions.Callback;
import ir.welvotra.android.core.sync.domain.model.RequestMode;

/**
 * The insurance list's rows: the insurance strings of their sync, put into the string manager. A
 * tapped row becomes the chosen string (its check box shows it) and lets the page go on.
 */
public class InsuranceStringListAdapter extends BaseAdapter {
    public final Context context;
    public final InsuranceStringManager manager;
    public final Callback enableNextCallback;

    public InsuranceStringListAdapter(Context context, InsuranceStringManager manager, Callback enableNextCallback) {
        this.context = context;
        this.manager = manager;
        this.enableNextCallback = enableNextCallback;
        manager.changeListener = () -> {
            notifyDataSetChanged();
            if (manager.selectedPosition >= 0 && enableNextCallback != null) {
                enableNextCallback.call();
            }
        };
        App.getComponent().getSyncManager().bind(new SyncDataRequest(Service2.InsuranceStrings.INSTANCE,
                RequestMode.DEFAULT), new Binder() {
            @Override
            public void bind(SyncDataResult result) {
                showStrings(result.getData());
            }

            @Override
            public void unbind(SyncDataError error) {
                AppLogger.logException(new IllegalStateException(error == null ? "no insurance strings" : error.getMessage()));
            }
        });
    }

    public void showStrings(String data) {
        try {
            InsuranceString[] strings = TextUtils.isEmpty(data) ? new InsuranceString[0]
                    : new Gson().fromJson(data, InsuranceString[].class);
            manager.setStrings(Arrays.asList(strings));
        } catch (Exception e) {
            AppLogger.logException(e);
            manager.setStrings(null);
        }
    }

    @Override
    public int getCount() {
        return manager.getStrings().size();
    }

    @Override
    public InsuranceString getItem(int position) {
        return manager.getStrings().get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_insurance_string, parent, false);
        ((TextView) row.findViewById(R.id.txt_insurance_title)).setText(getItem(position).getTitle());
        ((CheckBox) row.findViewById(R.id.chk_item)).setChecked(manager.isSelected(position));
        row.setOnClickListener(view -> manager.select(position));
        return row;
    }
}
