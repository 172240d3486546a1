package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlerio.aspardproject.app.R;

import java.util.ArrayList;

import proceeds.ProceedsInfo;

/**
 * The merchant's proceeds, one row each (amount, date and payer's mobile).
 */
public final class ProceedsAdapter extends BaseAdapter {
    public final Context context;
    public ArrayList<ProceedsInfo> items;

    public ProceedsAdapter(Context context, ArrayList<ProceedsInfo> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(ArrayList<ProceedsInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_proceeds, parent, false);
        ProceedsInfo item = items.get(position);
        ((TextView) row.findViewById(R.id.txt_proceeds_amount)).setText(item.getAmount());
        ((TextView) row.findViewById(R.id.txt_proceeds_date)).setText(item.getDate());
        ((TextView) row.findViewById(R.id.txt_proceeds_mobile)).setText(item.getMobile());
        return row;
    }
}
