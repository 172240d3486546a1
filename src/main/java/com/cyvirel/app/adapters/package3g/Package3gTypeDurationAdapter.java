/*
 * Lists duration choices as simple one-line rows, each showing the item's title. The list base
 * class creates a themed row through createViewHolder and fills it in bindView. Rows are inflated
 * under InvertTextViewStyle, so their text follows that style.
 */
package com.cyvirel.app.adapters.package3g;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlerio.aspardproject.app.R;

import e.j.a.e.h.BaseListAdapter;
import e.j.a.e.h.BaseViewHolder;
import e.j.a.e.l.DurationItem;
import e.j.a.o.ViewHelper;

import java.util.List;

public final class Package3gTypeDurationAdapter extends BaseListAdapter<DurationItem, Package3gTypeDurationAdapter.ViewHolder> {

    public Package3gTypeDurationAdapter(Context context, List<DurationItem> durationItems) {
        super(context, durationItems);
    }

    @Override
    public void bindView(ViewHolder viewHolder, int position) {
        DurationItem item = getItem(position);
        viewHolder.text1.setText(item.getTitle());
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        // Wrapping the context applies InvertTextViewStyle to the inflated row without changing
        // the caller's context.
        Context newContext = new ContextThemeWrapper(context, R.style.InvertTextViewStyle);
        View v = LayoutInflater.from(newContext).inflate(R.layout.simple_list_view_row, parent, false);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.txt_title)
        public TextView text1;

        public ViewHolder(View view) {
            super(view);
            // Binding comes before applyFont, so the text field is already set when fonts are
            // applied to the row.
            ButterKnife.bind(this, view);
            ViewHelper.applyFont(view);
        }
    }
}
