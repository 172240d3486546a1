package core.kit.message.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlerio.aspardproject.app.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ir.welvotra.android.core.message.data.local.entity.MessageBoxEntity;

/**
 * The message box's messages, one row each (tag and text), with a selection the page deletes.
 */
public class MessageAdapter extends BaseAdapter {
    public final Context context;
    public final MessageDataSource dataSource;
    public List<MessageBoxEntity> items = new ArrayList<>();
    public final Set<Integer> selected = new HashSet<>();
    public boolean selectionMode;

    public MessageAdapter(Context context, MessageDataSource dataSource) {
        this.context = context;
        this.dataSource = dataSource;
        reload();
    }

    public void reload() {
        items = dataSource.load();
        selected.clear();
        notifyDataSetChanged();
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    public void toggleSelection(int position) {
        if (!selected.remove(position)) {
            selected.add(position);
        }
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return selected.size();
    }

    public void clearSelection() {
        selected.clear();
        notifyDataSetChanged();
    }

    public void deleteSelected() {
        List<MessageBoxEntity> chosen = new ArrayList<>();
        for (int position : selected) {
            chosen.add(items.get(position));
        }
        dataSource.remove(chosen);
        reload();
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
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_message_box, parent, false);
        MessageBoxEntity item = items.get(position);
        ((TextView) row.findViewById(R.id.txt_message_tag)).setText(item.getTagEn() != null ? item.getTagEn() : item.getTagFa());
        ((TextView) row.findViewById(R.id.txt_message_text)).setText(item.getData());
        row.setActivated(selected.contains(position));
        return row;
    }
}
