/*
 * Shows a list of TitledOption items as simple rows. createViewHolder inflates a row layout under
 * a themed context and wraps it in a TitleViewHolder, and bindViewHolder writes each item's title
 * into that holder's text view.
 */
package app.ui;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.ThemeStyles;

import java.util.List;

import ui.adapter.ItemViewHolder;
import ui.adapter.ViewHolderAdapter;

public final class SimpleListAdapter extends ViewHolderAdapter {

    public SimpleListAdapter(Context context, List data) {
        super(context, data);


    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {
        // The casts assume every holder came from createViewHolder and every data item is a
        // TitledOption; anything else throws ClassCastException.
        bindTitle((TitleViewHolder) holder, position);
    }

    public void bindTitle(TitleViewHolder holder, int position) {
        holder.titleView.setText(((TitledOption) getItem(position)).getTitle());
    }

    @Override
    public TitleViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        // Wrapping the context applies the InvertTextViewStyle theme to the inflated row's views.
        ContextThemeWrapper contextThemeWrapper =
                new ContextThemeWrapper(context, ThemeStyles.InvertTextViewStyle);

        return new TitleViewHolder(LayoutInflater.from(contextThemeWrapper)
                .inflate(LayoutIds.simple_list_view_row, parent, false));

    }

    public static class TitleViewHolder extends ItemViewHolder {
        public TextView titleView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            titleView = (TextView) itemView.findViewById(ResourceIds.txt_title);
        }
    }
}
