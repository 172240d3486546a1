package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlerio.aspardproject.app.R;

import java.util.ArrayList;

import shaba.ShabaInfo;

/**
 * The merchant's SHABA accounts, one row each (bank logo and number); the default account's row
 * is marked.
 */
public final class ShabaAdapter extends BaseAdapter {
    public final Context context;
    public ArrayList<ShabaInfo> items;
    public ShabaInfo defaultShaba;

    public ShabaAdapter(Context context, ArrayList<ShabaInfo> items, ShabaInfo defaultShaba) {
        this.context = context;
        this.items = items;
        this.defaultShaba = defaultShaba;
    }

    public void setItems(ArrayList<ShabaInfo> items, ShabaInfo defaultShaba) {
        this.items = items;
        this.defaultShaba = defaultShaba;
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
                : LayoutInflater.from(context).inflate(R.layout.item_shaba, parent, false);
        ShabaInfo item = items.get(position);
        ((ImageView) row.findViewById(R.id.img_shaba_bank_logo)).setImageResource(item.getBankLogoResId());
        ((TextView) row.findViewById(R.id.txt_shaba_number)).setText(item.getShabaNumber());
        row.findViewById(R.id.img_shaba_default).setVisibility(item == defaultShaba ? View.VISIBLE : View.INVISIBLE);
        return row;
    }
}
