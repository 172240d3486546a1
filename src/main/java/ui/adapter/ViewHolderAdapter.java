/*
 * Base for list adapters that build a row once and rebind it when the row is reused. When no
 * recycled view is supplied, getView asks the subclass for a holder and stores it as the view's
 * tag. On later calls it takes the holder back from the tag. bindViewHolder runs in both cases to
 * fill the row for the given position.
 */
package ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ViewHolderAdapter extends BaseAdapter {
    public final Context context;
    public List items;

    public ViewHolderAdapter(Context inContext, List inItems) {
        this.context = inContext;
        this.items = inItems;
    }

    public Context getContext() {
        return context;
    }

    public List getItems() {
        return items;
    }

    public LayoutInflater getInflater() {
        return LayoutInflater.from(getContext());
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    public abstract ItemViewHolder createViewHolder(Context context, ViewGroup parentView, int position);
    public abstract void bindViewHolder(ItemViewHolder viewHolder, int position);

    public View getView(int position, final View convertView, ViewGroup parent) {
        View view;
        ItemViewHolder vh;

        if (convertView == null) {
            vh = createViewHolder(context, parent, position);
            view = vh.getView();
            view.setTag(vh);
        } else {
            view = convertView;
            // Assumes the recycled view was created by this adapter's getView, which set its tag
            // to a holder.
            vh = (ItemViewHolder) view.getTag();
        }

        bindViewHolder(vh, position);

        return view;
    }
}
