package core.app.base.adapter.merchant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvirel.app.models.persistent.merchant.MerchantTerminal;

import java.util.List;

import modules.app.core.util.FontManager;

/** The terminal dialog's rows: each terminal's id. */
public class TerminalAdapter extends BaseAdapter {
    private final Context context;
    private final List<MerchantTerminal> items;

    public TerminalAdapter(Context context, List<MerchantTerminal> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getTerminalId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        TextView text = v.findViewById(android.R.id.text1);
        FontManager.applyFont(text);
        text.setText(items.get(position).toString());
        return v;
    }
}
