/*
 * Shows a list of SimType items as single text rows. createViewHolder inflates the row layout
 * under a dialog theme wrapper, ViewHolder finds the title view once, and bindViewHolder fills
 * that title with each item's display name, resolved through the LanguageManager.
 */
package app.galrador.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import app.base.LanguageManager;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.ThemeStyles;

import ir.welvotra.android.galrador.domain.model.SimType;

import java.util.List;

import ui.adapter.ItemViewHolder;
import ui.adapter.ViewHolderAdapter;

public class SimTypeListAdapter extends ViewHolderAdapter {
    public LanguageManager displayResolver;

    public SimTypeListAdapter(Context context, List list, LanguageManager displayResolver) {
        super(context, list);
        this.displayResolver = displayResolver;
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {
        // The cast relies on every holder coming from createViewHolder.
        bindTitle((ViewHolder) holder, position);
    }

    public void bindTitle(ViewHolder holder, int position) {
        // Every list item must be a SimType, or the cast throws ClassCastException.
        SimType item = (SimType) getItem(position);

        holder.titleView.setText(item.getDisplayName(displayResolver));
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        // The wrapper makes the inflated row take its styling from NewAppTheme_Dialog instead of
        // the caller's theme.
        Context newS = new ContextThemeWrapper(context, ThemeStyles.NewAppTheme_Dialog);

        // attachToRoot is false because the list attaches the row to parent itself.
        return new ViewHolder(
                LayoutInflater.from(newS).inflate(LayoutIds.simple_list_view_row, parent, false)
        );
    }

    public static class ViewHolder extends ItemViewHolder {

        /** The title view. */
        public TextView titleView;

        /**
         * Instantiates a new view holder.
         *
         * @param root the root
         */
        public ViewHolder(View root) {
            super(root);
            // The view is looked up once per holder, so binding does not search the view tree.
            titleView = root.findViewById(ResourceIds.txt_title);
        }
    }
}
